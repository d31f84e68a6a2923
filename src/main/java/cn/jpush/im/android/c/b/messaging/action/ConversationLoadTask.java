/*
 * Sends a command-34 request whose body carries the target id as its start time, and on an
 * accepted reply writes 0 into one stored column for that target. The base class supplies the
 * timestamp and protocol tag to buildPacket. onResponse reads the reply code and the UTF-8
 * payload, runs the store update on a background thread, and then passes code and payload to
 * ImBaseRequest.ResultCallback on the class's executor. The callable's static block fills the
 * three strings that call uses for its warning and column name.
 */
package cn.jpush.im.android.c.b.messaging.action;

import android.content.ContentValues;

import cn.jpush.im.android.message.SyncRangePacket;
import bolts.Task;

import com.google.gson.annotations.Expose;

import imsdk.core.internal.common.storage.RecordStore;
import app.data.cache.store.util.Logger;

import java.util.concurrent.Callable;

public final class ConversationLoadTask extends TaggedMessageAction {
    @Expose
    long targetId;

    public ConversationLoadTask(long msgId, long sessionId, long timestamp) {
        // The sessionId argument goes to the base class, after the timestamp, and is not stored in
        // targetId.
        super(34, timestamp, sessionId);
        this.targetId = msgId;
    }

    @Override
    final Message2 buildPacket(long timestamp, String protocolTag) {
        return new Message2(34, 1, timestamp, protocolTag, SyncRangePacket.newBuilder().setStartTime(this.targetId).build());
    }

    @Override
    public final void onResponse(Message2 message) {
        int code = message.header.getCode();
        // The payload is read as UTF-8 and forwarded as the request id, so both it and the code
        // are taken before the background task starts.
        final String requestId = message.header.getPayload().toStringUtf8();
        final int i = code;
        // Bolts' continueWith runs the ResultCallback after the background work whether it
        // returned or threw, so the callback runs for rejected replies too.
        Task.callInBackground(new Callable() {
            private static final String[] decodedNames;

            static {
                // XOR-decodes the obfuscated string constants one after another
                String[] decoded = new String[3];
                String encoded = "";
                int stage = -1;
                int slot = 0;
                // Each outer pass decodes one string: the first into slot 0, the second into slot
                // 1, the third into slot 2, after which the array is published and the loop exits.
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
                                // The mask for each character is chosen by its position modulo 5,
                                // so positions 0 and 5 share a mask.
                                int keyIndex = next % 5;
                                chars[index] = (char) (c ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 104 : 27 : 47 : 63 : 106));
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
                                if (stage != 1) {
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
                            decoded[slot] = value;
                            encoded = "";
                            stage = 1;
                            slot = 2;
                            break;
                        }
                        pending = 1;
                    }
                }
            }

            @Override
            public final Object call() {
                // Codes 0 and 834001 count as success when a target is set
                if (0 == ConversationLoadTask.this.targetId || (i != 0 && 834001 != i)) {
                    // A zero target, or any other code, only logs a warning with the code appended
                    // and leaves the store untouched.
                    Logger.w(decodedNames[2], decodedNames[0] + i);
                    return null;
                }
                ContentValues contentValues = new ContentValues();
                // One column, named by the second decoded string, is set to 0, and
                // RecordStore.update applies it to targetId; for example, targetId 5 with code
                // 834001 gets here, while targetId 5 with code 7 stops at the warning.
                contentValues.put(decodedNames[1], (Integer) 0);
                RecordStore.update(ConversationLoadTask.this.targetId, contentValues);
                return null;
            }
        }).continueWith(new ImBaseRequest.ResultCallback(this, code, requestId), getExecutor());
    }
}
