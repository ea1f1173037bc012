/*
 * Lists entries with nickname, creation time, draw rate and a rounded photo, and puts a badge on
 * one row. The constructor scans all entries once to find the highest numeric draw rate and stores
 * that row's index. getView compares each position with that index to show or hide the two badge
 * views. For schedule types NORMAL and NORMALL the index becomes -1, so no row gets the badge.
 */
package com.torvefen.qiqicai.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.model.vo.ActivityOrderVo;
import com.torvefen.qiqicai.ui.view.CircularImage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class LingDetailAdapter extends BaseAdapter {

	private ImageLoader mImageLoader = ImageLoader.getInstance();
	private DisplayImageOptions mImageOptions;

	private Context mContext;
	private ActivityOrderVo[] list;
	private String scheduleType;

	/**
	 * Index of the row with the highest draw rate. It stays 0 when no later entry beats the first,
	 * and -1 turns the badge off.
	 */
	private int drawRateIndex = 0;

	public LingDetailAdapter(Context mContext, ActivityOrderVo[] list, String scheduleType) {
		this.mContext = mContext;
		this.list = list;
		this.scheduleType = scheduleType;
		
		double drawRate = 0.0;
		// Only a strictly greater rate replaces the best, so on ties the earliest row wins. For
		// example, 10%, 30%, 30% gives index 1.
		for (int i = 0; i < list.length; i++) {
			ActivityOrderVo vo = list[i];
			double rate = 0.0;
			try {
				// Drops the last character before parsing, so "12.5%" yields 12.5. A null, empty
				// or non-numeric value throws, the exception is caught, and rate stays 0.0.
				String str =  vo.getDrawRate().substring(0, vo.getDrawRate().length()-1);
				rate = Double.valueOf(str);
			} catch (Exception e) {
			}
			if (i == 0) {
				drawRate = rate;
			} else {
				if (drawRate < rate) {
					drawRate = rate;
					drawRateIndex = i;
				}
			}
		}
		
		
		// With -1, no position equals drawRateIndex, so getView hides the badge on every row.
		if ("NORMALL".equals(scheduleType)||
				"NORMAL".equals(scheduleType)){
			drawRateIndex = -1;
		}

		// 使用DisplayImageOption.Builder()创建DisplayImageOptions
		mImageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_launcher) // 设置图片下载期间显示的图片
				.showImageForEmptyUri(R.drawable.ic_launcher) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.ic_launcher) // 设置图片加载或解码过程中发生错误显示的图片
				.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
				.cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
				.bitmapConfig(Bitmap.Config.RGB_565)
				// 设置图片的解码类型
				.displayer(new RoundedBitmapDisplayer(60))// 设置图片圆角
				.build(); // 创建配置过的DisplayImageOption对象
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.ling_details_list_item, null);
			viewHolder.layout = (LinearLayout) convertView.findViewById(R.id.my_code_list_click_layout);
			viewHolder.name = (TextView) convertView.findViewById(R.id.awards_game_name);
			viewHolder.time = (TextView) convertView.findViewById(R.id.code_list_time);
			viewHolder.rate = (TextView) convertView.findViewById(R.id.awards_rate);
			viewHolder.head = (CircularImage) convertView.findViewById(R.id.myCode_list);
			viewHolder.zuijia = convertView.findViewById(R.id.win_details_zuijiang);
			viewHolder.zuijiaTv = convertView.findViewById(R.id.win_details_zuijiang_tv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final ActivityOrderVo item = list[position];
		
		viewHolder.name.setText(item.getNickName());
		viewHolder.time.setText(item.getCreateTimeStr());
		viewHolder.rate.setText(item.getDrawRate());
		
		// Both branches set visibility because a recycled row may still show the badge from the
		// position it held before.
		if (drawRateIndex == position) {
			viewHolder.zuijia.setVisibility(View.VISIBLE);
			viewHolder.zuijiaTv.setVisibility(View.VISIBLE);
		} else {
			viewHolder.zuijia.setVisibility(View.GONE);
			viewHolder.zuijiaTv.setVisibility(View.GONE);
		}
		
		mImageLoader.displayImage(item.getPhoto(), viewHolder.head, mImageOptions);

		return convertView;
	}

	/**
	 * Returns text wrapped in a red font tag if it equals any entry of match, otherwise text
	 * itself. With an empty array the loop never runs and the result is an empty string.
	 */
	private String match(String text, String[] match) {
		String code = "";
		for (int j = 0; j < match.length; j++) {
			if (text.equals(match[j])) {
				code = "<font color='red'>" + text + "</font>";
				break;
			} else {
				code = text;
			}
		}
		return code;
	}

	private class ViewHolder {
		LinearLayout layout;
		TextView name, time, rate;
		CircularImage head;
		View zuijia;
		View zuijiaTv;
	}

}
