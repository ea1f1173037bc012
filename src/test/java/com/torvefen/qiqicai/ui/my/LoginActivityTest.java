/*
 * Exercises the login screen under Robolectric and supplies helpers that other tests use to reach
 * a logged-in state. open builds the screen and waits out its loading dialog. qq and weChat tap a
 * sign-in icon on a fresh screen, wait for it to finish and answer the passport the app then
 * holds. The tests check what each sign-in stores in preferences, that signing in again gives the
 * same member, the skip button, and the server switch that hides the account login.
 */
package com.torvefen.qiqicai.ui.my;

import android.view.View;

import com.torvefen.qiqicai.QiQiApp;
import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.TestBackend;
import com.torvefen.qiqicai.model.vo.Passport;
import com.torvefen.qiqicai.server.BackendServer;
import com.torvefen.qiqicai.ui.Screens;
import com.torvefen.qiqicai.util.SystemUtil;
import com.torvefen.qiqicai.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The login screen: QQ sign-in, WeChat sign-in (WeChat's web API answered by its stand-in), skipping, and the account
 * login it offers when the server says so.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	private BackendServer server;

	@Before
	public void setUp() {
		server = TestBackend.get();
		QiQiApp.setPassport(null);
		// LoginTag is static and the skip test expects it to become 1, so it is reset before each
		// test.
		LoginActivity.LoginTag = 0;
		Screens.clearStarted();
	}

	static LoginActivity open() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// The screen shows a dialog while it waits on the backend; callers get the screen only
		// once that dialog has closed, so views set from the answer, such as the account-login
		// icon's visibility, are already final.
		TestBackend.until(() -> !ShadowDialog.getLatestDialog().isShowing());
		return login;
	}

	/** Signs in by QQ on a new login screen; answers the passport the app keeps. */
	static Passport qq() {
		LoginActivity login = open();
		login.findViewById(R.id.login_quick_login_iv_qq).performClick();
		TestBackend.until(login::isFinishing);
		return QiQiApp.getPassport();
	}

	/** Signs in by WeChat on a new login screen, WeChat answering through wxapi.WXEntryActivity; answers the passport the app keeps. */
	static Passport weChat() {
		LoginActivity login = open();
		login.findViewById(R.id.login_quick_login_iv_wx).performClick();
		// The WeChat tap starts WXEntryActivity, and building it from that intent is what hands
		// WeChat's answer back to the app, after which the login screen finishes.
		Robolectric.buildActivity(WXEntryActivity.class, Screens.started(WXEntryActivity.class)).setup();
		TestBackend.until(login::isFinishing);
		return QiQiApp.getPassport();
	}

	@Test
	public void qqSignInKeepsThePassport() {
		Passport passport = qq();
		assertTrue(passport.getNickName().startsWith("QQ用户"));
		assertEquals("MAN", passport.getSex());
		assertEquals(passport.getNickName(), SystemUtil.loadPreference("realName"));
		assertFalse(SystemUtil.loadPreference("Loginopenid").isEmpty());
	}

	@Test
	public void weChatSignInKeepsThePassportTheSameIdentityIsTheSameMember() {
		Passport passport = weChat();
		assertTrue(passport.getNickName().startsWith("微信用户"));
		assertEquals("MAN", passport.getSex());
		assertEquals(passport.getNickName(), SystemUtil.loadPreference("realName"));
		// The unionid the app holds must equal what the preference under the key Loginnionid
		// keeps.
		assertEquals(QiQiApp.unionid, SystemUtil.loadPreference("Loginnionid"));
		assertFalse(SystemUtil.loadPreference("Loginopenid").isEmpty());
		// With the passport cleared, signing in again with the same WeChat identity must give the
		// same enterprise number.
		QiQiApp.setPassport(null);
		assertEquals(passport.getEnterpriseNo(), weChat().getEnterpriseNo());
	}

	@Test
	public void theSameQqIdentityIsTheSameMemberSkippingCloses() {
		String member = qq().getEnterpriseNo();
		QiQiApp.setPassport(null);
		assertEquals(member, qq().getEnterpriseNo());

		QiQiApp.setPassport(null);
		LoginActivity login = open();
		// zanbudengl finishes the screen at once, with no backend wait, and sets LoginTag to 1.
		login.findViewById(R.id.zanbudengl).performClick();
		assertTrue(login.isFinishing());
		assertEquals(1, LoginActivity.LoginTag);
	}

	@Test
	public void theServerHidesTheAccountLogin() {
		// showAccountLogin is shared backend state, so finally restores TRUE even if the assertion
		// fails; otherwise later tests would open a screen without the account-login icon.
		server.accounts.showAccountLogin = "FALSE";
		try {
			assertEquals(View.GONE, open().findViewById(R.id.login_quick_login_iv_zh).getVisibility());
		} finally {
			server.accounts.showAccountLogin = "TRUE";
		}
		assertEquals(View.VISIBLE, open().findViewById(R.id.login_quick_login_iv_zh).getVisibility());
	}
}
