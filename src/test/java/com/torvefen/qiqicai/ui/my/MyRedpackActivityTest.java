/*
 * Tests the red-packet list. One member sends one SELF packet and fifteen cash packets; the list
 * is then read in its first view and again after the lottery button switches views, with the count
 * in desc_tv1 and the sum in desc_tv2. Rows arrive a page at a time: showing row 14 makes the list
 * fetch the next page, and the test waits for the count to grow. Every adapter check subtracts 1
 * because the adapter holds one item more than the rows.
 */
package com.torvefen.qiqicai.ui.my;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.torvefen.qiqicai.QiQiApp;
import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.TestBackend;
import com.torvefen.qiqicai.model.message.MarketPlanMessage;
import com.torvefen.qiqicai.ui.Screens;
import com.torvefen.qiqicai.ui.hall.GeRenHongBaoActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * My red packets: the tickets received and the packets sent, with their totals, page by page; a row opens its details.
 */
@RunWith(RobolectricTestRunner.class)
public class MyRedpackActivityTest {

	@Before
	public void setUp() {
		TestBackend.get();
		QiQiApp.pushFlag = 0;
		Screens.clearStarted();
	}

	private static String text(MyRedpackActivity a, int id) {
		return ((android.widget.TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void receivedAndSentPageByPageWithTotalsAndRowsOpenTheirDetails() {
		MarketPlanMessage self = GeRenHongBaoActivityTest.plan("NORMAL", "34", 1, null, null);
		self.setOwnerType("SELF");
		// The packets sent here give the sent view's total: 34 + 15 × 0.10 = 35.50元.
		long own = GeRenHongBaoActivityTest.send("13600100601", self);
		for (int i = 0; i < 15; i++) {
			GeRenHongBaoActivityTest.send("13600100601", GeRenHongBaoActivityTest.plan("CASH", "0.10", 1, "一毛", null));
		}

		MyRedpackActivity mine = Robolectric.buildActivity(MyRedpackActivity.class).setup().get();
		ListView list = (ListView) mine.findViewById(R.id.my_redpack_lv);
		TestBackend.until(() -> list.getAdapter() != null);
		// The first view counts 17 received tickets, though only the first page of 15 rows is
		// loaded.
		assertEquals("17", text(mine, R.id.desc_tv1));
		assertEquals("0.00元", text(mine, R.id.desc_tv2));
		assertEquals(15, list.getAdapter().getCount() - 1);
		// Reaching row 14 loads the next page, which brings the rows to all 17.
		Screens.row(list, 14);
		TestBackend.until(() -> list.getAdapter().getCount() - 1 == 17);
		String nick = QiQiApp.getPassport().getNickName();
		// The timestamp line is stripped so the row text compares the same whenever the test runs.
		assertEquals(nick + "\n0.00元\n待开奖\n", Screens.texts(Screens.row(list, 0))
				.replaceAll("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\n", ""));
		// The last row here is the ticket from the SELF packet; clicking it opens
		// GetRedHistoryActivity with that plan's id, NORMAL type and an order id.
		list.performItemClick(Screens.row(list, 16), 16, 0);
		Intent received = Screens.started(GetRedHistoryActivity.class);
		assertEquals(own, received.getLongExtra("planId", 0));
		assertEquals("NORMAL", received.getStringExtra("scheduleType"));
		assertTrue(received.getLongExtra("orderId", 0) > 0);

		// The lottery button switches to the sent packets: 16 of them, totalling 35.50元, again
		// with 15 on the first page.
		mine.findViewById(R.id.redpage_type_lottery).performClick();
		TestBackend.until(() -> "16".equals(text(mine, R.id.desc_tv1)));
		assertEquals("35.50元", text(mine, R.id.desc_tv2));
		TestBackend.until(() -> list.getAdapter().getCount() - 1 == 15);
		assertEquals("现金红包\n0.10元\n继续赠送\n", Screens.texts(Screens.row(list, 0))
				.replaceAll("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\n", ""));
		Screens.row(list, 14);
		TestBackend.until(() -> list.getAdapter().getCount() - 1 == 16);
		// The oldest sent row is the 34.00 NORMAL packet, taken once out of one; clicking it opens
		// WinDetailsActivity for that plan.
		View last = Screens.row(list, 15);
		assertEquals("普通红包\n34.00元\n已领取1/1\n", Screens.texts(last)
				.replaceAll("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\n", ""));
		last.performClick();
		assertEquals(own, Screens.started(WinDetailsActivity.class).getLongExtra("planId", 0));
	}
}
