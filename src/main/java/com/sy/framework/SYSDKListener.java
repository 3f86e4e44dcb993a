/*
 * Receives SDK callback codes together with their optional result map.
 */
package com.sy.framework;

import java.util.Map;

/**
 * SDK回调监听器，result可能为null
 */
public interface SYSDKListener {

	void onCallBack(int code, Map<String, String> result);
}
