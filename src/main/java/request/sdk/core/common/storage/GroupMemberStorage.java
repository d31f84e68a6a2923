package request.sdk.core.common.storage;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import cn.jpush.im.android.conversation.GroupMemberRecord;

/**
 * The members of each group, by group id and user id.
 */
public final class GroupMemberStorage {
    private static final GroupMemberStorage INSTANCE = new GroupMemberStorage();
    private final Map<Long, Map<Long, GroupMemberRecord>> groups = new ConcurrentHashMap<>();

    public static GroupMemberStorage getInstance() {
        return INSTANCE;
    }

    /**
     * Gives the users the member type (GroupMemberInfo.Type value); users not in the group yet join it.
     */
    public void updateMembers(long groupId, Collection<Long> userIds, int memberType) {
        synchronized (this.groups) {
            Map<Long, GroupMemberRecord> members = this.groups.get(groupId);
            if (members == null) {
                members = new LinkedHashMap<>();
                this.groups.put(groupId, members);
            }
            for (Long userId : userIds) {
                GroupMemberRecord member = members.get(userId);
                if (member == null) {
                    member = new GroupMemberRecord(userId, System.currentTimeMillis());
                    members.put(userId, member);
                }
                member.setFlag(memberType);
            }
        }
    }

    public Map<Long, GroupMemberRecord> queryMembers(long groupId) {
        synchronized (this.groups) {
            Map<Long, GroupMemberRecord> members = this.groups.get(groupId);
            return members == null ? null : new LinkedHashMap<>(members);
        }
    }
}
