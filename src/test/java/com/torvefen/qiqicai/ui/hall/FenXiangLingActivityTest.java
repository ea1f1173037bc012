/*
 * Robolectric test of the screen shown after a share grab. One member sends a two-person packet
 * and a second opens it and shares to QQ, which grabs a ticket. The won screen lists that single
 * ticket, and going back refreshes the packet to show the grab as claimed.
 */
package com.torvefen.qiqicai.ui.hall;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.torvefen.qiqicai.QiQiApp;
import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.TestBackend;
import com.torvefen.qiqicai.ui.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * After a share grab: what was won, and back to the packet, which shows the grab.
 */
@RunWith(RobolectricTestRunner.class)
public class FenXiangLingActivityTest {

	@Before
	public void setUp() {
		TestBackend.get();
		QiQiApp.pushFlag = 0;
		Screens.clearStarted();
	}

	@Test
	public void theTicketWonAfterAQqShareShowsAndBackRefreshesThePacket() {
		// The plan is a NORMAL packet for 2 people whose grab needs a share.
		long plan = GeRenHongBaoActivityTest.send("13600100501",
				GeRenHongBaoActivityTest.plan("NORMAL", "4", 2, "分享给好友领彩票", null));
		TestBackend.login("13600100502");
		String me = QiQiApp.getPassport().getNickName();
		GeRenHongBaoActivity packet = GeRenHongBaoActivityTest.open(plan);
		GeRenHongBaoActivityTest.share(packet, R.id.tg_fx_qq_layout);
		assertEquals("分享成功!", ShadowToast.getTextOfLatestToast());
		// A successful share starts the won screen with the won ticket code.
		Intent won = Screens.started(FenXiangLingActivity.class);

		FenXiangLingActivity shown = Robolectric.buildActivity(FenXiangLingActivity.class, won).setup().get();
		// A ticket prize hides the cash part of the won screen.
		assertEquals(View.GONE, shown.findViewById(R.id.xianjin_layout).getVisibility());
		ListView codes = (ListView) shown.findViewById(R.id.linghongbao_listview);
		assertEquals(1, codes.getAdapter().getCount());
		String code = won.getStringExtra("code");
		// The row shows the code's digits with no separators followed by "1倍", e.g.
		// "01,02,03,04,05,06#07" gives "010203040506071倍".
		assertEquals(code.replace('#', ',').replace(",", "") + "1倍",
				Screens.texts(Screens.row(codes, 0)).replace("\n", ""));

		shown.findViewById(R.id.back).performClick();
		assertTrue(shown.isFinishing());
		// The packet screen refreshes after back, showing one of two claimed, and its grab button
		// reads 已领取 and is disabled.
		TestBackend.until(() -> "该红包已领取1/2".equals(GeRenHongBaoActivityTest.text(packet, R.id.login_third_party_tv)));
		Button button = (Button) packet.findViewById(R.id.geren_hongbao_btn);
		assertEquals("已领取", button.getText().toString());
		assertFalse(button.isEnabled());
		// The claim row shows the member's nickname and one 双色球 ticket. Its timestamp line is
		// stripped before comparing.
		assertEquals(me + "\n1注双色球\n", Screens.texts(Screens.row((ListView) packet.findViewById(R.id.pai_lv), 0))
				.replaceAll("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\n", ""));
	}
}
