// Part of the TopOn SDK stand-in: what its ad units share. One ad is loaded at a time, on the main
// looper after the call returns, and a show uses it up.
package com.anythink.core.api;

import android.os.Handler;
import android.os.Looper;

public abstract class ATBaseAdUnit {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String placementId;
    private final String format;
    private volatile ATAdInfo loaded;

    protected ATBaseAdUnit(String placementId, String format) {
        this.placementId = placementId;
        this.format = format;
    }

    protected void requestAd() {
        MAIN.post(() -> {
            if (ATSDK.appId == null) {
                onLoadFailed(new AdError("4001", "no ad: the SDK was not initialised"));
                return;
            }
            loaded = new ATAdInfo(placementId, format);
            onLoaded();
        });
    }

    public boolean isAdReady() {
        return loaded != null;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loaded);
    }

    protected void showAd() {
        MAIN.post(() -> {
            ATAdInfo info = loaded;
            loaded = null;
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
