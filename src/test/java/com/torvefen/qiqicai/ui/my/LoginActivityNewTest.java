/*
 * Drives the account login screen under Robolectric against the in-process backend. Each test
 * starts logged out, opens the login screen, taps its account-login icon and builds
 * LoginActivityNew from the intent that tap started. sendCode fills in the mobile, requests a code
 * and waits for the button label to change. The tests then read the code the backend recorded for
 * that mobile and type either it or a code that differs from it.
 */
package com.torvefen.qiqicai.ui.my;

import android.widget.EditText;
import android.widget.TextView;

import com.torvefen.qiqicai.QiQiApp;
import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.TestBackend;
import com.torvefen.qiqicai.model.message.LoginMessage.VerifyType;
import com.torvefen.qiqicai.server.BackendServer;
import com.torvefen.qiqicai.ui.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The account login (mobile and SMS code), opened from the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityNewTest {

	private BackendServer server;

	private LoginActivity login;

	private LoginActivityNew screen;

	@Before
	public void setUp() {
		server = TestBackend.get();
		// The passport and the record of started screens are static and outlive a test, so both
		// are cleared before the login screen is opened.
		QiQiApp.setPassport(null);
		Screens.clearStarted();
		login = LoginActivityTest.open();
		login.findViewById(R.id.login_quick_login_iv_zh).performClick();
		// Screens.started answers the intent the tap above started, so LoginActivityNew is built
		// exactly as the login screen asked for it.
		screen = Robolectric.buildActivity(LoginActivityNew.class, Screens.started(LoginActivityNew.class)).setup().get();
	}

	private void type(int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	private void sendCode(String mobile) {
		type(R.id.login_username, mobile);
		screen.findViewById(R.id.login_code_clear).performClick();
		// The backend answers asynchronously, so this polls until the code button's label ends in
		// 秒; callers read the recorded code only after that.
		TestBackend.until(() -> ((TextView) screen.findViewById(R.id.login_code_clear)).getText().toString().endsWith("秒"));
	}

	@Test
	public void theCodeSentLogsIn() {
		sendCode("13800080001");
		type(R.id.login_password, server.accounts.sentCode("13800080001", VerifyType.VALIDMOBILE));
		screen.findViewById(R.id.login_btn).performClick();
		// A successful login finishes both screens: the account screen waited for here, and the
		// login screen that opened it, checked below.
		TestBackend.until(screen::isFinishing);
		assertEquals("13800080001", QiQiApp.getPassport().getMobileNo());
		assertTrue(login.isFinishing());
	}

	@Test
	public void aWrongCodeIsRefusedAMobileAndACodeAreAsked() {
		// With the mobile empty, and again with a ten-digit number, both the code request and the
		// login are refused with the same toast, asserted without waiting for the backend.
		screen.findViewById(R.id.login_code_clear).performClick();
		assertEquals("请检查手机号码有效性", ShadowToast.getTextOfLatestToast());
		type(R.id.login_username, "1380008000");
		screen.findViewById(R.id.login_btn).performClick();
		assertEquals("请检查手机号码有效性", ShadowToast.getTextOfLatestToast());

		sendCode("13800080002");
		screen.findViewById(R.id.login_btn).performClick();
		assertEquals("验证码号不能为空", ShadowToast.getTextOfLatestToast());
		String code = server.accounts.sentCode("13800080002", VerifyType.VALIDMOBILE);
		// Picks a code that surely differs from the one sent: 000000 when the real code is
		// anything else, 111111 when the real code is 000000.
		type(R.id.login_password, code.equals("000000") ? "111111" : "000000");
		screen.findViewById(R.id.login_btn).performClick();
		// The refusal comes back from the backend, so the test waits for the toast before checking
		// that no passport was kept and the screen stays open.
		TestBackend.until(() -> ShadowToast.getTextOfLatestToast().startsWith("登录失败"));
		assertEquals("登录失败验证码错误", ShadowToast.getTextOfLatestToast());
		assertNull(QiQiApp.getPassport());
		assertFalse(screen.isFinishing());
	}
}
