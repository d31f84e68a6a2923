/*
 * Keeps an in-memory map of group info objects keyed by group ID and keeps it in step with the
 * persistent store. Each mutating method first writes to the store through ConversationQueries,
 * app.data.cache.store.ConversationManager or AdCache. Only when that write reports success does
 * it apply the same change to the cached GroupInfoImpl, and only if that group is cached; groups
 * not in the map are left alone and loaded fresh later by getGroupInfo. Column and key names come
 * from a string table filled by the static initializer. After member lists change,
 * updateConversationTitle may rebuild the group conversation's title from its members.
 */
package app.cache.conversation;

import android.content.ContentValues;
import android.text.TextUtils;

import app.data.cache.store.ConversationInfo;
import app.data.cache.store.util.Logger;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.conversation.InternalConversation;
import cn.jpush.im.android.conversation.GroupInfoImpl;
import cn.jpush.im.android.conversation.GroupMemberRecord;
import app.data.cache.store.OwnerUpdateTask;
import app.data.cache.store.conversation.AdCache;
import app.data.cache.store.conversation.ConversationQueries;
import im.core.internal.common.data.ConversationManager;
import cn.jpush.im.android.helpers.u53bbu5e74u82b1u91ccu9022u541bu522b.u53bbu5e74u82b1u91ccu9022u541bu522b.u53bbu5e74u82b1u91ccu9022u541bu522b.MapCache;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class ListLoadTask {

    /**
     * Filled once by the static block and read by position: index 0 is the log message in
     * updateConversationTitle, 1 and 9 are member column keys, and 2 to 8 are the group field keys
     * checked in updateGroupFields.
     */
    private static final String[] strings;
    private static final String TAG = ListLoadTask.class.getSimpleName();

    /**
     * Created lazily under the class lock in getInstance.
     */
    private static ListLoadTask instance = null;
    /**
     * Only getGroupInfo adds entries and only clearCache removes them; every other method just
     * updates an entry that is already present.
     */
    private cn.jpush.im.android.helpers.u53bbu5e74u82b1u91ccu9022u541bu522b.u53bbu5e74u82b1u91ccu9022u541bu522b.Cache<Long, GroupInfoImpl> groupCache = new MapCache<>();

    // 解码静态字符串表
    static {
        // Fills the ten slots one per pass of the outer loop. Each pass transforms the current
        // text in place as a char array, interns it and stores it at slot, and the state switch
        // then picks the next slot.
        String[] decoded = new String[10];
        String encoded = "";
        int state = -1;
        int slot = 0;
        outer:
        while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int pending;
            if (length <= 1) {
                pending = 1;
            } else {
                pending = 0;
            }
            while (true) {
                if (pending != 0) {
                    int next = pos;
                    while (true) {
                        char c = chars[pos];
                        int mod = next % 5;
                        chars[pos] = (char) (c ^ (mod != 0 ? mod != 1 ? mod != 2 ? mod != 3 ? 78 : 98 : 117 : 100 : 66));
                        next++;
                        if (length != 0) {
                            break;
                        }
                        pos = length;
                    }
                    pos = next;
                    pending = 0;
                    continue;
                }
                if (length <= pos) {
                    String value = new String(chars).intern();
                    // The start state of -1 falls to default and writes slot 0, states 0 to 7
                    // write slots 1 to 8, and state 8 writes slot 9 and publishes the finished
                    // array to strings.
                    switch (state) {
                        case 0:
                            decoded[slot] = value;
                            encoded = "";
                            state = 1;
                            slot = 2;
                            continue outer;
                        case 1:
                            decoded[slot] = value;
                            encoded = "";
                            state = 2;
                            slot = 3;
                            continue outer;
                        case 2:
                            decoded[slot] = value;
                            encoded = "";
                            state = 3;
                            slot = 4;
                            continue outer;
                        case 3:
                            decoded[slot] = value;
                            encoded = "";
                            state = 4;
                            slot = 5;
                            continue outer;
                        case 4:
                            decoded[slot] = value;
                            encoded = "";
                            state = 5;
                            slot = 6;
                            continue outer;
                        case 5:
                            decoded[slot] = value;
                            encoded = "";
                            state = 6;
                            slot = 7;
                            continue outer;
                        case 6:
                            decoded[slot] = value;
                            encoded = "";
                            state = 7;
                            slot = 8;
                            continue outer;
                        case 7:
                            decoded[slot] = value;
                            slot = 9;
                            encoded = "";
                            state = 8;
                            continue outer;
                        case 8:
                            decoded[slot] = value;
                            strings = decoded;
                            break outer;
                        default:
                            decoded[slot] = value;
                            encoded = "";
                            state = 0;
                            slot = 1;
                            continue outer;
                    }
                }
                pending = 1;
            }
        }
    }

    private ListLoadTask() {
    }

    public static ListLoadTask getInstance() {
        // Locking the class means concurrent first calls still create only one instance.
        synchronized (ListLoadTask.class) {
            if (instance == null) {
                instance = new ListLoadTask();
            }
            return instance;
        }
    }

    private GroupInfoImpl getCachedGroup(long groupId) {
        return groupCache.get(groupId);
    }

    /**
     * 优先取缓存，否则加载群信息并缓存
     */
    public final GroupInfoImpl getGroupInfo(long groupId) {
        // Holding the instance lock across check, load and put means concurrent getGroupInfo calls
        // for the same uncached group load it only once. If the load returns null, nothing is
        // cached and the next call queries again. The entry is stored under the loaded object's
        // own group ID.
        synchronized (this) {
            GroupInfoImpl result = getCachedGroup(groupId);
            if (result == null) {
                result = ConversationQueries.getGroup(groupId);
                if (result != null && result != null) {
                    groupCache.put(result.getGroupID(), result);
                }
            }
            return result;
        }
    }

    public final void switchOwner(long groupId, long newId) {
        // Reads the value currently stored for the group; if it already equals newId, there is
        // nothing to write.
        long oldId = app.data.cache.store.ConversationManager.getConversationId(groupId);
        if (oldId == newId) {
            return;
        }
        OwnerUpdateTask task = new OwnerUpdateTask(groupId, newId, oldId);
        // The task result is read as a Boolean. A null result counts as failure, so the cached
        // group switches owner only on an explicit true.
        Boolean updated = (Boolean) AdCache.execute(task);
        if (updated == null ? false : updated.booleanValue()) {
            GroupInfoImpl group = getCachedGroup(groupId);
            if (group != null) {
                group.switchOwner(oldId, newId);
            }
        }
    }

    /**
     * Saves src with the same replace and clearId flags that are then used to copy it into the
     * cached object, so store and memory agree. Returns false for a null src or a failed save.
     */
    public final boolean copyGroup(GroupInfoImpl src, boolean replace, boolean clearId) {
        if (src != null) {
            if (ConversationQueries.saveGroup(src, replace, clearId)) {
                GroupInfoImpl dst = getCachedGroup(src.getGroupID());
                if (dst != null) {
                    dst.copyFrom(src, replace, clearId);
                }
                return true;
            }
        }
        return false;
    }

    public final void clearCache() {
        groupCache.clear();
    }

    /**
     * Only keys present in values are copied into the cached group, so a partial ContentValues
     * changes only those fields. The store update must succeed first, and the method returns true
     * even when the group is not cached.
     */
    public final boolean updateGroupFields(long groupId, ContentValues values) {
        if (ConversationQueries.updateGroup(groupId, values)) {
            GroupInfoImpl group = getCachedGroup(groupId);
            if (group != null) {
                if (values.containsKey(strings[5])) {
                    group.setGroupName(values.getAsString(strings[5]));
                }
                if (values.containsKey(strings[8])) {
                    group.setGroupDescription(
                            values.getAsString(strings[8]));
                }
                if (values.containsKey(strings[6])) {
                    group.setNoDisturbValue(values.getAsInteger(strings[6]).intValue());
                }
                if (values.containsKey(strings[7])) {
                    // Unlike the other integer fields, the Integer is passed to setGroupBlocked as
                    // it is.
                    group.setGroupBlocked(values.getAsInteger(strings[7]));
                }
                if (values.containsKey(strings[4])) {
                    group.setAvatarMediaID(values.getAsString(strings[4]));
                }
                if (values.containsKey(strings[2])) {
                    group.setGroupFlag(values.getAsInteger(strings[2]).intValue());
                }
                if (values.containsKey(strings[3])) {
                    group.setMaxMemberCount(values.getAsInteger(strings[3]).intValue());
                }
            }
            return true;
        }
        return false;
    }
    /**
     * A null map is treated as the group's membership being gone: the stored conversation is
     * deleted and the cached member map is cleared.
     */
    public final void refreshMembers(long groupId, Map<Long, GroupMemberRecord> members) {
        GroupInfoImpl group = getCachedGroup(groupId);
        if (members == null) {
            app.data.cache.store.ConversationManager.deleteConversation(groupId);
            if (group != null) {
                group.replaceMembers((Map) null);
            }
            return;
        }

        // Otherwise membership is written only when the group is not blocked or is active. A
        // successful write replaces the cached member map wholesale and clears the cached owner ID
        // before the title is checked.
        if (!app.data.cache.store.ConversationManager.isBlocked(groupId) || app.data.cache.store.ConversationManager.isActive(groupId)) {
            if (app.data.cache.store.ConversationManager.addMembers(groupId, members.values())) {
                if (group != null) {
                    group.replaceMembers(members);
                    group.clearOwnerId();
                }
                updateConversationTitle(groupId);
            }
        }
    }
    /**
     * A null collection is ignored.
     */
    public final void removeMembers(long groupId, Collection<Long> userIds) {
        if (userIds == null) {
            return;
        }
        GroupInfoImpl group = getCachedGroup(groupId);
        // If the current user is among the removed IDs, the whole conversation record is deleted
        // and the cached members are cleared, instead of removing the members one by one.
        if (userIds.contains(cn.jiguang.api.CurrentUser.getSelfId())) {
            app.data.cache.store.ConversationManager.deleteConversation(groupId);
            if (group != null) {
                group.replaceMembers((Map) null);
            }
        } else {
            if (app.data.cache.store.ConversationManager.deleteMembers(groupId, userIds)) {
                if (group != null) {
                    group.removeMembers(userIds);
                }
            }
        }
    }
    /**
     * A null nickname is ignored, and the cache changes only after the store update succeeds.
     */
    public final void setMemberNickname(long groupId, long uid, String nicknameName) {
        if (nicknameName != null) {
            if (app.data.cache.store.ConversationManager.updateNickname(groupId, uid, nicknameName)) {
                GroupInfoImpl group = getCachedGroup(groupId);
                if (group != null) {
                    group.setMemberNickname(uid, nicknameName);
                }
            }
        }
    }

    /**
     * 修改成员类型
     */
    public final void setMemberType(long groupId, List<Long> uids, int type) {
        // A null or empty list does nothing. Otherwise one ContentValues holding the type under
        // table entry 1 is applied to all uids in a single store call.
        if (uids != null && uids.size() > 0) {
            ContentValues values = new ContentValues();
            values.put(strings[1], type);
            if (app.data.cache.store.ConversationManager.updateMembers(groupId, uids, values)) {
                GroupInfoImpl group = getCachedGroup(groupId);
                if (group != null) {
                    group.setMemberType(uids, type);
                }
            }
        }
    }

    /**
     * 修改成员的布尔属性
     */
    public final void setMemberSilence(long groupId, List<Long> targetIds, boolean silence) {
        // Same pattern as setMemberType, with the boolean stored under table entry 9.
        if (targetIds != null && targetIds.size() > 0) {
            ContentValues values = new ContentValues();
            values.put(strings[9], silence);
            if (app.data.cache.store.ConversationManager.updateMembers(groupId, targetIds, values)) {
                GroupInfoImpl group = getCachedGroup(groupId);
                if (group != null) {
                    group.setMemberSilence(targetIds, silence);
                }
            }
        }
    }

    /**
     * Unlike refreshMembers, this merges members into the cached map rather than replacing it, and
     * it acts only when isBlocked returns true. members must not be null, because values() is
     * called on it.
     */
    public final void onMembersChanged(long groupId, Map<Long, GroupMemberRecord> members) {
        if (app.data.cache.store.ConversationManager.isBlocked(groupId)) {
            if (app.data.cache.store.ConversationManager.addMembers(groupId, members.values())) {
                GroupInfoImpl group = getCachedGroup(groupId);
                if (group != null) {
                    group.addMembers(members);
                }
                updateConversationTitle(groupId);
            }
        }
    }

    /**
     * Uses getGroupInfo, so it may load and cache the group as a side effect.
     */
    private void updateConversationTitle(long groupId) {
        GroupInfoImpl group = getGroupInfo(groupId);
        InternalConversation conversation = ConversationManager
                .getInstance()
                .getConversationByUid(groupId);
        // Retitles only an unnamed group whose conversation exists and whose title is empty,
        // equals the target ID ignoring case, or whose group has five or fewer member IDs. For
        // example, an unnamed three-member group is retitled even if it has a custom title, while
        // an unnamed eight-member group keeps a custom title.
        if (group != null && TextUtils.isEmpty(group.getGroupName())
                && conversation != null && (TextUtils.isEmpty(conversation.getTitle())
                || conversation.getTitle().equalsIgnoreCase(conversation.getTargetId())
                || group.getMemberIds().size() <= 5)) {
            Logger.log(TAG, strings[0]);
            ConversationManager
                    .getInstance()
                    .refreshTitle(
                            ConversationType.group,
                            String.valueOf(groupId),
                            "",
                            group.buildMemberSummary(conversation.getTitle()));
        }
    }
}
