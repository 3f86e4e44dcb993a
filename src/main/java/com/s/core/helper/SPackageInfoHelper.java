/*
 * Reads the app's own package details and derives a channel tag from the entry names in the
 * installed APK. Each version getter queries the package manager again on every call.
 */
package com.s.core.helper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.s.core.common.SLog;

import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 应用包信息
 */
public class SPackageInfoHelper {

	private static final String CHANNEL_PREFIX = "META-INF/channel_";

	private Context context;

	public SPackageInfoHelper(Context context) {
		this.context = context;
	}

	private PackageInfo getPackageInfo() {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			// The checked lookup failure is rethrown unchecked, so callers need no handler.
			throw new RuntimeException(e);
		}
	}

	public int getVersionCode() {
		return getPackageInfo().versionCode;
	}

	public String getVersionName() {
		return getPackageInfo().versionName;
	}

	public String getPackageName() {
		return context.getPackageName();
	}

	public String getAppName() {
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}

	/**
	 * 渠道标识：APK中META-INF/channel_<渠道>条目的名字，没有时为""
	 */
	public String attainChannelFromMETAINF() {
		String channel = "";
		try {
			// sourceDir is the path of the installed base APK, which is opened as a zip to list
			// its entries.
			ZipFile zipFile = new ZipFile(context.getApplicationInfo().sourceDir);
			Enumeration<? extends ZipEntry> entries = zipFile.entries();
			while (entries.hasMoreElements()) {
				String name = entries.nextElement().getName();
				if (name.startsWith(CHANNEL_PREFIX)) {
					// Example: an entry named META-INF/channel_abc yields abc. Only the first
					// matching entry in zip order is used.
					channel = name.substring(CHANNEL_PREFIX.length());
					break;
				}
			}
			zipFile.close();
		} catch (Exception e) {
			// A failure keeps whatever was found so far, which is empty unless the error came
			// after a match.
			SLog.d("no channel: " + e);
		}
		return channel;
	}
}
