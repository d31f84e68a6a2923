/*
 * Fetches the image, voice or file attached to a chat message and writes it under a
 * per-conversation directory built from the message's target type, ID and app key. Each public
 * overload first runs checkCache, which stops with an error, reports an existing file as done, or
 * lets the request go ahead. The overload then picks a target file and a DownloadHandler, and the
 * private builder turns the URL into the request URL kept in result. The handler reports progress
 * and completion through NewsActionHandler and re-requests result with a growing delay on failure
 * or checksum mismatch. fileInfo, busy, result and retryCount are shared by every call on one
 * instance.
 */
package app.chat.im.internal.util.download;

import bolts.Task;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.conversation.InternalMessage;
import cn.jpush.im.android.common.a.MediaHttpClient;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import app.data.cache.callback.BaseCallback;
import app.data.cache.store.callback.impl.DownloadCompletionCallback;
import app.chat.core.event.util.CallbackRegistry;
import app.chat.sdk.core.util.NewsActionHandler;
import app.chat.util.MediaFiles;
import app.chat.im.internal.util.ImageUtil;
import app.data.cache.store.util.Logger;
import app.data.cache.store.util.SqlBuilder;
import app.common.io.file.util.hash.FileChecksum;
import app.common.io.file.util.hash.Md5Util;

/**
 * 下载消息中的图片、语音和文件
 */
public class MessageFileDownloader {
    /**
     * Filled once by the static block below; every use in this class picks a member by fixed
     * index, and nothing here changes the table afterwards.
     */
    private static final String[] STRINGS;
    /**
     * Runs callback-mode requests; the static block sets it to the bolts background executor.
     */
    public static final ExecutorService executor;
    /**
     * Counts retries across every download started on this instance; nothing shown resets it, so
     * later downloads on the same instance share the three-retry budget.
     */
    private int retryCount = 0;
    /**
     * Set to true by the thumbnail overload and never cleared here; once set, checkCache looks in
     * the store item directory and URL building asks for a resized image.
     */
    private boolean busy = false;
    /**
     * Request URL built by the latest builder call; retry() re-requests this value, so a newer
     * download on the same instance changes what an older handler retries.
     */
    private String result;
    /**
     * Callback of the most recent download, used by checkCache, the builder and every handler
     * report.
     */
    private DownloadCompletionCallback fileInfo;

    // 解码字符串表
    static {
        // Each pass turns one entry into chars, XORs every char with a key picked by its position
        // modulo 5, interns the result into the next slot, and moves on until the last slot is
        // filled.
        String[] decoded = new String[21];
        String encoded = "";
        int index = -1;
        int slot = 0;
        decode:
        while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            boolean pending = length <= 1;
            while (true) {
                if (pending) {
                    int next = pos;
                    while (true) {
                        int k = next % 5;
                        chars[pos] = (char) (chars[pos] ^ (k != 0 ? k != 1 ? k != 2 ? k != 3 ? 11 : 56 : 78 : 109 : 102));
                        next++;
                        if (length != 0) {
                            break;
                        }
                        pos = length;
                    }
                    pos = next;
                    pending = false;
                    continue;
                }
                if (length <= pos) {
                    decoded[slot] = new String(chars).intern();
                    // Both static finals are assigned only on this last pass, once index has
                    // reached 19.
                    if (index == 19) {
                        STRINGS = decoded;
                        executor = Task.BACKGROUND_EXECUTOR;
                        break decode;
                    }
                    encoded = "";
                    index++;
                    slot = index + 1;
                    break;
                }
                pending = true;
            }
        }
    }

    /**
     * Picks the storage directory by content type and names the file through
     * SqlBuilder.getUrlName; for images, a size equal to STRINGS[17] selects the store path and
     * any other size the store item path, and any type besides image, voice or file returns null.
     */
    private static File getFile(InternalMessage message, ContentType type, String url, String size) {
        File dest = null;
        switch (type) {
            case image:
                dest = size.equals(STRINGS[17])
                        ? MediaFiles.getFileInDir(MediaFiles.getStorePath(message.getTargetType(), message.getTargetID(), message.getTargetAppKey()), SqlBuilder.getUrlName(url))
                        : MediaFiles.getFileInDir(MediaFiles.getStoreItemPath(message.getTargetType(), message.getTargetID(), message.getTargetAppKey()), SqlBuilder.getUrlName(url));
                break;
            case voice:
                dest = MediaFiles.getFileInDir(MediaFiles.getVoiceDir(message.getTargetType(), message.getTargetID(), message.getTargetAppKey()), SqlBuilder.getUrlName(url));
                break;
            case file:
                dest = MediaFiles.getFileInDir(MediaFiles.getFileDir(message.getTargetType(), message.getTargetID(), message.getTargetAppKey()), SqlBuilder.getUrlName(url));
                break;
        }
        return dest;
    }

    /**
     * The type is fixed to voice whatever the message's content type, and the STRINGS[19] suffix
     * is added to the URL for both the target name and the request. checkCache still names the
     * cached file from the URL without that suffix.
     */
    public final void download(final InternalMessage message, final String url, final DownloadCompletionCallback fileInfo,
                               final boolean useCallback) {
        if (!checkCache(message, url, fileInfo)) {
            return;
        }

        final ContentType type = ContentType.voice;
        this.fileInfo = fileInfo;
        File file = getFile(message, type, url + STRINGS[19], STRINGS[18]);
        DownloadHandler onDownloadListener = new DownloadHandler(file, message, null);
        onDownloadListener.useCallback = useCallback;
        download(url + STRINGS[19], type, busy, 0, 0, onDownloadListener);
    }

    /**
     * Sets busy before sizing, so this and every later call on the instance request a scaled image
     * and save it in the store item directory.
     */
    public final void download(final InternalMessage message, int width, int height,
                               final String url,
                               final DownloadCompletionCallback fileInfo,
                               final boolean useCallback) {
        if (!checkCache(message, url, fileInfo)) {
            return;
        }

        final ContentType type = ContentType.image;
        this.fileInfo = fileInfo;
        busy = true;
        // Only outWidth and outHeight are filled, so calculateSampleSize picks a divisor against
        // the 150 target without decoding a bitmap. If it returned 4, a 600x400 image would be
        // requested as 150x100, with integer division dropping any remainder.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = width;
        options.outHeight = height;
        int scale = ImageUtil.calculateSampleSize(options, 150);
        width = options.outWidth / scale;
        height = options.outHeight / scale;
        File file = getFile(message, type, url, STRINGS[20]);
        DownloadHandler onDownloadListener = new DownloadHandler(file, message, null);
        onDownloadListener.useCallback = useCallback;
        download(url, type, busy, width, height, onDownloadListener);
    }


    /**
     * Params carries the expected checksum, and useCallback is false, so the request runs
     * synchronously on the calling thread.
     */
    public final void download(final InternalMessage message, final String url, Params params,
                               final DownloadCompletionCallback fileInfo) {
        if (!checkCache(message, url, fileInfo)) {
            return;
        }

        final ContentType type = ContentType.image;
        this.fileInfo = fileInfo;
        File file = getFile(message, type, url, STRINGS[17]);
        DownloadHandler onDownloadListener = new DownloadHandler(file, message, params);
        onDownloadListener.useCallback = false;
        download(url, type, busy, 0, 0, onDownloadListener);
    }

    /**
     * Returns true only when the download should proceed. The directory follows the message's own
     * content type, not the overload's, and a content type other than image, voice or file leaves
     * path null so the request goes ahead.
     */
    private boolean checkCache(final InternalMessage message, String url, DownloadCompletionCallback fileInfo) {
        // When this check fails nothing is reported here and the download simply stops.
        if (!NewsActionHandler.checkCallback(STRINGS[15], fileInfo)) {
            return false;
        }

        if (message == null) {
            Logger.i(STRINGS[1], STRINGS[14]);
            // A null message is reported through fileInfo with code 871101 rather than thrown.
            NewsActionHandler.reportError(fileInfo, 871101, STRINGS[8]);
            return false;
        }

        String path = null;
        switch (message.getContentType()) {
            case image:
                path = (!busy
                        ? MediaFiles.getStorePath(message.getTargetType(), message.getTargetID(), message.getTargetAppKey())
                        : MediaFiles.getStoreItemPath(message.getTargetType(), message.getTargetID(), message.getTargetAppKey()))
                        + File.separator + SqlBuilder.getUrlName(url);
                break;
            case voice:
                path = MediaFiles.getVoiceDir(message.getTargetType(), message.getTargetID(), message.getTargetAppKey())
                        + File.separator + SqlBuilder.getUrlName(url);
                break;
            case file:
                path = MediaFiles.getFileDir(message.getTargetType(), message.getTargetID(), message.getTargetAppKey())
                        + File.separator + SqlBuilder.getUrlName(url);
                break;
        }

        // An existing file counts as a finished download: it is reported with code 0 and the file,
        // and no request is made.
        if (path != null && new File(path).exists()) {
            NewsActionHandler.reportError(true, fileInfo, 0, STRINGS[13], new Object[] {new File(path)});
            return false;
        }

        return true;
    }

    /**
     * Builds the request URL from the first path segment, matched case-insensitively against three
     * table entries; the busy parameter shadows the field. With busy, the first form appends width
     * and height, the second adds a resize argument for images, and the third leaves the choice to
     * getVendor.
     */
    private void download(String url, ContentType type, boolean busy, int width, int height,
                          DownloadHandler onDownloadListener) {
        // Cleared first so an unmatched segment, or an unmatched content type in the second form,
        // leaves it empty and ends in the 871101 report below.
        result = "";

        String mimeType = SqlBuilder.firstSegmentFromPath(url);
        if (TextUtils.isEmpty(mimeType)) {
            Logger.i(STRINGS[1], STRINGS[7]);
            NewsActionHandler.reportError(fileInfo, 871101, STRINGS[8]);
            return;
        }

        if (mimeType.equalsIgnoreCase(STRINGS[12])) {
            result = busy ? SqlBuilder.combine(url, new String[] {STRINGS[0], "", "", String.valueOf(width), "", String.valueOf(height)}) : SqlBuilder.combine(url, new String[0]);
        } else if (mimeType.equalsIgnoreCase(STRINGS[5])) {
            if (type.equals(ContentType.image)) {
                result = busy ? SqlBuilder.combine(url, STRINGS[4], STRINGS[3]) : SqlBuilder.combine(url, STRINGS[4], null);
            } else if (type.equals(ContentType.voice)) {
                result = SqlBuilder.combine(url, STRINGS[9], null);
            } else if (type.equals(ContentType.file)) {
                result = SqlBuilder.combine(url, STRINGS[2], null);
            }
        } else if (mimeType.equalsIgnoreCase(STRINGS[6])) {
            result = SqlBuilder.getVendor(url, busy);
        }

        Logger.d(STRINGS[1], STRINGS[10] + result);
        if (!SqlBuilder.isEmpty(result)) {
            download(result, onDownloadListener);
        } else {
            Logger.i(STRINGS[1], STRINGS[11]);
            NewsActionHandler.reportError(fileInfo, 871101, STRINGS[8]);
        }
    }

    /**
     * With useCallback the request runs on the background executor and the caller returns at once;
     * otherwise MediaHttpClient.get runs on the calling thread. Retries pass the same handler, so
     * they keep its threading.
     */
    private void download(final String url, final DownloadHandler onDownloadListener) {
    	if (onDownloadListener.useCallback) {
	        Task.call(new Callable<Object>() {
	            @Override
	            public final Object call() {
	                // The returned client is not kept; only the call is made before the request.
	                NewsActionHandler.getClient();
	                MediaHttpClient.get(url, onDownloadListener);
	                return null;
	            }
	        }, executor);
    	} else {
            NewsActionHandler.getClient();
            MediaHttpClient.get(url, onDownloadListener);
    	}
    }

    /**
     * An offset of 0 means the file's MD5 is compared with key; any other offset is compared with
     * FileChecksum.compute of the file, and key is then ignored.
     */
    public static final class Params {
        public String key = "";
        public long offset = 0;
    }

    /**
     * An inner class, so it reads and writes the outer fileInfo, result and retryCount; one
     * handler is made per download and reused by each retry of it.
     */
    final class DownloadHandler extends app.data.cache.store.FileResponseHandler {
        private static final String[] LOG_STRINGS;
        boolean useCallback;

        /**
         * Highest fraction reported so far; since retries reuse this handler, a retried transfer
         * reports nothing until it passes the earlier peak.
         */
        private double lastProgress = 0;
        private InternalMessage message;
        private Params params;

        // 解码字符串表
        static {
            // Same filling scheme as the outer table, with its own key cycle and seven slots,
            // stored once index reaches 5.
            String[] decoded = new String[7];
            String encoded = "";
            int index = -1;
            int slot = 0;
            decode:
            while (true) {
                char[] chars = encoded.toCharArray();
                int length = chars.length;
                int pos = 0;
                boolean pending = length <= 1;
                while (true) {
                    if (pending) {
                        int next = pos;
                        while (true) {
                            int k = next % 5;
                            chars[pos] = (char) (chars[pos] ^ (k != 0 ? k != 1 ? k != 2 ? k != 3 ? 14 : 83 : 72 : 15 : 36));
                            next++;
                            if (length != 0) {
                                break;
                            }
                            pos = length;
                        }
                        pos = next;
                        pending = false;
                        continue;
                    }
                    if (length <= pos) {
                        decoded[slot] = new String(chars).intern();
                        if (index == 5) {
                            LOG_STRINGS = decoded;
                            break decode;
                        }
                        encoded = "";
                        index++;
                        slot = index + 1;
                        break;
                    }
                    pending = true;
                }
            }
        }

        public DownloadHandler(File file, InternalMessage message, Params params) {
            super(file);
            this.message = message;
            this.params = params;
        }

        /**
         * Passes the target ID, app key and message ID to AdDownloader.removeCache before handing
         * the code and file to fileInfo; useCallback picks the reportError form that wraps the
         * file in an array.
         */
        private void report(int err, String msg, File file) {
            app.chat.core.message.util.download.AdDownloader.removeCache(message.getTargetID(), message.getTargetAppKey(), message.getId());
            if (useCallback) {
                NewsActionHandler.reportError(true, fileInfo, err, msg, new Object[] {file});
            } else {
                NewsActionHandler.reportError(fileInfo, err, msg, file);
            }
        }

        private void retry() {
            // Logs the count before it is incremented, so the first retry logs 0.
            Logger.v(LOG_STRINGS[3], LOG_STRINGS[4] + retryCount);
            retryCount++;
            // 最多重试三次，每次等待时间翻倍
            if (retryCount <= 3) {
                try {
                    Thread.sleep((long) (1000 * Math.pow(2D, retryCount)));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                download(result, this);
            } else {
                report(871404, LOG_STRINGS[5], null);
            }
        }

        /**
         * An IOException, a null MD5 or a mismatch all count as a failed check, which sends
         * onDownloaded into retry.
         */
        private boolean matches(File file) {
            try {
                if (0 == params.offset) {
                    String md5 = Md5Util.md5(file);
                    return md5 != null && md5.equalsIgnoreCase(params.key);
                } else if (params.offset == FileChecksum.compute(file)) {
                    return true;
                }
            } catch (IOException e) {
                // 读取失败按校验不通过处理
            }
            return false;
        }

        @Override
        public final void onDownloaded(File file) {
            // Handlers without params, as in the voice and thumbnail overloads, accept any
            // finished file; checksum-verified downloads re-request result on a mismatch.
            if (params == null || matches(file)) {
                Logger.e(LOG_STRINGS[3], LOG_STRINGS[2] + file);
                report(0, LOG_STRINGS[0], file);
            } else {
                Logger.d(LOG_STRINGS[3], LOG_STRINGS[1]);
                retry();
            }
        }

        @Override
        public final void onProgress(long downloadedBytes, long totalBytes) {
            // The division is in double, so a zero total gives NaN or infinity instead of
            // throwing; NaN fails the comparison below and is never reported.
            final double progress = (double) downloadedBytes / totalBytes;
            Collection<BaseCallback> conversations = CallbackRegistry.getCallbacks(message.getTargetID(), message.getTargetAppKey(), message.getId());
            // Only a strictly larger fraction is passed on, so repeated or falling values are
            // dropped.
            if (conversations != null && lastProgress < progress) {
                lastProgress = progress;
                for (BaseCallback conversation : conversations) {
                    // Primary callbacks are notified on the UI thread and others on the background
                    // executor, one task per callback, so their order is not fixed.
                    Executor executor = conversation.isPrimary() ? Task.UI_THREAD_EXECUTOR : Task.BACKGROUND_EXECUTOR;
                    Task.call(new Callable<Void>() {
                        private static final String[] PROGRESS_STRINGS;

                        // 解码字符串表
                        static {
                            // Three slots, filled by the same scheme and stored once index reaches
                            // 1.
                            String[] decoded = new String[3];
                            String encoded = "";
                            int index = -1;
                            int slot = 0;
                            decode:
                            while (true) {
                                char[] chars = encoded.toCharArray();
                                int length = chars.length;
                                int pos = 0;
                                boolean pending = length <= 1;
                                while (true) {
                                    if (pending) {
                                        int next = pos;
                                        while (true) {
                                            int k = next % 5;
                                            chars[pos] = (char) (chars[pos]
                                                    ^ (k != 0 ? k != 1 ? k != 2 ? k != 3 ? 25 : 107 : 18 : 89 : 111));
                                            next++;
                                            if (length != 0) {
                                                break;
                                            }
                                            pos = length;
                                        }
                                        pos = next;
                                        pending = false;
                                        continue;
                                    }
                                    if (length <= pos) {
                                        decoded[slot] = new String(chars).intern();
                                        if (index == 1) {
                                            PROGRESS_STRINGS = decoded;
                                            break decode;
                                        }
                                        encoded = "";
                                        index++;
                                        slot = index + 1;
                                        break;
                                    }
                                    pending = true;
                                }
                            }
                        }

                        @Override
                        public final Void call() {
                            // A failing callback is caught and logged inside its own task, so it
                            // neither faults that task nor stops the tasks of other callbacks.
                            try {
                                NewsActionHandler.reportError(true, conversation, 0, PROGRESS_STRINGS[2], new Object[] {progress});
                            } catch (Throwable e) {
                                Logger.e(PROGRESS_STRINGS[0], PROGRESS_STRINGS[1], e);
                            }
                            return null;
                        }
                    }, executor);
                }
            }
        }

        @Override
        public final void onDownloadFailed(int err) {
            // Transfer failures share the retry count and backoff with checksum mismatches.
            Logger.i(LOG_STRINGS[3], LOG_STRINGS[6] + err);
            retry();
        }

    }
}
