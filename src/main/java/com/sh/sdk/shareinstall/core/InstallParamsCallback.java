/*
 * Task queued by fetchInstallParams. When the config arrives, it passes the config data, the
 * core's context and the appKey to InstallParamsHelper, which answers the app listener. A null
 * config or a failure unregisters the task and finishes the listener with an empty string instead.
 */
package com.sh.sdk.shareinstall.core;

import com.sh.sdk.shareinstall.business.helper.InstallParamsHelper;
import com.sh.sdk.shareinstall.business.registry.TaskRegistry;
import com.sh.sdk.shareinstall.business.registry.task.KeyTask;
import com.sh.sdk.shareinstall.listener.AppGetInstallListener;
import com.sh.sdk.shareinstall.model.ConfigBuilder;

import app.news.ad.util.CommonUtils;

final class InstallParamsCallback extends KeyTask {

    final AppGetInstallListener listener;
    private final ShareInstallCore outer;

    InstallParamsCallback(ShareInstallCore outer, AppGetInstallListener listener) {
        this.outer = outer;
        this.listener = listener;
    }

    @Override
    public final void onSuccess(ConfigBuilder builder) {
        // Unlike the other callbacks, this one checks for null before unregistering; onFailure
        // then does the unregistering.
        if (CommonUtils.isNull(builder)) {
            onFailure();
            return;
        }
        if (!CommonUtils.isNull(this)) {
            TaskRegistry.getInstance().unregister(this);
        }
        InstallParamsHelper pullHelper = new InstallParamsHelper();
        pullHelper.request(outer.context, outer.appKey, builder.getData(), listener);
    }

    @Override
    public final void onFailure() {
        if (!CommonUtils.isNull(this)) {
            TaskRegistry.getInstance().unregister(this);
        }
        if (!CommonUtils.isNull(listener)) {
            // An empty string is the only result the listener gets on this path.
            listener.onGetInstallFinish("");
        }
    }

}
