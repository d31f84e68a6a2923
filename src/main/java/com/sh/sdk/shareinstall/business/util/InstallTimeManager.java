package com.sh.sdk.shareinstall.business.util;

import android.content.Context;

/**
 * 记录首次初始化（安装）时间
 */
public final class InstallTimeManager {
    private static final InstallTimeManager INSTANCE = new InstallTimeManager();
    private long installTime;

    public static InstallTimeManager getInstance() {
        return INSTANCE;
    }

    /**
     * Saves the time of the first init once; later calls read it back.
     */
    public final void init(Context context) {
        installTime = SharedPrefsHelper.getLong(context, "sp_install_time", 0L);
        if (installTime == 0L) {
            installTime = System.currentTimeMillis();
            SharedPrefsHelper.putLong2(context, "sp_install_time", installTime);
        }
    }
}
