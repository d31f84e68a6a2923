/*
 * Reports the device's OS version as "android " plus the release string, its model, and its brand.
 */
package com.zendenix.common.utils;

import android.os.Build;

public class DeviceInfo {

    public String getOsVersion() {
        return "android " + Build.VERSION.RELEASE;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getBrand() {
        return Build.BRAND;
    }
}
