// Stand-in for TopOn's ad info (com.anythink.core.api.ATAdInfo): built from the ad unit that
// loaded it: placement, format and price, the stand-in network's name and a new show id.
package com.anythink.core.api;

import java.util.UUID;

public class ATAdInfo {
    static final String NETWORK_NAME = "TopOn stand-in";
    private final String placementId;
    private final String format;
    private final double ecpm;
    private final String showId = UUID.randomUUID().toString();

    ATAdInfo(String placementId, String format, double ecpm) {
        this.placementId = placementId;
        this.format = format;
        this.ecpm = ecpm;
    }

    public double getEcpm() {
        return ecpm;
    }

    public String getFormat() {
        return format;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getAdNetworkType() {
        // This stub always returns "Network". TopOn instead reports the network type of the ad
        // that actually filled.
        return "Network";
    }

    public String getNetworkName() {
        return NETWORK_NAME;
    }

    public String getShowId() {
        return showId;
    }

    @Override
    public String toString() {
        return "ATAdInfo{placementId=" + placementId + ", format=" + format + ", network=" + NETWORK_NAME
                + ", ecpm=" + ecpm + ", showId=" + showId + "}";
    }
}
