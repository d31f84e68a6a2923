/*
 * Finds image files on local storage and falls back to downloads, passing results to callbacks
 * through NewsActionHandler.reportError. findFile turns a url into an existing local File.
 * loadBitmap and loadFile use it for the full-size image, while show and retry use resolveFile and
 * the shared BitmapCache for a cached copy. Each public loader first checks its callback with
 * NewsActionHandler.checkCallback and stops if that check fails. A download starts only while
 * ConversationInfo.isOpen() returns true; otherwise the callback gets code 871310. Bitmap decoding
 * in loadBitmap and the download steps are started with bolts Task.callInBackground.
 */
package app.data.cache.store.util;

import bolts.Task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;
import java.util.concurrent.Callable;

import app.data.cache.store.ConversationInfo;
import app.chat.sdk.core.util.NewsActionHandler;
import app.data.cache.store.api.callback.GetAvatarBitmapCallback;
import app.data.cache.store.callback.impl.DownloadCompletionCallback;
import app.chat.core.im.util.download.ImageDownloader;
import app.chat.util.MediaFiles;

/**
 * 图片文件加载辅助类
 * 先查找本地文件或缓存，找不到时再下载
 */
public class AdRetryCallback {

    /**
     * Decoded once by the static block below, which fills seven slots; the methods read indexes 0
     * to 6.
     */
    private static final String[] strings;
    /**
     * Set at the end of decoding to the simple class name, and used as the tag for every log call
     * here.
     */
    private static final String   TAG;

    // 解码字符串表
    static {
        // Uses the same scheme as the other tables. State -1 fills slot 0, states 0 to 4 fill
        // slots 1 to 5, and state 5 fills slot 6, publishes the table and sets TAG. A plain break
        // leaves only the inner loop, so the outer loop starts again on the next encoded text;
        // break outer ends decoding.
        String[] table = new String[7];
        String encoded = "";
        int state = -1;
        int index = 0;
        outer: while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int decode;
            if (length <= 1) {
                decode = 1;
            } else {
                decode = 0;
            }
            while (true) {
                if (decode != 0) {
                    int next = pos;
                    while (true) {
                        char c = chars[pos];
                        int slot = next % 5;
                        // Each char is XORed with a key chosen by its position modulo 5. This
                        // class uses its own five keys.
                        int key = 40;
                        if (slot != 0) {
                            if (slot != 1) {
                                if (slot != 2) {
                                    key = slot != 3 ? 119 : 16;
                                }
                            } else {
                                key = 83;
                            }
                        }
                        chars[pos] = (char) (c ^ key);
                        next++;
                        if (length != 0) {
                            break;
                        }
                        pos = length;
                    }
                    pos = next;
                    decode = 0;
                    continue;
                }
                if (length <= pos) {
                    String value = new String(chars).intern();
                    if (state != 0) {
                        if (state != 1) {
                            if (state != 2) {
                                if (state != 3) {
                                    if (state != 4) {
                                        if (state != 5) {
                                            table[index] = value;
                                            encoded = "";
                                            state = 0;
                                            index = 1;
                                            break;
                                        }
                                        table[index] = value;
                                        strings = table;
                                        TAG = AdRetryCallback.class.getSimpleName();
                                        break outer;
                                    }
                                    table[index] = value;
                                    index = 6;
                                    encoded = "";
                                    state = 5;
                                    break;
                                }
                                table[index] = value;
                                encoded = "";
                                state = 4;
                                index = 5;
                                break;
                            }
                            table[index] = value;
                            encoded = "";
                            state = 3;
                            index = 4;
                            break;
                        }
                        table[index] = value;
                        encoded = "";
                        state = 2;
                        index = 3;
                        break;
                    }
                    table[index] = value;
                    encoded = "";
                    state = 1;
                    index = 2;
                    break;
                }
                decode = 1;
            }
        }
    }

    public static File findFile(String url) {
        // When SqlBuilder.includesMarker accepts the url, it is replaced by
        // MediaFiles.tempFilePath(url) before the file check. Otherwise the url is used as a path
        // as it stands.
        if (SqlBuilder.includesMarker(url)) {
            url = MediaFiles.tempFilePath(url);
        }

        Logger.log(TAG, new StringBuilder(strings[0]).append(url).toString());

        // A null or empty url, and a path with no existing file, both give null, so callers only
        // need a null check.
        if (!TextUtils.isEmpty(url)) {
            File file = new File(url);
            if (file.exists()) {
                return file;
            }
        }
        return null;
    }


    /**
     * Decodes the full-size image in the background. If a local file decodes, the callback gets
     * code 0 and the bitmap. Otherwise, when downloads are possible, loadFile fetches the file,
     * and the completion callback decodes it and passes on the download's own code and message.
     */
    public static void loadBitmap(
        final String url, final GetAvatarBitmapCallback callback
    ) {
        int i = 5 & 5 & 5;
        if (!NewsActionHandler.checkCallback(strings[5], callback)) {
            return;
        }

        Task.callInBackground(new Callable<Object>() {
            // A separate three-entry table for this Callable, filled by the same decoding scheme
            // with its own keys. State -1 fills slot 0, state 0 fills slot 2, and state 1 fills
            // slot 1.
            private static final String[] messages;

            // 解码字符串表
            static {
                String[] table = new String[3];
                String encoded = "";
                int state = -1;
                int index = 0;
                outer: while (true) {
                    char[] chars = encoded.toCharArray();
                    int length = chars.length;
                    int pos = 0;
                    int decode;
                    if (length <= 1) {
                        decode = 1;
                    } else {
                        decode = 0;
                    }
                    while (true) {
                        if (decode != 0) {
                            int next = pos;
                            while (true) {
                                char c = chars[pos];
                                int slot = next % 5;
                                chars[pos] = (char) (c ^ (slot != 0 ? slot != 1 ? slot != 2 ? slot != 3 ? 100 : 38 : 73 : 61 : 74));
                                next++;
                                if (length != 0) {
                                    break;
                                }
                                pos = length;
                            }
                            pos = next;
                            decode = 0;
                            continue;
                        }
                        if (length <= pos) {
                            String value = new String(chars).intern();
                            if (state != 0) {
                                if (state != 1) {
                                    table[index] = value;
                                    encoded = "";
                                    state = 0;
                                    index = 1;
                                    break;
                                }
                                table[index] = value;
                                messages = table;
                                break outer;
                            }
                            table[index] = value;
                            encoded = "";
                            state = 1;
                            index = 2;
                            break;
                        }
                        decode = 1;
                    }
                }
            }

            @Override
            public Object call() {
                File file = findFile(url);
                Bitmap bitmap = null;

                // decodeFile also returns null for image data it cannot read, so a file that
                // exists but does not decode takes the download path as well.
                if (file != null) {
                    bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                }

                if (bitmap == null) {
                    Logger.log(TAG, messages[1]);

                    if (!ConversationInfo.isOpen()) {
                        // The callback gets code 871310 and the call returns without starting a
                        // download.
                        NewsActionHandler.reportError(callback, 871310, messages[0]);
                        return null;
                    }

                    loadFile(url, new DownloadCompletionCallback() {
                        @Override
                        public void handle(int code, String message, File file) {
                            // A null file gives a null bitmap, reported with whatever code and
                            // message the download produced.
                            Bitmap bitmap = file != null ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
                            NewsActionHandler.reportError(callback, code, message, bitmap);
                        }
                    });

                    return null;
                }

                // This is the local success path: code 0, messages[2] and the decoded bitmap.
                NewsActionHandler.reportError(callback, 0, messages[2], bitmap);
                return null;
            }
        });
    }

    /**
     * An existing local file is reported on the caller's thread with code 0 and strings[1]. Only
     * the download through ImageDownloader.loadOriginal runs in the background, and the downloader
     * receives the caller's callback directly.
     */
    public static void loadFile(final String url, final DownloadCompletionCallback callback) {
        if (!NewsActionHandler.checkCallback(strings[3], callback)) {
            return;
        }

        File file = findFile(url);
        // A null result from findFile skips straight to the isOpen check and the download.
        if (file != null && file.exists()) {
            NewsActionHandler.reportError(callback, 0, strings[1], file);
            return;
        }

        if (!ConversationInfo.isOpen()) {
            int i = 2 & 2 & 2;
            NewsActionHandler.reportError(callback, 871310, strings[2]);
            return;
        }

        Task.callInBackground(new Callable<Object>() {
            @Override
            public Object call() {
                new ImageDownloader().loadOriginal(url, callback);
                return null;
            }
        });
    }

    /**
     * Returns null when SqlBuilder.includesMarker rejects the url. Otherwise it returns the File
     * at MediaFiles.cacheFilePath(url). If that file is missing and findFile finds the source, the
     * File is replaced by the result of MediaFiles.combine, given Future2.download(source path,
     * null, 75) and the cache path. If the source is also missing, the returned File does not
     * exist, which is why callers check exists().
     */
    public static File resolveFile(final String url) {
        File file = null;

        if (SqlBuilder.includesMarker(url)) {
            String path = MediaFiles.cacheFilePath(url);

            file = new File(path);
            if (!file.exists()) {
                File original = findFile(url);

                if (original != null) {
                    file = MediaFiles.combine(Future2.download(original.getAbsolutePath(), null, 75),
                            MediaFiles.cacheFilePath(url));
                }
            }
        }

        return file;
    }

    /**
     * On a cache hit, the bitmap from the shared BitmapCache, keyed by url, is reported right away
     * with code 0; this path also passes true as the first argument to reportError. On a miss, the
     * request goes through retry, and the decoded result is cached under the same url before it is
     * reported.
     */
    public static void show(final String url, final GetAvatarBitmapCallback callback) {
        if (!NewsActionHandler.checkCallback(strings[4], callback)) {
            return;
        }

        Bitmap bitmap = cn.jpush.im.android.helpers.BitmapCache.getInstance()
                .get(url);
        if (bitmap == null) {
            retry(url, new DownloadCompletionCallback() {
                @Override
                public void handle(int code, String message, File file) {
                    Bitmap bitmap = null;

                    // A null file skips both decoding and caching, so the callback gets a null
                    // bitmap with the download's code and message.
                    if (file != null) {
                        bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        cn.jpush.im.android.helpers.BitmapCache.getInstance()
                                .put(url, bitmap);
                    }

                    NewsActionHandler.reportError(callback, code, message, bitmap);
                }
            });
        } else {
            NewsActionHandler.reportError(true, callback, 0, strings[1], new Object[]{
                    bitmap
            });
        }
    }

    /**
     * Looks up the cached copy in the background. If it exists, it is reported with code 0.
     * Otherwise the miss is logged and, if downloads are possible, ImageDownloader.loadThumbnail
     * fetches the file and reports to the same callback.
     */
    public static void retry(final String url, final DownloadCompletionCallback callback) {
        if (!NewsActionHandler.checkCallback(strings[6], callback)) {
            return;
        }

        Task.callInBackground(new Callable<Object>() {
            // Another three-entry table, decoded with its own keys and filled in the same slot
            // order as the table in loadBitmap.
            private static final String[] messages;

            // 解码字符串表
            static {
                String[] table = new String[3];
                String encoded = "";
                int state = -1;
                int index = 0;
                outer: while (true) {
                    char[] chars = encoded.toCharArray();
                    int length = chars.length;
                    int pos = 0;
                    int decode;
                    if (length <= 1) {
                        decode = 1;
                    } else {
                        decode = 0;
                    }
                    while (true) {
                        if (decode != 0) {
                            int next = pos;
                            while (true) {
                                char c = chars[pos];
                                int slot = next % 5;
                                chars[pos] = (char) (c ^ (slot != 0 ? slot != 1 ? slot != 2 ? slot != 3 ? 104 : 92 : 80 : 9 : 78));
                                next++;
                                if (length != 0) {
                                    break;
                                }
                                pos = length;
                            }
                            pos = next;
                            decode = 0;
                            continue;
                        }
                        if (length <= pos) {
                            String value = new String(chars).intern();
                            if (state != 0) {
                                if (state != 1) {
                                    table[index] = value;
                                    encoded = "";
                                    state = 0;
                                    index = 1;
                                    break;
                                }
                                table[index] = value;
                                messages = table;
                                break outer;
                            }
                            table[index] = value;
                            encoded = "";
                            state = 1;
                            index = 2;
                            break;
                        }
                        decode = 1;
                    }
                }
            }

            @Override
            public Object call() {
                // resolveFile runs inside the background task, so building a missing cached copy
                // does not happen on the caller's thread.
                File file = resolveFile(url);

                if (file != null && file.exists()) {
                    NewsActionHandler.reportError(callback, 0, messages[2], file);
                    return null;
                }

                Logger.log(TAG, messages[0]);
                // The isOpen check comes after the local lookup, so an existing cached copy is
                // still reported when downloads are not possible.
                if (!ConversationInfo.isOpen()) {
                    NewsActionHandler.reportError(callback, 871310, messages[1]);
                    return null;
                }

                new ImageDownloader().loadThumbnail(url, callback);

                return null;
            }
        });
    }
}
