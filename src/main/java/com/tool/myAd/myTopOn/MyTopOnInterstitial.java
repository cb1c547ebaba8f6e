/*
 * Wraps a TopOn interstitial as a bidding unit. init disables the unit when no interstitial id is
 * configured, builds the SDK ad and maps its listener events onto the base handle hooks, then
 * requests the first load. Both a load failure and a close request a new load, so the unit keeps
 * trying to hold a ready ad. showAd builds encrypted custom data and passes it in the show config.
 * isReady and getECPM query the SDK before deferring to the base.
 */
package com.tool.myAd.myTopOn;

import android.app.Activity;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATShowConfig;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.tool.myAd.myBaseAd.E_MyAdPlatformType;
import com.tool.myAd.myBaseAd.E_MyAdType;
import com.tool.myAd.myBaseAd.MyBiddingAdConfigInfo;
import com.tool.myDevice.device.MyDeviceHandler;
import com.tool.myDevice.device.MyDeviceInfo;
import com.tool.myEncrypt.MyAES;

import java.util.UUID;

public class MyTopOnInterstitial extends MyTopOnBiddingBase {

    private ATInterstitial _interstitialAd = null;

    @Override
    public void init(Activity activity, MyBiddingAdConfigInfo configInfo) {
        // TAG and _adType are set before the enable check and before super.init. A disabled unit
        // returns without base init and without an SDK ad object.
        TAG = "MyTopOnInterstitial";
        _adType = E_MyAdType.Interstitial;

        _isEnable = true;
        if(configInfo == null || configInfo.interstitialId.isEmpty() ){
            _isEnable = false;
        }
        if( !_isEnable){
            return;
        }

        super.init(activity, configInfo);

        _interstitialAd = new ATInterstitial(activity, configInfo.interstitialId);

        _interstitialAd.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                handleLoadSuccess();
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                // Error details are stored before handleLoadFail so the failure hook can see them,
                // and then a retry load is requested.
                setAdErrorInfo(adError);

                handleLoadFail();

                handleLoadAd();
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                // For an interstitial, being shown counts as a completed play and a reward, and
                // revenue is reported from the same ad info.
                setAdInfo(atAdInfo);

                handlePlayShow();

                handlePlaySuccess();
                handleReward();

                handlePaid(atAdInfo);
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
                setAdInfo(atAdInfo);
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
                setAdInfo(atAdInfo);
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                setAdErrorInfo(adError);

                handlePlayFail();
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                // The next ad is requested before handleClosed runs, so loading starts while the
                // close is being handled.
                setAdInfo(atAdInfo);

                handleLoadAd();

                handleClosed();
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                setAdInfo(atAdInfo);

                handleClick();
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

        _interstitialAd.load();
    }

    private void setCustomData() {
        // Device fields are filled only while they are empty or zero, so the first values found
        // stay in place for later shows. The timestamp and atid are refreshed on every call. The
        // object is serialised to JSON and then encrypted with MyAES.
        MyDeviceInfo deviceInfo = MyDeviceHandler.getInstance().getDeviceInfo();

        {
            if( _customData.androidid == null ||
                    _customData.androidid.isEmpty()  ) {
                _customData.androidid = deviceInfo.androidId;
            }

            if (_customData.vc == 0) {
                _customData.vc = deviceInfo.vc;
            }

            if( _customData.gaid == null ||
                    _customData.gaid.isEmpty()  ) {
                _customData.gaid = deviceInfo.ifa;
            }

            if( _customData.bundle == null ||
                    _customData.bundle.isEmpty()  ) {
                _customData.bundle = deviceInfo.bundle;
            }

            _customData.ts= System.currentTimeMillis() ;
            _customData.atid = UUID.randomUUID().toString();

            String customData = _gson.toJson( _customData );

            _strCustomData = MyAES.encrypt( customData, true );
            Log.d(TAG, "encrypt data: " + _strCustomData );
        }
    }

    @Override
    public void showAd() {
        if( !_isEnable ) {
            return;
        }

        super.showAd();

        // This must run before atid is copied into _adInfo, so the reported atid matches the one
        // sent in the encrypted payload.
        setCustomData();

        _adInfo.platform = E_MyAdPlatformType.TopOn.toString();
        _adInfo.atid = _customData.atid;

        ATShowConfig showConfig = new ATShowConfig.Builder()
                .showCustomExt(_strCustomData)
                .build();

        _interstitialAd.show( _activity, showConfig );
    }

    @Override
    public boolean isReady(){
        if( !_isEnable ) {
            return false;
        }

        // The SDK's readiness is written into the inherited isReady field, and the base method
        // decides the returned value.
        isReady = _interstitialAd.isAdReady();

        Log.d(TAG, "isReady : " + isReady);

        return super.isReady();
    }


    @Override
    public double getECPM() {
        // When an ad is cached, _adInfo is refreshed from the top cached ad so the base computes
        // ECPM from current data.
        ATAdStatusInfo atAdStatusInfo = _interstitialAd.checkAdStatus();

        if( atAdStatusInfo.isReady() ) {
            setAdInfo(atAdStatusInfo.getATTopAdInfo());
        }

        return super.getECPM();
    }
}
