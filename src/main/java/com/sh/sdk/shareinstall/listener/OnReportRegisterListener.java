package com.sh.sdk.shareinstall.listener;

/**
 * 注册事件上报回调
 */
public interface OnReportRegisterListener {
    void onSuccess();

    void onError();
}
