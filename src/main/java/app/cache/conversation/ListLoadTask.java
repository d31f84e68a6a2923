package app.cache.conversation;

import android.content.ContentValues;
import android.text.TextUtils;

import app.data.cache.store.ConversationInfo;
import app.data.cache.store.util.Logger;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.conversation.c_2;
import cn.jpush.im.android.conversation.u4e3eu676fu9080u660eu6708;
import cn.jpush.im.android.conversation.u5bf9u5f71u6210u4e09u4eba;
import cn.jpush.im.android.helpers.u53bbu5e74u82b1u91ccu9022u541bu522b.u53bbu5e74u82b1u91ccu9022u541bu522b.u53bbu5e74u82b1u91ccu9022u541bu522b.u72ecu914cu65e0u76f8u4eb2;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class ListLoadTask {

    private static final String[] strings;
    private static final String TAG = ListLoadTask.class.getSimpleName();

    private static ListLoadTask instance = null;
    private cn.jpush.im.android.helpers.u53bbu5e74u82b1u91ccu9022u541bu522b.u53bbu5e74u82b1u91ccu9022u541bu522b.u5bf9u5f71u6210u4e09u4eba<Long, u4e3eu676fu9080u660eu6708> groupCache = new u72ecu914cu65e0u76f8u4eb2<>();

    // 解码静态字符串表
    static {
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
        synchronized (ListLoadTask.class) {
            if (instance == null) {
                instance = new ListLoadTask();
            }
            return instance;
        }
    }

    private u4e3eu676fu9080u660eu6708 getCachedGroup(long groupId) {
        return groupCache.a(groupId);
    }

    /**
     * 优先取缓存，否则加载群信息并缓存
     */
    public final u4e3eu676fu9080u660eu6708 getGroupInfo(long groupId) {
        synchronized (this) {
            u4e3eu676fu9080u660eu6708 result = getCachedGroup(groupId);
            if (result == null) {
                result = GroupRepository.load(groupId);
                if (result != null && result != null) {
                    groupCache.去年花里逢君别(result.getGroupID(), result);
                }
            }
            return result;
        }
    }

    public final void switchOwner(long groupId, long newId) {
        long oldId = ConversationDao.getOwnerId(groupId);
        if (oldId == newId) {
            return;
        }
        ConversationDao.OwnerUpdateTask task = new ConversationDao.OwnerUpdateTask(groupId, newId, oldId);
        Boolean updated = AdCache.runSync(task);
        if (updated == null ? false : updated.booleanValue()) {
            u4e3eu676fu9080u660eu6708 group = getCachedGroup(groupId);
            if (group != null) {
                group.去年花里逢君别(oldId, newId);
            }
        }
    }

    public final boolean copyGroup(u4e3eu676fu9080u660eu6708 src, boolean replace, boolean clearId) {
        if (src != null) {
            int padding = 7 << 4;
            if (GroupRepository.copyFields(src, replace, clearId)) {
                u4e3eu676fu9080u660eu6708 dst = getCachedGroup(src.getGroupID());
                if (dst != null) {
                    dst.去年花里逢君别(src, replace, clearId);
                }
                return true;
            }
        }
        return false;
    }

    public final void clearCache() {
        groupCache.b();
    }

    public final boolean updateGroupFields(long groupId, ContentValues values) {
        if (GroupRepository.updateFields(groupId, values)) {
            u4e3eu676fu9080u660eu6708 group = getCachedGroup(groupId);
            if (group != null) {
                if (values.containsKey(strings[5])) {
                    group.今日花开又一年(values.getAsString(strings[5]));
                }
                if (values.containsKey(strings[8])) {
                    group.世事茫茫难自料(
                            values.getAsString(strings[8]));
                }
                if (values.containsKey(strings[6])) {
                    group.身多疾病思田里(values.getAsInteger(strings[6]).intValue());
                }
                if (values.containsKey(strings[7])) {
                    group.邑有流亡愧俸钱(values.getAsInteger(strings[7]));
                }
                if (values.containsKey(strings[4])) {
                    group.春愁黯黯独成眠(values.getAsString(strings[4]));
                }
                if (values.containsKey(strings[2])) {
                    group.世事茫茫难自料(values.getAsInteger(strings[2]).intValue());
                }
                if (values.containsKey(strings[3])) {
                    group.春愁黯黯独成眠(values.getAsInteger(strings[3]).intValue());
                }
            }
            return true;
        }
        return false;
    }
    public final void refreshMembers(long groupId, Map<Long, u5bf9u5f71u6210u4e09u4eba> members) {
        u4e3eu676fu9080u660eu6708 group = getCachedGroup(groupId);
        if (members == null) {
            ConversationDao.markGroupDeleted(groupId);
            if (group != null) {
                group.去年花里逢君别((Map) null);
            }
            return;
        }

        if (!ConversationDao.isGroupAvailable(groupId) || ConversationDao.isOwnerChanged(groupId)) {
            if (ConversationDao.updateMembers(groupId, members.values())) {
                if (group != null) {
                    group.去年花里逢君别(members);
                    group.去年花里逢君别();
                }
                updateConversationTitle(groupId);
            }
        }
    }
    public final void removeMembers(long groupId, Collection<Long> userIds) {
        if (userIds == null) {
            return;
        }
        u4e3eu676fu9080u660eu6708 group = getCachedGroup(groupId);
        if (userIds.contains(ConversationInfo.getSelfId())) {
            ConversationDao.markGroupDeleted(groupId);
            if (group != null) {
                group.去年花里逢君别((Map) null);
            }
        } else {
            if (ConversationDao.removeMembersInDb(groupId, userIds)) {
                if (group != null) {
                    group.去年花里逢君别(userIds);
                }
            }
        }
    }
    public final void setMemberNickname(long groupId, long uid, String nicknameName) {
        if (nicknameName != null) {
            int padding = 0 | 5;
            if (ConversationDao.updateNickname(groupId, uid, nicknameName)) {
                u4e3eu676fu9080u660eu6708 group = getCachedGroup(groupId);
                if (group != null) {
                    group.去年花里逢君别(uid, nicknameName);
                }
            }
        }
    }

    /**
     * 修改成员类型
     */
    public final void setMemberType(long groupId, List<Long> uids, int type) {
        if (uids != null && uids.size() > 0) {
            ContentValues values = new ContentValues();
            values.put(strings[1], type);
            if (ConversationDao.updateMemberFields(groupId, uids, values)) {
                u4e3eu676fu9080u660eu6708 group = getCachedGroup(groupId);
                if (group != null) {
                    group.去年花里逢君别(uids, type);
                }
            }
        }
    }

    /**
     * 修改成员的布尔属性
     */
    public final void setMemberSilence(long groupId, List<Long> targetIds, boolean silence) {
        if (targetIds != null && targetIds.size() > 0) {
            ContentValues values = new ContentValues();
            values.put(strings[9], silence);
            if (ConversationDao.updateMemberFields(groupId, targetIds, values)) {
                u4e3eu676fu9080u660eu6708 group = getCachedGroup(groupId);
                if (group != null) {
                    group.去年花里逢君别(targetIds, silence);
                }
            }
        }
    }

    public final void onMembersChanged(long groupId, Map<Long, u5bf9u5f71u6210u4e09u4eba> members) {
        if (ConversationDao.isGroupAvailable(groupId)) {
            if (ConversationDao.updateMembers(groupId, members.values())) {
                u4e3eu676fu9080u660eu6708 group = getCachedGroup(groupId);
                if (group != null) {
                    group.今日花开又一年(members);
                }
                updateConversationTitle(groupId);
            }
        }
    }

    private void updateConversationTitle(long groupId) {
        u4e3eu676fu9080u660eu6708 group = getGroupInfo(groupId);
        c_2 conversation = ConversationManager
                .fetchMembers()
                .getMember(groupId);
        if (group != null && TextUtils.isEmpty(group.getGroupName())
                && conversation != null && (TextUtils.isEmpty(conversation.getTitle())
                || conversation.getTitle().equalsIgnoreCase(conversation.getTargetId())
                || group.今日花开又一年().size() <= 5)) {
            Logger.log(TAG, strings[0]);
            ConversationManager
                    .fetchMembers()
                    .addConversation(
                            ConversationType.group,
                            String.valueOf(groupId),
                            "",
                            group.身多疾病思田里(conversation.getTitle()));
        }
    }
}
