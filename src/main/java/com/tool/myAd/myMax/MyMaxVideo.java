/*
 * Wraps a MAX rewarded ad, turning its SDK callbacks into the base class hooks for load, display,
 * click, close, failed display, reward grant and paid revenue. init() attaches listeners to the
 * SDK's rewarded instance for the video ad unit and starts the first load. A dismissed ad or a
 * failed load triggers another load. showAd() attaches a freshly encrypted custom-data payload and
 * records its random ID in the ad info.
 */
package com.tool.myAd.myMax;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.tool.myAd.myBaseAd.E_MyAdPlatformType;
import com.tool.myAd.myBaseAd.E_MyAdType;
import com.tool.myAd.myBaseAd.MyBiddingAdConfigInfo;
import com.tool.myDevice.device.MyDeviceHandler;
import com.tool.myDevice.device.MyDeviceInfo;
import com.tool.myEncrypt.MyAES;

import java.util.UUID;

public class MyMaxVideo extends MyMaxBiddingBase {
    //보상형 광고
    private MaxRewardedAd _rewardVideoAd = null;

    public MyMaxVideo() {
    }

    /*********************************************************
     * 광고 초기화
     *************************************************************/
    @Override
    public void init(Activity activity, MyBiddingAdConfigInfo adConfigInfo) {
        TAG = "MyMaxVideo";
        _adType = E_MyAdType.Video;

        super.init(activity, adConfigInfo);

        // Checked after super.init, so the base class is set up even when videoId is empty. In
        // that case no SDK object is created, and loadAd, showAd and isReady then do nothing or
        // return false.
        _isEnable = adConfigInfo != null && !adConfigInfo.videoId.isEmpty();
        if(!_isEnable) return;

        //광고 초기화
        _rewardVideoAd = MaxRewardedAd.getInstance(_configInfo.videoId, _activity);
        _rewardVideoAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onUserRewarded(@NonNull final MaxAd maxAd, @NonNull final MaxReward maxReward) {
                setAdInfo(maxAd);
                // The reward hook runs from the SDK's own reward callback, independent of display
                // and close.
                handleRewarded();
            }

            @Override
            public void onAdLoaded(@NonNull final MaxAd maxAd) {
                setAdInfo(maxAd);
                handleLoadSuccess();
            }

            @Override
            public void onAdDisplayed(@NonNull final MaxAd maxAd) {
                setAdInfo(maxAd);

                handlePlayShow();
                handlePlaySuccess();
            }

            @Override
            public void onAdHidden(@NonNull final MaxAd maxAd) {
                setAdInfo(maxAd);

                // Reload starts before the close is reported.
                handleLoadAd();
                handleClosed();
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
                setAdInfo(maxAd);
                setAdErrorInfo(error);
                handlePlayFail();
            }
        });
        _rewardVideoAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(@NonNull final MaxAd ad) {
                handlePaid(ad);
            }
        });

        //광고 로드
        handleLoadAd();
    }

    @Override
    protected void loadAd(){
        if(!_isEnable) return;

        super.loadAd();

        _rewardVideoAd.loadAd();
    }

    private void setCustomData(){
        MyDeviceInfo deviceInfo = MyDeviceHandler.getInstance().getDeviceInfo();

        // Device fields are read once and kept, while the atid and ts below are regenerated on
        // every show. Example: two shows send the same androidid but different atid values.
        if (_customData.androidid == null || _customData.androidid.isEmpty()){
            _customData.androidid = deviceInfo.androidId;
        }

        if (_customData.vc == 0){ //version code
            _customData.vc = deviceInfo.vc;
        }

        if (_customData.bundle == null || _customData.bundle.isEmpty()){
            _customData.bundle = deviceInfo.bundle;
        }

        _customData.atid = UUID.randomUUID().toString();

        //싯점
        _customData.ts = System.currentTimeMillis();

        String customData = _gson.toJson(_customData);

        // The encrypted JSON is what showAd hands to the SDK as custom data.
        _strCustomData = MyAES.encrypt(customData, true);
    }

    @Override
    public void showAd(){
        if(!_isEnable) return;

        super.showAd();

        // Must run before atid is copied, so the ad info holds the same ID as the payload just
        // built.
        setCustomData();

        _adInfo.platform = E_MyAdPlatformType.Max.toString();
        _adInfo.atid = _customData.atid;

        // Passes an empty placement, the encrypted custom data and the current activity.
        _rewardVideoAd.showAd("" ,_strCustomData, _activity);
    }

    /*********************************************************
     * 광고 준비 여부
     *************************************************************/
    @Override
    public boolean isReady(){
        if(!_isEnable) return false;

        // The SDK's readiness goes into the inherited flag before the base check.
        isReady = _rewardVideoAd.isReady();
        return super.isReady();
    }
}
