/*
 * Reads and writes long, string and boolean values in named SharedPreferences files; shorthand
 * methods fix the file name to "shareinstall". Every public method locks on the class monitor.
 * Lookups go through getPreferencesChecked and getPreferences, which reject empty names or keys,
 * fall back to the core SDK context when none is given, and cache each instance by file name.
 * Writes use commit and return whether it succeeded; reads return the supplied default whenever no
 * preferences can be obtained.
 */
package com.sh.sdk.shareinstall.business.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.sh.sdk.shareinstall.core.ShareInstallCore;

import java.util.concurrent.ConcurrentHashMap;

public class SharedPrefsHelper
{
    /**
     * Maps file name to SharedPreferences so repeated calls skip getSharedPreferences; no code
     * here removes entries.
     */
    private static ConcurrentHashMap<String, SharedPreferences> prefsCache = new ConcurrentHashMap<>();
    
    public static boolean contains(Context context, String key)
    {
        // The shorthand methods take the class lock and then call file methods that take it again.
        // Java monitors are reentrant, so this nesting does not deadlock.
        synchronized (SharedPrefsHelper.class)
        {
            return containsInFile(context, "shareinstall", key);
        }
    }
    
    public static boolean putLong2(Context context, String key, long value)
    {
        synchronized (SharedPrefsHelper.class)
        {
            return SharedPrefsHelper.putLongToFile(context, "shareinstall", key, value);
        }
    }
    
    public static boolean putString2(Context context, String key, String value)
    {
        synchronized (SharedPrefsHelper.class)
        {
            return SharedPrefsHelper.putStringToFile(context, "shareinstall", key, value);
        }
    }
    
    public static boolean putLongToFile(Context context, String name, String key, long value)
    {
        synchronized (SharedPrefsHelper.class)
        {
            SharedPreferences preferences = getPreferencesChecked(context, name, key);
            if (!CheckUtils.isNull(preferences))
            {
                // commit writes on the calling thread and returns its success flag. An empty name
                // or key, or a missing context, returns false without writing.
                return preferences.edit().putLong(key, value).commit();
            }
        }
        return false;
    }
    
    public static boolean putStringToFile(Context context, String name, String key, String value)
    {
        synchronized (SharedPrefsHelper.class)
        {
            SharedPreferences preferences = getPreferencesChecked(context, name, key);
            if (!CheckUtils.isNull(preferences))
            {
                return preferences.edit().putString(key, value).commit();
            }
        }
        return false;
    }
    
    public static boolean putBooleanToFile(Context context, String name, String key, boolean value)
    {
        synchronized (SharedPrefsHelper.class)
        {
            SharedPreferences preferences = getPreferencesChecked(context, name, key);
            if (!CheckUtils.isNull(preferences))
            {
                return preferences.edit().putBoolean(key, value).commit();
            }
        }
        return false;
    }
    
    public static boolean putBoolean2(Context context, String key, boolean value)
    {
        synchronized (SharedPrefsHelper.class)
        {
            return putBooleanToFile(context, "shareinstall", key, value);
        }
    }
    
    public static long getLong(Context context, String key, long defValue)
    {
        synchronized (SharedPrefsHelper.class)
        {
            return SharedPrefsHelper.getLongFromFile(context, "shareinstall", key, defValue);
        }
    }
    
    public static long getLongFromFile(Context context, String name, String key, long defValue)
    {
        synchronized (SharedPrefsHelper.class)
        {
            SharedPreferences preferences = getPreferencesChecked(context, name, key);
            if (!CheckUtils.isNull(preferences))
            {
                // If the key holds a value of another type, SharedPreferences throws
                // ClassCastException, and this method does not catch it.
                return preferences.getLong(key, defValue);
            }
        }
        return defValue;
    }

    public static String getString(Context context, String key, String defValue)
    {
        synchronized (SharedPrefsHelper.class)
        {
            return getStringFromFile(context, "shareinstall", key, defValue);
        }
    }
    
    public static String getStringFromFile(Context context, String name, String key, String defValue)
    {
        synchronized (SharedPrefsHelper.class)
        {
            SharedPreferences preferences = getPreferencesChecked(context, name, key);
            if (!CheckUtils.isNull(preferences))
            {
                return preferences.getString(key, defValue);
            }
        }
        return defValue;
    }
    
    /**
     * Uses getPreferences directly because clearing needs no key. The file's contents are emptied,
     * but its instance stays in prefsCache.
     */
    public static boolean clearFile(Context context, String name)
    {
        synchronized (SharedPrefsHelper.class)
        {
            SharedPreferences preferences = getPreferences(context, name);
            if (!CheckUtils.isNull(preferences))
            {
                return preferences.edit().clear().commit();
            }
        }
        return false;
    }

    /**
     * When no preferences are available this returns defValue.
     */
    public static boolean getBooleanFromFile(Context context, String name, String key, boolean defValue)
    {
        synchronized (SharedPrefsHelper.class)
        {
            SharedPreferences preferences = getPreferencesChecked(context, name, key);
            if (!CheckUtils.isNull(preferences))
            {
                return preferences.getBoolean(key, defValue);
            }
        }
        return defValue;
    }

    public static boolean getBoolean(Context context, String key, boolean defValue)
    {
        synchronized (SharedPrefsHelper.class)
        {
            return SharedPrefsHelper.getBooleanFromFile(context, "shareinstall", key, defValue);
        }
    }
    
    private static SharedPreferences getPreferences(Context context, String name)
    {
        if (CheckUtils.isEmptyString(name))
        {
            return null;
        }
        if (CheckUtils.isNull(context))
        {
            // Falls back to the context held by ShareInstallCore, so a null argument still works
            // once the core has a context.
            context = ShareInstallCore.getInstance().getContext();
        }
        if (CheckUtils.isNull(context))
        {
            return null;
        }
        // prefsCache is initialized at its declaration, so this recreates the map only if it has
        // been set to null.
        if (prefsCache == null)
        {
            prefsCache = new ConcurrentHashMap<>();
        }
        // Every caller of this method holds the class lock, so two threads cannot both miss the
        // cache and fill the same name at once.
        SharedPreferences preferences = prefsCache.get(name);
        if (CheckUtils.isNull(preferences))
        {
            preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
        if (!CheckUtils.isNull(preferences))
        {
            prefsCache.put(name, preferences);
        }
        return preferences;
    }
    
    private static SharedPreferences getPreferencesChecked(Context context, String name, String key)
    {
        // An empty name or key makes every getter return its default, and makes contains and every
        // writer return false.
        if (CheckUtils.isEmptyString(name) || CheckUtils.isEmptyString(key))
        {
            return null;
        }
        return getPreferences(context, name);
    }

    public static boolean containsInFile(Context context, String name, String key)
    {
        synchronized (SharedPrefsHelper.class)
        {
            SharedPreferences preferences = getPreferencesChecked(context, name, key);
            if (!CheckUtils.isNull(preferences))
            {
                return preferences.contains(key);
            }
        }
        return false;
    }
}
