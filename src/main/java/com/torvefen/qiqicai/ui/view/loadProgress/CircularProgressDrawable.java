/*
 * Draws an animated arc spinner without an Animator. Each draw works out the arc from the time
 * since start and, while running, schedules the next frame 16 ms later. Time is split into
 * SWEEP_DURATION halves: in even halves the arc's head grows it from 20 to 300 degrees, and in odd
 * halves its tail catches up and shrinks it back. Each grow-and-shrink pair moves to the next
 * color. Instances come only from Builder.
 */
package com.torvefen.qiqicai.ui.view.loadProgress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * 转圈的加载图：弧线一边旋转一边伸缩，每伸缩一次换一种颜色
 */
public class CircularProgressDrawable extends Drawable implements Animatable {

	private static final long FRAME_DELAY = 16;

	/**
	 * 速度为1时转一圈的时长（毫秒）
	 */
	private static final long ROTATION_DURATION = 2000;

	/**
	 * 弧线伸长或收缩一次的时长（毫秒）
	 */
	private static final long SWEEP_DURATION = 600;

	private static final float MIN_SWEEP_ANGLE = 20;

	private static final float MAX_SWEEP_ANGLE = 300;

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private final RectF mArcBounds = new RectF();

	private final int[] mColors;

	private final float mRotationSpeed;

	private final float mStrokeWidth;

	private final Interpolator mSweepInterpolator;

	private boolean mRunning;

	private long mStartTime;

	private int mAlpha = 255;

	private final Runnable mUpdater = new Runnable() {

		@Override
		public void run() {
			invalidateSelf();
		}
	};

	private CircularProgressDrawable(int[] colors, float rotationSpeed, float strokeWidth, int style,
			Interpolator sweepInterpolator) {
		mColors = colors;
		mRotationSpeed = rotationSpeed;
		mStrokeWidth = strokeWidth;
		mSweepInterpolator = sweepInterpolator;
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(strokeWidth);
		// Style 1 gives round ends; any other value gives flat ends.
		mPaint.setStrokeCap(style == 1 ? Paint.Cap.ROUND : Paint.Cap.BUTT);
		// colors must hold at least one entry: an empty array fails here, and draw also takes the
		// index modulo its length.
		mPaint.setColor(colors[0]);
	}

	@Override
	public void draw(Canvas canvas) {
		// When stopped, t is 0, so a still 20-degree arc in the first color is drawn.
		long t = mRunning ? SystemClock.uptimeMillis() - mStartTime : 0;
		long halves = t / SWEEP_DURATION;
		// Example: t = 900 ms gives halves 1 and f = 0.5 with the default interpolator. Start is
		// 162 + 0 = 162, and being odd it becomes 302 with sweep 160.
		float f = mSweepInterpolator.getInterpolation((t % SWEEP_DURATION) / (float) SWEEP_DURATION);
		float range = MAX_SWEEP_ANGLE - MIN_SWEEP_ANGLE;
		// 每伸缩一次，弧尾前进range度
		float start = t * 360f * mRotationSpeed / ROTATION_DURATION + (halves / 2) * range;
		float sweep;
		if (halves % 2 == 0) {
			sweep = MIN_SWEEP_ANGLE + range * f;
		} else {
			start += range * f;
			sweep = MAX_SWEEP_ANGLE - range * f;
		}
		// Each color lasts two halves, e.g. with 3 colors halves 0–1 use color 0, 2–3 color 1, 6–7
		// color 0 again.
		mPaint.setColor(mColors[(int) (halves / 2 % mColors.length)]);
		// setColor also replaces the paint's alpha, so the stored alpha has to be applied again
		// after it.
		mPaint.setAlpha(mAlpha);
		canvas.drawArc(mArcBounds, start, sweep, false, mPaint);
		if (mRunning) {
			// Frames go through the host's callback; each draw books the next one, and stop
			// removes the pending one.
			scheduleSelf(mUpdater, SystemClock.uptimeMillis() + FRAME_DELAY);
		}
	}

	@Override
	protected void onBoundsChange(Rect bounds) {
		super.onBoundsChange(bounds);
		// Insetting by half the stroke keeps the whole stroke inside the bounds instead of
		// clipping at the edges.
		float inset = mStrokeWidth / 2;
		mArcBounds.set(bounds.left + inset, bounds.top + inset, bounds.right - inset, bounds.bottom - inset);
	}

	@Override
	public void start() {
		// A second start while running does not reset the start time, so the animation does not
		// jump.
		if (!mRunning) {
			mRunning = true;
			mStartTime = SystemClock.uptimeMillis();
			invalidateSelf();
		}
	}

	@Override
	public void stop() {
		// Invalidating after stopping redraws the still arc at t = 0.
		mRunning = false;
		unscheduleSelf(mUpdater);
		invalidateSelf();
	}

	@Override
	public boolean isRunning() {
		return mRunning;
	}

	@Override
	public void setAlpha(int alpha) {
		mAlpha = alpha;
		mPaint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		mPaint.setColorFilter(cf);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	public static class Builder {

		private int[] mColors = { 0xff33b5e5 };

		private float mRotationSpeed = 1f;

		private float mStrokeWidth;

		private int mStyle;

		private Interpolator mSweepInterpolator = new AccelerateDecelerateInterpolator();

		public Builder(Context context) {
			// The default stroke is 4 dp in pixels for this screen's density.
			mStrokeWidth = 4 * context.getResources().getDisplayMetrics().density;
		}

		public Builder colors(int[] colors) {
			mColors = colors;
			return this;
		}

		public Builder rotationSpeed(float rotationSpeed) {
			mRotationSpeed = rotationSpeed;
			return this;
		}

		public Builder strokeWidth(float strokeWidth) {
			mStrokeWidth = strokeWidth;
			return this;
		}

		/**
		 * @param style
		 *            1 圆头，其它 平头
		 */
		public Builder style(int style) {
			mStyle = style;
			return this;
		}

		public Builder sweepInterpolator(Interpolator sweepInterpolator) {
			mSweepInterpolator = sweepInterpolator;
			return this;
		}

		public CircularProgressDrawable build() {
			return new CircularProgressDrawable(mColors, mRotationSpeed, mStrokeWidth, mStyle, mSweepInterpolator);
		}
	}
}
