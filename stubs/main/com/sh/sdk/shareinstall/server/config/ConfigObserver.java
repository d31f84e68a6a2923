package com.sh.sdk.shareinstall.server.config;

/**
 * Stand-in for the ShareInstall service core (install attribution): what the service calls back on
 * the SDK.
 */
public interface ConfigObserver {
    void setDispatcher(ConfigDispatcher dispatcher);

    void requestStatistics();
}
