package com.zendenix.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zendenix.common.AppContext;

/**
 * The active network, as the request log records it.
 */
public class NetworkStatus {

    public NetworkInfo getNetworkInfo() {
        ConnectivityManager cm = (ConnectivityManager) AppContext.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /** "WIFI", "MOBILE", another type name, or "NONE" without a connection. */
    public String getNetworkType() {
        NetworkInfo info = getNetworkInfo();
        return info == null || !info.isConnected() ? "NONE" : info.getTypeName();
    }
}
