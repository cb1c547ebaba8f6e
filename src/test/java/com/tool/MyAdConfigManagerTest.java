/*
 * Tests MyAdConfigManager alone, with no Robolectric runner. It feeds JSON to init and reads back
 * biddingConfigInfoList, topOnAdSourceIds and GetBidFactor. The first test applies two configs in
 * a row to see how the second one merges into the first. The second test starts from a fresh
 * manager.
 */
package com.tool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.tool.myAd.adConfig.MyAdConfigManager;
import com.tool.myAd.myBaseAd.E_MyAdType;
import com.tool.myAd.myBaseAd.MyBiddingAdConfigInfo;

import org.junit.Test;

/**
 * The config rules the ad jobs rest on: a new config blanks ids no longer listed and fills the
 * blanks, keeps the block list and bid factors it does not replace, and a factor of 0 counts as 1.
 */
public class MyAdConfigManagerTest {

    @Test
    public void newConfigBlanksUnlistedIdsAndKeepsWhatItDoesNotReplace() {
        MyAdConfigManager manager = new MyAdConfigManager();
        // Starts from the full two-network config that is shared with MyNativeToolTest.
        manager.init(MyNativeToolTest.CONFIG);
        // The second config has no MAX_ID, blockAdSource or bidFactor, and lists only video and
        // splash ids for TopOn.
        manager.init("{\"topOnAppId\":\"topOnApp\",\"topOnAppKey\":\"topOnKey\","
                + "\"TOPON_ID\":{\"REWARDED_VIDEO\":[\"tv2\"],\"SPLASH\":[\"ts\"]}}");

        // There are still two groups, Max first and then TopOn, even though Max has no ids left.
        assertEquals(2, manager.biddingConfigInfoList.size());
        MyBiddingAdConfigInfo max = manager.biddingConfigInfoList.get(0);
        assertEquals("", max.videoId + max.interstitialId + max.splashId);
        MyBiddingAdConfigInfo topOn = manager.biddingConfigInfoList.get(1);
        assertEquals("tv2", topOn.videoId);
        assertEquals("", topOn.interstitialId);
        assertEquals("ts", topOn.splashId);
        assertArrayEquals(new String[]{"101"}, manager.topOnAdSourceIds);
        // 1.2 is the REWARDED_VIDEO factor from the first config. It is kept because the second
        // config gives none.
        assertEquals(1.2, manager.GetBidFactor(E_MyAdType.Video), 0);
    }

    @Test
    public void bidFactorOfZeroOrForOtherTypesIsOne() {
        MyAdConfigManager manager = new MyAdConfigManager();
        // With no config at all, the factor falls back to 1.
        assertEquals(1, manager.GetBidFactor(E_MyAdType.Video), 0);
        manager.init("{\"bidFactor\":{\"INTERSTITIAL\":0,\"REWARDED_VIDEO\":1.2}}");
        assertEquals(1, manager.GetBidFactor(E_MyAdType.Interstitial), 0);
        assertEquals(1.2, manager.GetBidFactor(E_MyAdType.Video), 0);
        // Open has no bidFactor entry, so it also gives 1.
        assertEquals(1, manager.GetBidFactor(E_MyAdType.Open), 0);
    }
}
