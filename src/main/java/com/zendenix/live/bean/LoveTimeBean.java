package com.zendenix.live.bean;

/**
 * The lovetime socket message: whether the love (toy) mode is on for the room.
 */
public class LoveTimeBean {
    private String uid;
    private int islove;
    private int time;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getIslove() {
        return islove;
    }

    public void setIslove(int islove) {
        this.islove = islove;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
