/*
 * Lazily created singleton that finds plugins through Java's ServiceLoader and forwards init,
 * release and each activity lifecycle callback to them. Plugins are kept in the order they were
 * found, and every forwarding method walks the list in that order, so a plugin's position decides
 * when it sees each call. loadPlugins has to run first, because the forwarding methods do nothing
 * while the list is empty.
 */
package com.s.core.plugin;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

/**
 * 插件管理者：插件由META-INF/services/com.s.core.plugin.SPlugin列出，
 * 初始化、释放与生命周期调用分发给每个插件
 */
public final class SPluginManager {

	private static SPluginManager sInstance = null;

	/**
	 * Shared by every forwarding method. Only loadPlugins adds to it, and nothing in this class
	 * removes entries.
	 */
	private List<SPlugin> plugins = new ArrayList<SPlugin>();

	public static SPluginManager getInstance() {
		if (sInstance == null) {
			sInstance = new SPluginManager();
		}
		return sInstance;
	}

	/**
	 * 加载插件，同一个类的插件只加载一次
	 */
	public void loadPlugins() {
		// SPlugin's own class loader is passed, so the search uses the loader that loaded the SDK
		// and not the thread's context loader.
		for (SPlugin plugin : ServiceLoader.load(SPlugin.class, SPlugin.class.getClassLoader())) {
			// A plugin is skipped when a loaded plugin is already an instance of its class, so
			// calling this again adds nothing for classes already seen.
			if (getPluginByClass(plugin.getClass()) == null) {
				plugins.add(plugin);
			}
		}
	}

	/**
	 * 第一个该类型的插件，没有时为null
	 */
	public SPlugin getPluginByClass(Class<?> clazz) {
		for (SPlugin plugin : plugins) {
			// isInstance also matches subclasses, so asking for a base class returns the first
			// plugin of any of its subtypes.
			if (clazz.isInstance(plugin)) {
				return plugin;
			}
		}
		return null;
	}

	public void init(Activity activity) {
		for (SPlugin plugin : plugins) {
			plugin.init(activity);
		}
	}

	public void release() {
		for (SPlugin plugin : plugins) {
			plugin.release();
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		for (SPlugin plugin : plugins) {
			plugin.onActivityResult(requestCode, resultCode, data);
		}
	}

	public void onBackPressed() {
		for (SPlugin plugin : plugins) {
			plugin.onBackPressed();
		}
	}

	public void onConfigurationChanged(Configuration newConfig) {
		for (SPlugin plugin : plugins) {
			plugin.onConfigurationChanged(newConfig);
		}
	}

	public void onDestroy() {
		for (SPlugin plugin : plugins) {
			plugin.onDestroy();
		}
	}

	public void onNewIntent(Intent intent) {
		for (SPlugin plugin : plugins) {
			plugin.onNewIntent(intent);
		}
	}

	public void onPause() {
		for (SPlugin plugin : plugins) {
			plugin.onPause();
		}
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		for (SPlugin plugin : plugins) {
			plugin.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	public void onRestart() {
		for (SPlugin plugin : plugins) {
			plugin.onRestart();
		}
	}

	public void onResume() {
		for (SPlugin plugin : plugins) {
			plugin.onResume();
		}
	}

	public void onSaveInstanceState(Bundle outState) {
		for (SPlugin plugin : plugins) {
			plugin.onSaveInstanceState(outState);
		}
	}

	public void onStart() {
		for (SPlugin plugin : plugins) {
			plugin.onStart();
		}
	}

	public void onStop() {
		for (SPlugin plugin : plugins) {
			plugin.onStop();
		}
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		for (SPlugin plugin : plugins) {
			plugin.onWindowFocusChanged(hasFocus);
		}
	}
}
