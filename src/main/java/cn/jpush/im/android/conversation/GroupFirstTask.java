/*
 * Wraps one ApiHelper.execute call as a Callable. Because call always returns null, the outcome
 * reaches the caller's BaseCallback through GroupFirstCallback, which reads this task's fields.
 */
package cn.jpush.im.android.conversation;

import java.util.concurrent.Callable;

import app.data.cache.store.util.ApiHelper;
import app.data.cache.callback.BaseCallback;

final class GroupFirstTask
  implements Callable
{
  final BaseCallback callback;
  /**
   * Not used by call itself; GroupFirstCallback forwards it to the load request and to
   * MemberNicknameTask.
   */
  final String extra;
  final GroupInfoImpl groupInfo;
  final String key;
  final String value;
  
  GroupFirstTask(GroupInfoImpl paramGroupInfoImpl, String paramString1, String paramString2, String paramString3, BaseCallback paramBaseCallback)
  {
    this.groupInfo = paramGroupInfoImpl;
    this.key = paramString1;
    this.value = paramString2;
    this.extra = paramString3;
    this.callback = paramBaseCallback;
  }
  
  @Override
  public final Object call()
  {
    ApiHelper.execute(this.key, this.value, new GroupFirstCallback(this));
    return null;
  }
}
