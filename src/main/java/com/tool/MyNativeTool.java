/*
 * Connects the Unity side to the native services. init starts local storage, the reward-server
 * bridge, attribution and device info, and each asynchronous result goes back to Unity as a JSON
 * string through the listener set by bindProxy. When device info arrives, a ready flag is set and
 * the ShuZi query-ID flow starts. Ad handlers are built only when initAdConfig runs after that
 * flag is set; readiness checks and play calls then go to MyAdHandlerManager, and every ad start
 * passes a reward decision before the result is reported. The callbacks use _listener and _gson,
 * so bindProxy should have run before any of them fires.
 */
package com.tool;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;

import com.google.gson.Gson;
import com.tool.myAd.MyAdHandlerManager;
import com.tool.myAd.MyCallback;
import com.tool.myAd.adConfig.MyAdConfigManager;
import com.tool.myAd.listener.UnityAdBridgeListener;
import com.tool.myAd.myBaseAd.E_MyAdPlatformType;
import com.tool.myAd.myBaseAd.E_MyAdStageType;
import com.tool.myAd.myBaseAd.E_MyAdType;
import com.tool.myAd.myBaseAd.MyAdImpressionCallback;
import com.tool.myAd.myBaseAd.MyBiddingAdInfo;
import com.tool.myCallback.MySingleStringCallback;
import com.tool.myDevice.device.DeviceCallback;
import com.tool.myDevice.device.MyDeviceHandler;
import com.tool.myEncrypt.MyAES;
import com.tool.myHttp.MyHttpResponse;
import com.tool.myRP.MyRPBridge;
import com.tool.mySave.MyLocalSave;
import com.tool.myShuzi.ShuziOptMsgData;
import com.tool.myTenJin.MyTenJin;
import com.unity3d.scar.adapter.common.Utils;

import java.util.UUID;

public class MyNativeTool {
    public static final boolean MyDebugMode = false;

    private static MyNativeTool _I;
    /**
     * Created lazily on the first call; later calls return the same instance.
     */
    public static MyNativeTool getInstance() {
        if (_I == null)
            _I = new MyNativeTool();
        return _I;
    }
    private final String TAG = "MyNativeTool";

    /**
     * Set only when device info finishes loading; it gates both the handler setup in initAdConfig
     * and getQueryID.
     */
    private boolean _isDeviceInfoOk = false;
    /**
     * Set once initAdList runs; until then isAdReady reports false for every ad type.
     */
    private boolean _isInitAdList = false;
    private Gson _gson = null;
    private Activity _activity = null;
    private UnityAdBridgeListener _listener = null;
    /**
     * Holds the latest ID from the ShuZi query callback; stays empty until the first callback
     * arrives.
     */
    public String queryID = "";

    public MyNativeTool() {
    }

    /**
     * The device callback may arrive after this method returns; _activity and _gson are assigned
     * after the callbacks are registered, and the callbacks read them only when they fire.
     */
    public void init(Activity activity, String rpAppId, String tenJinAppId, String rpAppSecKey) {
        MyLocalSave.init(activity);
        MyRPBridge.getInstance().init(activity, rpAppId, rpAppSecKey);
        MyTenJin.init(activity, tenJinAppId, new MySingleStringCallback() {
            @Override
            public void onCallback(String result) {
                // Passes the attribution result string to Unity unchanged.
                _listener.HandleTenJinAttributionInfo(result);
            }
        });
        MyDeviceHandler.getInstance().init(activity, new DeviceCallback() {
            @Override
            public void initEnd() {
                _isDeviceInfoOk = true;
                _listener.HandleNotifyDeviceInfo(_gson.toJson(MyDeviceHandler.getInstance().getDeviceInfo()));
                Log.d(TAG, "HandleNotifyDeviceInfo : " + _gson.toJson(MyDeviceHandler.getInstance().getDeviceInfo()));
                // Runs after _isDeviceInfoOk is set, so the START query in getQueryID is not
                // skipped.
                initShuZi();
            }
        });
        _activity =activity;
        _gson = new Gson();
    }

    public void bindProxy(UnityAdBridgeListener listener) {
        _listener = listener;
    }

    public void initAdConfig(String config) {
        Log.d(TAG, "initAdConfig : " + config);
        MyAdConfigManager.getInstance().init(config);
        // If device info is not ready yet, the config is stored but no ad handlers are created
        // here.
        if (_isDeviceInfoOk) {
            initAdList();
        }
    }

    /**
     * Builds the ad handlers from the parsed bidding config and installs two callbacks:
     * impressions are reported to TenJin by platform, and each ad start goes through the reward
     * decision below.
     */
    private void initAdList() {
        _isInitAdList = true;
        MyAdHandlerManager.getInstance().init(_activity, MyAdConfigManager.getInstance().biddingConfigInfoList, new MyAdImpressionCallback() {
            @Override
            public void onImpression(E_MyAdPlatformType platform, Object o) {
                switch (platform) {
                    case Max:
                        MyTenJin.eventAdImpressionAppLovin(o);
                        break;
                    case TopOn:
                        MyTenJin.eventAdImpressionTopOn(o);
                        break;
                }
                // Runs for every impression, including platforms the switch does not match.
                MyTenJin.adFirstConnect();
            }
        });
        MyAdHandlerManager.getInstance().setAdStartCallback(new MyCallback() {
            @Override
            public void callback(MyBiddingAdInfo tempInfo) {
                Log.d(TAG, "requestReward tempInfo: " + _gson.toJson(tempInfo));
                // The JSON round trip makes a separate copy, so the fields set below leave the
                // object the handler passed in untouched.
                MyBiddingAdInfo info = _gson.fromJson(_gson.toJson(tempInfo), MyBiddingAdInfo.class);
                Log.d(TAG, "requestReward info: " + _gson.toJson(info));
                // Non-coin ads and ads in Interstitial format never earn a reward, so they are
                // reported at once with rewardResult false and no server call.
                if (!info.isCoin || info.adFormat.equals("Interstitial")) {
                    info.rewardResult = false;
                    _listener.HandleAdResult(_gson.toJson(info));
                } else {
                    MyRPBridge.getInstance().requestReward(info, new MyHttpResponse() {
                        @Override
                        public void onResult(boolean netResult, String rewardInfo) {
                            Log.d(TAG, "netResult = " + netResult + "   rewardInfo: " + rewardInfo);
                            // A JSON body here means the server returned an error instead of encrypted reward data
                            if(rewardInfo.indexOf("{")!=-1){
                                // For example, a body of {"code":1} has '{' at index 0, so it is
                                // kept as the error message and the branch below reports failure.
                                info.errMessage= rewardInfo;
                                netResult = false;
                            }
                            if (netResult) {
                                info.rewardResult = true;
                                // Only a body without '{' is decrypted, and the decrypted text is
                                // what Unity receives as rewardInfo.
                                rewardInfo = MyAES.decrypt(rewardInfo, true);
                                info.rewardInfo = rewardInfo;
                                Log.d(TAG, "rewardInfo decrypt : " + rewardInfo);
                                _listener.HandleAdResult(_gson.toJson(info));
                            } else {
                                info.rewardResult = false;
                                _listener.HandleAdResult(_gson.toJson(info));
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * The string is compared with the enum names "Video", "Interstitial" and "Open". Any other
     * string, or a call before initAdList, yields false.
     */
    public boolean isAdReady(String adType) {
        boolean isReady = false;
        if (_isInitAdList) {
            if (adType.equals(E_MyAdType.Video.name())) {
                isReady = MyAdHandlerManager.getInstance().isVideoReady();
                Log.d(TAG, "video isReady : " + isReady);
            } else if (adType.equals(E_MyAdType.Interstitial.name())) {
                isReady = MyAdHandlerManager.getInstance().isInterstitialReady();
                Log.d(TAG, "interstitial isReady : " + isReady);
            } else if (adType.equals(E_MyAdType.Open.name())) {
                isReady = MyAdHandlerManager.getInstance().isSplashReady();
                Log.d(TAG, "Splash isReady : " + isReady);
            }
        }
        Log.d(TAG, "isReady : " + isReady);
        return isReady;
    }

    public void playVideo(String extraData) {
        MyAdHandlerManager.getInstance().playVideo(extraData);
    }

    public void playInterstitial(String extraData) {
        MyAdHandlerManager.getInstance().playInterstitial(extraData);
    }

    public void playSplash(FrameLayout splashAdContainer) {
        MyAdHandlerManager.getInstance().playSplash(splashAdContainer);
    }

    /**
     * Sends a finished-ad result to Unity; MyAdHandlerManager also uses it to report play requests
     * that found no ready ad.
     */
    public void adResult(MyBiddingAdInfo info) {
        _listener.HandleAdResult(_gson.toJson(info));
    }

    public void adStageEvent(E_MyAdStageType stageType, MyBiddingAdInfo info) {
        // Only the click and show stages reach Unity; every other stage is dropped.
        switch (stageType) {
            case click:
            case show:
                _listener.HandleAdStageEvent(stageType.toString(), _gson.toJson(info));
                break;
        }
    }

    /**
     * Posts to the UI thread, initializes the ShuZi SDK there, then asks for a query ID with scene
     * START and an empty atid.
     */
    public void initShuZi() {
        Utils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Main.init(
                        _activity,
                        "YOUR_SHUZILM_APP_KEY", true
                );
                getQueryID("START", "");
            }
        });
    }

    /**
     * Does nothing until device info is ready, because the request carries the device's Android ID
     * and package name. Each request gets a fresh random UUID as rid, and the returned ID is
     * stored in queryID and passed to Unity.
     */
    public void getQueryID(String scene, String atid) {
        if (_isDeviceInfoOk) {
            ShuziOptMsgData data = new ShuziOptMsgData();
            data.scene = scene;
            data.atid = atid;
            data.rid = UUID.randomUUID().toString();
            data.androidid = MyDeviceHandler.getInstance().getDeviceInfo().androidId;
            data.pkg = MyDeviceHandler.getInstance().getDeviceInfo().bundle;
            String jsonStr = _gson.toJson(data);
            Log.d(TAG, "getQueryID : " + jsonStr);
            Main.getQueryID(_activity, "", jsonStr, true, new Listener() {
                @Override
                public void handler(String option) {
                    Log.d(TAG, "getQueryID : " + option);
                    queryID = option;
                    _listener.HandleGetQueryID(option);
                }
            });
        }
    }
}
