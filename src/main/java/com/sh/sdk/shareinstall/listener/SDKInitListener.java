package com.sh.sdk.shareinstall.listener;

/**
 * 初始化回调
 */
public interface SDKInitListener {
    void onSuccess();

    void onError(String message);
}
