// Stand-in for TopOn's ad info (com.anythink.core.api.ATAdInfo): built from the ad unit that
// loaded it, with the stand-in network's name and price and a new show id.
package com.anythink.core.api;

import java.util.UUID;

public class ATAdInfo {
    static final String NETWORK_NAME = "TopOn stand-in";
    static final double ECPM = 1.5;

    private final String placementId;
    private final String format;
    private final String showId = UUID.randomUUID().toString();

    ATAdInfo(String placementId, String format) {
        this.placementId = placementId;
        this.format = format;
    }

    public double getEcpm() {
        return ECPM;
    }

    public String getFormat() {
        return format;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getAdNetworkType() {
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
                + ", ecpm=" + ECPM + ", showId=" + showId + "}";
    }
}
