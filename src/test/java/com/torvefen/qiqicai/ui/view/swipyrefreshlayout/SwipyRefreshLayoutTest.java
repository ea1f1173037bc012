package com.torvefen.qiqicai.ui.view.swipyrefreshlayout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

@RunWith(RobolectricTestRunner.class)
public class SwipyRefreshLayoutTest {

	/**
	 * The layout wraps a 50-row list, and every direction the refresh listener reports is
	 * collected in order.
	 */
	private SwipyRefreshLayout layout;
	private ListView list;
	private final List<SwipyRefreshLayoutDirection> reported = new ArrayList<SwipyRefreshLayoutDirection>();

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Fifty rows, so the list is longer than the screen and top and bottom differ.
		String[] rows = new String[50];
		Arrays.fill(rows, "row");
		list = new ListView(activity);
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows));
		layout = new SwipyRefreshLayout(activity);
		layout.addView(list);
		layout.setOnRefreshListener(reported::add);
		activity.setContentView(layout);
		// Idling lays out the views before any touch.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void pulledDownAtTopReportsTop() {
		layout.setDirection(SwipyRefreshLayoutDirection.BOTH);
		pull(20, 300);
		assertEquals(Arrays.asList(SwipyRefreshLayoutDirection.TOP), reported);
	}

	@Test
	public void pulledUpReportsBottomOnlyAtTheEndWhenAllowed() {
		layout.setDirection(SwipyRefreshLayoutDirection.BOTH);
		pull(300, 20);
		// Pulling up at the top reports nothing.
		assertEquals(0, reported.size());

		// Selecting the last row scrolls the list to its end.
		list.setSelection(49);
		shadowOf(Looper.getMainLooper()).idle();

		// With TOP only, a pull up at the end is still ignored.
		layout.setDirection(SwipyRefreshLayoutDirection.TOP);
		pull(300, 20);
		assertEquals(0, reported.size());

		layout.setDirection(SwipyRefreshLayoutDirection.BOTH);
		pull(300, 20);
		assertEquals(Arrays.asList(SwipyRefreshLayoutDirection.BOTTOM), reported);
	}

	/**
	 * Sends a down at x 100, ten evenly spaced moves 10 ms apart, and an up at 110 ms; from 20 to
	 * 300 each step moves 28 px. Idling afterwards runs the layout's posted refresh work.
	 */
	private void pull(float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		for (int i = 1; i <= 10; i++) {
			float y = fromY + (toY - fromY) * i / 10;
			layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 100, toY, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
