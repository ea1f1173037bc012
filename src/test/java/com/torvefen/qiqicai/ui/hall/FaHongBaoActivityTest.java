/*
 * Robolectric test of the send tab inside the main tab, driven by clicking tabs. The first visit
 * shows a reminder whose button opens the web page and the coin advert, and a shake opens the
 * advert again. Bags cost a fixed price whatever the people count, and packets cost 2 yuan a
 * person, with limits enforced by toasts. The tab's back button returns to the tab the user came
 * from. setUp resets static counters, gives media a duration and registers an accelerometer before
 * building the main tab.
 */
package com.torvefen.qiqicai.ui.hall;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.torvefen.qiqicai.QiQiApp;
import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.TestBackend;
import com.torvefen.qiqicai.ui.MainTabActivity;
import com.torvefen.qiqicai.ui.Screens;
import com.torvefen.qiqicai.ui.base.AdvertHtmlDialog;
import com.torvefen.qiqicai.ui.base.ShowHtmlActivity;
import com.torvefen.qiqicai.ui.pay.PayChoiceActivity;
import com.torvefen.qiqicai.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The send tab: the issue on sale, the reminder of the first visit, shaking, the bags and packets with their prices
 * and people counts, and back to the tab the user came from.
 */
@RunWith(RobolectricTestRunner.class)
public class FaHongBaoActivityTest {

	private SensorManager sensors;

	private Sensor accelerometer;

	private MainTabActivity main;

	@Before
	public void setUp() {
		TestBackend.get();
		QiQiApp.setPassport(null);
		QiQiApp.pushFlag = 0;
		// Zeroed statics so the tab behaves as on a first visit and shows the reminder.
		MainTabActivity.fa_lottery = 0;
		FaHongBaoActivity.showDiag = 0;
		// Every media source reports a 500 ms duration with no preparation delay, so sounds the
		// screen plays can prepare.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// Registering an accelerometer gives the screen a sensor for its shake listener.
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		Screens.clearStarted();
	}

	private FaHongBaoActivity sendTab() {
		// Tab 2 is the send tab, and the group's current activity is its screen.
		main.getTabWidget().getChildTabViewAt(2).performClick();
		return (FaHongBaoActivity) ((ActivityGroup) main).getCurrentActivity();
	}

	private void shake(long ms) {
		// Sends two readings 100 ms apart, with x jumping from 0 to 30. Timestamps are in
		// nanoseconds, so shake(1000) sends them at 1100 ms and 1200 ms.
		for (float x : new float[] { 0f, 30f }) {
			shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
					.setTimestamp((ms += 100) * 1000000L).setValues(new float[] { x, 15f, 9.8f }).build());
		}
	}

	@Test
	public void firstVisitRemindsOnceShakeShowsTheCoinsBackReturns() {
		// Visiting tab 1 first makes it the tab that back should return to.
		main.getTabWidget().getChildTabViewAt(1).performClick();
		FaHongBaoActivity send = sendTab();
		// Waits until the issue info has loaded, which hides the jiangqi view.
		TestBackend.until(() -> send.findViewById(R.id.jiangqi).getVisibility() == View.GONE);
		assertEquals(View.GONE, send.findViewById(R.id.aa).getVisibility());

		ReminderActivity reminder = Robolectric.buildActivity(ReminderActivity.class,
				Screens.started(ReminderActivity.class)).setup().get();
		reminder.findViewById(R.id.reminder_tips_btn).performClick();
		// The reminder button starts the web page first, then the coin advert.
		assertEquals(ShowHtmlActivity.class.getName(), Screens.started().getComponent().getClassName());
		Intent coins = Screens.started(AdvertHtmlDialog.class);
		assertEquals("file:///android_asset/jinbi2.html", coins.getStringExtra("localUri"));

		shake(1000);
		assertEquals("file:///android_asset/jinbi2.html",
				Screens.started(AdvertHtmlDialog.class).getStringExtra("localUri"));

		send.findViewById(R.id.title_back).performClick();
		assertEquals(1, main.getTabHost().getCurrentTab());
	}

	@Test
	public void bagsCostTheirPricePacketsTwoYuanAPersonWithinThePeopleLimits() {
		FaHongBaoActivity send = sendTab();
		Button pay = (Button) send.findViewById(R.id.fa_confirm);
		// The default bag costs 32, the smaller ones 8 and 2, and bags hide the people field.
		assertEquals("支付32元", pay.getText().toString());
		assertEquals(View.GONE, send.findViewById(R.id.bizhong_ren_layout).getVisibility());
		send.findViewById(R.id.xiaofu).performClick();
		assertEquals("支付8元", pay.getText().toString());
		send.findViewById(R.id.minifu).performClick();
		assertEquals("支付2元", pay.getText().toString());

		send.findViewById(R.id.song_qingyou).performClick();
		assertEquals(View.VISIBLE, send.findViewById(R.id.bizhong_ren_layout).getVisibility());
		EditText people = (EditText) send.findViewById(R.id.ren_edt);
		people.setText("30");
		// Typing 30 for a mini bag is clamped to 10 with a toast. The bag price stays 2 because
		// bags do not charge per person.
		assertEquals("迷你福袋最大赠送人数不能超过10", ShadowToast.getTextOfLatestToast());
		assertEquals("10", people.getText().toString());
		assertEquals(10, FaHongBaoActivity.lotteryRen);
		assertEquals("支付2元", pay.getText().toString());

		// The click is retried until the screen has switched its type to NORMAL.
		TestBackend.until(() -> send.findViewById(R.id.putong_btn_layout).performClick()
				&& "NORMAL".equals(FaHongBaoActivity.lotteryType));
		send.findViewById(R.id.ren_btn2).performClick();
		// At 2 yuan a person, ren_btn2 gives 10. The 300 typed next is capped at 200 with a toast,
		// giving 400.
		assertEquals("支付10元", pay.getText().toString());
		people.setText("300");
		assertEquals("普通红包输入人数不能超过200个!", ShadowToast.getTextOfLatestToast());
		assertEquals("支付400元", pay.getText().toString());

		pay.performClick();
		// Paying while logged out only asks for a login. Once logged in the same click opens the
		// payment choice.
		assertEquals("请先登录!", ShadowToast.getTextOfLatestToast());
		Screens.clearStarted();
		TestBackend.login("13600090001");
		pay.performClick();
		Screens.started(PayChoiceActivity.class);

		send.findViewById(R.id.song_ziji).performClick();
		assertEquals("ssq", Screens.started(LotteryChoiceActivity.class).getStringExtra("gameShortName"));
	}

	@Test
	public void aPaidWeChatAnswerRefreshesTheAccount() {
		TestBackend.login("13600090002");
		TestBackend.topUp("5");
		// After topping up "5" the passport still shows 0 until the account is refreshed.
		assertEquals(0, (long) QiQiApp.getPassport().getBalanceMoney());
		sendTab();
		Screens.clearStarted();

		// The flag makes the stub WeChat API answer paid, and it is cleared right after the one
		// request.
		WXAPIFactory.payAnswersPaid = true;
		WXAPIFactory.createWXAPI(main, "YOUR_WECHAT_APP_ID", false).sendReq(new PayReq());
		WXAPIFactory.payAnswersPaid = false;
		Robolectric.buildActivity(WXPayEntryActivity.class, Screens.started(WXPayEntryActivity.class)).setup();
		// WXPayEntryActivity should refresh the account, after which the balance reads 500.
		TestBackend.until(() -> QiQiApp.getPassport().getBalanceMoney() == 500);
	}
}
