/*
 * Builds a type-3 request around a message id, optional text and an Options payload. buildPacket
 * always puts the id in a SessionInfo timestamp. When text is present it also adds a labeled
 * nested payload and three flags taken from the Options. execute and executeFor pass the held
 * Message to sendMessage with code 871201 or 871300. onResponse passes the reply, that Message and
 * the Options to dispatchMessage.
 */
package cn.jpush.im.android.c.b.messaging.action;

import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.message.FlagMessage;
import cn.jpush.im.android.message.LabeledMessage;
import cn.jpush.im.android.message.PayloadMessage;
import cn.jpush.im.android.message.SessionInfo;

import com.google.gson.annotations.Expose;
import com.google.protobuf.ByteString;

import request.core.core.api.action.model.Options;

public final class MessageSync extends MessageSender {

    private static final String label;

    @Expose
    long messageId;
    private Message message;

    @Expose
    String text;

    Options payload;

    static {
        // XOR-decodes the obfuscated string constant
        char[] chars = "".toCharArray();
        int length = chars.length;
        int i = 0;
        do {
            int k = i % 5;
            chars[i] = (char) (chars[i] ^ (k != 0 ? k != 1 ? k != 2 ? k != 3 ? 9 : 91 : 52 : 17 : 58));
            i++;
        } while (length > i);
        label = new String(chars).intern();
    }

    public MessageSync(long first, String text, long second, long third, Options payload, Message message) {
        super(3, third, second);
        messageId = first;
        this.text = text;
        this.payload = payload;
        this.message = message;
    }

    @Override
    final Message2 buildPacket(long sceneId, String sceneName) {

        SessionInfo.Builder sessionBuilder = SessionInfo.newBuilder();
        sessionBuilder.setTimestamp(messageId);

        // A null Options is replaced and stored back in the field. After buildPacket has run,
        // onResponse therefore passes this default, not null, to dispatchMessage.
        if (payload == null) {
            payload = new Options();
        }

        // Without text, the packet carries only the timestamp and no contact or device section.
        // The Options values are then not sent at all.
        if (text != null) {
            LabeledMessage.Builder labelBuilder = LabeledMessage.newBuilder();
            PayloadMessage.Builder payloadMessage = PayloadMessage.newBuilder();
            payloadMessage.setFlag(payload.getFlag());
            payloadMessage.setSecond(ByteString.copyFromUtf8(payload.getSecond()));
            payloadMessage.setFirst(ByteString.copyFromUtf8(payload.getFirst()));

            PayloadMessage nestedPayload = payloadMessage.build();
            labelBuilder.setLabel(ByteString.copyFromUtf8(text));
            labelBuilder.setNested(nestedPayload);
            LabeledMessage textMessage = labelBuilder.build();

            FlagMessage.Builder flagMessage = FlagMessage.newBuilder();
            // Muted and local are inverted before sending, while pinned is sent as is. For
            // example, a muted, non-local, pinned Options yields flags false, true, true.
            flagMessage.setFlagOne(!payload.isMuted());
            flagMessage.setFlagTwo(!payload.isLocal());
            flagMessage.setFlagThree(payload.isPinned());
            FlagMessage flags = flagMessage.build();

            sessionBuilder.setContact(textMessage);
            sessionBuilder.setDevice(flags);
        }

        SessionInfo message = sessionBuilder.build();

        return new Message2(3, 1, sceneId, sceneName, message);
    }

    @Override
    public final void execute() {
        sendMessage(message, 871201, label);
    }

    @Override
    public final void onResponse(Message2 packet) {
        dispatchMessage(packet, message, payload);
    }

    @Override
    public final void executeFor(String name) {
        sendMessage(message, 871300, name);
    }
}
