package com.solmenia.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;

import com.sun.net.httpserver.HttpServer;
import com.sy.framework.SYSDK;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import server.SdkServer;

/**
 * Launches SdkActivity as Unity's host would, with the SDK server stand-in on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {

    protected ActivityController<SdkActivity> controller;
    protected SdkActivity activity;
    private HttpServer server;

    @Before
    public void launch() throws Exception {
        server = SdkServer.start(SdkServer.PORT);
        controller = Robolectric.buildActivity(SdkActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void release() {
        SYSDK.getInstance().release();
        if (server != null) {
            server.stop(0);
        }
    }

    protected void stopServer() {
        server.stop(0);
        server = null;
    }

    /** The messages of one log tag: "Unity" (to Unity's "AB_SDK") or "SFOnlineHelper" (the channel SDK). */
    protected static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** Runs the main looper until the condition holds, as the app's main thread would. */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out; Unity got " + logs("Unity"));
        }
    }

    protected static boolean unityGot(String message) {
        return logs("Unity").contains("AB_SDK " + message);
    }
}
