/*
 * Base type for SDK plugins. init keeps the activity for later getActivity calls, and every
 * lifecycle hook is an empty default that subclasses override as needed.
 */
package com.s.core.plugin;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * 所有插件的基类，生命周期方法默认不做处理
 */
public abstract class SPlugin {

	/**
	 * Set only by init, so getActivity returns null before init has run.
	 */
	private Activity activity;

	public void init(Activity activity) {
		this.activity = activity;
	}

	public Activity getActivity() {
		return activity;
	}

	/**
	 * SPluginManager.release calls this on each plugin. It does nothing by default.
	 */
	public void release() {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onBackPressed() {
	}

	public void onConfigurationChanged(Configuration newConfig) {
	}

	public void onDestroy() {
	}

	public void onNewIntent(Intent intent) {
	}

	public void onPause() {
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	}

	public void onRestart() {
	}

	public void onResume() {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onStart() {
	}

	public void onStop() {
	}

	public void onWindowFocusChanged(boolean hasFocus) {
	}
}
