/*
 * Robolectric test of the prize identity form. A grand prize on the draws tab leads to the form,
 * which takes a name, an ID card and a mobile checked by an SMS code. A successful submit opens
 * the success screen, and reopening the form goes there again with the kept values filled in. A
 * malformed ID card is refused on the screen, and a wrong code is refused by the backend with no
 * screen started.
 */
package com.torvefen.qiqicai.ui.award;

import android.content.Intent;
import android.widget.EditText;

import com.torvefen.qiqicai.QiQiApp;
import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.TestBackend;
import com.torvefen.qiqicai.model.message.LoginMessage;
import com.torvefen.qiqicai.server.BackendServer;
import com.torvefen.qiqicai.ui.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The prize identity (身份验证), opened from a grand prize on the draws tab: name, ID card and a mobile checked by its
 * code are kept, and shown when the screen opens again.
 */
@RunWith(RobolectricTestRunner.class)
public class ShenFenValActivityTest {

	private BackendServer server;

	@Before
	public void setUp() {
		server = TestBackend.get();
		// A zero push flag keeps the main tab from routing to a push target during these tests.
		QiQiApp.pushFlag = 0;
	}

	@After
	public void tearDown() {
		server.clock = Clock.systemDefaultZone();
	}

	private static void type(ShenFenValActivity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/** Fills the form (name, ID card, mobile) and asks for the code, which the member reads on the phone. */
	private String fill(ShenFenValActivity screen, String idCard, String mobile) {
		type(screen, R.id.person_name, "张三");
		type(screen, R.id.person_idcard, idCard);
		type(screen, R.id.login_username, mobile);
		// Asking for the code should disable the button and make the backend record a VALIDMOBILE
		// code for this mobile. The wait needs both, and the recorded code is what the member
		// would read on the phone.
		screen.findViewById(R.id.login_code_clear).performClick();
		TestBackend.until(() -> !screen.findViewById(R.id.login_code_clear).isEnabled()
				&& server.accounts.sentCode(mobile, LoginMessage.VerifyType.VALIDMOBILE) != null);
		return server.accounts.sentCode(mobile, LoginMessage.VerifyType.VALIDMOBILE);
	}

	@Test
	public void aGrandPrizeWinnerGivesHisIdentityAndSeesItKept() {
		// A fixed morning time puts the ticket in the issue that is drawn once the clock moves to
		// 21:20.
		server.clock = AwardActivityTest.at(2018, 3, 6, 10, 0);
		TestBackend.login("15900110061");
		String issue = server.draws.onSale().name;
		TestBackend.sendSelf("2", "01,02,03,04,05,06#07");
		server.clock = AwardActivityTest.at(2018, 3, 6, 21, 20);
		server.draws.draw(issue, "01,02,03,04,05,06#07");
		AwardActivity tab = AwardActivityTest.tab();
		assertEquals("恭喜你，中大奖啦！！", AwardActivityTest.text(tab.findViewById(R.id.award_message)));
		assertEquals("去领奖", AwardActivityTest.text(tab.findViewById(R.id.award_message2)));
		tab.findViewById(R.id.award_message2).performClick();
		Intent open = Screens.started(ShenFenValActivity.class);
		// The form is opened for the winning order, whose id must be positive.
		assertTrue(open.getLongExtra("orderId", 0) > 0);

		ShenFenValActivity form = Robolectric.buildActivity(ShenFenValActivity.class, open).setup().get();
		type(form, R.id.yanzm, fill(form, "11010519491231002X", "15900110062"));
		form.findViewById(R.id.shenfen_btn).performClick();
		Screens.started(ShenFenValSuccessActivity.class);

		// Reopening with the same intent starts the success screen again and still fills the form
		// from the kept identity.
		ShenFenValActivity again = Robolectric.buildActivity(ShenFenValActivity.class, open).setup().get();
		Screens.started(ShenFenValSuccessActivity.class);
		assertEquals("张三", AwardActivityTest.text(again.findViewById(R.id.person_name)));
		assertEquals("11010519491231002X", AwardActivityTest.text(again.findViewById(R.id.person_idcard)));
		assertEquals("15900110062", AwardActivityTest.text(again.findViewById(R.id.login_username)));
	}

	@Test
	public void aMalformedIdCardAndAWrongCodeAreRefused() {
		TestBackend.login("15900110063");
		ShenFenValActivity form = Robolectric.buildActivity(ShenFenValActivity.class,
				new Intent().putExtra("orderId", 1L)).setup().get();
		// Drops intents queued while the form was set up, so the last assertion sees only what the
		// submits start.
		Screens.clearStarted();
		String code = fill(form, "1101051949", "15900110063");
		type(form, R.id.yanzm, code);
		form.findViewById(R.id.shenfen_btn).performClick();
		// The toast is read right after the click with no wait, so the ID format check happens on
		// the screen itself.
		assertEquals("身份证号码格式不正确", ShadowToast.getTextOfLatestToast());

		type(form, R.id.person_idcard, "110105194912310021");
		// Picks a six-digit code certain to differ from the one sent.
		type(form, R.id.yanzm, code.equals("000000") ? "000001" : "000000");
		form.findViewById(R.id.shenfen_btn).performClick();
		TestBackend.until(() -> "操作失败：验证码错误".equals(Screens.dialog()));
		// After the refused submit no activity has been started.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
	}
}
