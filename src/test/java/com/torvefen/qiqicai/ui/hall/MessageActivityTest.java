/*
 * Robolectric tests of the message list against the shared test backend. Messages added on the
 * server arrive newest first in pages of ten, and a pull up at the last row fetches the next page
 * until a short page has come. Clicking an item starts the HTML page screen with the message's
 * address, which the test then builds and checks. A second test runs with no active network and
 * checks that neither the loading dialog nor the pull spinner is left showing.
 */
package com.torvefen.qiqicai.ui.hall;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.TestBackend;
import com.torvefen.qiqicai.adapter.MessageAdapter;
import com.torvefen.qiqicai.server.BackendServer;
import com.torvefen.qiqicai.ui.Screens;
import com.torvefen.qiqicai.ui.base.ShowHtmlActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 消息: the system messages page by page (10 a page), pulled up for the next page until a short page; an item
 * opens its page in 消息详情.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

	private BackendServer server;

	@Before
	public void setUp() {
		// Each test logs in its own account and clears the record of started screens, so
		// Screens.started finds only intents from this test.
		server = TestBackend.get();
		TestBackend.login("13900020301");
		Screens.clearStarted();
	}

	@Test
	public void pagesOfTenPullUpLoadsTheNextAnItemOpensItsPage() {
		// Slot 0 is left unused so that ids[i] holds the id of message i, for messages 1 to 12.
		long[] ids = new long[13];
		for (int i = 1; i <= 12; i++) {
			ids[i] = server.hall.addSystemMessage("系统消息" + i, "第" + i + "条消息");
		}

		Screens.hall().findViewById(R.id.main_message).performClick();
		// The screen is built from the intent the hall click started, so it gets the same extras
		// the app passes.
		MessageActivity messages = Robolectric.buildActivity(MessageActivity.class,
				Screens.started(MessageActivity.class)).setup().get();
		ListView list = (ListView) messages.findViewById(R.id.message_listview);
		MessageAdapter adapter = (MessageAdapter) list.getAdapter();
		// The first page loads asynchronously, so the counts are checked only after rows appear.
		TestBackend.until(() -> adapter.getCount() > 0);
		// With twelve messages newest first, the first page of ten runs from message 12 down to
		// message 3.
		assertEquals(10, adapter.getCount());
		assertEquals("系统消息12", adapter.getItem(0).getTitle());
		assertEquals("系统消息3", adapter.getItem(9).getTitle());

		View pull = messages.findViewById(R.id.swipyrefreshlayout);
		// Child 1 of the pull layout is the spinner, and its visibility is how these tests tell
		// that a load is running.
		View spinner = ((ViewGroup) pull).getChildAt(1);
		Screens.row(list, 9);
		// Row 9 is the last row of the first page; pulling from 400 to 20 is an upward pull.
		Screens.pull(pull, 400, 20);
		assertEquals(View.VISIBLE, spinner.getVisibility());
		TestBackend.until(() -> adapter.getCount() > 10);
		assertEquals("系统消息2", adapter.getItem(10).getTitle());
		assertEquals("系统消息1", adapter.getItem(11).getTitle());
		// the pages after it until a short one: then a pull up starts no load
		int pulls = 0;
		// Each round waits for the previous load to end and then pulls up at the current last row;
		// the loop ends when a pull leaves the spinner hidden, and the cap of ten stops it from
		// running forever.
		do {
			TestBackend.until(() -> spinner.getVisibility() != View.VISIBLE);
			Screens.row(list, adapter.getCount() - 1);
			Screens.pull(pull, 400, 20);
		} while (spinner.getVisibility() == View.VISIBLE && ++pulls < 10);
		assertTrue("a pull up after the last page still loads", pulls < 10);

		// Newest first puts message 11 on row 1, which is why the expected address ends with
		// ids[11].
		Screens.row(list, 1).performClick();
		Intent page = Screens.started(ShowHtmlActivity.class);
		assertEquals("消息详情", page.getStringExtra("titleName"));
		String url = "http://www.lottery-app.example/" + server.hall.messagePath + ids[11];
		assertEquals(url, page.getStringExtra("localUri"));
		ShowHtmlActivity shown = Robolectric.buildActivity(ShowHtmlActivity.class, page).setup().get();
		assertEquals("消息详情", ((TextView) shown.findViewById(R.id.title_name)).getText().toString());
		// Besides the extras, this checks that the web view actually loaded that address.
		assertEquals(url, shadowOf((WebView) shown.findViewById(R.id.show_html_webview)).getLastLoadedUrl());
	}

	@Test
	public void withoutANetworkNeitherTheLoadingNorAPullKeepsSpinning() {
		// Clearing the active network info makes the connectivity manager report no network at
		// all.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
		// The latest dialog is the one shown while the screen loads; it must be dismissed once the
		// load fails.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		View pull = messages.findViewById(R.id.swipyrefreshlayout);
		// Pulling from 20 to 400 is a pull down; the spinner must end up hidden, not merely
		// invisible.
		Screens.pull(pull, 20, 400);
		assertEquals(View.GONE, ((ViewGroup) pull).getChildAt(1).getVisibility());
	}
}
