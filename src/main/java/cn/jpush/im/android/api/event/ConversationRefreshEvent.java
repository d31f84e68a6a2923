package cn.jpush.im.android.api.event;

import cn.jpush.im.android.conversation.InternalConversation;

/**
 * Posted when what a conversation shows has changed.
 */
public class ConversationRefreshEvent {
    private final InternalConversation conversation;
    private final Reason reason;

    public ConversationRefreshEvent(InternalConversation conversation, Reason reason) {
        this.conversation = conversation;
        this.reason = reason;
    }

    public enum Reason {
        CONVERSATION_INFO_UPDATED
    }
}
