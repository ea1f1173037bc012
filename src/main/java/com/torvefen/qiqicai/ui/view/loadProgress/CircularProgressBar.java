/*
 * An indeterminate progress bar whose drawable comes from CircularProgressDrawable.Builder, using
 * the colours, stroke width and rotation speed read from its XML attributes.
 */
package com.torvefen.qiqicai.ui.view.loadProgress;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.torvefen.qiqicai.R;

/**
 * 转圈加载条，外观由CircularProgressDrawable绘制
 */
public class CircularProgressBar extends ProgressBar {

	public CircularProgressBar(Context context) {
		this(context, null);
	}

	public CircularProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressBar);
		CircularProgressDrawable.Builder builder = new CircularProgressDrawable.Builder(context);
		int colorsId = a.getResourceId(R.styleable.CircularProgressBar_cpb_colors, 0);
		// When there is no colour array (id 0) or no stroke width, the builder keeps its own
		// default.
		if (colorsId != 0) {
			builder.colors(getResources().getIntArray(colorsId));
		}
		if (a.hasValue(R.styleable.CircularProgressBar_cpb_stroke_width)) {
			builder.strokeWidth(a.getDimension(R.styleable.CircularProgressBar_cpb_stroke_width, 0));
		}
		// The rotation speed is 1 when the attribute is absent.
		builder.rotationSpeed(a.getFloat(R.styleable.CircularProgressBar_cpb_rotation_speed, 1f));
		a.recycle();
		setIndeterminateDrawable(builder.build());
	}
}
