/*
 * Gathers app and device identifiers into one shared MyDeviceInfo. init fills the package, version
 * and Android ID fields at once, then starts a worker thread that fills ifa and only afterwards
 * lets the callback run on the UI thread. Callers should read getDeviceInfo only after initEnd,
 * because the worker writes ifa into that same object. UserSrc depends on the activity that init
 * stores, while isEmulator reads only Build constants and needs no setup.
 */
package com.tool.myDevice.device;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.gardatra.foodiecrush.BuildConfig;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * Collects the device info. The advertising id is read off the main thread, and initEnd is posted
 * to the main looper once the info is complete, never called inside init.
 */
public class MyDeviceHandler {
    private static MyDeviceHandler _I;
    /**
     * Created on the first call, and every later call returns the same object, so all callers
     * share one device info.
     */
    public static MyDeviceHandler getInstance() {
        if (_I == null)
            _I = new MyDeviceHandler();
        return _I;
    }

    private final String TAG = "MyDeviceHandler";
    private final MyDeviceInfo _deviceInfo = new MyDeviceInfo();
    private Activity _activity = null;

    public void init(Activity activity, DeviceCallback callback) {
        _activity = activity;
        _deviceInfo.androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        _deviceInfo.bundle = activity.getPackageName();
        // Version code and name come from the generated BuildConfig of the build, not from the
        // package manager.
        _deviceInfo.vc = BuildConfig.VERSION_CODE;
        _deviceInfo.vn = BuildConfig.VERSION_NAME;

        // The advertising id client must not be called on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    _deviceInfo.ifa = AdvertisingIdClient.getAdvertisingIdInfo(activity).getId();
                } catch (Exception e) {
                    Log.e(TAG, "ifa: " + e);
                    // Any failure stores an empty string, so initEnd still fires and ifa is never
                    // left null after the worker ends.
                    _deviceInfo.ifa = "";
                }
                // The handler is built on the worker thread but bound to the main looper, so
                // initEnd runs on the UI thread and only after ifa has been written.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.initEnd();
                    }
                });
            }
        }).start();
    }

    public MyDeviceInfo getDeviceInfo() {
        return _deviceInfo;
    }

    /**
     * The installer package the app came from, empty when unknown.
     */
    public String UserSrc() {
        // Depends on init having stored the activity, because _activity is null before that.
        String installer = _activity.getPackageManager().getInstallerPackageName(_activity.getPackageName());
        return installer == null ? "" : installer;
    }

    public boolean isEmulator() {
        // A single match among the Build strings is enough. For example, a fingerprint that starts
        // with "generic" or hardware named "ranchu" gives true, while the brand and device rule
        // needs both values to start with "generic".
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || Build.PRODUCT.startsWith("sdk")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"));
    }
}
