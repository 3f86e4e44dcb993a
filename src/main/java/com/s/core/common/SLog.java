/*
 * Thin wrappers that send debug and error messages to the Android log under one shared tag.
 */
package com.s.core.common;

import android.util.Log;

/**
 * SDK日志
 */
public final class SLog {

	private static final String TAG = "SYSDK";

	public static void d(String msg) {
		Log.d(TAG, msg);
	}

	public static void e(String msg) {
		Log.e(TAG, msg);
	}
}
