/*
 * Tests the Tenjin part of MyNativeTool, where a counter stored in MyLocalSave limits connects.
 * Each launch clears static state and repeats init the way a fresh app start would, while
 * MyLocalSave keeps its values across launches within one test. Whether a connect is pending is
 * read by reflection from MyTenJin's static isConnect.
 */
package com.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tool.myTenJin.MyTenJin;
import com.tool.mySave.MyLocalSave;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * Tenjin attribution through MyNativeTool, and the connect cap that holds across launches.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTenJinTest {
    private UnityStandIn unity;
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // MyLocalSave must be initialised before any launch or setValue touches its keys.
        MyLocalSave.init(activity);
    }

    private MyNativeTool launch() throws Exception {
        // Resetting first makes getInstance return a new tool, as on a fresh app start.
        UnityStandIn.reset();
        unity = new UnityStandIn();
        MyNativeTool tool = MyNativeTool.getInstance();
        tool.bindProxy(unity);
        tool.init(activity, "rpApp", "tenjinKey", "rpSecret");
        // Waits for both the attribution and the device info, because they arrive separately.
        assertTrue(UnityStandIn.idleUntil(() -> unity.last("HandleTenJinAttributionInfo") != null
                && unity.last("HandleNotifyDeviceInfo") != null));
        return tool;
    }

    private static boolean connectPending() throws Exception {
        Field field = MyTenJin.class.getDeclaredField("isConnect");
        field.setAccessible(true);
        // The target is null because isConnect is static.
        return field.getBoolean(null);
    }

    @Test
    public void organicAttributionReachesUnityAndAdsConnect() throws Exception {
        MyNativeTool tool = launch();
        JsonObject attribution = JsonParser.parseString(unity.last("HandleTenJinAttributionInfo")).getAsJsonObject();
        // A missing ad_network key marks an organic install.
        assertFalse(attribution.has("ad_network"));
        // No ad_network: the first connect follows after 50 ms and is counted.
        assertTrue(UnityStandIn.idleUntil(() -> MyLocalSave.getValue("Key_TenJin_Attribution").equals("1")));

        tool.initAdConfig(MyNativeToolTest.CONFIG);
        assertTrue(UnityStandIn.idleUntil(() -> tool.isAdReady("Video")));
        // The result of this play is awaited before the ad state is checked.
        tool.playVideo("{}");
        assertTrue(UnityStandIn.idleUntil(() -> unity.last("HandleAdResult") != null));
        // The ad state is stored as 1 after an ad has played.
        assertEquals("1", MyLocalSave.getValue("Key_TenJin_AdState"));
        // A connect is still pending after the ad.
        assertTrue(connectPending());
    }

    @Test
    public void connectsStopAtFiveCountedAcrossLaunches() throws Exception {
        MyLocalSave.setValue("Key_TenJin_AdState", "1");
        // Four connects are counted and an ad has already played. That is below the cap of five,
        // so launching schedules a connect.
        MyLocalSave.setValue("Key_TenJin_Attribution", "4");
        launch();
        assertTrue(connectPending());

        // At five the cap is reached, so a new launch schedules no connect.
        MyLocalSave.setValue("Key_TenJin_Attribution", "5");
        launch();
        assertFalse(connectPending());
    }
}
