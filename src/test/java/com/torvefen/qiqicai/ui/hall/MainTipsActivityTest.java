/*
 * Tests the new-user packet screen (MainTipsActivity). One test adds a banner titled 新人红包 and a
 * new-user plan, signs in, reaches the screen by tapping the hall's last banner, and claims once.
 * It then opens the screen again with the same intent, expecting the refusal toast and the screen
 * to finish. The other test points the server URL property at a port where nothing answers and
 * checks the network toast. QiQiApp.pushFlag and LoginActivity.LoginTag are statics, so they are
 * reset before each test.
 */
package com.torvefen.qiqicai.ui.hall;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.torvefen.qiqicai.QiQiApp;
import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.TestBackend;
import com.torvefen.qiqicai.model.message.MarketPlan.EnumScheduleType;
import com.torvefen.qiqicai.server.BackendServer;
import com.torvefen.qiqicai.ui.my.LoginActivity;
import com.torvefen.qiqicai.ui.view.BannerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The new-user packet, opened from the hall's banner titled 新人红包.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTipsActivityTest {

	private BackendServer server;

	@Before
	public void setUp() {
		server = TestBackend.get();
		QiQiApp.pushFlag = 0;
		LoginActivity.LoginTag = 0;
	}

	/**
	 * Shows the hall's last banner and taps it, as BannerView takes a quick touch for a click. The banner is shown
	 * again each time round, since a switch that the auto-play posted before it stopped may still run.
	 */
	private static void tapLastBanner(MainActivity hall) {
		ViewPager pager = (ViewPager) hall.findViewById(R.id.viewPager);
		((BannerView) hall.findViewById(R.id.main_cyclepager)).stopPlay();
		// The dot layout has one dot per banner, so its last index is the banner added last.
		int last = ((ViewGroup) hall.findViewById(R.id.dotLayout)).getChildCount() - 1;
		TestBackend.until(() -> {
			// The item is set again on every poll because an auto-play switch posted earlier can
			// move the pager away.
			pager.setCurrentItem(last, false);
			return shown(pager) != null;
		});
		View page = shown(pager);
		long now = SystemClock.uptimeMillis();
		// A down and an up at (10,10) 50 ms apart is short enough for BannerView to treat as a
		// click.
		page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		page.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
	}

	private static View shown(ViewPager pager) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			// The shown page is one that is laid out (width above zero) and whose left edge
			// matches the pager's scroll offset.
			if (page.getWidth() > 0 && page.getLeft() == pager.getScrollX()) {
				return page;
			}
		}
		return null;
	}

	@Test
	public void theNewUserClaimsItOnce() {
		server.hall.addBanner("新人红包", "", "");
		server.hall.setNewUserPlan("新人红包", "开心彩虹", "", EnumScheduleType.NORMAL, 100);
		TestBackend.login("13700010003");
		MainActivity hall = MainActivityTest.hall();

		tapLastBanner(hall);
		Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(MainTipsActivity.class.getName(), open.getComponent().getClassName());
		MainTipsActivity tips = Robolectric.buildActivity(MainTipsActivity.class, open).setup().get();
		tips.findViewById(R.id.kai).performClick();
		// After a granted claim, the success view shows and the unopened view is gone.
		TestBackend.until(() -> tips.findViewById(R.id.main_tips_yeah).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, tips.findViewById(R.id.main_tips_chai).getVisibility());

		// Reopening with the same intent and claiming again must be refused and make the screen
		// finish.
		MainTipsActivity again = Robolectric.buildActivity(MainTipsActivity.class, open).setup().get();
		again.findViewById(R.id.kai).performClick();
		TestBackend.until(again::isFinishing);
		assertEquals("您已经领取过该红包", ShadowToast.getTextOfLatestToast());
		assertTrue(again.findViewById(R.id.main_tips_yeah).getVisibility() != View.VISIBLE);
	}

	@Test
	public void aClaimWithNoAnswerSaysTheNetworkIsDownAndCloses() {
		TestBackend.login("13700010004");
		MainTipsActivity tips = Robolectric.buildActivity(MainTipsActivity.class).setup().get();
		// The URL is changed after the screen is built, so only the claim request goes to the port
		// where nothing answers.
		System.setProperty("qiqicai.server.url", "http://127.0.0.1:1/clientrequest/process.htm");
		tips.findViewById(R.id.kai).performClick();
		// The screen closes on the failure, so polling for isFinishing waits until the request has
		// failed.
		TestBackend.until(tips::isFinishing);
		assertEquals(tips.getString(R.string.check_network), ShadowToast.getTextOfLatestToast());
	}
}
