/*
 * Task that ConfigCallback.requestStatistics queues. On success it passes the config data, the
 * core's context and the appKey to StatisticsHelper, with a StatisticsResultListener that routes
 * the answer to the dispatcher. On failure it tells the dispatcher the statistics failed. Both
 * paths unregister first.
 */
package com.sh.sdk.shareinstall.core;

import com.sh.sdk.shareinstall.business.helper.StatisticsHelper;
import com.sh.sdk.shareinstall.business.registry.TaskRegistry;
import com.sh.sdk.shareinstall.business.registry.task.KeyTask;
import com.sh.sdk.shareinstall.model.ConfigBuilder;

import app.news.ad.util.CommonUtils;

final class StatisticsCallback extends KeyTask {

    /**
     * Package-visible so StatisticsResultListener can reach the core's dispatcher through this
     * callback.
     */
    final ShareInstallCore outer;

    StatisticsCallback(ShareInstallCore outer) {
        this.outer = outer;
    }

    @Override
    public final void onSuccess(ConfigBuilder builder) {
        if (!CommonUtils.isNull(this)) {
            TaskRegistry.getInstance().unregister(this);
        }
        StatisticsHelper pullHelper = new StatisticsHelper();
        pullHelper.request(outer.context, outer.appKey, builder.getData(), new StatisticsResultListener(this));
    }

    @Override
    public final void onFailure() {
        if (!CommonUtils.isNull(this)) {
            TaskRegistry.getInstance().unregister(this);
        }
        if (!CommonUtils.isNull(outer.dispatcher)) {
            outer.dispatcher.onStatisticsFailed();
        }
    }

}
