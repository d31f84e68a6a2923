package com.sh.sdk.shareinstall.business.registry.task;

import com.sh.sdk.shareinstall.model.ConfigBuilder;

/**
 * A task waiting for the cloud config and the appkey check. refresh runs it with the checked
 * config, deliver passes on a config that is not checked yet, and start runs it without one.
 */
public abstract class KeyTask extends TaskBase {

    public abstract void onSuccess(ConfigBuilder builder);

    public abstract void onFailure();

    public void onUpdate(ConfigBuilder builder) {
    }

    @Override
    public final void refresh(ConfigBuilder info) {
        onSuccess(info);
    }

    public final void deliver(ConfigBuilder info) {
        onUpdate(info);
    }

    public final void start() {
        onFailure();
    }
}
