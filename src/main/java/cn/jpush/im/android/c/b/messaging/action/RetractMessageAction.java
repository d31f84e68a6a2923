/*
 * Asks the server to retract a message by its server id and, when the answer has code 0, updates
 * the local copy in the background. buildPacket puts the server id in the first field of a
 * TimestampPair under command 55, while execute and executeFor fail at once with fixed error
 * codes. onResponse reads the code and payload from the response header and runs the local update
 * on a background task. It then hands the code and payload to a ResultCallback on the request's
 * executor, so the callback comes after the local work whatever the code was.
 */
package cn.jpush.im.android.c.b.messaging.action;

import cn.jpush.im.android.api.content.PromptContent;
import bolts.Task;
import cn.jpush.im.android.conversation.InternalConversation;
import cn.jpush.im.android.conversation.InternalMessage;
import cn.jpush.im.android.message.TimestampPair;

import com.google.gson.annotations.Expose;

import java.util.concurrent.Callable;

import im.core.internal.common.data.ConversationManager;

public class RetractMessageAction extends ImBaseRequest {

    private static final String EXECUTE_ERROR_MESSAGE;

    @Expose
    long messageId;
    /**
     * The conversation and message are kept only for the local update after a successful response.
     */
    InternalConversation conversation;
    InternalMessage message;

    // Decodes the obfuscated string constant.
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        if (length <= 1 || length > index) {
            do {
                int position = index;
                while (true) {
                    char c = chars[index];
                    int key = position % 5;
                    chars[index] = (char) (c ^ (key != 0 ? key != 1 ? key != 2 ? key != 3 ? 9 : 35 : 27 : 14 : 63));
                    position++;
                    if (length != 0) {
                        break;
                    }
                    index = length;
                }
                index = position;
            } while (length > index);
        }
        EXECUTE_ERROR_MESSAGE = new String(chars).intern();
    }

    /**
     * serverMessageId is the value that goes into the packet; timeStamp and timeout are passed on
     * to the base constructor.
     */
    public RetractMessageAction(long serverMessageId, long timeStamp, long timeout, InternalConversation conv, InternalMessage msg) {
        super(55, timeStamp, timeout);
        this.messageId = serverMessageId;
        this.conversation = conv;
        this.message = msg;
    }

    @Override
    final Message2 buildPacket(long msgId, String target) {
        TimestampPair.Builder builder = TimestampPair.newBuilder();
        builder.setFirst(this.messageId);
        return new Message2(55, 1, msgId, target, builder.build());
    }

    @Override
    public final void execute() {
        // Plain execution is not supported and reports error 871201 with a fixed message.
        fail(871201, EXECUTE_ERROR_MESSAGE);
    }

    @Override
    public final void executeFor(String target) {
        // Per-target execution reports error 871300 and uses the target itself as the message
        // text.
        fail(871300, target);
    }

    @Override
    public final void onResponse(Message2 response) {
        // The code decides success below, and the payload is read as UTF-8 and only passed through
        // to the callback.
        int code = response.header.getCode();
        String target = response.header.getPayload().toStringUtf8();
        Task.callInBackground(new Callable<Object>() {
            private static final String PROMPT_TEXT;

            // Decodes the obfuscated string constant.
            static {
                char[] chars = "".toCharArray();
                int length = chars.length;
                int index = 0;
                if (length <= 1 || length > index) {
                    do {
                        int position = index;
                        while (true) {
                            char c = chars[index];
                            int key = position % 5;
                            int mask = 3;
                            if (key != 0) {
                                mask = key != 1 ? key != 2 ? key != 3 ? 54 : 4 : 100 : 10;
                            }
                            chars[index] = (char) (c ^ mask);
                            position++;
                            if (length != 0) {
                                break;
                            }
                            index = length;
                        }
                        index = position;
                    } while (length > index);
                }
                PROMPT_TEXT = new String(chars).intern();
            }

            @Override
            public final Object call() {
                // Only code 0 touches local state; any other code goes straight on to the
                // callback.
                if (code == 0) {
                    RetractMessageAction.this.conversation.a(RetractMessageAction.this.message, new PromptContent(PROMPT_TEXT, PromptContent.PromptType.message_retract));
                    // The conversation is updated with this message only when it is the
                    // conversation's latest message, compared by server message id.
                    if (RetractMessageAction.this.message.getServerMessageId().equals(RetractMessageAction.this.conversation.getLatestMessage().getServerMessageId())) {
                        ConversationManager.getInstance().updateConversation(RetractMessageAction.this.conversation.getType(), RetractMessageAction.this.conversation.getTargetId(), RetractMessageAction.this.conversation.getTargetAppKey(), RetractMessageAction.this.message);
                    }
                }
                return null;
            }
        }).continueWith(new ResultCallback(this, code, target), getExecutor());
    }
}
