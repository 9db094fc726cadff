/*
 * Reads and writes strings in a private preferences file named ztx. init must run first, because
 * the other methods use the static sPrefs it sets.
 */
package com.daldevex.ztx.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtil {

    private static SharedPreferences sPrefs;

    public static void init(Context context) {
        sPrefs = context.getSharedPreferences("ztx", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String def) {
        return sPrefs.getString(key, def);
    }

    public static void commitString(String key, String value) {
        // A null value removes the key, so getString then returns the default; commit writes
        // synchronously.
        if (value == null) {
            sPrefs.edit().remove(key).commit();
        } else {
            sPrefs.edit().putString(key, value).commit();
        }
    }
}
