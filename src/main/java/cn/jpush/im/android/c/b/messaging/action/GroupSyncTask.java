/*
 * Sends a type-67 request and applies a successful reply to a conversation's read state. The
 * constructor copies userId, mode and memberIds from a ReadReceiptSync builder, and buildPacket
 * puts them into a UidList. execute and executeFor do not send anything; each reports a failure
 * code at once. onResponse reads the reply code and payload, then works on a background task.
 * There, a zero code with a nonzero userId marks memberIds as read on a conversation chosen by
 * mode, sends the result to the callback, and removes the pending request. Every other case goes
 * to fail.
 */
package cn.jpush.im.android.c.b.messaging.action;

import cn.jpush.im.android.conversation.InternalConversation;
import cn.jpush.im.android.helpers.PendingRequests;
import cn.jpush.im.android.helpers.RequestHelper.ReadReceiptSync;
import cn.jpush.im.android.message.UidList;
import bolts.Task;

import com.google.gson.annotations.Expose;

import im.core.internal.common.data.ConversationManager;
import imsdk.core.common.support.tools.CallbackDispatcher;
import app.data.cache.store.util.Logger;
import im.core.internal.common.util.UserInfoResolver;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

public class GroupSyncTask extends ImBaseRequest {
    private static final String tag;
    static final String className;
    
    /**
     * With Gson set to require Expose, these three fields are serialized and builder is not.
     */
    @Expose
    long userId;
    @Expose
    int mode;
    @Expose
    Set<Long> memberIds;
    
    ReadReceiptSync builder;

    static {
        // XOR-decodes the literal with a rolling five-value key
        char[] cs = "".toCharArray();
        int i = 0;
        do {
            int k = i % 5;
            cs[i] = (char) (cs[i] ^ (k == 0 ? 18 : k == 1 ? 70 : k == 2 ? 60 : k == 3 ? 85 : 49));
            i++;
        } while (i < cs.length);
        tag = new String(cs).intern();
        className = GroupSyncTask.class.getSimpleName();
    }
    
    /**
     * userId and mode are read from the builder only once, here; the builder itself is kept so
     * that onResponse can log it.
     */
    public GroupSyncTask(long requestId, ReadReceiptSync builder, long targetUid) {
        super(67, requestId, targetUid);
        this.builder = builder;
        userId = builder.userId;
        mode = builder.mode;
        memberIds = builder.memberIds;
    }

    @Override
	final Message2 buildPacket(long version, String encryptKey) {
		// The UidList slots are reused: userId goes in the timestamp slot and mode in the type
		// slot, and a receiver must read them the same way.
		UidList.Builder uidBuilder = UidList.newBuilder();
		uidBuilder.setTimestamp(userId);
		uidBuilder.setType(mode);
		uidBuilder.addAllUids(memberIds);
		return new Message2(67, 1, version, encryptKey, uidBuilder.build());
	}
    
    @Override
    public final void execute() {
        // A direct execute never sends; it reports 871201 with tag as the message.
        fail(871201, tag);
    }

    @Override
    public final void onResponse(Message2 packet) {
        // Code and payload are read on the calling thread and held in finals so the background
        // callable can capture them.
        final int code = packet.header.getCode();
        final String msg = packet.header.getPayload().toStringUtf8();
        Task.callInBackground(new Callable<Object>() {
            private static final String[] strings;

            static {
                // XOR-decodes each literal with a rolling five-value key
                String[] encoded = {"", "", ""};
                String[] decoded = new String[encoded.length];
                for (int n = 0; n < encoded.length; n++) {
                    char[] cs = encoded[n].toCharArray();
                    int i = 0;
                    do {
                        int k = i % 5;
                        cs[i] = (char) (cs[i] ^ (k == 0 ? 51 : k == 1 ? 24 : k == 2 ? 20 : k == 3 ? 90 : 45));
                        i++;
                    } while (i < cs.length);
                    decoded[n] = new String(cs).intern();
                }
                strings = decoded;
            }

            @Override
            public Object call() {
                Logger.log(className, strings[2] + code
                		+ strings[0] + msg + strings[1] + builder);
                // A zero userId or a nonzero code always fails. For example, code 0 with mode 4
                // takes the uid lookup, while code 0 with mode 5 ends in fail(0, msg).
                if (0L != userId && code == 0) {
                    if (3 == mode) {
                        // Resolve the user's name first, then update the matching single conversation
                        UserInfoResolver.resolveUsernames(userId, new UserInfoResolver.UsernamesCallback() {
							@Override
							public void onResult(int responseCode,
									String desc, List<String> uidList) {
								// If the name lookup fails, no conversation is touched, but the
								// callback still fires and the request is still removed. On
								// success the first entry of uidList is taken as the conversation
								// owner.
								if (responseCode == 0) {
			                    	String owner = uidList.get(0);
			                		String appKey = UserInfoResolver.getAppKey(userId);
				                    InternalConversation conversation = ConversationManager.getInstance().getSingleConversation(owner, appKey);
				                    if (conversation != null) {
				                    	conversation.markAsRead(memberIds);
				                    }
								}
								// The callback gets the resolver's code and text here, not the
								// server's reply.
								CallbackDispatcher.dispatch(callback, responseCode, desc);
								PendingRequests.requestMap.remove(requestId);
							}
						});
                    } else if (4 == mode) {
                        InternalConversation conversation = ConversationManager.getInstance().getConversationByUid(userId);
                        if (conversation != null) {
                        	conversation.markAsRead(memberIds);
                        }
                        // Here the server's own code, which is 0 on this path, and its payload
                        // text go to the callback.
                        CallbackDispatcher.dispatch(callback, code, msg);
                        PendingRequests.requestMap.remove(requestId);
                    } else {
                        fail(code, msg);
                    }
                } else {
                    fail(code, msg);
                }
                return null;
            }
        });
    }

    @Override
    public final void executeFor(String encryptKey) {
        // Like execute, this never sends; it reports 871300 and passes encryptKey as the message.
        fail(871300, encryptKey);
    }

}
