/*
 * Robolectric tests of the received-ticket detail screen. Packets are sent and grabbed through
 * helpers of the personal packet test. The screen is then opened either from the my-packets list
 * or from an intent carrying the plan, order and schedule type, as the list gives them. Checks
 * cover the type, issue, plan id and state, the codes against the winning code, and the prize
 * message. They also cover the buttons to send again, to see the sender's packet, to claim a grand
 * prize, and, for a failed ticket, to return to the main tab with a refund in the account.
 */
package com.torvefen.qiqicai.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torvefen.qiqicai.QiQiApp;
import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.TestBackend;
import com.torvefen.qiqicai.logic.port.ClientService;
import com.torvefen.qiqicai.model.message.DrawRedPacketMessage;
import com.torvefen.qiqicai.model.vo.RedPacketsVo;
import com.torvefen.qiqicai.server.BackendServer;
import com.torvefen.qiqicai.ui.MainTabActivity;
import com.torvefen.qiqicai.ui.Screens;
import com.torvefen.qiqicai.ui.award.ShenFenValActivity;
import com.torvefen.qiqicai.ui.hall.FaHongBaoActivity;
import com.torvefen.qiqicai.ui.hall.GeRenHongBaoActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Clock;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A ticket received (红包详情): its codes against its issue's winning code, its state and prize, and its buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class GetRedHistoryActivityTest {

	private BackendServer server;

	@Before
	public void setUp() {
		server = TestBackend.get();
		// pushFlag is static app state, so it is reset for each test.
		QiQiApp.pushFlag = 0;
		Screens.clearStarted();
	}

	@After
	public void tearDown() {
		// Some tests move the server clock, so it is restored to real time for the tests that
		// follow.
		server.clock = Clock.systemDefaultZone();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Opens the ticket's page with the extras the received list gives it. */
	private static GetRedHistoryActivity open(Intent intent) {
		GetRedHistoryActivity page = Robolectric.buildActivity(GetRedHistoryActivity.class, intent).setup().get();
		// Details load asynchronously; a non-empty state text marks the load as done.
		TestBackend.until(() -> text(page, R.id.get_red_red_state).length() > 0);
		return page;
	}

	private static GetRedHistoryActivity open(RedPacketsVo row) {
		return open(new Intent().putExtra("planId", row.getPlanId()).putExtra("orderId", row.getOrderId())
				.putExtra("scheduleType", row.getScheduleType()));
	}

	@Test
	public void aReceivedTicketShowsItsCodesAndStateAndOpensTheSendTabAndTheSendersPacket() {
		long plan = GeRenHongBaoActivityTest.send("13600100701",
				GeRenHongBaoActivityTest.plan("NORMAL", "2", 1, "送你一注", null));
		String sender = QiQiApp.getPassport().getNickName();
		TestBackend.login("13600100702");
		// The second account grabs the packet; its code text holds the ticket's numbers.
		String code = GeRenHongBaoActivityTest.grab(plan, null).getCodeText();
		MyRedpackActivity mine = Robolectric.buildActivity(MyRedpackActivity.class).setup().get();
		ListView list = (ListView) mine.findViewById(R.id.my_redpack_lv);
		TestBackend.until(() -> list.getAdapter() != null);
		// Row 0 is the only packet this account has received.
		list.performItemClick(Screens.row(list, 0), 0, 0);

		GetRedHistoryActivity page = open(Screens.started(GetRedHistoryActivity.class));
		assertEquals("红包类型：普通红包", text(page, R.id.get_red_red_type));
		assertEquals("红包信息：第" + server.draws.onSale().name + "期", text(page, R.id.get_red_red_issue));
		assertEquals("红包编号：" + plan, text(page, R.id.get_red_red_planid));
		assertEquals("红包状态：待揭晓", text(page, R.id.get_red_red_state));
		assertEquals("100%", text(page, R.id.red_history_rate));
		assertEquals("孤注一掷\n不如再来一注", text(page, R.id.award_message));
		// The code text separates numbers with ',' and one group from the next with '#'. Replacing
		// '#' with ',' gives one list, which must match the result list row by row.
		assertArrayEquals(code.replace('#', ',').split(","),
				Screens.texts(page.findViewById(R.id.lottery_result_listview)).split("\n"));
		// Before the draw there is no winning code to list.
		assertNull(((ListView) page.findViewById(R.id.lottery_result_listview2)).getAdapter());

		page.findViewById(R.id.zailai).performClick();
		assertTrue(Screens.started(FaHongBaoActivity.class).getBooleanExtra("isFinish", false));
		page.findViewById(R.id.qitaren).performClick();
		Intent others = Screens.started(WinDetailsActivity.class);
		assertEquals(plan, others.getLongExtra("planId", 0));
		assertTrue(others.getBooleanExtra("isNoSend", false));
		assertEquals(sender, others.getStringExtra("enterpriseName"));
	}

	@Test
	public void theSendersPacketOpensBeforeTheDetailArrives() {
		TestBackend.login("13600100703");
		// The detail request cannot be answered while the packets lock is held, so the click
		// happens before any detail has loaded; the planId extra alone must be enough to open the
		// sender's packet.
		synchronized (server.packets) { // the stand-in answers the detail only after this block
			GetRedHistoryActivity page = Robolectric.buildActivity(GetRedHistoryActivity.class,
					new Intent().putExtra("planId", 5L).putExtra("orderId", 6L)).setup().get();
			page.findViewById(R.id.qitaren).performClick();
		}
		assertEquals(5L, Screens.started(WinDetailsActivity.class).getLongExtra("planId", 0));
	}

	@Test
	public void drawnTicketsShowAPrizeALossAGrandPrizeToClaimAndAFailedTicketTheAccount() {
		String won = "01,02,03,10,11,12#07";
		String lost = "20,21,22,23,24,25#08";
		String grand = "01,02,03,04,05,06#07";
		String failed = "26,27,28,29,30,31#09";
		// The four tickets are sent with the server clock 400 days back, and the clock is restored
		// before the draw.
		server.clock = Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(-400));
		TestBackend.login("13600100801");
		String issue = TestBackend.sendSelf("8", won, lost, grand, failed).getIssueName();
		DrawRedPacketMessage request = new DrawRedPacketMessage();
		request.setEnterpriseNo(Long.valueOf(QiQiApp.getPassport().getEnterpriseNo()));
		Map<String, RedPacketsVo> rows = new HashMap<String, RedPacketsVo>();
		// Rows are keyed by code text so each of the four tickets can be found.
		for (RedPacketsVo row : ClientService.myDrawRedPacket(GeRenHongBaoActivityTest.URL, request).getRedPacketList()) {
			rows.put(row.getCodeText(), row);
		}
		server.packets.ticketFailed(rows.get(failed).getOrderId());
		server.clock = Clock.systemDefaultZone();
		// Drawing with the grand code: grand matches every number, won shares 01, 02, 03 and 07,
		// and lost shares none.
		server.draws.draw(issue, grand);

		GetRedHistoryActivity prize = open(rows.get(won));
		assertEquals("红包状态：已中奖", text(prize, R.id.get_red_red_state));
		assertEquals("恭喜你，中奖啦！！\n奖金10.0元", text(prize, R.id.award_message));
		// The winning code is shown as seven numbers, one per row.
		assertEquals("01\n02\n03\n04\n05\n06\n07\n", Screens.texts(prize.findViewById(R.id.lottery_result_listview2)));
		assertEquals(View.GONE, prize.findViewById(R.id.qitaren).getVisibility());

		GetRedHistoryActivity loss = open(rows.get(lost));
		assertEquals("红包状态：未中奖", text(loss, R.id.get_red_red_state));
		assertEquals("传递爱心", text(loss, R.id.xuanyao));

		GetRedHistoryActivity big = open(rows.get(grand));
		assertEquals("恭喜你，中大奖啦！！", text(big, R.id.award_message));
		big.findViewById(R.id.award_message2).performClick();
		// The order id is cast to long so that assertEquals compares two longs.
		assertEquals((long) rows.get(grand).getOrderId(), Screens.started(ShenFenValActivity.class).getLongExtra("orderId", 0));

		GetRedHistoryActivity refused = open(rows.get(failed));
		assertEquals("红包状态：出票失败", text(refused, R.id.get_red_red_state));
		assertEquals(refused.getString(R.string.ticket_failure), text(refused, R.id.award_message));
		refused.findViewById(R.id.xuanyao).performClick();
		Screens.started(MainTabActivity.class);
		// The failed ticket must have left a refund log of 200 fen in the account.
		assertTrue(server.accounts.byMobile("13600100801").logs.stream()
				.anyMatch(log -> "退款".equals(log.getType()) && log.getTranscountMoney() == 200));
	}
}
