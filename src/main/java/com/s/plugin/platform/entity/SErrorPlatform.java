/*
 * Error carrying a callback code and a message. The factories use 2 for init, 4 for login and 8
 * for payment, the same codes SBaseChannelPlatform sends.
 */
package com.s.plugin.platform.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * 平台错误：错误码为对应的回调码
 */
public class SErrorPlatform {

	public int code;

	public String message;

	public SErrorPlatform(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public static SErrorPlatform getInitFailure(String message) {
		return new SErrorPlatform(2, message);
	}

	public static SErrorPlatform getLoginFailure() {
		return new SErrorPlatform(4, "登录失败");
	}

	public static SErrorPlatform getPayFailure() {
		return getPayFailure("支付失败");
	}

	public static SErrorPlatform getPayFailure(String message) {
		return new SErrorPlatform(8, message);
	}

	/**
	 * 回调结果：code与msg
	 */
	public Map<String, String> toMap() {
		// Example: getPayFailure() gives code 8 with the default pay message, stored as the string
		// entries code=8 and msg.
		Map<String, String> result = new HashMap<String, String>();
		result.put("code", String.valueOf(code));
		result.put("msg", message);
		return result;
	}
}
