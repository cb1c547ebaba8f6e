package com.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * One test a job, driving MyNativeTool the way Unity does.
 */
@RunWith(RobolectricTestRunner.class)
public class MyNativeToolTest {
    private UnityStandIn unity;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        UnityStandIn.reset();
        unity = new UnityStandIn();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private MyNativeTool start() throws Exception {
        MyNativeTool tool = MyNativeTool.getInstance();
        tool.bindProxy(unity);
        tool.init(activity, "rpApp", "tenjinKey", "rpSecret");
        assertTrue(UnityStandIn.idleUntil(() -> unity.last("HandleNotifyDeviceInfo") != null));
        return tool;
    }

    @Test
    public void initSendsDeviceInfo() throws Exception {
        start();
        JsonObject info = JsonParser.parseString(unity.last("HandleNotifyDeviceInfo")).getAsJsonObject();
        assertEquals("com.gardatra.foodiecrush", info.get("bundle").getAsString());
        assertEquals(20241112, info.get("vc").getAsInt());
        assertFalse(info.get("ifa").getAsString().isEmpty());
    }
}
