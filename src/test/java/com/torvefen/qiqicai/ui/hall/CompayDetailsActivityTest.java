/*
 * Robolectric test of claiming enterprise packets. A plan picked in 更多红包 opens the claim screen
 * with the plan's details. A claim there gives a ticket and opens 领取详情, which lists the plan's
 * claims. A plan with a company page reports a successful claim in a dialog linking to that page,
 * and an empty plan only raises a toast. With no backend answering, both screens report the
 * network as down.
 */
package com.torvefen.qiqicai.ui.hall;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.TestBackend;
import com.torvefen.qiqicai.logic.port.ClientService;
import com.torvefen.qiqicai.model.message.MarketPlan.EnumScheduleType;
import com.torvefen.qiqicai.server.BackendServer;
import com.torvefen.qiqicai.ui.Screens;
import com.torvefen.qiqicai.ui.base.ShowHtmlActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 领红包: a packet picked in 更多红包 is validated, claimed here, and its claim shown in 领取详情.
 */
@RunWith(RobolectricTestRunner.class)
public class CompayDetailsActivityTest {

	private BackendServer server;

	@Before
	public void setUp() {
		server = TestBackend.get();
		TestBackend.login("13900020101");
		Screens.clearStarted();
		// companyUrl is static and one test sets it, so each test starts with it cleared.
		CompayDetailsActivity.companyUrl = null;
	}

	@Test
	public void claimGivesATicketShownWithThePlansClaims() {
		// The plan has 3 packets and a logo but no company page.
		long plan = server.hall.addEnterprisePlan("领取商家", "新春送彩", "http://img.example/logo.png", null,
				EnumScheduleType.NORMAL, 3);

		QiYeMoreActivity more = Robolectric.buildActivity(QiYeMoreActivity.class).setup().get();
		ListView list = (ListView) more.findViewById(R.id.main_company_listview);
		int position = QiYeMoreActivityTest.position(list, "领取商家");
		list.performItemClick(Screens.row(list, position), position, 0);
		// The picked row opens the claim screen with the plan's id, schedule type, theme and
		// photo.
		Intent details = Screens.started(CompayDetailsActivity.class);
		assertEquals(plan, details.getLongExtra("planId", 0));
		assertEquals("NORMAL", details.getStringExtra("scheduleType"));
		assertEquals("新春送彩", details.getStringExtra("planTheme"));
		assertEquals("http://img.example/logo.png", details.getStringExtra("photo"));

		CompayDetailsActivity claim = Robolectric.buildActivity(CompayDetailsActivity.class, details).setup().get();
		assertEquals("领取商家送你一个红包", text(claim, R.id.ling_name));
		claim.findViewById(R.id.qiang).performClick();
		Intent ling = Screens.started(LingDetailsActivity.class);
		// After this first claim the tips read one of three claimed, and the claim screen finishes
		// itself.
		assertEquals("该红包已领取1/3", ling.getStringExtra("tips"));
		assertTrue(claim.isFinishing());

		LingDetailsActivity shown = Robolectric.buildActivity(LingDetailsActivity.class, ling).setup().get();
		ListView claims = (ListView) shown.findViewById(R.id.awards_list_listview);
		TestBackend.until(() -> claims.getAdapter() != null);
		assertEquals("领取商家", text(shown, R.id.ling_name));
		assertEquals("你领取了第" + server.draws.onSale().name + "期的号码", text(shown, R.id.award_code_item_title));
		// The red balls are the comma-separated part of the claimed code before "#", e.g.
		// "01,02,03,04,05,06#07" gives 01 to 06.
		String[] red = ling.getStringExtra("codeText").split("#")[0].split(",");
		assertEquals(red[0], text(shown, R.id.awards_ball_one));
		assertEquals(red[5], text(shown, R.id.awards_ball_six));
		assertEquals(1, claims.getAdapter().getCount());
		TextView who = (TextView) Screens.row(claims, 0).findViewById(R.id.awards_game_name);
		// The only row names the claimer by nickname.
		assertEquals(server.accounts.byMobile("13900020101").nickName, who.getText().toString());
	}

	@Test
	public void aPacketWithACompanyPageSaysClaimedOnlyOnceTheServerClaimedIt() {
		String page = "http://www.company.example/";
		// This one-packet plan is used up by another member's direct request, so the next claim
		// finds it empty.
		long over = server.hall.addEnterprisePlan("链接商家", "先到先得", null, page, EnumScheduleType.NORMAL, 1);
		TestBackend.login("13900020102");
		ClientService.lotteryEnterprise(GeRenHongBaoActivityTest.URL, QiYeMoreActivityTest.request(over));
		TestBackend.login("13900020101");
		CompayDetailsActivity.companyUrl = page;
		Robolectric.buildActivity(CompayDetailsActivity.class, new Intent().putExtra("planId", over)
				.putExtra("scheduleType", "NORMAL")).setup().get().findViewById(R.id.qiang).performClick();
		// An empty plan with a company page gives only a toast, with no dialog.
		TestBackend.until(() -> "红包已被领完".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(Screens.dialog());

		// A fresh one-packet plan with the same page, claimed by the first member, succeeds.
		long plan = server.hall.addEnterprisePlan("链接商家", "先到先得", null, page, EnumScheduleType.NORMAL, 1);
		Robolectric.buildActivity(CompayDetailsActivity.class, new Intent().putExtra("planId", plan)
				.putExtra("scheduleType", "NORMAL")).setup().get().findViewById(R.id.qiang).performClick();
		TestBackend.until(() -> Screens.dialog() != null);
		assertEquals("红包领取成功，详情请到“我的红包”查看", Screens.dialog());
		// The dialog's neutral button opens the company page in the in-app web page.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		assertEquals(page, Screens.started(ShowHtmlActivity.class).getStringExtra("localUri"));
	}

	@Test
	public void aClaimOrItsDetailsWithNoAnswerSayTheNetworkIsDown() {
		long plan = server.hall.addEnterprisePlan("断网商家", "送你彩票", null, null, EnumScheduleType.NORMAL, 3);
		CompayDetailsActivity claim = Robolectric.buildActivity(CompayDetailsActivity.class,
				new Intent().putExtra("planId", plan).putExtra("scheduleType", "NORMAL")).setup().get();
		// Points the app's server URL at a loopback port where nothing answers, so the next
		// requests fail.
		System.setProperty("qiqicai.server.url", "http://127.0.0.1:1/clientrequest/process.htm");
		claim.findViewById(R.id.qiang).performClick();
		String down = claim.getString(R.string.check_network);
		TestBackend.until(() -> down.equals(ShadowToast.getTextOfLatestToast()));
		// A failed claim leaves the claim screen open.
		assertFalse(claim.isFinishing());

		ShadowToast.reset();
		Robolectric.buildActivity(LingDetailsActivity.class, new Intent().putExtra("planId", plan)
				.putExtra("codeText", "01,02,03,04,05,06#07")).setup();
		TestBackend.until(() -> down.equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * One claim on a two-packet plan shows in the claims list with its share and time.
	 */
	@Test
	public void claimsListShowsEachClaimsTimeAndShare() {
		long plan = server.hall.addEnterprisePlan("时间商家", "送你彩票", null, null, EnumScheduleType.NORMAL, 2);
		CompayDetailsActivity claim = Robolectric.buildActivity(CompayDetailsActivity.class,
				new Intent().putExtra("planId", plan).putExtra("scheduleType", "NORMAL")).setup().get();
		claim.findViewById(R.id.qiang).performClick();
		LingDetailsActivity shown = Robolectric.buildActivity(LingDetailsActivity.class,
				Screens.started(LingDetailsActivity.class)).setup().get();
		ListView claims = (ListView) shown.findViewById(R.id.awards_list_listview);
		TestBackend.until(() -> claims.getAdapter() != null);
		View row = Screens.row(claims, 0);
		// With a single claim its share reads 100.00%.
		assertEquals("100.00%", ((TextView) row.findViewById(R.id.awards_rate)).getText().toString());
		String time = ((TextView) row.findViewById(R.id.code_list_time)).getText().toString();
		assertTrue(time, time.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
