/*
 * Runs the game's SDK jobs through SDKAdapter the way the engine would, and checks them by the log
 * lines sent to Unity's "AB_SDK" object and to the channel helper, by the latest toast, and by the
 * loopback server's last parameters. Each test starts from SdkTestBase's launched activity and
 * running server. Asynchronous answers are awaited with waitUntil, which pumps the main looper.
 * Several tests reset shared static state (the log, KernelApplication.playerInfo,
 * SFOnlineHelper.paid, SYSDK's init) before acting, so the order of clearing and calling decides
 * what the assertions see.
 */
package com.solmenia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.solmenia.adapter.KernelApplication;
import com.sy.framework.SYSDK;
import com.sy.framework.platform.SYSDKPlatform;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The game's jobs as Unity runs them: through SDKAdapter and SdkActivity, answered by the channel
 * SDK stand-in and the SDK server stand-in.
 */
public class GameJobsTest extends SdkTestBase {

    /**
     * matches() needs the whole message to fit: group 1 is the numeric user id and group 2 a
     * 36-character token of hex digits and dashes, so any extra field after the token fails the
     * test.
     */
    private static final Pattern LOGIN = Pattern.compile("AB_SDK LoginAuthInfo SySdk,(\\d+),([0-9a-f-]{36})");

    /**
     * JUnit makes a new test instance for each test, so this adapter carries nothing from one test
     * to the next.
     */
    private final SDKAdapter adapter = new SDKAdapter();

    /**
     * Blocks until at least one login message has reached Unity, then returns all of them in log
     * order. If none arrives, waitUntil ends the test with an AssertionError.
     */
    private List<String> logins() throws InterruptedException {
        waitUntil(() -> logs("Unity").stream().anyMatch(m -> m.startsWith("AB_SDK LoginAuthInfo")));
        return logs("Unity").stream().filter(m -> m.startsWith("AB_SDK LoginAuthInfo")).toList();
    }

    /**
     * Returns the latest setData line for one event type, or null when none has been logged since
     * the last ShadowLog.clear. The space after the type makes the event key match exactly.
     */
    private String channelData(String eventType) {
        return logs("SFOnlineHelper").stream().filter(m -> m.startsWith("setData " + eventType + " "))
                .reduce((first, last) -> last).orElse(null);
    }

    /**
     * Only the most recent toast counts, so a matching toast followed by another one does not
     * satisfy the wait.
     */
    private void waitForToast(String text) throws InterruptedException {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void loginSendsTheServersUserAndToken() throws Exception {
        adapter.login("", false);
        Matcher matcher = LOGIN.matcher(logins().get(0));
        assertTrue(matcher.matches());
        // The id and token Unity gets must equal what SYSDKPlatform stored from the server's login
        // answer.
        assertEquals(matcher.group(1), SYSDKPlatform.getInstance().getUser().get("userId"));
        assertEquals(matcher.group(2), SYSDKPlatform.getInstance().getUser().get("token"));
    }

    @Test
    public void loginWithTheServerUnreachableShowsFailure() throws Exception {
        // With the server stopped, the failure shows only as a toast: no login info may reach
        // Unity, and the platform must stay logged out.
        stopServer();
        adapter.login("", false);
        waitForToast("登录失败");
        assertFalse(logs("Unity").stream().anyMatch(m -> m.startsWith("AB_SDK LoginAuthInfo")));
        assertFalse(SYSDKPlatform.getInstance().isLogined());
    }

    @Test
    public void loginAskedBeforeInitWaitsForIt() throws Exception {
        // Releasing SYSDK undoes the init done at launch, and clearing the log drops the launch's
        // "onCreate". The expected list therefore proves that login ran a fresh init before the
        // channel login.
        SYSDK.getInstance().release();
        ShadowLog.clear();
        adapter.login("", false);
        logins();
        assertEquals(List.of("onCreate", "login Login"), logs("SFOnlineHelper"));
        assertTrue(unityGot("Inited 1"));
    }

    @Test
    public void switchAccountLogsOutThenLogsInAgain() throws Exception {
        adapter.login("", false);
        String first = logins().get(0);
        adapter.login("", true);
        // The first login message is already in the log, so logins() would return at once. This
        // waits for a second one instead.
        waitUntil(() -> logs("Unity").stream().filter(m -> m.startsWith("AB_SDK LoginAuthInfo")).count() == 2);
        List<String> unity = logs("Unity");
        assertTrue(logs("SFOnlineHelper").contains("logout LoginOut"));
        // indexOf gives -1 when ChangeAccount is absent, which fails against the first login's
        // index of zero or more.
        assertTrue(unity.indexOf("AB_SDK ChangeAccount 1") > unity.indexOf(first));
        String second = unity.get(unity.size() - 1);
        assertTrue(second.startsWith("AB_SDK LoginAuthInfo"));
        // The server issues a new token on each login, so the two messages differ even when the
        // user id stays the same.
        assertNotEquals(first, second);
    }

    @Test
    public void roleReportsFollowTheSubmitType() throws Exception {
        // Submit type 2 must set the role data and send both createrole and enterServer. The
        // trailing arguments 300, 2, "" and 0 are not checked here.
        adapter.submitPlayInfo(2, 42, "Wukong", 10, 7, "Huaguo", 300, 2, "", 0);
        assertTrue(logs("SFOnlineHelper").contains("setRoleData 42 Wukong 10 7 Huaguo"));
        assertTrue(channelData("createrole").contains("\"roleName\":\"Wukong\""));
        assertTrue(channelData("enterServer").contains("\"zoneName\":\"Huaguo\""));

        // Clearing the log means channelData can only see lines from the type 3 call, which must
        // send enterServer and no createrole.
        ShadowLog.clear();
        adapter.submitPlayInfo(3, 42, "Wukong", 10, 7, "Huaguo", 300, 2, "", 0);
        assertEquals(null, channelData("createrole"));
        assertTrue(channelData("enterServer").contains("\"roleId\":\"42\""));

        // Type 4 reports a level-up, and level 11 appears as a quoted string in the JSON.
        adapter.submitPlayInfo(4, 42, "Wukong", 11, 7, "Huaguo", 300, 2, "", 0);
        assertTrue(channelData("levelup").contains("\"roleLevel\":\"11\""));
    }

    @Test
    public void renameReachesTheNextRoleReport() throws Exception {
        adapter.submitPlayInfo(3, 42, "Wukong", 10, 7, "Huaguo", 300, 2, "", 0);
        adapter.rename("Bajie");
        // The name passed here is still "Wukong", yet the level-up report must carry "Bajie", so
        // rename overrides the name from the earlier report.
        adapter.submitPlayInfo(4, 42, "Wukong", 11, 7, "Huaguo", 300, 2, "", 0);
        assertTrue(channelData("levelup").contains("\"roleName\":\"Bajie\""));
    }

    @Test
    public void payOrdersThenPaysInFen() throws Exception {
        adapter.submitPlayInfo(3, 42, "Wukong", 10, 7, "Huaguo", 300, 2, "", 0);
        // The amount 6 must reach the channel as 600, followed by count 1 and a numeric order id
        // from the server. The channel helper answers unpaid unless paid is set, so the failure
        // toast is the expected end.
        adapter.payOrderInfo("game-1", "6", "p1", "Gold", "", 0, 6, 1, "");
        waitForToast("支付失败回调");
        assertTrue(logs("SFOnlineHelper").stream().anyMatch(m -> m.matches("pay 600 Gold 1 \\d+")));
        // The game's own order id must reach the server as extendInfo.
        assertEquals("game-1", server.SdkServer.lastParams.get("extendInfo"));
    }

    @Test
    public void payBeforeAnyRoleReportStillPays() throws Exception {
        // Clears the static playerInfo by reflection, so pay runs as if no role had been reported.
        Field playerInfo = KernelApplication.class.getDeclaredField("playerInfo");
        playerInfo.setAccessible(true);
        playerInfo.set(null, null);
        adapter.payOrderInfo("game-0", "6", "p1", "Gold", "", 0, 6, 1, "");
        waitForToast("支付失败回调");
        assertTrue(logs("SFOnlineHelper").stream().anyMatch(m -> m.matches("pay 600 Gold 1 \\d+")));
    }

    @Test
    public void paidChannelGivesPaySuccess() throws Exception {
        // Sets the helper's static paid flag so pay answers success. The finally block resets it
        // because the static value would otherwise outlive this test.
        Field paid = SFOnlineHelper.class.getDeclaredField("paid");
        paid.setAccessible(true);
        paid.set(null, true);
        try {
            adapter.submitPlayInfo(3, 42, "Wukong", 10, 7, "Huaguo", 300, 2, "", 0);
            adapter.payOrderInfo("game-2", "6", "p1", "Gold", "", 0, 6, 1, "");
            waitForToast("支付成功回调");
        } finally {
            paid.set(null, false);
        }
    }

    @Test
    public void payWithoutAnOrderFails() throws Exception {
        // With no server, no order can be made, so the channel's pay must never be called and only
        // the failure toast appears.
        stopServer();
        adapter.submitPlayInfo(3, 42, "Wukong", 10, 7, "Huaguo", 300, 2, "", 0);
        adapter.payOrderInfo("game-3", "6", "p1", "Gold", "", 0, 6, 1, "");
        waitForToast("支付失败回调");
        assertFalse(logs("SFOnlineHelper").stream().anyMatch(m -> m.startsWith("pay ")));
    }

    @Test
    public void backKeyExitsThroughTheChannel() {
        // A single ACTION_DOWN of the back key must reach the channel's exit. Because the helper
        // offers no exit box, Unity then gets "ExitGame 1".
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(logs("SFOnlineHelper").contains("exit"));
        assertTrue(unityGot("ExitGame 1"));
    }

    @Test
    public void initFailures() {
        ShadowLog.clear();
        // A null activity gives Unity "Inited 0" rather than throwing, while null params throw
        // with the message checked below.
        SYSDK.getInstance().init(null, new HashMap<String, String>());
        assertTrue(unityGot("Inited 0"));
        RuntimeException e = assertThrows(RuntimeException.class, () -> SYSDK.getInstance().init(activity, null));
        assertEquals("初始化参数为空", e.getMessage());
    }

    @Test
    public void lifecycleReachesTheChannel() {
        ShadowLog.clear();
        // setup() already resumed the activity, so the chain starts with pause. start() adds no
        // channel line, which is why nothing appears between onRestart and onResume.
        controller.pause().stop().restart().start().resume().pause().stop().destroy();
        assertEquals(List.of("onPause", "onStop", "onRestart", "onResume", "onPause", "onStop", "onDestroy"),
                logs("SFOnlineHelper"));
    }
}
