/*
 * Tests changing the bound mobile. open logs a member in, opens the profile, taps its mobile row
 * and builds ModifyPhoneActivity from the intent that tap started. bind types a new mobile,
 * requests its code, waits until the backend holds a REGISTER code for it, types that code or one
 * that surely differs, and taps the bind button. Success finishes the screen with the passport's
 * mobile changed; a refusal shows a dialog and leaves both as they were.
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Changing the bound mobile (ModifyPhoneActivity, from the profile's mobile row): a code, then MobileBind.
 */
@RunWith(RobolectricTestRunner.class)
public class ModifyPhoneActivityTest {

	private BackendServer server;

	private ModifyPhoneActivity phone;

	@Before
	public void setUp() {
		server = TestBackend.get();
		// clickMSN is static on the screen and is reset so each test starts from the same value.
		ModifyPhoneActivity.clickMSN = 0;
		Screens.clearStarted();
	}

	private void open(String mobile) {
		TestBackend.login(mobile);
		PersonActivity person = Robolectric.buildActivity(PersonActivity.class).setup().get();
		person.findViewById(R.id.person_phone).performClick();
		phone = Robolectric.buildActivity(ModifyPhoneActivity.class, Screens.started(ModifyPhoneActivity.class)).setup().get();
	}

	/** Types the new mobile, asks for its code and types it (or a wrong one), then binds. */
	private void bind(String mobile, boolean rightCode) {
		((EditText) phone.findViewById(R.id.login_username)).setText(mobile);
		phone.findViewById(R.id.login_code_clear).performClick();
		// Waits for both the label ending in 秒 and a recorded code, because the label can change
		// before the backend keeps the code, and sentCode answers null until then.
		TestBackend.until(() -> ((TextView) phone.findViewById(R.id.login_code_clear)).getText().toString().endsWith("秒")
				&& server.accounts.sentCode(mobile, VerifyType.REGISTER) != null);
		String code = server.accounts.sentCode(mobile, VerifyType.REGISTER);
		((EditText) phone.findViewById(R.id.login_password)).setText(rightCode ? code : code.equals("000000") ? "111111" : "000000");
		phone.findViewById(R.id.login_btn).performClick();
	}

	@Test
	public void theNewMobileIsBoundWithItsCode() {
		open("13800080701");
		bind("13800080702", true);
		TestBackend.until(phone::isFinishing);
		assertEquals("13800080702", QiQiApp.getPassport().getMobileNo());
	}

	@Test
	public void aWrongCodeOrAnotherMembersMobileIsRefused() {
		// 13800080704 is logged in first so that it belongs to another member; open then logs in
		// 13800080703, whose mobile the passport must still carry after both refusals.
		TestBackend.login("13800080704");
		open("13800080703");
		bind("13800080705", false);
		TestBackend.until(() -> "验证码错误".equals(Screens.dialog()));
		bind("13800080704", true);
		TestBackend.until(() -> "该手机号已绑定其他账号".equals(Screens.dialog()));
		assertFalse(phone.isFinishing());
		assertEquals("13800080703", QiQiApp.getPassport().getMobileNo());
	}
}
