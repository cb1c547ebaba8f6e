// Stand-in for TopOn's splash (com.anythink.splashad.api.ATSplashAd): a show calls show, then
// dismiss.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATBaseAdUnit;
import com.anythink.core.api.AdError;

public class ATSplashAd extends ATBaseAdUnit {
    private final ATSplashAdEZListener listener;

    public ATSplashAd(Context context, String placementId, ATSplashAdEZListener listener) {
        super(placementId, "Splash", 1.0);
        this.listener = listener;
    }

    public void loadAd() {
        load();
    }

    /**
     * The activity and container are ignored here, and dismiss follows show at once, unlike TopOn,
     * which draws the splash into the container.
     */
    public void show(Activity activity, ViewGroup container) {
        showAd();
    }

    @Override
    protected void onLoaded() {
        listener.onAdLoaded();
    }

    @Override
    protected void onLoadFailed(AdError error) {
        listener.onNoAdError(error);
    }

    @Override
    protected void onShow(ATAdInfo info) {
        listener.onAdShow(info);
        listener.onAdDismiss(info, new ATSplashAdExtraInfo());
    }

    @Override
    protected void onShowFailed(AdError error) {
        listener.onNoAdError(error);
    }
}
