/*
 * One Robolectric test that goes from the login screen's account login to the forgot-password
 * screen and back, then through the register screen. On that screen the clear button empties the
 * phone field and the eye button toggles password visibility with a matching icon; the login link
 * and the back button each finish the screen.
 */
package com.torvefen.qiqicai.ui.my;

import android.text.InputType;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvefen.qiqicai.QiQiApp;
import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.TestBackend;
import com.torvefen.qiqicai.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 忘记密码 (from the account login) and the registration screen: what their code does.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgotRegisterTest {

	@Test
	public void forgotOpensAndGoesBackRegisterClearsShowsThePasswordAndGoesBack() {
		// Called only to set up the backend; the returned server is not needed.
		TestBackend.get();
		// The user is signed out so that the login screen offers its login options.
		QiQiApp.setPassport(null);
		Screens.clearStarted();
		LoginActivityTest.open().findViewById(R.id.login_quick_login_iv_zh).performClick();
		LoginActivityNew login = Robolectric.buildActivity(LoginActivityNew.class, Screens.started(LoginActivityNew.class)).setup().get();
		login.findViewById(R.id.login_forget_txt).performClick();
		ForgotActivity forgot = Robolectric.buildActivity(ForgotActivity.class, Screens.started(ForgotActivity.class)).setup().get();
		assertEquals("忘记密码", ((TextView) forgot.findViewById(R.id.title_name)).getText().toString());
		forgot.findViewById(R.id.title_back).performClick();
		assertTrue(forgot.isFinishing());

		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		EditText user = (EditText) register.findViewById(R.id.login_username);
		user.setText("13800080401");
		register.findViewById(R.id.login_username_clear).performClick();
		assertEquals("", user.getText().toString());
		EditText password = (EditText) register.findViewById(R.id.login_password);
		ImageView eye = (ImageView) register.findViewById(R.id.login_password_clear);
		eye.performClick();
		// The class and variation flags are separate bits, so their sum equals their bitwise OR.
		assertEquals(InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
		// The first click shows the password and switches the eye to ic_kanbujian; the second
		// restores both.
		assertEquals(R.drawable.ic_kanbujian, shadowOf(eye.getDrawable()).getCreatedFromResId());
		eye.performClick();
		assertEquals(InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
		assertEquals(R.drawable.ic_pwd_kanjian, shadowOf(eye.getDrawable()).getCreatedFromResId());
		register.findViewById(R.id.login_tv).performClick();
		assertTrue(register.isFinishing());
		// A fresh instance is built because the first one is already finishing.
		RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		again.findViewById(R.id.back).performClick();
		assertTrue(again.isFinishing());
	}
}
