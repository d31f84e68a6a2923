/*
 * Task queued by reportRegister. It ignores the config it receives. On success it asks ShServer
 * whether registration is recorded and calls onSuccess or onError on the listener accordingly; on
 * failure it calls onError. Both paths unregister the task before calling back, and a null
 * listener is skipped.
 */
package com.sh.sdk.shareinstall.core;

import com.sh.sdk.shareinstall.business.registry.TaskRegistry;
import com.sh.sdk.shareinstall.business.registry.task.KeyTask;
import com.sh.sdk.shareinstall.listener.OnReportRegisterListener;
import com.sh.sdk.shareinstall.model.ConfigBuilder;
import com.sh.sdk.shareinstall.server.ShServer;

import app.news.ad.util.CommonUtils;

/**
 * 上传注册事件
 */
final class ReportRegisterCallback extends KeyTask {

    final OnReportRegisterListener listener;
    private final ShareInstallCore outer;

    ReportRegisterCallback(ShareInstallCore outer, OnReportRegisterListener listener) {
        this.outer = outer;
        this.listener = listener;
    }

    @Override
    public final void onSuccess(ConfigBuilder builder) {
        if (!CommonUtils.isNull(this)) {
            TaskRegistry.getInstance().unregister(this);
        }
        // A null builder still reaches here, and the result rests only on ShServer's registration
        // state.
        if (ShServer.getInstance().isRegistered()) {
            if (!CommonUtils.isNull(listener)) {
                listener.onSuccess();
            }
        } else {
            if (!CommonUtils.isNull(listener)) {
                listener.onError();
            }
        }
    }

    @Override
    public final void onFailure() {
        if (!CommonUtils.isNull(this)) {
            TaskRegistry.getInstance().unregister(this);
        }
        if (!CommonUtils.isNull(listener)) {
            listener.onError();
        }
    }

}
