/*
 * Stand-in for com.tencent.mm.sdk.openapi.WXAPIFactory of the WeChat SDK (libammsdk), which no registry
 * serves under this package. A plain stand-in for WeChat itself: it reports WeChat installed and answers
 * each request as WeChat does, by starting the app's <package>.wxapi.WXEntryActivity (share, sign-in) or
 * <package>.wxapi.WXPayEntryActivity (pay) with the answer in the Intent, posted on the main looper.
 * A share succeeds; a sign-in (SendAuth) is agreed, as when the user agrees: ERR_OK with a code that names
 * this device's WeChat identity (its unionid, made once and kept in the app's SharedPreferences, as the QQ
 * stand-in keeps its identity), which WeChat's web API stand-in (WeChatApi in stubs/server) takes;
 * a payment is cancelled (unpaid) unless a test sets payAnswersPaid, and the pay platform then knows the order
 * paid (isPaid: the merchant's server asks it before crediting the payment).
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

public final class WXAPIFactory {

	/** 只由测试设置：为 true 时支付请求答已支付，否则答未支付（用户取消） */
	public static volatile boolean payAnswersPaid;

	private static final String EXTRA_RESP = "_wxapi_resp";

	/** 本机微信身份保存的位置 */
	private static final String PREFS = "com.tencent.mm";

	/** 微信支付平台上已支付的预支付单（prepayId） */
	private static final Set<String> paidPrepayIds = Collections.synchronizedSet(new HashSet<String>());

	private WXAPIFactory() {
	}

	/** 微信支付平台的查单（商户服务器问它）：该预支付单是否已支付 */
	public static boolean isPaid(String prepayId) {
		return paidPrepayIds.contains(prepayId);
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new WXApi(context.getApplicationContext());
	}

	private static class WXApi implements IWXAPI {

		private final Context context;

		WXApi(Context context) {
			this.context = context;
		}

		public boolean registerApp(String appId) {
			return true;
		}

		public boolean isWXAppInstalled() {
			return true;
		}

		public boolean sendReq(BaseReq req) {
			final BaseResp resp;
			final String activity;
			if (req instanceof SendAuth.Req) {
				SendAuth.Resp auth = new SendAuth.Resp();
				auth.errCode = BaseResp.ErrCode.ERR_OK;
				auth.code = identity();
				auth.state = ((SendAuth.Req) req).state;
				resp = auth;
				activity = ".wxapi.WXEntryActivity";
			} else if (req instanceof PayReq) {
				resp = new PayResp();
				resp.errCode = payAnswersPaid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
				if (payAnswersPaid) {
					paidPrepayIds.add(((PayReq) req).prepayId);
				}
				activity = ".wxapi.WXPayEntryActivity";
			} else if (req instanceof SendMessageToWX.Req) {
				resp = new SendMessageToWX.Resp();
				resp.errCode = BaseResp.ErrCode.ERR_OK;
				activity = ".wxapi.WXEntryActivity";
			} else {
				return false;
			}
			resp.transaction = req.transaction;
			final Intent intent = new Intent();
			intent.setClassName(context.getPackageName(), context.getPackageName() + activity);
			intent.putExtra(EXTRA_RESP, resp);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					context.startActivity(intent);
				}
			});
			return true;
		}

		/** 本机的微信身份（unionid）：第一次登录时生成，之后一直沿用 */
		private String identity() {
			SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
			if (!sp.contains("unionid")) {
				sp.edit().putString("unionid", UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.US)).commit();
			}
			return sp.getString("unionid", null);
		}

		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			Object resp = intent == null ? null : intent.getSerializableExtra(EXTRA_RESP);
			if (!(resp instanceof BaseResp)) {
				return false;
			}
			handler.onResp((BaseResp) resp);
			return true;
		}
	}
}
