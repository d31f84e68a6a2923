package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Message;

/**
 * A message arrived.
 */
public class u6682u4f34u6708u5c06u5f71 extends u5f71u5f92u968fu6211u8eab {
    private final Message message;

    public u6682u4f34u6708u5c06u5f71(int responseCode, String responseDesc, Message message) {
        super(responseCode, responseDesc);
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
