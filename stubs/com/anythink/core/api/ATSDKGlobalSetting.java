// Stand-in for TopOn's global settings (com.anythink.core.api.ATSDKGlobalSetting): the content
// review keeps the candidates' order and picks the first.
package com.anythink.core.api;

import java.util.List;

public class ATSDKGlobalSetting {
    public static ATCustomContentInfo customContentReviewResult(List<ATCustomContentInfo> candidates) {
        return candidates.get(0);
    }
}
