package com.sh.sdk.shareinstall.business.helper;

import android.content.Context;

import com.sh.sdk.shareinstall.listener.AppGetStatisticsListener;

/**
 * 统计请求：与安装参数同一接口，结果交给统计回调
 */
public final class StatisticsHelper {
    public final void request(Context context, String appKey, String url, AppGetStatisticsListener listener) {
        new InstallRequester().requestInstall(context, appKey, "", "", url, null, listener);
    }
}
