/*
 * Tests the settings screen, built from the intent the mine tab's settings row starts. The version
 * test makes the backend offer version 2 with a random 50000-byte package and accepts the update
 * dialog. It then checks the download notification, the install intent, and that the saved file
 * matches the package byte for byte, before moving on to help, about and logout. confirm waits for
 * an alert, presses its positive button and waits for it to close. The feedback test checks that
 * empty text is refused and that sent text reaches the backend.
 */
package com.torvefen.qiqicai.ui.my;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torvefen.qiqicai.QiQiApp;
import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.TestBackend;
import com.torvefen.qiqicai.server.BackendServer;
import com.torvefen.qiqicai.ui.Screens;
import com.torvefen.qiqicai.ui.base.ShowHtmlActivity;
import com.torvefen.qiqicai.util.SystemUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings (from the mine tab): the version check, help and about, feedback, logout.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	private BackendServer server;

	private SettingsActivity settings;

	@Before
	public void setUp() {
		server = TestBackend.get();
		Screens.clearStarted();
	}

	private void open() {
		MyActivity mine = MyActivityTest.mine();
		mine.findViewById(R.id.my_settings).performClick();
		settings = Robolectric.buildActivity(SettingsActivity.class, Screens.started(SettingsActivity.class)).setup().get();
	}

	private static void confirm() {
		// Screens.dialog() is polled because the alert appears only after a backend answer; the
		// wait at the end keeps callers from acting while it is still showing.
		TestBackend.until(() -> Screens.dialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestBackend.until(() -> !dialog.isShowing());
	}

	@Test
	public void aNewerVersionIsDownloadedHelpAboutAndLogout() throws Exception {
		QiQiApp.setPassport(null);
		// Logs in by QQ so that logout has an openid preference to clear.
		LoginActivityTest.qq();
		open();
		assertEquals("当前版本 V1.0", MyActivityTest.text(settings, R.id.settings_version));
		// clientVersion is shared backend state and goes back to 1 in finally once the dialog
		// showing the summary is up; this also makes the second version check below report the app
		// as current.
		server.myCenter.clientVersion = 2;
		server.myCenter.clientSummary = "新增红包雨";
		byte[] apk = new byte[50000];
		// A fixed seed gives the same bytes on every run, so the saved file can be compared
		// exactly.
		new Random(17).nextBytes(apk);
		server.myCenter.clientApk = apk;
		try {
			settings.findViewById(R.id.settings_version).performClick();
			TestBackend.until(() -> "新增红包雨".equals(Screens.dialog()));
		} finally {
			server.myCenter.clientVersion = 1;
		}
		// Storage is mounted before the dialog is accepted; the install intent's data path then
		// points at the saved qqc.apk.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		confirm();
		assertEquals("新版本正在后台下载", ShadowToast.getTextOfLatestToast());
		NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// The first notification posted is the download's; its content view, rendered once the
		// download is done, reads 100%.
		Notification download = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals("开始下载", download.tickerText);
		Intent install = Screens.started();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals("qqc.apk", install.getData().getLastPathSegment());
		assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
		View shown = download.contentView.apply(settings, null);
		assertEquals("100%", ((TextView) shown.findViewById(R.id.nd_rate)).getText().toString());
		settings.findViewById(R.id.settings_version).performClick();
		TestBackend.until(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

		settings.findViewById(R.id.settings_help).performClick();
		assertEquals("帮助中心", Screens.started(ShowHtmlActivity.class).getStringExtra("titleName"));
		settings.findViewById(R.id.settings_about).performClick();
		assertEquals("关于我们", Screens.started(ShowHtmlActivity.class).getStringExtra("titleName"));

		settings.findViewById(R.id.login_out).performClick();
		// Confirming the logout clears the passport, empties the Loginopenid preference and closes
		// settings.
		confirm();
		assertNull(QiQiApp.getPassport());
		assertEquals("", SystemUtil.loadPreference("Loginopenid"));
		assertTrue(settings.isFinishing());
	}

	@Test
	public void feedbackIsSentNotEmpty() {
		TestBackend.login("13800081001");
		open();
		settings.findViewById(R.id.settings_fankui).performClick();
		FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class,
				Screens.started(FeedbackActivity.class)).setup().get();
		// With the text empty the confirm is refused with a toast and the screen stays open; once
		// the text is set, the backend receives it and the screen finishes.
		feedback.findViewById(R.id.feedback_confirm).performClick();
		assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) feedback.findViewById(R.id.feedback_edt)).setText("希望多发企业红包");
		feedback.findViewById(R.id.feedback_confirm).performClick();
		TestBackend.until(feedback::isFinishing);
		assertEquals("反馈提交成功,感谢您的评价!", ShadowToast.getTextOfLatestToast());
		assertTrue(server.myCenter.feedback().contains("希望多发企业红包"));
	}
}
