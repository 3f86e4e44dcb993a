/*
 * Reads device and network details through system services of the stored context and wraps each
 * nullable system value with orEmpty. The phone, Wi-Fi and network getters catch
 * SecurityException, the IP scan catches any exception, and getAndroidId catches nothing.
 */
package com.s.core.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 设备信息；系统因缺少权限而拒绝的值为""
 */
public class SDevicesHelper {

	private Context context;

	public SDevicesHelper(Context context) {
		this.context = context;
	}

	/**
	 * Turns a null system value into an empty string.
	 */
	private static String orEmpty(String value) {
		return value != null ? value : "";
	}

	private TelephonyManager getTelephonyManager() {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public String getDevicesId() {
		try {
			return orEmpty(getTelephonyManager().getDeviceId());
		} catch (SecurityException e) {
			return "";
		}
	}

	public String getMacAddress() {
		try {
			WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			return orEmpty(wifiManager.getConnectionInfo().getMacAddress());
		} catch (SecurityException e) {
			return "";
		}
	}

	/**
	 * 宽 + separator + 高
	 */
	public String getScreenResolution(String separator) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Example: a 1080 by 1920 display with separator x gives 1080x1920.
		return dm.widthPixels + separator + dm.heightPixels;
	}

	public String getNetworkType() {
		try {
			NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
					.getActiveNetworkInfo();
			// When there is no active network, getActiveNetworkInfo returns null and the result is
			// empty.
			return info != null ? orEmpty(info.getTypeName()) : "";
		} catch (SecurityException e) {
			return "";
		}
	}

	public String getSubscriberId() {
		try {
			return orEmpty(getTelephonyManager().getSubscriberId());
		} catch (SecurityException e) {
			return "";
		}
	}

	/**
	 * 第一个非回环地址
	 */
	public String getIPAddress() {
		try {
			// Interfaces and their addresses are scanned in the order the system lists them, and
			// the first non-loopback address wins, which may be an IPv6 one.
			for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
					if (!address.isLoopbackAddress()) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			return "";
		}
		// Reached when only loopback addresses exist or no interface has any address.
		return "";
	}

	public String getAndroidId() {
		return orEmpty(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
	}
}
