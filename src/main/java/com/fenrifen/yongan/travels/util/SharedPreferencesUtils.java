/*
 * Stores and reads string values in one private preferences file named user_data.
 */
package com.fenrifen.yongan.travels.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存的用户数据
 */
public class SharedPreferencesUtils {
    private static final String FILE_NAME = "user_data";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        // apply writes to disk asynchronously, but getString sees the new value at once.
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    public static void clearSharedPreference(Context context) {
        // Clears every key in the file, not just the ones written through this class.
        getPreferences(context).edit().clear().apply();
    }
}
