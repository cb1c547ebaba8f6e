/*
 * Starts the TopOn SDK from a bidding config and owns one reward-video unit, one interstitial unit
 * and one splash unit. init checks the app id and key, and starts the SDK only when that pair has
 * changed. It then creates or drops each unit depending on whether that unit's id is present. The
 * get methods return those units, or null for a unit that was not built.
 */
package com.tool.myAd.myTopOn;

import android.app.Activity;

import com.anythink.core.api.ATSDK;
import com.tool.myAd.myBaseAd.MyBiddingAdConfigInfo;
import com.tool.myAd.myBaseAd.MyBiddingBase;
import com.tool.myAd.myBaseAd.MyBiddingBaseAdHandler;

public class MyTopOnAdHandler extends MyBiddingBaseAdHandler {

    private String TAG = "MyTopOnAdHandler";

    /**
     * The arguments come in key-then-id order, but the SDK call takes id then key. The call uses
     * the shared static _activity, so init calls it only after super.init.
     */
    public static void InitSDK( String appKey, String appId ) {
        initTopOnSDK(appKey, appId);
    }

    private static void initTopOnSDK( String appKey, String appId ) {
        ATSDK.init( _activity, appId, appKey );
    }

    private MyTopOnVideo _video = null;
    private MyTopOnInterstitial _inter = null;
    private MyTopOnSplash _splash = null;

    private String _appId = "";
    private String _appKey = "";

    @Override
    public void init(Activity activity, MyBiddingAdConfigInfo configInfo) {
        super.init(activity, configInfo);

        _isEnable = true;
        // If either the id or the key is empty, the handler is disabled and clearID is called on
        // the config.
        if( _adConfig.id.isEmpty() || _adConfig.key.isEmpty() ) {
            _isEnable = false;
            _adConfig.clearID();
        }

        //初始化SDK
        if( _isEnable &&
                ( !_appId.equals( _adConfig.id )
                        || !_appKey.equals( _adConfig.key ) )
        ) {
            // Storing the pair lets a repeat init with the same id and key skip starting the SDK
            // again.
            _appId = _adConfig.id;
            _appKey = _adConfig.key;

            InitSDK( _appKey, _appId );
        }

        // A unit is built once while its id is non-empty, whatever _isEnable holds. An existing
        // unit is kept even if its id has changed, and an empty id sets it to null.
        if( !_adConfig.videoId.isEmpty() ) {
            if( _video == null ) {
                _video = new MyTopOnVideo();
                _video.init(MyBiddingBaseAdHandler._activity, configInfo);
            }
        }
        else {
            _video = null;
        }

        //广告单元初始化
        if( !_adConfig.interstitialId.isEmpty() ) {
            if( _inter == null ){
                _inter = new MyTopOnInterstitial();
                _inter.init(MyBiddingBaseAdHandler._activity, configInfo);
            }
        }
        else {
            _inter = null;
        }

        if( !_adConfig.splashId.isEmpty() ) {
            if (_splash == null) {
                _splash = new MyTopOnSplash();
                _splash.init(MyBiddingBaseAdHandler._activity, _adConfig);
            }
        }
        else {
            _splash = null;
        }
    }

    @Override
    public MyBiddingBase getReward() {
        return _video;
    }

    @Override
    public MyBiddingBase getInterstitial() {
        return _inter;
    }

    @Override
    public MyBiddingBase getSplash() {
        return _splash;
    }

}
