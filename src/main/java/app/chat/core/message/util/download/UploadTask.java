/*
 * Contract for tasks that take a file, path, type, optional message and callback, and return
 * whether loading was prepared.
 */
package app.chat.core.message.util.download;

import app.data.cache.callback.BaseCallback;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.conversation.InternalMessage;

import java.io.File;

public interface UploadTask {
    boolean load(File file, String path, ContentType type, InternalMessage msg, BaseCallback cb);
} // interface
