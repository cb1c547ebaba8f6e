/*
 * End-to-end tests that drive MyNativeTool under Robolectric. Before each test, the setup starts a
 * local reward server, points MyHttpPath.Path_Base at it, clears static state and calls init. The
 * tool's calls reach the test through UnityStandIn, and the tests wait for them by idling the main
 * looper, because the SDK stubs answer loads and shows by posting there. The JSON constants are
 * configs and play extras in the shapes MyNativeTool parses, and the other test classes reuse
 * CONFIG.
 */
package com.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tool.myAd.adConfig.MyAdConfigManager;
import com.tool.myAd.myBaseAd.MyBiddingAdConfigInfo;
import com.tool.myAd.myBaseAd.MyBiddingBase;
import com.tool.myAd.myMax.MyMaxInterstitial;
import com.tool.myAd.myMax.MyMaxSplash;
import com.tool.myAd.myMax.MyMaxVideo;
import com.tool.myAd.myTopOn.MyTopOnAdHandler;
import com.tool.myAd.myTopOn.MyTopOnInterstitial;
import com.tool.myAd.myTopOn.MyTopOnSplash;
import com.tool.myAd.myTopOn.MyTopOnVideo;
import com.tool.myHttp.MyHttpPath;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import rpserver.RewardServer;

/**
 * One test a job, driving MyNativeTool the way Unity does, with the SDK stand-ins and the reward
 * server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MyNativeToolTest {
    /**
     * Both networks with all three ad types, TopOn ad source 101 blocked, and bid factors of 0.8
     * for interstitial and 1.2 for video.
     */
    static final String CONFIG = "{\"topOnAppId\":\"topOnApp\",\"topOnAppKey\":\"topOnKey\",\"maxAppKey\":\"maxKey\","
            + "\"TOPON_ID\":{\"REWARDED_VIDEO\":[\"tv\"],\"INTERSTITIAL\":[\"ti\"],\"SPLASH\":[\"ts\"]},"
            + "\"MAX_ID\":{\"REWARDED_VIDEO\":[\"mv\"],\"INTERSTITIAL\":[\"mi\"],\"SPLASH\":[\"ms\"]},"
            + "\"blockAdSource\":{\"TOPON\":{\"adSourceIds\":[\"101\"]}},"
            + "\"bidFactor\":{\"INTERSTITIAL\":0.8,\"REWARDED_VIDEO\":1.2}}";
    /**
     * Max ids only, so a ready unit in maxStartsAndLoadsEachAdType can only be a Max unit.
     */
    static final String MAX_ONLY = "{\"maxAppKey\":\"maxKey\","
            + "\"MAX_ID\":{\"REWARDED_VIDEO\":[\"mv\"],\"INTERSTITIAL\":[\"mi\"],\"SPLASH\":[\"ms\"]}}";
    /**
     * TopOn interstitial and splash ids but no video id, which lets
     * videoRequestAcceptsAReadyInterstitial show a video request being served by an interstitial.
     */
    static final String TOPON_ONLY = "{\"topOnAppId\":\"topOnApp\",\"topOnAppKey\":\"topOnKey\","
            + "\"TOPON_ID\":{\"INTERSTITIAL\":[\"ti\"],\"SPLASH\":[\"ts\"]}}";
    /**
     * The play extra for a coin ad. accessToken is what the reward server checks, and st comes
     * back in the ad result. Tests build variants with replace, for example "true" to "false" for
     * a non-coin ad, or an empty token.
     */
    static final String COIN = "{\"clickPos\":\"10,20\",\"scene\":\"shop\",\"accessToken\":\"token\",\"isCoin\":true,\"st\":42}";

    private UnityStandIn unity;
    private Activity activity;
    private MyNativeTool tool;
    private RewardServer server;

    @Before
    public void setUp() throws Exception {
        // Must run before getInstance, or the tool, config and ad handlers from the previous test
        // would be reused.
        UnityStandIn.reset();
        // Port 0 asks for any free port, and baseUrl is then read back from the server for the
        // tool's requests.
        server = RewardServer.start(0);
        MyHttpPath.Path_Base = server.baseUrl();
        unity = new UnityStandIn();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        tool = MyNativeTool.getInstance();
        // Bound before init so that the calls init triggers have a receiver.
        tool.bindProxy(unity);
        tool.init(activity, "rpApp", "tenjinKey", "rpSecret");
        // Device info arrives only after the advertising-id thread ends and its post runs, which
        // is why the setup waits.
        assertTrue(UnityStandIn.idleUntil(() -> unity.last("HandleNotifyDeviceInfo") != null));
    }

    @After
    public void tearDown() {
        // Only the server is stopped here. The statics stay as they are until the next setUp
        // clears them.
        server.stop();
    }

    /**
     * Applies a config and waits until every named type is ready. A unit that never loads runs out
     * the five-second wait and fails the assert.
     */
    private void loadAds(String config, String... adTypes) throws Exception {
        tool.initAdConfig(config);
        assertTrue(UnityStandIn.idleUntil(() -> {
            for (String type : adTypes)
                if (!tool.isAdReady(type)) return false;
            return true;
        }));
    }

    /**
     * Waits for an ad result and parses the latest one, so earlier results are ignored.
     */
    private JsonObject adResult() throws Exception {
        assertTrue(UnityStandIn.idleUntil(() -> unity.last("HandleAdResult") != null));
        return JsonParser.parseString(unity.last("HandleAdResult")).getAsJsonObject();
    }

    @Test
    public void initSendsDeviceInfo() {
        JsonObject info = JsonParser.parseString(unity.last("HandleNotifyDeviceInfo")).getAsJsonObject();
        assertEquals("com.gardatra.foodiecrush", info.get("bundle").getAsString());
        // vc is the version code from the app's BuildConfig.
        assertEquals(20241112, info.get("vc").getAsInt());
        // A non-empty ifa shows that the id lookup did not fail, since a failure stores an empty
        // string.
        assertFalse(info.get("ifa").getAsString().isEmpty());
    }

    @Test
    public void queryIdsAnswerTheStartQueryAndEachLaterOne() throws Exception {
        // init asks for one query id by itself, so exactly one answer exists before getQueryID is
        // called.
        assertTrue(UnityStandIn.idleUntil(() -> unity.count("HandleGetQueryID") == 1));
        String start = unity.last("HandleGetQueryID");
        tool.getQueryID("shop", "atid-1");
        assertTrue(UnityStandIn.idleUntil(() -> unity.count("HandleGetQueryID") == 2));
        // A different id shows that the later query used a different message, because the stub
        // derives the id only from the app key and the message.
        assertFalse(start.equals(unity.last("HandleGetQueryID")));
        // The tool also keeps the latest id in its queryID field.
        assertEquals(unity.last("HandleGetQueryID"), tool.queryID);
    }

    @Test
    public void adConfigBuildsOneGroupPerPlatform() {
        // No wait follows, so the groups are built synchronously inside initAdConfig.
        tool.initAdConfig(CONFIG);
        MyAdConfigManager config = MyAdConfigManager.getInstance();
        assertEquals(2, config.biddingConfigInfoList.size());
        MyBiddingAdConfigInfo max = config.biddingConfigInfoList.get(0);
        // Max is first in the list and TopOn second.
        assertEquals("Max", max.platformType);
        assertEquals("maxKey", max.key);
        assertEquals("mv", max.videoId);
        assertEquals("ms", max.splashId);
        MyBiddingAdConfigInfo topOn = config.biddingConfigInfoList.get(1);
        assertEquals("topOnApp", topOn.id);
        assertEquals("ti", topOn.interstitialId);
        // The blocked TopOn source ids come from blockAdSource.
        assertEquals("101", config.topOnAdSourceIds[0]);
    }

    @Test
    public void maxStartsAndLoadsEachAdType() throws Exception {
        // Only Max ids are configured, so all three ready checks prove that the Max handler
        // started and loaded every unit.
        loadAds(MAX_ONLY, "Video", "Interstitial", "Open");
    }

    @Test
    public void isAdReadyAnswersForEachAdType() throws Exception {
        // Nothing is loaded before any config.
        assertFalse(tool.isAdReady("Video"));
        loadAds(CONFIG, "Video", "Interstitial", "Open");
        // No config key names a banner, so Banner is never ready.
        assertFalse(tool.isAdReady("Banner"));
    }

    @Test
    public void playVideoBeforeAnyAdIsNotReady() throws Exception {
        // Played right after init and before any config, so no unit exists to show.
        tool.playVideo(COIN);
        JsonObject result = adResult();
        assertFalse(result.get("adResult").getAsBoolean());
        assertEquals("ad is not ready", result.get("errMessage").getAsString());
    }

    @Test
    public void coinVideoIsRewardedByTheServer() throws Exception {
        loadAds(CONFIG, "Video");
        tool.playVideo(COIN);
        JsonObject result = adResult();
        // Exactly one stage event, which is the video's show.
        assertEquals(1, unity.count("HandleAdStageEvent"));
        assertTrue(result.get("rewardResult").getAsBoolean());
        // The st of 42 from the COIN extra comes back unchanged in the result.
        assertEquals(42, result.get("st").getAsLong());
        JsonObject reward = JsonParser.parseString(result.get("rewardInfo").getAsString()).getAsJsonObject();
        // rewardInfo is a separate JSON string, and its atid must match the atid of the outer
        // result.
        assertEquals(result.get("atid").getAsString(), reward.get("atid").getAsString());
    }

    @Test
    public void coinVideoWithoutTokenGetsTheServerError() throws Exception {
        loadAds(CONFIG, "Video");
        // With an empty accessToken the server refuses, and its message, which names access_token,
        // is passed through as errMessage.
        tool.playVideo(COIN.replace("\"token\"", "\"\""));
        JsonObject result = adResult();
        assertFalse(result.get("rewardResult").getAsBoolean());
        assertTrue(result.get("errMessage").getAsString().contains("access_token"));
    }

    @Test
    public void nonCoinInterstitialIsShownAndReportedUnrewarded() throws Exception {
        loadAds(TOPON_ONLY, "Interstitial");
        // With isCoin set to false, the ad is shown and reported with adResult true but
        // rewardResult false.
        tool.playInterstitial(COIN.replace("true", "false"));
        JsonObject result = adResult();
        JsonObject shown = JsonParser.parseString(unity.last("HandleAdStageEvent")).getAsJsonObject();
        assertEquals("Interstitial", shown.get("adType").getAsString());
        assertTrue(result.get("adResult").getAsBoolean());
        assertFalse(result.get("rewardResult").getAsBoolean());
        assertEquals("", result.get("errMessage").getAsString());
    }

    @Test
    public void splashIsShownInTheContainerAndHiddenOnDismiss() throws Exception {
        loadAds(TOPON_ONLY, "Open");
        FrameLayout container = new FrameLayout(activity);
        tool.playSplash(container);
        assertTrue(UnityStandIn.idleUntil(() -> unity.last("HandleAdStageEvent") != null));
        JsonObject shown = JsonParser.parseString(unity.last("HandleAdStageEvent")).getAsJsonObject();
        assertEquals("Open", shown.get("adType").getAsString());
        // GONE shows that the tool hid the container once the splash ended.
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void splashWithinFiveSecondsOfACloseIsSkipped() throws Exception {
        // Both video and splash are loaded, so a skipped splash comes from the timing rule and not
        // from a missing ad.
        loadAds(CONFIG, "Video", "Open");
        tool.playVideo(COIN.replace("true", "false"));
        adResult();
        FrameLayout container = new FrameLayout(activity);
        tool.playSplash(container);
        // A plain idle instead of idleUntil, because the expected outcome is that nothing more
        // happens.
        shadowOf(Looper.getMainLooper()).idle();
        // Still one stage event, the video's show, so the splash raised none.
        assertEquals(1, unity.count("HandleAdStageEvent"));
        // The container was never hidden, which means the splash was not shown.
        assertEquals(View.VISIBLE, container.getVisibility());
    }

    @Test
    public void videoRequestAcceptsAReadyInterstitial() throws Exception {
        loadAds(TOPON_ONLY, "Video");
        tool.playVideo(COIN);
        // The result names Interstitial as the ad type that served the video request.
        assertEquals("Interstitial", adResult().get("adType").getAsString());
        // The shown ad is used up; the unit loads again.
        assertTrue(UnityStandIn.idleUntil(() -> tool.isAdReady("Interstitial")));
    }

    @Test
    public void networkFailureLeavesTheCoinAdUnrewarded() throws Exception {
        loadAds(CONFIG, "Video");
        // Stopping the server after the load makes the reward request fail at the network level.
        server.stop();
        tool.playVideo(COIN);
        JsonObject result = adResult();
        assertFalse(result.get("rewardResult").getAsBoolean());
        // A network failure gives rewardResult false with an empty errMessage, unlike a server
        // refusal, which carries a message.
        assertEquals("", result.get("errMessage").getAsString());
    }

    @Test
    public void ecpmTakesTheBidFactorForVideoAndInterstitialOnly() throws Exception {
        // Uses the manager directly and builds one TopOn handler from group 1, which is the TopOn
        // group.
        MyAdConfigManager.getInstance().init(CONFIG);
        MyTopOnAdHandler handler = new MyTopOnAdHandler();
        handler.init(activity, MyAdConfigManager.getInstance().biddingConfigInfoList.get(1));
        // The stub posts each load, so readiness depends on idling the main looper.
        assertTrue(UnityStandIn.idleUntil(() -> handler.getReward().isReady()
                && handler.getInterstitial().isReady() && handler.getSplash().isReady()));
        // Each expected value is base price times factor: 3.0 × 1.2 = 3.6 for video and 1.5 × 0.8
        // = 1.2 for interstitial. Splash stays at its base of 1.0, with no factor applied.
        assertEquals(3.0 * 1.2, handler.getReward().getECPM(), 1e-9);
        assertEquals(1.5 * 0.8, handler.getInterstitial().getECPM(), 1e-9);
        assertEquals(1.0, handler.getSplash().getECPM(), 1e-9);
    }

    @Test
    public void adsWithAnEmptyParsedIdOrNoConfigStayDisabled() throws Exception {
        // All three ids parse as empty strings.
        MyBiddingAdConfigInfo parsed = new Gson().fromJson(
                "{\"videoId\":\"\",\"interstitialId\":\"\",\"splashId\":\"\"}", MyBiddingAdConfigInfo.class);
        // _isEnable is private, so the test reads it through reflection.
        Field enabled = MyBiddingBase.class.getDeclaredField("_isEnable");
        enabled.setAccessible(true);
        // The same two cases run for every ad class of both networks.
        for (MyBiddingBase ad : new MyBiddingBase[]{new MyMaxVideo(), new MyMaxInterstitial(), new MyMaxSplash(),
                new MyTopOnVideo(), new MyTopOnInterstitial(), new MyTopOnSplash()}) {
            ad.init(activity, parsed);
            assertFalse(enabled.getBoolean(ad));
            // A null config must also leave the unit disabled, and a throw would fail the test.
            ad.init(activity, null);
            assertFalse(enabled.getBoolean(ad));
        }
    }
}
