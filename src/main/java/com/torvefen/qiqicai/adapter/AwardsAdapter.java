/*
 * Feeds a list view with one row per AwardsInfo draw result, showing its issue, date and up to
 * seven colored ball numbers. The adapter reads the list reference it was given on every count,
 * item and row request. getView inflates a row once and caches its text views in an MViewHolder
 * stored as the view tag. When a row is reused, it fills the cached views from the entry at that
 * position and passes each ball to setBallTxt.
 */
package com.torvefen.qiqicai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.model.AwardsInfo;
import com.torvefen.qiqicai.model.BallInfo;

import java.util.ArrayList;
import java.util.List;

public class AwardsAdapter extends BaseAdapter { 

	private ArrayList<AwardsInfo> mData = new ArrayList<AwardsInfo>(); 
	private Context mContext; 

	/**
	 * data must not be null, because getCount and getView call it with no check. It replaces the
	 * empty list the field starts with.
	 */
	public AwardsAdapter(Context context ,ArrayList<AwardsInfo> data ){ 
		this.mContext = context ; 
		this.mData = data ;
	} 
	
	public ArrayList<AwardsInfo> getmData() {
		return mData;
	}

	/**
	 * Swaps only the reference. Nothing here tells the list view to redraw, so a caller has to
	 * notify the adapter after setting new data.
	 */
	public void setmData(ArrayList<AwardsInfo> mData) {
		this.mData = mData;
	}

	@Override 
	public int getCount() { 
		return mData.size(); 
	} 

	@Override 
	public AwardsInfo getItem(int position) { 
		return mData.get(position); 
	} 

	@Override 
	public long getItemId(int position) { 
		return 0; 
	} 

	@Override 
	public View getView(int position, View convertView, ViewGroup parent) { 
		MViewHolder viewHolder = null; 
		// A null convertView means there is no row to recycle. One is inflated, and its nine text
		// views are looked up once and kept in the tag for reuse.
		if (null == convertView){ 
			viewHolder = new MViewHolder(); 
			convertView = View.inflate(mContext, R.layout.awards_list_item,
					null); 
			
			viewHolder.issueTxt = (TextView) convertView
					 .findViewById(R.id.awards_issue) ; 
			viewHolder.dateTxt = (TextView) convertView
					 .findViewById(R.id.awards_date) ; 
			viewHolder.oneBallTxt = (TextView) convertView
					 .findViewById(R.id.awards_ball_one) ; 
			viewHolder.twoBallTxt = (TextView) convertView
					 .findViewById(R.id.awards_ball_two) ; 
			viewHolder.threeBallTxt = (TextView) convertView
					 .findViewById(R.id.awards_ball_three) ; 
			viewHolder.fourBallTxt = (TextView) convertView
					 .findViewById(R.id.awards_ball_four) ; 
			viewHolder.fiveBallTxt = (TextView) convertView
					 .findViewById(R.id.awards_ball_five) ; 
			viewHolder.sixBallTxt = (TextView) convertView
					 .findViewById(R.id.awards_ball_six) ; 
			viewHolder.sevenBallTxt = (TextView) convertView
					 .findViewById(R.id.awards_ball_seven) ; 
			convertView.setTag(viewHolder); 
		}else { 
			viewHolder = (MViewHolder) convertView.getTag(); 
		}
		
		final AwardsInfo info = mData.get(position) ; 
		// The issue number is placed into the lottery_issue string resource as its format
		// argument.
		viewHolder.issueTxt.setText(mContext.getString(R.string.lottery_issue, info.getIssue())) ;
		viewHolder.dateTxt.setText(info.getDateFormate()) ;
		List<BallInfo> ballList = info.getBallList() ;
		if(ballList != null && ballList.size() > 0 ){
			// A ball's position in the list picks its slot. The first goes to oneBallTxt and the
			// seventh to sevenBallTxt. A ball past the seventh matches no branch and is not shown.
			int index = 0 ;
			for (BallInfo ballInfo : ballList)
			{
				if(index == 0){
					setBallTxt(position,viewHolder.oneBallTxt,ballInfo);
				}else if(index == 1){
					setBallTxt(position,viewHolder.twoBallTxt,ballInfo);
					
				}else if(index == 2){
					setBallTxt(position,viewHolder.threeBallTxt,ballInfo);
				}else if(index == 3){
					setBallTxt(position,viewHolder.fourBallTxt,ballInfo);
				}else if(index == 4){
					setBallTxt(position,viewHolder.fiveBallTxt,ballInfo);
				}else if(index == 5){
					setBallTxt(position,viewHolder.sixBallTxt,ballInfo);
				}else if(index == 6){
					setBallTxt(position,viewHolder.sevenBallTxt,ballInfo);
				}
				index ++ ;
			}
		}
		
		return convertView; 
	} 
	/**
	 * 设置当前颜色
	 */
	private void setBallTxt(int position, TextView txt, BallInfo ballInfo) {
		// Each filled slot is made visible and given white text on the ball's own background
		// resource.
		txt.setVisibility(View.VISIBLE) ;
		txt.setText(ballInfo.getCode()) ;
		txt.setTextColor(mContext.getResources().getColor(R.color.white)) ;
		txt.setBackgroundResource(ballInfo.getBackResId()) ;
	}

	class MViewHolder{ 
		private TextView issueTxt;
		private TextView dateTxt;
		private TextView oneBallTxt;
		private TextView twoBallTxt;
		private TextView threeBallTxt;
		private TextView fourBallTxt;
		private TextView fiveBallTxt;
		private TextView sixBallTxt;
		private TextView sevenBallTxt;
	} 

}
