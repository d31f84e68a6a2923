/*
 * Request of type 65 that sends an id, a boolean and a list of ids in an IdListMessage. A response
 * is handled on a background task. Code 0 hands the same three values to PendingContent, and any
 * other code is logged as a warning. Afterwards a ResultCallback built from the code and UTF-8
 * payload runs on getExecutor(). execute and executeFor only call fail, with 871201 or 871300.
 */
package cn.jpush.im.android.c.b.messaging.action;

import cn.jpush.im.android.message.IdListMessage;
import bolts.Task;

import com.google.gson.annotations.Expose;

import imsdk.core.common.support.pending.PendingContent;
import app.data.cache.store.util.Logger;

import java.util.List;
import java.util.concurrent.Callable;

public final class ProfileRequest extends ImBaseRequest {

    private static final String sceneName;

    @Expose
    long userId;
    @Expose
    boolean enabled;
    @Expose
    List<Long> ids;

    static {
        // XOR-decodes the obfuscated string constant
        char[] chars = "".toCharArray();
        int length = chars.length;
        int i = 0;
        do {
            int k = i % 5;
            chars[i] = (char) (chars[i] ^ (k != 0 ? k != 1 ? k != 2 ? k != 3 ? 38 : 110 : 124 : 118 : 32));
            i++;
        } while (length > i);
        sceneName = new String(chars).intern();
    }

    public ProfileRequest(long first, boolean enabled, List<Long> list, long second, long j) {
        super(65, j, second);
        userId = first;
        this.enabled = enabled;
        ids = list;
    }

    @Override
    final Message2 buildPacket(long sceneId, String sceneName) {

        IdListMessage.Builder builder = IdListMessage.newBuilder();
        builder.setTimestamp(userId);
        builder.setFlag(enabled);
        // Ids are appended in list order, and duplicates are kept as repeated entries.
        builder.addAllIds(ids);
        IdListMessage message = builder.build();

        // The sceneName parameter shadows the static field of the same name, so the packet carries
        // the caller's value, not the static one.
        return new Message2(65, 1, sceneId, sceneName, message);
    }

    @Override
    public final void execute() {
        fail(871201, sceneName);
    }

    @Override
    public final void onResponse(final Message2 packet) {
        // call runs off the calling thread. continueWith waits for it to finish, whether it
        // returned or threw, before the ResultCallback runs.
        Task.callInBackground(new Callable() {
            private static final String[] logStrings;

            static {
                // XOR-decodes the obfuscated string constants
                String[] strings = new String[2];
                String[] encoded = {"", ""};
                for (int n = 0; n < encoded.length; n++) {
                    char[] chars = encoded[n].toCharArray();
                    int length = chars.length;
                    int i = 0;
                    do {
                        int k = i % 5;
                        chars[i] = (char) (chars[i] ^ (k != 0 ? k != 1 ? k != 2 ? k != 3 ? 13 : 6 : 7 : 87 : 22));
                        i++;
                    } while (length > i);
                    strings[n] = new String(chars).intern();
                }
                logStrings = strings;
            }

            @Override
            public final Object call() {
                // Only code 0 counts as success. For example, code 5 logs the first string
                // followed by "5", tagged with the second string.
                int code = packet.header.getCode();
                if (code == 0) {
                    PendingContent.getInstance().send(userId, ids, enabled);
                } else {
                    String tag = logStrings[1];
                    String info = new StringBuilder(logStrings[0]).append(code).toString();
                    Logger.w(tag, info);
                }
                return null;
            }
        }).continueWith(new ResultCallback(this, packet.header.getCode(), packet.header.getPayload().toStringUtf8()),
                getExecutor());
    }

    @Override
    public final void executeFor(String label) {
        fail(871300, label);
    }
}
