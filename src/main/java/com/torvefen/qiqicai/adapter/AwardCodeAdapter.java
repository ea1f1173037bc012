/*
 * Lists the user's own bets on the draw page, one row per red packet, with photo, name, receive
 * time, multiple and seven balls. setCode stores the draw result and redraws. getView splits the
 * result into a red list and one blue value, keeps only the first bet of the packet's code text,
 * and colours a ball red or blue when it matches, grey otherwise. Until a non-empty code is set,
 * every ball is grey.
 */
package com.torvefen.qiqicai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.model.vo.RedPacketsVo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 开奖页中我本期的号码：每行一注（红包里的第一注），与开奖号码相同的球标红/标蓝
 */
public class AwardCodeAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<RedPacketsVo> list;
	private ImageLoader mImageLoader = ImageLoader.getInstance();
	/** 开奖号码 "红,红,红,红,红,红#蓝"，未开奖为空 */
	private String winCode;

	public AwardCodeAdapter(Context context, ArrayList<RedPacketsVo> list) {
		super();
		this.context = context;
		this.list = list;
	}

	/**
	 * Null or empty input returns to the not-drawn state, so every ball turns grey on the next
	 * redraw.
	 */
	public void setCode(String winCode) {
		this.winCode = winCode;
		notifyDataSetChanged();
	}

	public ArrayList<RedPacketsVo> getList() {
		return list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public RedPacketsVo getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView != null) {
			viewHolder = (ViewHolder) convertView.getTag();
		} else {
			convertView = View.inflate(context, R.layout.award_code_item, null);
			viewHolder = new ViewHolder();
			viewHolder.img = (ImageView) convertView.findViewById(R.id.award_code_item_img);
			viewHolder.title = (TextView) convertView.findViewById(R.id.award_code_item_title);
			viewHolder.time = (TextView) convertView.findViewById(R.id.award_code_item_time);
			viewHolder.bei = (TextView) convertView.findViewById(R.id.award_code_item_bei);
			// Slots 0 to 5 are the red balls and slot 6 is the blue one, matching the indexes used
			// when binding.
			viewHolder.balls = new TextView[] {
					(TextView) convertView.findViewById(R.id.awards_ball_one),
					(TextView) convertView.findViewById(R.id.awards_ball_two),
					(TextView) convertView.findViewById(R.id.awards_ball_three),
					(TextView) convertView.findViewById(R.id.awards_ball_four),
					(TextView) convertView.findViewById(R.id.awards_ball_five),
					(TextView) convertView.findViewById(R.id.awards_ball_six),
					(TextView) convertView.findViewById(R.id.awards_ball_seven) };
			convertView.setTag(viewHolder);
		}

		RedPacketsVo item = list.get(position);
		mImageLoader.displayImage(item.getPhoto(), viewHolder.img);
		viewHolder.title.setText(item.getEnterpriseName());
		viewHolder.time.setText(item.getReceiveTimeStr());
		// A missing multiple is shown as 1, giving "1倍".
		viewHolder.bei.setText((item.getMultiple() == null ? 1 : item.getMultiple()) + "倍");

		List<String> winRed = new ArrayList<String>();
		String winBlue = null;
		if (!TextUtils.isEmpty(winCode)) {
			// For "01,05,12,20,28,33#07", winRed holds the six reds and winBlue is "07". Without a
			// '#' only the reds are set, so the blue ball cannot match.
			String[] win = winCode.split("#");
			winRed = Arrays.asList(win[0].split(","));
			if (win.length > 1) {
				winBlue = win[1];
			}
		}
		// 只显示第一注
		String[] code = TextUtils.isEmpty(item.getCodeText()) ? new String[] { "" }
				: item.getCodeText().split(";")[0].split("#");
		// Bets are split on ';' and red from blue on '#'. "02,05,11,19,26,31#09;..." yields code
		// ["02,05,11,19,26,31", "09"]. Empty code text yields one empty string, so every ball
		// prints blank.
		String[] red = code[0].split(",");
		// Exactly six red slots are always filled, and missing numbers are blank. Matching
		// compares strings, so "5" does not match "05".
		for (int i = 0; i < 6; i++) {
			String ball = i < red.length ? red[i] : "";
			viewHolder.balls[i].setText(ball);
			viewHolder.balls[i].setTextColor(winRed.contains(ball) ? Color.RED : Color.GRAY);
		}
		// With no '#' part the blue slot is blank and grey.
		String blue = code.length > 1 ? code[1] : "";
		viewHolder.balls[6].setText(blue);
		viewHolder.balls[6].setTextColor(blue.equals(winBlue) ? Color.BLUE : Color.GRAY);
		return convertView;
	}

	class ViewHolder {
		private ImageView img;
		private TextView title, time, bei;
		private TextView[] balls;
	}
}
