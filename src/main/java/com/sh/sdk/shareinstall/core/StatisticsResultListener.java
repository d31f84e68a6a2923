/*
 * Relays the StatisticsHelper answer to the core's dispatcher. It reads the dispatcher through the
 * callback's core reference at the moment the answer arrives, not when the request started.
 */
package com.sh.sdk.shareinstall.core;

import com.sh.sdk.shareinstall.listener.AppGetStatisticsListener;

import app.news.ad.util.CommonUtils;

/**
 * 统计回调
 */
final class StatisticsResultListener implements AppGetStatisticsListener {

    private final StatisticsCallback callback;

    StatisticsResultListener(StatisticsCallback callback) {
        this.callback = callback;
    }

    // 统计返回空时按失败处理
    @Override
    public final void onGetStatisticsFinish(String content, String ext) {
        // With no dispatcher set, both success and empty results are dropped.
        if (CommonUtils.isNull(callback.outer.dispatcher)) {
            return;
        }
        if (CommonUtils.isNull(content)) {
            callback.outer.dispatcher.onStatisticsFailed();
            return;
        }
        callback.outer.dispatcher.onStatisticsResult(content);
    }
}
