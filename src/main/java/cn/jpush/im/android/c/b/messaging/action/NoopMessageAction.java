/*
 * Builds a type-64 request packet that carries the stored message id in the timestamp field of a
 * MessageId protobuf; its execute, executeFor and onResponse have empty bodies, so those calls do
 * nothing.
 */
package cn.jpush.im.android.c.b.messaging.action;

import cn.jpush.im.android.message.MessageId;

import com.google.gson.annotations.Expose;

public final class NoopMessageAction extends ImBaseRequest {
    @Expose
    long messageId;

    public NoopMessageAction(long msgId, long requestId, long timeout) {
        super(64, timeout, requestId);
        this.messageId = msgId;
    }

    @Override
    final Message2 buildPacket(long msgId, String target) {
        MessageId.Builder builder = MessageId.newBuilder();
        builder.setTimestamp(this.messageId);
        return new Message2(this.type, 64, msgId, target, builder.build());
    }

    @Override
    public final void execute() {
    }

    @Override
    public final void executeFor(String target) {
    }

    @Override
    public final void onResponse(Message2 response) {
    }
}
