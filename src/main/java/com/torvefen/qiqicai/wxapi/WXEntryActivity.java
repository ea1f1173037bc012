/*
 * Receives WeChat SDK callbacks: onCreate hands the launching intent to IWXAPI.handleIntent with
 * this activity as the handler, then finishes. A successful share response becomes a share
 * broadcast. A successful auth response starts a background HTTP request that trades the auth code
 * for an access-token answer, and the raw body is broadcast to the NOTIFY_MY_CENTER receivers
 * tagged for WeChat login. Any response whose errCode is not ERR_OK is ignored.
 */
package com.torvefen.qiqicai.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torvefen.qiqicai.ui.my.LoginActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 微信分享、授权登录的结果页：分享成功通知领红包，授权成功用 code 换 access_token 后通知登录
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String APP_ID = "YOUR_WECHAT_APP_ID";

	private static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";

	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, APP_ID, false);
		api.handleIntent(getIntent(), this);
		// finish() runs right after dispatch; the token request runs on its own thread with the
		// application context, so it can finish after this activity has.
		finish();
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Any errCode other than ERR_OK ends here and sends no broadcast.
		if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
			return;
		}
		if (resp instanceof SendMessageToWX.Resp) {
			Intent intent = new Intent("com.torvefen.msclient.action.share");
			// action 1 marks a completed share for the receivers of the share action.
			intent.putExtra("action", 1);
			sendBroadcast(intent);
		} else if (resp instanceof SendAuth.Resp) {
			getAccessToken(((SendAuth.Resp) resp).code);
		}
	}

	/** 用授权码换 access_token（含 openid、unionid），把答复交给登录页 */
	private void getAccessToken(final String code) {
		// The application context is taken because the activity finishes before the thread
		// completes.
		final Context context = getApplicationContext();
		new Thread(new Runnable() {

			@Override
			public void run() {
				HttpURLConnection httpconn = null;
				try {
					// The host comes from the qiqicai.weixin.url system property when it is set
					// (TestBackend sets it to its server); otherwise the public WeChat API host is
					// used.
					URL url = new URL(System.getProperty("qiqicai.weixin.url", "https://api.weixin.qq.com") + "/sns/oauth2/access_token?appid="
							+ APP_ID + "&secret=" + APP_SECRET + "&code=" + code + "&grant_type=authorization_code");
					httpconn = (HttpURLConnection) url.openConnection();
					// Answers other than HTTP 200, and any exception, produce no broadcast, so the
					// login screen hears nothing in those cases.
					if (httpconn.getResponseCode() == HttpURLConnection.HTTP_OK) {
						InputStream in = httpconn.getInputStream();
						ByteArrayOutputStream out = new ByteArrayOutputStream();
						byte[] buf = new byte[1024];
						int n;
						while ((n = in.read(buf)) != -1) {
							out.write(buf, 0, n);
						}
						in.close();
						Intent intent = new Intent("com.torvefen.msclient.action.NOTIFY_MY_CENTER");
						intent.putExtra("action", LoginActivity.ACTION_RECE_WX_LOGIN);
						// The body is passed on undecoded as a UTF-8 string; the receiver parses
						// the token, openid and unionid.
						intent.putExtra("data", out.toString("utf-8"));
						context.sendBroadcast(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (httpconn != null) {
						// Runs on success and on failure, so the connection is always released.
						httpconn.disconnect();
					}
				}
			}
		}).start();
	}
}
