/*
 * Takes the id list returned for GroupPageTask and loads the group with the whole list and the
 * task's fullPage flag. The same list and flag go to a MemberSilenceTask, along with the caller's
 * callback.
 */
package cn.jpush.im.android.conversation;

import android.content.Context;

import app.data.cache.store.AppContext;
import app.data.cache.store.util.ApiHelper;
import app.data.cache.store.util.CallbackUtils;
import cn.jpush.im.android.helpers.GroupRequestSender;

import java.util.List;

final class GroupPageCallback
  extends ApiHelper.ResultListener
{
  final GroupPageTask task;
  
  GroupPageCallback(GroupPageTask paramGroupPageTask)
  {
    this.task = paramGroupPageTask;
  }
  
  @Override
  public final void onResult(int paramInt, String paramString, List<Long> paramList)
  {
    // Only null is rejected here; an empty list is passed on to load unchanged.
    if (paramList == null)
    {
      CallbackUtils.handleError(this.task.callback, paramInt, paramString);
      return;
    }
    Context localContext = AppContext.context;
    GroupInfoImpl localGroupInfoImpl = this.task.groupInfo;
    long l = this.task.groupInfo.getGroupID();
    boolean bool = this.task.fullPage;
    GroupRequestSender.load(l, bool, paramList, CallbackUtils.getDefaultTimeout(), localGroupInfoImpl.new MemberSilenceTask(paramList, bool, this.task.callback));
  }
}
