/*
 * Sends a message's content to an upload task chosen by content type, and keeps a static map of
 * doubles keyed per message. For media content, the task gets the local file (null when there is
 * no local path), the file name, the type and the message. The file-content branch passes no file,
 * path or type, and any other content is only logged. The overload without a message always uses
 * image type and a null message. AdCache turns the variadic callback into onResult, taking the
 * first parameter as a URL. BaseUploadTask.complete removes a message's cache entry when it
 * finishes.
 */
package app.chat.core.message.util.download;

import app.data.cache.callback.BaseCallback;
import app.data.cache.store.util.Logger;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.conversation.InternalMessage;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class AdDownloader {

    /**
     * Decoded once at class load; it is the log text for content types download does not handle.
     */
    private static final String TAG = decode(""); // 日志内容
    private static final String CLASS_NAME = AdDownloader.class.getSimpleName(); // 类名，用于日志输出

    // 解码以异或方式保存的字符串
    private static String decode(String s) {
        // Each char is XORed with a key chosen by its index mod 5. For example, index 7 gives 7 %
        // 5 = 2, so key 99. Running the same method twice restores the input, and the result is
        // interned.
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            int key;
            switch (i % 5) {
                case 0: key = 122; break;
                case 1: key = 32; break;
                case 2: key = 99; break;
                case 3: key = 19; break;
                default: key = 88; break;
            }
            cs[i] = (char) (cs[i] ^ key);
        }
        return new String(cs).intern();
    }

    /**
     * 以字符串作为结果参数的回调基类
     */
    public static abstract class AdCache extends BaseCallback {

        /**
         * Decoded with AdCache's own key cycle, not the outer class's.
         */
        private static final String TAG = decode(""); // 日志标记
        private static final String ERROR_MESSAGE = decode(""); // 错误消息

        // 解码以异或方式保存的字符串
        private static String decode(String s) {
            // Same scheme as the outer decode, with a different five-key cycle.
            char[] cs = s.toCharArray();
            for (int i = 0; i < cs.length; i++) {
                int key;
                switch (i % 5) {
                    case 0: key = 116; break;
                    case 1: key = 93; break;
                    case 2: key = 32; break;
                    case 3: key = 64; break;
                    default: key = 15; break;
                }
                cs[i] = (char) (cs[i] ^ key);
            }
            return new String(cs).intern();
        }

        protected AdCache() {
        }

        // 记录错误日志
        @Override
        public void handle(int id, String message) {
            // The two-argument form only logs, so onResult is not called and no URL reaches the
            // subclass.
            Logger.error(TAG, ERROR_MESSAGE);
        }

        // 抽象方法，子类需实现结果处理逻辑
        public abstract void onResult(int id, String message, String url);

        // 处理结果回调，取第一个参数作为URL
        @Override
        public void handle(int id, String message, Object... params) {
            // The URL is null when params is null or empty or its first element is null; a
            // non-String first element throws ClassCastException.
            String url = (params == null || params.length <= 0 || params[0] == null) ? null : (String) params[0];
            onResult(id, message, url);
        }

    }

    /**
     * Keys are targetId, appKey and id joined with no separator, e.g. "t1" + "k" + 5 gives "t1k5".
     */
    private static Map<String, Double> cache = new HashMap<>(); // 按消息键保存的数值缓存

    /**
     * 移除缓存中的指定项
     *
     * @param targetId 目标ID
     * @param appKey   应用密钥
     * @param id       消息ID
     */
    public static void removeCache(String targetId, String appKey, int id) {
        cache.remove(targetId + appKey + id); // 根据参数构建键并移除缓存项
    }

    /**
     * 获取缓存中的值
     *
     * @param targetId 目标ID
     * @param appKey   应用密钥
     * @param id       消息ID
     * @return 缓存的值，可能为null
     */
    public static Double getCache(String targetId, String appKey, int id) {
        return cache.get(targetId + appKey + id); // 根据参数构建键并获取缓存值
    }

    /**
     * 向缓存中添加项
     *
     * @param targetId 目标ID
     * @param appKey   应用密钥
     * @param id       消息ID
     * @param d        值
     * @return 被替换的旧值，如果键不存在则返回null
     */
    public static Double putCache(String targetId, String appKey, int id, double d) {
        // d is boxed on insert; the return is the previous value for that key or null.
        return cache.put(targetId + appKey + id, d); // 根据参数构建键并添加到缓存
    }

    /**
     * 下载消息内容
     *
     * @param msg      消息
     * @param callback 下载结果的回调接口
     */
    public static void download(InternalMessage msg, BaseCallback callback) {
        // The media check comes first, so content matching it never reaches the file-content
        // branch.
        if (msg.getContent() instanceof cn.jpush.im.android.api.content.MediaContent) {
            UploadTask loader = new FileUploadTask(); // 创建文件上传任务
            cn.jpush.im.android.api.content.MediaContent content = (cn.jpush.im.android.api.content.MediaContent) msg.getContent();
            // 用内容的本地文件、路径和类型加载
            loader.load((content.getLocalPath() == null ? null : new File(content.getLocalPath())), content.getFileName(), content.getType(), msg, callback);
        } else if (msg.getContent() instanceof cn.jpush.im.android.api.content.FileContent) {
            new NoFileUploadTask().load(null, null, null, msg, callback);
        } else {
            Logger.e(CLASS_NAME, TAG); // 记录错误日志
        }
    }

    /**
     * 下载的重载方法
     *
     * @param file 文件对象
     * @param path 文件路径
     * @param cb   回调对象
     */
    public static void download(File file, String path, AdCache cb) {
        // With no message, the task reports back with extra data and never touches a conversation
        // or the cache.
        new FileUploadTask().load(file, path, ContentType.image, null, cb); // 创建文件上传任务并执行上传
    }

} // class
