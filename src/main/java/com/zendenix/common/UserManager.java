package com.zendenix.common;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.allania.sdklibrary.GattInfo;
import com.alibaba.sdk.android.httpdns.HttpDnsService;
import com.zendenix.common.bean.ConfigBean;
import com.zendenix.common.bean.LevelBean;
import com.zendenix.common.bean.UserBean;
import com.zendenix.common.bean.UserItemBean;
import com.zendenix.common.http.ApiRequests;
import com.zendenix.common.interfaces.Callback;
import com.zendenix.common.utils.SharedPrefsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The signed-in session (uid, token, user), the app config, and the settings that the requests
 * read. AppContext fills the settings at start; the session is kept in SharedPrefsHelper.
 */
public class UserManager {

    public static String language = "zh";
    public static String country = "CN";
    /** "red" or "blue" (BaseActivity.getThemeName). */
    public static String themeName = "red";
    public static String apiHost;
    public static String altApiHost;
    /** The host that a request's api goes to when it is listed in ApiConfig.mirrorHosts, and when it is not. */
    public static String listedHost;
    public static String unlistedHost;
    public static String line = "";
    public static String logUrl;
    public static String checkIpUrl;
    public static String pingHost;
    /** "tencent" for Tencent's HTTPDNS, anything else for httpDnsService (system DNS while it is null). */
    public static String dnsProvider = "";
    /** The customer-service page (the config's and the login answer's "kefu"); the "me" tab's header opens it too. */
    public static String kefu;
    /** The install-attribution channel ("xinstall", "kinstall"), none when empty. */
    public static String installChannel = "";
    public static String defaultAvatar;
    public static String defaultCover;
    public static Map<String, String> headerMap = new HashMap<>();
    public static String cacheDir;
    public static String imageDir;
    /** The audience's customer-service entry; empty hides it. */
    public static String lbLiveAction;
    /** Whether the room's lottery result stays pinned on screen. */
    public static boolean lotteryPinned;
    public static String DOWNLOAD_DIR;
    /** Sub-folders of the lottery method configs (assets Lottery-Config/Betting/...); none when empty. */
    public static String primaryConfigDir;
    public static String secondaryConfigDir;
    /** The toy chosen on the toy screen (LiveToyActivity); an anchor's show vibrates it on love gifts. */
    public static GattInfo currentToy;
    /** The toys switched on in the toy screen's list. */
    public static List<GattInfo> connectedToys = new ArrayList<>();

    private static UserManager instance;

    public HttpDnsService httpDnsService;
    private String uid = "";
    private String token = "";
    private UserBean user;
    private ConfigBean config;
    private String level;
    private String levelAnchor;

    public static UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    /** Reads the saved session and config once. */
    public static void init() {
        getInstance();
    }

    /** The icon that system-message rows show. */
    public static int getBackgroundResId() {
        return R.mipmap.ic_new_launcher;
    }

    void restore() {
        SharedPrefsHelper prefs = SharedPrefsHelper.getInstance();
        uid = TextUtils.isEmpty(prefs.getString("uid")) ? "" : prefs.getString("uid");
        token = TextUtils.isEmpty(prefs.getString("token")) ? "" : prefs.getString("token");
        String u = prefs.getString("user");
        user = TextUtils.isEmpty(u) ? null : JSON.parseObject(u, UserBean.class);
        String c = prefs.getString("config");
        config = TextUtils.isEmpty(c) ? null : JSON.parseObject(c, ConfigBean.class);
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    /** Keeps the session of a login: the live uid and token (userId is the lottery's id). */
    public void saveLogin(String uid, String userId, String token, boolean loggedIn) {
        this.uid = uid;
        this.token = token;
        SharedPrefsHelper.getInstance().putString("uid", uid);
        SharedPrefsHelper.getInstance().putString("token", token);
        SharedPrefsHelper.getInstance().putString("userId", userId);
        setLoggedIn(loggedIn);
    }

    public UserBean getUser() {
        return user;
    }

    public void saveUser(UserBean user) {
        this.user = user;
        SharedPrefsHelper.getInstance().putString("user", user == null ? "" : JSON.toJSONString(user));
    }

    public boolean isLoggedIn() {
        return "1".equals(SharedPrefsHelper.getInstance().getString("loggedIn"));
    }

    public void setLoggedIn(boolean loggedIn) {
        SharedPrefsHelper.getInstance().putString("loggedIn", loggedIn ? "1" : "0");
    }

    /** Forgets the session: uid, token and user. */
    public void clearUser() {
        uid = "";
        token = "";
        user = null;
        for (String key : new String[]{"uid", "token", "userId", "user"}) {
            SharedPrefsHelper.getInstance().remove(key);
        }
    }

    public ConfigBean getConfig() {
        return config;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    /** Fetches Home.getConfig; the callback gets the config, or null when there is none. */
    public void loadConfig(Callback<ConfigBean> callback) {
        ApiRequests.loadConfig(callback);
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLevelAnchor() {
        return levelAnchor;
    }

    public void setLevelAnchor(String levelAnchor) {
        this.levelAnchor = levelAnchor;
    }

    public boolean isForeground() {
        return AppContext.context != null && AppContext.context.isForeground();
    }

    public String getAppName() {
        return AppContext.context.getString(R.string.app_name);
    }

    public String getCoinName() {
        return config == null ? "" : config.getCoinName();
    }

    /** The name of the votes that anchors receive. */
    public String getVoteUnit() {
        return config == null ? "" : config.getVotesName();
    }

    /** The user's coins. */
    public String getBalance() {
        return user == null ? "0" : user.getCoin();
    }

    /** The user level of the config with this number, or null. */
    public LevelBean getLevelBean(int level) {
        return findLevel(config == null ? null : config.getLevel(), level);
    }

    public LevelBean getLevelBean(String level) {
        return getLevelBean(TextUtils.isEmpty(level) ? 0 : Integer.parseInt(level));
    }

    /** The anchor level of the config with this number, or null. */
    public LevelBean getAnchorLevelBean(int level) {
        return findLevel(config == null ? null : config.getLevelAnchor(), level);
    }

    public LevelBean getAnchorLevelBean(String level) {
        return getAnchorLevelBean(TextUtils.isEmpty(level) ? 0 : Integer.parseInt(level));
    }

    private static LevelBean findLevel(List<LevelBean> levels, int level) {
        if (levels != null) {
            for (LevelBean bean : levels) {
                if (bean.getLevelid() == level) return bean;
            }
        }
        return null;
    }

    /** The config's beauty settings. */
    public ConfigBean getBeautyInfo() {
        return config == null ? new ConfigBean() : config;
    }

    /** Whether the config carries beauty levels for the beauty engine. */
    public boolean isBeautyEnabled() {
        return config != null && config.getMeiyan() != null;
    }

    /** The gift list as the last gift-list call gave it (JSON), kept across rooms. */
    public String getGiftCache() {
        return SharedPrefsHelper.getInstance().getString("giftCache");
    }

    public void setGiftCache(String json) {
        SharedPrefsHelper.getInstance().putString("giftCache", json);
    }

    /** Whether a screen must ask for a login (the login screen clears it). */
    public void setNeedLogin(boolean needLogin) {
        SharedPrefsHelper.getInstance().putString("needLogin", needLogin ? "1" : "0");
    }

    /** The "me" menu that came with the user. */
    public List<UserItemBean> getMenuItems() {
        return user == null ? null : user.getList();
    }

    /** The "me" menu, as User.getBaseInfo's "list" text. */
    public void setInfoList(String list) {
        if (user != null) user.setList(JSON.parseArray(list, UserItemBean.class));
    }

    /** The profile rows of the saved user info (pref "userInfo"), kept as text. */
    public void setProfileList(String list) {
        SharedPrefsHelper.getInstance().putString("profileList", list == null ? "" : list);
    }
}
