/*
 * Image view that clips its drawing to the largest circle centred in the view before letting
 * ImageView draw the image.
 */
package com.torvefen.qiqicai.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片（头像）：按内切圆裁剪后绘制
 */
public class CircularImage extends ImageView {

	/**
	 * The path is reused and reset on each draw, so no new object is created per frame.
	 */
	private final Path mClipPath = new Path();

	public CircularImage(Context context) {
		super(context);
	}

	public CircularImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();
		mClipPath.reset();
		// The radius is half the shorter side. For example, a 100x80 view gets a circle at (50,
		// 40) with radius 40.
		mClipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
		// save and restore keep the circular clip from applying to anything drawn on the canvas
		// later.
		canvas.save();
		canvas.clipPath(mClipPath);
		super.onDraw(canvas);
		canvas.restore();
	}
}
