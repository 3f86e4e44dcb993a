/*
 * Resolves drawable and style resource IDs by name in the context's own package. getIdentifier
 * returns 0 when no such resource exists.
 */
package com.sy.plugin.platform;

import android.content.Context;

public class HTPUtils {
	
	public static int getDrawByR(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable",
				context.getPackageName());
	}
	
	public static int getStyleByR(Context context, String name) {
		return context.getResources().getIdentifier(name, "style",
				context.getPackageName());
	}
}
