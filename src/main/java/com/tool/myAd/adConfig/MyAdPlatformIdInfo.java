/*
 * Ad unit id lists for one platform, one array per ad type, each null when absent from the JSON.
 */
package com.tool.myAd.adConfig;

public class MyAdPlatformIdInfo {

    public String[] BANNER;                     //Banner

    public String[] INTERSTITIAL;               //插屏广告

    public String[] REWARDED_VIDEO;             //激励视频

    public String[] SPLASH;                     //开屏

}
