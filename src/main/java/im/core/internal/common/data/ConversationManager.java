package im.core.internal.common.data;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.conversation.InternalConversation;
import cn.jpush.im.android.conversation.GroupConversation;
import cn.jpush.im.android.conversation.GroupInfoImpl;
import cn.jpush.im.android.conversation.InternalMessage;

/**
 * The conversations of the logged-in user, by type, target id and app key (single chats only).
 */
public final class ConversationManager {
    private static final ConversationManager INSTANCE = new ConversationManager();
    private final Map<String, InternalConversation> conversations = new ConcurrentHashMap<>();

    public static ConversationManager getInstance() {
        return INSTANCE;
    }

    private static String key(ConversationType type, String targetId, String appKey) {
        return type + "/" + targetId + "/" + (type == ConversationType.single && appKey != null ? appKey : "");
    }

    public InternalConversation getConversation(ConversationType type, String targetId, String appKey) {
        return this.conversations.get(key(type, targetId, appKey));
    }

    public InternalConversation getSingleConversation(String userName, String appKey) {
        return getConversation(ConversationType.single, userName, appKey);
    }

    /** The group conversation of the group id. */
    public InternalConversation getConversationByUid(long groupId) {
        return getConversation(ConversationType.group, String.valueOf(groupId), "");
    }

    public InternalConversation getOrCreate(ConversationType type, String targetId, String appKey) {
        synchronized (this.conversations) {
            String key = key(type, targetId, appKey);
            InternalConversation conversation = this.conversations.get(key);
            if (conversation == null) {
                conversation = type == ConversationType.chatroom ? new GroupConversation() : new InternalConversation();
                conversation.bind(type, targetId, appKey);
                this.conversations.put(key, conversation);
            }
            return conversation;
        }
    }

    public InternalConversation getOrCreate(String userName, String appKey) {
        return getOrCreate(ConversationType.single, userName, appKey);
    }

    public InternalConversation getOrCreate(long groupId) {
        return getOrCreate(ConversationType.group, String.valueOf(groupId), "");
    }

    /** The message is now the conversation's latest one. */
    public void updateConversation(ConversationType type, String targetId, String appKey, InternalMessage message) {
        InternalConversation conversation = getConversation(type, targetId, appKey);
        if (conversation != null) {
            conversation.setLatestMessage(message);
        }
    }

    /** Records the time the conversation was last synced with another device. */
    public void load(ConversationType type, String targetId, String appKey, long syncTime) {
        InternalConversation conversation = getConversation(type, targetId, appKey);
        if (conversation != null) {
            conversation.setLastSyncTime(syncTime);
        }
    }

    /** The group's name or avatar changed: its conversation shows the new one. */
    public void refreshTitle(ConversationType type, String targetId, String appKey, String title) {
        InternalConversation conversation = getConversation(type, targetId, appKey);
        if (conversation != null) {
            conversation.i(title);
        }
    }

    public void refreshAvatar(ConversationType type, String targetId, String appKey, String avatarPath) {
        InternalConversation conversation = getConversation(type, targetId, appKey);
        if (conversation != null) {
            conversation.j(avatarPath);
        }
    }

    /** The stored groups are all unblocked now: so are the groups the conversations hold. */
    public void refresh() {
        for (InternalConversation conversation : this.conversations.values()) {
            if (conversation.getTargetInfo() instanceof GroupInfoImpl) {
                ((GroupInfoImpl) conversation.getTargetInfo()).setGroupBlocked(0);
            }
        }
    }

    /** No stored group is on no-disturb any more: nor are the groups the conversations hold. */
    public void clearNoDisturb() {
        for (InternalConversation conversation : this.conversations.values()) {
            if (conversation.getTargetInfo() instanceof GroupInfoImpl) {
                ((GroupInfoImpl) conversation.getTargetInfo()).setNoDisturbValue(0);
            }
        }
    }

    public void deleteConversation(ConversationType type, String targetId, String appKey) {
        this.conversations.remove(key(type, targetId, appKey));
    }

    /** The conversation of a message: made when it is the first one, named after the target. */
    public InternalConversation createConversation(ConversationType type, String targetId, String appKey, String name, long time) {
        InternalConversation conversation = getOrCreate(type, targetId, appKey);
        if (time > conversation.getLastMsgDate()) {
            conversation.a(time);
        }
        if (name != null && !name.isEmpty()) {
            conversation.i(name);
        }
        return conversation;
    }
}
