// Stand-in for TopOn's global settings (com.anythink.core.api.ATSDKGlobalSetting): the content
// review picks the candidate whose TopOn ad pays most, the first on a tie; a candidate that is not
// a loaded TopOn placement counts as 0.
package com.anythink.core.api;

import java.util.List;

public class ATSDKGlobalSetting {
    public static ATCustomContentInfo customContentReviewResult(List<ATCustomContentInfo> candidates) {
        ATCustomContentInfo best = null;
        double bestEcpm = -1;
        for (ATCustomContentInfo candidate : candidates) {
            ATAdInfo ad = ATBaseAdUnit.ready.get(candidate.contentId);
            double ecpm = ad == null ? 0 : ad.getEcpm();
            if (ecpm > bestEcpm) {
                best = candidate;
                bestEcpm = ecpm;
            }
        }
        return best;
    }
}
