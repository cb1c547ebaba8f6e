// Stand-in for the device-ID SDK (cn.shuzilm.core.Main): the query id is derived from the app key
// given to init and the message of the query, and answered on the main looper.
package cn.shuzilm.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class Main {
    private static String appKey;

    public static void init(Context context, String key, boolean flag) {
        appKey = key;
    }

    public static void getQueryID(Context context, String channel, String message, boolean flag, Listener listener) {
        String id = UUID.nameUUIDFromBytes((appKey + message).getBytes(StandardCharsets.UTF_8)).toString();
        new Handler(Looper.getMainLooper()).post(() -> listener.handler(id));
    }
}
