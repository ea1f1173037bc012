/*
 * Shows a countdown in three hour, minute and second TextViews, which are inflated in
 * onFinishInflate. startTime replaces any running CountDownTimer. Each tick is sent as a message
 * to mHandler, which formats the remaining milliseconds through setText. On finish, a delayed
 * message stops the timer, zeroes the fields and notifies the listener. The TextViews exist only
 * after XML inflation, so the view must be inflated before any message reaches the handler.
 */
package com.torvefen.qiqicai.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvefen.qiqicai.R;

import java.text.SimpleDateFormat;

@SuppressLint("HandlerLeak") public class CountDownTimerTextView extends LinearLayout {
	private MyCountDownTimer mCountDownTimer;
	private long mMillisInFuture, mCountDownInterval;
	/**
	 * Message codes handled by mHandler: one for the end of the countdown and one for a tick.
	 */
	private static final int WHAT_TIMER_FINISHED = 1, WHAT_TIMER_UPDATE = 2;
	/**
	 * 只显示天
	 */
	public static final int TYPE_DAY = 0;
	/**
	 * 时分秒方式显示
	 */
	public static final int TYPE_DIGITAL = 1;

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_TIMER_FINISHED:
				// Also used by clear, which is why it stops the timer before zeroing the fields.
				stop();
				mHtV.setText("0");
				mMtV.setText("0");
				mStV.setText("0");
				if (mListener != null) {
					mListener.onTimeFinished();
				}
				break;
			case WHAT_TIMER_UPDATE:
				// onTick stores the remaining time as a boxed Long.
				long millisUntilFinished = (Long) msg.obj;
				setText(millisUntilFinished);
				break;
			}
		}
	};

	private TextView mHtV, mMtV, mStV;

	public CountDownTimerTextView(Context context) {
		super(context);
	}

	public CountDownTimerTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private CountDownTimerListener mListener;

	public interface CountDownTimerListener {
		void onTimeFinished();
	}

	public void setListener(CountDownTimerListener listener) {
		mListener = listener;
	}

	@SuppressLint("SimpleDateFormat") private SimpleDateFormat df = new SimpleDateFormat("HH小时mm分ss秒");

	/**
	 * @param time
	 *            毫秒值
	 */
	private void setText(long time) {
		// Example: time 90061000 gives day 1, hour 25 - 24 = 1, min 1501 - 1440 - 60 = 1 and sec
		// 90061 - 86400 - 3600 - 60 = 1; the next step turns hour into 25.
		long day = time / (24 * 60 * 60 * 1000);
		// 单位小时
		long hour = (time / (60 * 60 * 1000) - day * 24);
		long min = ((time / (60 * 1000)) - day * 24 * 60 - hour * 60);
		long sec = (time / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
		hour += day * 24;// 小时含整天

		StringBuilder showSb = new StringBuilder();
		// Each field is reset first, so a zero hour or minute shows "0" rather than a padded "00".
		mHtV.setText("0");
		mMtV.setText("0");
		mStV.setText("0");

		if (day > 0) {
			showSb.append(day).append("天");
		}

		if (hour > 0) {
			String hourStr = String.valueOf(hour);
			// Pads single digits, e.g. 5 becomes "05".
			if (hourStr.length() == 1) {
				hourStr = "0" + hourStr;
			} else if (hourStr.length() == 0) {
				hourStr = "00";
			}
			mHtV.setText(hourStr);
			showSb.append(hourStr).append(":");
		}

		if (min > 0) {
			String minStr = String.valueOf(min);
			if (minStr.length() == 1) {
				minStr = "0" + minStr;
			} else if (minStr.length() == 0) {
				minStr = "00";
			}
			mMtV.setText(minStr);
			showSb.append(minStr).append(":");
		}

		// For a non-negative time this always holds, so the seconds field is always written; 0
		// becomes "00" through the single-digit branch.
		if (sec >= 0) {
			String secStr = String.valueOf(sec);
			if (secStr.length() == 1) {
				secStr = "0" + secStr;
			} else if (secStr.length() == 0 || "0".equals(secStr)) {
				secStr = "00";
			}
			mStV.setText(secStr);
			showSb.append(secStr);
		}
	}

	public void startTime(long countDown, long interval) {
		this.mMillisInFuture = countDown;
		this.mCountDownInterval = interval;
		// Cancels any running timer and removes a pending finish message, so an earlier finish or
		// clear cannot zero out the new countdown.
		stop();
		mHandler.removeMessages(WHAT_TIMER_FINISHED);
		mCountDownTimer = new MyCountDownTimer(mMillisInFuture, mCountDownInterval);
		mCountDownTimer.start();
	}

	public void stop() {
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
			mCountDownTimer = null;
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The constructors do not inflate; without XML inflation the three TextViews stay null.
		LayoutInflater.from(getContext()).inflate(R.layout.count_time_layout, this);
		mHtV = (TextView) findViewById(R.id.tv_h);
		mMtV = (TextView) findViewById(R.id.tv_m);
		mStV = (TextView) findViewById(R.id.tv_s);
	}

	private class MyCountDownTimer extends CountDownTimer {

		public MyCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			mHandler.removeMessages(WHAT_TIMER_FINISHED);
			// The finish path runs 1 second later, so the last tick's value stays visible briefly
			// before the fields read 0.
			mHandler.sendEmptyMessageDelayed(WHAT_TIMER_FINISHED, 1000);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			Message msg = new Message();
			msg.what = WHAT_TIMER_UPDATE;
			msg.obj = millisUntilFinished;
			mHandler.sendMessage(msg);
		}
	}

	public void clear() {
		// After 1 second this runs the finish path: it stops the timer, zeroes the fields and
		// calls the listener.
		mHandler.sendEmptyMessageDelayed(WHAT_TIMER_FINISHED, 1000);
	}

}
