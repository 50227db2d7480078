/*
 * Stores and reads typed values in one private preferences file through static calls.
 */
package com.example.skn.framework.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.skn.framework.base.BaseApplication;

/**
 * The app's key-value settings, kept across starts.
 */
public class SpUtil {

    private static SharedPreferences sp() {
        // Every call looks up the same "app_data" file with the application context.
        return BaseApplication.getApp().getSharedPreferences("app_data", Context.MODE_PRIVATE);
    }

    /**
     * Stores a String, Boolean or Integer; other values are stored as their String.
     */
    public static void setData(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            // A null value is stored as the text "null"; a Long or Float is stored as text too, so
            // it reads back only through getStringData.
            editor.putString(key, String.valueOf(value));
        }
        // apply writes to disk in the background; the new value is readable at once.
        editor.apply();
    }

    /**
     * Returns "" when the key is absent.
     */
    public static String getStringData(String key) {
        return sp().getString(key, "");
    }

    public static boolean getBooleanData(String key) {
        return getBooleanData(key, false);
    }

    public static boolean getBooleanData(String key, boolean defValue) {
        // The default is returned when the key is absent.
        return sp().getBoolean(key, defValue);
    }
}
