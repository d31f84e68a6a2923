package com.sh.sdk.shareinstall.model;

/**
 * 云控配置：Url1 为 appkey 校验地址，Url2 为安装参数地址，Report 为上报开关。
 * Setters return this so calls can be chained.
 */
public final class ConfigBuilder {

    private String url1;
    private String url2;
    private int report;

    public final ConfigBuilder setUrl1(String url1) {
        this.url1 = url1;
        return this;
    }

    public final ConfigBuilder setUrl2(String url2) {
        this.url2 = url2;
        return this;
    }

    public final ConfigBuilder setReport(int report) {
        this.report = report;
        return this;
    }

    /**
     * The appkey check address.
     */
    public final String getAppKey() {
        return url1;
    }

    /**
     * The install and statistics request address.
     */
    public final String getData() {
        return url2;
    }

    public final int getCode() {
        return report;
    }
}
