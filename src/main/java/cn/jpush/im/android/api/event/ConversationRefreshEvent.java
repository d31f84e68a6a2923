package cn.jpush.im.android.api.event;

import cn.jpush.im.android.conversation.c_2;

/**
 * Posted when what a conversation shows has changed.
 */
public class ConversationRefreshEvent {
    private final c_2 conversation;
    private final Reason reason;

    public ConversationRefreshEvent(c_2 conversation, Reason reason) {
        this.conversation = conversation;
        this.reason = reason;
    }

    public enum Reason {
        CONVERSATION_INFO_UPDATED
    }
}
