package com.torvefen.qiqicai.ui.my;

import android.widget.EditText;

import com.torvefen.qiqicai.QiQiApp;
import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.TestBackend;
import com.torvefen.qiqicai.model.message.LoginMessage.VerifyType;
import com.torvefen.qiqicai.model.vo.AccountLogVo;
import com.torvefen.qiqicai.server.BackendServer;
import com.torvefen.qiqicai.ui.Screens;
import com.torvefen.qiqicai.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/**
 * Withdrawal (提现, from the mine tab): the WeChat account it goes to (the 微信号 row, from the member's WeChat sign-in on
 * the login screen or on that row), the screen's rules, then AppWechatWithDraw.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawActivityTest {

	private BackendServer server;

	private MyActivity mine;

	private DrawActivity draw;

	@Before
	public void setUp() {
		server = TestBackend.get();
	}

	/** The member with this mobile and bonus money opens the withdrawal from the mine tab and signs in by WeChat on its 微信号 row. */
	private void open(String mobile, long bonus) {
		TestBackend.login(mobile);
		// true puts the money into the bonus, the part that can be withdrawn: 5000 fen shows as 50
		// yuan.
		server.accounts.correct(mobile, bonus, true);
		mine = MyActivityTest.mine();
		// The mine tab must hold the new bonus before it opens the withdrawal.
		TestBackend.until(() -> QiQiApp.getPassport().getBonusMoney() == bonus);
		mine.findViewById(R.id.my_draw_btn).performClick();
		draw = Robolectric.buildActivity(DrawActivity.class, Screens.started(DrawActivity.class)).setup().get();
		draw.findViewById(R.id.wx_hao_layout).performClick();
		// Building the WeChat entry screen completes the sign-in begun on the 微信号 row, which then
		// shows a 微信用户 name.
		Robolectric.buildActivity(WXEntryActivity.class, Screens.started(WXEntryActivity.class)).setup();
		TestBackend.until(() -> MyActivityTest.text(draw, R.id.wx_hao).startsWith("微信用户"));
	}

	private void type(int id, String text) {
		((EditText) draw.findViewById(id)).setText(text);
	}

	private void codeAndConfirm(String mobile, boolean rightCode) {
		// On this screen login_code_clear asks the server to send the code.
		draw.findViewById(R.id.login_code_clear).performClick();
		TestBackend.until(() -> server.accounts.sentCode(mobile, VerifyType.VALIDMOBILE) != null);
		String code = server.accounts.sentCode(mobile, VerifyType.VALIDMOBILE);
		// For a wrong code, any six digits other than the ones sent are used.
		type(R.id.login_password, rightCode ? code : code.equals("000000") ? "111111" : "000000");
		draw.findViewById(R.id.draw_confirm).performClick();
	}

	@Test
	public void theBonusIsPaidOutAndLogged() {
		open("13800080901", 5000);
		assertEquals("提现请关注\"" + server.myCenter.wechatAccount + "\"公众号", MyActivityTest.text(draw, R.id.draw_tip));
		assertEquals("可提现金额: 50元", MyActivityTest.text(draw, R.id.draw_tv));
		type(R.id.money_edit, "20");
		codeAndConfirm("13800080901", true);
		TestBackend.until(() -> server.myCenter.drawSuccessDesc.equals(Screens.dialog()));
		// 50 yuan less the 20 withdrawn leaves 30.
		TestBackend.until(() -> MyActivityTest.text(mine, R.id.my_draw_money).equals("¥30.00元"));
		AccountLogVo log = server.accounts.byMobile("13800080901").logs.get(0);
		assertEquals("提现", log.getType());
		// The log holds the withdrawal in fen, as negative: 20 yuan is -2000.
		assertEquals(-2000, log.getTranscountMoney().intValue());
	}

	@Test
	public void theScreensRulesAndTheServersChecks() {
		open("13800080902", 5000);
		type(R.id.money_edit, "80");
		// 80 is over the 50 yuan that can be withdrawn, so it is cut back to 50.
		assertEquals("50", MyActivityTest.text(draw, R.id.money_edit));
		assertEquals("当前金额超过可提现金额!", ShadowToast.getTextOfLatestToast());
		draw.findViewById(R.id.draw_confirm).performClick();
		assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
		codeAndConfirm("13800080902", false);
		TestBackend.until(() -> "操作失败：验证码错误".equals(Screens.dialog()));
		// Lowering the bonus to 1000 fen leaves 50 yuan more than the server allows, so it refuses
		// and the bonus stays 1000.
		server.accounts.correct("13800080902", -4000, true);
		codeAndConfirm("13800080902", true);
		TestBackend.until(() -> "操作失败：可提现金额不足".equals(Screens.dialog()));
		assertEquals(1000, server.accounts.byMobile("13800080902").bonusMoney);

		QiQiApp.setPassport(null);
		// A QQ sign-in has no WeChat account bound.
		LoginActivityTest.qq();
		draw = Robolectric.buildActivity(DrawActivity.class).setup().get();
		draw.findViewById(R.id.draw_confirm).performClick();
		assertEquals("请先绑定微信号!", ShadowToast.getTextOfLatestToast());

		QiQiApp.setPassport(null);
		// A WeChat sign-in has a WeChat name but no mobile number.
		String weChatName = LoginActivityTest.weChat().getNickName();
		draw = Robolectric.buildActivity(DrawActivity.class).setup().get();
		assertEquals(weChatName, MyActivityTest.text(draw, R.id.wx_hao));
		draw.findViewById(R.id.login_code_clear).performClick();
		assertEquals("请输先绑定手机号码", ShadowToast.getTextOfLatestToast());
		Screens.started(ModifyPhoneActivity.class);
	}
}
