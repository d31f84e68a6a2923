// Stand-in for the KInstall install-attribution SDK (not served): the real one reports a
// registration to its service; this one only logs it. `application` is the app it was started in
// (none here), which the SDK's file logger (app/install/FileLogger) reads.
package com.kinstall.statisticslib;

import android.app.Application;
import android.util.Log;

public class KInstall {
    public static Application application;

    public static void reportRegister() {
        Log.i("KInstall", "registration reported");
    }
}
