/*
 * Drives the launcher tab activity under Robolectric. setUp resets the static flags and the
 * passport, then builds the activity, and tab() returns the child activity the ActivityGroup
 * currently shows. One test clicks each tab in turn and checks its layout and what it starts. The
 * other sends the back key twice and checks the toast, the finishing tab and the killed process.
 */
package com.torvefen.qiqicai.ui;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.view.KeyEvent;

import com.torvefen.qiqicai.QiQiApp;
import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.TestBackend;
import com.torvefen.qiqicai.ui.award.AwardActivity;
import com.torvefen.qiqicai.ui.hall.FaHongBaoActivity;
import com.torvefen.qiqicai.ui.hall.MainActivity;
import com.torvefen.qiqicai.ui.hall.ReminderActivity;
import com.torvefen.qiqicai.ui.my.MyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the four tabs open, the send tab as the user opens it, and the back key on a tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabActivityTest {

	private MainTabActivity main;

	@Before
	public void setUp() {
		// The returned server is unused; the call only makes sure the test backend exists before
		// the activity loads anything.
		TestBackend.get();
		// These statics survive across tests in the same JVM, so each one is reset before the
		// activity is built.
		QiQiApp.setPassport(null);
		QiQiApp.pushFlag = 0;
		MainTabActivity.fa_lottery = 0;
		FaHongBaoActivity.showDiag = 0;
		main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
	}

	private Activity tab() {
		return ((ActivityGroup) main).getCurrentActivity();
	}

	@Test
	public void theFourTabsOpen() {
		assertTrue(tab() instanceof MainActivity);
		assertNotNull(tab().findViewById(R.id.main_company_listview));

		main.getTabWidget().getChildTabViewAt(1).performClick();
		assertTrue(tab() instanceof AwardActivity);
		assertNotNull(tab().findViewById(R.id.award_banner));

		main.getTabWidget().getChildTabViewAt(2).performClick();
		assertTrue(tab() instanceof FaHongBaoActivity);
		assertNotNull(tab().findViewById(R.id.bizhong_btn_layout));
		// LastTabIndex equals 1, the award tab that was current before the send tab was clicked.
		assertEquals(1, MainTabActivity.LastTabIndex);
		// Opening the send tab also starts ReminderActivity, which the shadow application records
		// as the next started activity.
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ReminderActivity.class.getName(), next.getComponent().getClassName());

		main.getTabWidget().getChildTabViewAt(3).performClick();
		assertTrue(tab() instanceof MyActivity);
		assertNotNull(tab().findViewById(R.id.my_settings));
	}

	@Test
	public void backOnATabAsksOnceThenQuits() {
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		main.dispatchKeyEvent(back);
		// The first back only shows this toast: the tab keeps running and the process stays alive.
		assertEquals("再按一次退出\"开心彩红\"", ShadowToast.getTextOfLatestToast());
		assertFalse(tab().isFinishing());
		assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));

		// The second back comes with no time advanced since the first. It finishes the tab and
		// kills the process, which Robolectric records rather than performs.
		main.dispatchKeyEvent(back);
		assertTrue(tab().isFinishing());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
