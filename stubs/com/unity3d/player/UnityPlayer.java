// Stand-in for the Unity engine's UnityPlayer: it keeps the current activity and writes each
// message meant for a Unity object as one log line, tag "Unity".
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {

    public static Activity currentActivity;

    public static void UnitySendMessage(String object, String method, String message) {
        Log.i("Unity", object + " " + method + " " + message);
    }
}
