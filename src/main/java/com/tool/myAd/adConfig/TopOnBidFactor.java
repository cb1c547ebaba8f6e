/*
 * Bid factors per ad type; GetBidFactor applies only values above zero.
 */
package com.tool.myAd.adConfig;

public class TopOnBidFactor {

    public double INTERSTITIAL;         //插屏广告的竞价浮动系数

    public double REWARDED_VIDEO;       //激励视频的竞价浮动系数

}
