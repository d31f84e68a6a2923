/*
 * Sends a group id and a list of user ids as request type 81 and, when the response code is zero,
 * records those users as ordinary group members in local group member storage. buildPacket puts
 * groupId in the MessageIdList2 messageSeq field and all memberIds in its repeated list.
 * onResponse performs the storage update or a warning log on a background task, then chains
 * ImBaseRequest.ResultCallback with the response code and UTF-8 payload on getExecutor(). execute
 * and executeFor only call fail with fixed codes.
 */
package cn.jpush.im.android.c.b.messaging.action;

import cn.jpush.im.android.api.model.GroupMemberInfo;
import bolts.Task;
import cn.jpush.im.android.message.MessageIdList2;

import com.google.gson.annotations.Expose;

import java.util.List;
import java.util.concurrent.Callable;

import app.data.cache.store.util.Logger;
import request.sdk.core.common.storage.GroupMemberStorage;

public final class GroupMembersRequest extends ImBaseRequest {
    /**
     * Message that execute passes to fail; it is decoded in the static block.
     */
    private static final String groupTag;
    @Expose
    List<Long> memberIds;
    @Expose
    long groupId;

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
                            mask = keyIndex != 2 ? keyIndex != 3 ? 101 : 81 : 76;
                        } else {
                            mask = 103;
                        }
                    } else {
                        mask = 93;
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

    public GroupMembersRequest(long groupId, List<Long> memberIds, long clientId, long sendTime) {
        // The super constructor takes sendTime before clientId, the reverse of this constructor's
        // parameter order.
        super(81, sendTime, clientId);
        this.groupId = groupId;
        this.memberIds = memberIds;
    }

    @Override
    final Message2 buildPacket(long rid, String name) {
        MessageIdList2.Builder builder = MessageIdList2.newBuilder();
        // Unlike GroupKeepersRequest, the group id goes in messageSeq of MessageIdList2 rather
        // than messageId.
        builder.setMessageSeq(this.groupId);
        builder.addAllMessageIds(this.memberIds);
        MessageIdList2 members = builder.build();
        // Uses the same type 81 given to the constructor.
        return new Message2(81, 1, rid, name, members);
    }

    @Override
    public final void execute() {
        fail(871201, groupTag);
    }

    @Override
    public final void onResponse(Message2 response) {
        // Storage work runs on a background thread, and continueWith runs ResultCallback on
        // getExecutor() once call() returns.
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
                                chars[index] = (char) (c ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 48 : 78 : 91 : 125 : 62));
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
                    long groupId = GroupMembersRequest.this.groupId;
                    List<Long> memberIds = GroupMembersRequest.this.memberIds;
                    // The group_member value tells updateMembers to record every id in the list
                    // with the ordinary member type.
                    int memberType = GroupMemberInfo.Type.group_member.getValue();
                    storage.updateMembers(groupId, memberIds, memberType);
                } else {
                    // Here keys[0] is the log tag and keys[1] the message prefix.
                    String tag = keys[0];
                    Logger.warn(tag, keys[1] + code);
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
