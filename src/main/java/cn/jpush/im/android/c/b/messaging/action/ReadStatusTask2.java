/*
 * Sends a command-32 request whose body carries the session id as its start time, and on an
 * accepted reply clears a flag for that id in the user store. onResponse takes the reply code and
 * the UTF-8 payload as a request id, and runs the store update on a background thread. It then
 * passes both to ImBaseRequest.ResultCallback on the executor. The callable's static block
 * prepares the two strings used for the warning on rejected replies.
 */
package cn.jpush.im.android.c.b.messaging.action;

import cn.jpush.im.android.message.RangeMessage;
import bolts.Task;

import com.google.gson.annotations.Expose;

import imsdk.core.internal.common.storage.UserInfoStore;
import app.data.cache.store.util.Logger;

import java.util.concurrent.Callable;

public final class ReadStatusTask2 extends TaggedMessageAction {
    @Expose
    long targetId;

    public ReadStatusTask2(long sessionId, long actionId, long timestamp) {
        // The actionId becomes the base class's second id, after the timestamp, while targetId
        // keeps the session id.
        super(32, timestamp, actionId);
        this.targetId = sessionId;
    }

    @Override
    final Message2 buildPacket(long timestamp, String protocolTag) {
        // The session id goes into the RangeMessage start-time field, as the builder names it.
        return new Message2(32, 1, timestamp, protocolTag, RangeMessage.newBuilder().setStartTime(this.targetId).build());
    }

    @Override
    public final void onResponse(Message2 message) {
        int code = message.header.getCode();
        final String requestId = message.header.getPayload().toStringUtf8();
        final int i = code;
        // continueWith runs the ResultCallback after the background work whether that work
        // returned or threw.
        Task.callInBackground(new Callable() {
            private static final String[] decodedNames;

            static {
                // XOR-decodes the obfuscated string constants one after another
                String[] decoded = new String[2];
                String encoded = "";
                int stage = -1;
                int slot = 0;
                // Two strings are decoded: the first into slot 0, then the second into slot 1,
                // after which the array is published and the loop ends.
                decode:
                while (true) {
                    char[] chars = encoded.toCharArray();
                    int length = chars.length;
                    int index = 0;
                    int pending;
                    if (length <= 1) {
                        pending = 1;
                    } else {
                        pending = 0;
                    }
                    while (true) {
                        if (pending != 0) {
                            int next = index;
                            while (true) {
                                char c = chars[index];
                                int keyIndex = next % 5;
                                chars[index] = (char) (c ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 122 : 52 : 48 : 42 : 58));
                                next++;
                                if (length != 0) {
                                    break;
                                }
                                index = length;
                            }
                            index = next;
                            pending = 0;
                            continue;
                        }
                        if (length <= index) {
                            String value = new String(chars).intern();
                            if (stage != 0) {
                                decoded[slot] = value;
                                encoded = "";
                                stage = 0;
                                slot = 1;
                                break;
                            }
                            decoded[slot] = value;
                            decodedNames = decoded;
                            break decode;
                        }
                        pending = 1;
                    }
                }
            }

            @Override
            public final Object call() {
                // Codes 0 and 832001 count as success when a target is set
                if (0 == ReadStatusTask2.this.targetId || (i != 0 && 832001 != i)) {
                    // A zero target, or any other code, only logs a warning with the code
                    // appended.
                    Logger.w(decodedNames[1], decodedNames[0] + i);
                    return null;
                }
                // Sets the flag for targetId to false; for example, targetId 12 with code 832001
                // reaches this line, and targetId 12 with code 5 does not.
                UserInfoStore.getInstance().updateFlag(ReadStatusTask2.this.targetId, false);
                return null;
            }
        }).continueWith(new ImBaseRequest.ResultCallback(this, code, requestId), getExecutor());
    }
}
