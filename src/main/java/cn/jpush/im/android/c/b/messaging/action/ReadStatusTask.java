/*
 * Builds and handles a request of type 43 for one chat id. buildPacket sends the id in the
 * timestamp field of a CardMessage. onResponse reads the reply code and payload on the calling
 * thread. In the background, an accepted reply writes 0 into one column of that chat's RecordStore
 * row; any other reply is logged as an error. ResultCallback then gets the code and payload.
 */
package cn.jpush.im.android.c.b.messaging.action;

import android.content.ContentValues;

import cn.jpush.im.android.message.CardMessage;
import bolts.Task;

import com.google.gson.annotations.Expose;

import java.util.concurrent.Callable;

import app.data.cache.store.util.Logger;
import imsdk.core.internal.common.storage.RecordStore;

public final class ReadStatusTask extends BaseRequest3 {

    /** Strings used by the response callback. */
    private static final String[] RESPONSE_STRINGS = {
            decode("", 91, 61, 85, 18, 118),
            decode("", 91, 61, 85, 18, 118),
            decode("", 91, 61, 85, 18, 118)
    };
    /**
     * Sent in the packet and used as the RecordStore key.
     */
    @Expose
    long chatId;

    public ReadStatusTask(long chatId, long sessionId, long requestId) {
        // Request type 43 is also used by buildPacket; requestId goes before sessionId here.
        super(43, requestId, sessionId);
        this.chatId = chatId;
    }

    /** XORs each character with the key, cycling through its values. */
    private static String decode(String value, int... key) {
        char[] chars = value.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // Key values repeat by index modulo key length, e.g. i=5 with five values uses key[0].
            chars[i] = (char) (chars[i] ^ key[i % key.length]);
        }
        return new String(chars).intern();
    }

    @Override
    final Message2 buildPacket(long id, String info) {
        CardMessage.Builder builder = CardMessage.newBuilder();
        builder.setTimestamp(chatId);
        CardMessage packet = builder.build();
        // The second argument, 1, is the same as in the other request types.
        return new Message2(43, 1, id, info, packet);
    }

    @Override
    public final void onResponse(Message2 message) {
        // Code and payload are read here, so the background task and ResultCallback both see the
        // same values.
        final int code = message.header.getCode();
        String extra = message.header.getPayload().toStringUtf8();
        Task.callInBackground(new Callable<Object>() {
            @Override
            public Object call() {
                // A chat id of 0 never writes. Code 0 and code 841001 both count as accepted, so a
                // reply with code 841001 also sets the column to 0.
                if (0L != chatId && (code == 0 || 841001 == code)) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(RESPONSE_STRINGS[0], 0);
                    RecordStore.update(chatId, contentValues);
                } else {
                    Logger.e(RESPONSE_STRINGS[2], RESPONSE_STRINGS[1] + code);
                }
                return null;
            }
        }).continueWith(new ImBaseRequest.ResultCallback(this, code, extra), getExecutor());
    }

}
