package app.chat.core.message.util.download;

import app.data.cache.callback.BaseCallback;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.conversation.g;

import java.io.File;

public interface UploadTask {
    boolean load(File file, String path, ContentType type, g msg, BaseCallback cb);
} // interface
