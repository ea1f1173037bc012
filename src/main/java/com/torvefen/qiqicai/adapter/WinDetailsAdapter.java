/*
 * Feeds a list view with one row per ActivityOrderVo, showing a nickname, a draw-rate line, a
 * status line, a creation time and a photo loaded through the shared ImageLoader. getView reuses
 * inflated rows through a ViewHolder kept in each row's tag. It derives an HTML status string from
 * the order's state and win fields. When the order carries code text, it rebuilds the draw-rate
 * line as rows of numbers, where match() colours each number that appears in the winning code.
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
import android.widget.TextView;

import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.model.vo.ActivityOrderVo;
import com.torvefen.qiqicai.model.vo.BoolValue;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class WinDetailsAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<ActivityOrderVo> list = new ArrayList<ActivityOrderVo>();
	
	private ImageLoader mImageLoader = ImageLoader.getInstance();
	private DisplayImageOptions mImageOptions;

	public WinDetailsAdapter(Context context,
			ArrayList<ActivityOrderVo> list) {
		this.context = context;
		this.list = list;
		// Each photo shows the me_head_bg drawable while loading, for an empty URI and on failure.
		// It is decoded as RGB_565 (two bytes per pixel) and cached in memory and on disc.
		mImageOptions = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.me_head_bg)
        .showImageForEmptyUri(R.drawable.me_head_bg)
        .showImageOnFail(R.drawable.me_head_bg)
        .cacheInMemory(true)
        .cacheOnDisc(true)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .build();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public ActivityOrderVo getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Caches a row's child views so a recycled row skips findViewById; the holder is stored as the
	 * row's tag.
	 */
	class ViewHolder {
		private TextView tv1;
		private TextView tv2;
		private TextView tv3;
		private TextView tv4;
		private ImageView img;
		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		// A non-null convertView was inflated by the else branch below on an earlier call, so its
		// tag is a ViewHolder.
		if (convertView != null) {
			viewHolder = (ViewHolder) convertView.getTag();
		} else {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.my_win_details_item,
					null);
			viewHolder.tv1 = (TextView) convertView
					.findViewById(R.id.my_redpack_tv1);
			viewHolder.tv2 = (TextView) convertView
					.findViewById(R.id.my_redpack_tv2);
			viewHolder.tv3 = (TextView) convertView
					.findViewById(R.id.my_redpack_tv3);
			viewHolder.tv4 = (TextView) convertView
					.findViewById(R.id.my_redpack_tv4);
			viewHolder.img = (ImageView) convertView
					.findViewById(R.id.main_tuhao_item_logo);
			convertView.setTag(viewHolder);
		}
		ActivityOrderVo item = getItem(position);
		viewHolder.tv1.setText(item.getNickName());
		
		// Stays empty for any state not tested below, which leaves the status line blank.
		String winStatus="";
		if(item.getState().equals("CANCEL")  ||item.getState().equals("FAIL") ){
			winStatus="出票失败";
		}else if(item.getState().equals("PROCESS") ||item.getState().equals("START") ){
			winStatus="处理中";
		}else if(item.getState() != null && item.getState().equals("SUCCESS")){
			if(item.getWinCode()!=null){
				// A grand-prize label set here is replaced below when the order also won a
				// positive bonus.
				if(item.getIsGrandPrize().equals("YES"))
				{
					winStatus="中大奖";
				}
				if (item.getIsWin() == BoolValue.YES ) {
					// The bonus is truncated to an int and divided by 100, so 2500 shows as 25.0;
					// a value of 0 keeps the previous label.
					double bonusMoney = item.getBonusMoney().intValue();
					if(bonusMoney>0) {
						winStatus=bonusMoney / 100 +"";
						winStatus="<font color='red'>中奖"+winStatus+"元</font>";
					}
				}
			}else{
				winStatus="待揭晓";
			}
		}
		viewHolder.tv2.setText("领取"+item.getDrawRate());
		viewHolder.tv3.setText(Html.fromHtml(winStatus));
		viewHolder.tv4.setText(item.getCreateTimeStr());
		
		mImageLoader.displayImage(item.getPhoto(), viewHolder.img,mImageOptions);
		
		
		//中奖号码
		String codeText=item.getCodeText();
		StringBuffer ResultSb = new StringBuffer();
		if(!TextUtils.isEmpty(codeText)){
        	// Entries are separated by ';' and each entry splits on '#' into two parts. Each
        	// first-part number found in the winning code's first part turns red, and a
        	// second-part number equal to the winning code's second part turns blue. For example,
        	// code text "01,02#03" with winning code "02,05#03" renders as 01, a red 02, " | ", a
        	// blue 03 and a line break.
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
					// Numbers in the first part are space-separated, and " | " follows the last
					// one to mark where the second part begins.
					if(j != redCode.length-1)
						ResultSb.append(" ");
                	else
                		ResultSb.append(" | ");
				}
				if (codeArray != null && codeArray.length > 0) {
                	// An entry without a '#' part, or a winning code without one, throws on index
                	// 1; the catch leaves that entry with only its first-part numbers.
                	try{
                		// codeArray[1] can hold no ';' because the text was already split on it,
                		// so split(";")[0] returns it whole.
                		String[] blueCode = codeArray[1].split(";")[0].split(",");
	                	for (int j = 0; j < blueCode.length; j++) {
							if(blueCode[j].equals(matchCode[1])){
								ResultSb.append("<font color='blue'>"+blueCode[j]+"</font>");
							}else{
								ResultSb.append(blueCode[j]);
							}
							if(j !=  blueCode.length-1)
								ResultSb.append(" ");
						}
                	}catch (Exception e) {
					}
                }
				ResultSb.append("<br />");
			}
        	// This replaces the draw-rate text set above, so rows with code text show their
        	// numbers instead.
        	viewHolder.tv2.setText(Html.fromHtml(ResultSb.toString()));
        }
		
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

}
