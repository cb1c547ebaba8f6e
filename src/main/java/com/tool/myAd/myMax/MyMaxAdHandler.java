/*
 * Connects the app's bidding ad framework to the AppLovin MAX SDK. init() decides from the config
 * key whether MAX is enabled and starts the SDK only when the key differs from the last one seen.
 * It then creates the rewarded, interstitial and app-open ad objects through initAd(). The SDK
 * state, the key and the three ad objects are static, so every handler instance shares them. Once
 * the SDK reports readiness, the consent form may be shown for GDPR users before the caller's
 * callback runs.
 */
package com.tool.myAd.myMax;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.applovin.sdk.AppLovinCmpError;
import com.applovin.sdk.AppLovinCmpService;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.tool.myAd.myBaseAd.MyBiddingAdConfigInfo;
import com.tool.myAd.myBaseAd.MyBiddingBase;
import com.tool.myAd.myBaseAd.MyBiddingBaseAdHandler;

public class MyMaxAdHandler extends MyBiddingBaseAdHandler{
    private static final String TAG = "MyMaxAdHandler";
    //SDK 초기화의 단일성을 보장
    private static boolean _isSDKInit = false;

    //sdk 키값
    private static String _appKey = "";

    //광고 객체들
    private static MyMaxSplash _splash = null;
    /**
     * Static, like the other ad objects, so it is created once and shared by all handlers. initAd
     * sets it back to null when the config has no video ID.
     */
    private static MyMaxVideo _video = null;
    private static MyMaxInterstitial _inter = null;

    //app lovin
    private static AppLovinSdkConfiguration _appLovinSdkConfiguration;

    public MyMaxAdHandler() {
    }

    //sdk 초기화
    public static void InitSDK(String appKey, MyMaxInitCallback callback) {
        // Cleared before each initialize so init() waits for onSdkInitialized to set it true
        // again. _activity here is the inherited static activity, so a handler's init must have
        // run before this.
        _isSDKInit = false;
        AppLovinSdkInitializationConfiguration initConfig = AppLovinSdkInitializationConfiguration.builder(appKey, _activity)
                .setMediationProvider("max")
                .build();

        // Consent and do-not-sell values are written before initialize so the SDK starts with
        // them.
        AppLovinPrivacySettings.setHasUserConsent(true, _activity);

        //트랙킹 광고 및 "판매 안함" 옵션 기본 설성
        AppLovinPrivacySettings.setDoNotSell(false, _activity);

        AppLovinSdk.getInstance(_activity).getSettings();

        // The listener keeps the returned configuration for isShowGDPR and may start the consent
        // flow. Only then does it call the callback, which from init() runs initAd.
        AppLovinSdk.getInstance(_activity).initialize(initConfig, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                // AppLovin SDK is initialized, start loading ads

                _isSDKInit = true;
                //AppLovin 동의서 메뉴용 저장
                _appLovinSdkConfiguration = configuration;

                //GDPR
                if(isShowGDPR()){
                    showAppLovinConsentFlow();
                }

                // callback must be non-null. It runs as soon as showAppLovinConsentFlow returns,
                // without waiting for that flow's completion listener.
                callback.onResult();
            }
        });
    }

    /*************************************************************
     * 광고 초기화
     *************************************************************/
    @Override
    public void init(Activity activity, MyBiddingAdConfigInfo adConfig) {
        super.init(activity, adConfig);

        //해당 광고 네트워크 사용 설정 체크
        if(_adConfig.key.isEmpty()){
            // An empty key disables MAX for this handler, so no SDK start is attempted below.
            _isEnable = false;
            _adConfig.clearID();
        }else{
            _isEnable = true;
        }

        //SDK 초기화
        if(_isEnable) {
            //처음 로드할때만 초기화
            if(!_appKey.equals(_adConfig.key)){
                // The key is stored before initialization finishes, so a second init with the same
                // key skips InitSDK and relies on the _isSDKInit check. Example: calling init
                // twice with key K starts the SDK once.
                _appKey = _adConfig.key;
                InitSDK(_adConfig.key, new MyMaxInitCallback() {
                    @Override
                    public void onResult() {
                        //광고 렌더링 초기화
                        initAd();
                    }
                });
            }
        }

        //이미 초기화 되었으면 광고 초기화
        if(_isSDKInit){
            // Runs when an earlier initialization has already completed. For a newly seen key,
            // InitSDK has just cleared the flag, so unless its listener has already fired, initAd
            // comes from the callback instead.
            initAd();
        }
    }

    //광고 초기화
    private void initAd(){
        //보상형 비디오 초기화
        if(!_adConfig.videoId.isEmpty()){
            // Created only once, so a later initAd with a different videoId keeps the existing
            // object. An empty videoId drops it, and getReward() then returns null.
            if(_video == null){
                _video = new MyMaxVideo();
                _video.init(_activity, _adConfig);
            }
        }else{
            _video = null;
        }
        //인터스티셜 초기화
        if(!_adConfig.interstitialId.isEmpty()){
            if(_inter == null) {
                _inter = new MyMaxInterstitial();
                _inter.init(_activity, _adConfig);
            }
        }else{
            _inter = null;
        }
        //스플레시 초기화
        if(!_adConfig.splashId.isEmpty()){
            if(_splash == null){
                _splash = new MyMaxSplash();
                _splash.init(_activity, _adConfig);
            }
        }else{
            _splash = null;
        }
    }

    /**
     * Returns null before initAd has run, or when the last initAd saw an empty videoId.
     */
    public MyBiddingBase getReward() {
        return _video;
    }

    public MyBiddingBase getInterstitial() {
        return _inter;
    }

    public MyBiddingBase getSplash() {
        return _splash;
    }

    //GDPR 사용 지역 인지 체크 : 유럽
    public static boolean isShowGDPR(){
        // False until onSdkInitialized has stored a configuration. True only when the SDK reports
        // the user's geography as GDPR.
        boolean bResult = false;
        if(_appLovinSdkConfiguration != null){
            if(_appLovinSdkConfiguration.getConsentFlowUserGeography().equals(AppLovinSdkConfiguration.ConsentFlowUserGeography.GDPR)){
                bResult = true;
            }
        }
        return bResult;
    }

    private static void showAppLovinConsentFlow() {
        // Asks the SDK's consent management service to show its form over _activity. The
        // completion listener only reads the error message locally.
        AppLovinCmpService cmpService = AppLovinSdk.getInstance(_activity).getCmpService();
        cmpService.showCmpForExistingUser( _activity, new AppLovinCmpService.OnCompletedListener() {
            @Override
            public void onCompleted(@Nullable AppLovinCmpError error) {
                if ( error == null ) {
                    // The CMP alert was shown successfully.
                } else {
                    // An error occurred.
                    String cmpMessage = error.getCmpMessage();
                }
            }
        } );
    }
}
