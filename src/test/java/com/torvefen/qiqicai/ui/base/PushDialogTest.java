/*
 * Robolectric test of the push banner. The banner shows the push title and description, and a
 * click starts the main tab with the push's type. Delivered to an already running main tab, type
 * 开奖 switches to the draws tab, and type 新人紅包 makes the tab start MainTipsActivity.
 */
package com.torvefen.qiqicai.ui.base;

import android.app.ActivityGroup;
import android.content.Intent;
import android.widget.TextView;

import com.torvefen.qiqicai.QiQiApp;
import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.TestBackend;
import com.torvefen.qiqicai.ui.MainTabActivity;
import com.torvefen.qiqicai.ui.award.AwardActivity;
import com.torvefen.qiqicai.ui.hall.MainTipsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A push message's banner: it shows the message, and a click opens the app where the message's type says.
 */
@RunWith(RobolectricTestRunner.class)
public class PushDialogTest {

	@Before
	public void setUp() {
		TestBackend.get();
		// Runs logged out with no pending push, so routing depends only on the clicked push.
		QiQiApp.setPassport(null);
		QiQiApp.pushFlag = 0;
	}

	/** Shows a push with this type and clicks it; answers the intent it starts. */
	private static Intent clickPush(String type) {
		Intent push = new Intent(RuntimeEnvironment.getApplication(), PushDialog.class)
				.putExtra("title", "开奖啦").putExtra("desc", "双色球第2026140期已开奖")
				.putExtra("customContentString", "{\"type\":\"" + type + "\"}");
		PushDialog dialog = Robolectric.buildActivity(PushDialog.class, push).setup().get();
		assertEquals("开奖啦", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
		assertEquals("双色球第2026140期已开奖", ((TextView) dialog.findViewById(R.id.desc)).getText().toString());
		dialog.findViewById(R.id.push_layout_di).performClick();
		// Taking the next started intent also removes it from the queue, so later reads see only
		// newer starts.
		Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(MainTabActivity.class.getName(), open.getComponent().getClassName());
		return open;
	}

	@Test
	public void aPushOpensTheTabOrScreenItsTypeNames() {
		ActivityController<MainTabActivity> running = Robolectric.buildActivity(MainTabActivity.class).setup();

		// Delivering the click's intent to the running tab stands in for the system bringing the
		// app forward.
		running.newIntent(clickPush("开奖"));
		assertTrue(((ActivityGroup) running.get()).getCurrentActivity() instanceof AwardActivity);

		running.newIntent(clickPush("新人紅包"));
		// For this type the main tab starts another screen instead of switching tabs.
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(MainTipsActivity.class.getName(), next.getComponent().getClassName());
	}
}
