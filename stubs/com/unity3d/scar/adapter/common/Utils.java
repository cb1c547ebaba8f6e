// Stand-in for the Unity Ads helper com.unity3d.scar.adapter.common.Utils: only runOnUiThread.
package com.unity3d.scar.adapter.common;

import android.os.Handler;
import android.os.Looper;

public class Utils {
    public static void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
