package com.sh.sdk.shareinstall.listener;

/**
 * 唤醒参数回调；失败时为空字符串
 */
public interface AppGetWakeUpListener {
    void onGetWakeUpFinish(String info);
}
