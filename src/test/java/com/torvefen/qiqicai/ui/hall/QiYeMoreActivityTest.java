/*
 * Robolectric tests of the enterprise packet list against the test backend. Plans added on the
 * server appear newest first in pages of fifteen; reaching the last row fetches the next page, and
 * a pull down replaces the adapter with a fresh first page. The other tests click a single row and
 * check what follows: a packet already claimed starts its claim details, a used-up packet shows
 * its over image and the server's toast, and a packet without a logo starts the company details. A
 * failed request and a signed-out user each produce their own toast. The static helpers build a
 * direct claim request, unwrap the list's adapter and find a row by sender name.
 */
package com.torvefen.qiqicai.ui.hall;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.torvefen.qiqicai.QiQiApp;
import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.TestBackend;
import com.torvefen.qiqicai.adapter.MainCompanyAdapter;
import com.torvefen.qiqicai.logic.port.ClientService;
import com.torvefen.qiqicai.model.message.LotteryValidateMessage;
import com.torvefen.qiqicai.model.message.MarketPlan.EnumScheduleType;
import com.torvefen.qiqicai.server.BackendServer;
import com.torvefen.qiqicai.ui.Screens;
import com.torvefen.qiqicai.ui.my.LoginActivity;
import com.torvefen.qiqicai.ui.view.CustListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * 更多红包: the enterprise packets page by page, pulled down to refresh, pulled up for the next page; a packet
 * already claimed opens its claim, a used-up one shows as over.
 */
@RunWith(RobolectricTestRunner.class)
public class QiYeMoreActivityTest {

	/**
	 * Endpoint for the claim calls that the tests make directly through ClientService, outside the
	 * screen.
	 */
	private static final String URL = "https://api.example/clientrequest/process.htm";

	private BackendServer server;

	@Before
	public void setUp() {
		server = TestBackend.get();
		TestBackend.login("13900020001");
		Screens.clearStarted();
	}

	@Test
	public void pagesOfFifteenPullDownRefreshesPullUpLoadsTheNext() {
		for (int i = 1; i <= 16; i++) {
			server.hall.addEnterprisePlan("翻页商家" + i, "送你彩票", null, null, EnumScheduleType.NORMAL, 5);
		}

		Screens.hall().findViewById(R.id.qiye_more).performClick();
		QiYeMoreActivity more = Robolectric.buildActivity(QiYeMoreActivity.class,
				Screens.started(QiYeMoreActivity.class)).setup().get();
		CustListView list = (CustListView) more.findViewById(R.id.main_company_listview);
		// The adapter can be null before the first load, and adapter(list) would fail on a null
		// adapter, so that case is checked first.
		TestBackend.until(() -> list.getAdapter() != null && adapter(list).getCount() > 0);
		MainCompanyAdapter packets = adapter(list);
		// Sixteen plans newest first put plan 16 on row 0 and plan 2 on row 14, leaving plan 1 for
		// the second page.
		assertEquals(15, packets.getCount());
		assertEquals("翻页商家16", packets.getItem(0).getEname());
		assertEquals("翻页商家2", packets.getItem(14).getEname());

		// No pull is made here. Bringing row 14, the last row of the page, into view is enough to
		// fetch the next page.
		Screens.row(list, 14);
		TestBackend.until(() -> packets.getCount() > 15);
		assertEquals("翻页商家1", packets.getItem(15).getEname());

		// The new plan is added after the first load, so only a refresh can show it.
		server.hall.addEnterprisePlan("翻页商家新", "送你彩票", null, null, EnumScheduleType.NORMAL, 5);
		Screens.row(list, 0);
		Screens.pull(more.findViewById(R.id.swipyrefreshlayout), 20, 400);
		// A refresh installs a new adapter, so the wait compares identity rather than count.
		TestBackend.until(() -> adapter(list) != packets);
		assertEquals("翻页商家新", adapter(list).getItem(0).getEname());
		// After the refresh the list holds one page of fifteen again, headed by the newest plan.
		assertEquals(15, adapter(list).getCount());
	}

	@Test
	public void claimedPacketOpensItsClaimStraightAway() {
		long plan = server.hall.addEnterprisePlan("再领商家", "送你彩票", null, null, EnumScheduleType.NORMAL, 5);
		// The plan is claimed directly before the screen opens, so the list shows it as already
		// claimed. The code text returned here is what the details screen must receive.
		LotteryValidateMessage earlier = ClientService.lotteryEnterprise(URL, request(plan));

		QiYeMoreActivity more = Robolectric.buildActivity(QiYeMoreActivity.class).setup().get();
		ListView list = (ListView) more.findViewById(R.id.main_company_listview);
		int position = position(list, "再领商家");
		// performItemClick runs the list's item click listener, which a plain click on the row
		// view would not.
		list.performItemClick(Screens.row(list, position), position, 0);
		Intent ling = Screens.started(LingDetailsActivity.class);
		assertEquals(earlier.getCodeText(), ling.getStringExtra("codeText"));
		assertEquals(plan, ling.getLongExtra("planId", 0));
		// One claim out of the plan's five has been used.
		assertEquals("该红包已领取1/5", ling.getStringExtra("tips"));
		assertEquals("您已经领取过该红包", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void usedUpPacketShowsOverAndItsClickTheServersMessage() {
		long plan = server.hall.addEnterprisePlan("领完商家", "只有一份", null, null, EnumScheduleType.NORMAL, 1);
		// A second account takes the only share of a plan that has a quantity of 1. The first
		// account is then logged in again, so the list is seen by a user who has not claimed it.
		TestBackend.login("13900020002");
		assertEquals("0000", ClientService.lotteryEnterprise(URL, request(plan)).getCode());
		TestBackend.login("13900020001");

		QiYeMoreActivity more = Robolectric.buildActivity(QiYeMoreActivity.class).setup().get();
		ListView list = (ListView) more.findViewById(R.id.main_company_listview);
		int position = position(list, "领完商家");
		View row = Screens.row(list, position);
		ImageView over = (ImageView) row.findViewById(R.id.main_company_item_over);
		assertEquals(View.VISIBLE, over.getVisibility());
		// The over image is identified by the resource id its drawable was created from.
		assertEquals(R.drawable.ic_qiangwan, shadowOf(over.getDrawable()).getCreatedFromResId());
		assertEquals(View.GONE, row.findViewById(R.id.main_company_item_progress_bar).getVisibility());

		list.performItemClick(row, position, 0);
		TestBackend.until(() -> "红包已被领完".equals(ShadowToast.getTextOfLatestToast()));
		// Clicking a used-up packet starts no screen; only the server's message is shown.
		assertNull(shadowOf(more).getNextStartedActivity());
	}

	@Test
	public void aPacketWithoutALogoOpensItsClaim() {
		long plan = server.hall.addEnterprisePlan("无图商家", "送你彩票", null, null, EnumScheduleType.NORMAL, 5);
		QiYeMoreActivity more = Robolectric.buildActivity(QiYeMoreActivity.class).setup().get();
		ListView list = (ListView) more.findViewById(R.id.main_company_listview);
		int position = position(list, "无图商家");
		list.performItemClick(Screens.row(list, position), position, 0);
		assertEquals(plan, Screens.started(CompayDetailsActivity.class).getLongExtra("planId", 0));
	}

	@Test
	public void aTapWithNoAnswerSaysTheNetworkIsDown() {
		server.hall.addEnterprisePlan("断网商家", "送你彩票", null, null, EnumScheduleType.NORMAL, 5);
		QiYeMoreActivity more = Robolectric.buildActivity(QiYeMoreActivity.class).setup().get();
		ListView list = (ListView) more.findViewById(R.id.main_company_listview);
		int position = position(list, "断网商家");
		// The server address is switched only after the list has loaded, so only the click's
		// request goes to an address that does not answer.
		System.setProperty("qiqicai.server.url", "http://127.0.0.1:1/clientrequest/process.htm");
		list.performItemClick(Screens.row(list, position), position, 0);
		TestBackend.until(() -> more.getString(R.string.check_network).equals(ShadowToast.getTextOfLatestToast()));
		// The loading dialog shown for the failed request must be dismissed afterwards.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void aTapSignedOutAsksForTheLoginWithNoSpinnerLeftOnShow() {
		server.hall.addEnterprisePlan("登录商家", "送你彩票", null, null, EnumScheduleType.NORMAL, 5);
		// Clearing the passport signs the user out before the screen opens.
		QiQiApp.setPassport(null);
		QiYeMoreActivity more = Robolectric.buildActivity(QiYeMoreActivity.class).setup().get();
		ListView list = (ListView) more.findViewById(R.id.main_company_listview);
		int position = position(list, "登录商家");
		list.performItemClick(Screens.row(list, position), position, 0);
		Screens.started(LoginActivity.class);
		assertEquals("请先登录!", ShadowToast.getTextOfLatestToast());
		// A null latest dialog means no loading dialog was ever created for the click.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void aRowThatShowedAUsedUpPacketShowsTheProgressOfAnActiveOne() {
		// Fourteen active plans and then the used-up one give fifteen plans, one full page, with
		// the used-up plan newest and so on row 0.
		for (int i = 1; i <= 14; i++) {
			server.hall.addEnterprisePlan("进行商家" + i, "送你彩票", null, null, EnumScheduleType.NORMAL, 5);
		}
		long plan = server.hall.addEnterprisePlan("抢完商家", "只有一份", null, null, EnumScheduleType.NORMAL, 1);
		TestBackend.login("13900020003");
		assertEquals("0000", ClientService.lotteryEnterprise(URL, request(plan)).getCode());
		TestBackend.login("13900020001");

		QiYeMoreActivity more = Robolectric.buildActivity(QiYeMoreActivity.class).setup().get();
		ListView list = (ListView) more.findViewById(R.id.main_company_listview);
		View row = Screens.row(list, position(list, "抢完商家"));
		assertEquals(View.GONE, row.findViewById(R.id.main_company_item_progress_bar).getVisibility());
		// Scrolling through rows 1 to 14 makes the list reuse the used-up row's view for an active
		// plan; getPositionForView then tells which plan that view now shows.
		for (int i = 1; i < 15; i++) {
			Screens.row(list, i);
		}
		int position = list.getPositionForView(row);
		assertFalse(adapter(list).getItem(position).isGetOver());
		assertEquals(View.VISIBLE, row.findViewById(R.id.main_company_item_progress_bar).getVisibility());
		assertEquals(View.VISIBLE, row.findViewById(R.id.main_company_item_surplus).getVisibility());
	}

	/**
	 * Requires a logged-in passport, because its enterprise number is read. The schedule type is
	 * fixed to NORMAL to match every plan these tests add.
	 */
	static LotteryValidateMessage request(long planId) {
		LotteryValidateMessage msg = new LotteryValidateMessage();
		msg.setPassport(QiQiApp.getPassport());
		msg.setEnterpriseNo(QiQiApp.getPassport().getEnterpriseNo());
		msg.setPlanId(planId);
		msg.setScheduleType("NORMAL");
		return msg;
	}

	static MainCompanyAdapter adapter(ListView list) {
		// The list returns a HeaderViewListAdapter wrapper, which this unwraps; the cast fails if
		// the adapter is not wrapped.
		return (MainCompanyAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	/** Waits for the list's first page and answers the position of the packet of this sender. */
	static int position(ListView list, String ename) {
		TestBackend.until(() -> list.getAdapter() != null && adapter(list).getCount() > 0);
		MainCompanyAdapter packets = adapter(list);
		// Only rows already loaded are searched, so the sender must be on the first page; if two
		// names repeat, the first match wins.
		for (int i = 0; i < packets.getCount(); i++) {
			if (ename.equals(packets.getItem(i).getEname())) {
				return i;
			}
		}
		throw new AssertionError(ename + " is not listed");
	}
}
