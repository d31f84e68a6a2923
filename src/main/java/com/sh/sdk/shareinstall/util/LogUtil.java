package com.sh.sdk.shareinstall.util;

import android.util.Log;

public final class LogUtil {
    public static void error(String msg) {
        Log.e("shareinstall", String.valueOf(msg));
    }
}
