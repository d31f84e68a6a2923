package com.zendenix.live.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The luckWin socket message: a lucky gift that won, for the marquee.
 */
public class LiveLuckGiftWinBean {
    private String uid;
    private String userNiceName;
    private String giftName;
    private String luckTime;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @JSONField(name = "user_nicename")
    public String getUserNiceName() {
        return userNiceName;
    }

    @JSONField(name = "user_nicename")
    public void setUserNiceName(String userNiceName) {
        this.userNiceName = userNiceName;
    }

    @JSONField(name = "giftname")
    public String getGiftName() {
        return giftName;
    }

    @JSONField(name = "giftname")
    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    @JSONField(name = "lucktimes")
    public String getLuckTime() {
        return luckTime;
    }

    @JSONField(name = "lucktimes")
    public void setLuckTime(String luckTime) {
        this.luckTime = luckTime;
    }
}
