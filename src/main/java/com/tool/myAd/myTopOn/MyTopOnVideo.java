/*
 * Wraps a TopOn rewarded video as a bidding unit. init runs base setup, disables the unit when no
 * video id is configured, builds the SDK ad and maps its listener events onto the base handle
 * hooks, then requests the first load. A play start reports the show and revenue, and the reward
 * callback reports success and the reward. A load failure or a close requests another load. showAd
 * attaches encrypted custom data to each show.
 */
package com.tool.myAd.myTopOn;

import android.app.Activity;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATShowConfig;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.tool.myAd.myBaseAd.E_MyAdPlatformType;
import com.tool.myAd.myBaseAd.E_MyAdType;
import com.tool.myAd.myBaseAd.MyBiddingAdConfigInfo;
import com.tool.myDevice.device.MyDeviceHandler;
import com.tool.myDevice.device.MyDeviceInfo;
import com.tool.myEncrypt.MyAES;

import java.util.UUID;

public class MyTopOnVideo extends MyTopOnBiddingBase {

    private ATRewardVideoAd _rewardVideoAd = null;

    @Override
    public void init( Activity activity, MyBiddingAdConfigInfo configInfo ) {
        TAG = "MyTopOnVideo";
        _adType = E_MyAdType.Video;

        // Unlike the interstitial and splash units, base init runs here before the enable check,
        // so it also runs for a disabled unit.
        super.init(activity, configInfo);

        _isEnable = true;
        if(configInfo == null || configInfo.videoId.isEmpty() ){
            _isEnable = false;
        }
        if( !_isEnable){
            return;
        }

        // Uses the base's _activity and _configInfo fields rather than the parameters, so it
        // depends on super.init having run first.
        _rewardVideoAd = new ATRewardVideoAd(_activity, _configInfo.videoId);
        _rewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                handleLoadSuccess();
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                setAdErrorInfo(adError);

                handleLoadFail();

                handleLoadAd();
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                // Revenue is reported as soon as playback starts, not when the reward is granted.
                setAdInfo(atAdInfo);

                handlePlayShow();

                handlePaid(atAdInfo);
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
                setAdInfo(atAdInfo);

                handlePlayEnd();
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
                setAdInfo(atAdInfo);
                setAdErrorInfo(adError);

                handlePlayFail();
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                setAdInfo(atAdInfo);

                // The next load is requested before handleClosed, so a new ad starts loading while
                // the close is handled.
                handleLoadAd();

                handleClosed();
            }

            @Override
            public void onReward(ATAdInfo atAdInfo) {
                // Success and reward are reported only from the SDK's reward callback, so a video
                // closed early reports neither.
                setAdInfo(atAdInfo);

                handlePlaySuccess();
                handleReward();
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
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

        _rewardVideoAd.load();
    }

    private void setCustomData() {
        // Device fields are copied only while empty or zero and then keep their first values. atid
        // and the timestamp are renewed on every show, and the JSON is encrypted with MyAES.
        MyDeviceInfo deviceInfo = MyDeviceHandler.getInstance().getDeviceInfo();

        {
            if( _customData.androidid == null ||
                    _customData.androidid.isEmpty()  ) {
                _customData.androidid = deviceInfo.androidId;
            }

            if( _customData.vc == 0 ) {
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

            _customData.atid = UUID.randomUUID().toString();
            _customData.ts= System.currentTimeMillis() ;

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

        // Must run before _adInfo.atid is set, so the reported atid matches the encrypted payload
        // sent with this show.
        setCustomData();

        _adInfo.platform = E_MyAdPlatformType.TopOn.toString();
        _adInfo.atid = _customData.atid;

        ATShowConfig showConfig = new ATShowConfig.Builder()
                .showCustomExt(_strCustomData)
                .build();

        _rewardVideoAd.show(_activity, showConfig );
    }

    @Override
    public boolean isReady() {
        if( !_isEnable ) {
            return false;
        }

        // The SDK result is stored in the inherited isReady field, and the base method then
        // decides what is returned.
        isReady = _rewardVideoAd.isAdReady();

        Log.d(TAG, "isReady :" + isReady);

        return super.isReady();
    }

    @Override
    public double getECPM() {
        // If an ad is cached, _adInfo is updated from the top cached ad before the base calculates
        // ECPM.
        ATAdStatusInfo atAdStatusInfo = _rewardVideoAd.checkAdStatus();

        if( atAdStatusInfo.isReady() ) {
            setAdInfo( atAdStatusInfo.getATTopAdInfo() );
        }

        return super.getECPM();
    }
}
