package com.zendenix.live.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The jackpotWin socket message: who won the gift prize pool and how much.
 */
public class LiveGiftPrizePoolWinBean {
    private String uid;
    private String name;
    private String avatar;
    private String coin;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @JSONField(name = "user_nicename")
    public String getName() {
        return name;
    }

    @JSONField(name = "user_nicename")
    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @JSONField(name = "wincoin")
    public String getCoin() {
        return coin;
    }

    @JSONField(name = "wincoin")
    public void setCoin(String coin) {
        this.coin = coin;
    }
}
