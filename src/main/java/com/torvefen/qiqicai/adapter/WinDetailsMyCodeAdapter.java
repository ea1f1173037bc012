/*
 * Feeds a list view with expandable rows, one per ActivityOrderVo, showing a nickname, a time, an
 * HTML status line, a draw rate, a rounded photo and a hidden panel of the order's numbers. The
 * constructor first finds the row with the highest parsed draw rate, unless redType is NORMAL or
 * NORMALL. For successful orders, getView shows badge views on that row only. The constructor also
 * fills isSelect with false for each position. Tapping a row's header flips its isSelect entry and
 * calls notifyDataSetChanged, so getView rebinds every row and shows or hides the number panel and
 * pointer icon to match.
 */
package com.torvefen.qiqicai.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.model.vo.ActivityOrderVo;
import com.torvefen.qiqicai.model.vo.BoolValue;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WinDetailsMyCodeAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<ActivityOrderVo> list;
	public WinDetailsMyCodeAdapter(Context context,
			ArrayList<ActivityOrderVo> list,String redType) {
		mContext = context;
		this.list = list;
		
		// Tracks the largest rate. drawRateIndex moves only when a later rate is strictly larger,
		// so item 0 (the field default) keeps ties; rates 3, 7, 7 give index 1.
		double drawRate = 0;
		for(int i=0;i<list.size();i++){
			ActivityOrderVo order = list.get(i);
			double rate = 0;			
			// The last character is dropped before parsing; a missing or unparsable value leaves
			// rate at 0.
			try {
				String str = order.getDrawRate().substring(0, order.getDrawRate().length()-1);
				rate = Double.valueOf(str);
			} catch (Exception e) {
			}
			if(i==0){
				drawRate = rate;
			}else if(drawRate < rate){
				drawRate = rate;
				drawRateIndex = i;
			}
			
		}
		// -1 matches no position, so no row shows the badge.
		if("NORMAL".equals(redType)||"NORMALL".equals(redType)){
			drawRateIndex = -1;
		}
		
		mImageOptions = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.ic_launcher)
        .showImageForEmptyUri(R.drawable.ic_launcher)
        .showImageOnFail(R.drawable.ic_launcher)
        .cacheInMemory(true)
        .cacheOnDisc(true)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .displayer(new RoundedBitmapDisplayer(60))
        .build();
		// Each position present at construction gets an entry, because getView and the click
		// listener unbox isSelect.get(position) and need a non-null value.
		for(int i = 0; i < list.size(); i++) {
			isSelect.put(i, false);
		}
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if(convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.win_details_list_item, null);
			viewHolder.layout = (LinearLayout) convertView.findViewById(R.id.my_code_list_click_layout);
			viewHolder.layout2 = (LinearLayout) convertView.findViewById(R.id.my_code_list_click_layout2);
			viewHolder.name = (TextView) convertView.findViewById(R.id.awards_game_name);
			viewHolder.time = (TextView) convertView.findViewById(R.id.code_list_time);
			viewHolder.rate = (TextView) convertView.findViewById(R.id.awards_rate);
			viewHolder.codeOne = (TextView) convertView.findViewById(R.id.awards_ball_one);
			viewHolder.codeOne2 = (TextView) convertView.findViewById(R.id.awards_ball_one2);
			viewHolder.ic = (ImageView) convertView.findViewById(R.id.ic_pointer);
			viewHolder.head = (ImageView) convertView.findViewById(R.id.myCode_list);
			viewHolder.zuijia = convertView.findViewById(R.id.win_details_zuijiang);
			viewHolder.zuijiaTv = convertView.findViewById(R.id.win_details_zuijiang_tv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ActivityOrderVo item = list.get(position);
		String winStatus="";
		if(item.getState().equals("CANCEL")  ||item.getState().equals("FAIL") ){
			winStatus="出票失败";
		}else if(item.getState().equals("PROCESS") ||item.getState().equals("START") ){
			winStatus="处理中";
		}else if(item.getState() != null && item.getState().equals("SUCCESS")){
			// Only the row at drawRateIndex has its badge views made visible; any other successful
			// row has them hidden.
			if(drawRateIndex == position){
				viewHolder.zuijia.setVisibility(View.VISIBLE);
				viewHolder.zuijiaTv.setVisibility(View.VISIBLE);
			}else{
				viewHolder.zuijia.setVisibility(View.GONE);
				viewHolder.zuijiaTv.setVisibility(View.GONE);
			}
			if(item.getWinCode()!=null){
				if(item.getIsGrandPrize().equals("YES"))
				{
					winStatus="中大奖";
				}
				// A positive bonus is truncated to an int and divided by 100, so 1500 shows as
				// 15.0; zero or less shows the pending-payout label in red.
				if (item.getIsWin() == BoolValue.YES) {
					double bonusMoney = item.getBonusMoney().intValue();
					if(bonusMoney>0)
					{
						winStatus=bonusMoney / 100 +"";
						winStatus="<font color='red'>中奖"+winStatus+"元</font>";
					}
					else
						winStatus="<font color='red'>派奖中</font>";
				}
			}else{
				winStatus="待揭晓";
			}
		}
		viewHolder.name.setText(item.getNickName());
		viewHolder.time.setText(item.getCreateTimeStr());
		viewHolder.rate.setText(Html.fromHtml(winStatus));
		viewHolder.codeOne.setText("领取"+item.getDrawRate());
		
		//中奖号码
		String codeText=item.getCodeText();
		StringBuffer ResultSb = new StringBuffer();
		if(!TextUtils.isEmpty(codeText)){
        	// Entries split on ';', and each entry splits on '#' into a comma-separated first part
        	// and a second part. First-part numbers found in the winning code's first part turn
        	// red, a second-part number equal to the winning code's second part turns blue, and
        	// each entry ends with a line break.
        	String[] codeArrayRoot = codeText.split(";");
        	for (int i = 0; i < codeArrayRoot.length; i++) {
        		String[] codeArray = codeArrayRoot[i].split("#");
        		
        		// Two placeholder entries keep matchCode[0] and matchCode[1] indexable when there
        		// is no winning code.
        		String[] matchCode = {"999","999"};
        		if(item.getWinCode()!=null)
        		{
        		 matchCode = item.getWinCode().split("#");
        		}
				String[] redCode = codeArray[0].split(",");
				String[] match = matchCode[0].split(",");
				
				for (int j = 0; j < redCode.length; j++) {								
					ResultSb.append(match(redCode[j],match));					
                	if(j != redCode.length-1)
						ResultSb.append(" ");
                	else
                		ResultSb.append(" | ");
				}
				if (codeArray != null && codeArray.length > 0) {
                	// A missing second part in the entry or the winning code throws on index 1;
                	// the catch keeps the first-part numbers already appended.
                	try{
                		String[] blueCode = codeArray[1].split(";")[0].split(",");
	                	for (int j = 0; j < blueCode.length; j++) {
							if(blueCode[j].equals(matchCode[1])){
								ResultSb.append("<font color='blue'>"+blueCode[j]+"</font>");
							}else{
								ResultSb.append(blueCode[j]);
							}
							if(j != blueCode.length-1)
								ResultSb.append(" ");
						}
                	}catch (Exception e) {
					}
                }
				ResultSb.append("<br />");
			}
			if(codeArrayRoot.length>0)
			viewHolder.codeOne2.setText(Html.fromHtml(ResultSb.toString()));
        }else{
			// Clearing the text keeps a recycled row from showing the previous order's numbers.
			viewHolder.codeOne2.setText("");
        }
		
		
		
		
		
		// Expanded rows show the second layout with an up pointer; collapsed rows hide it and
		// point down.
		if(isSelect.get(position)) {
			viewHolder.layout2.setVisibility(View.VISIBLE);
			viewHolder.ic.setImageResource(R.drawable.hm_pointer_up);
		} else {
			viewHolder.layout2.setVisibility(View.GONE);
			viewHolder.ic.setImageResource(R.drawable.hm_pointer_down);
		}
		// A new listener is attached on each bind, so it captures this row's current position
		// rather than the one the recycled view was first built for.
		viewHolder.layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Flips only this row's entry and then redraws all rows; other rows keep their
				// expansion state.
				if(isSelect.get(position)) {
					isSelect.put(position, false);
				} else {
					isSelect.put(position, true);
				}
				notifyDataSetChanged();
			}
		});
		mImageLoader.displayImage(item.getPhoto(), viewHolder.head,mImageOptions);
		return convertView;
	}
	
	/**
	 * Returns ball wrapped in red font markup when it equals any entry of match, otherwise ball
	 * itself.
	 */
	private String match(String ball,String[] match){
		String code="";
		for (int i = 0; i < match.length; i++) {
			if(ball.equals(match[i])){
				code="<font color='red'>"+ball+"</font>";
				break;
			}
			code=ball;
		}
		return code;
	}
	
	/**
	 * Instance initializers run before the constructor body, so these fields, though declared
	 * after the constructor, are ready when it fills isSelect and sets drawRateIndex.
	 */
	private Map<Integer, Boolean> isSelect = new HashMap<Integer, Boolean>();
	private ImageLoader mImageLoader = ImageLoader.getInstance();
	private int drawRateIndex = 0;
	/**
	 * Holds a row's child views and is stored as its tag; zuijia and zuijiaTv are the badge views
	 * toggled by drawRateIndex.
	 */
	private class ViewHolder {
		LinearLayout layout;
		LinearLayout layout2;
		private TextView name;
		private TextView time;
		private TextView rate;
		private TextView codeOne;
		private TextView codeOne2;
		private ImageView ic;
		private ImageView head;
		
		View zuijia;
		View zuijiaTv;
	}
	
	private DisplayImageOptions mImageOptions;
}
