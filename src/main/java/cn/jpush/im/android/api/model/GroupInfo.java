package cn.jpush.im.android.api.model;

import java.io.File;
import java.util.List;

import app.data.cache.callback.BaseCallback;
import app.data.cache.store.api.callback.GetAvatarBitmapCallback;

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

    public abstract void addGroupKeeper(List<UserInfo> users, BaseCallback callback);

    public abstract void removeGroupKeeper(List<UserInfo> users, BaseCallback callback);

    public abstract void changeGroupAdmin(String userName, String appKey, BaseCallback callback);

    public abstract void changeGroupType(GroupBasicInfo.Type type, BaseCallback callback);

    public abstract void getAvatarBitmap(GetAvatarBitmapCallback callback);

    public abstract void getBigAvatarBitmap(GetAvatarBitmapCallback callback);

    public abstract File getAvatarFile();

    public abstract File getBigAvatarFile();

    public abstract String getGroupOwner();

    public abstract String getOwnerAppkey();

    public abstract GroupMemberInfo getOwnerMemberInfo();

    public abstract GroupMemberInfo getGroupMember(String userName, String appKey);

    public abstract UserInfo getGroupMemberInfo(String userName);

    public abstract UserInfo getGroupMemberInfo(String userName, String appKey);

    public abstract List<GroupMemberInfo> getGroupMemberInfos();

    public abstract List<UserInfo> getGroupMembers();

    public abstract List<GroupMemberInfo> getGroupKeeperMemberInfos();

    public abstract List<UserInfo> getGroupKeepers();

    public abstract List<GroupMemberInfo> getGroupSilenceMemberInfos();

    public abstract List<UserInfo> getGroupSilenceMembers();

    public abstract boolean isKeepSilence(String userName, String appKey);

    public abstract void setBlockGroupMessage(int state, BaseCallback callback);

    public abstract void setNoDisturb(int state, BaseCallback callback);

    public abstract void setGroupMemSilence(String userName, String appKey, boolean silence, BaseCallback callback);

    public abstract void setMemNickname(String userName, String appKey, String nickname, BaseCallback callback);

    public abstract void updateAvatar(File avatar, String type, BaseCallback callback);

    public abstract void updateDescription(String description, BaseCallback callback);

    public abstract void updateName(String name, BaseCallback callback);
}
