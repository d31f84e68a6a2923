package com.zendenix.common.utils;

import android.text.TextUtils;

import java.util.UUID;

public class DeviceUtils {

    /** A random id made on the first call and kept in the preferences. */
    public static String getDeviceId() {
        String id = SharedPrefsHelper.getInstance().getString("deviceId");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            SharedPrefsHelper.getInstance().putString("deviceId", id);
        }
        return id;
    }
}
