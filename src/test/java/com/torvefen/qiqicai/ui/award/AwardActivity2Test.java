/*
 * Sends one ticket on the issue on sale on a Tuesday morning, then moves the backend clock to
 * Thursday evening and draws that issue. The test opens the history, taps row 1 and builds the
 * AwardActivity2 the tap started. It then checks the heading, the balls, the single ticket and the
 * no-win message, and that main_message closes the screen. tearDown puts the backend back on the
 * system clock so later tests see real time.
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
 * A past draw (AwardActivity2), chosen in the history: that issue's numbers and the member's tickets on it.
 */
@RunWith(RobolectricTestRunner.class)
public class AwardActivity2Test {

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

	@Test
	public void aDrawChosenInTheHistoryShowsThatIssueAndTheMembersTickets() {
		server.clock = AwardActivityTest.at(2021, 3, 2, 10, 0);
		TestBackend.login("15900110021");
		// The issue name is read while the clock is on Tuesday morning, so the ticket sent next
		// goes on this issue.
		String tuesday = server.draws.onSale().name;
		// The ticket's reds 11-16 miss every drawn red, and its blue 01 misses the drawn 07.
		TestBackend.sendSelf("2", "11,12,13,14,15,16#01");
		server.clock = AwardActivityTest.at(2021, 3, 4, 21, 20);
		server.draws.draw(tuesday, "01,02,03,04,05,06#07");

		AwardListActivity history = Robolectric.buildActivity(AwardListActivity.class).setup().get();
		ListView list = (ListView) history.findViewById(R.id.awards_list_listview);
		TestBackend.until(() -> list.getAdapter() != null);
		// Tapping a history row must finish the history screen once it has started the draw
		// screen.
		list.performItemClick(Screens.row(list, 1), 1, 1);
		assertTrue(history.isFinishing());
		// Robolectric only records started intents, so the screen is built from the intent the tap
		// produced.
		AwardActivity2 draw = Robolectric.buildActivity(AwardActivity2.class, Screens.started(AwardActivity2.class))
				.setup().get();
		TestBackend.until(() -> AwardActivityTest.text(draw.findViewById(R.id.award_issu_name)).length() > 0);
		assertEquals("双色球第" + tuesday + "期结果揭晓", AwardActivityTest.text(draw.findViewById(R.id.award_issu_name)));
		// The order is six reds followed by the blue ball, as balls() joins them.
		assertEquals("01 02 03 04 05 06 07", AwardActivityTest.balls(draw));
		assertEquals(1, ((ListView) draw.findViewById(R.id.award_haoma_listview)).getAdapter().getCount());
		assertEquals("很遗憾未中奖\n一份爱心，一份事业\n感谢您助力公益事业",
				AwardActivityTest.text(draw.findViewById(R.id.award_message)));

		draw.findViewById(R.id.main_message).performClick();
		assertTrue(draw.isFinishing());
	}
}
