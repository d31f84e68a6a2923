package com.sh.sdk.shareinstall.business.helper;

import android.content.Context;

import com.sh.sdk.shareinstall.listener.AppGetInstallListener;

/**
 * 获取安装参数
 */
public final class InstallParamsHelper {
    public final void request(Context context, String appKey, String url, AppGetInstallListener listener) {
        new InstallRequester().requestInstall(context, appKey, "", "", url, listener);
    }
}
