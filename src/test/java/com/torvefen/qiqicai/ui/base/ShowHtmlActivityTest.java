/*
 * Robolectric test of the in-app web page. The page shows its title and URL, and the title bar
 * button opens a share popup. WeChat friends and moments go through WXEntryActivity, QQ and Qzone
 * report by toast, and the link option opens an SMS composer. Every choice closes the popup.
 */
package com.torvefen.qiqicai.ui.base;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.ui.Screens;
import com.torvefen.qiqicai.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The in-app web page: its page and title, and its share popup sharing through WeChat and QQ.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowHtmlActivityTest {

	private static final String URL = "http://www.lottery-app.example/appCore/bagsExplain.htm";

	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// Clears queued started intents so Screens.started reads only those this test causes.
		Screens.clearStarted();
	}

	@Test
	public void showsItsPageAndSharesIt() {
		Intent intent = new Intent(app, ShowHtmlActivity.class).putExtra("titleName", "红包说明")
				.putExtra("localUri", URL).putExtra("className", "QiYeMoreActivity");
		ShowHtmlActivity page = Robolectric.buildActivity(ShowHtmlActivity.class, intent).setup().get();
		assertEquals("红包说明", ((TextView) page.findViewById(R.id.title_name)).getText().toString());
		assertEquals(URL, shadowOf((WebView) page.findViewById(R.id.show_html_webview)).getLastLoadedUrl());

		share(page, R.id.tg_fx_wx_layout);
		// Running WXEntryActivity with the intent the share started should leave a share broadcast
		// whose action extra is 1.
		Robolectric.buildActivity(WXEntryActivity.class, Screens.started(WXEntryActivity.class)).setup();
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		assertEquals("com.torvefen.msclient.action.share", sent.get(sent.size() - 1).getAction());
		assertEquals(1, sent.get(sent.size() - 1).getIntExtra("action", 0));

		share(page, R.id.tg_fx_pyq_layout);
		Screens.started(WXEntryActivity.class);

		share(page, R.id.tg_fx_qq_layout);
		assertEquals("分享成功!", ShadowToast.getTextOfLatestToast());
		// Resetting the toast makes the Qzone assertion depend on a toast that share itself
		// raised.
		ShadowToast.reset();
		share(page, R.id.tg_fx_kongjian_layout);
		assertEquals("分享成功!", ShadowToast.getTextOfLatestToast());

		share(page, R.id.tg_fx_lj_layout);
		// The link share is started for a result, with an SMS body beginning with the share page
		// address.
		Intent sms = shadowOf(page).getNextStartedActivityForResult().intent;
		assertTrue(sms.getStringExtra("sms_body").startsWith("http://www.share-host.example/appCore/sharePage.htm"));
	}

	/** Opens the share popup from the title bar and clicks the way to share. */
	private static void share(ShowHtmlActivity page, int way) {
		page.findViewById(R.id.title_ok).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		popup.getContentView().findViewById(way).performClick();
		// Runs tasks posted to the main looper so the popup's dismissal has happened before it is
		// checked.
		ShadowLooper.idleMainLooper();
		assertFalse(popup.isShowing());
	}
}
