package com.torvefen.qiqicai.model.game.common.util;

import android.util.Base64;

import org.springframework.http.HttpHeaders;

import java.net.URI;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * HTTP Digest 认证（与服务端 Spring Security 的 DigestAuthenticationFilter 对应）
 */
public class DigestAuthUtils {

	/** nonce 有效期（毫秒） */
	private static final long NONCE_VALIDITY = 5 * 60 * 1000L;

	/**
	 * MD5 摘要，小写十六进制
	 */
	public static String md5Hex(String data) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(data.getBytes(Charset.forName("UTF-8")));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 生成带 "Authorization: Digest ..." 的请求头
	 * @param url 请求地址
	 * @param httpMethod 请求方法
	 * @param username 用户名
	 * @param realm 认证域
	 * @param password 密码
	 * @param key 服务端 nonce 密钥
	 */
	public static HttpHeaders createAuthHeaders(String url, String httpMethod, String username,
			String realm, String password, String key) {
		long expiryTime = System.currentTimeMillis() + NONCE_VALIDITY;
		String nonce = Base64.encodeToString((expiryTime + ":" + md5Hex(expiryTime + ":" + key))
				.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
		URI uri = URI.create(url);
		String digestUri = uri.getRawQuery() == null ? uri.getRawPath() : uri.getRawPath() + "?" + uri.getRawQuery();
		String ha1 = md5Hex(username + ":" + realm + ":" + password);
		String ha2 = md5Hex(httpMethod + ":" + digestUri);
		String response = md5Hex(ha1 + ":" + nonce + ":" + ha2);

		HttpHeaders headers = new HttpHeaders();
		headers.set("Authorization", "Digest username=\"" + username + "\", realm=\"" + realm
				+ "\", nonce=\"" + nonce + "\", uri=\"" + digestUri + "\", response=\"" + response + "\"");
		return headers;
	}
}
