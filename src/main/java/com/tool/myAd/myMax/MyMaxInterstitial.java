/*
 * Wraps a MAX interstitial ad and translates its SDK events into the base class's handle hooks.
 * init() builds the ad with its listeners and starts the first load. After a failed load or a
 * dismissed ad, another load is requested. Each showAd() builds a fresh encrypted custom-data
 * payload carrying device details, a timestamp and a new random ID, and records that ID in the ad
 * info.
 */
package com.tool.myAd.myMax;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.tool.myAd.myBaseAd.E_MyAdPlatformType;
import com.tool.myAd.myBaseAd.E_MyAdType;
import com.tool.myAd.myBaseAd.MyBiddingAdConfigInfo;
import com.tool.myDevice.device.MyDeviceHandler;
import com.tool.myDevice.device.MyDeviceInfo;
import com.tool.myEncrypt.MyAES;

import java.util.UUID;

public class MyMaxInterstitial extends MyMaxBiddingBase {
    private MaxInterstitialAd _interstitialAd = null;

    public MyMaxInterstitial() {

    }

    /*************************************************************
     * 광고 초기화
     *************************************************************/
    @Override
    public void init(Activity activity, MyBiddingAdConfigInfo adConfigInfo) {
        TAG = "MyMaxInterstitial";
        _adType = E_MyAdType.Interstitial;
        // Checked before super.init, so a null config or an empty interstitialId returns without
        // touching the base class or creating the SDK ad. loadAd, showAd and isReady then do
        // nothing or return false.
        _isEnable = adConfigInfo != null && !adConfigInfo.interstitialId.isEmpty();
        if(!_isEnable) return;

        super.init(activity, adConfigInfo);

        _interstitialAd = new MaxInterstitialAd(adConfigInfo.interstitialId, activity);
        _interstitialAd.setListener(new MaxAdListener() {
            public void onAdLoaded(@NonNull final MaxAd ad) {
                handleLoadSuccess();
            }

            public void onAdDisplayed(@NonNull final MaxAd ad) {
                setAdInfo(ad);

                handlePlayShow();
                handlePlaySuccess();
                handleReward();
            }

            public void onAdHidden(@NonNull final MaxAd ad) {
                setAdInfo(ad);

                // Reload is started before the close is reported.
                handleLoadAd();
                handleClosed();
            }

            public void onAdClicked(@NonNull final MaxAd ad) {
                setAdInfo(ad);
                handleClick();
            }

            public void onAdLoadFailed(@NonNull final String adUnitId, @NonNull final MaxError error) {
                setAdErrorInfo(error);
                handleLoadFail();
                handleLoadAd();
            }

            public void onAdDisplayFailed(@NonNull final MaxAd ad, @NonNull final MaxError error) {
                setAdErrorInfo(error);
                setAdInfo(ad);

                handlePlayFail();
            }
        });
        _interstitialAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(@NonNull final MaxAd ad) {
                handlePaid(ad);
            }
        });

        handleLoadAd();
    }

    @Override
    public void loadAd(){
        if(!_isEnable) return;

        super.loadAd();

        _interstitialAd.loadAd();
    }

    private void setCustomData(){
        MyDeviceInfo deviceInfo = MyDeviceHandler.getInstance().getDeviceInfo();

        // Device fields are filled only while still empty or zero, so they are read once and kept
        // for later shows. The ts and atid below change on every call.
        if (_customData.androidid == null || _customData.androidid.isEmpty()){
            _customData.androidid = deviceInfo.androidId;
        }

        if (_customData.vc == 0){ //version code
            _customData.vc = deviceInfo.vc;
        }

        if (_customData.bundle == null || _customData.bundle.isEmpty()){
            _customData.bundle = deviceInfo.bundle;
        }

        //싯점
        _customData.ts = System.currentTimeMillis();

        _customData.atid = UUID.randomUUID().toString();

        String customData = _gson.toJson(_customData);

        // The JSON is AES-encrypted and kept in _strCustomData for showAd to pass to the SDK.
        _strCustomData = MyAES.encrypt(customData, true);
    }

    @Override
    public void showAd(){
        if(!_isEnable) return;

        super.showAd();

        // Must run before the next lines, which copy the atid it just generated, so the ad info
        // and the sent payload share one ID.
        setCustomData();

        _adInfo.platform = E_MyAdPlatformType.Max.toString();
        _adInfo.atid = _customData.atid;

        // Passes an empty placement string, the encrypted custom data and the current activity.
        _interstitialAd.showAd("" ,_strCustomData, _activity);
    }

    @Override
    public boolean isReady(){
        if(!_isEnable) return false;

        // The SDK's readiness is stored in the inherited flag before the base check uses it.
        isReady = _interstitialAd.isReady();
        return super.isReady();
    }

}
