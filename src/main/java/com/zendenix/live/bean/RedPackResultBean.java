package com.zendenix.live.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One winner in a red packet's result list.
 */
public class RedPackResultBean {
    private String uid;
    private String avatar;
    private String userNiceName;
    private String time;
    private String winCoin;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @JSONField(name = "user_nicename")
    public String getUserNiceName() {
        return userNiceName;
    }

    @JSONField(name = "user_nicename")
    public void setUserNiceName(String userNiceName) {
        this.userNiceName = userNiceName;
    }

    @JSONField(name = "addtime")
    public String getTime() {
        return time;
    }

    @JSONField(name = "addtime")
    public void setTime(String time) {
        this.time = time;
    }

    @JSONField(name = "win")
    public String getWinCoin() {
        return winCoin;
    }

    @JSONField(name = "win")
    public void setWinCoin(String winCoin) {
        this.winCoin = winCoin;
    }
}
