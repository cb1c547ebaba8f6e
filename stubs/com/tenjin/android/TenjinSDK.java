// Stand-in for the Tenjin SDK (com.tenjin.android.TenjinSDK). It knows the app and its store, and
// no campaign, so every install it reports is organic: the attribution map has no ad_network.
// connect and the impression events are logged, not sent.
package com.tenjin.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class TenjinSDK {
    public enum AppStoreType { unspecified, googleplay }

    private static final String TAG = "TenjinSDK";
    private final Context context;
    private AppStoreType appStore = AppStoreType.unspecified;

    private TenjinSDK(Context context) {
        this.context = context;
    }

    /**
     * Each call makes a new instance here, so an app store set on one is lost on the next, unlike
     * Tenjin, which keeps one shared instance.
     */
    public static TenjinSDK getInstance(Context context, String apiKey) {
        return new TenjinSDK(context);
    }

    public void setAppStore(AppStoreType type) {
        appStore = type;
    }

    public void getAttributionInfo(AttributionInfoCallback callback) {
        Map<String, String> info = new HashMap<>();
        info.put("bundle_id", context.getPackageName());
        info.put("app_store", appStore.name());
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(info));
    }

    public void connect() {
        Log.d(TAG, "connect " + context.getPackageName());
    }

    public void eventAdImpressionAppLovin(Object ad) {
        Log.d(TAG, "AppLovin impression " + ad);
    }

    public void eventAdImpressionTopOn(Object ad) {
        Log.d(TAG, "TopOn impression " + ad);
    }
}
