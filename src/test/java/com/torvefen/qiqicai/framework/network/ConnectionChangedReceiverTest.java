/*
 * Robolectric test that fakes connectivity. network() sets the shadow ConnectivityManager's active
 * network and broadcasts CONNECTIVITY_ACTION; hallPackets() builds a fresh MainTabActivity and
 * returns the hall tab's packet list. The test first checks that the manifest registers
 * ConnectionChangedReceiver for that action. It then expects a check_network toast and no adapter
 * while disconnected, and an adapter once connected and the server has answered.
 */
package com.torvefen.qiqicai.framework.network;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListView;

import com.torvefen.qiqicai.QiQiApp;
import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.TestBackend;
import com.torvefen.qiqicai.ui.MainTabActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The network state: the receiver is registered for connectivity changes and the screens' checkNet follows the
 * connection (the hall asks the server only when it is up).
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectionChangedReceiverTest {

	@Before
	public void setUp() {
		// Starts the shared backend and sets the server URL properties before any screen sends a
		// request. The passport and push flag are reset so the hall starts with no signed-in
		// member.
		TestBackend.get();
		QiQiApp.setPassport(null);
		QiQiApp.pushFlag = 0;
	}

	private static ListView hallPackets() {
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		// MainTabActivity hosts the hall as its current child activity, so the list is looked up
		// in that child.
		return (ListView) ((ActivityGroup) main).getCurrentActivity().findViewById(R.id.main_company_listview);
	}

	private static void network(NetworkInfo.State state) {
		Context app = RuntimeEnvironment.getApplication();
		// Reports a Wi-Fi network in the given state as the active one, then broadcasts the change
		// so the registered receiver sees it.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, state));
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	@Test
	public void checkNetFollowsTheConnection() {
		List<ResolveInfo> receivers = RuntimeEnvironment.getApplication().getPackageManager()
				.queryBroadcastReceivers(new Intent(ConnectivityManager.CONNECTIVITY_ACTION), 0);
		// Only the first resolved receiver is checked, so ConnectionChangedReceiver must come
		// first for this action.
		assertEquals(ConnectionChangedReceiver.class.getName(), receivers.get(0).activityInfo.name);

		network(NetworkInfo.State.DISCONNECTED);
		ListView packets = hallPackets();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.check_network),
				ShadowToast.getTextOfLatestToast());
		// Draining the main looper lets any posted work run; the adapter stays null because no
		// request goes out while offline.
		ShadowLooper.idleMainLooper();
		assertNull(packets.getAdapter());

		network(NetworkInfo.State.CONNECTED);
		ListView again = hallPackets();
		// A fresh MainTabActivity is built after reconnecting; until() polls for up to 10 s for
		// the server's answer to fill the list.
		TestBackend.until(() -> again.getAdapter() != null);
	}
}
