package com.sh.sdk.shareinstall.listener;

/**
 * 安装参数回调；失败时为空字符串
 */
public interface AppGetInstallListener {
    void onGetInstallFinish(String info);
}
