// Stand-in for the KInstall install-attribution SDK (not served): the real one reports a
// registration to its service; this one only logs it.
package com.kinstall.statisticslib;

import android.util.Log;

public class KInstall {
    public static void reportRegister() {
        Log.i("KInstall", "registration reported");
    }
}
