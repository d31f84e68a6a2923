package com.zendenix.common.bean;

/**
 * The app config of Home.getConfig (info[0]).
 */
public class ConfigBean {
    private String[] apiArray;
    private int forceUpdate;
    private String updateDes;
    private String downloadApkUrl;
    private String version;
    private int maintainSwitch;
    private String maintainTips;

    public String[] getApiArray() {
        return apiArray;
    }

    public void setApiArray(String[] apiArray) {
        this.apiArray = apiArray;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getUpdateDes() {
        return updateDes;
    }

    public void setUpdateDes(String updateDes) {
        this.updateDes = updateDes;
    }

    public String getDownloadApkUrl() {
        return downloadApkUrl;
    }

    public void setDownloadApkUrl(String downloadApkUrl) {
        this.downloadApkUrl = downloadApkUrl;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getMaintainSwitch() {
        return maintainSwitch;
    }

    public void setMaintainSwitch(int maintainSwitch) {
        this.maintainSwitch = maintainSwitch;
    }

    public String getMaintainTips() {
        return maintainTips;
    }

    public void setMaintainTips(String maintainTips) {
        this.maintainTips = maintainTips;
    }
    // The login screen's settings: the NetEase captcha ("1" on) and its id, and the request retries.
    private String yidun_switch;
    private String yidun_captchaId;
    private int logLevel;

    public String getYidun_switch() {
        return yidun_switch;
    }

    public void setYidun_switch(String yidun_switch) {
        this.yidun_switch = yidun_switch;
    }

    public String getYidun_captchaId() {
        return yidun_captchaId;
    }

    public void setYidun_captchaId(String yidun_captchaId) {
        this.yidun_captchaId = yidun_captchaId;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }
}
