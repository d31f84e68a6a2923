/*
 * Sends a chat message's text as a command-47 request and routes its outcomes through
 * MessageSender's helpers. buildPacket packs the text and target id. execute and executeFor report
 * through sendMessage with fixed codes, and onResponse hands the reply and the held Message to
 * dispatchMessage.
 */
package cn.jpush.im.android.c.b.messaging.action;

import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.message.SyncInfo;

import com.google.gson.annotations.Expose;
import com.google.protobuf.ByteString;

public final class MessageSendTask extends MessageSender {
    private static final String key;
    private Message message;
    @Expose
    long targetId;
    @Expose
    String text;

    static {
        // XOR-decodes the obfuscated string constant
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        if (length <= 1 || length > index) {
            do {
                int next = index;
                while (true) {
                    char c = chars[index];
                    int keyIndex = next % 5;
                    chars[index] = (char) (c ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 37 : 22 : 82 : 45 : 30));
                    next++;
                    if (length != 0) {
                        break;
                    }
                    index = length;
                }
                index = next;
            } while (length > index);
        }
        key = new String(chars).intern();
    }

    public MessageSendTask(long sessionId, String message, long timestamp, long actionId, Message smsg) {
        super(47, timestamp, actionId);
        this.targetId = sessionId;
        this.text = message;
        this.message = smsg;
    }

    @Override
    final Message2 buildPacket(long timestamp, String protocolTag) {
        // The text becomes UTF-8 bytes in the content field, and targetId fills the id field.
        return new Message2(47, 1, timestamp, protocolTag, SyncInfo.newBuilder().setContent(ByteString.copyFromUtf8(this.text)).setId(this.targetId).build());
    }

    @Override
    public final void execute() {
        sendMessage(this.message, 871201, key);
    }

    @Override
    public final void executeFor(String str) {
        // Works like execute, but with code 871300 and the caller's string in place of the static
        // key.
        sendMessage(this.message, 871300, str);
    }

    @Override
    public final void onResponse(Message2 message) {
        // The parameter shadows the field: the reply is passed first and the stored chat Message
        // second.
        dispatchMessage(message, this.message, null);
    }
}
