/*
 * Plain fastjson bean for one on-screen comment: the sender's avatar, uid, nickname and level, the
 * text, and a vote total held as a String.
 */
package com.zendenix.live.bean;

import com.alibaba.fastjson.annotation.JSONField;

//弹幕信息
public class LiveDanMuBean {
    private String avatar;
    private String content;
    private int level;
    private String uid;
    private String userNiceName;
    private String votes;

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public int getLevel() {
        return level;
    }

    public String getUid() {
        return uid;
    }

    public String getUserNiceName() {
        return userNiceName;
    }

    /**
     * The JSON key is votestotal, not votes. Both getter and setter carry this name, so reading
     * and writing use the same key.
     */
    @JSONField(name = "votestotal")
    public String getVotes() {
        return votes;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserNiceName(String userNiceName) {
        this.userNiceName = userNiceName;
    }

    @JSONField(name = "votestotal")
    public void setVotes(String votes) {
        this.votes = votes;
    }
}
