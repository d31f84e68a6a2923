package com.sh.sdk.shareinstall.common.identity;

import android.content.Context;

/**
 * 应用标识：包名
 */
public final class AppIdProvider {
    public static String getAppId(Context context) {
        return context.getPackageName();
    }
}
