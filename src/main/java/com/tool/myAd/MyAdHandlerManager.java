/*
 * Holds the Max and TopOn ad handlers built from the bidding config and picks which ready ad to
 * show. init reuses or creates handlers by position for each platform. Readiness checks and play
 * calls all go through getTargetBiddingBase, which gathers ready candidates from both lists and
 * lets the TopOn SDK's review call choose the winner. A video or interstitial play with no
 * candidate reports failure back through MyNativeTool, while a splash play just returns.
 * adStartCallback is set by MyNativeTool, and AdCloseTimeStamp gates splash playback.
 */
package com.tool.myAd;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import com.anythink.core.api.ATCustomContentInfo;
import com.anythink.core.api.ATSDKGlobalSetting;
import com.google.gson.Gson;
import com.tool.MyNativeTool;
import com.tool.myAd.myBaseAd.E_MyAdPlatformType;
import com.tool.myAd.myBaseAd.E_MyAdType;
import com.tool.myAd.myBaseAd.MyAdImpressionCallback;
import com.tool.myAd.myBaseAd.MyBiddingAdConfigInfo;
import com.tool.myAd.myBaseAd.MyBiddingAdInfo;
import com.tool.myAd.myBaseAd.MyBiddingBase;
import com.tool.myAd.myBaseAd.MyBiddingBaseAdHandler;
import com.tool.myAd.myMax.MyMaxAdHandler;
import com.tool.myAd.myTopOn.MyTopOnAdHandler;

import java.util.ArrayList;

public class MyAdHandlerManager {
    /**
     * Created lazily on the first getInstance call; later calls return the same manager.
     */
    private static MyAdHandlerManager _I;
    public static MyAdHandlerManager getInstance() {
        if (_I == null)
            _I = new MyAdHandlerManager();
        return _I;
    }

    private final String TAG = "MyAdHandlerManager";

    private Gson _gson = null;
    /**
     * Max handlers in config order; _maxIndex counts the Max entries seen so far in the current
     * init call.
     */
    private ArrayList<MyBiddingBaseAdHandler> _maxList = new ArrayList<>();
    private int _maxIndex = 0;
    private ArrayList<MyBiddingBaseAdHandler> _topOnList = new ArrayList<>();
    private int _topOnIndex = 0;

    public MyCallback adStartCallback = null;
    /**
     * Compared with System.currentTimeMillis in playSplash; while it stays 0 the difference is
     * large, so the splash is not skipped.
     */
    public long AdCloseTimeStamp = 0;

    public MyAdHandlerManager() {
    }

    /**
     * Handlers are reused by position within each platform, and the indices count configs per
     * platform in list order. With two Max configs on a first call and one on a second call, the
     * second call re-inits Max handler 0 and drops handler 1 from _maxList.
     */
    public void init(Activity activity, ArrayList<MyBiddingAdConfigInfo> adConfigList, MyAdImpressionCallback impressionCallback) {
        if (_gson == null)
            _gson = new Gson();
        // Both counters restart at zero on each call, so handlers are matched by position again.
        _maxIndex = 0;
        _topOnIndex = 0;
        Log.d(TAG, "init  biddingInfoList.size = " + adConfigList.size());
        for (int i = 0; i < adConfigList.size(); i++) {
            MyBiddingAdConfigInfo info = adConfigList.get(i);
            Log.d(TAG, "biddingAdConfigInfo : " + _gson.toJson(info));
            // platformType is compared with the enum names; an entry that matches neither Max nor
            // TopOn is skipped and takes no position.
            if (info.platformType.equals(E_MyAdPlatformType.Max.name())) {
                // A handler already exists at this position, so it is re-initialized with the new
                // config instead of being replaced.
                if (_maxList.size() >= _maxIndex + 1) {
                    _maxList.get(_maxIndex).init(activity, info);
                } else {
                    MyMaxAdHandler handler = new MyMaxAdHandler();
                    // The impression callback is registered through a static method each time a
                    // new handler is created, but not when one is reused.
                    MyBiddingBaseAdHandler.addImpressionListener(impressionCallback);
                    handler.init(activity, info);
                    _maxList.add(handler);
                }
                _maxIndex = _maxIndex + 1;
            } else if (info.platformType.equals(E_MyAdPlatformType.TopOn.name())) {
                if (_topOnList.size() >= _topOnIndex + 1) {
                    _topOnList.get(_topOnIndex).init(activity, info);
                } else {
                    MyTopOnAdHandler handler = new MyTopOnAdHandler();
                    MyBiddingBaseAdHandler.addImpressionListener(impressionCallback);
                    handler.init(activity, info);
                    _topOnList.add(handler);
                }
                _topOnIndex = _topOnIndex + 1;
            }
        }
        // Handlers beyond the new config's count are dropped, so they are no longer candidates.
        _maxList.subList(_maxIndex, _maxList.size()).clear();
        _topOnList.subList(_topOnIndex, _topOnList.size()).clear();

        Log.d(TAG, "_topOnList.size = " + _topOnList.size());
    }

    public void setAdStartCallback(MyCallback startCallback) {
        adStartCallback = startCallback;
    }

    /**
     * True exactly when getTargetBiddingBase finds a winner, which also counts ready interstitials
     * (see getBiddingList).
     */
    public boolean isVideoReady() {
        MyBiddingBase temp = getTargetBiddingBase(E_MyAdType.Video);
        if (temp != null)
            return true;
        else
            return false;
    }

    /**
     * A winner is chosen again at play time instead of reusing the one isVideoReady found, so the
     * ad shown may differ if readiness changed in between.
     */
    public void playVideo(String extraData) {
        MyBiddingBase temp = getTargetBiddingBase(E_MyAdType.Video);
        if (temp != null) {
            temp.setExtraData(extraData);
            temp.showAd();
        } else {
            // When nothing is ready, a fresh info with adResult false and an error message is
            // passed back to Unity.
            MyBiddingAdInfo info = new MyBiddingAdInfo();
            info.adResult = false;
            info.errMessage = "ad is not ready";
            MyNativeTool.getInstance().adResult(info);
        }
    }

    public boolean isInterstitialReady() {
        MyBiddingBase temp = getTargetBiddingBase(E_MyAdType.Interstitial);
        if (temp != null)
            return true;
        else
            return false;
    }

    public void playInterstitial(String extraData) {
        MyBiddingBase temp = getTargetBiddingBase(E_MyAdType.Interstitial);
        if (temp != null) {
            temp.setExtraData(extraData);
            temp.showAd();
        } else {
            MyBiddingAdInfo info = new MyBiddingAdInfo();
            info.adResult = false;
            info.errMessage = "ad is not ready";
            MyNativeTool.getInstance().adResult(info);
        }
    }

    public boolean isSplashReady() {
        MyBiddingBase temp = getTargetBiddingBase(E_MyAdType.Open);
        if (temp != null)
            return true;
        else
            return false;
    }

    public void playSplash(FrameLayout splashAdContainer) {
        // Example: if AdCloseTimeStamp was set 3000 ms ago, notPlayTime is 3000, which is at most
        // 5000, so the method returns without showing anything.
        long notPlayTime = System.currentTimeMillis() - AdCloseTimeStamp;
        // Skip the splash if an ad was closed within the last 5 seconds
        if (notPlayTime <= 5000) {
            Log.d(TAG, "open+延时播放 " + notPlayTime);
            return;
        }
        MyBiddingBase temp = getTargetBiddingBase(E_MyAdType.Open);
        // Unlike video and interstitial, no failure result is reported when no splash is ready.
        if (temp != null) {
            temp.setSplashContainer(splashAdContainer);
            temp.showAd();
        }
    }

    /**
     * Collects ready candidates, TopOn first and then Max, and wraps each one with its ad unit ID.
     * It returns the object that the TopOn review call marks as the winner, and returns null for
     * an empty list without calling the SDK.
     */
    private MyBiddingBase getTargetBiddingBase(E_MyAdType adType) {
        ArrayList<MyBiddingBase> baseList = new ArrayList<>();
        getBiddingList(adType, baseList, _topOnList);
        Log.d(TAG, "_topOnList  baseList.size = " + _topOnList.size());
        getBiddingList(adType, baseList, _maxList);
        Log.d(TAG, "getTargetVideo  _maxList.size = " + _maxList.size());

        if (baseList.size() == 0)
            return null;
        ArrayList<ATCustomContentInfo> contentInfoList = new ArrayList<>();
        for (int i = 0; i < baseList.size(); i++) {
            baseList.get(i).getECPM();
            Log.d(TAG, "bidding: " + baseList.get(i).getAdInfo());
            ATCustomContentInfo contentInfo = new ATCustomContentInfo(baseList.get(i).getAdUnitId(), baseList.get(i));
            contentInfoList.add(contentInfo);
        }
        // Let TopOn pick the winning candidate among all ready ads
        ATCustomContentInfo winInfo = ATSDKGlobalSetting.customContentReviewResult(contentInfoList);
        Log.d(TAG, "bidding: " + ((MyBiddingBase) winInfo.getCustomContentObject()).getAdInfo());
        return (MyBiddingBase) winInfo.getCustomContentObject();
    }

    /**
     * Appends the ready ads of the requested type from each handler to baseList. A Video request
     * accepts both the interstitial and the reward ad, so a handler whose only ready ad is an
     * interstitial still makes video ready. Interstitial and Open requests take only the matching
     * slot.
     */
    private void getBiddingList(E_MyAdType adType, ArrayList<MyBiddingBase> baseList, ArrayList<MyBiddingBaseAdHandler> handlerList) {
        for (int i = 0; i < handlerList.size(); i++) {
            MyBiddingBaseAdHandler handler = handlerList.get(i);
            if (adType.equals(E_MyAdType.Video)) {
                MyBiddingBase baseInter = handler.getInterstitial();
                if (baseInter != null && baseInter.isReady()) {
                    baseList.add(baseInter);
                }
                MyBiddingBase baseReward = handler.getReward();
                if (baseReward != null && baseReward.isReady()) {
                    baseList.add(baseReward);
                }
            }
            if (adType.equals(E_MyAdType.Interstitial)) {
                MyBiddingBase baseInter = handler.getInterstitial();
                if (baseInter != null && baseInter.isReady()) {
                    baseList.add(baseInter);
                }
            }
            if (adType.equals(E_MyAdType.Open)) {
                MyBiddingBase baseSplash = handler.getSplash();
                if (baseSplash != null && baseSplash.isReady()) {
                    baseList.add(baseSplash);
                }
            }
        }
    }
}
