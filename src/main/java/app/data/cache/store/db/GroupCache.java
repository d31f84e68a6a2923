package app.data.cache.store.db;

import java.util.Map;

import cn.jpush.im.android.api.model.GroupMemberInfo;
import cn.jpush.im.android.conversation.GroupMemberRecord;
import request.sdk.core.common.storage.GroupMemberStorage;

/**
 * The members stored for a group (GroupMemberStorage).
 */
public final class GroupCache {
    private GroupCache() {
    }

    public static boolean isMembersLoaded(long groupId) {
        return GroupMemberStorage.getInstance().queryMembers(groupId) != null;
    }

    public static Map<Long, GroupMemberRecord> queryMembers(long groupId) {
        return GroupMemberStorage.getInstance().queryMembers(groupId);
    }

    /** The owner's user id, or 0 when no owner is stored. */
    public static long queryOwnerId(long groupId) {
        Map<Long, GroupMemberRecord> members = queryMembers(groupId);
        if (members != null) {
            for (GroupMemberRecord member : members.values()) {
                if (member.getType() == GroupMemberInfo.Type.group_owner) {
                    return member.getUid();
                }
            }
        }
        return 0L;
    }
}
