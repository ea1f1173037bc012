/*
 * Tests the hall (MainActivity) against the test backend. hall() starts the app through Screens
 * and returns once the company list has an adapter, which is taken as the index answer having been
 * applied. Each test starts signed out with the backend clock reset. The hour-slot test fixes the
 * clock at half past the hour, so the slots for the previous, current and next hour are ended,
 * open and not yet started. Launched screens are read from Robolectric's queue of started
 * activities.
 */
package com.torvefen.qiqicai.ui.hall;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torvefen.qiqicai.QiQiApp;
import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.TestBackend;
import com.torvefen.qiqicai.adapter.JDViewAdapter;
import com.torvefen.qiqicai.model.message.MarketPlan.EnumScheduleType;
import com.torvefen.qiqicai.model.vo.Passport;
import com.torvefen.qiqicai.server.BackendServer;
import com.torvefen.qiqicai.ui.Screens;
import com.torvefen.qiqicai.ui.my.LoginActivity;
import com.torvefen.qiqicai.ui.view.JDAdverView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Clock;
import java.time.Instant;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The hall (MainActivity), the first tab of the start screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private BackendServer server;

	@Before
	public void setUp() {
		server = TestBackend.get();
		server.clock = Clock.systemDefaultZone();
		// Signed out, the sign-in button must first lead to login.
		QiQiApp.setPassport(null);
		QiQiApp.pushFlag = 0;
	}

	@After
	public void tearDown() {
		server.clock = Clock.systemDefaultZone();
	}

	/** Starts the app and answers the hall once its index answer shows. */
	static MainActivity hall() {
		final MainActivity hall = (MainActivity) Screens.hall();
		final ListView packets = (ListView) hall.findViewById(R.id.main_company_listview);
		TestBackend.until(() -> packets.getAdapter() != null);
		return hall;
	}

	private static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void theIndexFillsTheHallAndTheSlotsShowTheirState() {
		server.hall.addBanner("春节活动", "", "http://www.lottery-app.example/spring.htm");
		server.hall.addNotice("恭喜用户138****0101抢到红包");
		server.hall.addEnterprisePlan("大厅测试企业", "大厅测试送彩票", "", "", EnumScheduleType.NORMAL, 5);
		long newUser = server.hall.setNewUserPlan("新人红包", "开心彩虹", "", EnumScheduleType.NORMAL, 100);
		Instant hour = Instant.now().truncatedTo(ChronoUnit.HOURS);
		// With the clock at :30, the three slots at the previous, current and next hour fall into
		// three different states.
		server.clock = Clock.fixed(hour.plus(30, ChronoUnit.MINUTES), ZoneId.systemDefault());
		server.hall.addHourPlan("准点企业", "准点送彩票", "", EnumScheduleType.NORMAL, 3,
				Date.from(hour.minus(1, ChronoUnit.HOURS)), Date.from(hour), Date.from(hour.plus(1, ChronoUnit.HOURS)));

		MainActivity hall = hall();
		final ListView slots = (ListView) hall.findViewById(R.id.main_time_get_redpack_listview);
		TestBackend.until(() -> slots.getChildCount() == 3);

		String shown = Screens.texts(hall.getWindow().getDecorView());
		assertTrue(shown, shown.contains("恭喜用户138****0101抢到红包"));
		assertTrue(shown, shown.contains("大厅测试企业") && shown.contains("大厅测试送彩票"));
		assertNotNull(((ViewPager) hall.findViewById(R.id.viewPager)).getAdapter());
		// The index answer stores the new-user plan's id and schedule type in static fields of
		// MainActivity.
		assertEquals(Long.valueOf(newUser), MainActivity.redPacktesForNewUser_planId);
		assertEquals("NORMAL", MainActivity.redPacktesForNewUser_scheduType);

		// Each row shows only its own state layout: row 0 item 1, row 1 item 2, row 2 item 3.
		int[] shows = { R.id.time_repack_item_1, R.id.time_repack_item_2, R.id.time_repack_item_3 };
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				assertEquals(i == j, slots.getChildAt(i).findViewById(shows[j]).getVisibility() == View.VISIBLE);
			}
		}

		// The slot that has not started opens TimeActivity, which names its start in HH点mm分 form;
		// a 15:00 slot reads "于15点00分正式开抢".
		slots.getChildAt(2).performClick();
		Intent notStarted = nextStarted();
		assertEquals(TimeActivity.class.getName(), notStarted.getComponent().getClassName());
		TimeActivity time = Robolectric.buildActivity(TimeActivity.class, notStarted).setup().get();
		assertEquals(View.VISIBLE, time.findViewById(R.id.zhundian_click_continue).getVisibility());
		String at = new SimpleDateFormat("HH点mm分").format(Date.from(hour.plus(1, ChronoUnit.HOURS)));
		assertEquals("于" + at + "正式开抢", ((TextView) time.findViewById(R.id.zhundian_click_time2)).getText().toString());

		// The ended slot shows the over view and hides the continue view.
		slots.getChildAt(0).performClick();
		Intent ended = nextStarted();
		time = Robolectric.buildActivity(TimeActivity.class, ended).setup().get();
		assertEquals(View.VISIBLE, time.findViewById(R.id.zhundian_click_over).getVisibility());
		assertEquals(View.INVISIBLE, time.findViewById(R.id.zhundian_click_continue).getVisibility());
	}

	@Test
	public void signInOnceADayAfterLoggingIn() {
		MainActivity hall = hall();
		hall.findViewById(R.id.main_qiandao).performClick();
		Intent login = nextStarted();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
		assertNotNull(screen.findViewById(R.id.login_background));

		TestBackend.login("13700010001");
		hall.findViewById(R.id.main_qiandao).performClick();
		// The toast comes after an asynchronous answer, hence the polling. The first sign-in of
		// the day credits 0.10元 and a second one is refused.
		TestBackend.until(() -> "签到成功，获得0.10元".equals(ShadowToast.getTextOfLatestToast()));
		hall.findViewById(R.id.main_qiandao).performClick();
		TestBackend.until(() -> "今天已经签到过了，明天再来吧".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** A session the server no longer holds (4054): the app drops the passport and asks the user to log in. */
	@Test
	public void signInWithAnExpiredSessionOpensLogin() {
		Passport stale = new Passport();
		// The passport carries only an enterpriseNo and no session the server holds.
		stale.setEnterpriseNo("90000001");
		QiQiApp.setPassport(stale);
		MainActivity hall = hall();

		hall.findViewById(R.id.main_qiandao).performClick();
		// Polling for a cleared passport waits until the app has handled the server's answer.
		TestBackend.until(() -> QiQiApp.getPassport() == null);
		assertEquals(hall.getString(R.string.error_session_invalidated), ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void noticesSetAgainWhileTheyScrollShowOnlyTheNewOnes() {
		JDAdverView notices = (JDAdverView) hall().findViewById(R.id.main_paomadeng_tv);
		notices.setAdapter(new JDViewAdapter(new String[] { "公告一", "公告二" }));
		notices.start();
		// The notices are caught part-way through scrolling up; setting new ones then must drop
		// the old items rather than show them beside the new.
		ShadowChoreographer.setPaused(true);
		TestBackend.until(() -> notices.getChildAt(0).getTranslationY() < 0);
		notices.setAdapter(new JDViewAdapter(new String[] { "新公告一", "新公告二" }));
		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		assertEquals("新公告一\n新公告二\n", Screens.texts(notices));
	}
}
