// Part of the AppLovin MAX stand-in: what its full-screen ads share. An ad loads on the main looper
// after the call returns, failing before the SDK is initialised; a show uses it up and calls
// displayed, user rewarded (rewarded ads only), revenue paid, then hidden.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.sdk.AppLovinSdk;

public abstract class MaxFullscreenAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private final String adUnitId;
    private final String format;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private volatile MaxAd loaded;

    MaxFullscreenAd(Context context, String adUnitId, String format) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    public void loadAd() {
        MAIN.post(() -> {
            if (!AppLovinSdk.getInstance(context).isInitialized()) {
                listener.onAdLoadFailed(adUnitId, new MaxError(-1, "the SDK was not initialised"));
                return;
            }
            loaded = new MaxAd(adUnitId, format);
            listener.onAdLoaded(loaded);
        });
    }

    public boolean isReady() {
        return loaded != null;
    }

    void show() {
        MAIN.post(() -> {
            MaxAd ad = loaded;
            loaded = null;
            if (ad == null) {
                listener.onAdDisplayFailed(new MaxAd(adUnitId, format), new MaxError(-23, "ad not ready"));
                return;
            }
            // Hidden follows displayed at once here, and every rewarded show rewards, unlike MAX,
            // which calls onAdHidden when the user closes the ad.
            listener.onAdDisplayed(ad);
            if (listener instanceof MaxRewardedAdListener)
                ((MaxRewardedAdListener) listener).onUserRewarded(ad, new MaxReward());
            if (revenueListener != null)
                revenueListener.onAdRevenuePaid(ad);
            listener.onAdHidden(ad);
        });
    }
}
