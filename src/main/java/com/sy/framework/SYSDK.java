/*
 * Game-facing entry singleton. The first getInstance call builds it, and its constructor loads the
 * plugins and then creates the platform and share facades, which register themselves as modules.
 * After that, init stores the app parameters in SDataCenter and only then passes the Activity to
 * SPluginManager.init.
 */
package com.sy.framework;

import android.app.Activity;

import com.s.core.c.SAppInfo;
import com.s.core.common.SConsts;
import com.s.core.common.SDataCenter;
import com.s.core.plugin.SPluginManager;
import com.sy.framework.platform.SYSDKPlatform;
import com.sy.framework.share.SYSDKShare;

import java.util.Map;

/**
 * <strong>SDK</strong><br/>
 * 游戏首先调用{@link #init(Activity, Map)}（一般在Activity的onCreate方法里）
 *
 */
public final class SYSDK {

	private static SYSDK sInstance;

	public SYSDK() {
		SPluginManager.getInstance().loadPlugins();
		SYSDKPlatform.getInstance();
		SYSDKShare.getInstance();
	}

	public static SYSDK getInstance() {
		if(sInstance == null) {
			sInstance = new SYSDK();
		}
		return sInstance;
	}

	/**
	 * 获取SDK版本
	 */
	public String getSDKVersion() {
		return SConsts.getSDKVersion();
	}

	/**
	 * 初始化
	 * @param activity
	 * @param paramMap 参数
	 */
	public void init(Activity activity, Map<String, String> paramMap) {
		// A null map is rejected before anything is stored or initialised.
		if(paramMap == null) {
			throw new RuntimeException("初始化参数为空");
		}
		// An empty map is not rejected here and still becomes an SAppInfo.
		SDataCenter.getInstance().setAppInfo(new SAppInfo(paramMap));
		SPluginManager.getInstance().init(activity);
	}

	/**
	 * 释放SDK
	 */
	public void release() {
		SPluginManager.getInstance().release();
	}

	/**
	 * 设置测试模式
	 */
	public void setDebug(boolean isDebug) {
		SDataCenter.getInstance().setDebug(isDebug);
	}


}
