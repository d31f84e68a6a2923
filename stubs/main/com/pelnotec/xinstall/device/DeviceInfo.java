// Stand-in for the XInstall SDK's device info (com.pelnotec.xinstall, not served here): one per process.
package com.pelnotec.xinstall.device;

import android.content.Context;

public class DeviceInfo {
    private static DeviceInfo instance;

    public static synchronized DeviceInfo getInstance(Context context) {
        if (instance == null) instance = new DeviceInfo();
        return instance;
    }
}
