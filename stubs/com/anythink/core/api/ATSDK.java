// Stand-in for the TopOn SDK entry (com.anythink.core.api.ATSDK): records the app and the
// per-placement ad-source filter lists. Ads load only once init has been called.
package com.anythink.core.api;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ATSDK {
    static volatile String appId;
    static final Map<String, List<String>> filterAdSourceIds = new HashMap<>();

    /**
     * The context and app key are ignored here, unlike TopOn, whose init uses both to start the
     * SDK.
     */
    public static void init(Context context, String id, String appKey) {
        appId = id;
    }

    public static synchronized void setFilterAdSourceIdList(String placementId, List<String> adSourceIds) {
        filterAdSourceIds.put(placementId, adSourceIds);
    }
}
