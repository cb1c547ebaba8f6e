/*
 * Receives the platform and the raw SDK ad object when MyBiddingBase.handlePaid reports paid
 * revenue.
 */
package com.tool.myAd.myBaseAd;

public interface MyAdImpressionCallback {
    void onImpression(E_MyAdPlatformType impressionPlatform, Object adInfo);
}
