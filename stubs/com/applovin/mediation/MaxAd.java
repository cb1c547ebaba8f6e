// Stand-in for AppLovin MAX's ad (com.applovin.mediation.MaxAd): plain fields, so Gson can write it.
package com.applovin.mediation;

public class MaxAd {
    public final String adUnitId;
    public final String format;
    public final String networkName = "MAX stand-in";
    /**
     * Revenue is fixed here; MAX reports each served ad's own revenue.
     */
    public final double revenue = 0.0015;

    public MaxAd(String adUnitId, String format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }
}
