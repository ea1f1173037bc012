/*
 * Backs a list of number rows in which each entry holds up to six comma-separated red values, then
 * "#", then one blue value. getView splits each entry across seven ball TextViews. setData swaps
 * in a new array and refreshes the list. Until data arrives, getCount reports three rows whose
 * items are null, so those rows show only the fixed multiplier label.
 */
package com.torvefen.qiqicai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvefen.qiqicai.R;

public class LingHongbaoAdapter extends BaseAdapter {

	private Context context;
	private String[] list;
	
	public LingHongbaoAdapter(Context context, String[] list) {
		super();
		this.context = context;
		this.list = list;
	}
	
	public void setData(String[] list){
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null array yields three placeholder rows so the list has a visible shape before
		// loading; an empty array yields zero rows.
		return list==null ? 3 : list.length;
	}

	@Override
	public String getItem(int position) {
		// without data, the placeholder rows have no content
		return list == null ? null : list[position];
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A recycled row already carries its ViewHolder as its tag, so findViewById runs only when
		// a row layout is first inflated.
		if (convertView != null) {
			viewHolder = (ViewHolder) convertView.getTag();
		} else {
			convertView = View.inflate(context, R.layout.linghongbao_item, null);
			viewHolder = new ViewHolder();
			viewHolder.title	= (TextView) convertView.findViewById(R.id.award_code_item_title);
			viewHolder.bei		= (TextView) convertView.findViewById(R.id.award_code_item_bei);
			
			viewHolder.mOneBallTxt 	= (TextView) convertView.findViewById(R.id.awards_ball_one);
			viewHolder.mTwoBallTxt 	= (TextView) convertView.findViewById(R.id.awards_ball_two);
			viewHolder.mThreeBallTxt 	= (TextView) convertView.findViewById(R.id.awards_ball_three);
			viewHolder.mFourBallTxt 	= (TextView) convertView.findViewById(R.id.awards_ball_four);
			viewHolder.mFiveBallTxt 	= (TextView) convertView.findViewById(R.id.awards_ball_five);
			viewHolder.mSixBallTxt 	= (TextView) convertView.findViewById(R.id.awards_ball_six);
			viewHolder.mSevenBallTxt 	= (TextView) convertView.findViewById(R.id.awards_ball_seven);
			convertView.setTag(viewHolder);
		}
		
		String item = getItem(position);
		
		// The multiplier label is fixed at 1 whatever the item contains.
		viewHolder.bei.setText("1倍");
		
		if(!TextUtils.isEmpty(item)){
			// format: red balls separated by "," then "#" and the blue ball
			String[] codeArray = item.split("#");
			
			// Without a "#" only the red part exists and ball seven is not written; any text after
			// a second "#" is ignored.
			if(null != codeArray && codeArray.length > 1){
				viewHolder.mSevenBallTxt.setText(codeArray[1]);
			}
			
			// Example: "01,05,12,20,27,33#09" puts 01 to 33 in balls one to six and 09 in ball
			// seven. Red values past the sixth reach the default case and are dropped. An item
			// "#09" splits into an empty red part, which leaves balls one to six unwritten.
			String[] redCode = codeArray[0].split(",");
			for (int i = 0; i < redCode.length; i++) {
				switch (i) {
				case 0:
					viewHolder.mOneBallTxt.setText(redCode[i]);
					break;
					
				case 1:
					viewHolder.mTwoBallTxt.setText(redCode[i]);
					break;
					
				case 2:
					viewHolder.mThreeBallTxt.setText(redCode[i]);
					break;
					
				case 3:
					viewHolder.mFourBallTxt.setText(redCode[i]);
					break;
					
				case 4:
					viewHolder.mFiveBallTxt.setText(redCode[i]);
					break;
					
				case 5:
					viewHolder.mSixBallTxt.setText(redCode[i]);
					break;

				default:
					break;
				}
			}
		
		}
		
		
		return convertView;
	}
	
	class ViewHolder{
		private TextView title,bei,
		mOneBallTxt, 
		mTwoBallTxt, 
		mThreeBallTxt, 
		mFourBallTxt, 
		mFiveBallTxt, 
		mSixBallTxt, 
		mSevenBallTxt;
	}

}
