/*
 * Handles the id list for GroupListTask. It takes the first id, reads the group's current owner
 * id, and loads the group with the new id. An OwnerSwitchTask receives both the old owner id and
 * the new one.
 */
package cn.jpush.im.android.conversation;

import android.content.Context;

import app.data.cache.store.AppContext;
import app.data.cache.store.util.ApiHelper;
import app.data.cache.store.util.CallbackUtils;
import cn.jpush.im.android.helpers.GroupRequestSender;

import java.util.List;

final class GroupListCallback
  extends ApiHelper.ResultListener
{
  final GroupListTask task;
  
  GroupListCallback(GroupListTask paramGroupListTask)
  {
    this.task = paramGroupListTask;
  }
  
  @Override
  public final void onResult(int paramInt, String paramString, List<Long> paramList)
  {
    // The branch depends on the list alone. A null or empty list reports paramInt and paramString,
    // while a non-empty list continues whatever the code is.
    if ((paramList == null) || (paramList.isEmpty()))
    {
      CallbackUtils.handleError(this.task.callback, paramInt, paramString);
      return;
    }
    long l1 = ((Long)paramList.get(0)).longValue();
    long l2 = this.task.groupInfo.getGroupOwnerId();
    Context localContext = AppContext.context;
    long l3 = this.task.groupInfo.getGroupID();
    long l4 = CallbackUtils.getDefaultTimeout();
    GroupRequestSender.load(l3, l1, l4, this.task.groupInfo.new OwnerSwitchTask(l2, l1, this.task.callback));
  }
}
