/*
 * Tests the draws tab against the in-process backend, whose clock each test fixes through at();
 * tearDown returns it to the system clock. A typical test logs a member in, sends tickets on the
 * issue on sale, moves the clock to the evening and draws the issue. It then opens the tab through
 * the launcher with tab() and reads the screen with text() and balls(). These static helpers are
 * also used by the other award screen tests.
 */
package com.torvefen.qiqicai.ui.award;

import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.torvefen.qiqicai.QiQiApp;
import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.TestBackend;
import com.torvefen.qiqicai.logic.port.ClientService;
import com.torvefen.qiqicai.model.message.LotteryValidateMessage;
import com.torvefen.qiqicai.model.message.MarketPlan.EnumScheduleType;
import com.torvefen.qiqicai.model.vo.RedPacketsVo;
import com.torvefen.qiqicai.server.BackendServer;
import com.torvefen.qiqicai.server.Draws;
import com.torvefen.qiqicai.ui.MainTabActivity;
import com.torvefen.qiqicai.ui.Screens;
import com.torvefen.qiqicai.ui.hall.FaHongBaoActivity;
import com.torvefen.qiqicai.ui.my.DrawActivity;
import com.torvefen.qiqicai.ui.view.BannerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Clock;
import java.time.ZonedDateTime;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The draws tab (开奖): the last issue closed to sales, its winning numbers once drawn, and the member's tickets on it
 * with what they won; the screens it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class AwardActivityTest {

	private BackendServer server;

	@Before
	public void setUp() {
		server = TestBackend.get();
		QiQiApp.pushFlag = 0;
		// Statics left by other tests in the same JVM are cleared before any activity is built.
		MainTabActivity.fa_lottery = 0;
		FaHongBaoActivity.showDiag = 0;
	}

	@After
	public void tearDown() {
		server.clock = Clock.systemDefaultZone();
	}

	/** The stand-in's clock at this time in Beijing. Each test uses its own year, so its draws are its own. */
	public static Clock at(int year, int month, int day, int hour, int minute) {
		// For example, at(2019, 3, 5, 21, 20) is 21:20 on 2019-03-05 in Beijing, returned as a
		// fixed clock that never advances and is zoned to Beijing.
		return Clock.fixed(ZonedDateTime.of(year, month, day, hour, minute, 0, 0, Draws.BEIJING).toInstant(), Draws.BEIJING);
	}

	/** Opens the draws tab as the user does and waits for the issue it shows. */
	static AwardActivity tab() {
		// Each call builds a new launcher, so a second call loads the tab again as of the current
		// backend clock.
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		main.getTabWidget().getChildTabViewAt(1).performClick();
		// Forgets anything started while the tab opened, so Screens.started later sees only what
		// the test's own clicks start.
		Screens.clearStarted();
		AwardActivity tab = (AwardActivity) ((ActivityGroup) main).getCurrentActivity();
		// The heading is filled after the tab loads, so an empty heading means the data has not
		// arrived yet.
		TestBackend.until(() -> text(tab.findViewById(R.id.award_issu_name)).length() > 0);
		return tab;
	}

	static String text(Object view) {
		// Takes Object so findViewById results need no cast at the call; a view that is not a
		// TextView throws ClassCastException.
		return ((TextView) view).getText().toString();
	}

	/** The winning numbers the screen shows, as "01 02 03 04 05 06 07". */
	static String balls(android.app.Activity screen) {
		StringBuilder s = new StringBuilder();
		for (int id : new int[] { R.id.awards_ball_one, R.id.awards_ball_two, R.id.awards_ball_three, R.id.awards_ball_four,
				R.id.awards_ball_five, R.id.awards_ball_six, R.id.awards_ball_seven }) {
			// A space goes before every value except the first. An undrawn issue has seven empty
			// balls and yields six spaces, which callers trim.
			s.append(s.length() == 0 ? "" : " ").append(text(screen.findViewById(id)));
		}
		return s.toString();
	}

	@Test
	public void theTabShowsTheLastDrawTheMembersTicketsAndPrizeAndItsScreens() {
		server.clock = at(2019, 3, 5, 10, 0);
		TestBackend.login("15900110001");
		String issue = server.draws.onSale().name;
		// The first ticket matches reds 01-05 and the blue 07 of the draw below, while the second
		// matches nothing. The tab's prize message reflects the first.
		TestBackend.sendSelf("4", "01,02,03,04,05,09#07", "09,10,11,12,13,14#08");
		server.clock = at(2019, 3, 5, 21, 20);
		server.draws.draw(issue, "01,02,03,04,05,06#07");

		AwardActivity tab = tab();
		assertEquals("双色球第" + issue + "期结果揭晓", text(tab.findViewById(R.id.award_issu_name)));
		assertEquals("01 02 03 04 05 06 07", balls(tab));
		// Shown as 21:15 while the clock reads 21:20, so the date is the issue's draw time rather
		// than when draw() ran.
		assertEquals("开奖日期：2019-03-05 21:15:00", text(tab.findViewById(R.id.award_silver_time)));
		assertEquals(2, ((ListView) tab.findViewById(R.id.award_haoma_listview)).getAdapter().getCount());
		assertEquals("恭喜你，中奖啦！！\n奖金3000.0元", text(tab.findViewById(R.id.award_message)));

		tab.findViewById(R.id.award_message2).performClick();
		assertEquals("开心彩虹", Screens.started(DrawActivity.class).getStringExtra("wechatName"));
		tab.findViewById(R.id.award_history).performClick();
		Screens.started(AwardListActivity.class);
		tab.findViewById(R.id.my_code).performClick();
		@SuppressWarnings("unchecked")
		ArrayList<RedPacketsVo> codes = (ArrayList<RedPacketsVo>) Screens.started(MyCodeListActivity.class)
				.getSerializableExtra("codeList");
		// The code list keeps the order the tickets were sent in, so index 0 is the first one
		// sent.
		assertEquals("01,02,03,04,05,09#07", codes.get(0).getCodeText());
		tab.findViewById(R.id.zailai).performClick();
		Intent send = Screens.started(FaHongBaoActivity.class);
		assertTrue(send.getBooleanExtra("isFinish", false));
	}

	@Test
	public void anIssueClosedButNotDrawnShowsItsTicketsAwaitingTheDrawThenDrawsAtItsTime() {
		server.clock = at(2023, 3, 7, 10, 0);
		// Adds an enterprise big-bag plan. Claiming it gives the member a ticket without calling
		// sendSelf.
		long plan = server.hall.addEnterprisePlan("彩虹超市", "送你一份大礼包", null, null, EnumScheduleType.BIGBAGS, 4);
		TestBackend.login("15900110002");
		LotteryValidateMessage claim = new LotteryValidateMessage();
		claim.setPassport(QiQiApp.getPassport());
		claim.setEnterpriseNo(QiQiApp.getPassport().getEnterpriseNo());
		claim.setPlanId(plan);
		claim.setScheduleType("BIGBAGS");
		// The claim goes straight through ClientService rather than a screen. The reply carries
		// the issue name and code text that the tab must then show.
		claim = ClientService.lotteryEnterprise("https://api.example/clientrequest/process.htm", claim);

		// 20:30 is after sales closed but before the 21:15 draw time, so the tab shows the issue
		// with empty balls.
		server.clock = at(2023, 3, 7, 20, 30);
		AwardActivity tab = tab();
		assertEquals("双色球第" + claim.getIssueName() + "期结果揭晓", text(tab.findViewById(R.id.award_issu_name)));
		assertEquals("", balls(tab).trim());
		assertEquals("开奖日期：2023-03-07 21:15:00", text(tab.findViewById(R.id.award_silver_time)));
		assertEquals("孤注一掷\n不如再来一注", text(tab.findViewById(R.id.award_message)));
		View row = Screens.row(MyCodeListActivityTest.myCodes(), 0);
		assertEquals("彩虹超市", text(row.findViewById(R.id.awards_game_name)));
		// The claim rate comes from the backend, so only its shape is checked, for example
		// 领取12.50%.
		assertTrue(text(row.findViewById(R.id.awards_rate)).matches("领取\\d+\\.\\d\\d%"));
		// For example, 01,02,03,04,05,06#07 is shown as 01 02 03 04 05 06 | 07 /. Nothing follows
		// the slash because no ball is marked before a draw.
		assertEquals(claim.getCodeText().replace(",", " ").replace("#", " | ") + " /", MyCodeListActivityTest.numbers(row));

		server.clock = at(2023, 3, 7, 21, 20);
		// No draw() call here: at 21:20 the issue is drawn on its own, and a fresh tab shows seven
		// two-digit balls.
		AwardActivity drawn = tab();
		assertTrue(balls(drawn), balls(drawn).matches("(\\d\\d ){6}\\d\\d"));
		assertNotEquals("孤注一掷\n不如再来一注", text(drawn.findViewById(R.id.award_message)));
	}

	@Test
	public void aGrandPrizeIsClaimedWithItsOwnTicketsOrder() {
		server.clock = at(2012, 3, 6, 10, 0);
		TestBackend.login("15900112301");
		String issue = server.draws.onSale().name;
		// The jackpot ticket is sent second, so it is list item 1. The order id passed on must be
		// its own, not the first ticket's.
		TestBackend.sendSelf("4", "09,10,11,12,13,14#08", "01,02,03,04,05,06#07");
		server.clock = at(2012, 3, 6, 21, 20);
		server.draws.draw(issue, "01,02,03,04,05,06#07");

		AwardActivity tab = tab();
		assertEquals("恭喜你，中大奖啦！！", text(tab.findViewById(R.id.award_message)));
		// For a grand prize award_message2 opens ShenFenValActivity, while for a smaller prize it
		// opens DrawActivity.
		tab.findViewById(R.id.award_message2).performClick();
		RedPacketsVo grand = (RedPacketsVo) ((ListView) tab.findViewById(R.id.award_haoma_listview)).getAdapter().getItem(1);
		assertEquals("01,02,03,04,05,06#07", grand.getCodeText());
		assertEquals((long) grand.getOrderId(), Screens.started(ShenFenValActivity.class).getLongExtra("orderId", 0));
	}

	@Test
	public void aLaterDrawTheMemberDidNotWinShowsNoWinWhenTheTabComesBack() {
		server.clock = at(2011, 3, 1, 10, 0);
		TestBackend.login("15900112302");
		String first = server.draws.onSale().name;
		// Only the blue ball 07 matches the first draw, which the tab shows as a 5.0 prize.
		TestBackend.sendSelf("2", "11,12,13,14,15,16#07");
		server.clock = at(2011, 3, 1, 21, 20);
		server.draws.draw(first, "01,02,03,04,05,06#07");
		AwardActivity tab = tab();
		assertEquals("恭喜你，中奖啦！！\n奖金5.0元", text(tab.findViewById(R.id.award_message)));

		String next = server.draws.onSale().name;
		// No red matches and the blue 01 misses 07, so the next draw is a loss.
		TestBackend.sendSelf("2", "11,12,13,14,15,16#01");
		server.clock = at(2011, 3, 3, 21, 20);
		server.draws.draw(next, "01,02,03,04,05,06#07");
		TabHost tabs = ((TabActivity) tab.getParent()).getTabHost();
		// Switching away and back makes the tab reload. The same activity instance is kept, so the
		// test waits for its heading to name the new issue.
		tabs.setCurrentTab(0);
		tabs.setCurrentTab(1);
		TestBackend.until(() -> text(tab.findViewById(R.id.award_issu_name)).contains(next));
		assertEquals("很遗憾未中奖\n一份爱心，一份事业\n感谢您助力公益事业", text(tab.findViewById(R.id.award_message)));
	}

	@Test
	public void theBannerRefreshedOnReturningToTheTabShowsItsPictures() {
		server.hall.addBanner("开奖活动", "", "http://www.lottery-app.example/draw.htm");
		AwardActivity tab = tab();
		BannerView banner = (BannerView) tab.findViewById(R.id.award_banner);
		// One dot per banner picture, counted before the second banner exists.
		int shown = ((ViewGroup) banner.findViewById(R.id.dotLayout)).getChildCount();
		server.hall.addBanner("开奖活动2", "", "http://www.lottery-app.example/draw2.htm");
		TabActivity main = (TabActivity) tab.getParent();
		main.getTabWidget().getChildTabViewAt(0).performClick();
		main.getTabWidget().getChildTabViewAt(1).performClick();
		// One more dot shows that the refresh on returning picked up the second banner.
		TestBackend.until(() -> ((ViewGroup) banner.findViewById(R.id.dotLayout)).getChildCount() == shown + 1);
		// The refreshed content is the last child of the banner view, and its pager must already
		// have an adapter.
		ViewGroup top = (ViewGroup) banner.getChildAt(banner.getChildCount() - 1);
		assertNotNull(((ViewPager) top.findViewById(R.id.viewPager)).getAdapter());
	}
}
