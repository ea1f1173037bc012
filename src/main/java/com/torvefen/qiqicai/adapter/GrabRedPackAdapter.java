/*
 * Lists the time slots of a red-pack plan, one row per MarketPlanGrapTimeMessage, showing each
 * slot's start time in one of three row layouts. The slot's state picks both the visible layout
 * and what a tap does. A slot in progress hands the plan id and name to GrabRedPackListener. Slots
 * that have not started, or are in any other state, open TimeActivity with the start time.
 */
package com.torvefen.qiqicai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.model.message.MarketPlanGrapTimeMessage;
import com.torvefen.qiqicai.ui.hall.TimeActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class GrabRedPackAdapter extends BaseAdapter {

	/**
	 * May be null; getCount then reports 0, so getItem is never asked for a row.
	 */
	private MarketPlanGrapTimeMessage[] times;
	private Context context;
	private GrabRedPackListener listener;
	private String planId;
	private String ename;

	public GrabRedPackAdapter(Context context, MarketPlanGrapTimeMessage[] times, GrabRedPackListener listener,
							  String planId, String ename) {
		this.context = context;
		this.times = times;
		this.listener = listener;
		this.planId = planId;
		this.ename = ename;
	}

	@Override
	public int getCount() {
		return times == null ? 0 : times.length;
	}

	@Override
	public MarketPlanGrapTimeMessage getItem(int position) {
		return times[position];
	}

	@Override
	public long getItemId(int position) {
		// Every row gets the same id.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView != null) {
			viewHolder = (ViewHolder) convertView.getTag();
		} else {
			convertView = View.inflate(context, R.layout.main_time_redpack_item, null);
			viewHolder = new ViewHolder();

			viewHolder.tv1 = (TextView) convertView.findViewById(R.id.time_redpack_tv1);
			viewHolder.tv2 = (TextView) convertView.findViewById(R.id.time_redpack_tv2);
			viewHolder.tv3 = (TextView) convertView.findViewById(R.id.time_redpack_tv3);

			viewHolder.layout1 = (RelativeLayout) convertView.findViewById(R.id.time_repack_item_1);
			viewHolder.layout2 = (RelativeLayout) convertView.findViewById(R.id.time_repack_item_2);
			viewHolder.layout3 = (RelativeLayout) convertView.findViewById(R.id.time_repack_item_3);
			convertView.setTag(viewHolder);
		}
		final MarketPlanGrapTimeMessage item = getItem(position);
		// All three layouts are hidden first because a recycled row may still show the layout of
		// its previous slot.
		viewHolder.layout1.setVisibility(View.GONE);
		viewHolder.layout2.setVisibility(View.GONE);
		viewHolder.layout3.setVisibility(View.GONE);
		// Turns the full timestamp into hours and minutes only; for example, a start time whose
		// clock part is 09:30:00 is shown as 09:30.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
		String timeStr = "";
		try {
			Date date = sdf.parse(item.getStartTime());
			timeStr = timeFormat.format(date);
		} catch (ParseException e) {
			// If parsing fails, timeStr stays empty and the row shows no time.
			e.printStackTrace();
		}
		final int type;
		// NOTSTART gives type 2 and the third layout, PROGRESS gives type 1 and the second, and
		// any other state, including null, gives type 0 and the first.
		if ("NOTSTART".equals(item.getState())) {
			type = 2;
			viewHolder.layout3.setVisibility(View.VISIBLE);
			viewHolder.tv3.setText(timeStr);
		} else if ("PROGRESS".equals(item.getState())) {
			type = 1;
			viewHolder.layout2.setVisibility(View.VISIBLE);
			viewHolder.tv2.setText(timeStr);
		} else {
			type = 0;
			viewHolder.layout1.setVisibility(View.VISIBLE);
			viewHolder.tv1.setText(timeStr);
		}
		// A new listener is set on every bind, so a recycled row always acts on its current item
		// and type.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (type == 0) {
					Intent it = new Intent(context, TimeActivity.class);
					// Row type 0 is passed as extra type 0 and row type 2 as extra type 1, both
					// under the key "starTime".
					it.putExtra("type", 0);
					it.putExtra("starTime", item.getStartTime());
					context.startActivity(it);
				} else if (type == 1) {
					// The listener is optional; with none set, taping a running slot does nothing.
					if (listener != null) {
						listener.grabRedPackClick(planId, ename);
					}
				} else {
					Intent it = new Intent(context, TimeActivity.class);
					it.putExtra("type", 1);
					it.putExtra("starTime", item.getStartTime());
					context.startActivity(it);
				}
			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView tv1;
		TextView tv2;
		TextView tv3;
		RelativeLayout layout1;
		RelativeLayout layout2;
		RelativeLayout layout3;
	}

	/**
	 * Receives the planId and ename given to the adapter, not any field of the tapped slot.
	 */
	public interface GrabRedPackListener {
		void grabRedPackClick(String planId, String ename);
	}

}
