/*
 * Task queued by fetchWakeUpParams, carrying the launching Intent. On success it ignores the
 * config and passes the intent, the core's context and the appKey to WakeUpParamsHelper, which
 * answers the listener. On failure the listener receives an empty string. Both paths unregister
 * the task first.
 */
package com.sh.sdk.shareinstall.core;

import android.content.Intent;

import com.sh.sdk.shareinstall.business.helper.WakeUpParamsHelper;
import com.sh.sdk.shareinstall.business.registry.TaskRegistry;
import com.sh.sdk.shareinstall.business.registry.task.KeyTask;
import com.sh.sdk.shareinstall.listener.AppGetWakeUpListener;
import com.sh.sdk.shareinstall.model.ConfigBuilder;

import app.news.ad.util.CommonUtils;

final class WakeUpParamsCallback extends KeyTask {

    final Intent intent;
    AppGetWakeUpListener listener;
    private final ShareInstallCore outer;

    WakeUpParamsCallback(ShareInstallCore outer, Intent intent, AppGetWakeUpListener listener) {
        this.outer = outer;
        this.intent = intent;
        this.listener = listener;
    }

    @Override
    public final void onSuccess(ConfigBuilder builder) {
        if (!CommonUtils.isNull(this)) {
            TaskRegistry.getInstance().unregister(this);
        }
        WakeUpParamsHelper pullHelper = new WakeUpParamsHelper();
        // Unlike the install callback, this does not check the builder, so even a null config
        // leads to a wake-up request.
        pullHelper.request(outer.context, intent, outer.appKey, listener);
    }

    @Override
    public final void onFailure() {
        if (!CommonUtils.isNull(this)) {
            TaskRegistry.getInstance().unregister(this);
        }
        if (!CommonUtils.isNull(listener)) {
            // An empty string is the only result the listener gets on failure.
            listener.onGetWakeUpFinish("");
        }
    }

}
