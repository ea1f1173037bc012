/*
 * Checks the screen shown after a balance payment. paid logs in, tops up, clicks the given
 * send-tab choices, confirms, pays by balance and builds PaySuccessActivity from the intent the
 * pay screen started. The self-purchase test checks the plan's type, number, issue, state and
 * codes, then moves on to the packet list. The friends test cycles the blessing hint through the
 * backend's soulSoups, saves it onto the plan and shares through the WeChat and QQ options.
 */
package com.torvefen.qiqicai.ui.pay;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torvefen.qiqicai.QiQiApp;
import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.TestBackend;
import com.torvefen.qiqicai.server.BackendServer;
import com.torvefen.qiqicai.ui.MainTabActivity;
import com.torvefen.qiqicai.ui.Screens;
import com.torvefen.qiqicai.ui.hall.FaHongBaoActivity;
import com.torvefen.qiqicai.ui.my.MyRedpackActivity;
import com.torvefen.qiqicai.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * After paying: the plan, its state and codes; for friends the blessing, cycled, saved and shared.
 */
@RunWith(RobolectricTestRunner.class)
public class PaySuccessActivityTest {

	private BackendServer server;

	@Before
	public void setUp() {
		server = TestBackend.get();
		QiQiApp.pushFlag = 0;
		MainTabActivity.fa_lottery = 0;
		FaHongBaoActivity.showDiag = 0;
	}

	/** Pays for what the send tab holds after the click on it, and answers the pay-success screen. */
	private static PaySuccessActivity paid(String mobile, int... clicks) {
		TestBackend.login(mobile);
		// Fifty yuan covers the packet kinds these tests pick.
		QiQiApp.setPassport(TestBackend.topUp("50"));
		FaHongBaoActivity send = PayChoiceActivityTest.sendTab();
		// Clicks are applied in order, so a recipient choice can precede the packet kind.
		for (int id : clicks) {
			send.findViewById(id).performClick();
		}
		send.findViewById(R.id.fa_confirm).performClick();
		PayChoiceActivityTest.pay(false);
		Intent success = Screens.started(PaySuccessActivity.class);
		return Robolectric.buildActivity(PaySuccessActivity.class, success).setup().get();
	}

	private static String text(PaySuccessActivity done, int id) {
		return ((TextView) done.findViewById(id)).getText().toString();
	}

	@Test
	public void forOneselfItShowsThePlanItsStateAndCodes() {
		PaySuccessActivity done = paid("13600090301", R.id.xiaofu);
		assertEquals("红包类型：小福袋", text(done, R.id.get_red_red_type));
		assertEquals("红包编号：" + PayChoiceActivity.planId, text(done, R.id.pay_suc_xinxi));
		assertEquals("红包期数：" + server.draws.onSale().name, text(done, R.id.pay_suc_plan_num));
		assertEquals("红包状态：已出票，等待开奖", text(done, R.id.pay_suc_plan_state));
		// The blessing section is hidden when the packet is for oneself.
		assertEquals(View.GONE, done.findViewById(R.id.zhufuyu_layout).getVisibility());
		assertTrue(PayChoiceActivity.codeText.matches("\\d\\d(,\\d\\d){5}#\\d\\d(,\\d\\d){3}"));
		// Splitting the code on both ',' and '#' gives one number per entry, the same order as the
		// list's lines; for example "01,02,03,04,05,06#07,08,09,10" gives 10 entries.
		assertArrayEquals(PayChoiceActivity.codeText.replace('#', ',').split(","),
				Screens.texts(done.findViewById(R.id.lottery_result_listview)).split("\n"));

		done.findViewById(R.id.pay_suc_btn2).performClick();
		Screens.started(MyRedpackActivity.class);
		// The button opens the packet list and closes this screen.
		assertTrue(done.isFinishing());
	}

	@Test
	public void forFriendsTheBlessingIsCycledSavedAndShared() {
		PaySuccessActivity done = paid("13600090302", R.id.song_qingyou, R.id.minifu);
		EditText blessing = (EditText) done.findViewById(R.id.pay_success_edt);
		// The blessing starts as the backend's first entry.
		assertEquals(server.packets.soulSoups.get(0), blessing.getHint().toString());
		for (int i = 0; i < 10; i++) {
			done.findViewById(R.id.huanyiju).performClick();
			// Each click must give a hint from the same list; ten clicks cover more entries than
			// one step.
			assertTrue(server.packets.soulSoups.contains(blessing.getHint().toString()));
		}
		String shared = blessing.getHint().toString();

		done.findViewById(R.id.pay_suc_btn).performClick();
		// Sharing first saves the hint as the plan's text on the server, so the test waits for it
		// there.
		TestBackend.until(() -> shared.equals(server.packets.plan(PayChoiceActivity.planId).soulSoupText));
		PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		share.getContentView().findViewById(R.id.tg_fx_wx_layout).performClick();
		// Idling runs the work the share option posts, after which the WeChat entry screen has
		// been started.
		shadowOf(Looper.getMainLooper()).idle();
		Screens.started(WXEntryActivity.class);
		done.findViewById(R.id.pay_suc_btn).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.tg_fx_qq_layout).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The QQ option reports success only through this toast.
		assertEquals("分享成功!", ShadowToast.getTextOfLatestToast());
	}
}
