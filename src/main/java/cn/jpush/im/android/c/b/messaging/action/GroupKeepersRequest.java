/*
 * Sends a group id and a list of user ids as request type 80 and, when the response code is zero,
 * records those users as group keepers in local group member storage. buildPacket puts groupId in
 * the MessageIdList messageId field and all keeperIds in its repeated list. onResponse does the
 * storage update or a warning log on a background task, then chains ImBaseRequest.ResultCallback
 * with the response code and UTF-8 payload on getExecutor(). execute and executeFor only call fail
 * with fixed codes.
 */
package cn.jpush.im.android.c.b.messaging.action;

import cn.jpush.im.android.api.model.GroupMemberInfo;
import bolts.Task;
import cn.jpush.im.android.message.MessageIdList;

import com.google.gson.annotations.Expose;

import java.util.List;
import java.util.concurrent.Callable;

import app.data.cache.store.util.Logger;
import request.sdk.core.common.storage.GroupMemberStorage;

public final class GroupKeepersRequest extends ImBaseRequest {
    /**
     * Message that execute passes to fail; it is decoded in the static block.
     */
    private static final String groupTag;
    @Expose
    long groupId;
    @Expose
    List<Long> keeperIds;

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
                    // The mask cycles through five values, chosen by the character's position
                    // modulo 5.
                    int keyIndex = position % 5;
                    int mask;
                    if (keyIndex != 0) {
                        if (keyIndex != 1) {
                            mask = keyIndex != 2 ? keyIndex != 3 ? 82 : 10 : 70;
                        } else {
                            mask = 126;
                        }
                    } else {
                        mask = 64;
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
        groupTag = new String(chars).intern();
    }

    public GroupKeepersRequest(long groupId, List<Long> keeperIds, long clientId, long sendTime) {
        // The super constructor takes sendTime before clientId, the reverse of this constructor's
        // parameter order.
        super(80, sendTime, clientId);
        this.groupId = groupId;
        this.keeperIds = keeperIds;
    }

    @Override
    final Message2 buildPacket(long rid, String name) {
        MessageIdList.Builder builder = MessageIdList.newBuilder();
        builder.setMessageId(this.groupId);
        // Every keeper id goes into the repeated field in list order.
        builder.addAllMessageIds(this.keeperIds);
        MessageIdList keepers = builder.build();
        // Uses the same type 80 given to the constructor.
        return new Message2(80, 1, rid, name, keepers);
    }

    @Override
    public final void execute() {
        fail(871201, groupTag);
    }

    @Override
    public final void onResponse(Message2 response) {
        // Storage work runs on a background thread; ResultCallback is chained to run on
        // getExecutor() after call() finishes.
        Task.callInBackground(new Callable<Object>() {
            private static final String[] keys;

            // Decodes the two XOR-masked constants into keys.
            static {
                String[] decoded = new String[2];
                String source = "";
                // pending starts nonzero, so the first pass fills slot 0 and restarts the outer
                // loop for slot 1; the second pass publishes the array.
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
                                chars[index] = (char) (c ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 123 : 46 : 102 : 92 : 105));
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
                int code = response.header.getCode();
                // Only a zero code updates storage; any other code is only logged.
                if (code == 0) {
                    GroupMemberStorage storage = GroupMemberStorage.getInstance();
                    long groupId = GroupKeepersRequest.this.groupId;
                    List<Long> keeperIds = GroupKeepersRequest.this.keeperIds;
                    // The group_keeper value tells updateMembers which member type to record for
                    // every id in the list.
                    int memberType = GroupMemberInfo.Type.group_keeper.getValue();
                    storage.updateMembers(groupId, keeperIds, memberType);
                } else {
                    // Here keys[1] is the log tag and keys[0] the message prefix, the reverse of
                    // GroupMembersRequest.
                    String tag = keys[1];
                    Logger.warn(tag, keys[0] + code);
                }

                // The result is ignored; ResultCallback receives the code and payload read from
                // response.
                return null;
            }
        }).continueWith(new ImBaseRequest.ResultCallback(this, response.header.getCode(), response.header.getPayload().toStringUtf8()), getExecutor());
    }

    @Override
    public final void executeFor(String domain) {
        fail(871300, domain);
    }
}
