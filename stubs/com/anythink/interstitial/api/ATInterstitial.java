// Stand-in for TopOn's interstitial (com.anythink.interstitial.api.ATInterstitial): a show calls
// show, then close.
package com.anythink.interstitial.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATBaseAdUnit;
import com.anythink.core.api.AdError;

public class ATInterstitial extends ATBaseAdUnit {
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
        super(placementId, "Interstitial", 1.5);
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLoaded() {
        listener.onInterstitialAdLoaded();
    }

    @Override
    protected void onLoadFailed(AdError error) {
        listener.onInterstitialAdLoadFail(error);
    }

    /**
     * Close comes right after show here, unlike TopOn, which calls close only once the user
     * dismisses the ad.
     */
    @Override
    protected void onShow(ATAdInfo info) {
        listener.onInterstitialAdShow(info);
        listener.onInterstitialAdClose(info);
    }

    @Override
    protected void onShowFailed(AdError error) {
        listener.onInterstitialAdVideoError(error);
    }
}
