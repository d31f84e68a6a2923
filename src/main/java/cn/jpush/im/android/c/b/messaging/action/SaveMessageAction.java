/*
 * Sends a type-12 request that carries a message id and up to three optional strings in a
 * TipMessage protobuf. On a code-0 response it writes those strings into the locally stored record
 * for that id. buildPacket sets a protobuf field only when its string is non-null, and the
 * response handler puts only non-null strings into ContentValues. A null value therefore leaves
 * the matching field or column unset. The store update runs on a background task and is followed
 * by a ResultCallback on the request's executor, while execute and executeFor fail at once with
 * fixed codes.
 */
package cn.jpush.im.android.c.b.messaging.action;

import android.content.ContentValues;

import bolts.Task;
import cn.jpush.im.android.message.TipMessage;

import com.google.gson.annotations.Expose;
import com.google.protobuf.ByteString;

import java.util.concurrent.Callable;

import imsdk.core.internal.common.storage.RecordStore;
import app.data.cache.store.util.Logger;

public final class SaveMessageAction extends ImBaseRequest {

    private static final String EXECUTE_ERROR_MESSAGE;
    @Expose
    String appKey;
    @Expose
    String extra;
    @Expose
    long messageId;
    @Expose
    String text;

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
                    chars[index] = (char) (c ^ (key != 0 ? key != 1 ? key != 2 ? key != 3 ? 11 : 12 : 70 : 76 : 59));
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

    public SaveMessageAction(long msgId, String appKey, String text, String extra, long requestId, long timeout) {
        super(12, timeout, requestId);
        this.messageId = msgId;
        this.text = appKey;
        this.appKey = text;
        this.extra = extra;
    }

    @Override
    final Message2 buildPacket(long msgId, String target) {
        // The message id travels in the timestamp field; text goes to sender, appKey to receiver
        // and extra to content, each as UTF-8 bytes.
        TipMessage.Builder builder = TipMessage.newBuilder();
        builder.setTimestamp(this.messageId);
        if (this.text != null) {
            builder.setSender(ByteString.copyFromUtf8(this.text));
        }
        if (this.appKey != null) {
            builder.setReceiver(ByteString.copyFromUtf8(this.appKey));
        }
        if (this.extra != null) {
            builder.setContent(ByteString.copyFromUtf8(this.extra));
        }
        return new Message2(12, 1, msgId, target, builder.build());
    }

    @Override
    public final void execute() {
        // Plain execution is not supported and reports error 871201 with a fixed message.
        fail(871201, EXECUTE_ERROR_MESSAGE);
    }

    @Override
    public final void executeFor(String target) {
        // Per-target execution reports error 871300 and uses the target as the message text.
        fail(871300, target);
    }

    @Override
    public final void onResponse(Message2 response) {
        // code is captured by the anonymous Callable below, and target is only handed on to the
        // callback.
        final int code = response.header.getCode();
        String target = response.header.getPayload().toStringUtf8();
        Task.callInBackground(new Callable<Object>() {
            private static final String[] STRINGS;

            // Decodes the obfuscated string constants one after another.
            static {
                // Five entries are filled in order, one per pass. The state value picks the slot
                // each result lands in and the next state: slot 0 at state -1, then slots 1 to 4
                // at states 0 to 3. After slot 4 the array is published to STRINGS and the outer
                // loop exits.
                String[] strings = new String[5];
                String encoded = "";
                int state = -1;
                int slot = 0;
                outer:
                while (true) {
                    char[] chars = encoded.toCharArray();
                    int length = chars.length;
                    int index = 0;
                    int decoding;
                    if (length <= 1) {
                        decoding = 1;
                    } else {
                        decoding = 0;
                    }
                    while (true) {
                        if (decoding != 0) {
                            int position = index;
                            while (true) {
                                char c = chars[index];
                                int key = position % 5;
                                chars[index] = (char) (c ^ (key != 0 ? key != 1 ? key != 2 ? key != 3 ? 92 : 25 : 10 : 26 : 24));
                                position++;
                                if (length != 0) {
                                    break;
                                }
                                index = length;
                            }
                            index = position;
                            decoding = 0;
                            continue;
                        }
                        if (length <= index) {
                            String decoded = new String(chars).intern();
                            if (state != 0) {
                                if (state != 1) {
                                    if (state != 2) {
                                        if (state != 3) {
                                            strings[slot] = decoded;
                                            encoded = "";
                                            state = 0;
                                            slot = 1;
                                            break;
                                        }
                                        strings[slot] = decoded;
                                        STRINGS = strings;
                                        break outer;
                                    }
                                    strings[slot] = decoded;
                                    slot = 4;
                                    encoded = "";
                                    state = 3;
                                    break;
                                }
                                strings[slot] = decoded;
                                encoded = "";
                                state = 2;
                                slot = 3;
                                break;
                            }
                            strings[slot] = decoded;
                            encoded = "";
                            state = 1;
                            slot = 2;
                            break;
                        }
                        decoding = 1;
                    }
                }
            }

            @Override
            public final Object call() {
                // The debug log line with the response code is written before the success check,
                // so failing codes are logged too.
                Logger.d(STRINGS[3], STRINGS[2] + code);
                // Only code 0 touches storage; any other code skips straight to the callback.
                if (code == 0) {
                    // Only non-null fields become entries, so RecordStore.update receives just
                    // those values for the record keyed by messageId; with all three null the
                    // ContentValues is empty.
                    ContentValues cv = new ContentValues();
                    if (SaveMessageAction.this.text != null) {
                        cv.put(STRINGS[4], SaveMessageAction.this.text);
                    }
                    if (SaveMessageAction.this.appKey != null) {
                        cv.put(STRINGS[0], SaveMessageAction.this.appKey);
                    }
                    if (SaveMessageAction.this.extra != null) {
                        cv.put(STRINGS[1], SaveMessageAction.this.extra);
                    }
                    RecordStore.update(SaveMessageAction.this.messageId, cv);
                }
                return null;
            }
        }).continueWith(new ResultCallback(this, code, target), getExecutor());
    }
}
