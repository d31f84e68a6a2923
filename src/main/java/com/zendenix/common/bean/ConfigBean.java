package com.zendenix.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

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
    private String coinName;
    private String votesName;
    private List<LevelBean> level;
    private List<LevelBean> levelAnchor;
    private List<LiveClassBean> liveClass;
    private String[][] liveType;
    private String[] liveTimeCoin;
    private String defauleAvatar;
    private int belleSoft;
    private MeiyanConfig meiyan;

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

    @JSONField(name = "name_coin")
    public String getCoinName() {
        return coinName;
    }

    @JSONField(name = "name_coin")
    public void setCoinName(String coinName) {
        this.coinName = coinName;
    }

    @JSONField(name = "name_votes")
    public String getVotesName() {
        return votesName;
    }

    @JSONField(name = "name_votes")
    public void setVotesName(String votesName) {
        this.votesName = votesName;
    }

    public List<LevelBean> getLevel() {
        return level;
    }

    public void setLevel(List<LevelBean> level) {
        this.level = level;
    }

    @JSONField(name = "levelanchor")
    public List<LevelBean> getLevelAnchor() {
        return levelAnchor;
    }

    @JSONField(name = "levelanchor")
    public void setLevelAnchor(List<LevelBean> levelAnchor) {
        this.levelAnchor = levelAnchor;
    }

    @JSONField(name = "liveclass")
    public List<LiveClassBean> getLiveClass() {
        return liveClass;
    }

    @JSONField(name = "liveclass")
    public void setLiveClass(List<LiveClassBean> liveClass) {
        this.liveClass = liveClass;
    }

    /** The room types of the set-up panel: rows of {id, name}. */
    @JSONField(name = "live_type")
    public String[][] getLiveType() {
        return liveType;
    }

    @JSONField(name = "live_type")
    public void setLiveType(String[][] liveType) {
        this.liveType = liveType;
    }

    /** The per-minute prices a timed room may have. */
    @JSONField(name = "live_time_coin")
    public String[] getLiveTimeCoin() {
        return liveTimeCoin;
    }

    @JSONField(name = "live_time_coin")
    public void setLiveTimeCoin(String[] liveTimeCoin) {
        this.liveTimeCoin = liveTimeCoin;
    }

    @JSONField(name = "defaule_avatar")
    public String getDefaule_avatar() {
        return defauleAvatar;
    }

    @JSONField(name = "defaule_avatar")
    public void setDefaule_avatar(String defauleAvatar) {
        this.defauleAvatar = defauleAvatar;
    }

    /** 1 when the anchor's beauty comes from the app's own beauty module. */
    @JSONField(name = "belle_soft")
    public int getbelle_soft() {
        return belleSoft;
    }

    @JSONField(name = "belle_soft")
    public void setbelle_soft(int belleSoft) {
        this.belleSoft = belleSoft;
    }

    public MeiyanConfig getMeiyan() {
        return meiyan;
    }

    public void setMeiyan(MeiyanConfig meiyan) {
        this.meiyan = meiyan;
    }

    /** The saved beauty levels; zero levels when the config has none. */
    public MeiyanConfig parseMeiyanConfig() {
        return meiyan != null ? meiyan : new MeiyanConfig();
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
