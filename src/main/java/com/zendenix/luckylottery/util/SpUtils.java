package com.zendenix.luckylottery.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;

/**
 * The lottery part's preferences (token, userinfo, bet orders, display switches), one file for the
 * whole process.
 */
public class SpUtils {
    private static SpUtils instance;
    private final SharedPreferences sp;

    private SpUtils(Context context) {
        sp = context.getSharedPreferences("lottery", Context.MODE_PRIVATE);
    }

    public static synchronized SpUtils getInstance(Context context) {
        if (instance == null) {
            instance = new SpUtils(context.getApplicationContext());
        }
        return instance;
    }

    public static SpUtils getSp(Context context) {
        return getInstance(context);
    }

    public String getString(String key) {
        return sp.getString(key, "");
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /**
     * True when the value is stored afterwards, either because it was already there or because the
     * write went through.
     */
    public boolean putIfChanged(String key, String value) {
        return value.equals(getString(key)) || sp.edit().putString(key, value).commit();
    }

    /**
     * A Serializable object stored as Base64 text; null when the key holds nothing readable.
     */
    public Object getObject(String key) {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(getString(key), Base64.DEFAULT)))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }
}
