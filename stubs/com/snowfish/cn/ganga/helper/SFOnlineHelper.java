// Stand-in for the Yijie channel SDK (sign-in and billing are not rebuilt). Init succeeds, login
// signs in one local user with a new token each time, logout reports to the login listener, pay
// answers unpaid (only a test sets `paid`), exit has no channel exit box. Every call logs one line,
// tag "SFOnlineHelper".
package com.snowfish.cn.ganga.helper;

import android.app.Activity;
import android.util.Log;

import java.util.UUID;

public class SFOnlineHelper {

    private static final String TAG = "SFOnlineHelper";

    private static boolean paid;

    private static SFOnlineLoginListener loginListener;

    public static void onCreate(Activity activity, SFOnlineInitListener listener) {
        Log.i(TAG, "onCreate");
        listener.onResponse("success", "");
    }

    public static void setLoginListener(Activity activity, SFOnlineLoginListener listener) {
        loginListener = listener;
    }

    public static void login(Activity activity, Object customParams) {
        Log.i(TAG, "login " + customParams);
        loginListener.onLoginSuccess(new SFOnlineUser("local", "player", UUID.randomUUID().toString()), customParams);
    }

    public static void logout(Activity activity, Object customParams) {
        Log.i(TAG, "logout " + customParams);
        if (loginListener != null) {
            loginListener.onLogout(customParams);
        }
    }

    public static void pay(Activity activity, int price, String productName, int count, String orderId,
                           String callbackUrl, SFOnlinePayResultListener listener) {
        Log.i(TAG, "pay " + price + " " + productName + " " + count + " " + orderId);
        if (paid) {
            listener.onSuccess(orderId);
        } else {
            listener.onFailed("unpaid");
        }
    }

    public static void exit(Activity activity, SFOnlineExitListener listener) {
        Log.i(TAG, "exit");
        listener.onNoExiterProvide();
    }

    public static void setRoleData(Activity activity, String roleId, String roleName, String roleLevel,
                                   String zoneId, String zoneName) {
        Log.i(TAG, "setRoleData " + roleId + " " + roleName + " " + roleLevel + " " + zoneId + " " + zoneName);
    }

    public static void setData(Activity activity, String key, String value) {
        Log.i(TAG, "setData " + key + " " + value);
    }

    public static void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public static void onRestart(Activity activity) {
        Log.i(TAG, "onRestart");
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public static void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }
}
