/*
 * Holds the shortName entry taken from the map given to init.
 */
package com.s.core.c;

import java.util.Map;

/**
 * 应用信息，来自SYSDK.init的参数
 */
public class SAppInfo {

	public String shortName;

	public SAppInfo(Map<String, String> paramMap) {
		shortName = paramMap.get("shortName");
	}
}
