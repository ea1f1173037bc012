/*
 * Stand-in for WeChat's web API (https://api.weixin.qq.com), which the app calls after a WeChat sign-in:
 * sns/oauth2/access_token gives an access token for the code the sign-in answered (the code names the WeChat user:
 * his unionid; his openid for the app is computed from it and the appid), sns/userinfo the profile of the user a
 * token was given for (openid, unionid, nickname, sex, headimgurl). Served by the backend stand-in's HTTP server
 * under /sns/; the app reaches it through the system property qiqicai.weixin.url, read where wxapi.WXEntryActivity,
 * LoginActivity and DrawActivity build these addresses.
 */
package com.torvefen.qiqicai.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class WeChatApi {

	public static final String PATH = "/sns/";

	/** The users the access tokens were given for (unionid, openid), by token. */
	private final Map<String, String[]> tokens = new ConcurrentHashMap<String, String[]>();

	void exchange(HttpExchange ex) throws IOException {
		Map<String, String> query = query(ex.getRequestURI().getRawQuery());
		Map<String, Object> answer = ex.getRequestURI().getPath().equals(PATH + "oauth2/access_token")
				? token(query.get("appid"), query.get("code")) : userInfo(query.get("access_token"));
		BackendServer.serve(ex, "application/json;charset=UTF-8", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
	}

	/** An access token for the user the code names, with his openid for this app and his unionid. */
	private Map<String, Object> token(String appId, String code) {
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		if (code == null || code.length() == 0) {
			return error(answer, 40029, "invalid code");
		}
		String openId = "o" + UUID.nameUUIDFromBytes((appId + "/" + code).getBytes(StandardCharsets.UTF_8))
				.toString().replace("-", "");
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, new String[] { code, openId });
		answer.put("access_token", token);
		answer.put("expires_in", 7200);
		answer.put("openid", openId);
		answer.put("scope", "snsapi_userinfo");
		answer.put("unionid", code);
		return answer;
	}

	/** The profile of the user the token was given for. */
	private Map<String, Object> userInfo(String token) {
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		String[] user = token == null ? null : tokens.get(token);
		if (user == null) {
			return error(answer, 40001, "invalid credential, access_token is invalid");
		}
		answer.put("openid", user[1]);
		answer.put("nickname", "微信用户" + user[0].substring(user[0].length() - 4));
		answer.put("sex", 1);
		answer.put("headimgurl", "http://wx.qlogo.cn/mmopen/" + user[1] + "/0");
		answer.put("unionid", user[0]);
		return answer;
	}

	private static Map<String, Object> error(Map<String, Object> answer, int code, String message) {
		answer.put("errcode", code);
		answer.put("errmsg", message);
		return answer;
	}

	private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
		Map<String, String> params = new HashMap<String, String>();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return params;
	}
}
