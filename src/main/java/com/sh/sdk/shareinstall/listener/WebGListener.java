package com.sh.sdk.shareinstall.listener;

/**
 * WebGL 信息回调：显卡厂商与渲染器
 */
public interface WebGListener {
    void onGetWebFinish(String vendor, String renderer);
}
