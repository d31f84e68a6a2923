package cn.jpush.im.android.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.data.cache.store.api.callback.GetGroupMembersCallback;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.conversation.GroupMemberRecord;
import request.sdk.core.common.storage.GroupMemberStorage;

/**
 * Gets a group's members: the members stored for the group, else 871201, since fetching them needs
 * the IM connection, which this build does not open.
 */
public class GetGroupMembersTask extends AbstractTask {
    private final long groupId;
    private final GetGroupMembersCallback callback;

    public GetGroupMembersTask(long groupId, GetGroupMembersCallback callback, boolean primary, boolean refresh) {
        this.groupId = groupId;
        this.callback = callback;
    }

    /** Loads the members into the SDK's store, with no one to tell. */
    public GetGroupMembersTask(long groupId, boolean primary, boolean refresh) {
        this(groupId, null, primary, refresh);
    }

    @Override
    protected void doExecute() {
        if (this.callback == null) {
            return;
        }
        Map<Long, GroupMemberRecord> members = GroupMemberStorage.getInstance().queryMembers(this.groupId);
        if (members == null) {
            this.callback.onResult(NOT_CONNECTED, "not connected", null);
            return;
        }
        List<UserInfo> users = new ArrayList<>();
        for (GroupMemberRecord member : members.values()) {
            users.add(member.getUserInfo());
        }
        this.callback.onResult(0, "", users);
    }
}
