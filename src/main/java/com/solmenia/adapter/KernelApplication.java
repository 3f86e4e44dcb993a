/*
 * Static helpers that connect the Android activity with Unity scripts. init reports the package
 * name and version to the Unity object AB_SDK, openReadBytes loads an asset into memory, and
 * openUri hands a URI to another app. submitPlayInfo keeps the latest role data in one shared
 * PlayerInfo, which getPlayerInfo returns. Every method reaches Android through
 * UnityPlayer.currentActivity, so that must be set before any of them is called.
 */
package com.solmenia.adapter;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;

import com.unity3d.player.UnityPlayer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class KernelApplication {

    /**
     * One shared instance that stays null until submitPlayInfo first runs; after that each call
     * reuses and overwrites it.
     */
    private static PlayerInfo playerInfo;

    public static PlayerInfo getPlayerInfo() {
        return playerInfo;
    }

    /**
     * Sends up to three Config messages in order; if the package lookup throws
     * NameNotFoundException, only the PackageName message goes out.
     */
    public static void init() {
        String packageName = UnityPlayer.currentActivity.getPackageName();
        UnityPlayer.UnitySendMessage("AB_SDK", "Config", "PackageName:" + packageName);
        try {
            PackageInfo packageInfo = UnityPlayer.currentActivity.getPackageManager().getPackageInfo(packageName, 0);
            String versionName = packageInfo.versionName;
            int versionCode = packageInfo.versionCode;
            UnityPlayer.UnitySendMessage("AB_SDK", "Config", "VersionName:" + versionName);
            // Joins the name and the code with a dot, so versionName 1.2 and versionCode 7 give
            // VersionCode:1.2.7.
            UnityPlayer.UnitySendMessage("AB_SDK", "Config", "VersionCode:" + versionName + "." + versionCode);

        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    /**
     * Reads a whole asset, reading until the end of the stream, and closes it. Returns null when
     * opening or reading throws IOException.
     */
    public static byte[] openReadBytes(String filePath) {
        byte[] buffer = null;
        AssetManager assetManager = UnityPlayer.currentActivity.getAssets();
        try (InputStream inputStream = assetManager.open(filePath)) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            // read returns the number of bytes it put in chunk, or -1 at the end, and only that
            // many are copied; a 10000-byte asset read in full chunks goes 4096, 4096, 1808, then
            // -1.
            for (int length; (length = inputStream.read(chunk)) != -1; ) {
                output.write(chunk, 0, length);
            }
            buffer = output.toByteArray();
        } catch (IOException e) {
            buffer = null;
        }
        return buffer;
    }

    public static void openUri(String uriPath) {
        // If no installed app accepts the intent, startActivity throws ActivityNotFoundException,
        // which is not caught here.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(uriPath));
        UnityPlayer.currentActivity.startActivity(i);
    }

    public static void submitPlayInfo(int dataType, long roleId, String roleName, int roleLevel, long serverId, String serverName, long moneyNum, int vip, String partyName, long roleCTime) {
        // Fields are overwritten in place, so any reference taken earlier from getPlayerInfo sees
        // the new values.
        if (playerInfo == null) {
            playerInfo = new PlayerInfo();
        }
        playerInfo.dataType = dataType;
        playerInfo.roleId = roleId;
        playerInfo.roleName = roleName;
        playerInfo.roleLevel = roleLevel;
        playerInfo.serverId = serverId;
        playerInfo.serverName = serverName;
        playerInfo.moneyNum = moneyNum;
        playerInfo.vip = vip;
        playerInfo.partyName = partyName;
        playerInfo.roleCTime = roleCTime;
    }

    /**
     * Plain mutable holder whose public fields are written only by submitPlayInfo and read by
     * callers of getPlayerInfo.
     */
    public static class PlayerInfo {

        public int dataType;
        public long roleId;
        public String roleName;
        public int roleLevel;
        public long serverId;
        public String serverName;
        public long moneyNum;
        public int vip;
        public String partyName;
        public long roleCTime;
    }
}
