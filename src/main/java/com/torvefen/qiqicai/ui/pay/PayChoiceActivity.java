/*
 * Pays for a red packet from the account balance or through WeChat, then sends it. Balance path:
 * confirm, sendRedPacket, AC_SEND_RED, AC_QUERY_USER_INFO, then leave. WeChat path: confirm,
 * AC_PAY_WX returns prepay parameters, the SDK pays, a PAY_SUCCESS broadcast triggers AC_PAY_AFTER
 * to top up the account, and then the balance path runs. The plan and amount come from the "msg"
 * extra, or from FaHongBaoActivity static fields when it is absent. All server replies arrive in
 * onResult, which dispatches on the action code.
 */
package com.torvefen.qiqicai.ui.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.torvefen.qiqicai.QiQiApp;
import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.logic.LotteryManager;
import com.torvefen.qiqicai.logic.UserManager;
import com.torvefen.qiqicai.model.message.ImprestMessage;
import com.torvefen.qiqicai.model.message.LoginMessage;
import com.torvefen.qiqicai.model.message.MarketPlanMessage;
import com.torvefen.qiqicai.model.message.TransMessage;
import com.torvefen.qiqicai.model.message.WxPayRequestMessage;
import com.torvefen.qiqicai.model.vo.Passport;
import com.torvefen.qiqicai.ui.base.BasicActivity;
import com.torvefen.qiqicai.ui.hall.FaHongBaoActivity;
import com.torvefen.qiqicai.ui.my.LoginActivity;
import com.torvefen.qiqicai.util.ReadImgToBinary2;
import com.torvefen.qiqicai.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 选择支付方式：账户余额或微信支付，支付后发出红包
 */
public class PayChoiceActivity extends BasicActivity implements View.OnClickListener {

	/**
	 * 发出的红包方案，供支付成功页、红包详情页使用
	 */
	public static Long planId;
	/**
	 * Like planId, these are written only by a successful AC_SEND_RED result. They hold the last
	 * sent packet until the next one replaces them.
	 */
	public static String openId;
	public static String statue;
	public static String codeText;
	public static String issueName;
	public static String drawTime;
	public static String[] soulSoupText;

	private static final int PAY_ACCOUNT = 1, PAY_WX = 2;

	/**
	 * Balance is preselected; initView also calls choose(PAY_ACCOUNT) so the checkboxes match.
	 */
	private int payWay = PAY_ACCOUNT;

	private ImageView mAccountImg, mWxImg;

	/**
	 * 微信支付的订单号
	 */
	private String mOutTradeNo;

	private BroadcastReceiver mPayReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Acts only on action 2, and only after this screen has received a WeChat order
			// number. Broadcasts that arrive before an AC_PAY_WX result do nothing.
			if (intent.getIntExtra("action", 0) == 2 && mOutTradeNo != null) {
				// 微信支付成功：充值到账户，再用余额发红包
				ImprestMessage msg = new ImprestMessage();
				msg.setPassport(QiQiApp.getPassport());
				msg.setEnterpriseNo(Long.valueOf(QiQiApp.getPassport().getEnterpriseNo()));
				// "#0.##" drops trailing zeros, e.g. 12.5 gives "12.5" and 10.0 gives "10".
				// payMoney is recomputed from the intent, so this matches the amount sent to
				// WeChat.
				msg.setMoney(StringUtil.formatDouble("#0.##", payMoney()));
				msg.setProviderId("WEIXIN");
				msg.setPayOrderId(mOutTradeNo);
				HashMap<String, Object> params = new HashMap<String, Object>();
				params.put(UserManager.PARAMS_CONTENT, msg);
				// The top-up result comes back as AC_PAY_AFTER, and onResult then sends the packet
				// from the balance just credited.
				new UserManager().send(PayChoiceActivity.this, PayChoiceActivity.this, UserManager.AC_PAY_AFTER, params);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.pay_choice);
		super.onCreate(savedInstanceState);
		// With a permission argument, only senders that hold BROADCAST_PERMISSION can reach this
		// receiver. It is unregistered in onDestroy to match this call.
		registerReceiver(mPayReceiver, new IntentFilter("com.torvefen.msclient.action.PAY_SUCCESS"), QiQiApp.BROADCAST_PERMISSION, null);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(mPayReceiver);
		super.onDestroy();
	}

	@Override
	protected void initView() {
		((TextView) findViewById(R.id.pay_choice_title)).setText("支付" + StringUtil.formatDouble("#0.##", payMoney()) + "元");
		Passport passport = QiQiApp.getPassport();
		// Balance is held in fen, so 1234 shows as "¥12.34"; if there is no passport or no
		// balance, the label keeps its layout text.
		if (passport != null && passport.getBalanceMoney() != null) {
			((TextView) findViewById(R.id.account)).setText("账户余额：¥"
					+ StringUtil.formatDouble("#0.00", passport.getBalanceMoney() / 100d) + "元");
		}
		mAccountImg = (ImageView) findViewById(R.id.pay_choice_click_1_img);
		mWxImg = (ImageView) findViewById(R.id.pay_choice_click_2_img);
		findViewById(R.id.pay_choice_click_1).setOnClickListener(this);
		findViewById(R.id.pay_choice_click_2).setOnClickListener(this);
		findViewById(R.id.pay_choice_confirm).setOnClickListener(this);
		choose(PAY_ACCOUNT);
	}

	@Override
	protected void initData() {
	}

	/**
	 * 要支付的金额（元）：口令、分享红包为其金额，双色球的另加服务费（费率取自方案所带的账户）；其余为发红包页、选号页算出的金额
	 */
	private double payMoney() {
		// Example: a CASH plan with budget "10" pays 10. Another type with budget "10" and fee
		// rate "0.1" pays 11. A budget or rate that is not a number makes Double.valueOf throw.
		MarketPlanMessage msg = (MarketPlanMessage) getIntent().getSerializableExtra("msg");
		if (msg == null) {
			return FaHongBaoActivity.money;
		}
		double money = Double.valueOf(msg.getBudgetMoney());
		return "CASH".equals(msg.getType()) ? money
				: money * (1 + Double.valueOf(msg.getPassport().getAppDefaultServiceFeeRate()));
	}

	private void choose(int way) {
		// Sets both checkbox images, so exactly one option shows as checked.
		payWay = way;
		mAccountImg.setImageResource(way == PAY_ACCOUNT ? R.drawable.checkbox_checked : R.drawable.checkbox_normal);
		mWxImg.setImageResource(way == PAY_WX ? R.drawable.checkbox_checked : R.drawable.checkbox_normal);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pay_choice_click_1:
			choose(PAY_ACCOUNT);
			break;
		case R.id.pay_choice_click_2:
			choose(PAY_WX);
			break;
		case R.id.pay_choice_confirm:
			Passport passport = QiQiApp.getPassport();
			// Without a passport the screen stays open and only sends the user to log in; confirm
			// has to be pressed again afterwards.
			if (passport == null) {
				showToast("请先登录!");
				startActivity(new Intent(this, LoginActivity.class));
			} else if (payWay == PAY_WX) {
				// Only passport and amount go out; the reply carries the prepay fields and the
				// order number used in onResult.
				WxPayRequestMessage msg = new WxPayRequestMessage();
				msg.setPassport(passport);
				msg.setMoney(StringUtil.formatDouble("#0.##", payMoney()));
				HashMap<String, Object> params = new HashMap<String, Object>();
				params.put(LotteryManager.PARAMS_REQUEST, msg);
				new LotteryManager().send(this, this, LotteryManager.AC_PAY_WX, params);
			} else {
				sendRedPacket();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 用账户余额发出红包（余额由服务器核对、扣除）
	 */
	private void sendRedPacket() {
		// Without "msg", the plan is built from the FaHongBaoActivity statics and the "senCode"
		// extra. Owner type is "SELF" only when isSendMy is 1, otherwise null.
		MarketPlanMessage msg = (MarketPlanMessage) getIntent().getSerializableExtra("msg");
		if (msg == null) {
			msg = new MarketPlanMessage();
			msg.setType(FaHongBaoActivity.lotteryType);
			msg.setBudgetMoney(String.valueOf(FaHongBaoActivity.money));
			msg.setSendNum(FaHongBaoActivity.lotteryRen);
			msg.setCodeText(getIntent().getStringExtra("senCode"));
			msg.setOwnerType(FaHongBaoActivity.isSendMy == 1 ? "SELF" : null);
		} else if (getIntent().getStringArrayListExtra("list") != null) {
			ArrayList<String> photos = getIntent().getStringArrayListExtra("list");
			String[] imgs = new String[photos.size()];
			for (int i = 0; i < imgs.length; i++) {
				imgs[i] = ReadImgToBinary2.imgToBase64(photos.get(i), null, "png");
			}
			msg.setSendImgs(imgs);
		}
		// Passport and enterprise number are read again at send time, so after a WeChat top-up the
		// request carries the current login.
		msg.setEnterpriseNo(Long.valueOf(QiQiApp.getPassport().getEnterpriseNo()));
		msg.setPassport(QiQiApp.getPassport());
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put(LotteryManager.PARAMS_REQUEST, msg);
		new LotteryManager().send(this, this, LotteryManager.AC_SEND_RED, params);
	}

	@Override
	public boolean onResult(int action, HashMap<String, Object> sendData, Object obj) {
		// If the base class rejects the result, nothing here runs.
		if (!super.onResult(action, sendData, obj)) {
			return false;
		}
		TransMessage response = (TransMessage) obj;
		// Handled before the generic failure check, so the screen leaves even if the account
		// refresh fails; the stored passport is replaced only on a success code.
		if (action == UserManager.AC_QUERY_USER_INFO) {
			// 红包已发出：保存服务器扣款后的账户，再离开支付页
			if (response != null && StringUtil.equalsIgnoreCase(response.getCode(), TransMessage.SuccessCode)) {
				QiQiApp.setPassport(((LoginMessage) response).getPassport());
			}
			// A packet built here opens the success page with the "betInfo" extra; a plan passed
			// in only gets a toast.
			if (getIntent().getSerializableExtra("msg") == null) {
				Intent it = new Intent(this, PaySuccessActivity.class);
				it.putExtra("betInfo", getIntent().getSerializableExtra("betInfo"));
				startActivity(it);
			} else {
				showToast("红包已发出");
			}
			// Every exit after a sent packet reports RESULT_OK with isFinish true to the caller.
			setResult(RESULT_OK, new Intent().putExtra("isFinish", true));
			finish();
			return true;
		}
		// Any other action with no reply or a non-success code stops here with a prompt; the
		// message is empty when there is no reply.
		if (response == null || !StringUtil.equalsIgnoreCase(response.getCode(), TransMessage.SuccessCode)) {
			showPromptDialog(getString(R.string.operator_fail_param, response != null ? response.getMessage() : ""));
			return true;
		}
		if (action == LotteryManager.AC_PAY_WX) {
			WxPayRequestMessage wx = (WxPayRequestMessage) response;
			// Storing the order number arms the payment receiver; until then, success broadcasts
			// are ignored.
			mOutTradeNo = wx.getOutTradeNo();
			PayReq req = new PayReq();
			req.appId = wx.getAppId();
			req.partnerId = wx.getPartnerId();
			req.prepayId = wx.getPrepayId();
			req.nonceStr = wx.getNonceStr();
			req.timeStamp = wx.getTimeStamp();
			req.packageValue = wx.getPackageValue();
			req.sign = wx.getSign();
			IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
			api.registerApp("YOUR_WECHAT_APP_ID");
			api.sendReq(req);
		} else if (action == UserManager.AC_PAY_AFTER) {
			sendRedPacket();
		} else if (action == LotteryManager.AC_SEND_RED) {
			MarketPlanMessage plan = (MarketPlanMessage) response;
			// The sent plan's fields are published before the account is queried, so the next
			// screens can read them once AC_QUERY_USER_INFO ends this activity.
			planId = plan.getPlanId();
			openId = plan.getOpenId();
			statue = plan.getStatue();
			codeText = plan.getCodeText();
			issueName = plan.getIssueName();
			drawTime = plan.getDrawTime();
			soulSoupText = plan.getSoulSoupText();
			// Queries the account again to pick up the balance after the server's deduction; the
			// reply lands in the AC_QUERY_USER_INFO branch above.
			new UserManager().send(this, this, UserManager.AC_QUERY_USER_INFO, null);
		}
		return true;
	}
}
