/*
 * Stand-in for com.tencent.connect.auth.QQToken of the QQ open SDK, which no registry serves.
 * The session of a Tencent instance: app id, openid and access token with its expiry.
 */
package com.tencent.connect.auth;

public class QQToken {

	private final String appId;

	private String openId;

	private String accessToken;

	private long expireTimeInMillis;

	public QQToken(String appId) {
		this.appId = appId;
	}

	public String getAppId() {
		return appId;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getAccessToken() {
		return accessToken;
	}

	/** expiresIn 为有效秒数 */
	public void setAccessToken(String accessToken, String expiresIn) {
		this.accessToken = accessToken;
		this.expireTimeInMillis = expiresIn == null ? 0 : System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
	}

	public boolean isSessionValid() {
		return accessToken != null && openId != null && System.currentTimeMillis() < expireTimeInMillis;
	}
}
