package com.sh.sdk.shareinstall.cache;

import android.content.Context;

import java.util.Map;

/**
 * What ShareCache reads and writes through; type names the preference scope.
 */
public interface CacheProvider {
    String getAppVersion(Context context);

    Map<String, String> getAllEntries();

    boolean removeEntry(Context context, String key);

    boolean putScopedString(Context context, String type, String key, String value);

    String getScopedString(Context context, String type, String key, String defValue);

    boolean putScopedLong(Context context, String type, String key, long value);

    long getScopedLong(Context context, String type, String key, long defValue);

    boolean putScopedBoolean(Context context, String type, String key, boolean value);

    boolean getScopedBoolean(Context context, String type, String key, boolean defValue);

    String getChannel();

    String getInstallId(Context context);

    String getSdkTag();

    String getUserId(Context context);

    String getAppKey();

    String getAndroidId(Context context);

    String getDeviceModel();
}
