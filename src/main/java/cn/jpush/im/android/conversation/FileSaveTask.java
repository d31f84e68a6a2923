/*
 * When the file callback reports completion, this task either stops with the reported error or
 * asks GroupRequestSender to update the group info with the returned string. The follow-up
 * FileDownloadCallback gets this task, so it can reach the group, the local file and the caller's
 * callback.
 */
package cn.jpush.im.android.conversation;

import android.content.Context;

import app.data.cache.store.AppContext;
import app.data.cache.store.util.CallbackUtils;
import app.data.cache.store.util.FileHelper;
import cn.jpush.im.android.helpers.GroupRequestSender;
import app.data.cache.callback.BaseCallback;

import java.io.File;

final class FileSaveTask
  extends FileHelper.FileListener.FileCallback
{
  final BaseCallback callback;
  final File file;
  final GroupInfoImpl groupInfo;
  
  FileSaveTask(GroupInfoImpl paramGroupInfoImpl, File paramFile, BaseCallback paramBaseCallback)
  {
    this.groupInfo = paramGroupInfoImpl;
    this.file = paramFile;
    this.callback = paramBaseCallback;
  }
  
  @Override
  public final void onDownloadComplete(int paramInt, String paramString1, String paramString2)
  {
    // Either a non-zero code or a null third argument ends here, with the code and the first
    // string sent to the caller. A null result stops here even when the code is 0.
    if ((paramInt != 0) || (paramString2 == null))
    {
      CallbackUtils.handleError(this.callback, paramInt, paramString1);
      return;
    }
    Context localContext = AppContext.context;
    long l = this.groupInfo.getGroupID();
    GroupRequestSender.updateGroupInfo(l, null, null, paramString2, CallbackUtils.getDefaultTimeout(), new FileDownloadCallback(this, paramString2));
  }
}
