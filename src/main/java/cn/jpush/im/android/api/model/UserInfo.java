package cn.jpush.im.android.api.model;

import java.io.File;

import app.data.cache.store.util.AvatarHelper;

/**
 * A user: id, name and app key, and what this user set for them (note name and text, no-disturb).
 */
public abstract class UserInfo {
    protected long uid;
    protected String userName;
    protected String appKey;
    protected String nickname;
    protected String notename;
    protected String noteText;
    protected int noDisturb;
    protected String avatar;
    protected long mTime;

    public long getUserID() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNotename() {
        return notename;
    }

    public void setNotename(String notename) {
        this.notename = notename;
    }

    public String getNoteText() {
        return noteText;
    }

    public void setNoteText(String noteText) {
        this.noteText = noteText;
    }

    public int getNoDisturb() {
        return noDisturb;
    }

    /**
     * The note name, else the nickname, else the user name.
     */
    public String getDisplayName() {
        if (notename != null && !notename.isEmpty()) {
            return notename;
        }
        return nickname != null && !nickname.isEmpty() ? nickname : userName;
    }

    /** When the user's info last changed on the server. */
    public long getmTime() {
        return mTime;
    }

    public File getAvatarFile() {
        return AvatarHelper.avatarFile(avatar);
    }

    /** The name to show: with the note name first when asked, else the nickname, else the user name. */
    public String 今日花开又一年(boolean withNote) {
        if (withNote && notename != null && !notename.isEmpty()) {
            return notename;
        }
        return nickname != null && !nickname.isEmpty() ? nickname : userName;
    }
}
