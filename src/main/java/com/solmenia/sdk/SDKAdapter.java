/*
 * Implements ISDKAdapter by forwarding login, payment, renaming and role updates to the
 * SYSDKPlatform singleton, while several other methods just return fixed values without calling
 * it. Role data sent through submitPlayInfo is cached in KernelApplication first, and payOrderInfo
 * later reads that cache to attach role fields to the payment request. Platform results are not
 * returned from these methods; they arrive in the listener that SdkActivity registers.
 */
package com.solmenia.sdk;

import android.widget.Toast;

import com.solmenia.adapter.ISDKAdapter;
import com.solmenia.adapter.KernelApplication;
import com.sy.framework.platform.SYSDKPlatform;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

public class SDKAdapter implements ISDKAdapter {
    public static final String TAG = "SySDK";

    /**
     * Shows a short toast on the Unity activity; the listener in SdkActivity uses it for login
     * failure and payment outcomes.
     */
    public static void showMSGDialog(String msg) {
        Toast.makeText(UnityPlayer.currentActivity, msg, Toast.LENGTH_SHORT).show();

    }


    /**
     * Always returns null, so callers get no username from this adapter.
     */
    @Override
    public String getLoginUsername(String str) {
        return null;
    }

    @Override
    public void autoLogin() {

    }

    /**
     * switchAccount true switches account and false starts a normal login; str is unused. Results come back
     * through the listener set in SdkActivity.
     */
    @Override
    public void login(String str, boolean switchAccount) {
        if (switchAccount) {
            SYSDKPlatform.getInstance().doAccountSwitch();
        } else {
            SYSDKPlatform.getInstance().doLogin();
        }
    }

    @Override
    public boolean isInitAsync() {
        return false;
    }

    @Override
    public String preparePay(String orderId, String amount, String productId, String name, int arg4, int arg5, String arg6) {
        return "";
    }


    @Override
    public void payOrderInfo(String orderId, String amount, String productId, String productName, String extend,
                             int arg5, int price, int count, String callbackUrl) {
        // Builds the string map handed to doPay. The price becomes text (600 gives "600"), the
        // description adds a prefix to the product name, count and type are fixed, and extendInfo
        // carries the game's orderId.
        Map<String, String> infoMap = new HashMap<String, String>();
        infoMap.put("productId", productId);
        infoMap.put("productName", productName);
        infoMap.put("productDesc", "购买" + productName);
        infoMap.put("productPrice", String.valueOf(price));
        infoMap.put("productCount", "1");
        infoMap.put("productType", "0");
        infoMap.put("coinName", "元宝");
        infoMap.put("coinRate", "200");
        infoMap.put("extendInfo", orderId);

        // The role fields come from the most recent submitPlayInfo call. getPlayerInfo stays null
        // until submitPlayInfo has run once, and the order then goes without them.
        KernelApplication.PlayerInfo playerInfo = KernelApplication.getPlayerInfo();
        if (playerInfo != null) {
            infoMap.put("roleId", String.valueOf(playerInfo.roleId));
            // String.valueOf turns a null roleName into the text null, while zoneName is stored as
            // it is and may be null; HashMap accepts null values.
            infoMap.put("roleName", String.valueOf(playerInfo.roleName));
            infoMap.put("zoneId", String.valueOf(playerInfo.serverId));
            infoMap.put("zoneName", playerInfo.serverName);
            infoMap.put("roleLevel", String.valueOf(playerInfo.roleLevel));
            infoMap.put("roleVipLevel", String.valueOf(playerInfo.vip));
            infoMap.put("balance", String.valueOf(playerInfo.moneyNum));
        }
        SYSDKPlatform.getInstance().doPay(infoMap);
    }

    @Override
    public boolean rename(String name) {
        // Forwards the new name and returns false whatever the platform does.
        SYSDKPlatform.getInstance().onRoleNameUpdate(name);
        return false;
    }

    @Override
    public boolean submitPlayInfo(int type, long id, String roleName, int roleLevel, long serverId, String serverName, long moneyNum, int viplevel, String partyName, long roleCTime) {
        // Caches the role data before either branch runs, so a later payOrderInfo can attach it.
        KernelApplication.submitPlayInfo(type, id, roleName, roleLevel, serverId, serverName, moneyNum, viplevel, partyName, roleCTime);
        // Types 2 and 3 send a full role record, with isNewRole 1 for type 2 and 0 for type 3; any
        // other type, such as 1 or 4, only reports roleLevel through onRoleLevelUpgrade.
        if (type == 2 || type == 3) {
            Map<String, String> infoMap = new HashMap<String, String>();
            infoMap.put("roleId", String.valueOf(id));
            infoMap.put("roleName", String.valueOf(roleName));
            infoMap.put("zoneId", String.valueOf(serverId));
            infoMap.put("zoneName", serverName);
            infoMap.put("roleLevel", String.valueOf(roleLevel));
            infoMap.put("roleVipLevel", String.valueOf(viplevel));
            infoMap.put("balance", String.valueOf(moneyNum));
            infoMap.put("isNewRole", type == 2 ? "1" : "0");
            SYSDKPlatform.getInstance().setRoleInfo(infoMap);
        } else {
            SYSDKPlatform.getInstance().onRoleLevelUpgrade(roleLevel);
        }
        return false;
    }

    @Override
    public boolean logout() {
        return false;
    }

    @Override
    public boolean validatePayment(String receipt) {
        return false;
    }

    @Override
    public int sdkType() {
        return 3;
    }

    @Override
    public boolean startTask(String url, int arg1, String arg2) {
        return false;
    }


}
