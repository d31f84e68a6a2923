package cn.jpush.im.android.api.event;

import java.util.List;

import cn.jpush.im.android.api.model.Message;

/**
 * Messages of a chat room arrived.
 */
public class u72ecu914cu65e0u76f8u4eb2 extends u5f71u5f92u968fu6211u8eab {
    private final List<Message> messages;

    public u72ecu914cu65e0u76f8u4eb2(int responseCode, String responseDesc, List<Message> messages) {
        super(responseCode, responseDesc);
        this.messages = messages;
    }

    public List<Message> getMessages() {
        return messages;
    }
}
