package cn.jpush.im.android.api.event;

import cn.jpush.im.android.conversation.ConversationImpl;

/**
 * Posted when what a conversation shows has changed.
 */
public class ConversationRefreshEvent {
    private final ConversationImpl conversation;
    private final Reason reason;

    public ConversationRefreshEvent(ConversationImpl conversation, Reason reason) {
        this.conversation = conversation;
        this.reason = reason;
    }

    public enum Reason {
        CONVERSATION_INFO_UPDATED
    }
}
