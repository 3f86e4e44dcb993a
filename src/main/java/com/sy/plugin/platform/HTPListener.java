/*
 * Callback the floating icon calls when a touch ends as a tap.
 */
package com.sy.plugin.platform;

public abstract class HTPListener {
	public abstract void onClickCompleted();
}
