/*
 * Receives the id list from the ApiHelper call that GroupFirstTask starts. On code 0 it issues a
 * GroupRequestSender.load for the group with the first id and the task's extra string. It passes
 * along a MemberNicknameTask that carries the same id, the same string and the caller's callback.
 */
package cn.jpush.im.android.conversation;

import android.content.Context;

import app.data.cache.store.AppContext;
import app.data.cache.store.util.ApiHelper;
import app.data.cache.store.util.CallbackUtils;
import cn.jpush.im.android.helpers.GroupRequestSender;

import java.util.List;

final class GroupFirstCallback
  extends ApiHelper.ResultListener
{
  final GroupFirstTask task;
  
  GroupFirstCallback(GroupFirstTask paramGroupFirstTask)
  {
    this.task = paramGroupFirstTask;
  }
  
  @Override
  public final void onResult(int paramInt, String paramString, List<Long> paramList)
  {
    if (paramInt != 0)
    {
      CallbackUtils.handleError(this.task.callback, paramInt, paramString);
      return;
    }
    // Only the first element is used; any further ids are ignored.
    long l = ((Long)paramList.get(0)).longValue();
    Context localContext = AppContext.context;
    GroupInfoImpl localGroupInfoImpl = this.task.groupInfo;
    long l1 = this.task.groupInfo.getGroupID();
    String str = this.task.extra;
    GroupRequestSender.load(l1, l, str, CallbackUtils.getDefaultTimeout(), localGroupInfoImpl.new MemberNicknameTask(l, str, this.task.callback));
  }
}
