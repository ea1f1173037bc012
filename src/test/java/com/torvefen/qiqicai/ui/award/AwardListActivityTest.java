/*
 * Draws the Tuesday issue, opens the history from the draws tab and builds it from the intent the
 * click started. It checks the row count, the format of an older row and the newest row. After the
 * Thursday issue is drawn, it pulls the list and waits for that issue to reach the top. row()
 * flattens a row's visible texts into one line.
 */
package com.torvefen.qiqicai.ui.award;

import android.widget.ListView;

import com.torvefen.qiqicai.QiQiApp;
import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.TestBackend;
import com.torvefen.qiqicai.server.BackendServer;
import com.torvefen.qiqicai.ui.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The draw history (历史开奖): the past draws with their winning numbers, newest first; a pull refreshes it.
 */
@RunWith(RobolectricTestRunner.class)
public class AwardListActivityTest {

	private BackendServer server;

	@Before
	public void setUp() {
		server = TestBackend.get();
		QiQiApp.pushFlag = 0;
	}

	@After
	public void tearDown() {
		server.clock = Clock.systemDefaultZone();
	}

	/** Row i of the history as the list shows it: issue, date and balls. */
	private static String row(ListView list, int i) {
		// Newlines become spaces, so a row reads, for example, 第<issue>期 2020-03-03(周二) 03 08 12
		// 19 25 31 09.
		return Screens.texts(Screens.row(list, i)).replace('\n', ' ').trim();
	}

	@Test
	public void theHistoryListsThePastDrawsAndAPullShowsANewOne() {
		server.clock = AwardActivityTest.at(2020, 3, 3, 21, 20);
		// closed() is used rather than onSale(): at 21:20 on Tuesday that day's issue has closed
		// to sales.
		String tuesday = server.draws.closed().name;
		server.draws.draw(tuesday, "03,08,12,19,25,31#09");
		TestBackend.login("15900110011");
		AwardActivityTest.tab().findViewById(R.id.award_history).performClick();
		AwardListActivity history = Robolectric.buildActivity(AwardListActivity.class,
				Screens.started(AwardListActivity.class)).setup().get();
		ListView list = (ListView) history.findViewById(R.id.awards_list_listview);
		TestBackend.until(() -> list.getAdapter() != null);
		// The list holds exactly as many rows as the backend's history size.
		assertEquals(server.draws.historyCount, list.getAdapter().getCount());
		// Row 19 is an older draw the backend generated, so only its pattern is checked. It needs
		// a 2020 issue, a date falling on Tuesday, Thursday or Sunday, and seven two-digit balls.
		assertTrue(row(list, 19), row(list, 19).matches("第2020\\d{3}期 2020-\\d\\d-\\d\\d\\(周[二四日]\\)( \\d\\d){7}"));
		assertEquals("第" + tuesday + "期 2020-03-03(周二) 03 08 12 19 25 31 09", row(list, 0));

		server.clock = AwardActivityTest.at(2020, 3, 5, 21, 20);
		String thursday = server.draws.closed().name;
		server.draws.draw(thursday, "01,05,09,17,22,33#16");
		// A downward drag from y 20 to 400 over the refresh layout triggers the pull refresh.
		Screens.pull(history.findViewById(R.id.swipyrefreshlayout), 20, 400);
		// The new issue takes row 0, pushing the Tuesday draw down to row 1.
		TestBackend.until(() -> row(list, 0).startsWith("第" + thursday));
		assertEquals("第" + thursday + "期 2020-03-05(周四) 01 05 09 17 22 33 16", row(list, 0));
		assertEquals("第" + tuesday + "期 2020-03-03(周二) 03 08 12 19 25 31 09", row(list, 1));
	}
}
