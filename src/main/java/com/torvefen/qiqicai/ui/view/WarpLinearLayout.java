/*
 * Lays children out left to right and wraps to a new row when the next child would pass the width
 * inside the padding. onMeasure groups the visible children into rows in mLines and stores each
 * row's width and height in mLineSizes. onLayout reuses those lists, so it depends on a measure
 * pass having run first. Rows are aligned by grivate and spaced by the horizontal and vertical
 * gaps from XML attributes or setters, and each setter requests a new layout. Children get
 * MarginLayoutParams, so their margins count in both passes.
 */
package com.torvefen.qiqicai.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.torvefen.qiqicai.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动换行的布局：子控件一行放不下时换到下一行
 */
public class WarpLinearLayout extends ViewGroup {

	/**
	 * 对齐方式：0 右，1 左，2 居中
	 */
	private int grivate;

	/**
	 * Gaps in px between neighbours in a row and between rows; both are truncated to int when
	 * used.
	 */
	private float horizontal_Space;

	private float vertical_Space;

	/**
	 * The rows of visible children from the last measure, which onLayout places.
	 */
	private final List<List<View>> mLines = new ArrayList<List<View>>();

	/**
	 * For each row, {width including the inner gaps, height of the tallest child with its
	 * margins}, in step with mLines.
	 */
	private final List<int[]> mLineSizes = new ArrayList<int[]>();

	public WarpLinearLayout(Context context) {
		this(context, null);
	}

	public WarpLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WarpLinearLayout);
		// With no attribute the default is 1, which keeps rows at the left.
		grivate = a.getInt(R.styleable.WarpLinearLayout_grivate, 1);
		horizontal_Space = a.getDimension(R.styleable.WarpLinearLayout_horizontal_Space, 0);
		vertical_Space = a.getDimension(R.styleable.WarpLinearLayout_vertical_Space, 0);
		a.recycle();
	}

	public void setGrivate(int grivate) {
		this.grivate = grivate;
		requestLayout();
	}

	public void setHorizontal_Space(float horizontal_Space) {
		this.horizontal_Space = horizontal_Space;
		requestLayout();
	}

	public void setVertical_Space(float vertical_Space) {
		this.vertical_Space = vertical_Space;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		// With an UNSPECIFIED width there is no limit, so every child stays on one row.
		int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
				: widthSize - getPaddingLeft() - getPaddingRight();
		int space = (int) horizontal_Space;
		mLines.clear();
		mLineSizes.clear();
		List<View> line = null;
		int[] size = null;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == View.GONE) {
				continue;
			}
			measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
			// A new row starts at the first child, or when the gap plus this child would pass
			// maxWidth; a child wider than maxWidth still gets a row to itself.
			if (line == null || size[0] + space + cw > maxWidth) {
				line = new ArrayList<View>();
				// The width starts at -space so the first child's gap cancels out: with a space of
				// 10 and children of 50 and 60, the row is -10+10+50+10+60 = 120.
				size = new int[] { -space, 0 };
				mLines.add(line);
				mLineSizes.add(size);
			}
			line.add(child);
			size[0] += space + cw;
			size[1] = Math.max(size[1], ch);
		}
		int width = 0;
		int height = 0;
		for (int[] s : mLineSizes) {
			width = Math.max(width, s[0]);
			height += s[1];
		}
		// Gaps go only between rows, so 3 rows of 40 with a vertical space of 8 give 136.
		if (mLineSizes.size() > 1) {
			height += (int) vertical_Space * (mLineSizes.size() - 1);
		}
		width += getPaddingLeft() + getPaddingRight();
		height += getPaddingTop() + getPaddingBottom();
		// resolveSize lets an EXACTLY spec win and caps the size at an AT_MOST limit.
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int avail = r - l - getPaddingLeft() - getPaddingRight();
		int top = getPaddingTop();
		for (int i = 0; i < mLines.size(); i++) {
			int[] size = mLineSizes.get(i);
			int left = getPaddingLeft();
			// 0 pushes the row to the right edge, 2 centres it, and any other value keeps it at
			// the left padding; with avail 300 and a row of 120, centring adds 90.
			if (grivate == 0) {
				left += avail - size[0];
			} else if (grivate == 2) {
				left += (avail - size[0]) / 2;
			}
			for (View child : mLines.get(i)) {
				MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
				int cl = left + lp.leftMargin;
				int ct = top + lp.topMargin;
				child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
				left += lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin + (int) horizontal_Space;
			}
			// Each row moves down by its tallest child plus the vertical space.
			top += size[1] + (int) vertical_Space;
		}
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new MarginLayoutParams(getContext(), attrs);
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected LayoutParams generateLayoutParams(LayoutParams p) {
		return new MarginLayoutParams(p);
	}

	@Override
	protected boolean checkLayoutParams(LayoutParams p) {
		// Params that fail this check are converted through generateLayoutParams(LayoutParams), so
		// the MarginLayoutParams casts in measure and layout hold.
		return p instanceof MarginLayoutParams;
	}
}
