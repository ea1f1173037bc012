/*
 * Text view that runs an Android CountDownTimer and shows the remaining whole seconds on each
 * tick. When the timer ends, it notifies the listener once.
 */
package com.torvefen.qiqicai.ui.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 倒计时文本（获取验证码）：计时中显示剩余秒数，结束时通知监听
 */
public class CountDownTimerTextView2 extends TextView {

	private CountDownTimer mCountDownTimer;

	private CountDownTimerListener mListener;

	public interface CountDownTimerListener {
		void onTimeFinished();
	}

	public CountDownTimerTextView2(Context context) {
		super(context);
	}

	public CountDownTimerTextView2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setListener(CountDownTimerListener listener) {
		mListener = listener;
	}

	/**
	 * @param millisInFuture
	 *            总时长（毫秒）
	 * @param interval
	 *            刷新间隔（毫秒）
	 */
	public void startTime(long millisInFuture, long interval) {
		// Starting again cancels the running timer, so only one countdown updates the text at a
		// time.
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
		}
		mCountDownTimer = new CountDownTimer(millisInFuture, interval) {

			@Override
			public void onTick(long millisUntilFinished) {
				// Adding 999 before dividing rounds up. For example, 2500 ms shows "3秒" and 1 ms
				// shows "1秒".
				setText((millisUntilFinished + 999) / 1000 + "秒");
			}

			@Override
			public void onFinish() {
				// The reference is cleared before the listener runs, so a listener that calls
				// startTime again creates a new timer cleanly.
				mCountDownTimer = null;
				if (mListener != null) {
					mListener.onTimeFinished();
				}
			}
		};
		mCountDownTimer.start();
	}
}
