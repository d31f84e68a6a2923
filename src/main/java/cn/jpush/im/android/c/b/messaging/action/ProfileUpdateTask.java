/*
 * Sends a command-7 request that changes a user's display name and avatar URL, then stores the
 * same values locally once the reply succeeds. buildPacket puts the user id, plus whichever of
 * name and avatar is non-null, into a ChatHeader. onResponse runs the store update on a background
 * thread and afterwards passes the code and request id to ImBaseRequest.ResultCallback on the
 * executor. execute and executeFor report through fail with fixed codes.
 */
package cn.jpush.im.android.c.b.messaging.action;

import android.text.TextUtils;

import cn.jpush.im.android.message.ChatHeader;
import bolts.Task;

import com.google.gson.annotations.Expose;
import com.google.protobuf.ByteString;

import imsdk.core.internal.common.storage.UserInfoStore;
import app.data.cache.store.util.Logger;

import java.util.concurrent.Callable;

public final class ProfileUpdateTask extends ImBaseRequest {
    private static final String sessionKey;
    @Expose
    String avatarUrl;
    @Expose
    String displayName;
    @Expose
    long userId;

    static {
        // XOR-decodes the obfuscated string constant
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        if (length <= 1 || length > index) {
            do {
                int next = index;
                while (true) {
                    char c = chars[index];
                    int keyIndex = next % 5;
                    chars[index] = (char) (c ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 23 : 74 : 50 : 67 : 26));
                    next++;
                    if (length != 0) {
                        break;
                    }
                    index = length;
                }
                index = next;
            } while (length > index);
        }
        sessionKey = new String(chars).intern();
    }

    public ProfileUpdateTask(long uid, String naming, String avatar, long actionId, long timestamp) {
        // The actionId is passed to the base class after the timestamp, and the three profile
        // fields are kept for both the packet and the local update.
        super(7, timestamp, actionId);
        this.userId = uid;
        this.displayName = naming;
        this.avatarUrl = avatar;
    }

    @Override
    final Message2 buildPacket(long timestamp, String protocolTag) {
        // As the builder names stand, the user id goes into the header's timestamp field, and the
        // name and avatar go into its sender and receiver fields.
        ChatHeader.Builder builder = ChatHeader.newBuilder().setTimestamp(this.userId);
        // A null name or avatar leaves its field unset, but an empty string is still sent as empty
        // bytes.
        if (this.displayName != null) {
            builder.setSender(ByteString.copyFromUtf8(this.displayName));
        }
        if (this.avatarUrl != null) {
            builder.setReceiver(ByteString.copyFromUtf8(this.avatarUrl));
        }
        return new Message2(7, 1, timestamp, protocolTag, builder.build());
    }

    @Override
    public final void execute() {
        // Reports code 871201 with the static sessionKey; executeFor reports 871300 with the
        // caller's string instead.
        fail(871201, sessionKey);
    }

    @Override
    public final void executeFor(String str) {
        fail(871300, str);
    }

    @Override
    public final void onResponse(Message2 message) {
        final int code = message.header.getCode();
        final String requestId = message.header.getPayload().toStringUtf8();
        // The callback runs through continueWith after the background work, whether that work
        // returned or threw.
        Task.callInBackground(new Callable() {
            private static final String[] decodedNames;

            static {
                // XOR-decodes the obfuscated string constants one after another
                String[] decoded = new String[3];
                String encoded = "";
                int stage = -1;
                int slot = 0;
                // Strings are decoded in order into slots 0, 1 and 2, and the array is assigned
                // only after the third, so call sees it with all three filled.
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
                                chars[index] = (char) (c ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 66 : 30 : 32 : 118 : 104));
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
                // Logs the reply code and payload for every reply, before the code is checked.
                Logger.d(decodedNames[2], decodedNames[1] + message.header.getCode() + decodedNames[0] + message.header.getPayload().toStringUtf8());
                // Only code 0 changes local state; any other code leaves the store as it is but
                // still reaches ResultCallback.
                if (code == 0) {
                    // TextUtils.isEmpty treats null and an empty string alike, so an empty name
                    // sent in the packet is not stored; for example, name "" with avatar "a.png"
                    // updates only the avatar locally.
                    if (!TextUtils.isEmpty(ProfileUpdateTask.this.displayName)) {
                        UserInfoStore.getInstance().updateDisplayName(ProfileUpdateTask.this.userId, ProfileUpdateTask.this.displayName);
                    }
                    // The avatar is checked on its own, so it is stored even when the name was
                    // skipped.
                    if (!TextUtils.isEmpty(ProfileUpdateTask.this.avatarUrl)) {
                        UserInfoStore.getInstance().updateAvatarUrl(ProfileUpdateTask.this.userId, ProfileUpdateTask.this.avatarUrl);
                        return null;
                    }
                    return null;
                }
                return null;
            }
        }).continueWith(new ImBaseRequest.ResultCallback(this, code, requestId), getExecutor());
    }
}
