package cn.jpush.im.android.api.model;

/**
 * A member of a group: who, since when, with which role (flag), silenced or not, and the nickname in
 * the group.
 */
public abstract class GroupMemberInfo {
    protected long uid;
    protected long cTime;
    protected int flag;
    protected boolean keepSilence;
    protected String nickname;
    protected UserInfo userInfo;

    public abstract Type getType();

    public abstract String getDisplayName();

    public abstract UserInfo getUserInfo();

    /** When the member joined the group. */
    public long getJoinGroupTime() {
        return cTime;
    }

    public String getNickName() {
        return nickname;
    }

    public boolean isKeepSilence() {
        return keepSilence;
    }

    /**
     * The member's role; its value is what the member table stores.
     */
    public enum Type {
        group_member(0), group_owner(1), group_keeper(2);

        private final int value;

        Type(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * An unknown value is a plain member.
         */
        public static Type getTypeFromValue(int value) {
            for (Type type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return group_member;
        }
    }
}
