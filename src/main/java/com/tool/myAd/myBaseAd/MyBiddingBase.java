/*
 * Base for one ad format on one mediation platform: it holds the format's config, a shared
 * MyBiddingAdInfo record that SDK callbacks fill in, and a timer-driven reload loop with growing
 * delays. init must run first, because loading, showing and the callbacks all read _adInfo and
 * _configInfo. A load goes through handleLoadAd, then a delayed loadAd, then handleLoadSuccess or
 * handleLoadFail. Playback events go through handlePlayShow, handleClick, handlePlaySuccess or
 * handlePlayFail, which forward _adInfo to MyNativeTool or to MyAdHandlerManager's start callback.
 * getECPM and getAdInfo read the same record for callers.
 */
package com.tool.myAd.myBaseAd;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.google.gson.Gson;
import com.tool.MyNativeTool;
import com.tool.myAd.MyAdHandlerManager;
import com.tool.myAd.adConfig.MyAdConfigManager;
import com.tool.myAd.adConfig.MyAdExtraData;

import java.util.Arrays;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public abstract class MyBiddingBase {


    protected String  TAG = "MyBiddingBase";                              // 日志tag
    protected MyBiddingAdInfo _adInfo = null;                                // 播放信息
    protected MyBiddingAdConfigInfo _configInfo = null;                      // 广告配置
    protected Activity _activity = null;
    protected E_MyAdType _adType = E_MyAdType.Video;                      // 广告类型
    protected boolean _isEnable = false;
    protected Gson _gson = null;
    /**
     * True while a reload timer is pending, so handleLoadAd schedules at most one load at a time;
     * handleLoadSuccess and handleLoadFail clear it.
     */
    protected boolean _loadState = false;
    protected int _reloadTimes = 0;
    /**
     * Reload delays in milliseconds, indexed by _reloadTimes; the last entry repeats once the list
     * is used up.
     */
    protected int[] _reloadIntervalArr = new int[]{10, 5000, 5000, 10000, 10000, 20000, 30000};
    /**
     * Checked by isReady() and, for Max only, by handleLoadAd to skip reloading.
     */
    protected boolean isReady = false;

    protected FrameLayout _splashContainer = null;

    public void setSplashContainer(FrameLayout container) {
        _splashContainer = container;
    }

    /**
     * Polling also starts a reload when the ad is not ready, so a caller that checks readiness
     * keeps the load loop going.
     */
    public boolean isReady() {
        if (!isReady) {
            handleLoadAd();
        }
        return isReady;
    }

    /**
     * Must run before any load or show, since those read _adInfo and _configInfo; running it again
     * reuses the same _adInfo and Gson objects.
     */
    public void init(Activity context, MyBiddingAdConfigInfo configInfo) {
        if (_gson == null) {
            _gson = new Gson();
        }
        _activity = context;
        _configInfo = configInfo;

        if (_adInfo == null) {
            _adInfo = new MyBiddingAdInfo();
        }
        _adInfo.clear();
        _adInfo.adType = _adType.name();
    }

    /**
     * Runs on a timer thread from handleLoadAd. It wipes _adInfo and, for TopOn, applies the
     * configured ad source filter to the Video or Interstitial unit. It returns early if no filter
     * IDs are configured, and Banner passes an empty unit ID.
     */
    protected void loadAd() {
        _adInfo.clear();
        if (_configInfo.platformType.equals(E_MyAdPlatformType.TopOn.name())) {
            if (MyAdConfigManager.getInstance().topOnAdSourceIds == null) return;
            if (_adType != E_MyAdType.Open) {
                String adId = "";
                if (_adType.equals(E_MyAdType.Video)) {
                    adId = _configInfo.videoId;
                }
                if (_adType.equals(E_MyAdType.Interstitial)) {
                    adId = _configInfo.interstitialId;

                }
                Log.e(TAG, "loadAd " + adId + " topOnAdSourceIds  " + Arrays.asList(MyAdConfigManager.getInstance().topOnAdSourceIds));
                ATSDK.setFilterAdSourceIdList(adId, Arrays.asList(MyAdConfigManager.getInstance().topOnAdSourceIds));
            }

        }

    }

    /**
     * Marks the attempt as not yet successful and stamps the begin and close times with the same
     * moment.
     */
    public void showAd() {
        _adInfo.adResult = false;
        _adInfo.adBeginTS = new Date().getTime();
        _adInfo.adCloseTS = new Date().getTime();
    }

    protected void handleLoadSuccess() {
        _reloadTimes = 0;
        _loadState = false;
    }

    /**
     * Leaves _reloadTimes raised, so the next handleLoadAd waits one step longer.
     */
    protected void handleLoadFail() {
        _loadState = false;
    }

    protected void handlePlayShow() {
        MyNativeTool.getInstance().adStageEvent(E_MyAdStageType.show, _adInfo);
    }

    protected void handlePlayEnd() {
    }

    /**
     * Reports the failure only if a start callback is registered, then always schedules a reload.
     */
    protected void handlePlayFail() {
        if (MyAdHandlerManager.getInstance().adStartCallback != null) {
            _adInfo.adResult = false;
            MyAdHandlerManager.getInstance().adStartCallback.callback(_adInfo);
        }
        handleLoadAd();
    }

    protected void handleClick() {
        MyNativeTool.getInstance().adStageEvent(E_MyAdStageType.click, _adInfo);
    }

    protected void handleReward() {
        _adInfo.adResult = true;
    }

    protected void handlePlaySuccess() {
        if (MyAdHandlerManager.getInstance().adStartCallback != null) {
            _adInfo.adResult = true;
            MyAdHandlerManager.getInstance().adStartCallback.callback(_adInfo);
        }
    }

    protected void handleRewarded() {
    }

    /**
     * Open ads do not update the shared close timestamp.
     */
    protected void handleClosed() {
        if (_adType != E_MyAdType.Open) {
            long nowDate = System.currentTimeMillis();
            MyAdHandlerManager.getInstance().AdCloseTimeStamp = nowDate;
            Log.d(TAG, "handleClosed的时间戳 + " + nowDate);
        }
    }

    protected void handleLoadAd() {
        if (_configInfo.platformType.equals(E_MyAdPlatformType.Max.name())){
            if (isReady)return;
        }
        // A pending timer blocks duplicate scheduling until a success or failure clears
        // _loadState.
        if (_loadState) return;

        // 按重试次数递增延迟，超出后固定使用最后一个间隔
        int nextTime = _reloadIntervalArr[_reloadIntervalArr.length - 1];
        _loadState = true;
        // Example: starting from _reloadTimes 0, the calls wait 10, 5000, 5000, 10000, 10000,
        // 20000, then 30000 ms. At index 6 the counter goes to 7 and is clamped back to 6, so
        // every later attempt waits 30000 ms.
        if (_reloadTimes < _reloadIntervalArr.length) {
            nextTime = _reloadIntervalArr[_reloadTimes];
            _reloadTimes++;
            if (_reloadTimes >= _reloadIntervalArr.length) {
                _reloadTimes = _reloadIntervalArr.length - 1;
            }
        }
        // A new Timer per attempt, so loadAd runs on that timer's thread, not the UI thread. The
        // task cancels its Timer, so the thread ends once loadAd returns.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                loadAd();
            }
        }, nextTime);
    }

    /**
     * Enum.valueOf throws IllegalArgumentException unless _adInfo.platform is exactly TopOn or
     * Max, and addImpressionListener must have registered a callback before this runs.
     */
    protected void handlePaid(Object adInfo){
        MyBiddingBaseAdHandler.impressionCallback.onImpression(Enum.valueOf(E_MyAdPlatformType.class, _adInfo.platform), adInfo);
    }

    /**
     * Example: Video revenue 2.0 with a bid factor of 1.5 gives 3.0; Banner and Open return
     * revenue unscaled.
     */
    public double getECPM() {
        if (_adInfo == null) return 0;

        Log.i(TAG, "platform: " + _adInfo.platform + " adType: " + _adInfo.adType + "  revenue: " + _adInfo.revenue);
        double ecpm = _adInfo.revenue;
        if (_adType.equals(E_MyAdType.Video)) {
            double bidFactor = MyAdConfigManager.getInstance().GetBidFactor(E_MyAdType.Video);
            Log.e(TAG, "BidFactor: " + bidFactor);
            ecpm = ecpm * bidFactor;
        } else if (_adType.equals(E_MyAdType.Interstitial)) {
            double bidFactor = MyAdConfigManager.getInstance().GetBidFactor(E_MyAdType.Interstitial);
            Log.e(TAG, "BidFactor: " + bidFactor);
            ecpm = ecpm * bidFactor;
        }

        return ecpm;
    }

    /**
     * Fills _adInfo from a TopOn ad. Each field is written only when its guarding value is
     * non-empty, so values from earlier callbacks survive gaps.
     */
    protected void setAdInfo(ATAdInfo adInfo) {
        if (adInfo == null) {
            return;
        }

        Log.d("TOPON_TEST", "setAdInfo adInfo: " + adInfo.toString());
        _adInfo.adType = _adType.name();
        //收益
        if (adInfo.getEcpm() > 0) {
            _adInfo.revenue = adInfo.getEcpm();
        }

        // The format label comes from the stored adType; only Banner takes the SDK's format text.
        String adFormat = "";
        if (_adInfo.adType.equals(E_MyAdType.Video.toString())){
            adFormat = "REWARDED";
        }else if (_adInfo.adType.equals(E_MyAdType.Interstitial.toString())){
            // Interstitials played in the coin vault get the INTER label.
            if (_adInfo.isCoin) {
                adFormat = "INTER";
            }else {
                adFormat="Interstitial";
            }
        }else if (_adInfo.adType.equals(E_MyAdType.Banner.toString())){
            adFormat = adInfo.getFormat();
        }else if (_adInfo.adType.equals(E_MyAdType.Open.toString())){
            adFormat = "SPLASH";
        }
        //广告格式
        if (!adInfo.getFormat().isEmpty())
        _adInfo.adFormat = adFormat;

        //广告渠道
        if (!_configInfo.platformType.isEmpty())
        _adInfo.adSource = _configInfo.platformType;

        //广告ID
        if (!adInfo.getPlacementId().isEmpty())
        _adInfo.adUnitId =adInfo.getPlacementId();

        //网络渠道
        if (!adInfo.getAdNetworkType().isEmpty())
        _adInfo.networkType = adInfo.getNetworkName();

        //广告位ID
        if (!adInfo.getPlacementId().isEmpty())
        _adInfo.placementId = adInfo.getPlacementId();

        //会话ID
        if (_adInfo.platform.equals(E_MyAdPlatformType.TopOn.toString()))
        if (adInfo.getShowId() != null)
            if (!adInfo.getShowId().isEmpty())
        _adInfo.tatid = adInfo.getShowId();

        Log.d("TOPON_TEST", "setAdInfo topOn: " + _gson.toJson(_adInfo));
    }



    /**
     * Keeps the previous errMessage when the description is empty.
     */
    protected void setAdErrorInfo(AdError adError) {
        Log.d("TOPON_TEST", "setAdErrorInfo topOn : " + adError.toString() + "  " + adError.getDesc());
        //错误消息
        if (!adError.getDesc().isEmpty())
            _adInfo.errMessage = adError.getDesc();
    }

    /**
     * Only logs the Max ad as JSON; it copies nothing into _adInfo.
     */
    protected void setAdInfo(MaxAd adInfo) {
        Log.d("TOPON_TEST", "setAdInfo max: " + _gson.toJson(adInfo));

    }

    protected void setAdErrorInfo(MaxError error) {
        Log.d("TOPON_TEST", "setAdErrorInfo max : " + error.getMessage());
        //错误消息
        if (error.getMessage() != null && !error.getMessage().isEmpty())
            _adInfo.errMessage = error.getMessage();
    }

    /**
     * Copies five fields from the JSON extra data into _adInfo. Because loadAd clears _adInfo, a
     * load that runs afterward wipes them.
     */
    public void setExtraData(String extraData) {
        MyAdExtraData data = _gson.fromJson(extraData, MyAdExtraData.class);

        //广告位/广告类型
        _adInfo.clickPos = data.clickPos;
        _adInfo.scene = data.scene;
        //唯一标识符
        _adInfo.accessToken = data.accessToken;
        //是否在金库中播放
        _adInfo.isCoin = data.isCoin;
        _adInfo.st = data.st;
    }

    /**
     * JSON snapshot of the current record, or an empty string before init.
     */
    public String getAdInfo(){
        if (_adInfo==null)return "" ;
        return _gson.toJson(_adInfo);
    }

    public String getAdUnitId(){
        if (_adInfo==null)return "" ;
        return _adInfo.adUnitId;
    }
}
