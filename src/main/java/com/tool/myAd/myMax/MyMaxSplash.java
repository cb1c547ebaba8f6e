/*
 * Wraps a MAX app-open ad used as the splash ad, mapping its SDK events to the base class hooks.
 * It reloads after a failed load or a dismissal. Unlike the rewarded and interstitial types, it
 * builds no custom data, and it reports play-show only when the ad is hidden.
 */
package com.tool.myAd.myMax;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.tool.myAd.myBaseAd.E_MyAdPlatformType;
import com.tool.myAd.myBaseAd.E_MyAdType;
import com.tool.myAd.myBaseAd.MyBiddingAdConfigInfo;

public class MyMaxSplash extends MyMaxBiddingBase {
    //스플레시 광고
    private MaxAppOpenAd _splashAd = null;
    private String _splashId = "";

    public MyMaxSplash() {

    }

    /*************************************************************
     * 광고 초기화
     *************************************************************/
    @Override
    public void init(Activity activity, MyBiddingAdConfigInfo adConfigInfo) {
        TAG = "MyMaxSplash";
        _adType = E_MyAdType.Open;
        super.init(activity, adConfigInfo);

        //최소 정보 업데이트

        _adInfo.isCoin = false; //스플레시 광고는 코인 지급 없음

        // super.init runs before this check, so the base class is set up and isCoin is already
        // false even when splashId is empty and the ad stays disabled.
        _isEnable = adConfigInfo != null && !adConfigInfo.splashId.isEmpty();
        if(!_isEnable) return;

        _splashId = adConfigInfo.splashId;

        _splashAd = new MaxAppOpenAd(_configInfo.splashId, _activity);
        _splashAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(@NonNull final MaxAd maxAd) {
                handleLoadSuccess();
            }

            @Override
            public void onAdDisplayed(@NonNull final MaxAd maxAd) {
                // Only records the ad info; show and close are both reported from onAdHidden.
                setAdInfo(maxAd);
            }

            @Override
            public void onAdHidden(@NonNull final MaxAd maxAd) {
                setAdInfo(maxAd);

                handlePlayShow();
                handleClosed();
                handleLoadAd();
            }

            @Override
            public void onAdClicked(@NonNull final MaxAd maxAd) {
                setAdInfo(maxAd);
                handleClick();
            }

            @Override
            public void onAdLoadFailed(@NonNull final String adUnitId, @NonNull final MaxError error) {
                setAdErrorInfo(error);
                handleLoadFail();
                handleLoadAd();
            }

            @Override
            public void onAdDisplayFailed(@NonNull final MaxAd maxAd, @NonNull final MaxError error) {
                setAdErrorInfo(error);
                handlePlayFail();
            }
        });
        handleLoadAd();
    }

    @Override
    public void loadAd(){
        if(!_isEnable) return;

        super.loadAd();

        _splashAd.loadAd();
    }

    @Override
    public void showAd(){
        if(!_isEnable) return;

        super.showAd();

        //최소 정보 업데이트
        _adInfo.platform = E_MyAdPlatformType.Max.toString();
        _adInfo.atid = _customData.atid;

        // Passes the stored splash ID to showAd; no custom-data string is built for this type.
        _splashAd.showAd(_splashId);
    }

    @Override
    public boolean isReady(){
        if(!_isEnable) return false;

        // Stores the SDK's readiness in the inherited flag, then defers to the base check.
        isReady = _splashAd.isReady();
        return super.isReady();
    }
}
