package com.zendenix.live.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A red packet of a room in the list: who sent it (liveuid -1 for the system), its type and title,
 * the time left before it can be robbed, whether the user may rob it, and ct, the system text.
 */
public class RedPackBean {
    private int id;
    private String uid;
    private String liveUid;
    private String stream;
    private String avatar;
    private String userNiceName;
    private String name;
    private String title;
    private int sendType;
    private int robTime;
    private int expirytime;
    private int isRob;
    public String ct;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @JSONField(name = "liveuid")
    public String getLiveUid() {
        return liveUid;
    }

    @JSONField(name = "liveuid")
    public void setLiveUid(String liveUid) {
        this.liveUid = liveUid;
    }

    public String getStream() {
        return stream;
    }

    public void setStream(String stream) {
        this.stream = stream;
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

    public String getname() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @JSONField(name = "type")
    public int getSendType() {
        return sendType;
    }

    @JSONField(name = "type")
    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    @JSONField(name = "robtime")
    public int getRobTime() {
        return robTime;
    }

    @JSONField(name = "robtime")
    public void setRobTime(int robTime) {
        this.robTime = robTime;
    }

    public int getexpirytime() {
        return expirytime;
    }

    public void setExpirytime(int expirytime) {
        this.expirytime = expirytime;
    }

    @JSONField(name = "isrob")
    public int getIsRob() {
        return isRob;
    }

    @JSONField(name = "isrob")
    public void setIsRob(int isRob) {
        this.isRob = isRob;
    }
}
