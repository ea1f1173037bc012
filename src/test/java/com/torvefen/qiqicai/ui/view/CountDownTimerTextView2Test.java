/*
 * Starts a 3000 ms countdown ticking every 1000 ms and checks that the text shows two seconds at
 * 1.5 s and that the listener fires exactly once by 3.5 s.
 */
package com.torvefen.qiqicai.ui.view;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CountDownTimerTextView2Test {

	@Test
	public void countsDownThenTellsListener() {
		CountDownTimerTextView2 view = new CountDownTimerTextView2(RuntimeEnvironment.getApplication());
		// An array so the lambda can change the count.
		final int[] finished = { 0 };
		view.setListener(() -> finished[0]++);

		view.startTime(3000, 1000);
		ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
		assertEquals("2秒", view.getText().toString());
		assertEquals(0, finished[0]);

		ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
		assertEquals(1, finished[0]);
	}
}
