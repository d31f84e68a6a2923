package com.sh.sdk.shareinstall.server.config;

/**
 * Stand-in for the ShareInstall service core (install attribution): the service side that hears how
 * the cloud config and the statistics went.
 */
public interface ConfigDispatcher {
    void onConfigSuccess();

    void onConfigUpdate(String code);

    void onConfigFailed();

    void onConfigFinished();

    void onStatisticsFailed();

    void onStatisticsResult(String content);
}
