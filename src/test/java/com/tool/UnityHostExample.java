/*
 * A scripted run of a whole session against a local reward server. It covers init, a video before
 * any config, config loading, a coin video, a coin interstitial, a splash after the close cooldown
 * and a late query id. Every bridge call is printed and its name recorded, and the script moves on
 * by waiting on those counts or on isAdReady. The results of the waits are ignored, so a stalled
 * step only leads to less output.
 */
package com.tool;

import static com.tool.UnityStandIn.idleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.tool.myAd.listener.UnityAdBridgeListener;
import com.tool.myHttp.MyHttpPath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rpserver.RewardServer;

/**
 * Plays the Unity game's part under Robolectric, printing what the library sends back. Run with
 * mvn -B -ntp test -Dtest=UnityHostExample; it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    private final List<String> received = new CopyOnWriteArrayList<>();

    private final UnityAdBridgeListener unity = new UnityAdBridgeListener() {
        public void HandleAdResult(String result) { print("HandleAdResult", result); }
        // The stage type is joined to the name, so count("HandleAdStageEvent show") counts only
        // shows.
        public void HandleAdStageEvent(String stageType, String params) { print("HandleAdStageEvent " + stageType, params); }
        public void HandleGetQueryID(String queryID) { print("HandleGetQueryID", queryID); }
        public void HandleNotifyDeviceInfo(String deviceInfo) { print("HandleNotifyDeviceInfo", deviceInfo); }
        public void HandleTenJinAttributionInfo(String info) { print("HandleTenJinAttributionInfo", info); }
    };

    private void print(String call, String payload) {
        received.add(call);
        System.out.println(">> " + call + ": " + payload);
    }

    private int count(String call) {
        int n = 0;
        for (String c : received)
            if (c.equals(call)) n++;
        return n;
    }

    @Test
    public void run() throws Exception {
        RewardServer server = RewardServer.start(0);
        // Reward requests go to the local server on whatever free port it took.
        MyHttpPath.Path_Base = server.baseUrl();

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout splashContainer = new FrameLayout(activity);
        // The container is the activity's content view, so the splash appears inside the
        // activity's layout.
        activity.setContentView(splashContainer);

        MyNativeTool tool = MyNativeTool.getInstance();
        tool.bindProxy(unity);
        tool.init(activity, "example-rp-app", "example-tenjin-key", "example-rp-sec");
        // init produces three kinds of calls: device info, the first query id and the Tenjin
        // attribution.
        idleUntil(() -> count("HandleNotifyDeviceInfo") > 0 && count("HandleGetQueryID") > 0
                && count("HandleTenJinAttributionInfo") > 0);

        // Played before any config, so this prints the not-ready failure, which is the first of
        // the HandleAdResult calls counted below.
        tool.playVideo("{}");

        tool.initAdConfig(MyNativeToolTest.CONFIG);
        idleUntil(() -> tool.isAdReady("Video") && tool.isAdReady("Interstitial") && tool.isAdReady("Open"));
        // Give the other network's units the same moment to load.
        Thread.sleep(200);
        // Runs what the loads posted during the sleep, before the readiness printout.
        shadowOf(Looper.getMainLooper()).idle();
        // No unit is configured for Banner, so it prints false.
        for (String adType : new String[]{"Video", "Interstitial", "Open", "Banner"})
            System.out.println(">> isAdReady(" + adType + ") = " + tool.isAdReady(adType));

        String extra = "{\"clickPos\":\"540,1200\",\"scene\":\"daily_bonus\",\"accessToken\":\"example-token\",\"isCoin\":true}";
        tool.playVideo(extra);
        // The second result, from the coin video.
        idleUntil(() -> count("HandleAdResult") == 2);
        // The interstitial must be loaded before it can be played.
        idleUntil(() -> tool.isAdReady("Interstitial"));
        tool.playInterstitial(extra);
        // The third result, from the interstitial.
        idleUntil(() -> count("HandleAdResult") == 3);

        // A splash is skipped within 5 s of another ad's close.
        Thread.sleep(5100);
        tool.playSplash(splashContainer);
        // Three shows in all: the video, the interstitial and the splash.
        idleUntil(() -> count("HandleAdStageEvent show") == 3);

        tool.getQueryID("example_scene", "");
        // Counted with >= rather than ==, because other steps also ask for query ids.
        idleUntil(() -> count("HandleGetQueryID") >= 4);
        // Stopped only after every step has had its wait.
        server.stop();
    }
}
