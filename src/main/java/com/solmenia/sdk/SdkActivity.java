/*
 * Unity activity that starts the SYSDK library and connects it to the Android lifecycle. onCreate
 * registers a listener that turns numeric platform result codes into UnitySendMessage calls to
 * AB_SDK, toasts or a process exit, and only then initialises SYSDK. Each lifecycle, result and
 * intent callback calls the superclass first and then passes the same arguments to SPluginWrapper,
 * and the back key is redirected to the platform's exit flow.
 */
package com.solmenia.sdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.sy.framework.SPluginWrapper;
import com.sy.framework.SYSDK;
import com.sy.framework.SYSDKListener;
import com.sy.framework.platform.SYSDKPlatform;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerNativeActivity;

import java.net.CookieHandler;
import java.util.HashMap;
import java.util.Map;

public class SdkActivity extends UnityPlayerNativeActivity {
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass runs first, then SPluginWrapper; the other lifecycle overrides below keep
        // the same order.
        super.onActivityResult(requestCode, resultCode, data);
        SPluginWrapper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        SPluginWrapper.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SPluginWrapper.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // The listener is registered before SYSDK init is called, so it is already in place for
        // whatever init reports.
        SYSDKPlatform.getInstance().setListener(new SYSDKListener() {

            public void onCallBack(int resultCode, Map<String, String> resultMap) {
                // message is only used in the log line at the end; cases that never set it, such
                // as 4 and the default, log msg:null.
                String message = null;
                switch (resultCode) {
                    case 1:
                        message = "初始化成功回调";
                        UnityPlayer.UnitySendMessage("AB_SDK", "Inited", "1");
                        break;
                    case 2:
                        message = "初始化失败回调";
                        UnityPlayer.UnitySendMessage("AB_SDK", "Inited", "0");
                        break;
                    case 3:
                        String userId = resultMap.get("userId");
                        String token = resultMap.get("token");
                        // Sends the login credentials as one comma-joined string, so userId u1 and
                        // token t9 give SySdk,u1,t9.
                        UnityPlayer.UnitySendMessage("AB_SDK", "LoginAuthInfo", "SySdk," + userId + "," + token);
                        message = "登录成功回调";
                        break;
                    case 4:
                        // A login failure shows a toast but sends nothing to Unity.
                        SDKAdapter.showMSGDialog("登录失败");
                        break;
                    case 5:
                        message = "账号注销成功回调";
                        // An account logout is reported to Unity as ChangeAccount with the value
                        // 1.
                        UnityPlayer.UnitySendMessage("AB_SDK", "ChangeAccount", "1");
                        break;
                    case 6:
                        message = "帐号切换失败回调";
                        break;
                    case 7:
                        message = "支付成功回调";
                        SDKAdapter.showMSGDialog("支付成功回调");
                        break;
                    case 8:
                        message = "支付失败回调";
                        SDKAdapter.showMSGDialog("支付失败回调");
                        break;
                    case 9:
                        message = "第三方平台退出，请直接退出游戏";
                        // Finishes the activity and then ends the process, so the code after
                        // killProcess in this case is not expected to run.
                        UnityPlayer.currentActivity.finish();
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(0);
                        break;
                    case 10:
                        message = "游戏自己退出，请调起自己的退出框";
                        // Only asks Unity to handle exiting; the activity stays open here.
                        UnityPlayer.UnitySendMessage("AB_SDK", "ExitGame", "1");
                        break;
                    case 13:
                        message = "防成谜查询成功回调";
                        SDKAdapter.showMSGDialog("防成谜查询成功回调");
                        break;
                    case 14:
                        message = "防成谜查询失败回调";
                        break;

                    default:
                        break;
                }
                Log.d("SySDK", "msg:" + message + "\t result:" + (null != resultMap ? resultMap.toString() : null));
            }
        });

        try {
            // Loads the class by name; any failure is printed and startup continues.
            Class.forName("com.unity3d.player.UnityWebRequest");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Clears the process-wide default CookieHandler before the SDK starts.
        CookieHandler.setDefault(null);
        // Configuration map passed to init; the direction value is sent as the text 1.
        Map<String, String> map = new HashMap<String, String>();
        map.put("name", "hxxyz");
        map.put("shortName", "hxxyz");
        map.put("direction", "1");
        // Debug output is switched off before init runs.
        SYSDK.getInstance().setDebug(false);
        SYSDK.getInstance().init(UnityPlayer.currentActivity, map);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SPluginWrapper.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 捕捉back事件
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Every back key press goes to the platform exit flow and is consumed by returning
            // true, so the superclass never handles it.
            SYSDKPlatform.getInstance().doExit();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SPluginWrapper.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SPluginWrapper.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SPluginWrapper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SPluginWrapper.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SPluginWrapper.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        SPluginWrapper.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        SPluginWrapper.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SPluginWrapper.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        SPluginWrapper.onWindowFocusChanged(hasFocus);
    }

}
