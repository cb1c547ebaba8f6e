/*
 * Drives Tenjin attribution. init registers an attribution callback, fills the table of connect
 * delays and, if an ad request was recorded earlier, schedules a connect. connect keeps at most
 * one TenjinSDK.connect pending on a Timer and stops after five. The connect count and the flags
 * persist through MyLocalSave, so the limit holds across launches.
 */
package com.tool.myTenJin;

import android.app.Activity;

import com.google.gson.Gson;
import com.tenjin.android.AttributionInfoCallback;
import com.tenjin.android.TenjinSDK;
import com.tool.myCallback.MySingleStringCallback;
import com.tool.mySave.MyLocalSave;

import java.util.ArrayList;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class MyTenJin {
    private static TenjinSDK tenjinSDK;
    /**
     * Holds six delays, but connect reads only indexes 0 to 4, because it returns once
     * _connectTimes reaches 5.
     */
    private static ArrayList<Integer> _tenjinDelayList = new ArrayList<>();
    private static MySingleStringCallback _callback = null;

    private static final String Key_TenJin_Attribution = "Key_TenJin_Attribution";
    private static final String Key_TenJin_AdState = "Key_TenJin_AdState";
    private static final String Key_TenJin_CallbackState = "Key_TenJin_CallbackState";
    /**
     * Counts the connects performed; it is both the limit counter and the delay index.
     */
    private static int _connectTimes = 0;

    private static Gson _gson = new Gson();

    public static void init(Activity activity, String adID, MySingleStringCallback callback) {
        _callback = callback;

        tenjinSDK = TenjinSDK.getInstance(activity, adID);
        tenjinSDK.setAppStore(TenjinSDK.AppStoreType.googleplay);

        tenjinSDK.getAttributionInfo(new AttributionInfoCallback() {
            @Override
            public void onSuccess(Map<String, String> map) {
                // The stored callback flag lets adFirstConnect tell whether attribution has ever
                // arrived.
                MyLocalSave.setValue(Key_TenJin_CallbackState, "1");
                _callback.onCallback(_gson.toJson(map));

                checkAttributionInfo(map);
            }
        });

        // 设置connect间隔时间
        _tenjinDelayList.clear();
        _tenjinDelayList.add(50);  // 50毫秒后connect,以此请求归因信息
        _tenjinDelayList.add(10000); //  10秒后connect,以此请求归因信息
        _tenjinDelayList.add(10000);  // 10秒后connect,以此请求归因信息
        _tenjinDelayList.add(30000);  // 30秒后connect,以此请求归因信息
        _tenjinDelayList.add(30000);  // 30秒后connect,以此请求归因信息
        _tenjinDelayList.add(30000);  // 30秒后connect,以此请求归因信息

        String times = MyLocalSave.getValue(Key_TenJin_Attribution);
        if (!times.isEmpty()) {
            // Only connect writes this key, and it always stores Integer.toString output.
            _connectTimes = Integer.parseInt(times);
        }

        // 是否缓存过广告请求
        String hasAdReq = MyLocalSave.getValue(Key_TenJin_AdState);
        if (!hasAdReq.isEmpty()) {
            // 如果已经有广告请求过，则 connect
            connect();
        }
    }

    /**
     * True while a scheduled connect is pending, so repeated connect calls add no second timer.
     */
    private static boolean isConnect = false;

    // 没有ad_network字段时，进行tenjin数据请求
    private static void checkAttributionInfo(Map<String, String> map) {
        // A map without ad_network schedules another delayed connect, so the retries continue up
        // to the limit.
        boolean isAttrInfo = map.containsKey("ad_network");

        if (!isAttrInfo) {
            // 请求tenjin数据
            connect();
        }
    }

    // tenjin 数据未获取之前，delay connect
    public static synchronized void connect() {
        // 最大调用TenjinSDK.connect()的次数 5次
        if (_connectTimes >= 5) {
            return;
        }

        // connect方法 已经调用，不允许重复触发
        if (isConnect) {
            return;
        }

        isConnect = true;
        // The delay index is _connectTimes: the first connect waits 50 ms, the fifth 30 s.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Cancelling inside the task lets this single run finish and then ends the Timer's
                // thread.
                timer.cancel();
                // Holds the class lock that connect takes, so no call runs between these steps.
                synchronized (MyTenJin.class) {
                    // Cleared first, so a later connect call can schedule the next delay.
                    isConnect = false;

                    tenjinSDK.connect();
                    // Going from 0 to 1 means the next connect waits _tenjinDelayList.get(1),
                    // which is 10 seconds.
                    _connectTimes++;

                    // 缓存connect次数
                    MyLocalSave.setValue(Key_TenJin_Attribution, Integer.toString(_connectTimes));
                }
            }
        }, _tenjinDelayList.get(_connectTimes));
    }

    /**
     * Marks that an ad was requested and schedules a connect, unless the ad flag and the callback
     * flag are both already stored.
     */
    public static void adFirstConnect() {
        String hasAdReq = MyLocalSave.getValue(Key_TenJin_AdState);
        String callbackState = MyLocalSave.getValue(Key_TenJin_CallbackState);

        // 没有拉起广告或spCallback没有调用
        if (hasAdReq.isEmpty() || callbackState.isEmpty()) {
            MyLocalSave.setValue(Key_TenJin_AdState, "1");
            // delay connect tenjin
            connect();
        }
    }

    /**
     * Both impression forwards need init to have set tenjinSDK first.
     */
    public static void eventAdImpressionAppLovin(Object data) {
        tenjinSDK.eventAdImpressionAppLovin(data);
    }

    public static void eventAdImpressionTopOn(Object data) {
        tenjinSDK.eventAdImpressionTopOn(data);
    }
}
