package com.sy.framework;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.s.core.plugin.b;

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
        // Each call goes straight to b.H(). The host Activity must call each one from its own
        // matching lifecycle method, or the plugins never receive that event.
        b.H().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 在Activity对应方法里调用
     */
    public static void onBackPressed() {
        b.H().onBackPressed();
    }

    /**
     * 在Activity对应方法里调用
     */
    public static void onConfigurationChanged(Configuration newConfig) {
        b.H().onConfigurationChanged(newConfig);
    }

    /**
     * 在Activity对应方法里调用
     */
    public static void onDestroy() {
        b.H().onDestroy();
    }

    /**
     * 在Activity对应方法里调用
     */
    public static void onNewIntent(Intent intent) {
        b.H().onNewIntent(intent);
    }

    /**
     * 在Activity对应方法里调用
     */
    public static void onPause() {
        b.H().onPause();
    }

    /**
     * 在Activity对应方法里调用
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The arrays are passed through exactly as received. No null or length check is done here.
        b.H().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 在Activity对应方法里调用
     */
    public static void onRestart() {
        b.H().onRestart();
    }

    /**
     * 在Activity对应方法里调用
     */
    public static void onResume() {
        b.H().onResume();
    }

    /**
     * 在Activity对应方法里调用
     */
    public static void onSaveInstanceState(Bundle outState) {
        b.H().onSaveInstanceState(outState);
    }

    /**
     * 在Activity对应方法里调用
     */
    public static void onStart() {
        b.H().onStart();
    }

    /**
     * 在Activity对应方法里调用
     */
    public static void onStop() {
        b.H().onStop();
    }

    /**
     * 在Activity对应方法里调用
     */
    public static void onWindowFocusChanged(boolean hasFocus) {
        b.H().onWindowFocusChanged(hasFocus);
    }

}
