/*
 * Mutable value object for one install record: a channel code, a device id and a user agent, plus
 * long fields for a timestamp, the click, install, report and expiry times, and a retry count. It
 * holds no logic; each field has a plain getter and setter. The longs start at 0, and the strings
 * start as the literal text "null" rather than a Java null.
 */
package com.sh.sdk.shareinstall.model;

/**
 *
 * 安装信息，主要记录了通道号，以及安装和点击时间
 */
public final class InstallData {

    private long timestamp;
    private long clickTime;
    private long installTime;
    private long reportTime;
    private long expireTime;
    /**
     * Stored as a long like the time fields; nothing here increments it, so callers must set the
     * count explicitly.
     */
    private long retryCount;

    public final String getChannelCode() {
        return channelCode;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    /**
     * Starts as the four-character string "null", so a record that was never filled still returns
     * non-null text. NullChecks.isBlankOrNull treats that text as blank.
     */
    private String channelCode = "null";
    public final long getTimestamp() {
        return timestamp;
    }

    public final void setClickTime(long clickTime) {
        this.clickTime = clickTime;
    }

    public final void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public final long getClickTime() {
        return clickTime;
    }

    public final void setInstallTime(long installTime) {
        this.installTime = installTime;
    }

    private String deviceId = "null";
    private String userAgent = "null";

    public final void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public final long getInstallTime() {
        return installTime;
    }

    public final void setReportTime(long reportTime) {
        this.reportTime = reportTime;
    }

    public final long getReportTime() {
        return reportTime;
    }

    public final void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public final long getExpireTime() {
        return expireTime;
    }

    public final void setRetryCount(long retryCount) {
        this.retryCount = retryCount;
    }

    public final long getRetryCount() {
        return retryCount;
    }

    public final String getDeviceId() {
        return deviceId;
    }

    public final String getUserAgent() {
        return userAgent;
    }
}
