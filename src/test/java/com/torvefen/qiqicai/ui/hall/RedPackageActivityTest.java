/*
 * Robolectric tests of the password and share packet form, opened through the chooser. The helpers
 * open the form from a chooser pick, type into fields, add a cropped photo by answering the
 * gallery and crop requests, and confirm and pay. Paying builds the pay screen from the form's
 * request and hands its result back to the form. Tests then read the stored plan from the server,
 * using the id that the pay screen leaves in PayChoiceActivity.planId, and check amounts, count,
 * password, photos and account logs. Other tests check the form's limits, its minimum amount per
 * packet and its photo slots.
 */
package com.torvefen.qiqicai.ui.hall;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torvefen.qiqicai.QiQiApp;
import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.TestBackend;
import com.torvefen.qiqicai.server.BackendServer;
import com.torvefen.qiqicai.server.Packets;
import com.torvefen.qiqicai.ui.Screens;
import com.torvefen.qiqicai.ui.pay.PayChoiceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 口令 and 分享 packets: the form with its amount, count and fee rules, a photo, then paying; what the form holds
 * reaches the server with the plan.
 */
@RunWith(RobolectricTestRunner.class)
public class RedPackageActivityTest {

	private BackendServer server;

	@Before
	public void setUp() {
		server = TestBackend.get();
		// PayChoiceActivity.planId is static, so it is cleared for each test; otherwise a test
		// could read the plan id left by an earlier one.
		PayChoiceActivity.planId = null;
	}

	/** Opens the chooser and answers the form of the packet the user picks there. */
	private static RedPackageActivity form(int pick) {
		RedPackageDialogActivity chooser = Robolectric.buildActivity(RedPackageDialogActivity.class).setup().get();
		chooser.findViewById(pick).performClick();
		// Picking a packet type closes the chooser.
		assertTrue(chooser.isFinishing());
		RedPackageActivity form = Robolectric.buildActivity(RedPackageActivity.class,
				Screens.started(RedPackageActivity.class)).setup().get();
		// Any for-result starts queued while the form opened are drained here, so later calls see
		// only the starts that the test itself causes.
		while (shadowOf(form).getNextStartedActivityForResult() != null) {
			// what was started before the form
		}
		return form;
	}

	private static void type(Activity form, int id, String text) {
		((EditText) form.findViewById(id)).setText(text);
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Picks a photo from the gallery and crops it, answering for the gallery and the crop screen; answers its file. */
	private static File addPhoto(RedPackageActivity form) throws IOException {
		form.findViewById(R.id.redpage_img).performClick();
		// The photo source dialog lists its choices in this layout; child 1 is the local upload
		// item.
		ViewGroup items = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.lLayout_content);
		assertEquals("从本地上传", ((TextView) items.getChildAt(1)).getText().toString());
		items.getChildAt(1).performClick();
		ShadowActivity screen = shadowOf(form);
		ShadowActivity.IntentForResult gallery = screen.getNextStartedActivityForResult();
		// Answering the gallery request with an image URI makes the form start its crop request
		// next.
		screen.receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
		ShadowActivity.IntentForResult crop = screen.getNextStartedActivityForResult();
		// Request code 3 marks the crop request.
		assertEquals(3, crop.requestCode);
		File png = new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		// A real 32×32 PNG is written to the crop output path, so the form finds an image file
		// when the crop result arrives.
		ImageIO.write(new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB), "png", png);
		screen.receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
		return png;
	}

	/** Confirms the form, pays from the balance and hands the pay screen's answer back to the form. */
	private static PayChoiceActivity pay(RedPackageActivity form) {
		form.findViewById(R.id.redpage_confirm).performClick();
		ShadowActivity.IntentForResult payFor = shadowOf(form).getNextStartedActivityForResult();
		assertEquals(PayChoiceActivity.class.getName(), payFor.intent.getComponent().getClassName());
		PayChoiceActivity pay = Robolectric.buildActivity(PayChoiceActivity.class, payFor.intent).setup().get();
		// The alert shown before confirming is recorded so the wait can tell a new alert from an
		// old one.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		pay.findViewById(R.id.pay_choice_confirm).performClick();
		// The wait ends when the pay screen finishes, or when a new alert with a non-empty message
		// appears. && binds tighter than ||, so the message check applies only to the new alert.
		TestBackend.until(() -> pay.isFinishing() || ShadowAlertDialog.getLatestAlertDialog() != before
				&& shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().length() > 0);
		// The result is handed back only when paying finished; on a failure the form gets no
		// result and the pay screen is returned for inspection.
		if (pay.isFinishing()) {
			shadowOf(form).receiveResult(payFor.intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
		}
		return pay;
	}

	@Test
	public void aPasswordTicketPacketWithItsMessagePhotoAndFeeReachesTheServer() throws IOException {
		TestBackend.login("13600090401");
		// The account is topped up with 30 yuan, and the returned passport replaces the cached one
		// so the form sees the balance.
		QiQiApp.setPassport(TestBackend.topUp("30"));
		RedPackageActivity form = form(R.id.redpage_k);
		assertEquals("口令红包", text(form, R.id.title_name));
		form.findViewById(R.id.redpage_type_lottery).performClick();
		type(form, R.id.redpage_mssage, "恭喜发财，猜猜口令");
		type(form, R.id.redpage_tag_value, "3");
		type(form, R.id.redpage_tag2_value, "10");
		// Ten tickets make a budget of 2000 fen, or 20.00 yuan; the 5% fee is 1.00, so the total
		// is 21.00, stored as 2100 fen paid. The 3 is the number of packets.
		assertEquals("服务费(5.0%):1.00元", text(form, R.id.fuwufei));
		assertEquals("塞钱并发布(共支付21.00元)", text(form, R.id.redpage_confirm));
		type(form, R.id.redpage_tag3_value, "芝麻开门");
		addPhoto(form);

		PayChoiceActivity pay = pay(form);
		assertEquals("支付21元", text(pay, R.id.pay_choice_title));
		assertTrue(form.isFinishing());
		Packets.Plan plan = server.packets.plan(PayChoiceActivity.planId);
		assertEquals("NORMAL", plan.type);
		assertEquals(3, plan.count);
		assertEquals(10, plan.tickets.size());
		assertEquals(2000, plan.budget);
		assertEquals(2100, plan.paid);
		assertEquals("恭喜发财，猜猜口令", plan.message);
		assertEquals("芝麻开门", plan.password);
		assertEquals(1, plan.photos.size());
		assertFalse(plan.forSelf);
		// A 30.00 yuan top-up less 21.00 paid leaves 900 fen.
		assertEquals(900, server.accounts.byMobile("13600090401").balanceMoney);
		// Logs come newest first, and the fee is the last entry written.
		assertEquals("服务费用", server.accounts.byMobile("13600090401").logs.get(0).getType());
	}

	@Test
	public void aShareCashPacketKeepsItsAmountAndCountRulesAndAtLeastTenFenEach() {
		TestBackend.login("13600090402");
		QiQiApp.setPassport(TestBackend.topUp("20"));
		RedPackageActivity form = form(R.id.redpage_f);
		assertEquals("分享红包", text(form, R.id.title_name));
		// A share packet hides the password row.
		assertEquals(android.view.View.GONE, form.findViewById(R.id.redpage_tag3_layout).getVisibility());
		form.findViewById(R.id.redpage_type_money).performClick();
		// An amount over 5000 or a count over 200 is capped in the field, with a toast.
		type(form, R.id.redpage_tag_value, "6000");
		assertEquals("红包最大金额不能超过5000元", ShadowToast.getTextOfLatestToast());
		assertEquals("5000", text(form, R.id.redpage_tag_value));
		type(form, R.id.redpage_tag2_value, "300");
		assertEquals("红包最大个数不能超过200个", ShadowToast.getTextOfLatestToast());
		assertEquals("200", text(form, R.id.redpage_tag2_value));

		type(form, R.id.redpage_mssage, "分享一下就能领");
		// 0.05 yuan split among the 200 capped packets is under 0.10 each, so the confirm starts
		// nothing.
		type(form, R.id.redpage_tag_value, "0.05");
		form.findViewById(R.id.redpage_confirm).performClick();
		assertEquals("单个红包最小为0.10元", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(form).getNextStartedActivityForResult());

		type(form, R.id.redpage_tag_value, "0.15");
		// 0.15 yuan among 2 packets is 0.075 each; at the 0.10 minimum, 0.15 allows only 1 packet,
		// and the toast says so.
		type(form, R.id.redpage_tag2_value, "2");
		// The form ignores a second confirm within two seconds, so each new confirm first waits
		// past that window.
		sleepPastTheDoubleClick();
		form.findViewById(R.id.redpage_confirm).performClick();
		assertEquals("单个红包最小为0.10元,个数不能超过1个!", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(form).getNextStartedActivityForResult());

		// For a cash packet the paid 1000 fen equals the amount with no fee, leaving 1000 fen of
		// the 20 yuan top-up.
		type(form, R.id.redpage_tag_value, "10");
		type(form, R.id.redpage_tag2_value, "3");
		sleepPastTheDoubleClick();
		pay(form);
		assertTrue(form.isFinishing());
		Packets.Plan plan = server.packets.plan(PayChoiceActivity.planId);
		assertEquals("CASH", plan.type);
		assertEquals(1000, plan.paid);
		assertNull(plan.password);
		assertTrue(plan.tickets.isEmpty());
		assertEquals("现金红包", server.accounts.byMobile("13600090402").logs.get(0).getType());
		assertEquals(1000, server.accounts.byMobile("13600090402").balanceMoney);
	}

	@Test
	public void anAmountOfOnlyAPointIsBelowTenFen() {
		TestBackend.login("13600090403");
		RedPackageActivity form = form(R.id.redpage_f);
		form.findViewById(R.id.redpage_type_money).performClick();
		type(form, R.id.redpage_mssage, "分享一下");
		type(form, R.id.redpage_tag2_value, "2");
		// An amount of "." alone is treated as below the 0.10 minimum.
		type(form, R.id.redpage_tag_value, ".");
		form.findViewById(R.id.redpage_confirm).performClick();
		assertEquals("单个红包最小为0.10元", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cancelledPicksFreeTheirSlotsAndANewPhotoAfterADeleteGetsItsOwnFile() throws IOException {
		TestBackend.login("13600090404");
		RedPackageActivity form = form(R.id.redpage_k);
		// Four gallery picks are cancelled, each answered with RESULT_CANCELED and no data; the
		// photos added after them must still fit.
		for (int i = 0; i < 4; i++) {
			form.findViewById(R.id.redpage_img).performClick();
			((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.lLayout_content)).getChildAt(1).performClick();
			shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent,
					Activity.RESULT_CANCELED, null);
		}
		addPhoto(form);
		File second = addPhoto(form);
		// Deleting the first photo frees its slot, and the next photo must get a file other than
		// the second photo's, so the second is not overwritten.
		form.findViewById(R.id.redpage_img1_delete).performClick();
		assertNotEquals(second, addPhoto(form));
	}

	/** The form takes one confirm in two seconds (by the wall clock). */
	private static void sleepPastTheDoubleClick() {
		try {
			// 2010 ms is just past the two seconds, measured on the wall clock as the form does.
			Thread.sleep(2010);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}
}
