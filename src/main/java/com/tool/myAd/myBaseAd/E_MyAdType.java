/*
 * Ad formats; the format's name() is stored in MyBiddingAdInfo.adType and compared as text.
 */
package com.tool.myAd.myBaseAd;

public enum E_MyAdType {
    Video,
    Interstitial,
    Banner,
    Open,

}
