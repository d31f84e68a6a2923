/*
 * Builds and handles a request of type 6 for one user id. buildPacket sends the id in the
 * timestamp field of a TimestampMessage. execute and executeFor fail at once with fixed codes and
 * never send anything. onResponse logs the reply, and on code 0 it updates ConversationStore for
 * that id in the background. It then hands the code and payload to ResultCallback on
 * getExecutor().
 */
package cn.jpush.im.android.c.b.messaging.action;

import cn.jpush.im.android.message.TimestampMessage;
import bolts.Task;

import com.google.gson.annotations.Expose;

import java.util.concurrent.Callable;

import app.data.cache.store.util.Logger;
import request.core.core.api.store.ConversationStore;

public final class ConversationTask extends ImBaseRequest {

    /**
     * Passed with code 871201 when execute fails.
     */
    private static final String ERROR_MESSAGE = decode("", 107, 123, 107, 54, 99);
    /** Log texts used by the response callback. */
    private static final String[] RESPONSE_STRINGS = {
            decode("", 90, 63, 17, 73, 42),
            decode("", 90, 63, 17, 73, 42),
            decode("", 90, 63, 17, 73, 42),
            decode("", 90, 63, 17, 73, 42)
    };
    /**
     * The single value this request carries: it is packed into the outgoing packet and used as the
     * store key when a reply succeeds.
     */
    @Expose
    long userId;

    public ConversationTask(long userId, long sessionId, long requestId) {
        // The superclass takes requestId before sessionId, the reverse of this constructor's
        // parameter order.
        super(6, requestId, sessionId);
        this.userId = userId;
    }

    /** XORs each character with the key, cycling through its values. */
    private static String decode(String value, int... key) {
        char[] chars = value.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // The key index wraps with modulo, so with five key values the character at i=5 uses
            // key[0]. A non-empty value with no key values would throw ArithmeticException.
            chars[i] = (char) (chars[i] ^ key[i % key.length]);
        }
        return new String(chars).intern();
    }

    @Override
    final Message2 buildPacket(long id, String info) {
        TimestampMessage.Builder builder = TimestampMessage.newBuilder();
        builder.setTimestamp(userId);
        // Type 6 matches the one given to the superclass.
        return new Message2(6, 1, id, info, builder.build());
    }

    @Override
    public final void execute() {
        // Fails at once with 871201; executeFor uses 871300 and passes the user string as the
        // message.
        fail(871201, ERROR_MESSAGE);
    }

    @Override
    public final void executeFor(String user) {
        fail(871300, user);
    }

    @Override
    public final void onResponse(final Message2 message) {
        // Bolts continueWith runs ResultCallback after the background work completes, including
        // when that work throws.
        Task.callInBackground(new Callable<Object>() {

            @Override
            public Object call() {
                String tag = RESPONSE_STRINGS[3];
                Logger.d(tag, new StringBuilder(RESPONSE_STRINGS[2]).append(message.header.getCode())
                        .append(RESPONSE_STRINGS[0]).append(message.header.getPayload().toStringUtf8()).toString());
                // Only code 0 changes the store. It disables the entry, clears it, then updates
                // it, each keyed by userId with an empty string.
                if (message.header.getCode() == 0) {
                    Logger.d(RESPONSE_STRINGS[3], new StringBuilder(RESPONSE_STRINGS[1]).append(userId).toString());
                    ConversationStore.getInstance().setEnabled(userId, false);
                    ConversationStore.getInstance().clear(userId, "");
                    ConversationStore.getInstance().update(userId, "");
                }
                return null;
            }
        }).continueWith(new ResultCallback(this, message.header.getCode(), message.header.getPayload().toStringUtf8()), getExecutor());
    }

}
