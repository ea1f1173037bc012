/*
 * View that draws one rounded bar across its full width, centred vertically, in a colour read from
 * XML (light grey by default). The bar's thickness comes from the hmWidth attribute, capped at the
 * view's height.
 */
package com.torvefen.qiqicai.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.torvefen.qiqicai.R;

/**
 * 红包领取进度条（底色条）
 */
public class HmProgressBar extends View {

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private final RectF mRect = new RectF();

	/**
	 * 进度条高度，0表示与控件同高
	 */
	private float mWidth;

	public HmProgressBar(Context context) {
		this(context, null);
	}

	public HmProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The TypedArray is recycled once both attributes are read, as the styled-attribute API
		// requires.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HmProgressBar);
		mPaint.setColor(a.getColor(R.styleable.HmProgressBar_hmBgColor, Color.parseColor("#E5E5E5")));
		mWidth = a.getDimension(R.styleable.HmProgressBar_hmWidth, 0);
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// For example, hmWidth 10 in a 30-pixel-high view gives h = 10 and top = 10, so the bar
		// spans y 10 to 20. A corner radius of h/2 makes both ends fully round.
		float h = mWidth > 0 ? Math.min(mWidth, getHeight()) : getHeight();
		float top = (getHeight() - h) / 2;
		mRect.set(0, top, getWidth(), top + h);
		canvas.drawRoundRect(mRect, h / 2, h / 2, mPaint);
	}
}
