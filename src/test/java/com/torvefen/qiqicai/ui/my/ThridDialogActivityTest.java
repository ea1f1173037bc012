/*
 * Exercises ThridDialogActivity under Robolectric against the in-process test backend. Each test
 * opens the dialog with an identity type, a profile JSON and an open id as extras, types a mobile,
 * requests a code, reads back the code the backend recorded and submits it. The QQ case checks the
 * passport the app then holds. The WeChat case checks two things: a wrong code leaves no passport
 * and an open dialog, and the right code joins the mobile's existing member, whose open id
 * ClientService.isloginThrid then recognises.
 */
package com.torvefen.qiqicai.ui.my;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.torvefen.qiqicai.QiQiApp;
import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.TestBackend;
import com.torvefen.qiqicai.logic.port.ClientService;
import com.torvefen.qiqicai.model.message.LoginMessage;
import com.torvefen.qiqicai.model.message.LoginMessage.VerifyType;
import com.torvefen.qiqicai.model.vo.LoginType;
import com.torvefen.qiqicai.model.vo.Passport;
import com.torvefen.qiqicai.server.BackendServer;
import com.torvefen.qiqicai.ui.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * Binding a mobile to a QQ or WeChat identity (ThridDialogActivity, started with the identity's profile).
 */
@RunWith(RobolectricTestRunner.class)
public class ThridDialogActivityTest {

	/**
	 * Address handed straight to ClientService.isloginThrid at the end of the WeChat test, outside
	 * the dialog.
	 */
	private static final String URL = "https://www.lottery-app.example/clientrequest/process.htm";

	private BackendServer server;

	@Before
	public void setUp() {
		server = TestBackend.get();
		// The passport is held by QiQiApp across tests, so it is cleared to start each test signed
		// out.
		QiQiApp.setPassport(null);
	}

	private static ThridDialogActivity open(int type, String content, String openId) {
		// Extra keys are the ones ThridDialogActivity reads; the tests pass type 1 with a QQ-style
		// profile and type 2 with a WeChat profile that carries its own openid, so they pass a
		// null openID for WeChat.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThridDialogActivity.class)
				.putExtra("type", type).putExtra("content", content).putExtra("openID", openId);
		return Robolectric.buildActivity(ThridDialogActivity.class, intent).setup().get();
	}

	/** Asks for a REGISTER code for the mobile and types it (or a wrong one); then binds. */
	private void bind(ThridDialogActivity dialog, String mobile, boolean rightCode) {
		((EditText) dialog.findViewById(R.id.login_username)).setText(mobile);
		// The code-clear view doubles as the send-code button here.
		dialog.findViewById(R.id.login_code_clear).performClick();
		// The label gains its seconds suffix only once the countdown runs, so by then the code
		// request has gone out and the backend holds the code.
		TestBackend.until(() -> ((TextView) dialog.findViewById(R.id.login_code_clear)).getText().toString().endsWith("秒"));
		// When rightCode is false, the next line types "111111" if the real code is "000000" and
		// "000000" otherwise, so the typed code always differs.
		String code = server.accounts.sentCode(mobile, VerifyType.REGISTER);
		((EditText) dialog.findViewById(R.id.login_password_bind)).setText(rightCode ? code : code.equals("000000") ? "111111" : "000000");
		dialog.findViewById(R.id.login_btn).performClick();
	}

	@Test
	public void aQqIdentityGetsTheMobileAndLogsIn() {
		ThridDialogActivity dialog = open(1, "{\"nickname\":\"小青\",\"figureurl_qq_2\":\"http://q.example/1\",\"gender\":\"女\"}", "QQ-OPENID-80301");
		bind(dialog, "13800080301", true);
		// The dialog finishing is the only success signal the test waits on before reading the
		// passport.
		TestBackend.until(dialog::isFinishing);
		Passport p = QiQiApp.getPassport();
		assertEquals("13800080301", p.getMobileNo());
		assertEquals("小青", p.getNickName());
		// The profile's gender text arrives on the passport as "WOMAN".
		assertEquals("WOMAN", p.getSex());
	}

	@Test
	public void aWeChatIdentityJoinsTheMobilesMemberAWrongCodeIsRefused() {
		// Logging in first creates the member for this mobile and keeps its enterprise number; the
		// next line signs out again.
		String member = TestBackend.login("13800080302").getEnterpriseNo();
		QiQiApp.setPassport(null);
		String wx = "{\"nickname\":\"微信友\",\"headimgurl\":\"\",\"sex\":\"1\",\"openid\":\"WX-OPENID-80302\",\"unionid\":\"WX-UNION-80302\"}";

		ThridDialogActivity dialog = open(2, wx, null);
		bind(dialog, "13800080302", false);
		// Failure shows as the message of the app's dialog, read through Screens.dialog().
		TestBackend.until(() -> "登录失败验证码错误".equals(Screens.dialog()));
		assertNull(QiQiApp.getPassport());
		assertFalse(dialog.isFinishing());

		// A fresh dialog is opened for the retry with the same profile.
		bind(open(2, wx, null), "13800080302", true);
		TestBackend.until(() -> QiQiApp.getPassport() != null);
		// The same enterprise number proves the bind joined the existing member rather than
		// creating one.
		assertEquals(member, QiQiApp.getPassport().getEnterpriseNo());

		LoginMessage known = new LoginMessage();
		known.setUserId("WX-OPENID-80302");
		known.setLoginType(LoginType.REGISTER);
		// Asked with LoginType.REGISTER and the bound openid, the server answers YES with that
		// member's passport; an unknown id answers NO.
		LoginMessage answer = ClientService.isloginThrid(URL, known);
		assertEquals("YES", answer.getIsWechatRegister());
		assertEquals(member, answer.getPassport().getEnterpriseNo());
		known.setUserId("WX-OPENID-UNKNOWN");
		assertEquals("NO", ClientService.isloginThrid(URL, known).getIsWechatRegister());
	}
}
