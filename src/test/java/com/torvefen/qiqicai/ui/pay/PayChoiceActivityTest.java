/*
 * Drives the pay screen as the user reaches it, from the send tab or a bet list, against the test
 * backend, and checks what the server bought and debited. Balance payments are checked for a
 * successful debit and for a refusal on a short balance. WeChat payments go through
 * WXPayEntryActivity, and nothing is bought until the WXAPIFactory flag makes the answer report
 * paid. Results are read from PayChoiceActivity's static planId, codeText and issueName and from
 * the backend's plans, balances and logs. setUp resets the static screen flags it depends on;
 * sendTab and pay are also used by PaySuccessActivityTest.
 */
package com.torvefen.qiqicai.ui.pay;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.torvefen.qiqicai.QiQiApp;
import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.TestBackend;
import com.torvefen.qiqicai.model.game.BetInfo;
import com.torvefen.qiqicai.model.message.MarketPlanMessage;
import com.torvefen.qiqicai.model.vo.AccountLogVo;
import com.torvefen.qiqicai.model.vo.UiPlayType;
import com.torvefen.qiqicai.server.Accounts;
import com.torvefen.qiqicai.server.BackendServer;
import com.torvefen.qiqicai.server.Packets;
import com.torvefen.qiqicai.ui.MainTabActivity;
import com.torvefen.qiqicai.ui.Screens;
import com.torvefen.qiqicai.ui.hall.FaHongBaoActivity;
import com.torvefen.qiqicai.ui.hall.GeRenHongBaoActivityTest;
import com.torvefen.qiqicai.ui.hall.LotteryResultActivity;
import com.torvefen.qiqicai.ui.my.LoginActivity;
import com.torvefen.qiqicai.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Paying for the packets: from the balance, which the server checks and debits, or by WeChat, which buys nothing
 * until WeChat answers paid; then the server buys the plan's tickets, the app keeps the account the server answers
 * after it, and the pay-success screen follows.
 */
@RunWith(RobolectricTestRunner.class)
public class PayChoiceActivityTest {

	private BackendServer server;

	@Before
	public void setUp() {
		server = TestBackend.get();
		QiQiApp.pushFlag = 0;
		MainTabActivity.fa_lottery = 0;
		FaHongBaoActivity.showDiag = 0;
		// planId is static and set only when a purchase succeeds, so it is cleared and the null
		// checks mean nothing was bought in this test.
		PayChoiceActivity.planId = null;
	}

	@After
	public void tearDown() {
		// Restores the default in which the WeChat pay answer reports unpaid.
		WXAPIFactory.payAnswersPaid = false;
	}

	/** Opens the send tab as the user does. */
	static FaHongBaoActivity sendTab() {
		// Tab 2 is the send tab; the cast relies on MainTabActivity being an ActivityGroup.
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		main.getTabWidget().getChildTabViewAt(2).performClick();
		// Cleared so the next Screens.started calls see only intents the send tab starts.
		Screens.clearStarted();
		return (FaHongBaoActivity) ((ActivityGroup) main).getCurrentActivity();
	}

	/** Opens the pay screen the send tab or the bets' list started, chooses WeChat or not, and confirms. */
	static PayChoiceActivity pay(boolean weChat) {
		// Built from the intent the previous screen started, so it carries that screen's extras.
		PayChoiceActivity pay = Robolectric.buildActivity(PayChoiceActivity.class,
				Screens.started(PayChoiceActivity.class)).setup().get();
		if (weChat) {
			// pay_choice_click_2 selects WeChat; without it the balance is used.
			pay.findViewById(R.id.pay_choice_click_2).performClick();
		}
		pay.findViewById(R.id.pay_choice_confirm).performClick();
		return pay;
	}

	private static String text(PayChoiceActivity pay, int id) {
		return ((TextView) pay.findViewById(id)).getText().toString();
	}

	/**
	 * Index 0 is the newest log, as the tests read it: in the WeChat test 1 is the top-up and 0
	 * the later debit.
	 */
	private AccountLogVo log(String mobile, int newest) {
		return server.accounts.byMobile(mobile).logs.get(newest);
	}

	@Test
	public void theBalancePaysABagForOneselfAndItsTicketIsBought() {
		TestBackend.login("13600090201");
		QiQiApp.setPassport(TestBackend.topUp("40"));
		sendTab().findViewById(R.id.fa_confirm).performClick();
		PayChoiceActivity pay = Robolectric.buildActivity(PayChoiceActivity.class,
				Screens.started(PayChoiceActivity.class)).setup().get();
		assertEquals("支付32元", text(pay, R.id.pay_choice_title));
		// Balance amounts are kept in hundredths: 40 yuan is 4000, and paying 3200 leaves the 800
		// checked below.
		assertEquals("账户余额：¥40.00元", text(pay, R.id.account));
		pay.findViewById(R.id.pay_choice_confirm).performClick();

		Screens.started(PaySuccessActivity.class);
		assertTrue(pay.isFinishing());
		// The bought code is six two-digit reds, then every blue from 01 to 16 after '#'.
		assertTrue(PayChoiceActivity.codeText.matches("\\d\\d(,\\d\\d){5}#01,02,03,04,05,06,07,08,09,10,11,12,13,14,15,16"));
		assertEquals(server.draws.onSale().name, PayChoiceActivity.issueName);
		Packets.Plan plan = server.packets.plan(PayChoiceActivity.planId);
		assertTrue(plan.forSelf);
		assertEquals("SUPERBAGS", plan.type);
		assertEquals(1, plan.tickets.size());
		Accounts.User me = server.accounts.byMobile("13600090201");
		assertEquals(800, me.balanceMoney);
		assertEquals("普通代购", log("13600090201", 0).getType());
		assertEquals(-3200, (int) log("13600090201", 0).getTranscountMoney());
		// A new pay screen without extras shows the balance the app kept from the server's answer.
		assertEquals("账户余额：¥8.00元", text(Robolectric.buildActivity(PayChoiceActivity.class).setup().get(), R.id.account));
	}

	@Test
	public void theServerBuysTheUsersOwnNumbersForSelfPickedBets() {
		TestBackend.login("13600090202");
		QiQiApp.setPassport(TestBackend.topUp("30"));
		FaHongBaoActivity send = sendTab();
		// The click is repeated until the static FaHongBaoActivity.lotteryType reads NORMAL; the
		// type is checked only after a handled click.
		TestBackend.until(() -> send.findViewById(R.id.putong_btn_layout).performClick()
				&& "NORMAL".equals(FaHongBaoActivity.lotteryType));
		// Chooses sending to oneself; the later clear keeps only intents from the bet list.
		send.findViewById(R.id.song_ziji).performClick();
		Screens.clearStarted();
		ArrayList<BetInfo> bets = new ArrayList<BetInfo>();
		// '$' separates the dan numbers from the others in this bet.
		bets.add(new BetInfo(6, 12, "01$02,03,04,05,06,07#08", "", UiPlayType.UI_SSQ_DANTUO));
		bets.add(new BetInfo(7, 14, "01,02,03,04,05,06,07#08", "", UiPlayType.UI_SSQ_SIMPLE_DOUBLE));
		LotteryResultActivity result = Robolectric.buildActivity(LotteryResultActivity.class, new Intent()
				.putExtra("gameShortName", "ssq").putExtra("betInfoList", bets)).setup().get();
		result.findViewById(R.id.lottery_result_bottom_start_confirm).performClick();
		pay(false);

		Screens.started(PaySuccessActivity.class);
		// The bets' codes are joined with ';' in list order.
		assertEquals("01$02,03,04,05,06,07#08;01,02,03,04,05,06,07#08", PayChoiceActivity.codeText);
		Packets.Plan plan = server.packets.plan(PayChoiceActivity.planId);
		assertTrue(plan.forSelf);
		assertEquals(2, plan.tickets.size());
		// 30.00 less 26.00, the sum of the BetInfo second arguments 12 and 14, leaves 400.
		assertEquals(400, server.accounts.byMobile("13600090202").balanceMoney);
	}

	@Test
	public void weChatUnpaidBuysNothingPaidTopsUpTheBalanceAndSends() {
		TestBackend.login("13600090203");
		FaHongBaoActivity send = sendTab();
		TestBackend.until(() -> send.findViewById(R.id.putong_btn_layout).performClick()
				&& "NORMAL".equals(FaHongBaoActivity.lotteryType));
		// This choice is what the plan later shows as a count of 5.
		send.findViewById(R.id.ren_btn2).performClick();
		send.findViewById(R.id.fa_confirm).performClick();
		PayChoiceActivity pay = pay(true);
		assertEquals("支付10元", text(pay, R.id.pay_choice_title));
		// The WeChat entry screen is started from the app's intent, and idling the looper delivers
		// its answer.
		Robolectric.buildActivity(WXPayEntryActivity.class, Screens.started(WXPayEntryActivity.class)).setup();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(pay.isFinishing());
		assertNull(PayChoiceActivity.planId);
		assertTrue(server.accounts.byMobile("13600090203").logs.isEmpty());

		// With the balance set to 300, the 1000 top-up followed by the 1000 debit should leave
		// 300.
		server.accounts.correct("13600090203", 300, false);
		WXAPIFactory.payAnswersPaid = true;
		pay.findViewById(R.id.pay_choice_confirm).performClick();
		Robolectric.buildActivity(WXPayEntryActivity.class, Screens.started(WXPayEntryActivity.class)).setup();
		Screens.started(PaySuccessActivity.class);
		Packets.Plan plan = server.packets.plan(PayChoiceActivity.planId);
		assertFalse(plan.forSelf);
		assertEquals("NORMAL", plan.type);
		assertEquals(5, plan.count);
		assertEquals(5, plan.tickets.size());
		assertEquals(300, server.accounts.byMobile("13600090203").balanceMoney);
		// The app's passport balance matches the server's after the answer.
		assertEquals(300L, (long) QiQiApp.getPassport().getBalanceMoney());
		assertEquals("充值", log("13600090203", 1).getType());
		assertEquals(1000, (int) log("13600090203", 1).getTranscountMoney());
		assertEquals(-1000, (int) log("13600090203", 0).getTranscountMoney());
	}

	@Test
	public void aTicketPacketsPayScreenOpensSignedOutAndAsksForTheLogin() {
		TestBackend.login("13600090205");
		MarketPlanMessage msg = GeRenHongBaoActivityTest.plan("NORMAL", "10", 5, "五注五人分", null);
		// The message carries the passport while the app itself is signed out.
		msg.setPassport(QiQiApp.getPassport());
		QiQiApp.setPassport(null);
		PayChoiceActivity pay = Robolectric.buildActivity(PayChoiceActivity.class, new Intent().putExtra("msg", msg)).setup().get();
		assertEquals("支付10.5元", text(pay, R.id.pay_choice_title));
		pay.findViewById(R.id.pay_choice_confirm).performClick();
		// Confirming while signed out opens the login screen and shows a toast instead of paying.
		Screens.started(LoginActivity.class);
		assertEquals("请先登录!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aShortBalanceIsRefusedByTheServer() {
		TestBackend.login("13600090204");
		// A 1-yuan top-up gives a balance of 100, short of the packet's price.
		QiQiApp.setPassport(TestBackend.topUp("1"));
		sendTab().findViewById(R.id.fa_confirm).performClick();
		PayChoiceActivity pay = pay(false);
		// The refusal arrives asynchronously as the message of an alert dialog, so the test polls
		// for it.
		TestBackend.until(() -> "操作失败：账户余额不足".equals(String.valueOf(ShadowAlertDialog.getLatestAlertDialog() == null
				? null : shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		assertFalse(pay.isFinishing());
		assertNull(PayChoiceActivity.planId);
		assertEquals(100, server.accounts.byMobile("13600090204").balanceMoney);
		// The top-up is the only log, so the refused payment logged nothing.
		assertEquals(1, server.accounts.byMobile("13600090204").logs.size());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
