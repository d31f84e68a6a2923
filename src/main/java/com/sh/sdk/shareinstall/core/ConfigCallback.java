/*
 * Observer that ShareInstallCore.init hands to ShServer. It stores the dispatcher ShServer
 * supplies into the core's package field, where the init and statistics callbacks find it.
 * requestStatistics queues a StatisticsCallback task with the core's context.
 */
package com.sh.sdk.shareinstall.core;

import com.sh.sdk.shareinstall.business.registry.TaskRegistry;
import com.sh.sdk.shareinstall.server.config.ConfigDispatcher;
import com.sh.sdk.shareinstall.server.config.ConfigObserver;

/**
 * 云控回调
 */
final class ConfigCallback implements ConfigObserver {

    private final ShareInstallCore outer;

    ConfigCallback(ShareInstallCore outer) {
        this.outer = outer;
    }

    @Override
    public final void setDispatcher(ConfigDispatcher dispatcher) {
        outer.dispatcher = dispatcher;
    }

    @Override
    public final void requestStatistics() {
        TaskRegistry.getInstance().register(outer.context, new StatisticsCallback(outer));
    }

}
