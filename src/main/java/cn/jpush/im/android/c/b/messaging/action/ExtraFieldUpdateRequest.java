/*
 * Sends an account's status code to the server as request type 83 and, when the response code is
 * zero, writes that status into the local record for the account. buildPacket packs accountId and
 * statusCode into a TimedCount payload. onResponse runs the store update or a warning log on a
 * background task, then chains ImBaseRequest.ResultCallback with the response code and UTF-8
 * payload on getExecutor(). execute and executeFor only call fail with fixed codes.
 */
package cn.jpush.im.android.c.b.messaging.action;

import android.content.ContentValues;

import bolts.Task;
import cn.jpush.im.android.message.TimedCount;

import com.google.gson.annotations.Expose;

import java.util.concurrent.Callable;

import app.data.cache.store.util.Logger;
import imsdk.core.internal.common.storage.RecordStore;

public class ExtraFieldUpdateRequest extends ImBaseRequest {
    /**
     * Simple class name, used as the log tag when the server returns a nonzero code.
     */
    private static final String tagName;
    /**
     * Message that execute passes to fail; it is set from the decoded constant in the static
     * block.
     */
    private static final String defaultName;
    /**
     * Sent as the TimedCount timestamp field and passed as the first argument to
     * RecordStore.update on success.
     */
    @Expose
    private long accountId;
    /**
     * Sent as the TimedCount count field and, on success, stored under keys[0].
     */
    @Expose
    private int statusCode;

    // Decodes the XOR-masked constant, one character per pass.
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        if (length <= 1 || length > index) {
            do {
                int position = index;
                while (true) {
                    char c = chars[index];
                    // The mask repeats every five characters and is chosen by the character's
                    // position modulo 5.
                    int keyIndex = position % 5;
                    chars[index] = (char) (c ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 29 : 92 : 63 : 53 : 74));
                    position++;
                    if (length != 0) {
                        break;
                    }
                    index = length;
                }
                index = position;
            } while (length > index);
        }
        defaultName = new String(chars).intern();
        tagName = ExtraFieldUpdateRequest.class.getSimpleName();
    }

    public ExtraFieldUpdateRequest(long accountId, int statusCode, long clientId, long sendTime) {
        // The super constructor takes sendTime before clientId, the reverse of this constructor's
        // parameter order, so swapping them here would silently mix up the two values.
        super(83, sendTime, clientId);
        this.accountId = accountId;
        this.statusCode = statusCode;
    }

    @Override
    final Message2 buildPacket(long rid, String name) {
        // The payload reuses TimedCount fields: accountId goes in timestamp and statusCode in
        // count.
        TimedCount.Builder builder = TimedCount.newBuilder();
        builder.setTimestamp(this.accountId);
        builder.setCount(this.statusCode);
        TimedCount req = builder.build();
        // Uses the same type 83 given to the constructor, with 1 as the second header value.
        return new Message2(83, 1, rid, name, req);
    }

    @Override
    public final void execute() {
        fail(871201, defaultName);
    }

    @Override
    public final void onResponse(Message2 response) {
        // The store write runs off the calling thread, and continueWith makes ResultCallback run
        // only after call() returns, on getExecutor().
        Task.callInBackground(new Callable<Object>() {
            private static final String[] keys;

            // Decodes the two XOR-masked constants into keys.
            static {
                String[] decoded = new String[2];
                String source = "";
                // pending starts nonzero, so the first decoded value fills slot 0 and the outer
                // loop restarts for slot 1; the second pass sees pending 0 and publishes the array
                // to keys.
                int pending = -1;
                int slot = 0;
                outer:
                while (true) {
                    char[] chars = source.toCharArray();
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
                                int keyIndex = position % 5;
                                chars[index] = (char) (c ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 && keyIndex == 3 ? 2 : 95 : 46 : 64));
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
                            String value = new String(chars).intern();
                            if (pending != 0) {
                                decoded[slot] = value;
                                source = "";
                                pending = 0;
                                slot = 1;
                                break;
                            }
                            decoded[slot] = value;
                            keys = decoded;
                            break outer;
                        }
                        decoding = 1;
                    }
                }
            }

            @Override
            public final Object call() {
                ExtraFieldUpdateRequest owner = ExtraFieldUpdateRequest.this;
                Message2 packet = response;
                int code = packet.header.getCode();
                // Only a zero code changes local state; any other code just logs a warning.
                if (code == 0) {
                    ContentValues values = new ContentValues();
                    String key = keys[0];
                    // Boxed to Integer so that ContentValues.put(String, Integer) stores it as a
                    // number.
                    Integer status = owner.statusCode;
                    values.put(key, status);
                    RecordStore.update(owner.accountId, values);
                } else {
                    String prefix = keys[1];
                    // The warning text is keys[1] followed by the numeric response code.
                    Logger.warn(ExtraFieldUpdateRequest.tagName, prefix + code);
                }

                // The return value is ignored; the callback gets the code and payload read from
                // response when the task is chained.
                return null;
            }
        }).continueWith(new ImBaseRequest.ResultCallback(this, response.header.getCode(), response.header.getPayload().toStringUtf8()), getExecutor());
    }

    @Override
    public final void executeFor(String domain) {
        fail(871300, domain);
    }
}
