/*
 * Robolectric test of the rankings screen, run against the in-process test backend. Four members
 * send packets to themselves, and the issue they bought is drawn. A push with action 土豪榜 then
 * makes the main tab open the rankings. The screen shows senders by amount paid, then holders by
 * winning packets after a type switch, then the rules screen. The backend clock is pinned so the
 * sales and the draw fall in one issue, and tearDown restores the system clock and clears the push
 * flag for the next test.
 */
package com.torvefen.qiqicai.ui.award;

import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torvefen.qiqicai.QiQiApp;
import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.TestBackend;
import com.torvefen.qiqicai.server.BackendServer;
import com.torvefen.qiqicai.ui.MainTabActivity;
import com.torvefen.qiqicai.ui.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Clock;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The rankings (PaiHActivity), opened by the push 土豪榜: the members who paid the most for the packets they sent, and
 * those who hold the most winning packets; the rules page.
 */
@RunWith(RobolectricTestRunner.class)
public class PaiHActivityTest {

	/**
	 * Shared test backend; this test moves its clock and draws issues on it.
	 */
	private BackendServer server;

	@Before
	public void setUp() {
		server = TestBackend.get();
	}

	@After
	public void tearDown() {
		server.clock = Clock.systemDefaultZone();
		QiQiApp.pushFlag = 0;
	}

	/** Row i of the ranking as the list shows it: name and figure. */
	private static String row(ListView list, int i) {
		// Joins the name and figure texts with one space, the form the assertions use, e.g.
		// "159****0051 256256.0元".
		View row = Screens.row(list, i);
		return AwardActivityTest.text(row.findViewById(R.id.paih_item_name)) + " "
				+ AwardActivityTest.text(row.findViewById(R.id.paih_item_money));
	}

	@Test
	public void theRankingsShowTheBiggestSendersAndTheLuckiestHoldersAndTheirRules() {
		server.clock = AwardActivityTest.at(2025, 3, 4, 10, 0);
		TestBackend.login("15900110051");
		// This member pays the largest amount, so it is expected first in the sender ranking, with
		// the second member below it.
		TestBackend.sendSelf("256256", "17,18,19,20,21,22,23,24,25,26,27,28,29,30,31,32#01,02,03,04,05,06,07,08,09,10,11,12,13,14,15,16");
		TestBackend.login("15900110052");
		TestBackend.sendSelf("128128", "17,18,19,20,21,22,23,24,25,26,27,28,29,30,31,32#01,02,03,04,05,06,07,08");
		// Each pair is a member and a ticket count. Each ticket costs 2, so 10 tickets are sent
		// for "20" and 8 for "16". All tickets share the drawn blue number, and the holder ranking
		// is expected to show exactly these counts, 10个 and 8个.
		for (String[] member : new String[][] { { "15900110053", "10" }, { "15900110054", "8" } }) {
			TestBackend.login(member[0]);
			String[] tickets = new String[Integer.parseInt(member[1])];
			Arrays.fill(tickets, "20,21,22,23,24,25#07");
			TestBackend.sendSelf(String.valueOf(2 * tickets.length), tickets);
		}
		// The issue name is read while the clock is still at 10:00, before it moves to the evening
		// draw time.
		String issue = server.draws.onSale().name;
		server.clock = AwardActivityTest.at(2025, 3, 4, 21, 20);
		server.draws.draw(issue, "01,02,03,04,05,06#07");

		// With the flag and action set, the main tab built next starts PaiHActivity, and
		// Screens.started hands back that intent.
		QiQiApp.pushFlag = 1;
		QiQiApp.pushAction = "土豪榜";
		Robolectric.buildActivity(MainTabActivity.class).setup();
		PaiHActivity ranks = Robolectric.buildActivity(PaiHActivity.class, Screens.started(PaiHActivity.class)).setup().get();
		ListView list = (ListView) ranks.findViewById(R.id.pai_lv);
		// The adapter is set only once the backend has answered, so the test polls until it
		// appears.
		TestBackend.until(() -> list.getAdapter() != null);
		assertEquals("159****0051 256256.0元", row(list, 0));
		assertEquals("159****0052 128128.0元", row(list, 1));
		assertEquals(View.VISIBLE, Screens.row(list, 0).findViewById(R.id.main_tuhao_item_logo).getVisibility());

		// The type switch installs a new adapter, so waiting for an adapter object other than this
		// one marks the holder ranking as loaded.
		ListAdapter rich = list.getAdapter();
		ranks.findViewById(R.id.redpage_type_lottery).performClick();
		TestBackend.until(() -> list.getAdapter() != rich);
		assertEquals("159****0053 10个", row(list, 0));
		assertEquals("159****0054 8个", row(list, 1));

		ranks.findViewById(R.id.main_qiandao).performClick();
		PaiHShuomActivity rules = Robolectric.buildActivity(PaiHShuomActivity.class,
				Screens.started(PaiHShuomActivity.class)).setup().get();
		Spanned medals = (Spanned) ((TextView) rules.findViewById(R.id.tv_shuom_1)).getText();
		// The first rules paragraph carries three images, one per medal for the top three.
		assertEquals(3, medals.getSpans(0, medals.length(), ImageSpan.class).length);
		assertTrue(medals.toString().startsWith("2.进入土豪榜的用户，前三名将分别获得金牌"));
		// The back buttons on both the rules and the rankings screen finish their activity.
		rules.findViewById(R.id.back).performClick();
		assertTrue(rules.isFinishing());
		ranks.findViewById(R.id.title_back).performClick();
		assertTrue(ranks.isFinishing());
	}
}
