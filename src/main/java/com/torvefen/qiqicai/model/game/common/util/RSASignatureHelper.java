/*
 * Encrypts a string with an RSA public key given as hex of its X.509 encoding, using PKCS#1 v1.5
 * padding, and returns the ciphertext as lowercase hex.
 */
package com.torvefen.qiqicai.model.game.common.util;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 加密（公钥为十六进制的 X.509 编码，密文以十六进制返回）
 */
public class RSASignatureHelper {

	public static String encryptByPublicKey(String src, String pubKeyHex, String encoding)
			throws GeneralSecurityException {
		// Each hex pair becomes one byte. An odd trailing digit is ignored, and a non-hex pair
		// throws NumberFormatException.
		byte[] keyBytes = new byte[pubKeyHex.length() / 2];
		for (int i = 0; i < keyBytes.length; i++) {
			keyBytes[i] = (byte) Integer.parseInt(pubKeyHex.substring(2 * i, 2 * i + 2), 16);
		}
		PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, publicKey);
		// Input may be at most the key size in bytes minus 11, which is 117 bytes for a 1024-bit
		// key. Longer input throws.
		byte[] encrypted = cipher.doFinal(src.getBytes(Charset.forName(encoding)));
		StringBuilder sb = new StringBuilder();
		for (byte b : encrypted) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
}
