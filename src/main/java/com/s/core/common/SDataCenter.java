/*
 * Process-wide holder, created lazily, for the debug flag, the app info set at init, and the JSON
 * config parsed from an asset file. The config is parsed on the first getConfig call that has a
 * usable context, and is then cached. Callers that pass null depend on that earlier load.
 */
package com.s.core.common;

import android.content.Context;

import com.s.core.c.SAppInfo;

import java.io.InputStream;
import java.util.Scanner;

import org.json.JSONObject;

/**
 * 数据中心：测试模式、应用信息与配置(assets/sysdk_config.json)
 */
public final class SDataCenter {

	private static final String CONFIG_FILE = "sysdk_config.json";

	private static SDataCenter sInstance = null;

	private boolean debug;

	private SAppInfo appInfo;

	private JSONObject config;

	public static SDataCenter getInstance() {
		if (sInstance == null) {
			sInstance = new SDataCenter();
		}
		return sInstance;
	}

	public boolean isDebug() {
		return debug;
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	public SAppInfo getAppInfo() {
		return appInfo;
	}

	public void setAppInfo(SAppInfo appInfo) {
		this.appInfo = appInfo;
	}

	/**
	 * 配置只读取一次；尚未读取成功时返回空配置
	 */
	public JSONObject getConfig(Context context) {
		if (config == null) {
			try {
				InputStream in = context.getAssets().open(CONFIG_FILE);
				// The \\A delimiter makes next() return the whole stream as one token.
				Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
				config = new JSONObject(scanner.next());
				scanner.close();
			} catch (Exception e) {
				SLog.e("read " + CONFIG_FILE + " failed: " + e);
				return new JSONObject();
			}
		}
		return config;
	}
}
