/*
 * Holds a target id for request type 61 and packs it into the timestamp field of a
 * NotificationMessage when buildPacket is called. execute, onResponse and executeFor have empty
 * bodies, so a response causes no local change and no callback.
 */
package cn.jpush.im.android.c.b.messaging.action;

import cn.jpush.im.android.message.NotificationMessage;

import com.google.gson.annotations.Expose;

public final class PlaceholderRequest extends ImBaseRequest {
    @Expose
    long targetId;

    public PlaceholderRequest(long targetId, long clientId, long sendTime) {
        super(61, sendTime, clientId);
        this.targetId = targetId;
    }

    @Override
    final Message2 buildPacket(long rid, String name) {
        NotificationMessage.Builder builder = NotificationMessage.newBuilder();
        builder.setTimestamp(this.targetId);
        NotificationMessage receipt = builder.build();
        // Reads the type from the inherited field instead of repeating the literal 61.
        return new Message2(this.type, 1, rid, name, receipt);
    }

    @Override
    public final void execute() {
    }

    @Override
    public final void onResponse(Message2 response) {
    }

    @Override
    public final void executeFor(String domain) {
    }
}
