// Part of the TopOn SDK stand-in: what its ad units share. One ad is loaded at a time per placement,
// on the main looper after the call returns, and a show uses it up.
package com.anythink.core.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ATBaseAdUnit {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** The loaded ad of each placement; the content review prices candidates by it. */
    static Map<String, ATAdInfo> ready = new ConcurrentHashMap<>();

    private final String placementId;
    private final String format;
    private final double ecpm;

    protected ATBaseAdUnit(String placementId, String format, double ecpm) {
        this.placementId = placementId;
        this.format = format;
        this.ecpm = ecpm;
    }

    public void load() {
        MAIN.post(() -> {
            if (ATSDK.appId == null) {
                onLoadFailed(new AdError("4001", "no ad: the SDK was not initialised"));
                return;
            }
            ready.put(placementId, new ATAdInfo(placementId, format, ecpm));
            onLoaded();
        });
    }

    public boolean isAdReady() {
        return ready.containsKey(placementId);
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(ready.get(placementId));
    }

    /**
     * This stub ignores the activity and config and displays nothing. TopOn instead presents the
     * ad over the given activity.
     */
    public void show(Activity activity, ATShowConfig config) {
        showAd();
    }

    protected void showAd() {
        MAIN.post(() -> {
            ATAdInfo info = ready.remove(placementId);
            if (info == null)
                onShowFailed(new AdError("4002", "ad not ready"));
            else
                onShow(info);
        });
    }

    protected abstract void onLoaded();

    protected abstract void onLoadFailed(AdError error);

    protected abstract void onShow(ATAdInfo info);

    protected abstract void onShowFailed(AdError error);
}
