package com.zendenix.live.bean;

/**
 * The guards of the room: how many there are and the type of the user's own guard (0 for none).
 */
public class LiveGuardInfo {
    private int guardNum;
    private int myGuardType;

    public int getGuardNum() {
        return guardNum;
    }

    public void setGuardNum(int guardNum) {
        this.guardNum = guardNum;
    }

    public int getMyGuardType() {
        return myGuardType;
    }

    public void setMyGuardType(int myGuardType) {
        this.myGuardType = myGuardType;
    }
}
