/*
 * Encrypts text with AES, using the MD5 digest of a passphrase as the key, and returns Base64 with
 * no line breaks; any failure is logged and gives null.
 */
package com.torvefen.qiqicai.util;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 本地保存内容的加密
 */
public class DecodeUtil {

	/**
	 * 以key的MD5为AES密钥加密，返回Base64字符串
	 */
	public static String encrypt(String key, String plain) {
		try {
			// An MD5 digest is always 16 bytes, an AES-128 key length, whatever the length of the
			// key string.
			byte[] k = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "AES"));
			return Base64.encodeToString(cipher.doFinal(plain.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (Exception e) {
			LogUtil.e("DecodeUtil", e);
			return null;
		}
	}
}
