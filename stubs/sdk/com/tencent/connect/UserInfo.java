/*
 * Stand-in for com.tencent.connect.UserInfo of the QQ open SDK, which no registry serves.
 * getUserInfo answers, on the main looper, the profile of the signed-in identity (the token's openid):
 * nickname, figureurl_qq_2 and gender, as QQ's get_user_info does.
 */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {

	private final QQToken token;

	public UserInfo(Context context, QQToken token) {
		this.token = token;
	}

	public void getUserInfo(final IUiListener listener) {
		String openId = token.getOpenId();
		final JSONObject profile = new JSONObject();
		try {
			profile.put("ret", 0);
			profile.put("nickname", "QQ用户" + openId.substring(openId.length() - 4));
			profile.put("figureurl_qq_2", "http://q.qlogo.cn/qqapp/" + token.getAppId() + "/" + openId + "/100");
			profile.put("gender", "男");
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		ThreadManager.getMainHandler().post(new Runnable() {
			public void run() {
				listener.onComplete(profile);
			}
		});
	}
}
