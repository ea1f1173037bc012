/*
 * Checks that a pending push whose action is 邀请奖励 makes the main tab screen start
 * MyYaoQingActivity, and that this screen shows its title and closes from its back button.
 */
package com.torvefen.qiqicai.ui.my;

import com.torvefen.qiqicai.QiQiApp;
import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.TestBackend;
import com.torvefen.qiqicai.ui.MainTabActivity;
import com.torvefen.qiqicai.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 我的邀请, opened by a push of type 邀请奖励.
 */
@RunWith(RobolectricTestRunner.class)
public class MyYaoQingActivityTest {

	@Test
	public void theInvitationPushOpensIt() {
		TestBackend.get();
		// Both push fields are static and are set before the main tab screen is built, so it finds
		// them when it starts.
		QiQiApp.pushFlag = 1;
		QiQiApp.pushAction = "邀请奖励";
		Robolectric.buildActivity(MainTabActivity.class).setup();
		MyYaoQingActivity invitations = Robolectric.buildActivity(MyYaoQingActivity.class,
				Screens.started(MyYaoQingActivity.class)).setup().get();
		assertEquals("我的邀请", MyActivityTest.text(invitations, R.id.title_name));
		invitations.findViewById(R.id.title_back).performClick();
		assertTrue(invitations.isFinishing());
	}
}
