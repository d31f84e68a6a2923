/*
 * Fetches a media file for a string key into one of two local directories, the cache directory for
 * the sized variant and the temp directory for the full one. An existing local file is reported at
 * once; otherwise the key's first path segment picks how a remote path is built, and the download
 * runs on the base class's executor. A static set of in-progress entries, each the key followed by
 * the boolean flag, makes a second request for the same key and flag wait on the set's monitor
 * until the first one releases it, then report whichever file exists. Success, final failure and
 * an unrecognized type each end by calling release, which removes the entry and wakes waiters. All
 * results go to the callback through NewsActionHandler.reportError, with code 0 for success.
 */
package app.chat.core.im.util.download;

import bolts.Task;

import cn.jpush.im.android.common.a.MediaHttpClient;
import app.chat.im.internal.util.download.MessageFileDownloader;
import app.chat.sdk.core.util.NewsActionHandler;

import java.io.File;
import java.util.Vector;
import java.util.concurrent.Callable;

import app.data.cache.store.callback.impl.DownloadCompletionCallback;
import app.chat.core.im.util.DeviceInfo;
import app.chat.util.MediaFiles;
import app.data.cache.store.util.Logger;
import app.data.cache.store.util.SqlBuilder;

/**
 * Downloads files for keys and keeps concurrent downloads of the same key from running twice.
 */
public final class ImageDownloader extends MessageFileDownloader {

    /**
     * Filled once by the static initializer and read by position; slot 5 is passed as the first
     * argument of every Logger call in the outer class.
     */
    private static final String[] strings;
    /**
     * Shared by all instances, and also the monitor for wait and notifyAll. Each entry is the key
     * plus the flag's text, so key "abc" with flag true becomes "abctrue", and the same key with
     * false is a separate entry.
     */
    private static final Vector<String> loading = new Vector();
    /**
     * Replaced on every load call and read later by awaitCache and the listener when they report,
     * so it holds the callback of the latest load on this instance.
     */
    private DownloadCompletionCallback parentCache;
    /**
     * Set by load before the download task starts; the task and every retry read the instance
     * field at run time, not a copy.
     */
    private String cachePath = null;

    // Decodes the class's string table.
    static {
        // Each pass XORs the characters of the current text with a mask picked by position modulo
        // 5. The switch then stores the result in the next slot, with state and index advancing
        // together from the default case (slot 0) through case 25 (slot 26), where the full array
        // is published to strings.
        String[] decoded = new String[27];
        String encoded = "";
        int state = -1;
        int index = 0;
        decodeLoop: while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int decodeNext;
            if (length <= 1) {
                decodeNext = 1;
            } else {
                decodeNext = 0;
            }
            while (true) {
                if (decodeNext != 0) {
                    int keyIndex = pos;
                    while (true) {
                        char c = chars[pos];
                        // Slots 0 and 4 keep the default mask 105, and slots 1, 2 and 3 use 126,
                        // 45 and 65; for example a character at position 7 has slot 2 and is XORed
                        // with 45.
                        int slot = keyIndex % 5;
                        int mask = 105;
                        if (slot != 0) {
                            if (slot != 1) {
                                if (slot != 2) {
                                    if (slot == 3) {
                                        mask = 65;
                                    }
                                } else {
                                    mask = 45;
                                }
                            } else {
                                mask = 126;
                            }
                        }
                        chars[pos] = (char) (c ^ mask);
                        keyIndex++;
                        if (length != 0) {
                            break;
                        }
                        pos = length;
                    }
                    pos = keyIndex;
                    decodeNext = 0;
                    continue;
                }
                if (length <= pos) {
                    // A decoded text is only stored once its position has passed the end of the
                    // array; interning makes equal texts share one instance.
                    String value = new String(chars).intern();
                    switch (state) {
                        case 0:
                            decoded[index] = value;
                            encoded = "";
                            state = 1;
                            index = 2;
                            break;
                        case 1:
                            decoded[index] = value;
                            encoded = "";
                            state = 2;
                            index = 3;
                            break;
                        case 2:
                            decoded[index] = value;
                            encoded = "";
                            state = 3;
                            index = 4;
                            break;
                        case 3:
                            decoded[index] = value;
                            encoded = "";
                            state = 4;
                            index = 5;
                            break;
                        case 4:
                            decoded[index] = value;
                            encoded = "";
                            state = 5;
                            index = 6;
                            break;
                        case 5:
                            decoded[index] = value;
                            encoded = "";
                            state = 6;
                            index = 7;
                            break;
                        case 6:
                            decoded[index] = value;
                            encoded = "";
                            state = 7;
                            index = 8;
                            break;
                        case 7:
                            decoded[index] = value;
                            encoded = "";
                            state = 8;
                            index = 9;
                            break;
                        case 8:
                            decoded[index] = value;
                            encoded = "";
                            state = 9;
                            index = 10;
                            break;
                        case 9:
                            decoded[index] = value;
                            encoded = "";
                            state = 10;
                            index = 11;
                            break;
                        case 10:
                            decoded[index] = value;
                            encoded = "";
                            state = 11;
                            index = 12;
                            break;
                        case 11:
                            decoded[index] = value;
                            encoded = "";
                            state = 12;
                            index = 13;
                            break;
                        case 12:
                            decoded[index] = value;
                            index = 14;
                            encoded = "";
                            state = 13;
                            break;
                        case 13:
                            decoded[index] = value;
                            index = 15;
                            state = 14;
                            encoded = "";
                            break;
                        case 14:
                            decoded[index] = value;
                            index = 16;
                            state = 15;
                            encoded = "";
                            break;
                        case 15:
                            decoded[index] = value;
                            index = 17;
                            state = 16;
                            encoded = "";
                            break;
                        case 16:
                            decoded[index] = value;
                            index = 18;
                            state = 17;
                            encoded = "";
                            break;
                        case 17:
                            decoded[index] = value;
                            index = 19;
                            state = 18;
                            encoded = "";
                            break;
                        case 18:
                            decoded[index] = value;
                            index = 20;
                            state = 19;
                            encoded = "";
                            break;
                        case 19:
                            decoded[index] = value;
                            index = 21;
                            state = 20;
                            encoded = "";
                            break;
                        case 20:
                            decoded[index] = value;
                            index = 22;
                            state = 21;
                            encoded = "";
                            break;
                        case 21:
                            decoded[index] = value;
                            index = 23;
                            state = 22;
                            encoded = "";
                            break;
                        case 22:
                            decoded[index] = value;
                            index = 24;
                            state = 23;
                            encoded = "";
                            break;
                        case 23:
                            decoded[index] = value;
                            index = 25;
                            state = 24;
                            encoded = "";
                            break;
                        case 24:
                            decoded[index] = value;
                            index = 26;
                            state = 25;
                            encoded = "";
                            break;
                        case 25:
                            decoded[index] = value;
                            strings = decoded;
                            break decodeLoop;
                        default:
                            decoded[index] = value;
                            encoded = "";
                            state = 0;
                            index = 1;
                            break;
                    }
                    break;
                }
                decodeNext = 1;
            }
        }
    }

    // Returns true if a download of the same key was already running; then waits for it and reports its result.
    private boolean awaitCache(String str, boolean flag) throws InterruptedException {
        // The check and the add run in one block on the loading monitor, so two threads asking for
        // the same key and flag cannot both find the entry absent and both start a download; wait
        // releases the monitor while blocked.
        synchronized (loading) {
            Logger.debug(strings[5], (new StringBuilder()).append(strings[1]).append(str).append(flag).toString());
            // The entry exists, so another call holds this key and flag and will release it when
            // its download ends.
            if (loading.contains((new StringBuilder()).append(str).append(flag).toString())) {
                Logger.debug(strings[5], strings[2]);
                // Any key's release wakes this wait: wait on (90 s in all) until this key's own download is released.
                long deadline = System.currentTimeMillis() + 90000L;
                // The remaining time is recomputed after each wake, so a wake at 30 s leaves 60 s;
                // the loop ends once the entry is gone or the deadline passes.
                for (long left = 90000L; left > 0L && loading.contains(str + flag); left = deadline - System.currentTimeMillis())
                    loading.wait(left);
                // After waiting, the outcome is read from disk rather than from the other
                // download: with flag true only the cache path counts, with false only the temp
                // path. If neither exists because the other download failed or the wait timed out,
                // code 871102 is reported; all three branches return true so the caller stops.
                File file = new File(MediaFiles.cacheFilePath(str));
                File file1 = new File(MediaFiles.tempFilePath(str));
                if (file.exists() && flag) {
                    Logger.debug(strings[5], (new StringBuilder()).append(strings[4]).append(file).toString());
                    NewsActionHandler.reportError(parentCache, 0, strings[0], file);
                } else if (file1.exists() && !flag) {
                    Logger.debug(strings[5], (new StringBuilder()).append(strings[6]).append(file1).toString());
                    NewsActionHandler.reportError(parentCache, 0, strings[0], file1);
                } else {
                    Logger.debug(strings[5], strings[7]);
                    NewsActionHandler.reportError(parentCache, 871102, strings[3]);
                }
                return true;
            }
            // No entry exists, so this caller claims the key and flag; from here on it owns the
            // entry and some path must call release, or later callers wait the full 90 s.
            Logger.debug(strings[5], (new StringBuilder()).append(strings[8]).append(str).append(flag).toString());
            loading.add((new StringBuilder()).append(str).append(flag).toString());
            return false;
        }
    }

    /**
     * Gives the target file for a download: the cache directory when flag is true, the temp
     * directory otherwise, named by the key's URL name.
     */
    static File getFile(String str, boolean flag) {
        File file;
        if (flag)
            file = MediaFiles.cacheDir();
        else
            file = MediaFiles.tempDir();
        return MediaFiles.getFileInDir(file.getPath(), SqlBuilder.getUrlName(str));
    }

    /**
     * Steps run in a fixed order: validate the key, look for an existing local file, claim the key
     * in loading, build the remote path, then start the download asynchronously. Claiming only
     * after the file check means a present file never touches the shared set.
     */
    private void load(final String key, DownloadCompletionCallback parentCache, final boolean cacheDownload, int width, int height) {
        this.parentCache = parentCache;
        final String type = SqlBuilder.firstSegmentFromPath(key);
        // A null key and a key with no first segment report different error codes; both return
        // before anything is added to loading, so there is nothing to release.
        if (key == null || type == null) {
            if (key != null) {
                Logger.error(strings[5], strings[25]);
                NewsActionHandler.reportError(this.parentCache, 871101, strings[26]);
            } else {
                Logger.error(strings[5], strings[13]);
                NewsActionHandler.reportError(this.parentCache, 871311, strings[12]);
            }
            return;
        }

        boolean fileMissing;
        // This check runs outside the lock, so a file that lands just after it is still seen later
        // by awaitCache's file checks when this call ends up waiting.
        if (cacheDownload) {
            String fileName = MediaFiles.cacheFilePath(key);
            Logger.debug(strings[5], (new StringBuilder()).append(strings[22]).append(fileName).toString());
            File file = new File(fileName);
            if (!file.exists()) {
                fileMissing = true;
            } else {
                NewsActionHandler.reportError(this.parentCache, 0, strings[0], file);
                fileMissing = false;
            }
        } else {
            String fileName = MediaFiles.tempFilePath(key);
            Logger.debug(strings[5], (new StringBuilder()).append(strings[23]).append(fileName).toString());
            File file = new File(fileName);
            if (!file.exists()) {
                fileMissing = true;
            } else {
                NewsActionHandler.reportError(this.parentCache, 0, strings[0], file);
                fileMissing = false;
            }
        }
        if (!fileMissing) {
            Logger.debug(strings[5], (new StringBuilder()).append(strings[16]).append(key).toString());
            return;
        }

        // If the wait is interrupted, the stack trace is printed and load carries on to build the
        // path and download.
        try {
            if (awaitCache(key, cacheDownload)) {
                Logger.debug(strings[5], strings[19]);
                return;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // The type is compared case-insensitively against table entries 20, 24 and 15. Only the
        // first type with cacheDownload true puts the width and height into the path; the second
        // adds entry 17 only for cache downloads; the third delegates the whole path to getVendor.
        if (type.equalsIgnoreCase(strings[20]))
            if (cacheDownload)
                cachePath = SqlBuilder.combine(key, new String[] {
                    strings[18], "", "", String.valueOf(width), "", String.valueOf(height)
                });
            else
                cachePath = SqlBuilder.combine(key, new String[0]);
        else
        if (type.equalsIgnoreCase(strings[24]))
            cachePath = SqlBuilder.combine(key, strings[14], cacheDownload ? strings[17] : null);
        else
        if (type.equalsIgnoreCase(strings[15]))
            cachePath = SqlBuilder.getVendor(key, cacheDownload);
        else {
            // An unrecognized type gets an error, and the entry claimed above is released here
            // because no download will run to release it.
            Logger.error(strings[5], (new StringBuilder()).append(strings[11]).append(key).toString());
            NewsActionHandler.reportError(this.parentCache, 871101, strings[26]);
            release(key, cacheDownload);
            return;
        }
        Logger.debug(strings[5], (new StringBuilder()).append(strings[21]).append(cachePath).toString());
        // load returns at once; the request is made on the base class's executor, and the listener
        // passed to it takes over reporting and releasing the entry.
        Task.call(new Callable<Object>() {
            @Override
            public final Object call() {
                // The target file is computed inside the task from the same key and flag that form
                // the loading entry, so the listener releases exactly the entry this call claimed.
                File downloadFile = ImageDownloader.getFile(key, cacheDownload);
                NewsActionHandler.getClient();
                MediaHttpClient.get(ImageDownloader.this.cachePath,
                        new RetryListener(downloadFile, key, cacheDownload));
                return null;
            }
        }, MessageFileDownloader.executor);
    }

    /**
     * notifyAll comes before remove, but both run inside the same block, so woken waiters resume
     * only after the block ends and then find the entry gone. Every waiter wakes, whatever its
     * key, and each rechecks its own entry.
     */
    public static void release(String s, boolean flag) {
        Logger.debug(strings[5], (new StringBuilder()).append(strings[10]).append(s).toString());
        synchronized (loading) {
            loading.notifyAll();
            Logger.debug(strings[5], (new StringBuilder()).append(strings[9]).append(s).append(flag).toString());
            loading.remove((new StringBuilder()).append(s).append(flag).toString());
        }
    }

    public final void loadThumbnail(String key, DownloadCompletionCallback callback) {
        int width;
        // The thumbnail side is 75 density-independent pixels in device pixels; at density 2.0
        // that gives 150 by 150, truncated toward zero.
        int height = width = (int) (DeviceInfo.displayMetrics.density * 75.0F);
        // Thumbnails always go through the cache directory branch, the only branch that passes
        // sizes into the path.
        load(key, callback, true, width, height);
    }

    public final void loadOriginal(String key, DownloadCompletionCallback callback) {
        // Originals use the temp directory; the zero sizes are never read, because sizes are only
        // used when cacheDownload is true.
        load(key, callback, false, 0, 0);
    }

    /**
     * Handles one download and is passed again to each retry, so retryCount counts every attempt
     * for this key. Whether the download succeeds or finally fails, it reports to the outer
     * callback and releases the key and flag.
     */
    public final class RetryListener extends app.data.cache.store.FileResponseHandler {
        private static final String[] retryStrings;
        /**
         * Starts at 0 and only grows; it is never reset, because each listener serves a single
         * download.
         */
        private int retryCount = 0;
        private String key;
        private boolean cacheDownload;

        // Decodes the class's string table.
        static {
            // Works like the outer initializer with four slots: masks 50, 118, 37, 100 and 1 for
            // positions modulo 5 of 0 to 4. States -1, 0 and 1 fill slots 0 to 2, and state 2
            // fills slot 3 and publishes the array to retryStrings.
            String[] decoded = new String[4];
            String encoded = "";
            int state = -1;
            int index = 0;
            decodeLoop: while (true) {
                char[] chars = encoded.toCharArray();
                int length = chars.length;
                int pos = 0;
                int decodeNext;
                if (length <= 1) {
                    decodeNext = 1;
                } else {
                    decodeNext = 0;
                }
                while (true) {
                    if (decodeNext != 0) {
                        int keyIndex = pos;
                        while (true) {
                            char c = chars[pos];
                            int slot = keyIndex % 5;
                            chars[pos] = (char) (c ^ (slot != 0 ? slot != 1 ? slot != 2 ? slot != 3 ? 1 : 100 : 37 : 118 : 50));
                            keyIndex++;
                            if (length != 0) {
                                break;
                            }
                            pos = length;
                        }
                        pos = keyIndex;
                        decodeNext = 0;
                        continue;
                    }
                    if (length <= pos) {
                        String value = new String(chars).intern();
                        if (state != 0) {
                            if (state != 1) {
                                if (state != 2) {
                                    decoded[index] = value;
                                    encoded = "";
                                    state = 0;
                                    index = 1;
                                    break;
                                }
                                decoded[index] = value;
                                retryStrings = decoded;
                                break decodeLoop;
                            }
                            decoded[index] = value;
                            encoded = "";
                            state = 2;
                            index = 3;
                            break;
                        }
                        decoded[index] = value;
                        encoded = "";
                        state = 1;
                        index = 2;
                        break;
                    }
                    decodeNext = 1;
                }
            }
        }

        public RetryListener(File file, String key, boolean cacheDownload) {
            super(file);
            this.key = key;
            this.cacheDownload = cacheDownload;
        }

        @Override
        public final void onDownloadFailed(int code) {
            String[] texts = retryStrings;
            Logger.warn(texts[2], new StringBuilder(texts[0]).append(code).toString());
            retryCount++;
            int count = retryCount;
            // Retry up to three times, waiting 2^count seconds before each attempt.
            if (count <= 3) {
                double exponent = count;
                try {
                    Thread.sleep((long) (Math.pow(2.0, exponent) * 1000.0));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                NewsActionHandler.getClient();
                // The retry reads cachePath from the outer instance at this moment, so it follows
                // the value set by the latest load on that instance.
                MediaHttpClient.get(ImageDownloader.this.cachePath, this);
                return;
            }
            // The report is skipped when no callback was given, but release still runs so waiters
            // are not held for the full 90 s.
            if (ImageDownloader.this.parentCache != null) {
                NewsActionHandler.reportError(ImageDownloader.this.parentCache, 871102, retryStrings[1]);
            }
            ImageDownloader.release(key, cacheDownload);
        }

        @Override
        public final void onDownloaded(File file) {
            if (ImageDownloader.this.parentCache != null) {
                NewsActionHandler.reportError(ImageDownloader.this.parentCache, 0, retryStrings[3], file);
            }
            ImageDownloader.release(key, cacheDownload);
        }
    }
}
