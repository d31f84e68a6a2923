/*
 * Static, class-locked facade over the CacheProvider registered in CacheHolder. Every public call
 * fetches that provider through getSystemInfo and forwards to it. When none has been registered
 * yet, the call falls back to an empty string, false, zero or an empty map instead of throwing.
 * The unscoped put and get methods route to their scoped counterparts with
 * ChannelPrefs.DEFAULT_TYPE as the scope, so a value written with putString is read back by
 * getString or by getScopedString with that same type. Every method synchronizes on
 * ShareCache.class; the lock is reentrant, so the nested calls into getSystemInfo do not deadlock.
 */
package com.sh.sdk.shareinstall.cache;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class ShareCache {

    public static String getAppVersion(Context context) {
        synchronized (ShareCache.class) {
            CacheProvider cache = getSystemInfo();
            if (cache != null) return cache.getAppVersion(context);
        }
        return "";
    }

    public static Map<String, String> getAllEntries() {
        synchronized (ShareCache.class) {
            CacheProvider cache = getSystemInfo();
            // A provider that returns a null map is treated like a missing provider, so callers
            // get an empty map rather than null in both cases.
            if (cache == null || cache.getAllEntries() == null) return new HashMap<>();
            return cache.getAllEntries();
        }
    }

    /**
     * Removal is reported as false when there is no provider, so a false result does not tell the
     * caller whether the key existed.
     */
    public static boolean removeEntry(Context context, String key) {
        synchronized (ShareCache.class) {
            CacheProvider cache = getSystemInfo();
            if (cache != null) return cache.removeEntry(context, key);
        }
        return false;
    }

    /**
     * Writes into the DEFAULT_TYPE scope; read it back with getLong and the same key.
     */
    public static boolean putLong(Context context, String key, long value) {
        synchronized (ShareCache.class) {
            return putScopedLong(context, ChannelPrefs.DEFAULT_TYPE, key, value);
        }
    }

    public static boolean putString(Context context, String key, String value) {
        synchronized (ShareCache.class) {
            return putScopedString(context, ChannelPrefs.DEFAULT_TYPE, key, value);
        }
    }

    /**
     * The type is passed unchanged to the provider as the scope name; the public unscoped setters
     * reach this with DEFAULT_TYPE.
     */
    public static boolean putScopedString(Context context,
                                          String type,
                                          String key,
                                          String value) {

        synchronized (ShareCache.class) {
            CacheProvider cache = getSystemInfo();
            if (cache != null) return cache.putScopedString(context, type, key, value);
        }
        return false;
    }

    /**
     * Private; it is reached only through getLong, which fixes the type to DEFAULT_TYPE.
     */
    private static long getScopedLong(Context context,
                                      String type,
                                      String key,
                                      long defValue) {

        synchronized (ShareCache.class) {
            CacheProvider cache = getSystemInfo();
            if (cache != null) return cache.getScopedLong(context, type, key, defValue);
        }
        return 0L;
    }

    public static String getString(Context context, String key, String defValue) {
        synchronized (ShareCache.class) {
            return getScopedString(context, ChannelPrefs.DEFAULT_TYPE, key, defValue);
        }
    }

    /**
     * Without a provider the result is "" whatever defValue is, so getString inherits that
     * behaviour.
     */
    public static String getScopedString(Context context,
                                         String type,
                                         String key,
                                         String defValue) {

        synchronized (ShareCache.class) {
            CacheProvider cache = getSystemInfo();
            if (cache != null) return cache.getScopedString(context, type, key, defValue);
        }
        return "";
    }

    public static long getLong(Context context, String key, long defValue) {
        synchronized (ShareCache.class) {
            return getScopedLong(context, ChannelPrefs.DEFAULT_TYPE, key, defValue);
        }
    }

    /**
     * Private; putLong is its only caller in this class, always with DEFAULT_TYPE.
     */
    private static boolean putScopedLong(Context context, String type,
                                         String key, long value) {

        synchronized (ShareCache.class) {
            CacheProvider cache = getSystemInfo();
            if (cache != null) return cache.putScopedLong(context, type, key, value);
        }
        return false;
    }

    /**
     * Private; putBoolean is its only caller, with the default scope.
     */
    private static boolean putScopedBoolean(Context context,
                                            String type,
                                            String key,
                                            boolean value) {

        synchronized (ShareCache.class) {
            CacheProvider cache = getSystemInfo();
            if (cache == null) return false;
            return cache.putScopedBoolean(context, type, key, value);
        }
    }

    public static boolean putBoolean(Context mContext, String key, boolean value) {
        synchronized (ShareCache.class) {
            return putScopedBoolean(mContext, ChannelPrefs.DEFAULT_TYPE, key, value);
        }
    }

    /**
     * Without a provider the result is false regardless of defValue; getBoolean is the only entry
     * point.
     */
    private static boolean getScopedBoolean(Context context,
                                            String type,
                                            String key,
                                            boolean defValue) {

        synchronized (ShareCache.class) {
            CacheProvider cache = getSystemInfo();
            if (cache != null) return cache.getScopedBoolean(context, type, key, defValue);
        }
        return false;
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        synchronized (ShareCache.class) {
            return getScopedBoolean(context, ChannelPrefs.DEFAULT_TYPE, key, defValue);
        }
    }

    /**
     * The identity getters from here down (channel, install id, SDK tag, user id, app key) take no
     * scope, read straight from the provider, and return "" when none is registered.
     */
    public static String getChannel() {
        synchronized (ShareCache.class) {
            CacheProvider cache = getSystemInfo();
            if (cache != null) return cache.getChannel();
        }
        return "";
    }

    public static String getInstallId(Context context) {
        synchronized (ShareCache.class) {
            CacheProvider cache = getSystemInfo();
            if (cache != null) return cache.getInstallId(context);
        }
        return "";
    }

    public static String getSdkTag() {
        synchronized (ShareCache.class) {
            CacheProvider cache = getSystemInfo();
            if (cache != null) return cache.getSdkTag();
        }
        return "";
    }

    public static String getUserId(Context mContext) {
        synchronized (ShareCache.class) {
            CacheProvider cache = getSystemInfo();
            if (cache != null) return cache.getUserId(mContext);
        }
        return "";
    }

    public static String getAppKey() {
        synchronized (ShareCache.class) {
            CacheProvider cache = getSystemInfo();
            if (cache != null) return cache.getAppKey();
        }
        return "";
    }

    /**
     * Checks only that a provider is registered and otherwise ignores it: the result is 127 when
     * one is present and 0 otherwise.
     */
    public static int getStatusCode() {
        synchronized (ShareCache.class) {
            if (getSystemInfo() != null) return 127;
        }
        return 0;
    }

    /**
     * Android ID and device model are served from the provider here, while SystemInfo reads the
     * same kinds of value directly from the platform.
     */
    public static String getAndroidId(Context mContext) {
        synchronized (ShareCache.class) {
            CacheProvider cache = getSystemInfo();
            if (cache != null) return cache.getAndroidId(mContext);
        }
        return "";
    }

    public static String getDeviceModel() {
        synchronized (ShareCache.class) {
            CacheProvider cache = getSystemInfo();
            if (cache != null) return cache.getDeviceModel();
        }
        return "";
    }

    /**
     * Central lookup used by every method above. getInstance never returns null, so the result is
     * null only when no provider has been set.
     */
    private static CacheProvider getSystemInfo() {
        synchronized (ShareCache.class) {
            CacheHolder holder = CacheHolder.getInstance();
            if (holder != null) return holder.getSystemInfo();
        }
        return null;
    }
}
