/*
 * Moves the gallery's selection on by one every SWITCH_INTERVAL milliseconds, using a runnable
 * that reposts itself; the constructor starts it and only destroy() stops it.
 */
package com.torvefen.qiqicai.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * 广告图片轮播：每隔几秒自动换到下一张，destroy()后停止
 */
@SuppressWarnings("deprecation")
public class MyGallery extends Gallery {

	private static final long SWITCH_INTERVAL = 4000;

	private final Runnable mSwitchRunnable = new Runnable() {

		@Override
		public void run() {
			// With fewer than two items nothing moves; the modulo wraps the end back to the start,
			// so with 3 items position 2 goes to 0.
			if (getCount() > 1) {
				setSelection((getSelectedItemPosition() + 1) % getCount());
			}
			postDelayed(this, SWITCH_INTERVAL);
		}
	};

	public MyGallery(Context context) {
		this(context, null);
	}

	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		postDelayed(mSwitchRunnable, SWITCH_INTERVAL);
	}

	public void destroy() {
		removeCallbacks(mSwitchRunnable);
	}
}
