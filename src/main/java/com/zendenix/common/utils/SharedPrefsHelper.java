package com.zendenix.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zendenix.common.AppContext;

/**
 * The app's shared preferences; a missing key reads as "".
 */
public class SharedPrefsHelper {
    private static SharedPrefsHelper instance;
    private final SharedPreferences prefs;

    private SharedPrefsHelper() {
        prefs = AppContext.context.getSharedPreferences("app", Context.MODE_PRIVATE);
    }

    public static SharedPrefsHelper getInstance() {
        if (instance == null) {
            instance = new SharedPrefsHelper();
        }
        return instance;
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void putAll(java.util.Map<String, String> values) {
        for (java.util.Map.Entry<String, String> e : values.entrySet()) putString(e.getKey(), e.getValue());
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
