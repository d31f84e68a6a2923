/*
 * Task that ShareInstallCore.init registers on every call that passes its checks. Each of the
 * three outcomes first calls ShServer.onConfigResponse. A success with a config notifies the
 * dispatcher and the init listener, then persists is_si_first as false. An update forwards the
 * config code to the dispatcher. A failure, or a success with a null config, reports failed and
 * finished to the dispatcher and an error to the listener.
 */
package com.sh.sdk.shareinstall.core;

import com.sh.sdk.shareinstall.business.registry.TaskRegistry;
import com.sh.sdk.shareinstall.business.registry.task.KeyTask;
import com.sh.sdk.shareinstall.business.util.SharedPrefsHelper;
import com.sh.sdk.shareinstall.listener.SDKInitListener;
import com.sh.sdk.shareinstall.model.ConfigBuilder;
import com.sh.sdk.shareinstall.server.ShServer;

import app.news.ad.util.CommonUtils;

/**
 * 初始化任务回调
 */
final class InitTaskCallback extends KeyTask {

    private final SDKInitListener listener;
    private final ShareInstallCore outer;

    InitTaskCallback(ShareInstallCore outer, SDKInitListener listener) {
        this.outer = outer;
        this.listener = listener;
    }

    @Override
    public final void onSuccess(ConfigBuilder builder) {
        if (!CommonUtils.isNull(this)) {
            // onSuccess and onFailure unregister the task. onUpdate does not, so the task is still
            // registered after an update.
            TaskRegistry.getInstance().unregister(this);
        }
        ShServer.getInstance().onConfigResponse();
        if (CommonUtils.isNull(builder)) {
            // onFailure unregisters again and reports the error to both the dispatcher and the
            // listener.
            onFailure();
            return;
        }
        if (!CommonUtils.isNull(outer.dispatcher)) {
            outer.dispatcher.onConfigSuccess();
        }
        if (!CommonUtils.isNull(listener)) {
            listener.onSuccess();
        }
        //修改保存为false
        SharedPrefsHelper.putBoolean2(outer.context, "is_si_first", false);
    }

    @Override
    public final void onUpdate(ConfigBuilder builder) {
        ShServer.getInstance().onConfigResponse();
        if (CommonUtils.isNull(builder)) {
            onFailure();
            return;
        }
        if (!CommonUtils.isNull(outer.dispatcher)) {
            // The numeric code is passed as text, e.g. code 200 becomes "200".
            outer.dispatcher.onConfigUpdate(builder.getCode() + "");
        }
    }

    @Override
    public final void onFailure() {
        if (!CommonUtils.isNull(this)) {
            TaskRegistry.getInstance().unregister(this);
        }
        ShServer.getInstance().onConfigResponse();
        if (!CommonUtils.isNull(outer.dispatcher)) {
            outer.dispatcher.onConfigFailed();
            outer.dispatcher.onConfigFinished();
        }
        // A null listener is skipped inside notifyInitError, so failure still reaches the
        // dispatcher alone.
        ShareInstallCore.notifyInitError(listener, "云控参数获取失败");
    }
}
