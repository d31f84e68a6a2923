/*
 * Login request of packet type 85 carrying a user id, timestamp and password. buildPacket packs
 * these into a TimedAckMessage. onResponse hands a zero result code to LoginResultHandler and logs
 * any other code. It then always reports the reply's code and payload text to the callback through
 * ResultCallback. execute and executeFor end the request at once with fixed error codes.
 */
package cn.jpush.im.android.c.b.messaging.action;

import cn.jpush.im.android.message.TimedAckMessage;
import bolts.Task;

import com.google.gson.annotations.Expose;
import com.google.protobuf.ByteString;

import imsdk.core.common.support.login.LoginResultHandler;
import app.data.cache.store.util.Logger;

import java.util.concurrent.Callable;

public class LoginRequest
  extends ImBaseRequest
{
  private static String ACTION_NAME;
  private static final String TAG;
  @Expose
  String password;
  @Expose
  long timestamp;
  @Expose
  long userId;
  
  // Decodes the XOR-masked failure message.
  static {
      char[] chars = "".toCharArray();
      int len = chars.length;
      int p = 0;
      if (len <= 1 || len > p) {
          do {
              chars[p] = ((char)(chars[p] ^ (new int[]{'\'', '[', '{', 25, 'z'})[(p % 5)]));
              p++;
          } while (len > p);
      }
      
      TAG = new String(chars).intern();
      // The class's simple name, used as the log tag for failed logins.
      ACTION_NAME = LoginRequest.class.getSimpleName();
  }
  
  public LoginRequest(long loginId, long timestamp, String password, long requestId, long sessionId)
  {
    // 85 is the request type, matching the type given to Message2 in buildPacket.
    super(85, sessionId, requestId);
    this.userId = loginId;
    this.timestamp = timestamp;
    this.password = password;
  }
  
  @Override
  final Message2 buildPacket(long sessionId, String token)
  {
    TimedAckMessage.Builder builder = TimedAckMessage.newBuilder();
    builder.setSequence(this.userId);
    builder.setTimestamp(this.timestamp);
    // The password is sent as the UTF-8 bytes of the payload field.
    builder.setPayload(ByteString.copyFromUtf8(this.password));
    TimedAckMessage timedAckMessage = builder.build();
    return new Message2(85, 1, sessionId, token, timedAckMessage);
  }
  
  @Override
  public final void execute()
  {
    // Sends nothing; it fails the request with code 871201 and TAG as the message.
    fail(871201, TAG);
  }
  
  @Override
  public final void onResponse(final Message2 response)
  {
    Task.call(new Callable()
    {
      private static final String FAILURE_MESSAGE;
      
      // Decodes the XOR-masked prefix of the failure log line.
      static {
          char[] chars = "".toCharArray();
          int len = chars.length;
          int p = 0;
          if (len <= 1 || len > p) {
              do {
                  chars[p] = ((char)(chars[p] ^ (new int[]{'w', '1', 15, 'p', 'r'})[(p % 5)]));
                  p++;
              } while (len > p);
          }
          FAILURE_MESSAGE = new String(chars).intern();
      }
      
      @Override
      public final Object call()
      {
        // Zero means success, and the handler receives the same user id, timestamp and password
        // that were sent. Any other code, for example 800001, is logged as FAILURE_MESSAGE
        // followed by the number.
        int i = response.header.getCode();
        if (i == 0)
        {
          LoginResultHandler localHandler = LoginResultHandler.getInstance();
          LoginRequest localLoginRequest = LoginRequest.this;
          localHandler.onSuccess(localLoginRequest.userId, localLoginRequest.timestamp, localLoginRequest.password);
        }
        else
        {
          Logger.w(LoginRequest.ACTION_NAME, new StringBuilder(FAILURE_MESSAGE).append(i).toString());
        }
        return null;
      }
    }).continueWith(new ImBaseRequest.ResultCallback(this, response.header.getCode(), response.header.getPayload().toStringUtf8()), getExecutor());
  }
  
  @Override
  public final void executeFor(String paramString)
  {
    // Reached from handleResponse after a login-status reset; reports 871300 with the reason
    // passed in.
    fail(871300, paramString);
  }
}
