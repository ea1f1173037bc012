/*
 * Tests the member red-packet page and its grab rules against the test backend. Helpers build a
 * MarketPlanMessage, send it through ClientService with the sender's balance topped up, grab it as
 * another signed-in member, and read its claims back through the detail request. Page tests build
 * GeRenHongBaoActivity with Robolectric, wait until its claim counter has text, and then tap the
 * share sheet or the 口令 field. Money and ticket tests call the service directly. The backend clock
 * is put back to the system clock in both setUp and tearDown, and the started-screen record is
 * cleared, so a fixed hour or a launched screen from one test can't decide the next one.
 */
package com.torvefen.qiqicai.ui.hall;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torvefen.qiqicai.QiQiApp;
import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.TestBackend;
import com.torvefen.qiqicai.logic.port.ClientService;
import com.torvefen.qiqicai.model.message.LotteryValidateMessage;
import com.torvefen.qiqicai.model.message.MarketPlan.EnumScheduleType;
import com.torvefen.qiqicai.model.message.MarketPlanMessage;
import com.torvefen.qiqicai.model.message.SendRedPacketDetailMessage;
import com.torvefen.qiqicai.model.vo.ActivityOrderVo;
import com.torvefen.qiqicai.server.Accounts;
import com.torvefen.qiqicai.server.BackendServer;
import com.torvefen.qiqicai.ui.Screens;
import com.torvefen.qiqicai.ui.my.LoginActivity;
import com.torvefen.qiqicai.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.time.Clock;
import java.time.Instant;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A member's packet (领红包), opened from the hall's grab click or a share: what it shows, grabbing it after a share
 * or with its 口令, and the rules of the grab: the split of its cash or tickets, once a member, none when used up.
 */
@RunWith(RobolectricTestRunner.class)
public class GeRenHongBaoActivityTest {

	/**
	 * Endpoint handed to every ClientService call in these helpers.
	 */
	public static final String URL = "https://api.example/clientrequest/process.htm";

	/**
	 * Backend shared through TestBackend.get(); tests add hall plans to it and read member
	 * accounts from it.
	 */
	private BackendServer server;

	@Before
	public void setUp() {
		server = TestBackend.get();
		// The hour-slot test fixes the clock; resetting it here keeps a fixed time from an earlier
		// test from deciding which slots are open.
		server.clock = Clock.systemDefaultZone();
		// pushFlag is a static on QiQiApp, so it is set back to 0 for each test instead of
		// carrying over.
		QiQiApp.pushFlag = 0;
		// Screens.started looks up launched screens, so intents left from earlier tests are
		// cleared before they can match.
		Screens.clearStarted();
	}

	@After
	public void tearDown() {
		server.clock = Clock.systemDefaultZone();
	}

	/** A packet's request as the pay screen sends it: CASH or NORMAL (tickets, 2 yuan each), amount and count. */
	public static MarketPlanMessage plan(String type, String yuan, int count, String message, String password) {
		MarketPlanMessage msg = new MarketPlanMessage();
		msg.setType(type);
		// The budget stays a yuan string as typed, such as "0.20"; send parses it with BigDecimal.
		msg.setBudgetMoney(yuan);
		msg.setSendNum(count);
		msg.setPlanTheme(message);
		msg.setCommandDesc(password);
		return msg;
	}

	/** The member with this mobile sends the packet, its balance topped up for it when short; answers its planId. */
	public static long send(String mobile, MarketPlanMessage msg, byte[]... photos) {
		// The sender must be signed in first, because the passport and enterpriseNo set below come
		// from QiQiApp.getPassport().
		TestBackend.login(mobile);
		BigDecimal yuan = new BigDecimal(msg.getBudgetMoney());
		// balanceMoney is in fen, so the budget is moved two places right and 10% headroom is
		// required. For "10" yuan that is 1000 fen, and any balance under 1100 triggers a top-up
		// of "20", twice the budget.
		if (TestBackend.get().accounts.byMobile(mobile).balanceMoney < yuan.movePointRight(2).longValue() * 1.1) {
			TestBackend.topUp(yuan.multiply(BigDecimal.valueOf(2)).toPlainString());
		}
		// Each photo is Base64-encoded in argument order; with no photos, sendImgs is null rather
		// than an empty array.
		String[] imgs = new String[photos.length];
		for (int i = 0; i < photos.length; i++) {
			imgs[i] = Base64.getEncoder().encodeToString(photos[i]);
		}
		msg.setSendImgs(photos.length == 0 ? null : imgs);
		msg.setEnterpriseNo(Long.valueOf(QiQiApp.getPassport().getEnterpriseNo()));
		msg.setPassport(QiQiApp.getPassport());
		// The returned planId is the key that grab, open and detail all take.
		return ClientService.sendHongbao(URL, msg).getPlanId();
	}

	/** The signed-in member grabs the packet as the app's Lottery request does. */
	public static LotteryValidateMessage grab(long planId, String password) {
		LotteryValidateMessage msg = new LotteryValidateMessage();
		msg.setPassport(QiQiApp.getPassport());
		msg.setEnterpriseNo(QiQiApp.getPassport().getEnterpriseNo());
		msg.setPlanId(planId);
		// The password is null for packets without a 口令; tests treat code "0000" in the answer as
		// a granted claim.
		msg.setCommandDesc(password);
		return ClientService.lottery(URL, msg);
	}

	/** Opens the packet's page as its callers do (extra planID) and waits for it to show. */
	static GeRenHongBaoActivity open(Intent intent) {
		// setup() runs the page through create, start and resume, but its data arrives
		// asynchronously, so this polls until the claim counter (login_third_party_tv) is no
		// longer empty.
		GeRenHongBaoActivity packet = Robolectric.buildActivity(GeRenHongBaoActivity.class, intent).setup().get();
		TestBackend.until(() -> text(packet, R.id.login_third_party_tv).length() > 0);
		return packet;
	}

	static GeRenHongBaoActivity open(long planId) {
		// The planID extra is carried as a String, not a long.
		return open(new Intent().putExtra("planID", String.valueOf(planId)));
	}

	static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Taps an item of the share sheet the page shows. */
	static void share(GeRenHongBaoActivity packet, int item) {
		packet.findViewById(R.id.geren_hongbao_btn).performClick();
		// The button opens a popup share sheet; the item is looked up in that popup's content
		// view, and idling the main looper then runs whatever the click posted.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static byte[] png(int width, int height) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A blank RGB image of the given size, encoded as PNG, gives the packet real image bytes
		// to upload.
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
		return out.toByteArray();
	}

	@Test
	public void theHallsGrabOpensItsPacketAndAWeChatShareGrabsATicket() {
		// The clock is fixed at half past the current hour, so a slot starting on the hour is
		// open. Two NORMAL tickets at 2 yuan each give the "4.00元" heading checked below.
		Instant hour = Instant.now().truncatedTo(ChronoUnit.HOURS);
		server.clock = Clock.fixed(hour.plus(30, ChronoUnit.MINUTES), ZoneId.systemDefault());
		long plan = server.hall.addHourPlan("准点抢票商家", "分享就能抢彩票", "", EnumScheduleType.NORMAL, 2, Date.from(hour));
		TestBackend.login("13600100101");
		MainActivity hall = MainActivityTest.hall();
		ListView slots = (ListView) hall.findViewById(R.id.main_time_get_redpack_listview);
		TestBackend.until(() -> slots.getChildCount() == 1);
		// Clicking the single slot row should launch the packet page with that plan's id.
		slots.getChildAt(0).performClick();

		Intent opened = Screens.started(GeRenHongBaoActivity.class);
		assertEquals(String.valueOf(plan), opened.getStringExtra("planID"));
		GeRenHongBaoActivity packet = open(opened);
		assertEquals("准点抢票商家\n送出4.00元分享红包", text(packet, R.id.gerenhongbao_tv));
		assertEquals("分享就能抢彩票", text(packet, R.id.geren_desc));
		assertEquals("该红包已领取0/2", text(packet, R.id.login_third_party_tv));
		// Without a password, the 口令 input stays hidden.
		assertEquals(View.GONE, packet.findViewById(R.id.geren_kouling_layout).getVisibility());

		share(packet, R.id.tg_fx_wx_layout);
		// Building WXEntryActivity from the intent the share started completes the share; the grab
		// follows and opens FenXiangLingActivity.
		Robolectric.buildActivity(WXEntryActivity.class, Screens.started(WXEntryActivity.class)).setup();
		Intent won = Screens.started(FenXiangLingActivity.class);
		assertEquals(1, won.getIntExtra("type", 0));
		// Type 1 is a ticket result. Its code has six two-digit numbers joined by commas, then '#'
		// and one more two-digit number, the same shape as the bets picked on the choice screen.
		assertTrue(won.getStringExtra("code"), won.getStringExtra("code").matches("\\d\\d(,\\d\\d){5}#\\d\\d"));
	}

	@Test
	public void aShareWhileSignedOutAsksForTheLoginInsteadOfGrabbing() {
		long plan = send("13600100501", plan("CASH", "1", 2, "分享领现金", null));
		// Clearing the passport after sending signs everyone out before the page opens.
		QiQiApp.setPassport(null);
		GeRenHongBaoActivity packet = Robolectric.buildActivity(GeRenHongBaoActivity.class,
				new Intent().putExtra("planID", String.valueOf(plan))).setup().get();
		// This takes the login start that opening the page while signed out produces, so the check
		// at the end must find a second one caused by the share.
		Screens.started(LoginActivity.class);
		share(packet, R.id.tg_fx_wx_layout);
		Robolectric.buildActivity(WXEntryActivity.class, Screens.started(WXEntryActivity.class)).setup();
		Screens.started(LoginActivity.class);
		assertEquals("请先登录!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aPasswordPacketShowsItsSenderAndPhotosRefusesAWrongPasswordAndGivesCash() throws IOException {
		// Two photos make the second picture slot (geren_tup_2) visible while the third
		// (geren_tup_3) stays gone.
		long plan = send("13600100201", plan("CASH", "10", 3, "猜对口令领现金", "芝麻开门"), png(31, 17), png(23, 19));
		String sender = QiQiApp.getPassport().getNickName();
		TestBackend.login("13600100202");
		GeRenHongBaoActivity packet = open(plan);
		assertEquals(sender + "\n送出10.00元口令红包", text(packet, R.id.gerenhongbao_tv));
		assertEquals("猜对口令领现金", text(packet, R.id.geren_desc));
		assertEquals("该红包已领取0/3", text(packet, R.id.login_third_party_tv));
		assertEquals(View.VISIBLE, packet.findViewById(R.id.geren_kouling_layout).getVisibility());
		assertEquals(View.GONE, packet.findViewById(R.id.geren_hongbao_btn).getVisibility());
		assertEquals(View.VISIBLE, packet.findViewById(R.id.geren_tup_2).getVisibility());
		assertEquals(View.GONE, packet.findViewById(R.id.geren_tup_3).getVisibility());
		String photo = server.url().replace(BackendServer.PATH, "/photos/" + plan + "/1.png");
		// The photo counts as shown once ImageLoader's memory cache holds a key starting with its
		// URL on the test server.
		TestBackend.until(() -> ImageLoader.getInstance().getMemoryCache().keys().stream().anyMatch(k -> k.startsWith(photo)));

		((EditText) packet.findViewById(R.id.geren_kouling_edt)).setText("芝麻关门");
		packet.findViewById(R.id.geren_kouling_confirm).performClick();
		// A wrong 口令 is answered with a dialog, and no result screen is started.
		TestBackend.until(() -> "操作失败：口令不正确".equals(Screens.dialog()));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		((EditText) packet.findViewById(R.id.geren_kouling_edt)).setText("芝麻开门");
		packet.findViewById(R.id.geren_kouling_confirm).performClick();
		Intent won = Screens.started(FenXiangLingActivity.class);
		// Type 2 is a cash result; money is in fen. It equals the grabber's whole balance because
		// that member had nothing before.
		assertEquals(2, won.getIntExtra("type", 0));
		int cash = won.getIntExtra("money", 0);
		Accounts.User me = server.accounts.byMobile("13600100202");
		assertEquals(cash, me.balanceMoney);
		assertEquals("现金红包", me.logs.get(0).getType());
		assertEquals(cash, (int) me.logs.get(0).getTranscountMoney());
		FenXiangLingActivity shown = Robolectric.buildActivity(FenXiangLingActivity.class, won).setup().get();
		// The result screen shows fen divided by 100, so 345 fen reads "3.45元". The prize list is
		// hidden for cash.
		assertEquals(cash / 100.0 + "元", text(shown, R.id.xianjin_money));
		assertEquals(View.GONE, shown.findViewById(R.id.linghongbao_listview).getVisibility());
	}

	@Test
	public void aUsedUpPacketAndASecondGrabAreRefusedAndThePageSaysSo() {
		// Twenty fen is shared between two claims, so a third member must find the packet used up.
		long plan = send("13600100301", plan("CASH", "0.20", 2, "两个小红包", null));
		TestBackend.login("13600100302");
		assertEquals("0000", grab(plan, null).getCode());
		LotteryValidateMessage again = grab(plan, null);
		// A second grab by the same member is refused, and the page's button then reads 已领取 and is
		// disabled.
		assertEquals("您已经领取过该红包", again.getMessage());
		GeRenHongBaoActivity mine = open(plan);
		Button button = (Button) mine.findViewById(R.id.geren_hongbao_btn);
		assertEquals("已领取", button.getText().toString());
		assertFalse(button.isEnabled());

		TestBackend.login("13600100303");
		assertEquals("0000", grab(plan, null).getCode());
		TestBackend.login("13600100304");
		LotteryValidateMessage late = grab(plan, null);
		assertEquals("红包已被领完", late.getMessage());
		GeRenHongBaoActivity over = open(plan);
		assertEquals("已领完", ((Button) over.findViewById(R.id.geren_hongbao_btn)).getText().toString());
		assertEquals("该红包已领取2/2", text(over, R.id.login_third_party_tv));
		assertEquals(0, server.accounts.byMobile("13600100304").balanceMoney);
		// The two granted claims add up to the whole 20-fen budget, and the refused member
		// received nothing.
		assertEquals(20, server.accounts.byMobile("13600100302").balanceMoney + server.accounts.byMobile("13600100303").balanceMoney);
	}

	@Test
	public void cashIsSplitIntoItsBudgetAndTicketsIntoWholeTicketsOrSharesOfOne() {
		// Ten yuan over seven claims: each part must be at least 10 fen, and the seven parts must
		// sum to exactly 1000 fen.
		long cash = send("13600100401", plan("CASH", "10", 7, "七个红包", null));
		long sum = 0;
		for (int i = 0; i < 7; i++) {
			TestBackend.login("1360010041" + i);
			long part = grab(cash, null).getCashMoney();
			assertTrue(part + " fen", part >= 10);
			sum += part;
		}
		assertEquals(1000, sum);

		// Four yuan buys two tickets for five members, so claims hold shares of one ticket. Ten
		// yuan buys five tickets for two members, so each of them gets whole tickets.
		long fewer = send("13600100402", plan("NORMAL", "4", 5, "两注五人分", null));
		long more = send("13600100403", plan("NORMAL", "10", 2, "五注两人分", null));
		for (int i = 0; i < 5; i++) {
			TestBackend.login("1360010042" + i);
			grab(fewer, null);
			grab(more, null);
		}
		Map<String, BigDecimal> parts = new HashMap<String, BigDecimal>();
		for (ActivityOrderVo claim : detail(fewer).getActivityOrderVo()) {
			// drawRate is a percentage string; the '%' is stripped and the shares are summed per
			// ticket code, so shares such as 40.00 and 60.00 on one code add up to 100.00.
			parts.merge(claim.getCodeText(), new BigDecimal(claim.getDrawRate().replace("%", "")), BigDecimal::add);
		}
		assertEquals(2, parts.size());
		for (BigDecimal whole : parts.values()) {
			assertEquals(new BigDecimal("100.00"), whole);
		}
		ActivityOrderVo[] two = detail(more).getActivityOrderVo();
		assertEquals(2, two.length);
		// The five tickets are split 2 and 3 in claim order, with codes joined by ';'.
		assertEquals(2, two[0].getCodeText().split(";").length);
		assertEquals(3, two[1].getCodeText().split(";").length);
	}

	private static SendRedPacketDetailMessage detail(long planId) {
		SendRedPacketDetailMessage msg = new SendRedPacketDetailMessage();
		// The enterpriseNo comes from whoever is signed in last, here the final grabber.
		msg.setEnterpriseNo(Long.valueOf(QiQiApp.getPassport().getEnterpriseNo()));
		msg.setPlanId(planId);
		return ClientService.sendRedPacketDetail(URL, msg);
	}
}
