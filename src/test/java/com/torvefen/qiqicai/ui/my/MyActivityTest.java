/*
 * Tests the mine tab under Robolectric. mine opens the app's hall, taps the fourth tab and answers
 * the MyActivity it shows; text and mine are also used by other tests. Backend figures are set up
 * before the tab opens, and the tests wait until its views show them. click taps a view and
 * answers the intent that tap started for the given activity, so its extras can be checked.
 */
package com.torvefen.qiqicai.ui.my;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.widget.TextView;

import com.torvefen.qiqicai.QiQiApp;
import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.TestBackend;
import com.torvefen.qiqicai.model.message.MarketPlan.EnumScheduleType;
import com.torvefen.qiqicai.server.BackendServer;
import com.torvefen.qiqicai.ui.Screens;
import com.torvefen.qiqicai.ui.base.ShowHtmlActivity;
import com.torvefen.qiqicai.ui.hall.GeRenHongBaoActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Clock;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The mine tab: logged out it offers the login, logged in it shows the member's figures and opens its screens.
 */
@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {

	private BackendServer server;

	@Before
	public void setUp() {
		server = TestBackend.get();
		QiQiApp.setPassport(null);
		// pushFlag is reset to 0 so that no push left by an earlier test is acted on when the hall
		// opens.
		QiQiApp.pushFlag = 0;
	}

	/** Opens the app and its mine tab. */
	static MyActivity mine() {
		TabActivity tabs = (TabActivity) Screens.hall().getParent();
		// Index 3 is the fourth tab. clearStarted runs after the click so that later checks see
		// only the screens the tab itself starts.
		tabs.getTabWidget().getChildTabViewAt(3).performClick();
		Screens.clearStarted();
		return (MyActivity) tabs.getCurrentActivity();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static Intent click(Activity a, int id, Class<? extends Activity> opens) {
		a.findViewById(id).performClick();
		return Screens.started(opens);
	}

	@Test
	public void showsTheMembersFiguresAndOpensItsScreens() {
		TestBackend.login("13800080501");
		// correct adds to the member's figures in hundredths: 1234 to the balance, shown as
		// ¥12.34元, and 500 with true to the drawable sum, shown as ¥5.00元.
		server.accounts.correct("13800080501", 1234, false);
		server.accounts.correct("13800080501", 500, true);
		MyActivity mine = mine();
		TestBackend.until(() -> text(mine, R.id.my_balance).equals("¥12.34元"));
		// The mobile is shown with only its first three and last four digits.
		assertEquals("138****0501", text(mine, R.id.my_login));
		assertEquals("¥5.00元", text(mine, R.id.my_draw_money));
		assertEquals("0个", text(mine, R.id.my_cur_hongbao));

		click(mine, R.id.cover_user_photo, PersonActivity.class);
		click(mine, R.id.my_click_1, MyRedpackActivity.class);
		click(mine, R.id.my_click_2, AccountHisActivity.class);
		assertEquals("帮助中心", click(mine, R.id.my_click_3, ShowHtmlActivity.class).getStringExtra("titleName"));
		assertEquals("兑奖规则", click(mine, R.id.my_click_4, ShowHtmlActivity.class).getStringExtra("titleName"));
		click(mine, R.id.my_settings, SettingsActivity.class);
		Intent draw = click(mine, R.id.my_draw_btn, DrawActivity.class);
		assertEquals(server.myCenter.wechatAccount, draw.getStringExtra("wechatName"));
		assertEquals(server.myCenter.drawSuccessDesc, draw.getStringExtra("tip"));
	}

	@Test
	public void countsThePacketsReceivedTodayAndInAll() {
		// The backend clock is moved back one day for the first grab, so of the two packets
		// grabbed the total reads 2 and today's count reads 1.
		server.clock = Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(-1));
		long cash = GeRenHongBaoActivityTest.send("13800080511", GeRenHongBaoActivityTest.plan("CASH", "1", 1, null, null));
		TestBackend.login("13800080503");
		assertEquals("0000", GeRenHongBaoActivityTest.grab(cash, null).getCode());
		// The clock is restored before the second plan is added, so that grab falls on today.
		server.clock = Clock.systemDefaultZone();
		long hall = server.hall.addEnterprisePlan("彩虹超市", "送你一注双色球", null, null, EnumScheduleType.NORMAL, 5);
		assertEquals("0000", GeRenHongBaoActivityTest.grab(hall, null).getCode());
		MyActivity mine = mine();
		TestBackend.until(() -> text(mine, R.id.my_hongbao_total).equals("获得红包总数:2个"));
		assertEquals("1个", text(mine, R.id.my_cur_hongbao));
	}

	@Test
	public void loggedOutItOffersTheLogin() {
		MyActivity mine = mine();
		assertEquals("立即登录", text(mine, R.id.my_login));
		assertEquals("一一", text(mine, R.id.my_balance));
		// Logged out, the login row, the second item and the draw button each start LoginActivity;
		// the second item also toasts a request to log in first.
		click(mine, R.id.my_login, LoginActivity.class);
		click(mine, R.id.my_click_2, LoginActivity.class);
		assertEquals("请先登录!", ShadowToast.getTextOfLatestToast());
		click(mine, R.id.my_draw_btn, LoginActivity.class);
	}

	@Test
	public void aSessionTheServerDroppedAsksForTheLoginAgain() {
		TestBackend.login("13800080502");
		// Once the backend drops the session, opening the tab starts LoginActivity, clears the
		// passport and toasts that the login has expired.
		server.accounts.endSession("13800080502");
		mine();
		Screens.started(LoginActivity.class);
		assertNull(QiQiApp.getPassport());
		assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
	}
}
