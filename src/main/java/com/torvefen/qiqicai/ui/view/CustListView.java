/*
 * List that appends a loading footer and tells its listener to load the next page when the visible
 * footer scrolls into view. After one notice it stays quiet until the caller reports the result
 * with visibleBtmView (more pages) or hideBtmView (no more). Either call also clears the loading
 * flag, so that call is what allows the next notice.
 */
package com.torvefen.qiqicai.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.torvefen.qiqicai.R;

/**
 * 上拉加载更多的列表：底部“正在加载”出现在屏幕上时通知监听加载下一页
 */
public class CustListView extends ListView implements AbsListView.OnScrollListener {

	private View mBottomView;

	private CustListViewOnScrollListener mListener;

	/**
	 * 已通知加载，等待调用方用visibleBtmView()/hideBtmView()给出结果
	 */
	private boolean mLoading;

	public interface CustListViewOnScrollListener {
		void onScrollDataChange();
	}

	public CustListView(Context context) {
		this(context, null);
	}

	public CustListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The loading row starts hidden, so no load is triggered until the caller calls
		// visibleBtmView.
		mBottomView = View.inflate(context, R.layout.listview_bottom, null);
		mBottomView.setVisibility(View.GONE);
		// The row is wrapped in a FrameLayout so hiding the row collapses the footer. The footer
		// is added as not selectable.
		FrameLayout footer = new FrameLayout(context);
		footer.addView(mBottomView);
		addFooterView(footer, null, false);
		// The list registers itself as its own scroll listener, so a call to setOnScrollListener
		// elsewhere would stop the paging.
		setOnScrollListener(this);
	}

	public void setListener(CustListViewOnScrollListener listener) {
		mListener = listener;
	}

	/**
	 * 还有下一页：显示底部加载条
	 */
	public void visibleBtmView() {
		mLoading = false;
		mBottomView.setVisibility(View.VISIBLE);
	}

	/**
	 * 已是最后一页：隐藏底部加载条
	 */
	public void hideBtmView() {
		mLoading = false;
		mBottomView.setVisibility(View.GONE);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The condition holds when the last entry, counting the footer, is on screen. For example,
		// first 5 plus 6 visible reaches a total of 11. mLoading blocks further calls while later
		// scroll events arrive.
		if (!mLoading && mListener != null && mBottomView.getVisibility() == View.VISIBLE
				&& visibleItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
			mLoading = true;
			mListener.onScrollDataChange();
		}
	}
}
