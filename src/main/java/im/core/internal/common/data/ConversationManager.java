package im.core.internal.common.data;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.conversation.ConversationImpl;
import cn.jpush.im.android.conversation.GroupConversation;
import cn.jpush.im.android.conversation.MessageImpl;

/**
 * The conversations of the logged-in user, by type, target id and app key (single chats only).
 */
public final class ConversationManager {
    private static final ConversationManager INSTANCE = new ConversationManager();
    private final Map<String, ConversationImpl> conversations = new ConcurrentHashMap<>();

    public static ConversationManager getInstance() {
        return INSTANCE;
    }

    private static String key(ConversationType type, String targetId, String appKey) {
        return type + "/" + targetId + "/" + (type == ConversationType.single && appKey != null ? appKey : "");
    }

    public ConversationImpl getConversation(ConversationType type, String targetId, String appKey) {
        return this.conversations.get(key(type, targetId, appKey));
    }

    public ConversationImpl getSingleConversation(String userName, String appKey) {
        return getConversation(ConversationType.single, userName, appKey);
    }

    /** The group conversation of the group id. */
    public ConversationImpl getConversationByUid(long groupId) {
        return getConversation(ConversationType.group, String.valueOf(groupId), "");
    }

    public ConversationImpl getOrCreate(ConversationType type, String targetId, String appKey) {
        synchronized (this.conversations) {
            String key = key(type, targetId, appKey);
            ConversationImpl conversation = this.conversations.get(key);
            if (conversation == null) {
                conversation = type == ConversationType.chatroom ? new GroupConversation() : new ConversationImpl();
                conversation.bind(type, targetId, appKey);
                this.conversations.put(key, conversation);
            }
            return conversation;
        }
    }

    public ConversationImpl getOrCreate(String userName, String appKey) {
        return getOrCreate(ConversationType.single, userName, appKey);
    }

    public ConversationImpl getOrCreate(long groupId) {
        return getOrCreate(ConversationType.group, String.valueOf(groupId), "");
    }

    /** The message is now the conversation's latest one. */
    public void updateConversation(ConversationType type, String targetId, String appKey, MessageImpl message) {
        ConversationImpl conversation = getConversation(type, targetId, appKey);
        if (conversation != null) {
            conversation.setLatestMessage(message);
        }
    }

    /** Records the time the conversation was last synced with another device. */
    public void load(ConversationType type, String targetId, String appKey, long syncTime) {
        ConversationImpl conversation = getConversation(type, targetId, appKey);
        if (conversation != null) {
            conversation.setLastSyncTime(syncTime);
        }
    }
}
