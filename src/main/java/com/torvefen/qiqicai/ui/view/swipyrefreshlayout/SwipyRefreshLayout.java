/*
 * Wraps one scrolling child and turns a vertical drag past its top or bottom edge into a refresh
 * request. onInterceptTouchEvent watches each gesture and takes it over once startDragIfNeeded
 * sees movement beyond the touch slop, in an allowed direction where the child cannot scroll
 * further. onTouchEvent then moves the child half the finger distance. On release past the trigger
 * distance it shows the progress bar and calls the listener with that direction. The caller must
 * call setRefreshing(false) to hide the bar and allow new drags.
 */
package com.torvefen.qiqicai.ui.view.swipyrefreshlayout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * 拉动刷新布局：列表已到顶时下拉通知TOP刷新，已到底时上拉通知BOTTOM刷新（加载更多）
 */
public class SwipyRefreshLayout extends ViewGroup {

	/**
	 * 拉动超过此距离（dp）松手即刷新
	 */
	private static final int TRIGGER_DISTANCE = 64;

	private static final int PROGRESS_SIZE = 40;

	private final ProgressBar mProgress;

	private final int mTouchSlop;

	private final int mTriggerDistance;

	private final int mProgressSize;

	/**
	 * The first child other than the progress bar becomes the target; later children are never
	 * measured or laid out here.
	 */
	private View mTarget;

	private OnRefreshListener mListener;

	/**
	 * TOP allows only pull-down and BOTTOM only pull-up; any other value allows both.
	 */
	private SwipyRefreshLayoutDirection mDirection = SwipyRefreshLayoutDirection.TOP;

	/**
	 * 本次拉动（或刷新）的方向
	 */
	private SwipyRefreshLayoutDirection mDragDirection = SwipyRefreshLayoutDirection.TOP;

	private boolean mRefreshing;

	private boolean mBeingDragged;

	private float mDownY;

	public interface OnRefreshListener {
		void onRefresh(SwipyRefreshLayoutDirection direction);
	}

	public SwipyRefreshLayout(Context context) {
		this(context, null);
	}

	public SwipyRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// Example: density 2 gives 128 px; since the child moves half the finger distance, the
		// finger must travel 256 px.
		mTriggerDistance = (int) (TRIGGER_DISTANCE * density);
		mProgressSize = (int) (PROGRESS_SIZE * density);
		mProgress = new ProgressBar(context);
		mProgress.setVisibility(View.GONE);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// 加在列表之后，画在列表上面
		addView(mProgress);
	}

	@Override
	public void onViewAdded(View child) {
		super.onViewAdded(child);
		// The progress bar is excluded so it never becomes the scrolled target, whatever order
		// children are added in.
		if (child != mProgress && mTarget == null) {
			mTarget = child;
		}
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mListener = listener;
	}

	/**
	 * 可以拉动刷新的方向
	 */
	public void setDirection(SwipyRefreshLayoutDirection direction) {
		mDirection = direction;
	}

	public void setRefreshing(boolean refreshing) {
		mRefreshing = refreshing;
		mProgress.setVisibility(refreshing ? View.VISIBLE : View.GONE);
		// The layout is requested again so the bar is placed at the end matching the last drag
		// direction.
		requestLayout();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// While refreshing or disabled, every touch goes straight to the child.
		if (!isEnabled() || mRefreshing || mTarget == null) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getY();
			mBeingDragged = false;
			break;
		case MotionEvent.ACTION_MOVE:
			startDragIfNeeded(ev.getY());
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mBeingDragged = false;
			break;
		}
		// Returning true once a drag starts sends the rest of the gesture to onTouchEvent instead
		// of the child.
		return mBeingDragged;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!isEnabled() || mRefreshing || mTarget == null) {
			return false;
		}
		// dy is measured from the down point recorded in onInterceptTouchEvent or in the DOWN case
		// below.
		float dy = ev.getY() - mDownY;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getY();
			mBeingDragged = false;
			// Returning true on down keeps move and up events coming when no child took the touch.
			return true;
		case MotionEvent.ACTION_MOVE:
			startDragIfNeeded(ev.getY());
			if (mBeingDragged) {
				// 跟手移动一半距离
				mTarget.setTranslationY(dy / 2);
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (mBeingDragged) {
				mBeingDragged = false;
				mTarget.setTranslationY(0);
				// Example: a TOP drag with dy 300 gives 150 ≥ 128 and refreshes. For BOTTOM, dy is
				// negated, since a pull-up makes it negative.
				if ((mDragDirection == SwipyRefreshLayoutDirection.TOP ? dy : -dy) / 2 >= mTriggerDistance) {
					setRefreshing(true);
					if (mListener != null) {
						mListener.onRefresh(mDragDirection);
					}
				}
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			mBeingDragged = false;
			// A cancelled gesture puts the child back and never refreshes.
			mTarget.setTranslationY(0);
			return true;
		}
		return false;
	}

	private void startDragIfNeeded(float y) {
		if (mBeingDragged) {
			return;
		}
		float dy = y - mDownY;
		// canScrollVertically(-1) false means the child is already at its top; (1) checks the
		// bottom likewise.
		if (dy > mTouchSlop && mDirection != SwipyRefreshLayoutDirection.BOTTOM
				&& !mTarget.canScrollVertically(-1)) {
			mDragDirection = SwipyRefreshLayoutDirection.TOP;
			mBeingDragged = true;
		} else if (dy < -mTouchSlop && mDirection != SwipyRefreshLayoutDirection.TOP
				&& !mTarget.canScrollVertically(1)) {
			mDragDirection = SwipyRefreshLayoutDirection.BOTTOM;
			mBeingDragged = true;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (mTarget != null) {
			mTarget.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(),
					MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop()
					- getPaddingBottom(), MeasureSpec.EXACTLY));
		}
		// The bar always gets the fixed 40 dp square, whatever its parent is given.
		mProgress.measure(MeasureSpec.makeMeasureSpec(mProgressSize, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(mProgressSize, MeasureSpec.EXACTLY));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		if (mTarget != null) {
			mTarget.layout(getPaddingLeft(), getPaddingTop(), width - getPaddingRight(), height - getPaddingBottom());
		}
		int left = (width - mProgressSize) / 2;
		// Example: a 40 dp bar at density 2 is 80 px; with height 1000 it is placed at top 40 for
		// TOP or at 880 for BOTTOM.
		int top = mDragDirection == SwipyRefreshLayoutDirection.BOTTOM ? height - mProgressSize * 3 / 2
				: mProgressSize / 2;
		mProgress.layout(left, top, left + mProgressSize, top + mProgressSize);
	}
}
