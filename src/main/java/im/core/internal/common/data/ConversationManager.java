package im.core.internal.common.data;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.conversation.c_2;
import cn.jpush.im.android.conversation.GroupConversation;
import cn.jpush.im.android.conversation.GroupInfoImpl;
import cn.jpush.im.android.conversation.g;

/**
 * The conversations of the logged-in user, by type, target id and app key (single chats only).
 */
public final class ConversationManager {
    private static final ConversationManager INSTANCE = new ConversationManager();
    private final Map<String, c_2> conversations = new ConcurrentHashMap<>();

    public static ConversationManager getInstance() {
        return INSTANCE;
    }

    private static String key(ConversationType type, String targetId, String appKey) {
        return type + "/" + targetId + "/" + (type == ConversationType.single && appKey != null ? appKey : "");
    }

    public c_2 getConversation(ConversationType type, String targetId, String appKey) {
        return this.conversations.get(key(type, targetId, appKey));
    }

    public c_2 getSingleConversation(String userName, String appKey) {
        return getConversation(ConversationType.single, userName, appKey);
    }

    /** The group conversation of the group id. */
    public c_2 getConversationByUid(long groupId) {
        return getConversation(ConversationType.group, String.valueOf(groupId), "");
    }

    public c_2 getOrCreate(ConversationType type, String targetId, String appKey) {
        synchronized (this.conversations) {
            String key = key(type, targetId, appKey);
            c_2 conversation = this.conversations.get(key);
            if (conversation == null) {
                conversation = type == ConversationType.chatroom ? new GroupConversation() : new c_2();
                conversation.bind(type, targetId, appKey);
                this.conversations.put(key, conversation);
            }
            return conversation;
        }
    }

    public c_2 getOrCreate(String userName, String appKey) {
        return getOrCreate(ConversationType.single, userName, appKey);
    }

    public c_2 getOrCreate(long groupId) {
        return getOrCreate(ConversationType.group, String.valueOf(groupId), "");
    }

    /** The message is now the conversation's latest one. */
    public void updateConversation(ConversationType type, String targetId, String appKey, g message) {
        c_2 conversation = getConversation(type, targetId, appKey);
        if (conversation != null) {
            conversation.setLatestMessage(message);
        }
    }

    /** Records the time the conversation was last synced with another device. */
    public void load(ConversationType type, String targetId, String appKey, long syncTime) {
        c_2 conversation = getConversation(type, targetId, appKey);
        if (conversation != null) {
            conversation.setLastSyncTime(syncTime);
        }
    }

    /** The group's name or avatar changed: its conversation shows the new one. */
    public void refreshTitle(ConversationType type, String targetId, String appKey, String title) {
        c_2 conversation = getConversation(type, targetId, appKey);
        if (conversation != null) {
            conversation.i(title);
        }
    }

    public void refreshAvatar(ConversationType type, String targetId, String appKey, String avatarPath) {
        c_2 conversation = getConversation(type, targetId, appKey);
        if (conversation != null) {
            conversation.j(avatarPath);
        }
    }

    /** The stored groups are all unblocked now: so are the groups the conversations hold. */
    public void refresh() {
        for (c_2 conversation : this.conversations.values()) {
            if (conversation.getTargetInfo() instanceof GroupInfoImpl) {
                ((GroupInfoImpl) conversation.getTargetInfo()).setGroupBlocked(0);
            }
        }
    }

    /** No stored group is on no-disturb any more: nor are the groups the conversations hold. */
    public void clearNoDisturb() {
        for (c_2 conversation : this.conversations.values()) {
            if (conversation.getTargetInfo() instanceof GroupInfoImpl) {
                ((GroupInfoImpl) conversation.getTargetInfo()).setNoDisturbValue(0);
            }
        }
    }

    public void deleteConversation(ConversationType type, String targetId, String appKey) {
        this.conversations.remove(key(type, targetId, appKey));
    }

    /** The conversation of a message: made when it is the first one, named after the target. */
    public c_2 createConversation(ConversationType type, String targetId, String appKey, String name, long time) {
        c_2 conversation = getOrCreate(type, targetId, appKey);
        if (time > conversation.getLastMsgDate()) {
            conversation.a(time);
        }
        if (name != null && !name.isEmpty()) {
            conversation.i(name);
        }
        return conversation;
    }
}
