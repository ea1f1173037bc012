package com.torvefen.qiqicai;

import android.os.Looper;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import com.torvefen.qiqicai.logic.port.ClientService;
import com.torvefen.qiqicai.model.message.ImprestMessage;
import com.torvefen.qiqicai.model.message.LoginMessage;
import com.torvefen.qiqicai.model.message.MarketPlanMessage;
import com.torvefen.qiqicai.model.message.WxPayRequestMessage;
import com.torvefen.qiqicai.model.vo.LoginType;
import com.torvefen.qiqicai.model.vo.Passport;
import com.torvefen.qiqicai.server.BackendServer;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The backend stand-in, started once for the tests; the app is pointed at it through qiqicai.server.url.
 */
public class TestBackend {

	private static final String URL = "https://www.lottery-app.example/clientrequest/process.htm";

	private static BackendServer server;

	/**
	 * One server serves the whole test run; synchronized so two callers cannot start two.
	 */
	public static synchronized BackendServer get() {
		if (server == null) {
			try {
				server = new BackendServer().start();
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		// Set on every call, so any test that calls get() leaves the app pointed at this server.
		// The download and WeChat hosts are the server's root, without PATH.
		System.setProperty("qiqicai.server.url", server.url());
		System.setProperty("qiqicai.download.host", server.url().replace(BackendServer.PATH, ""));
		System.setProperty("qiqicai.weixin.url", server.url().replace(BackendServer.PATH, ""));
		return server;
	}

	/** Signs the member with this mobile in by SMS code, as the login screen does, and makes it the app's passport. */
	public static Passport login(String mobile) {
		BackendServer backend = get();
		LoginMessage.VerifyType type = LoginMessage.VerifyType.VALIDMOBILE;
		// No SMS is delivered; sentCode reads the code the server issued for this mobile.
		ClientService.sendSmVarifyCode(URL, type, mobile);
		Passport passport = ClientService.login(URL, mobile, backend.accounts.sentCode(mobile, type), null, null,
				LoginType.TEST_LOGIN, null).getPassport();
		QiQiApp.setPassport(passport);
		return passport;
	}

	/**
	 * Tops the signed-in member's balance up by this many yuan as the app's WeChat payment does: a pay order
	 * (WxPayRequesst), WeChat paying it, and GenerateImprest crediting it. Answers the member's passport after it.
	 */
	public static Passport topUp(String yuan) {
		WxPayRequestMessage order = new WxPayRequestMessage();
		order.setPassport(QiQiApp.getPassport());
		order.setMoney(yuan);
		order = ClientService.wxPayRequesst(URL, order);
		PayReq pay = new PayReq();
		pay.prepayId = order.getPrepayId();
		// The pay request is answered as paid only for this one request, and the flag is cleared
		// right after.
		WXAPIFactory.payAnswersPaid = true;
		WXAPIFactory.createWXAPI(RuntimeEnvironment.getApplication(), order.getAppId(), false).sendReq(pay);
		WXAPIFactory.payAnswersPaid = false;
		// Delivers the pay result. The started activity is then taken off the queue, so later
		// checks of started activities do not see it.
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		ImprestMessage imprest = new ImprestMessage();
		imprest.setPassport(QiQiApp.getPassport());
		imprest.setPayOrderId(order.getOutTradeNo());
		// Credits the paid order by its outTradeNo.
		ClientService.payForAlipay(URL, imprest);
		return ClientService.queryUserInfo(URL).getPassport();
	}

	/**
	 * The signed-in member sends himself (送自己) a packet of these bets, a ticket each, priced yuan, as the pay screen
	 * does; an operator's correction puts the price on the balance first. Answers the server's answer.
	 */
	public static MarketPlanMessage sendSelf(String yuan, String... bets) {
		get().accounts.correct(QiQiApp.getPassport().getMobileNo(), Long.parseLong(yuan) * 100, false);
		// The price was put on the balance as yuan × 100 just above: "34" gives 3400. A yuan that
		// is not a whole number makes Long.parseLong throw.
		MarketPlanMessage msg = new MarketPlanMessage();
		msg.setType("NORMAL");
		msg.setOwnerType("SELF");
		msg.setBudgetMoney(yuan);
		msg.setSendNum(1);
		// The bets are joined by ';' into the one ticket.
		msg.setCodeText(String.join(";", bets));
		msg.setEnterpriseNo(Long.valueOf(QiQiApp.getPassport().getEnterpriseNo()));
		msg.setPassport(QiQiApp.getPassport());
		return ClientService.sendHongbao(URL, msg);
	}

	/** Runs the main looper until the condition holds: the app's answers arrive from worker threads. At most 10 s. */
	public static void until(BooleanSupplier condition) {
		// 1000 rounds of a 10 ms sleep make the 10 s. The condition is checked first, so the
		// method returns at once if it already holds.
		for (int i = 0; i < 1000; i++) {
			if (condition.getAsBoolean()) {
				return;
			}
			// Runs the messages posted from worker threads and moves the looper clock on; the
			// sleep gives those threads real time.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		throw new AssertionError("the screen did not show the answer in 10 s");
	}
}
