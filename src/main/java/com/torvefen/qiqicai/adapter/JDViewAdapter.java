/*
 * Supplies text entries and row views to JDAdverView. The view asks for a row with getView, which
 * inflates jd_item without a parent, and then fills it with setItem. getCount returns 0 for a null
 * array.
 */
package com.torvefen.qiqicai.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.ui.view.JDAdverView;

public class JDViewAdapter{

	private String[] mDatas;
	
	public JDViewAdapter(String[] datas){
		mDatas = datas;
	}
	public int getCount(){
		return mDatas==null?0:mDatas.length;
	}
	public String getItem(int position){
		// No bounds or null check here; callers should stay below getCount.
		return mDatas[position];
	}
	
	public View getView(JDAdverView parent){
		return LayoutInflater.from(parent.getContext()).inflate(R.layout.jd_item,null);
	}
	
	public void setItem(View view ,String data){
		TextView tv=(TextView)view.findViewById(R.id.title);
		tv.setText(data);
	}
	public String[] getmDatas() {
		return mDatas;
	}
	public void setmDatas(String[] mDatas) {
		this.mDatas = mDatas;
	}
	
	
}
