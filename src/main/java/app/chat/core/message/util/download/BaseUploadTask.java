/*
 * Shared base for upload tasks: load stores the callback and, if the file exists, the path, type,
 * file and optional message. A missing file instead completes at once with code 871309. complete
 * updates the message's conversation, reports the code and text to the callback, and clears the
 * message's AdDownloader cache entry. A non-zero code marks the message send_fail; code 0 stores
 * the uploaded flag and writes the content back. Message fields are set only by a successful load,
 * so complete relies on hasContent to skip them otherwise.
 */
package app.chat.core.message.util.download;

import app.data.cache.callback.BaseCallback;
import im.core.internal.common.data.ConversationManager;
import app.chat.sdk.core.util.NewsActionHandler;
import app.data.cache.store.util.Logger;
import app.data.cache.store.util.SqlBuilder;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.conversation.InternalConversation;
import cn.jpush.im.android.conversation.InternalMessage;

import java.io.File;

/**
 * 按文件和消息准备加载，结束时更新消息并回调
 *
 */
class BaseUploadTask implements UploadTask {

    /**
     * Index 0 is the missing-file callback text, 1 the log tag, and 2 the warning text for a
     * failed conversation update.
     */
    private final static String[] TEXTS = {
            decode("") // 文件不存在时回调的消息
            , decode("") // 日志TAG
            , decode("") // 日志内容
    };
    cn.jpush.im.android.api.content.MediaContent content; // 消息内容
    InternalMessage message; // 消息
    String fileName; // 传入的路径
    File file;
    boolean hasContent; // 是否传入了消息
    ContentType contentType; // 内容类型
    String sql; // 由 SqlBuilder 生成
    private BaseCallback callback; // 回调对象

    // 解码以异或方式保存的字符串
    private static String decode(String s) {
        // Same position-mod-5 XOR scheme, with this class's own key cycle.
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            int key;
            switch (i % 5) {
                case 0: key = 51; break;
                case 1: key = 3; break;
                case 2: key = 117; break;
                case 3: key = 62; break;
                default: key = 123; break;
            }
            cs[i] = (char) (cs[i] ^ key);
        }
        return new String(cs).intern();
    }

    /**
     * With hasContent false, a complete call from a failed load skips the conversation and cache
     * steps, which would otherwise read a null message.
     */
    BaseUploadTask() {
        hasContent = false; // 初始化 hasContent 为 false
        fileName = null; // 初始化 fileName 为 null
    }

    /**
     * b is stored only on success with a message; data goes to the callback only when there is no
     * message.
     */
    final void complete(boolean b, int code, String text, String data) {
        if (code != 0 && hasContent) { // 执行失败，尝试标记消息为失败
            MessageStatus failed = MessageStatus.send_fail; // 设置状态为发送失败
            InternalConversation c = ConversationManager.getInstance().getConversation(message.getTargetType(), message.getTargetID(), message.getTargetAppKey());
            // A missing conversation or a failed status update is only logged; the callback and
            // cache steps still run.
            if (c == null || !c.updateStatus(message, failed)) {
                Logger.w(TEXTS[1], TEXTS[2]); // 记录警告日志
            }
        } else if (hasContent) { // 执行成功
            // The flag is set on content before trySetContent writes that content to the
            // conversation.
            content.setUploaded(b);
            if (!trySetContent()) {
                Logger.w(TEXTS[1], TEXTS[2]);
            }
        }
        if (callback != null) {
            // Message-bound loads report only the code and text; the others also pass data as a
            // one-element parameter array.
            if (hasContent) {
                NewsActionHandler.reportError(callback, code, text);
            } else {
                NewsActionHandler.reportError(callback, code, text, new Object[]{data});
            }
        }
        if (hasContent) { // 清除该消息的缓存项
            // Builds the same key form as AdDownloader.putCache from the message's target ID, app
            // key and ID.
            AdDownloader.removeCache(message.getTargetID(), message.getTargetAppKey(), message.getId());
        }
    } // final void complete(boolean b, int code, String text, String data)

    final boolean trySetContent() {
        // Returns false when no conversation is found or when c.a reports failure.
        InternalConversation c = ConversationManager.getInstance().getConversation(message.getTargetType(), message.getTargetID(), message.getTargetAppKey());
        return (c != null && c.a(message, content));
    }

    @Override
    public boolean load(File file, String path, ContentType type, InternalMessage msg, BaseCallback cb) {
        callback = cb;
        // The callback is stored first so this failure still reaches it; the other fields keep
        // their earlier values.
        if (file == null || !file.exists()) {
            complete(false, 871309, TEXTS[0], null); // 文件不存在，回调失败
            return false;
        } else {
            fileName = path; // 保存传入的路径
            if (msg != null) {
                hasContent = true;
                message = msg;
                // The message content is cast without a check, so non-media content throws
                // ClassCastException here.
                content = (cn.jpush.im.android.api.content.MediaContent) message.getContent(); // 获取消息内容
                // With a message, sql comes from the media ID's last path segment; without one, it
                // is generated from the path.
                sql = SqlBuilder.lastSegmentFromPath(content.getMediaID());
            } else {
                hasContent = false;
                sql = SqlBuilder.generateId(fileName);
            }
            contentType = type;
            this.file = file;
            // true only means the state is prepared; this method starts no transfer.
            return true;
        }
    } // public boolean load(File file, String path, ContentType type, InternalMessage msg, BaseCallback cb)

} // class
