/*
 * Shows a full-width drop-down popup under a bound view, holding one or two titled grids of toggle
 * buttons with one button per ChoiceType. A tap checks only that item in its list, clears every
 * item in the other grid's list, passes the item to the listener and closes the popup. The
 * constructors build and fill the grids through init, but the content view and touch handling are
 * set only in show. Selection lives in the checked flags of the ChoiceType objects themselves, so
 * it carries over between popups built from the same lists.
 */
package com.torvefen.qiqicai.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.model.bet.ChoiceType;
import com.torvefen.qiqicai.util.LogUtil;
import com.torvefen.qiqicai.util.StringUtil;

import java.util.List;

@SuppressLint("ViewConstructor") public class ChoiceTypePopupWindow extends PopupWindow {

	private static final String TAG = "ChoiceTypePopupWindow";

	private Context mContext;
	private View mView;
	/**
	 * Stays 1 unless the first constructor passes a larger value; the second title and grid are
	 * shown only when it exceeds 1.
	 */
	private int mPartCount = 1;
	private ChoiceTypeAdapter mAdapter1, mAdapter2;
	private ChoiceTypePopupListener mListener;
	private View mBindView;
	private ImageView mPointerImg;
	private String mTitleString1, mTitleString2;
	public List<ChoiceType> mData1;
	private List<ChoiceType> mData2;

	/**
	 * Two-part form; mData2 and mTitleString2 take effect only when partCount is above 1.
	 */
	public ChoiceTypePopupWindow(Context context, int partCount, ChoiceTypePopupListener listener, View bindView, ImageView mPointerImg, String mTitleString1, String mTitleString2,
			List<ChoiceType> mData1, List<ChoiceType> mData2) {
		super(context);
		this.mPartCount = partCount;
		this.mListener = listener;
		this.mBindView = bindView;
		this.mPointerImg = mPointerImg;
		this.mTitleString1 = mTitleString1;
		this.mTitleString2 = mTitleString2;
		this.mData1 = mData1;
		this.mData2 = mData2;
		init(context);
	}

	/**
	 * Single-grid form, so mPartCount keeps its default of 1 and no second adapter is made.
	 */
	public ChoiceTypePopupWindow(Context context, ChoiceTypePopupListener listener, View bindView, List<ChoiceType> mData1, ImageView mPointerImg, String mTitleString1) {
		super(context);
		this.mListener = listener;
		this.mBindView = bindView;
		this.mData1 = mData1;
		this.mPointerImg = mPointerImg;
		this.mTitleString1 = mTitleString1;
		init(context);
	}

	@SuppressLint("InlinedApi")
	private void init(Context context) {
		mContext = context;
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		mView = View.inflate(mContext, R.layout.choice_type_popup, null);
		TextView titleTxt1 = (TextView) mView.findViewById(R.id.k3_type_txt);
		// A null or empty title keeps the text from the layout.
		if (!StringUtil.isNullOrEmpty(mTitleString1)) {
			titleTxt1.setText(mTitleString1);
		}

		GridView gridView1 = (GridView) mView.findViewById(R.id.k3_type_gridview);

		// A list of, say, two items gets two columns; three or more keep the layout's column
		// count. A null list skips this, and its adapter then reports zero rows.
		if (mData1 != null) {
			if (mData1.size() < 3) {
				gridView1.setNumColumns(2);
			}
		}
		mAdapter1 = new ChoiceTypeAdapter(mData1);
		gridView1.setAdapter(mAdapter1);

		if (mPartCount > 1) {
			TextView titleTxt2 = (TextView) mView.findViewById(R.id.k3_type_txt2);
			titleTxt2.setVisibility(View.VISIBLE);
			if (!StringUtil.isNullOrEmpty(mTitleString2)) {
				titleTxt2.setText(mTitleString2);
			}
			GridView gridView2 = (GridView) mView.findViewById(R.id.k3_type_gridview2);
			gridView2.setVisibility(View.VISIBLE);
			mAdapter2 = new ChoiceTypeAdapter(mData2);
			gridView2.setAdapter(mAdapter2);
		}

	}

	/**
	 * Wraps one list and changes the checked flags on its items directly.
	 */
	private class ChoiceTypeAdapter extends BaseAdapter {

		private List<ChoiceType> mData;
		private ChoiceTypeViewHolder mViewHolder;

		public ChoiceTypeAdapter(List<ChoiceType> mData) {
			this.mData = mData;
		}

		/**
		 * Expects a non-null list; it is called only on the grid that was not tapped.
		 */
		public void clearChecked() {
			for (int i = 0; i < mData.size(); i++) {
				mData.get(i).setChecked(false);
			}
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				mViewHolder = new ChoiceTypeViewHolder();
				convertView = View.inflate(mContext, R.layout.choice_type_popup_item, null);
				mViewHolder.tb = (ToggleButton) convertView.findViewById(R.id.choice_k3_type_item_tb);
				convertView.setTag(mViewHolder);
			} else {
				mViewHolder = (ChoiceTypeViewHolder) convertView.getTag();
			}

			// The click listener is set on every bind, so a recycled button always captures the
			// position it now shows.
			if (mData != null) {
				final ChoiceType choiceType = mData.get(position);
				mViewHolder.tb.setChecked(choiceType.isChecked());
				mViewHolder.tb.setText(choiceType.getShowString());
				mViewHolder.tb.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// With four items and position 2 tapped, only index 2 ends up checked.
						for (int i = 0; i < mData.size(); i++) {
							if (i != position) {
								mData.get(i).setChecked(false);
							} else {
								mData.get(i).setChecked(true);
							}
						}
						// The identity check tells which grid was tapped; the other grid is
						// cleared and redrawn so at most one item is checked across both lists.
						if (ChoiceTypeAdapter.this == mAdapter1) {
							LogUtil.d(TAG, "this is adapter1...");
							if (mAdapter2 != null) {
								mAdapter2.clearChecked();
								mAdapter2.notifyDataSetChanged();
							}
						} else if (ChoiceTypeAdapter.this == mAdapter2) {
							LogUtil.d(TAG, "this is adapter2...");
							if (mAdapter1 != null) {
								mAdapter1.clearChecked();
								mAdapter1.notifyDataSetChanged();
							}
						}

						// The listener gets the chosen item before the popup is dismissed.
						if (mListener != null) {
							mListener.onPopupColesed(choiceType);
						}
						ChoiceTypeAdapter.this.notifyDataSetChanged();

						ChoiceTypePopupWindow.this.dismiss();
					}
				});
			}

			return convertView;
		}

		@Override
		public int getCount() {
			return mData != null ? mData.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return mData != null ? mData.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return mData != null ? position : 0;
		}

	}

	private class ChoiceTypeViewHolder {
		private ToggleButton tb;
	}

	/**
	 * Touchable, focusable and outside-touchable are set before the content view and interceptor,
	 * then the popup is shown.
	 */
	public void show() {
		ChoiceTypePopupWindow.this.setTouchable(true);
		ChoiceTypePopupWindow.this.setFocusable(true);
		ChoiceTypePopupWindow.this.setOutsideTouchable(true);

		this.setContentView(mView);
		this.setTouchInterceptor(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				boolean result = false;
				// ACTION_OUTSIDE reaches the interceptor because outside touches are enabled; the
				// touch is consumed after dismissing.
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					ChoiceTypePopupWindow.this.dismiss();
					result = true;
				}
				return result;
			}
		});
		// Opens just below mBindView at full width, with height wrapping the grids.
		this.showAsDropDown(mBindView);

	}

	@Override
	public void dismiss() {

		super.dismiss();
	}

	/**
	 * Called once for each tap, with the item that was just checked.
	 */
	public interface ChoiceTypePopupListener {
		void onPopupColesed(ChoiceType res);
	}

}
