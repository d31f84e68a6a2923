/*
 * Settings request of packet type 39 that only builds its packet. User id and mode go into a
 * MessageEvent header, the timestamp into a MessageTime body and the config id into a TimeStamp
 * trailer, all wrapped in a FileMessage.
 */
package cn.jpush.im.android.c.b.messaging.action;

import cn.jpush.im.android.message.FileMessage;
import cn.jpush.im.android.message.MessageEvent;
import cn.jpush.im.android.message.MessageTime;
import cn.jpush.im.android.message.TimeStamp;

import com.google.gson.annotations.Expose;

public final class SettingsRequest
  extends ImBaseRequest
{
  @Expose
  long configId;
  @Expose
  int mode;
  @Expose
  long timestamp;
  @Expose
  long userId;
  
  public SettingsRequest(long userId, long timestamp, long configId, int mode, long requestId, long sessionId)
  {
    super(39, sessionId, requestId);
    this.userId = userId;
    this.timestamp = timestamp;
    this.configId = configId;
    this.mode = mode;
  }
  
  @Override
  final Message2 buildPacket(long sessionId, String token)
  {
    FileMessage.Builder localEnvelopeBuilder = FileMessage.newBuilder();
    MessageEvent.Builder localBuilder1 = MessageEvent.newBuilder();
    // The user id sits in the header's timestamp field and the mode in its count field; the config
    // id likewise sits in the trailer's timestamp.
    localBuilder1.setTimestamp(this.userId);
    localBuilder1.setCount(this.mode);
    localEnvelopeBuilder.setHeader(localBuilder1);
    MessageTime.Builder localBuilder2 = MessageTime.newBuilder();
    localBuilder2.setTimestamp(this.timestamp);
    localEnvelopeBuilder.setBody(localBuilder2);
    TimeStamp.Builder localBuilder3 = TimeStamp.newBuilder();
    localBuilder3.setTimestamp(this.configId);
    localEnvelopeBuilder.setTrailer(localBuilder3);
    FileMessage localObject = localEnvelopeBuilder.build();
    return new Message2(39, 1, sessionId, token, localObject);
  }
  
  @Override
  public final void execute() {}
  
  @Override
  public final void executeFor(String paramString) {}
  
  @Override
  public final void onResponse(Message2 response) {}
}
