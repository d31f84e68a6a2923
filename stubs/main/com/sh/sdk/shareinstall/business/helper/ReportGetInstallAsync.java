package com.sh.sdk.shareinstall.business.helper;

import android.util.Log;

import android.content.Context;

/**
 * Stand-in for the ShareInstall attribution report (an outside service that is not rebuilt): the
 * report of an attributed install is logged, not sent.
 */
final class ReportGetInstallAsync {
    void report(Context context, String appKey, String params, String type) {
        Log.d("shareinstall", "attribution " + type + " for " + appKey + ": " + params);
    }
}
