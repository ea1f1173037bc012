/*
 * A clickable toggle drawn as a rounded track, green when on and grey when off, with a white knob
 * at the matching end; performClick flips mOpened and setSwitchStatus redraws.
 */
package com.torvefen.qiqicai.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关：点击切换开/关
 */
public class SwitchView extends View {

	private static final int COLOR_ON = Color.parseColor("#4CD964");

	private static final int COLOR_OFF = Color.parseColor("#D6D6D6");

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private final RectF mRect = new RectF();

	private boolean mOpened;

	public SwitchView(Context context) {
		this(context, null);
	}

	public SwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
	}

	/**
	 * Sets the state without a click; invalidate() makes onDraw pick up the new colour and knob
	 * side.
	 */
	public void setSwitchStatus(boolean opened) {
		mOpened = opened;
		invalidate();
	}

	@Override
	public boolean performClick() {
		// The state flips before super.performClick(), so a click listener already sees the new
		// value.
		setSwitchStatus(!mOpened);
		return super.performClick();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float h = getHeight();
		float r = h / 2;
		mRect.set(0, 0, getWidth(), h);
		mPaint.setColor(mOpened ? COLOR_ON : COLOR_OFF);
		canvas.drawRoundRect(mRect, r, r, mPaint);
		mPaint.setColor(Color.WHITE);
		// The knob's centre sits r in from the right or left edge, and radius r - 2 leaves a 2px
		// ring of track; a height of 40 gives a knob of radius 18.
		canvas.drawCircle(mOpened ? getWidth() - r : r, r, r - 2, mPaint);
	}
}
