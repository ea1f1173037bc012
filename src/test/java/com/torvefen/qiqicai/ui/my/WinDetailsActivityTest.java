/*
 * Tests WinDetailsActivity, the details page a packet's sender opens, against the shared test
 * backend. The first test sends a two-bet packet, lets a second user claim one share, draws the
 * issue, and then checks as the sender the header texts, the claimer's row, the prize and the
 * expanded codes. The second test checks that the shared link ends with the planId. The third
 * tests WinDetailsMyCodeAdapter directly for a recycled row. tearDown restores the backend clock,
 * which the first test shifts.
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
import com.torvefen.qiqicai.adapter.WinDetailsMyCodeAdapter;
import com.torvefen.qiqicai.logic.port.ClientService;
import com.torvefen.qiqicai.model.message.DrawRedPacketMessage;
import com.torvefen.qiqicai.model.message.MarketPlanMessage;
import com.torvefen.qiqicai.model.vo.ActivityOrderVo;
import com.torvefen.qiqicai.server.BackendServer;
import com.torvefen.qiqicai.ui.Screens;
import com.torvefen.qiqicai.ui.hall.GeRenHongBaoActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Clock;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A packet sent (红包详情): who claimed it, with their codes and, its issue drawn, their prizes.
 */
@RunWith(RobolectricTestRunner.class)
public class WinDetailsActivityTest {

	private BackendServer server;

	@Before
	public void setUp() {
		server = TestBackend.get();
		// pushFlag is static on QiQiApp, so it is reset before each test so no earlier value
		// carries in.
		QiQiApp.pushFlag = 0;
	}

	/**
	 * Both overloads read a TextView's text, one from a screen and one from a list row.
	 */
	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Opens the packet's details with the extra the sent list gives them. */
	private static WinDetailsActivity open(long planId) {
		// The plan id goes in as a long extra under "planId".
		WinDetailsActivity page = Robolectric.buildActivity(WinDetailsActivity.class,
				new Intent().putExtra("planId", planId)).setup().get();
		// The claimed tag stays empty until the details answer arrives, so a non-empty tag means
		// the page is filled.
		TestBackend.until(() -> text(page, R.id.win_details_lingqu_tag).length() > 0);
		return page;
	}

	@After
	public void tearDown() {
		// BackendServer is shared across tests, so a shifted clock would otherwise leak into later
		// ones.
		server.clock = Clock.systemDefaultZone();
	}

	@Test
	public void theSenderSeesWhoClaimedItWithTheirCodesAndPrizes() {
		// The packet is sent with the backend clock 500 days back, and the issue on sale is read
		// under that clock; the clock is restored before the claim.
		server.clock = Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(-500));
		String issue = server.draws.onSale().name;
		MarketPlanMessage bets = GeRenHongBaoActivityTest.plan("NORMAL", "4", 2, "送你两注", null);
		// Bets are separated by ';' with reds before '#'. Against the draw below, each bet matches
		// 01,02,03 and blue 07, so the prize checked is the same whichever share is grabbed.
		bets.setCodeText("01,02,03,10,11,12#07;01,02,03,13,14,15#07");
		long plan = GeRenHongBaoActivityTest.send("13600100901", bets);
		server.clock = Clock.systemDefaultZone();
		String sender = QiQiApp.getPassport().getNickName();
		TestBackend.login("13600100902");
		String claimer = QiQiApp.getPassport().getNickName();
		// The claimed share's code text is kept to compare with the codes the sender's page shows.
		String code = GeRenHongBaoActivityTest.grab(plan, null).getCodeText();
		server.draws.draw(issue, "01,02,03,04,05,06#07");
		DrawRedPacketMessage mine = new DrawRedPacketMessage();
		mine.setEnterpriseNo(Long.valueOf(QiQiApp.getPassport().getEnterpriseNo()));
		// The claimer's own list holds exactly this one packet before the test switches back to
		// the sender.
		assertEquals(1, ClientService.myDrawRedPacket(GeRenHongBaoActivityTest.URL, mine).getRedPacketList().length);
		TestBackend.login("13600100901");

		WinDetailsActivity page = open(plan);
		assertEquals(sender + "送出一份彩票", text(page, R.id.win_details_username));
		assertEquals("送你两注", text(page, R.id.win_details_remark));
		// Two shares, one claimed: one left and 1/2 in the tag.
		assertEquals("剩余1份", text(page, R.id.win_details_tips));
		assertEquals("该红包已领取1/2", text(page, R.id.win_details_lingqu_tag));
		assertEquals(View.VISIBLE, page.findViewById(R.id.win_details_confirm).getVisibility());
		ListView list = (ListView) page.findViewById(R.id.my_redpack_lv);
		View row = Screens.row(list, 0);
		assertEquals(claimer, text(row, R.id.awards_game_name));
		assertEquals("中奖10.0元", text(row, R.id.awards_rate));
		row.findViewById(R.id.my_code_list_click_layout).performClick();
		// Expanding is awaited on a freshly fetched row, and the row is fetched again below,
		// because the list may rebuild its row views.
		TestBackend.until(() -> Screens.row(list, 0).findViewById(R.id.my_code_list_click_layout2).getVisibility() == View.VISIBLE);
		row = Screens.row(list, 0);
		assertEquals("领取100.00%", text(row, R.id.awards_ball_one));
		// Display form: "01,02,03,10,11,12#07" becomes "01 02 03 10 11 12 | 07".
		assertEquals(code.replace(",", " ").replace("#", " | ").trim(), text(row, R.id.awards_ball_one2).trim());
	}

	@Test
	public void theLinkSharedNamesThePacketShown() {
		long plan = GeRenHongBaoActivityTest.send("13600100903", GeRenHongBaoActivityTest.plan("NORMAL", "2", 1, "送你一注", null));
		WinDetailsActivity page = open(plan);
		page.findViewById(R.id.win_details_confirm).performClick();
		// Started intents are cleared so Screens.started returns the share's intent, not one from
		// opening the page.
		Screens.clearStarted();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.tg_fx_lj_layout).performClick();
		// The SMS body built by the link option ends with the packet's plan id.
		assertTrue(Screens.started().getStringExtra("sms_body").endsWith("&planId=" + plan));
	}

	@Test
	public void aRowReusedForAClaimWithoutCodesShowsNoCodes() {
		ActivityOrderVo bets = new ActivityOrderVo();
		bets.setState("SUCCESS");
		bets.setCodeText("01,02,03,04,05,06#07");
		ActivityOrderVo none = new ActivityOrderVo();
		none.setState("SUCCESS");
		WinDetailsMyCodeAdapter claims = new WinDetailsMyCodeAdapter(RuntimeEnvironment.getApplication(),
				new ArrayList<ActivityOrderVo>(Arrays.asList(bets, none)), "NORMAL");
		// A null convertView makes the adapter inflate a new row.
		View row = claims.getView(0, null, null);
		assertEquals("01 02 03 04 05 06 | 07", text(row, R.id.awards_ball_one2).trim());
		// Passing the first row back as convertView for the claim without code text must blank the
		// codes, not keep the earlier ones.
		assertEquals("", text(claims.getView(1, row, null), R.id.awards_ball_one2));
	}
}
