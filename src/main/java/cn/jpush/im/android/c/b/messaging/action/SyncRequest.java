/*
 * Sends a type-82 request carrying a timestamp and a message id, and records them in
 * SyncStateStore when the reply succeeds. On a zero reply code, a background task updates
 * SyncStateStore; any other code is only logged. After that task, ResultCallback runs on
 * getExecutor() with the reply's code and payload text. execute and executeFor report a failure
 * code without sending.
 */
package cn.jpush.im.android.c.b.messaging.action;

import cn.jpush.im.android.message.ChatMessageIds;
import bolts.Task;

import com.google.gson.annotations.Expose;

import im.core.internal.common.data.SyncStateStore;
import app.data.cache.store.util.Logger;

import java.util.concurrent.Callable;

public final class SyncRequest extends ImBaseRequest{
	private static final String tag;
	@Expose
	long userId;
	@Expose
	long sessionId2;

	static {
		// XOR-decodes the literal with a rolling five-value key
		char[] cs = "".toCharArray();
		int i = 0;
		do {
			int k = i % 5;
			cs[i] = (char) (cs[i] ^ (k == 0 ? 75 : k == 1 ? 21 : k == 2 ? 74 : k == 3 ? 67 : 107));
			i++;
		} while (i < cs.length);
		tag = new String(cs).intern();
	}
    
    public SyncRequest(long timestamp,
    		long msgId,
    		long requestId,
    		long targetUid) {
    	super(82, targetUid, requestId);
    	// timestamp is stored in userId and msgId in sessionId2; buildPacket moves them back into
    	// the timestamp and msgId slots.
    	userId = timestamp;
    	sessionId2 = msgId;
    }
      
    @Override
	final Message2 buildPacket(long version, String encryptKey) {
        ChatMessageIds.Builder builder = ChatMessageIds.newBuilder();
        builder.setTimestamp(userId);
        builder.setMsgId(sessionId2);
        ChatMessageIds CMId = builder.build();
        Message2 packet = new Message2(82, 1, version, encryptKey,
        		CMId);
        return packet;
	}
    
    @Override
    public final void execute() {
        fail(871201, tag);
    }

    @Override
    public final void onResponse(final Message2 packet) {
    	// The store update runs off the calling thread and returns a Task so that a follow-up step
    	// can be chained to it.
    	Task updateFuture = Task.callInBackground(new Callable() {
    		private static final String[] strings;

    		static {
    			// XOR-decodes each literal with a rolling five-value key
    			String[] encoded = {"", ""};
    			String[] decoded = new String[encoded.length];
    			for (int n = 0; n < encoded.length; n++) {
    				char[] cs = encoded[n].toCharArray();
    				int i = 0;
    				do {
    					int k = i % 5;
    					cs[i] = (char) (cs[i] ^ (k == 0 ? 28 : k == 1 ? 31 : k == 2 ? 50 : k == 3 ? 22 : 87));
    					i++;
    				} while (i < cs.length);
    				decoded[n] = new String(cs).intern();
    			}
    			strings = decoded;
    		}

    		@Override
    		public Object call() {
    			int code = packet.header.getCode();
    			if (code == 0) {
    				// The pair is written to the store only on success; a failed reply leaves the
    				// stored state unchanged.
    				SyncStateStore.getInstance().update(userId, sessionId2);
    			} else {
    				Logger.log(strings[1], 
    						strings[0] + code);
    			}
    			return null;
    		}
    	});
    	// Bolts continueWith runs whether the background task succeeded or threw, so
    	// ResultCallback always gets the reply's code and payload, which are read here on the
    	// calling thread.
    	updateFuture.continueWith(new ResultCallback(this, packet.header.getCode(), packet.header.getPayload().toStringUtf8()), 
    			getExecutor());
    }

    @Override
    public final void executeFor(final String encryptKey) {
        fail(871300, encryptKey);
    }

}
