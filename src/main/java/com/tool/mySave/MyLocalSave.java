/*
 * Static string store over the private SharedPreferences file MyPrefs. init must supply an
 * activity before any read or write.
 */
package com.tool.mySave;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class MyLocalSave {
    private static Activity _activity = null;

    public static void init(Activity act) {
        _activity = act;
    }

    public static void setValue(String key, String value) {
        SharedPreferences sharedPreferences = _activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString(key, value);
        // apply updates memory at once and writes to disk in the background.
        editor.apply();
    }

    public static String getValue(String key) {
        SharedPreferences sharedPreferences = _activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // A missing key yields the empty string, which callers test with isEmpty.
        return sharedPreferences.getString(key, "");
    }
}
