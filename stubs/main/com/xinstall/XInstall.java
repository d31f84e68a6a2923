// Stand-in for the XInstall install-attribution SDK (not served): the real one reports a
// registration to its service; this one only logs it.
package com.xinstall;

import android.util.Log;

public class XInstall {
    public static void reportRegister() {
        Log.i("XInstall", "registration reported");
    }
}
