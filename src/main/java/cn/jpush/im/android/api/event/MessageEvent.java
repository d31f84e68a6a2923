package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Message;

/**
 * A message arrived.
 */
public class MessageEvent extends BaseEvent {
    private final Message message;

    public MessageEvent(int responseCode, String responseDesc, Message message) {
        super(responseCode, responseDesc);
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
