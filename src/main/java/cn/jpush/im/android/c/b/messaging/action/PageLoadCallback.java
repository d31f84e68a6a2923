package cn.jpush.im.android.c.b.messaging.action;

import cn.jpush.im.android.core.protocol.PayloadProtos.Payload;

import com.google.gson.annotations.Expose;

public final class PageLoadCallback extends NewsActionHandler {
  @Expose
  String content;

  public PageLoadCallback(final String content, final long targetId, final long appKey) {
    super(2, appKey, targetId);
    this.content = content;
  }

  @Override
  final Packet buildPacket(long rid, String protocol) {
    final Payload.Builder builder = Payload.newBuilder();
    if (content != null) {
      builder.setData(com.google.protobuf.ByteString.copyFromUtf8(content));
    }
    return new Packet(2, 1, rid, protocol, builder.build());
  }

  @Override
  public final void execute() {}

  @Override
  public final void onResponse(Packet response) {}

  @Override
  public final void executeFor(String protocolVersion) {}
}
