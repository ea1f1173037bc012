/*
 * Lottery number grid that takes over touch handling. While a finger is down or moving, it shows
 * an enlarged popup bubble over the cell under the finger, changing it only when the finger
 * reaches another cell. On release over a cell it passes that position to the listener, and on
 * cancel it only closes the bubble. The popup must be created with initShowPopWindow before
 * bubbles can appear and released with onDestoryPopupWindow. The grid also measures itself at full
 * height so every number shows inside a scrolling parent.
 */
package com.torvefen.qiqicai.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torvefen.qiqicai.R;

/**
 * 选号球区：按住号码时在号码上方弹出放大的气泡，松开时通知监听选中/取消该号码
 */
public class BallGridView extends GridView {

	private OnClickDataChangeListener mListener;

	private PopupWindow mPopupWindow;

	private View mPopupView;

	private TextView mPopupTxt;

	/**
	 * Zero means no custom background was requested, and the layout's own background is kept.
	 */
	private int mPopupBackgroundResId;

	/**
	 * 是否显示遗漏值（显示时号码格下方多出遗漏文字，球只占格子上部）
	 */
	private boolean mOmitFlag;

	/**
	 * 按下时所在的号码位置
	 */
	private int mTouchPosition = INVALID_POSITION;

	public interface OnClickDataChangeListener {
		void onDataChange(BallGridView view, int position);
	}

	public BallGridView(Context context) {
		super(context);
	}

	public BallGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void seOnClickDataChangeListener(OnClickDataChangeListener listener) {
		mListener = listener;
	}

	/**
	 * The background is applied at once if the popup view exists; otherwise initShowPopWindow
	 * applies it when it builds the view.
	 */
	public void setPopupWindowBackground(int resId) {
		mPopupBackgroundResId = resId;
		if (mPopupView != null) {
			mPopupView.setBackgroundResource(resId);
		}
	}

	public void setOmitFlag(boolean omitFlag) {
		mOmitFlag = omitFlag;
	}

	/**
	 * 创建气泡弹窗（界面显示后调用）
	 */
	public void initShowPopWindow() {
		// Repeated calls are ignored, so the popup is created once per create/destroy cycle.
		if (mPopupWindow != null) {
			return;
		}
		View view = View.inflate(getContext(), R.layout.popup_ball_red_layout, null);
		mPopupView = view.findViewById(R.id.popup_ball_layout);
		mPopupTxt = (TextView) view.findViewById(R.id.popup_ball_tv);
		if (mPopupBackgroundResId != 0) {
			mPopupView.setBackgroundResource(mPopupBackgroundResId);
		}
		mPopupWindow = new PopupWindow(view);
		// A transparent background drawable is set so only the inflated bubble is visible.
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
		// A popup that does not take touches lets MOVE and UP events keep reaching this grid while
		// the bubble is shown.
		mPopupWindow.setTouchable(false);
	}

	public void closePopupWindow() {
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
		}
	}

	/**
	 * After this, initShowPopWindow can build a fresh popup, because its null check passes again.
	 */
	public void onDestoryPopupWindow() {
		closePopupWindow();
		mPopupWindow = null;
		mPopupView = null;
		mPopupTxt = null;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int position = pointToPosition((int) ev.getX(), (int) ev.getY());
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			// The bubble is rebuilt only when the finger enters a different cell. A move off every
			// cell gives INVALID_POSITION, for which showPopup finds no cell and shows nothing.
			if (position != mTouchPosition) {
				mTouchPosition = position;
				showPopup(position);
			}
			// DOWN and MOVE are fully consumed, so GridView's own press and click handling never
			// runs.
			return true;
		case MotionEvent.ACTION_UP:
			closePopupWindow();
			mTouchPosition = INVALID_POSITION;
			// A release outside any cell closes the bubble without notifying the listener.
			if (position != INVALID_POSITION && mListener != null) {
				mListener.onDataChange(this, position);
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			closePopupWindow();
			mTouchPosition = INVALID_POSITION;
			return true;
		}
		// Other actions, such as extra pointers, fall through to the normal GridView handling.
		return super.onTouchEvent(ev);
	}

	private void showPopup(int position) {
		closePopupWindow();
		// Child views exist only for visible rows, so the adapter position is made relative to the
		// first visible position.
		View cell = getChildAt(position - getFirstVisiblePosition());
		// Nothing is shown before initShowPopWindow has run, or while the grid is not attached to
		// a window.
		if (mPopupWindow == null || cell == null || getWindowToken() == null) {
			return;
		}
		mPopupTxt.setText(String.valueOf(getAdapter().getItem(position)));
		int w = cell.getWidth();
		// With omit values shown, the ball is the square top part of a taller cell. For example, a
		// 60x90 cell gives a ballHeight of 60.
		int ballHeight = mOmitFlag ? Math.min(w, cell.getHeight()) : cell.getHeight();
		int[] location = new int[2];
		cell.getLocationInWindow(location);
		// The bubble is 1.5 cells wide and two balls tall. Shifting it left by w/4 centres it. Its
		// bottom lands at location[1] - ballHeight + 2*ballHeight, the bottom of the ball.
		mPopupWindow.setWidth(w * 3 / 2);
		mPopupWindow.setHeight(ballHeight * 2);
		// 气泡底部与球底部对齐
		mPopupWindow.showAtLocation(this, Gravity.NO_GRAVITY, location[0] - w / 4, location[1] - ballHeight);
	}

	/**
	 * 放在ScrollView中，展开显示全部号码
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 fits in the 30-bit size field of a MeasureSpec. With AT_MOST, the
		// grid measures tall enough for all rows instead of scrolling inside its parent.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
