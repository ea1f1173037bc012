/*
 * Robolectric test of the advert dialog. The dialog loads the asset page named in its localUri
 * extra, an asset mentioning 金币, and finishes itself after more than three seconds but by four.
 */
package com.torvefen.qiqicai.ui.base;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.torvefen.qiqicai.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The advert dialog the 发红包 tab opens (金币): it shows its page and closes itself after four seconds.
 */
@RunWith(RobolectricTestRunner.class)
public class AdvertHtmlDialogTest {

	private static final String PAGE = "file:///android_asset/jinbi2.html";

	@Test
	public void showsItsPageThenClosesItself() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdvertHtmlDialog.class).putExtra("localUri", PAGE);
		AdvertHtmlDialog dialog = Robolectric.buildActivity(AdvertHtmlDialog.class, intent).setup().get();
		// The WebView's last loaded URL is the extra passed in.
		assertEquals(PAGE, shadowOf((WebView) dialog.findViewById(R.id.show_html_dialog_webview)).getLastLoadedUrl());
		try (InputStream in = dialog.getAssets().open("jinbi2.html")) {
			assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("金币"));
		}

		// Advancing the main looper by three seconds leaves the dialog open, and one more second
		// finishes it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertFalse(dialog.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(dialog.isFinishing());
	}
}
