package cn.jpush.im.android.conversation;

import cn.jpush.im.android.api.model.UserInfo;

/**
 * A user as the SDK keeps it: the API's user plus what this user set for them (friend, blacklist,
 * no-disturb), with setters for what the store and the server hand in.
 */
public class UserInfoRecord extends UserInfo {
    protected boolean friend;
    protected int blacklist;

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public boolean isFriend() {
        return friend;
    }

    public void setFriend(boolean friend) {
        this.friend = friend;
    }

    public int getBlacklist() {
        return blacklist;
    }

    public void setBlacklist(int blacklist) {
        this.blacklist = blacklist;
    }

    public void setNoDisturb(int noDisturb) {
        this.noDisturb = noDisturb;
    }

    /**
     * Takes another copy's names; the note, the no-disturb and the blacklist setting only when asked.
     */
    public void copyFrom(UserInfoRecord other, boolean withNotes, boolean withNoDisturb, boolean withBlacklist) {
        this.userName = other.userName;
        this.appKey = other.appKey;
        this.nickname = other.nickname;
        if (withNotes) {
            this.notename = other.notename;
            this.noteText = other.noteText;
            this.friend = other.friend;
        }
        if (withNoDisturb) {
            this.noDisturb = other.noDisturb;
        }
        if (withBlacklist) {
            this.blacklist = other.blacklist;
        }
    }
}
