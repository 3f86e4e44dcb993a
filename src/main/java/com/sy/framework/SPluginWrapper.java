/*
 * Relays the host Activity's lifecycle, result and focus callbacks to whatever
 * SPluginManager.getInstance() returns, passing every argument through unchanged. There is one
 * static method per callback and no state of its own: every piece of plugin state lives behind
 * SPluginManager. The plugins it reaches are the ones SYSDK's constructor loads through
 * loadPlugins.
 */
package com.sy.framework;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.s.core.plugin.SPluginManager;

/**
 * <strong>插件Wrapper</strong><br/>
 * 请务必接入！！！
 *
 */
public final class SPluginWrapper {

    /**
     * 在Activity对应方法里调用
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each call goes straight to SPluginManager.getInstance(). The host Activity must call each
        // one from its own matching lifecycle method, or the plugins never receive that event.
        SPluginManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 在Activity对应方法里调用
     */
    public static void onBackPressed() {
        // The plugin call returns void, so plugins cannot report that they handled the back press;
        // the Activity still decides by itself whether to call super.
        SPluginManager.getInstance().onBackPressed();
    }

    /**
     * 在Activity对应方法里调用
     */
    public static void onConfigurationChanged(Configuration newConfig) {
        SPluginManager.getInstance().onConfigurationChanged(newConfig);
    }

    /**
     * 在Activity对应方法里调用
     */
    public static void onDestroy() {
        SPluginManager.getInstance().onDestroy();
    }

    /**
     * 在Activity对应方法里调用
     */
    public static void onNewIntent(Intent intent) {
        SPluginManager.getInstance().onNewIntent(intent);
    }

    /**
     * 在Activity对应方法里调用
     */
    public static void onPause() {
        SPluginManager.getInstance().onPause();
    }

    /**
     * 在Activity对应方法里调用
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code and both arrays are handed over as received, and nothing here copies
        // the arrays.
        SPluginManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 在Activity对应方法里调用
     */
    public static void onRestart() {
        SPluginManager.getInstance().onRestart();
    }

    /**
     * 在Activity对应方法里调用
     */
    public static void onResume() {
        SPluginManager.getInstance().onResume();
    }

    /**
     * 在Activity对应方法里调用
     */
    public static void onSaveInstanceState(Bundle outState) {
        // Forwarding the same Bundle means anything the plugins put into it is saved along with
        // the Activity's own state.
        SPluginManager.getInstance().onSaveInstanceState(outState);
    }

    /**
     * 在Activity对应方法里调用
     */
    public static void onStart() {
        SPluginManager.getInstance().onStart();
    }

    /**
     * 在Activity对应方法里调用
     */
    public static void onStop() {
        SPluginManager.getInstance().onStop();
    }

    /**
     * 在Activity对应方法里调用
     */
    public static void onWindowFocusChanged(boolean hasFocus) {
        // hasFocus is the flag the Activity received, true when its window gains focus.
        SPluginManager.getInstance().onWindowFocusChanged(hasFocus);
    }

}
