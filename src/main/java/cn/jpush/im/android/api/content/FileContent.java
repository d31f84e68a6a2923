package cn.jpush.im.android.api.content;

import java.io.File;

import app.chat.im.internal.util.download.MessageFileDownloader;
import app.data.cache.store.callback.impl.DownloadCompletionCallback;
import cn.jpush.im.android.conversation.InternalMessage;

/**
 * A file message's content. Its file is not fetched with the message: it is fetched when asked for.
 */
public class FileContent extends MessageContent {
    private String mediaID;
    private String localPath;

    /** Hands the file to the callback, fetching it by its media id first when it is not here. */
    public void downloadFile(InternalMessage message, DownloadCompletionCallback callback) {
        if (localPath != null && new File(localPath).exists()) {
            callback.handle(0, "", new File(localPath));
        } else {
            new MessageFileDownloader().download(message, mediaID, callback, true);
        }
    }
}
