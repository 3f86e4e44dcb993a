/*
 * Fixed SDK version and platform strings, and the server address taken from config.
 */
package com.s.core.common;

/**
 * SDK常量
 */
public final class SConsts {

	private static final String SDK_VERSION = "1.0.0";

	private static final String SDK_PLATFORM = "android";

	public static String getSDKVersion() {
		return SDK_VERSION;
	}

	public static String getSDKPlatfrom() {
		return SDK_PLATFORM;
	}

	/**
	 * 服务端地址，取自配置中的api
	 */
	public static String getAPI() {
		// Passing null works only once the config is cached; before that the read fails and
		// optString gives an empty string.
		return SDataCenter.getInstance().getConfig(null).optString("api");
	}
}
