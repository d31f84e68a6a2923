/*
 * Base for IM requests that pair a request id and a session id with a typed packet and report
 * results to a BaseCallback. Each subclass supplies buildPacket, and createRequest wraps that
 * packet with the request id. A reply goes to handleResponse, which looks the id up in
 * PendingRequests. It then forwards the reply to that entry's onResponse or, on an unexpected
 * login-status code, ends the session and calls executeFor. fail reports to the callback and drops
 * the pending entry. ResultCallback lets a Bolts continuation do the same on the thread chosen by
 * getExecutor.
 */
package cn.jpush.im.android.c.b.messaging.action;

import cn.jpush.im.android.api.event.LoginStateChangeEvent;
import org.greenrobot.eventbus.EventBus;
import cn.jpush.im.android.helpers.PendingRequests;
import cn.jpush.im.android.c.b.u95fbu9053u6b32u6765u76f8u95eeu8baf.u53bbu5e74u82b1u91ccu9022u541bu522b.ImRequest;
import bolts.Continuation;
import bolts.Task;

import com.google.gson.annotations.Expose;

import app.data.cache.callback.BaseCallback;
import imsdk.core.common.support.tools.CallbackDispatcher;
import app.data.cache.store.util.Logger;
import imsdk.core.common.support.user.UserCache;

import java.util.concurrent.Executor;

public abstract class ImBaseRequest
{
  /**
   * May stay null; getExecutor then picks the UI thread, and fail passes null on to
   * CallbackDispatcher.
   */
  protected BaseCallback callback;
  @Expose
  protected long requestId = 0L;
  @Expose
  protected long sessionId = 0L;
  protected int type;
  
  /**
   * Log and reason strings filled by the static block: slot 0 is the reason passed to executeFor,
   * slot 2 the log tag, slots 1 and 3 the warning and debug messages in handleResponse.
   */
  private static final String[] ns;
  
  // Decodes the XOR-masked string table used for log output.
  static {
      String[] decoded = new String[4];
      String key = "";
      int state = -1;
      int index = 0;
      // One pass per table slot: the state moves -1, 0, 1, 2, writing slots 0, 1, 2, 3 in turn,
      // and the loop exits after slot 3.
      LBL_STR:
      while(true){
          char[] chars = key.toCharArray();
          int len = chars.length;
          int i = 0;
          do{
              char key_char = chars[i];
              // Each char is XORed with one of five mask chars, picked by its position modulo 5.
              int tag = i % 5;
              char xorKey = '^';
              switch(tag){
              case 0:
                  xorKey = '^';
                  break;
              case 1:
                  xorKey = 'O';
                  break;
              case 2:
                  xorKey = 'H';
                  break;
              case 3:
                  xorKey = '\\';
                  break;
              default:
                  xorKey = 22;
                  break;
              }
              chars[i] = (char)(key_char ^ xorKey);
              i++;
          }while(len > i);
          
          String s = new String(chars).intern();
          decoded[index] = s;
          switch (state) {
          case 0:
              state = 1;
              key = "";
              index = 2;
              break;
          case 1:
              state = 2;
              key = "";
              index = 3;
              break;
          case 2:
              break LBL_STR;
          default:
              state = 0;
              key = "";
              index = 1;
              break;
          }
      }
      ns = decoded;
  }
  
  /**
   * The argument order is type, sessionId, requestId, so subclasses pass the session id before the
   * request id.
   */
  public ImBaseRequest(int paramInt, long paramLong1, long paramLong2)
  {
    this.type = paramInt;
    this.requestId = paramLong2;
    this.sessionId = paramLong1;
  }
  
  public final int getType()
  {
    return this.type;
  }
  
  abstract Message2 buildPacket(long paramLong, String paramString);
  
  public abstract void execute();
  
  public abstract void executeFor(String paramString);
  
  /**
   * Reports the error to the callback first, then removes this id from PendingRequests, so a later
   * reply with the same id is only logged by handleResponse.
   */
  protected final void fail(int paramInt, String paramString)
  {
    CallbackDispatcher.dispatch(this.callback, paramInt, paramString);
    PendingRequests.requestMap.remove(Long.valueOf(this.requestId));
  }
  
  public final BaseCallback getCallback()
  {
    return this.callback;
  }
  
  public final ImRequest createRequest(String paramString)
  {
    return new ImRequest(this.requestId, buildPacket(this.sessionId, paramString));
  }
  
  public final Executor getExecutor()
  {
    Executor localExecutor;
    // A null or primary callback gets the UI thread; only a non-primary callback moves completion
    // to the Bolts background executor.
    if ((this.callback != null) && (!this.callback.isPrimary())) {
      localExecutor = Task.BACKGROUND_EXECUTOR;
    } else {
      localExecutor = Task.UI_THREAD_EXECUTOR;
    }
    return localExecutor;
  }
  
  public final void handleResponse(Message2 response)
  {
      int m = 1;
      // Work goes to the entry registered under this id, which need not be this instance.
      ImBaseRequest request = PendingRequests.requestMap.get(this.requestId);
      String str = null;
      if (request == null) {
          Logger.w(ns[2], ns[1]);
      }
    else {
          int i = response.header.getCode();
          // Codes 800013 or 800016 on a reply whose type is not 2 mean the login state is no
          // longer valid. Listeners then get a LoginStateChangeEvent, the cached user is cleared,
          // and the request goes to executeFor with the stored reason instead of onResponse.
          if ((response.getType() != 2) && ((i == 800013) || (i == 800016))) {
              EventBus.getDefault().post(new LoginStateChangeEvent(UserCache.getMyInfo(), LoginStateChangeEvent.Reason.user_login_status_unexpected));
              UserCache.clear();
              str = ns[0];
          } else {
              m = 0;
          }
          if (m != 0) {
              Logger.d(ns[2], ns[3]);
              request.executeFor(str);
              return;
          }
          request.onResponse(response);
          return;
      }
  }
  
  public abstract void onResponse(Message2 response);
  
  public final void setCallback(BaseCallback paramBaseCallback)
  {
    this.callback = paramBaseCallback;
  }
  
  /**
   * Ignores the finished task and always calls fail with the code and message captured at
   * construction, so it runs whether the task succeeded or threw.
   */
  public static final class ResultCallback
    implements Continuation
  {
    private int errorCode;
    private String message;
    private ImBaseRequest request;
    
    public ResultCallback(ImBaseRequest paramRequest, int paramInt, String paramString)
    {
      this.request = paramRequest;
      this.errorCode = paramInt;
      this.message = paramString;
    }
    
    @Override
    public final Object then(Task paramFuture2)
    {
      this.request.fail(this.errorCode, this.message);
      return null;
    }
  }
}
