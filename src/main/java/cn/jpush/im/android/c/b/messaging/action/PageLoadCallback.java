/*
 * Builds a request packet whose payload carries the content text as UTF-8 bytes; execute,
 * onResponse and executeFor do nothing.
 */
package cn.jpush.im.android.c.b.messaging.action;

import cn.jpush.im.android.message.Payload;

import com.google.gson.annotations.Expose;

public final class PageLoadCallback extends ImBaseRequest {
  @Expose
  String content;

  public PageLoadCallback(final String content, final long targetId, final long appKey) {
    super(2, appKey, targetId);
    this.content = content;
  }

  @Override
  final Message2 buildPacket(long rid, String protocol) {
    final Payload.Builder builder = Payload.newBuilder();
    // A null content leaves the payload data unset instead of setting empty bytes.
    if (content != null) {
      builder.setData(com.google.protobuf.ByteString.copyFromUtf8(content));
    }
    return new Message2(2, 1, rid, protocol, builder.build());
  }

  @Override
  public final void execute() {}

  @Override
  public final void onResponse(Message2 response) {}

  @Override
  public final void executeFor(String protocolVersion) {}
}
