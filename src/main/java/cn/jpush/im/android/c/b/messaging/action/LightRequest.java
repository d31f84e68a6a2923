/*
 * Request of header type 41 that sends one exposed id as the timestamp of a MessageAck packet. Its
 * execute, onResponse and executeFor bodies are empty, so nothing happens here after sending.
 */
package cn.jpush.im.android.c.b.messaging.action;

import cn.jpush.im.android.message.MessageAck;

import com.google.gson.annotations.Expose;

public final class LightRequest extends ImBaseRequest {

    @Expose
    long userId;

    public LightRequest(long first, long second, long j) {
        // The constructor's third argument goes to the base first, and its first argument becomes
        // userId.
        super(41, j, second);
        userId = first;
    }

    @Override
    final Message2 buildPacket(long sceneId, String sceneName) {
        MessageAck.Builder builder = MessageAck.newBuilder();
        builder.setTimestamp(userId);
        MessageAck message = builder.build();

        return new Message2(type, 1, sceneId, sceneName, message);
    }

    @Override
    public final void execute() {
    }

    @Override
    public final void onResponse(Message2 packet) {
    }

    @Override
    public final void executeFor(String name) {
    }
}
