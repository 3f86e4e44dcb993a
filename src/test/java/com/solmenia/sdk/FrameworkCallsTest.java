/*
 * Robolectric tests that drive the SDK's framework classes the way a game would, using a local
 * test server and the logs written by test plugins. They check requests for their signature and
 * routing, the request cache for replacement and retry limits, and module callbacks for buffering.
 * They also cover the float window's tap and drag handling, the Unity bridge, forwarding of
 * permission and share calls to plugins, and a release followed by a new init. Asynchronous
 * results are awaited with waitUntil.
 */
package com.solmenia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.s.core.common.SConsts;
import com.s.core.module.SModule;
import com.s.core.network.SHttpUtils;
import com.s.core.network.SRequest;
import com.s.core.network.SRequestCache;
import com.s.core.network.SRequestCacheManager;
import com.s.core.network.SRequestListenner;
import com.solmenia.adapter.KernelApplication;
import com.sy.framework.SPluginWrapper;
import com.sy.framework.SYSDK;
import com.sy.framework.share.SYSDKShare;
import com.sy.plugin.platform.HTPFloatWindow;
import com.sy.plugin.platform.HTPListener;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import server.SdkServer;

/**
 * The framework's own calls, made as a caller would.
 */
public class FrameworkCallsTest extends SdkTestBase {

    /**
     * Filled by the listener below in arrival order, so tests wait on its size.
     */
    private final List<String> answers = new ArrayList<>();

    /**
     * Records a success as its body and a failure as the word failure plus the status code, e.g.
     * failure 404.
     */
    private final SRequestListenner listener = new SRequestListenner() {
        @Override
        public void onSuccess(String responseStr) {
            answers.add(responseStr);
        }

        @Override
        public void onFailure(int statusCode, String errorMsg) {
            answers.add("failure " + statusCode);
        }
    };

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // BigInteger with sign 1 treats the digest as positive, and %032x pads it to 32 hex
        // digits, the same lowercase form SUtils.getMD5 produces.
        return String.format("%032x", new BigInteger(1, digest));
    }

    /**
     * Checks that a path request gains the device and app fields and a stoken signature, and that
     * an unknown path fails with 404.
     */
    @Test
    public void signedRequestReachesTheServer() throws Exception {
        SHttpUtils.requestWithPath(activity, SRequest.POST, "login", Map.of("uin", "u1", "channelid", "c1"), listener);
        waitUntil(() -> !answers.isEmpty());
        assertTrue(answers.get(0).startsWith("{\"userId\":"));
        // Sorting by key gives the order in which the expected signature string is built.
        Map<String, String> got = new TreeMap<>(SdkServer.lastParams);
        for (String field : ("vcode vname app_identifier app_name chid vcc vhc os_platform udid imei mac device os_vname"
                + " os_vcode resolution net_env net_market cip os_brand android_id debug uin").split(" ")) {
            assertTrue(field, got.containsKey(field));
        }
        String stoken = got.remove("stoken");
        String signed = got.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&"));
        // The expected stoken is the MD5 of the sorted k=v&k=v string without stoken, followed by
        // the MD5 of hxxyz joined with stime.
        assertEquals(md5(signed + md5("hxxyz" + got.get("stime"))), stoken);

        SHttpUtils.request(activity, SRequest.GET, SConsts.getAPI() + "hxxyz/order/yijie", listener, false);
        SHttpUtils.requestWithPath(activity, SRequest.POST, "nothing", listener);
        // Three answers are expected: the earlier login plus these two. The two may arrive in
        // either order, which is why contains and anyMatch are used.
        waitUntil(() -> answers.size() == 3);
        assertTrue(answers.contains("failure 404"));
        assertTrue(answers.stream().anyMatch(a -> a.startsWith("{\"orderId\":")));
    }

    /**
     * Adding with an existing id replaces that entry in place. The two ok adds therefore leave one
     * entry, holding the second params, still ahead of bad.
     */
    @Test
    public void requestCacheResendsAndDrops() throws Exception {
        SRequestCacheManager cache = SRequestCacheManager.getInstance();
        cache.init(activity);
        String order = SConsts.getAPI() + "hxxyz/order/yijie";
        cache.addRequestCache("ok", new SRequest(SRequest.POST, order, Map.of("a", "1"), null));
        cache.addRequestCache("ok", new SRequest(SRequest.POST, order, Map.of("a", "2"), null));
        cache.addRequestCache("bad", new SRequest(SRequest.POST, SConsts.getAPI() + "nothing", Map.of("b", "3"), null));
        List<SRequestCache> saved = cache.getAllRequestCaches();
        assertEquals(2, saved.size());
        assertEquals(Map.of("a", "2"), saved.get(0).params);

        // With a limit of two, the first round sends ok and drops it, while bad fails once. The
        // second failure of bad reaches the limit and empties the cache.
        cache.setMaxRetryTimes(2);
        cache.startAll();
        waitUntil(() -> cache.getAllRequestCaches().size() == 1 && cache.getAllRequestCaches().get(0).retryTimes == 1);
        assertEquals("bad", cache.getAllRequestCaches().get(0).id);
        cache.startAll();
        waitUntil(() -> cache.getAllRequestCaches().isEmpty());
    }

    /**
     * Callbacks made before a listener exists are held and delivered in order once it is set.
     * Later ones go straight through, which gives 1, 2, 3.
     */
    @Test
    public void moduleCallbacksWaitForTheListener() {
        SModule module = new SModule();
        List<Integer> codes = new ArrayList<>();
        module._callback(1, null);
        module._callback(2, null);
        module.setListener((code, result) -> codes.add(code));
        module._callback(3, null);
        assertEquals(List.of(1, 2, 3), codes);
    }

    /** A touch 30 px into the icon, at the given height on the screen. */
    private static void touch(View icon, int action, int rawY) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, 30, rawY, 0);
        // Shifting only the local position leaves raw y at rawY while y inside the view becomes
        // 30.
        event.offsetLocation(0, 30 - rawY);
        icon.dispatchTouchEvent(event);
    }

    @Test
    public void floatWindowTapsAndDrags() {
        int[] taps = {0};
        HTPFloatWindow window = HTPFloatWindow.getInstance();
        window.showFloatWindow(activity, new HTPListener() {
            @Override
            public void onClickCompleted() {
                taps[0]++;
            }
        });
        assertTrue(window.popupWin.isShowing());
        View icon = window.popupWin.getContentView();
        assertNotNull(icon.getBackground());

        // A press that moves 3 px counts as a tap. The next press moves 10 px and is treated as a
        // drag, so the count stays at 1.
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 30, 80, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 33, 83, 0));
        assertEquals(1, taps[0]);
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 30, 80, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 40, 80, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 40, 80, 0));
        assertEquals(1, taps[0]);

        // Dragged onto the bottom edge, then back up.
        shadowOf(Looper.getMainLooper()).idle();
        // These root view layout params are the window's own, so at.y follows each drag.
        WindowManager.LayoutParams at = (WindowManager.LayoutParams) icon.getRootView().getLayoutParams();
        touch(icon, MotionEvent.ACTION_DOWN, 80);
        touch(icon, MotionEvent.ACTION_MOVE, 600);
        touch(icon, MotionEvent.ACTION_MOVE, 610);
        touch(icon, MotionEvent.ACTION_UP, 610);
        int bottom = at.y;
        // Pressing 30 px below bottom keeps the touch 30 px into the icon. Moving to raw y 200
        // then puts the window top at 200 - 30 = 170.
        touch(icon, MotionEvent.ACTION_DOWN, bottom + 30);
        touch(icon, MotionEvent.ACTION_MOVE, 200);
        assertEquals(170, at.y);

        window.hideFloatWindow();
        // Hiding also clears the popup reference.
        assertNull(window.popupWin);
    }

    @Test
    public void unityBridge() {
        // An asset read returns the file's bytes, and returns null for a missing file instead of
        // throwing.
        assertTrue(new String(KernelApplication.openReadBytes("sysdk_config.json"), StandardCharsets.UTF_8).contains("\"pkey\""));
        assertNull(KernelApplication.openReadBytes("missing.json"));

        // Opening a link starts a view intent that carries the link as its data.
        KernelApplication.openUri("https://example.com/notice");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://example.com/notice", started.getDataString());

        // Arguments follow the ISDKAdapter order, so 7 is the server id and party is the party
        // name read back below.
        KernelApplication.submitPlayInfo(2, 42, "Wukong", 10, 7, "Huaguo", 300, 2, "party", 99);
        KernelApplication.PlayerInfo info = KernelApplication.getPlayerInfo();
        assertEquals("Wukong", info.roleName);
        assertEquals(7, info.serverId);
        assertEquals("party", info.partyName);
    }

    /**
     * The activity forwards the permission answer to plugins, and a test plugin logs the code,
     * permission and result. PERMISSION_GRANTED is 0.
     */
    @Test
    public void permissionAnswerReachesThePlugins() {
        activity.onRequestPermissionsResult(7, new String[] {"android.permission.READ_PHONE_STATE"},
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(logs("SYSDK").contains("permission 7 android.permission.READ_PHONE_STATE 0"));
    }

    /**
     * Each overload should reach the share plugin once. The second log line, from the
     * single-target call, ends with target 1.
     */
    @Test
    public void shareReachesTheHandedInPlugin() {
        Map<String, Object> content = Map.of("title", "hi");
        SYSDKShare.getInstance().doShare(content);
        SYSDKShare.getInstance().doShare(content, 1);
        SYSDKShare.getInstance().doShare(content, new int[] {1, 2});
        List<String> shares = logs("SYSDK").stream().filter(m -> m.startsWith(TestSharePlugin.class.getName() + "->doShare"))
                .collect(Collectors.toList());
        assertEquals(3, shares.size());
        assertTrue(shares.get(1).endsWith("toSocial:1"));
    }

    @Test
    public void sdkReleaseAndInitAgain() {
        // Matches the fixed version string in SConsts.
        assertEquals("1.0.0", SYSDK.getInstance().getSDKVersion());
        // After a new SYSDK is built and the logs are cleared, the static onPause call must log
        // nothing but onPause.
        new SYSDK();
        ShadowLog.clear();
        SPluginWrapper.onPause();
        assertEquals(List.of("onPause"), logs("SFOnlineHelper"));

        // An init without a prior release logs no onCreate. After release, init logs it again and
        // Unity receives Inited 1.
        SYSDK.getInstance().init(activity, Map.of("shortName", "hxxyz"));
        assertFalse(logs("SFOnlineHelper").contains("onCreate"));
        SYSDK.getInstance().release();
        SYSDK.getInstance().init(activity, Map.of("shortName", "hxxyz"));
        assertTrue(logs("SFOnlineHelper").contains("onCreate"));
        assertTrue(unityGot("Inited 1"));
    }
}
