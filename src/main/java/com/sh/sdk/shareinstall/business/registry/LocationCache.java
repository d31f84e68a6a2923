package com.sh.sdk.shareinstall.business.registry;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

/**
 * 最近一次位置（"纬度,经度"），无权限或无位置时为空字符串
 */
public final class LocationCache {
    private static final LocationCache INSTANCE = new LocationCache();
    private String gps = "";

    public static LocationCache getInstance() {
        return INSTANCE;
    }

    public final void init(Context context) {
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            for (String provider : lm.getProviders(true)) {
                Location location = lm.getLastKnownLocation(provider);
                if (location != null) {
                    gps = location.getLatitude() + "," + location.getLongitude();
                    return;
                }
            }
        } catch (SecurityException ignored) {
        }
    }

    public final String getGps() {
        return gps;
    }
}
