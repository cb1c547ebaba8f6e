// Stand-in for AppLovin MAX's app-open ad (com.applovin.mediation.ads.MaxAppOpenAd).
package com.applovin.mediation.ads;

import android.content.Context;

public class MaxAppOpenAd extends MaxFullscreenAd {
    public MaxAppOpenAd(String adUnitId, Context context) {
        super(context, adUnitId, "APP_OPEN");
    }

    /**
     * The placement is ignored here; MAX uses it in its reporting.
     */
    public void showAd(String placement) {
        show();
    }
}
