package com.sh.sdk.shareinstall.listener;

/**
 * appkey 校验回调
 */
public interface KeyStatusListener {
    void onSuccess();

    void onFail(String message);
}
