/*
 * Stand-in for com.tencent.tauth.Tencent of the QQ open SDK, which no registry serves.
 * A plain stand-in for QQ itself: sign-in answers an identity (openid, access_token, expires_in) that it
 * makes once and keeps for this device in the app's SharedPreferences; shares answer success.
 * Listeners are called directly, on the main looper, so onActivityResultData has nothing to deliver.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;
import com.tencent.open.utils.ThreadManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.UUID;

public class Tencent {

	/** 本机 QQ 身份保存的位置 */
	private static final String PREFS = "com.tencent.tauth";

	/** 登录的有效期（秒），90 天 */
	private static final String EXPIRES_IN = "7776000";

	private final Context context;

	private final QQToken token;

	private Tencent(String appId, Context context) {
		this.context = context.getApplicationContext();
		this.token = new QQToken(appId);
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId, context);
	}

	/** 回调都已直接在主线程送出，这里没有要转交的结果 */
	public static boolean onActivityResultData(int requestCode, int resultCode, Intent data,
			IUiListener listener) {
		return false;
	}

	public int login(Activity activity, String scope, IUiListener listener) {
		SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		if (!sp.contains("openid")) {
			sp.edit().putString("openid", newId()).putString("access_token", newId()).commit();
		}
		String openId = sp.getString("openid", null);
		String accessToken = sp.getString("access_token", null);
		token.setOpenId(openId);
		token.setAccessToken(accessToken, EXPIRES_IN);
		JSONObject values = new JSONObject();
		try {
			values.put("ret", 0);
			values.put("openid", openId);
			values.put("access_token", accessToken);
			values.put("expires_in", EXPIRES_IN);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		complete(listener, values);
		return 0;
	}

	public boolean isSessionValid() {
		return token.isSessionValid();
	}

	public void logout(Context context) {
		token.setOpenId(null);
		token.setAccessToken(null, null);
	}

	public void setOpenId(String openId) {
		token.setOpenId(openId);
	}

	public void setAccessToken(String accessToken, String expiresIn) {
		token.setAccessToken(accessToken, expiresIn);
	}

	public QQToken getQQToken() {
		return token;
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		complete(listener, shared());
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		complete(listener, shared());
	}

	private static JSONObject shared() {
		try {
			return new JSONObject().put("ret", 0);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** 在主线程回调 onComplete */
	private static void complete(final IUiListener listener, final Object response) {
		ThreadManager.getMainHandler().post(new Runnable() {
			public void run() {
				listener.onComplete(response);
			}
		});
	}

	private static String newId() {
		return UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.US);
	}
}
