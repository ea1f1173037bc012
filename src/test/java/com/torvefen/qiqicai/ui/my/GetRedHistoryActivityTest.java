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
import com.torvefen.qiqicai.model.message.MarketPlanMessage;
import com.torvefen.qiqicai.model.vo.AccountLogVo;
import com.torvefen.qiqicai.model.vo.RedPacketsVo;
import com.torvefen.qiqicai.server.BackendServer;
import com.torvefen.qiqicai.server.Drawn;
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
		QiQiApp.pushFlag = 0;
		Screens.clearStarted();
	}

	@After
	public void tearDown() {
		server.clock = Clock.systemDefaultZone();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Opens the ticket's page with the extras the received list gives it. */
	private static GetRedHistoryActivity open(Intent intent) {
		GetRedHistoryActivity page = Robolectric.buildActivity(GetRedHistoryActivity.class, intent).setup().get();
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
		String code = GeRenHongBaoActivityTest.grab(plan, null).getCodeText();
		MyRedpackActivity mine = Robolectric.buildActivity(MyRedpackActivity.class).setup().get();
		ListView list = (ListView) mine.findViewById(R.id.my_redpack_lv);
		TestBackend.until(() -> list.getAdapter() != null);
		list.performItemClick(Screens.row(list, 0), 0, 0);

		GetRedHistoryActivity page = open(Screens.started(GetRedHistoryActivity.class));
		assertEquals("红包类型：普通红包", text(page, R.id.get_red_red_type));
		assertEquals("红包信息：第" + server.draws.onSale().name + "期", text(page, R.id.get_red_red_issue));
		assertEquals("红包编号：" + plan, text(page, R.id.get_red_red_planid));
		assertEquals("红包状态：待揭晓", text(page, R.id.get_red_red_state));
		assertEquals("100%", text(page, R.id.red_history_rate));
		assertEquals("孤注一掷\n不如再来一注", text(page, R.id.award_message));
		assertArrayEquals(code.replace('#', ',').split(","),
				Screens.texts(page.findViewById(R.id.lottery_result_listview)).split("\n"));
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
	public void drawnTicketsShowAPrizeALossAGrandPrizeToClaimAndAFailedTicketTheAccount() {
		server.clock = Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(-400));
		MarketPlanMessage self = GeRenHongBaoActivityTest.plan("NORMAL", "8", 1, null, null);
		self.setOwnerType("SELF");
		GeRenHongBaoActivityTest.send("13600100801", self);
		server.clock = Clock.systemDefaultZone();
		DrawRedPacketMessage request = new DrawRedPacketMessage();
		request.setEnterpriseNo(Long.valueOf(QiQiApp.getPassport().getEnterpriseNo()));
		RedPacketsVo[] rows = ClientService.myDrawRedPacket(GeRenHongBaoActivityTest.URL, request).getRedPacketList();
		Drawn.drawn(server, rows[0].getOrderId(), "01,02,03,04,05,06#07", 500);
		Drawn.drawn(server, rows[1].getOrderId(), "01,02,03,04,05,06#07", 0);
		Drawn.drawn(server, rows[2].getOrderId(), "01,02,03,04,05,06#07", 600000000);
		server.packets.ticketFailed(rows[3].getOrderId());

		GetRedHistoryActivity won = open(rows[0]);
		assertEquals("红包状态：已中奖", text(won, R.id.get_red_red_state));
		assertEquals("恭喜你，中奖啦！！\n奖金5.0元", text(won, R.id.award_message));
		assertEquals("01\n02\n03\n04\n05\n06\n07\n", Screens.texts(won.findViewById(R.id.lottery_result_listview2)));
		assertEquals(View.GONE, won.findViewById(R.id.qitaren).getVisibility());

		GetRedHistoryActivity lost = open(rows[1]);
		assertEquals("红包状态：未中奖", text(lost, R.id.get_red_red_state));
		assertEquals("传递爱心", text(lost, R.id.xuanyao));

		GetRedHistoryActivity grand = open(rows[2]);
		assertEquals("恭喜你，中大奖啦！！", text(grand, R.id.award_message));
		grand.findViewById(R.id.award_message2).performClick();
		assertEquals((long) rows[2].getOrderId(), Screens.started(ShenFenValActivity.class).getLongExtra("orderId", 0));

		GetRedHistoryActivity failed = open(rows[3]);
		assertEquals("红包状态：出票失败", text(failed, R.id.get_red_red_state));
		assertEquals(failed.getString(R.string.ticket_failure), text(failed, R.id.award_message));
		failed.findViewById(R.id.xuanyao).performClick();
		Screens.started(MainTabActivity.class);
		AccountLogVo refund = server.accounts.byMobile("13600100801").logs.get(0);
		assertEquals("退款", refund.getType());
		assertEquals(200, (int) refund.getTranscountMoney());
	}
}
