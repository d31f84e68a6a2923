package cn.jpush.im.android.api.model;

/**
 * A group the user belongs to: its basic info plus the owner, the row id, and the user's own
 * no-disturb and block settings for it (1 on, 0 off).
 */
public abstract class GroupInfo extends GroupBasicInfo {
    protected long _id;
    protected String groupOwner;
    protected int noDisturb;
    protected int isGroupBlocked;

    public int getNoDisturb() {
        return noDisturb;
    }

    public int isGroupBlocked() {
        return isGroupBlocked;
    }
}
