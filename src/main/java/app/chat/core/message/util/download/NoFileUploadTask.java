package app.chat.core.message.util.download;

import java.io.File;

import app.chat.sdk.core.util.NewsActionHandler;
import app.data.cache.callback.BaseCallback;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.conversation.InternalMessage;

/**
 * Prepares a message whose content carries no file to upload: it is ready as it is.
 */
class NoFileUploadTask implements UploadTask {
    @Override
    public boolean load(File file, String path, ContentType type, InternalMessage msg, BaseCallback cb) {
        NewsActionHandler.reportError(cb, 0, "");
        return true;
    }
}
