package com.sh.sdk.shareinstall.business.registry.task;

import com.sh.sdk.shareinstall.model.ConfigBuilder;

/**
 * A task that runs once the config is known.
 */
public abstract class TaskBase {
    public abstract void refresh(ConfigBuilder info);
}
