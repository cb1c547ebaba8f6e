/*
 * Three helpers for the tests: a listener that records calls, a polling wait on the main looper,
 * and a reflective reset of static state. Each recorded call is a String array whose first item is
 * the method name and whose last is the payload, and both last and count rely on that layout.
 * reset must run before MyNativeTool.getInstance in each test, and its table must name every
 * static that would otherwise carry over.
 */
package com.tool;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tool.myAd.listener.UnityAdBridgeListener;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Test helper in Unity's place: records each call that reaches UnityAdBridgeListener, idles the
 * main looper until a condition holds, and clears the library's singletons between tests.
 */
public class UnityStandIn implements UnityAdBridgeListener {
    /**
     * Iteration works on a snapshot, so last and count never fail when a call is added meanwhile.
     */
    public final List<String[]> calls = new CopyOnWriteArrayList<>();

    public void HandleAdResult(String result) { calls.add(new String[]{"HandleAdResult", result}); }
    /**
     * Stored with three items. Its payload is params, so last cannot return stageType.
     */
    public void HandleAdStageEvent(String stageType, String params) { calls.add(new String[]{"HandleAdStageEvent", stageType, params}); }
    public void HandleGetQueryID(String queryID) { calls.add(new String[]{"HandleGetQueryID", queryID}); }
    public void HandleNotifyDeviceInfo(String deviceInfo) { calls.add(new String[]{"HandleNotifyDeviceInfo", deviceInfo}); }
    public void HandleTenJinAttributionInfo(String info) { calls.add(new String[]{"HandleTenJinAttributionInfo", info}); }

    /** The payload of the latest call of that name, or null. */
    public String last(String name) {
        String found = null;
        // Each match overwrites the previous one, so the final match wins.
        for (String[] call : calls)
            if (call[0].equals(name)) found = call[call.length - 1];
        return found;
    }

    public int count(String name) {
        int n = 0;
        for (String[] call : calls)
            if (call[0].equals(name)) n++;
        return n;
    }

    /** Idles the main looper until the condition holds; false after five seconds. */
    public static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before any idling, so one that already holds returns at once.
        long deadline = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) return false;
            // Runs the posted main-looper tasks, then sleeps 10 ms so background threads can move
            // on and post more.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return true;
    }

    public static void reset() throws Exception {
        // Each row gives a class, a static field and the value to set. For example, ready gets a
        // new empty map, so no stub ad stays loaded between tests.
        Object[][] fields = {
                {"com.tool.MyNativeTool", "_I", null},
                {"com.tool.myAd.MyAdHandlerManager", "_I", null},
                {"com.tool.myAd.adConfig.MyAdConfigManager", "_I", null},
                {"com.tool.myAd.myBaseAd.MyBiddingBaseAdHandler", "impressionCallback", null},
                {"com.tool.myAd.myMax.MyMaxAdHandler", "_isSDKInit", false},
                {"com.tool.myAd.myMax.MyMaxAdHandler", "_appKey", ""},
                {"com.tool.myAd.myMax.MyMaxAdHandler", "_video", null},
                {"com.tool.myAd.myMax.MyMaxAdHandler", "_inter", null},
                {"com.tool.myAd.myMax.MyMaxAdHandler", "_splash", null},
                {"com.tool.myTenJin.MyTenJin", "_connectTimes", 0},
                {"com.tool.myTenJin.MyTenJin", "isConnect", false},
                {"com.anythink.core.api.ATSDK", "appId", null},
                {"com.anythink.core.api.ATBaseAdUnit", "ready", new ConcurrentHashMap<>()},
                {"com.applovin.sdk.AppLovinSdk", "instance", null},
        };
        for (Object[] f : fields) {
            // Classes are looked up by name, so a renamed or removed field throws here and fails
            // every test in setup.
            Field field = Class.forName((String) f[0]).getDeclaredField((String) f[1]);
            field.setAccessible(true);
            // The target is null because every listed field is static.
            field.set(null, f[2]);
        }
    }
}
