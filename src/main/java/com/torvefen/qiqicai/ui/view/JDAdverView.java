/*
 * Shows one item of a list at a time and rolls it up to the next. It keeps at most two children:
 * the visible item and the next one below. Each switch slides both up by one item height, then
 * moves the top child to the end and loads it with the item after the new current one. Call
 * setAdapter, then start; start schedules a self-repeating runnable every mGap ms, and stop or
 * setAdapter cancels it.
 */
package com.torvefen.qiqicai.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.adapter.JDViewAdapter;

/**
 * 公告滚动条（仿京东快报）：每隔gap毫秒，当前一条向上滚出，下一条滚入
 */
public class JDAdverView extends LinearLayout {

	private JDViewAdapter mAdapter;

	/**
	 * 每条停留时间（毫秒）
	 */
	private int mGap;

	/**
	 * 滚动动画时长（毫秒）
	 */
	private int mAnimDuration;

	/**
	 * 当前显示的条目位置
	 */
	private int mPosition;

	private int mItemHeight;

	private ValueAnimator mAnimator;

	private final Runnable mSwitchRunnable = new Runnable() {

		@Override
		public void run() {
			performSwitch();
			// Reposts itself after each switch, so switches keep coming until removeCallbacks in
			// stop.
			postDelayed(this, mGap);
		}
	};

	public JDAdverView(Context context) {
		this(context, null);
	}

	public JDAdverView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.JDAdverView);
		// Without the XML attributes, items stay 4000 ms and roll for 1000 ms.
		mGap = a.getInteger(R.styleable.JDAdverView_gap, 4000);
		mAnimDuration = a.getInteger(R.styleable.JDAdverView_animDuration, 1000);
		a.recycle();
	}

	/**
	 * 放入当前条与下一条两个子控件
	 */
	public void setAdapter(JDViewAdapter adapter) {
		// Stopping first runs any pending animation's end callback on the old children and adapter
		// before they are removed.
		stop();
		mAdapter = adapter;
		mPosition = 0;
		removeAllViews();
		if (adapter.getCount() == 0) {
			return;
		}
		View first = adapter.getView(this);
		adapter.setItem(first, adapter.getItem(0));
		addView(first);
		// A single item gets one child; start then schedules nothing, so performSwitch never runs
		// without a second child.
		if (adapter.getCount() > 1) {
			View second = adapter.getView(this);
			adapter.setItem(second, adapter.getItem(1));
			addView(second);
		}
	}

	public void start() {
		stop();
		if (mAdapter != null && mAdapter.getCount() > 1) {
			postDelayed(mSwitchRunnable, mGap);
		}
	}

	public void stop() {
		removeCallbacks(mSwitchRunnable);
		if (mAnimator != null) {
			// 结束进行中的滚动（其结束回调仍用旧数据）
			mAnimator.cancel();
		}
	}

	private void performSwitch() {
		final View first = getChildAt(0);
		final View second = getChildAt(1);
		// Example: with items 40 px high, both children move from 0 to -40, so the first leaves
		// the view and the second takes its place.
		ValueAnimator animator = ValueAnimator.ofFloat(0, -mItemHeight);
		animator.setDuration(mAnimDuration);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float y = (Float) animation.getAnimatedValue();
				first.setTranslationY(y);
				second.setTranslationY(y);
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {

			@Override
			public void onAnimationEnd(Animator animation) {
				// 滚出的一条移到末尾，装入再下一条
				first.setTranslationY(0);
				second.setTranslationY(0);
				// Example with 3 items: position 0 becomes 1 and the moved child loads item
				// (1+1)%3 = 2; from position 2 it wraps and loads item 0.
				mPosition = (mPosition + 1) % mAdapter.getCount();
				// Removing and re-adding puts the scrolled-out child last, so child 0 is the
				// visible one again, as onLayout expects.
				removeView(first);
				mAdapter.setItem(first, mAdapter.getItem((mPosition + 1) % mAdapter.getCount()));
				addView(first);
			}
		});
		mAnimator = animator;
		animator.start();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (getChildCount() == 0) {
			return;
		}
		// 只露出一条的高度，子控件各占一条
		mItemHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? getMeasuredHeight()
				: getChildAt(0).getMeasuredHeight();
		// The view is one item tall, so the second child, laid out below, stays out of sight until
		// it rolls in.
		setMeasuredDimension(getMeasuredWidth(), mItemHeight);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(mItemHeight, MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			// Child i sits i item heights down, so child 1 starts just below the visible area.
			getChildAt(i).layout(0, i * mItemHeight, r - l, (i + 1) * mItemHeight);
		}
	}
}
