package com.sh.sdk.shareinstall.listener;

/**
 * 统计回调
 */
public interface AppGetStatisticsListener {
    void onGetStatisticsFinish(String content, String ext);
}
