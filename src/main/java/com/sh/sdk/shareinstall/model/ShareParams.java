/*
 * Mutable holder for six string values, set one at a time through setters that store their
 * argument as given, with no validation, so null is kept as null. Only appKey, channel and oaid
 * can be read back.
 */
package com.sh.sdk.shareinstall.model;

/**
 * Plain field holder. Only appKey and channel can be read back through getters; the other values
 * are only set here.
 */
public final class ShareParams {

    /**
     * packageName, versionName and deviceId have setters but no getters, so this class writes them
     * but never reads them.
     */
    private String packageName;
    private String channel;
    private String versionName;
    private String deviceId;
    private String oaid;
    private String appKey;

    public final String getAppKey() {
        return appKey;
    }

    public final void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public final String getChannel() {
        return channel;
    }

    public final void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public final void setChannel(String channel) {
        this.channel = channel;
    }

    public final void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public final void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Returns null until setOaid has been called.
     */
    public final String getOaid() {
        return oaid;
    }

    public final void setOaid(String oaid) {
        this.oaid = oaid;
    }
}
