package com.evrevik.netoptimaster.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption of short texts for sending in a form field.
 */
public class AesUtil {

	/**
	 * Encrypts the UTF-8 bytes of plain with AES (ECB, PKCS5 padding) under the key's UTF-8 bytes
	 * (16 bytes for AES-128) and returns the cipher text as Base64 on one line. Returns "" when the
	 * key is unusable or plain is null.
	 */
	public static String encryptAes(String key, String plain) {
		try {
			SecretKeySpec spec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, spec);
			byte[] encrypted = cipher.doFinal(plain.getBytes("UTF-8"));
			return Base64.encodeToString(encrypted, Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
