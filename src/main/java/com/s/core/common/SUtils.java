/*
 * Hash helper that returns the MD5 of a string's UTF-8 bytes as lowercase hex.
 */
package com.s.core.common;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 工具
 */
public final class SUtils {

	/**
	 * 小写十六进制的MD5
	 */
	public static String getMD5(String str) {
		try {
			StringBuilder builder = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8))) {
				// Each byte becomes two digits: -1 masks to 255 and gives ff, and 10 gives 0a. The
				// 16 digest bytes make 32 chars.
				builder.append(String.format("%02x", b & 0xff));
			}
			return builder.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}
	}
}
