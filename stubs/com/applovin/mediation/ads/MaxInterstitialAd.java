// Stand-in for AppLovin MAX's interstitial (com.applovin.mediation.ads.MaxInterstitialAd).
package com.applovin.mediation.ads;

import android.app.Activity;

public class MaxInterstitialAd extends MaxFullscreenAd {
    public MaxInterstitialAd(String adUnitId, Activity activity) {
        super(activity, adUnitId, "INTER");
    }

    /**
     * Placement, custom data and activity are ignored here, while AppLovin MAX carries the
     * placement and custom data onto the shown ad.
     */
    public void showAd(String placement, String customData, Activity activity) {
        show();
    }
}
