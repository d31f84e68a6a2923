/*
 * Builds, sends and handles a request of type 4 for one message id. buildPacket always sets the
 * id. When content is present, it adds the content and the Options fields as UTF-8 bytes and three
 * booleans. execute and executeFor send through sendMessage with the stored Message and codes
 * 871201 or 871300. onResponse passes the reply, that Message and the options to dispatchMessage.
 */
package cn.jpush.im.android.c.b.messaging.action;

import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.message.FlagMessage;
import cn.jpush.im.android.message.LabeledMessage;
import cn.jpush.im.android.message.PayloadMessage;
import cn.jpush.im.android.message.SyncMessage;

import com.google.gson.annotations.Expose;
import com.google.protobuf.ByteString;

import request.core.core.api.action.model.Options;

public final class SendMessageTask extends MessageSender {

    /**
     * The error text paired with code 871201 in execute.
     */
    private static final String ERROR_MESSAGE = decode("", 47, 32, 93, 49, 96);
    @Expose
    long messageId;
    @Expose
    String content;
    Options options;
    private Message message1;

    public SendMessageTask(long messageId, String content, long sessionId, long requestId, Options options, Message message) {
        // Type 4 here must match the type in buildPacket's Message2.
        super(4, requestId, sessionId);
        this.messageId = messageId;
        this.content = content;
        this.options = options;
        this.message1 = message;
    }

    /** XORs each character with the key, cycling through its values. */
    private static String decode(String value, int... key) {
        char[] chars = value.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // The key cycles by index modulo its length: at i=5 with five values, key[0] is used
            // again.
            chars[i] = (char) (chars[i] ^ key[i % key.length]);
        }
        return new String(chars).intern();
    }

    @Override
    final Message2 buildPacket(long id, String info) {
        SyncMessage.Builder builder = SyncMessage.newBuilder();
        builder.setMsgId(messageId);
        // A default Options is stored back in the field. After buildPacket runs, onResponse passes
        // a non-null options to dispatchMessage.
        if (options == null) {
            options = new Options();
        }
        // Null content sends only the message id, with no user info or flags.
        if (content != null) {
            PayloadMessage.Builder payloadBuilder = PayloadMessage.newBuilder();
            payloadBuilder.setFlag(options.getFlag());
            payloadBuilder.setThird(ByteString.copyFromUtf8(options.getThird()));
            payloadBuilder.setSecond(ByteString.copyFromUtf8(options.getSecond()));
            payloadBuilder.setFirst(ByteString.copyFromUtf8(options.getFirst()));
            PayloadMessage payload = payloadBuilder.build();
            LabeledMessage.Builder labeledBuilder = LabeledMessage.newBuilder();
            labeledBuilder.setLabel(ByteString.copyFromUtf8(content));
            labeledBuilder.setNested(payload);
            LabeledMessage labeled = labeledBuilder.build();
            FlagMessage.Builder flagBuilder = FlagMessage.newBuilder();
            // flagOne and flagTwo are the negations of isMuted and isLocal, while flagThree copies
            // isPinned. A default Options with all false gives true, true, false.
            flagBuilder.setFlagOne(!options.isMuted());
            flagBuilder.setFlagTwo(!options.isLocal());
            flagBuilder.setFlagThree(options.isPinned());
            FlagMessage flags = flagBuilder.build();
            builder.setUserInfo(labeled);
            builder.setContent(flags);
        }
        return new Message2(4, 1, id, info, builder.build());
    }

    @Override
    public final void execute() {
        // Fails with 871201 and the fixed text; executeFor uses 871300 with the user string.
        sendMessage(message1, 871201, ERROR_MESSAGE);
    }

    @Override
    public final void executeFor(String user) {
        sendMessage(message1, 871300, user);
    }

    @Override
    public final void onResponse(Message2 message) {
        // options may still be null here if buildPacket never ran.
        dispatchMessage(message, message1, options);
    }

}
