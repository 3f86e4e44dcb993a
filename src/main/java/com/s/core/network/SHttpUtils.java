/*
 * Builds signed HTTP requests and starts them asynchronously on one shared client. The request()
 * and requestWithPath() overloads all funnel into the six-argument request(). That method
 * optionally adds app, platform and device fields, appends a timestamp and an MD5 token over all
 * parameters, and hands the map to an SRequest. requestWithPath() first builds the URL from the
 * API base, the app short name, the path and the platform key.
 */
package com.s.core.network;

import android.content.Context;
import android.os.Build;

import com.loopj.android.http.AsyncHttpClient;
import com.s.core.common.SConsts;
import com.s.core.common.SDataCenter;
import com.s.core.common.SLog;
import com.s.core.common.SMap;
import com.s.core.common.SUtils;
import com.s.core.helper.SDevicesHelper;
import com.s.core.helper.SPackageInfoHelper;
import com.s.core.plugin.SPluginManager;
import com.s.core.plugin.platform.SBasePluginPlatform;

import java.util.Map;

/**
 * HTTP连接的工具箱，本类中含有一些常用的设置与通用请求
 * 
 */
public final class SHttpUtils {

	/**
	 * Shared client handed to every request built here, so the requests use one connection pool.
	 */
	private static AsyncHttpClient client = new AsyncHttpClient();

	/**
	 * 发起请求
	 */
	public static SRequest request(Context context, int method, String url, SRequestListenner listener) {
		return request(context, method, url, listener, true);
	}

	/**
	 * 发起请求
	 */
	public static SRequest request(Context context, int method, String url, SRequestListenner listener,
			boolean includeDeviceInfo) {
		return request(context, method, url, null, listener, includeDeviceInfo);
	}

	/**
	 * 发起请求
	 */
	public static SRequest request(Context context, int method, String url, Map<String, String> params,
			SRequestListenner listener) {
		return request(context, method, url, params, listener, true);
	}

	/**
	 * 发起请求
	 */
	public static SRequest request(Context context, int method, String url, Map<String, String> params,
			SRequestListenner listener, boolean includeDeviceInfo) {

		// Caller parameters come first, so a device field put later with the same key replaces the
		// caller's value.
		SMap<String> smaps = new SMap<String>(params);

		if (includeDeviceInfo) {

			SPackageInfoHelper packageInfoHelper = new SPackageInfoHelper(context);
			smaps.put("vcode", packageInfoHelper.getVersionCode() + "");
			smaps.put("vname", packageInfoHelper.getVersionName());
			smaps.put("app_identifier", packageInfoHelper.getPackageName());
			smaps.put("app_name", packageInfoHelper.getAppName());
			// 渠道标识
			smaps.put("chid", packageInfoHelper.attainChannelFromMETAINF());
			// A platform plugin is required whenever device info is included; without one the call
			// throws instead of sending an incomplete request.
			SBasePluginPlatform platformPlugin = (SBasePluginPlatform) SPluginManager.getInstance().
					getPluginByClass(SBasePluginPlatform.class);
			if (platformPlugin == null) {
				throw new RuntimeException("获取平台实例为空");
			}
			smaps.put("vcc", platformPlugin.getPlatformSDKVersion());
			smaps.put("vhc", SConsts.getSDKVersion());
			smaps.put("os_platform", SConsts.getSDKPlatfrom());

			SDevicesHelper devicesHelper = new SDevicesHelper(context);
			smaps.put("udid", devicesHelper.getDevicesId());
			// imei is filled with the same value as udid.
			smaps.put("imei", devicesHelper.getDevicesId());
			smaps.put("mac", devicesHelper.getMacAddress());

			smaps.put("device", Build.MODEL);
			smaps.put("os_vname", Build.VERSION.RELEASE);
			smaps.put("os_vcode", Build.VERSION.SDK_INT + "");
			smaps.put("resolution", devicesHelper.getScreenResolution("*"));
			smaps.put("net_env", devicesHelper.getNetworkType());
			smaps.put("net_market", devicesHelper.getSubscriberId());
			smaps.put("cip", devicesHelper.getIPAddress());
			smaps.put("os_brand", Build.BRAND);
			smaps.put("android_id", devicesHelper.getAndroidId());

			// Sent as the text 1 or 0.
			int isDebug = SDataCenter.getInstance().isDebug() ? 1 : 0;
			smaps.put("debug", isDebug + "");

		}

		// 时间戳与签名
		String time = System.currentTimeMillis() + "";
		// stime is added before signing, so the timestamp is part of the signed data.
		smaps.put("stime", time);
		// stoken is MD5 of the key-sorted (TreeMap) parameter string, with MD5(shortName + time)
		// appended. Any parameter change, or a different time, gives a different token, so the
		// server can recompute and check it.
		smaps.put("stoken", SUtils.getMD5(new SMap<String>(smaps.getTreeMap()).toHttpDecodeString() + SUtils.getMD5(SDataCenter.getInstance().getAppInfo().shortName + time)));

			// Logs the request as a query string, even for POST.
			SLog.d((SRequest.GET == method ? "GET:" : "POST:") + url + "?" + smaps.toHttpDecodeString());
		
		// 构造请求
		SRequest request = new SRequest(method, url, smaps.getMap(), listener);
		// 设置默认的client为公共连接池，也可由外部传入
		request.client = client;
		// 开始请求
		request.asyncExecute();

		// The returned request is already running; callers can keep it and call cancel() on it.
		return request;
	}

	/**
	 * 通过PATH的形式访问服务端
	 */
	public static SRequest requestWithPath(Context context, int method, String path, SRequestListenner listener) {
		return requestWithPath(context, method, path, listener, true);
	}

	/**
	 * 通过PATH的形式访问服务端
	 */
	public static SRequest requestWithPath(Context context, int method, String path, SRequestListenner listener,
			boolean isCarryInfo) {
		return requestWithPath(context, method, path, null, listener, isCarryInfo);
	}

	/**
	 * 通过PATH的形式访问服务端
	 */
	public static SRequest requestWithPath(Context context, int method, String path, Map<String, String> params,
			SRequestListenner listener) {
		return requestWithPath(context, method, path, params, listener, true);
	}

	/**
	 * 通过PATH的形式访问服务端
	 */
	public static SRequest requestWithPath(Context context, int method, String path, Map<String, String> params,
			SRequestListenner listener, boolean isCarryInfo) {
		// Checked even when isCarryInfo is false, because the platform key is part of the URL.
		SBasePluginPlatform platformPlugin = (SBasePluginPlatform) SPluginManager.getInstance().
				getPluginByClass(SBasePluginPlatform.class);
		if (platformPlugin == null) {
			throw new RuntimeException("获取平台实例为空");
		}
		// For path "login" the URL is API + shortName + "/login/" + platformKey.
		return request(context, method, SConsts.getAPI() +
			SDataCenter.getInstance().getAppInfo().shortName + "/" +
			path + "/" + platformPlugin.getPlatformKey(), params,
				listener, isCarryInfo);
	}
}
