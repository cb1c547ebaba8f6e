/*
 * Wraps a TopOn splash ad as an "Open" bidding unit that draws into the shared _splashContainer.
 * init disables the unit when no splash id is configured, clears isCoin, builds the SDK ad with a
 * listener and requests the first load. showAd makes the container visible and shows into it.
 * Dismissal hides the container again and requests the next ad.
 */
package com.tool.myAd.myTopOn;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdEZListener;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.tool.myAd.myBaseAd.E_MyAdPlatformType;
import com.tool.myAd.myBaseAd.E_MyAdType;
import com.tool.myAd.myBaseAd.MyBiddingAdConfigInfo;

public class MyTopOnSplash extends MyTopOnBiddingBase {

    private ATSplashAd _splashAd = null;

    @Override
    public void init(Activity activity, MyBiddingAdConfigInfo configInfo) {

        TAG = "MyTopOnSplash";
        _adType = E_MyAdType.Open;

        _isEnable = true;
        if(configInfo == null || configInfo.splashId.isEmpty() ){
            _isEnable = false;
        }
        if( !_isEnable){
            return;
        }

        super.init(activity, configInfo);
        // Set after super.init so the base setup cannot overwrite it.
        _adInfo.isCoin=false;

        _splashAd = new ATSplashAd(activity, configInfo.splashId, new ATSplashAdEZListener() {
            @Override
            public void onAdLoaded() {
                handleLoadSuccess();
            }

            @Override
            public void onNoAdError(AdError adError) {
                setAdErrorInfo(adError);

                handleLoadFail();

                handleLoadAd();
            }

            @Override
            public void onAdShow(ATAdInfo atAdInfo) {
                setAdInfo(atAdInfo);
            }

            @Override
            public void onAdClick(ATAdInfo atAdInfo) {
                setAdInfo(atAdInfo);

                handleClick();
            }

            @Override
            public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
                // Splash treats dismissal, not onAdShow, as the point where a play is counted. The
                // next load is requested before handleClosed, and the container is hidden last.
                setAdInfo(atAdInfo);

                handlePlayShow();

                handleLoadAd();

                handleClosed();

                _splashContainer.setVisibility( View.GONE );
            }
        });

        handleLoadAd();
    }

    @Override
    protected void loadAd() {
        if( !_isEnable ) {
            return;
        }

        super.loadAd();

        _splashAd.loadAd();
    }

    @Override
    public void showAd() {
        if( !_isEnable ) {
            return;
        }

        super.showAd();

        _adInfo.platform = E_MyAdPlatformType.TopOn.toString();
        // This class never fills _customData, so the atid copied here is whatever value that
        // shared object currently holds.
        _adInfo.atid = _customData.atid;

        // The container is made visible before show, because the SDK renders into it.
        _splashContainer.setVisibility( View.VISIBLE );
        _splashAd.show( _activity, _splashContainer );
    }

    @Override
    public boolean isReady(){
        if( !_isEnable ) {
            return false;
        }

        isReady = _splashAd.isAdReady();

        Log.d(TAG, "isReady : " + isReady);

        return super.isReady();
    }


    @Override
    public double getECPM() {
        // The top cached ad's info is loaded into _adInfo only when the SDK reports an ad is
        // ready.
        ATAdStatusInfo atAdStatusInfo = _splashAd.checkAdStatus();

        if( atAdStatusInfo.isReady() ) {
            setAdInfo(atAdStatusInfo.getATTopAdInfo());
        }

        return super.getECPM();
    }

}
