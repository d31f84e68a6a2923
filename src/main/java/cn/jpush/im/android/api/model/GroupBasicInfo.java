package cn.jpush.im.android.api.model;

/**
 * What every group has: id, name, description, level, flag, member limit, avatar, and its type.
 */
public abstract class GroupBasicInfo {
    protected long groupID;
    protected String groupName;
    protected String groupDescription;
    protected int groupLevel;
    protected int groupFlag;
    protected int maxMemberCount;
    protected String avatarMediaID;

    public long getGroupID() {
        return groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupDescription() {
        return groupDescription;
    }

    public int getGroupLevel() {
        return groupLevel;
    }

    public int getGroupFlag() {
        return groupFlag;
    }

    public int getMaxMemberCount() {
        return maxMemberCount;
    }

    public String getAvatar() {
        return avatarMediaID;
    }

    /** The type set by the group's flag. */
    public Type getGroupType() {
        return groupFlag >= 0 && groupFlag < Type.values().length ? Type.values()[groupFlag] : Type.unknown;
    }

    public enum Type {
        unknown, private_group, public_group;

        /** The value the server and the flag use: the position in this list. */
        public int getValue() {
            return ordinal();
        }
    }
}
