/*
 * Stores the inputs for one ApiHelper.execute call and runs it from call, which returns null.
 * GroupPageCallback later reads groupInfo, fullPage and callback from this task.
 */
package cn.jpush.im.android.conversation;

import java.util.concurrent.Callable;

import app.data.cache.store.util.ApiHelper;
import app.data.cache.callback.BaseCallback;

final class GroupPageTask
  implements Callable
{
	
  final BaseCallback callback;
  /**
   * Set from the last constructor argument. Only GroupPageCallback reads it, and it forwards the
   * flag to both load and MemberSilenceTask.
   */
  final boolean fullPage;
  final GroupInfoImpl groupInfo;
  final String key;
  final String value;
  
  GroupPageTask(GroupInfoImpl paramGroupInfoImpl, String paramString1, String paramString2, BaseCallback paramBaseCallback, boolean paramBoolean)
  {
    this.groupInfo = paramGroupInfoImpl;
    this.key = paramString1;
    this.value = paramString2;
    this.callback = paramBaseCallback;
    this.fullPage = paramBoolean;
  }
  
  @Override
  public final Object call()
  {
    ApiHelper.execute(this.key, this.value, new GroupPageCallback(this));
    return null;
  }
}
