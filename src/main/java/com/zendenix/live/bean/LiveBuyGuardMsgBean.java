package com.zendenix.live.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The BuyGuard socket message: who bought a guard, of which type, the room's new guard count and votes.
 */
public class LiveBuyGuardMsgBean {
    private String uid;
    private int guardType;
    private int guardNum;
    private String votes;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @JSONField(name = "guard_type")
    public int getGuardType() {
        return guardType;
    }

    @JSONField(name = "guard_type")
    public void setGuardType(int guardType) {
        this.guardType = guardType;
    }

    @JSONField(name = "guard_nums")
    public int getGuardNum() {
        return guardNum;
    }

    @JSONField(name = "guard_nums")
    public void setGuardNum(int guardNum) {
        this.guardNum = guardNum;
    }

    public String getVotes() {
        return votes;
    }

    public void setVotes(String votes) {
        this.votes = votes;
    }
}
