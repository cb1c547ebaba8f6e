/*
 * Base for a platform's ad handler: it stores the config and Activity from init and hands out one
 * MyBiddingBase per format through the abstract getters. The impression callback is static, so one
 * registration serves every handler.
 */
package com.tool.myAd.myBaseAd;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;

public abstract class MyBiddingBaseAdHandler {
    private final String TAG = "MyBIddingBaseAdHandler";
    protected Gson _gson;
    /**
     * Static, so every handler shares the Activity from the most recent init.
     */
    protected static Activity _activity = null;
    protected MyBiddingAdConfigInfo _adConfig = null;

    public static MyAdImpressionCallback impressionCallback;

    protected boolean _isEnable = false;    // 是否启用广告

    /**
     * The first registration wins; later callbacks are ignored while one is set.
     */
    public static void addImpressionListener(MyAdImpressionCallback callback) {
        if (impressionCallback == null) {
            impressionCallback = callback;
        }
    }

    public MyBiddingBaseAdHandler() {
        _gson = new Gson();
    }

    public void init(Activity activity, MyBiddingAdConfigInfo config) {
        _adConfig = config;
        _activity = activity;
        Log.i(TAG, "init : " + _gson.toJson(config));
    }

    public abstract MyBiddingBase getReward();

    public abstract MyBiddingBase getInterstitial();

    public abstract MyBiddingBase getSplash();
}
