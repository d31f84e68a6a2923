/*
 * Uploads a message's file in two stages: load() reads the file through SqlBuilder.readFile and
 * requests an upload token, then the token callback starts a FileLoader that sends the file and
 * reports back through the progress listener. The listener either finishes the task through
 * complete or calls load() again to get a fresh token, so load(), callback and listener form a
 * loop. The callback's attempt counter is shared across those restarts, which caps the loop at
 * three token rounds with growing pauses between them. When the message has content, its stored
 * path and its progress are updated along the way.
 */
package app.chat.core.message.util.download;

import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.conversation.InternalMessage;
import cn.jpush.im.android.tasks.GetUploadTokenTask;

import java.io.File;

import app.data.cache.callback.BaseCallback;
import app.data.cache.store.util.Logger;
import app.chat.sdk.core.util.NewsActionHandler;
import app.data.cache.store.util.SqlBuilder;

final class FileUploadTask extends BaseUploadTask {
    /**
     * String table for the log tag and messages that load() uses, assigned once by the class's
     * static block below.
     */
    private static final String[] STRINGS;
    /**
     * Handles the token reply. It is declared before listener but reads that field only when a
     * token arrives, and by then both fields are set.
     */
    private GetUploadTokenTask.Callback callback = new GetUploadTokenTask.Callback(false) {
        private static final String[] CALLBACK_STRINGS;
        // Counts the token rounds handled so far. It is never reset, so it covers every call to
        // load() the listener makes for status 401 or 614.
        int mode = 0;

        // XOR-decodes the string table
        static {
            // Each pass of the outer loop converts one entry, and step records which entry has
            // just been finished so the next slot can be chosen. The array is assigned to
            // CALLBACK_STRINGS only once the last of its six slots is filled.
            String[] decoded = new String[6];
            String encoded = "";
            int step = -1;
            int index = 0;
            outer:
            while (true) {
                char[] chars = encoded.toCharArray();
                int length = chars.length;
                int pos = 0;
                int pending;
                if (length <= 1) {
                    pending = 1;
                } else {
                    pending = 0;
                }
                while (true) {
                    if (pending != 0) {
                        int cursor = pos;
                        while (true) {
                            char ch = chars[pos];
                            int keyIndex = cursor % 5;
                            chars[pos] = (char) (ch ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 98 : 113 : 111 : 43 : 125));
                            cursor++;
                            if (length != 0) {
                                break;
                            }
                            pos = length;
                        }
                        pos = cursor;
                        pending = 0;
                        continue;
                    }
                    if (length <= pos) {
                        String value = new String(chars).intern();
                        if (step != 0) {
                            if (step != 1) {
                                if (step != 2) {
                                    if (step != 3) {
                                        if (step != 4) {
                                            decoded[index] = value;
                                            encoded = "";
                                            step = 0;
                                            index = 1;
                                            break;
                                        }
                                        decoded[index] = value;
                                        CALLBACK_STRINGS = decoded;
                                        break outer;
                                    }
                                    decoded[index] = value;
                                    index = 5;
                                    encoded = "";
                                    step = 4;
                                    break;
                                }
                                decoded[index] = value;
                                encoded = "";
                                step = 3;
                                index = 4;
                                break;
                            }
                            decoded[index] = value;
                            encoded = "";
                            step = 2;
                            index = 3;
                            break;
                        }
                        decoded[index] = value;
                        encoded = "";
                        step = 1;
                        index = 2;
                        break;
                    }
                    pending = 1;
                }
            }
        }

        // A zero code means a token was issued. Any other code is passed straight to complete with
        // the reply's own code and message, and no retry happens.
        @Override
        public final void onTokenResult(int code, String errorMessage, String storage, String token, String info, String extra) {
            boolean isVoice = true;
            if (code == 0) {
                int attempts = this.mode;
                // Only the first three token rounds go ahead. The fourth and any later round ends
                // the task with 871402.
                if (attempts < 3) {
                    this.mode = attempts + 1;
                    try {
                        // The pause grows with the attempt count: after the increment mode is 1, 2
                        // or 3, so the pause is 2, 4 or 8 seconds, taken on the callback's thread
                        // before the upload starts. If the pause is interrupted, the trace is
                        // printed and the upload still goes ahead.
                        Thread.sleep((long) (Math.pow(2.0d, (double) this.mode) * 1000.0d));
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The upload starts only when the storage name in the reply matches the
                    // expected one. Any other storage ends the task with 871403.
                    if (storage.equals(CALLBACK_STRINGS[1])) {
                        Logger.debug(CALLBACK_STRINGS[2], CALLBACK_STRINGS[3] + token);
                        // The remote path joins the storage name, the content type and the sql id.
                        // It is saved on the content first so the content record points at the
                        // upload target.
                        String path = CALLBACK_STRINGS[1] + File.separator + FileUploadTask.this.contentType + File.separator + "" + File.separator + FileUploadTask.this.sql;
                        BaseUploadTask messageStore = FileUploadTask.this;
                        if (messageStore.hasContent) {
                            messageStore.content.save(path);
                        }
                        BaseUploadTask messageStore2 = FileUploadTask.this;
                        // isVoice starts true and is cleared for every other content type, so
                        // FileLoader receives true only for voice messages.
                        if (messageStore2.contentType != ContentType.voice) {
                            isVoice = false;
                        }
                        // FileLoader reports its outcome to listener, which either ends the task
                        // or starts another token round.
                        new FileLoader(messageStore2.file, path, isVoice, FileUploadTask.this.listener).start(token);
                        return;
                    }
                    Logger.error(CALLBACK_STRINGS[2], CALLBACK_STRINGS[4] + storage);
                    FileUploadTask.this.complete(false, 871403, CALLBACK_STRINGS[5], null);
                    return;
                } else {
                    Logger.error(CALLBACK_STRINGS[2], CALLBACK_STRINGS[0]);
                    FileUploadTask.this.complete(false, 871402, CALLBACK_STRINGS[5], null);
                    return;
                }
            }
            FileUploadTask.this.complete(false, code, errorMessage, null);
        }
    };
    /**
     * Turns FileLoader's outcomes and progress into task completion, retries or progress events
     * for the message.
     */
    private ProgressListener listener = new ProgressListener() {
        private static final String[] LISTENER_STRINGS;

        // XOR-decodes the string table
        static {
            // Same conversion scheme with its own key cycle and two slots. LISTENER_STRINGS is
            // assigned only after the second slot is filled.
            String[] decoded = new String[2];
            String encoded = "";
            int step = -1;
            int index = 0;
            outer:
            while (true) {
                char[] chars = encoded.toCharArray();
                int length = chars.length;
                int pos = 0;
                int pending;
                if (length <= 1) {
                    pending = 1;
                } else {
                    pending = 0;
                }
                while (true) {
                    if (pending != 0) {
                        int cursor = pos;
                        while (true) {
                            char ch = chars[pos];
                            int keyIndex = cursor % 5;
                            int key = 88;
                            if (keyIndex != 0) {
                                if (keyIndex != 1) {
                                    if (keyIndex != 2 && keyIndex == 3) {
                                        key = 17;
                                    }
                                } else {
                                    key = 72;
                                }
                            } else {
                                key = 74;
                            }
                            chars[pos] = (char) (ch ^ key);
                            cursor++;
                            if (length != 0) {
                                break;
                            }
                            pos = length;
                        }
                        pos = cursor;
                        pending = 0;
                        continue;
                    }
                    if (length <= pos) {
                        String value = new String(chars).intern();
                        if (step != 0) {
                            decoded[index] = value;
                            encoded = "";
                            step = 0;
                            index = 1;
                            break;
                        }
                        decoded[index] = value;
                        LISTENER_STRINGS = decoded;
                        break outer;
                    }
                    pending = 1;
                }
            }
        }

        // Status 0 is the success path and ends the task successfully with the server response.
        // 401 asks for a new token, 614 retries under a new id, and any other status fails with
        // 871403.
        @Override
        public final void onError(int status, String response) {
            if (status == 0) {
                BaseUploadTask messageStore = FileUploadTask.this;
                if (messageStore.hasContent) {
                    // Progress is dispatched as 1.0 first, so the content shows full progress
                    // before the task completes.
                    NewsActionHandler.dispatchError(messageStore.message.getTargetID(), FileUploadTask.this.message.getTargetAppKey(), FileUploadTask.this.message.getId(), 1.0d);
                }
                FileUploadTask.this.complete(true, 0, LISTENER_STRINGS[0], response);
            } else if (status == 401) {
                // This new token round counts against the three-round cap kept in callback.
                FileUploadTask.this.load();
            } else if (status == 614) {
                FileUploadTask listLoadTask = FileUploadTask.this;
                // Regenerates sql from the file name, so the next token request and the next
                // remote path both use a fresh id.
                listLoadTask.sql = SqlBuilder.generateId(listLoadTask.fileName);
                BaseUploadTask messageStore2 = FileUploadTask.this;
                if (messageStore2.hasContent) {
                    // The content path is rewritten to the new id before trySetContent runs and
                    // before the retry.
                    messageStore2.content.save(File.separator + FileUploadTask.this.contentType + File.separator + "" + File.separator + FileUploadTask.this.sql);
                    FileUploadTask.this.trySetContent();
                }
                FileUploadTask.this.load();
            } else {
                FileUploadTask.this.complete(false, 871403, LISTENER_STRINGS[1], null);
            }
        }

        @Override
        public final void onProgress(double progress) {
            // Only messages with content get progress. Each value is cached through AdDownloader
            // and then dispatched under the message's target id, app key and message id.
            BaseUploadTask messageStore = FileUploadTask.this;
            if (messageStore.hasContent) {
                String targetID = messageStore.message.getTargetID();
                int id = FileUploadTask.this.message.getId();
                String targetAppKey = FileUploadTask.this.message.getTargetAppKey();
                AdDownloader.putCache(targetID, targetAppKey, id, progress);
                NewsActionHandler.dispatchError(targetID, targetAppKey, id, progress);
            }
        }
    };

    // XOR-decodes the string table
    static {
        // Same conversion scheme with its own key cycle and three slots. STRINGS is assigned only
        // after the final slot is filled.
        String[] decoded = new String[3];
        String encoded = "";
        int step = -1;
        int index = 0;
        outer:
        while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int pending;
            if (length <= 1) {
                pending = 1;
            } else {
                pending = 0;
            }
            while (true) {
                if (pending != 0) {
                    int cursor = pos;
                    while (true) {
                        char ch = chars[pos];
                        int keyIndex = cursor % 5;
                        chars[pos] = (char) (ch ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 51 : 35 : 39 : 8 : 111));
                        cursor++;
                        if (length != 0) {
                            break;
                        }
                        pos = length;
                    }
                    pos = cursor;
                    pending = 0;
                    continue;
                }
                if (length <= pos) {
                    String value = new String(chars).intern();
                    if (step != 0) {
                        if (step != 1) {
                            decoded[index] = value;
                            encoded = "";
                            step = 0;
                            index = 1;
                            break;
                        }
                        decoded[index] = value;
                        STRINGS = decoded;
                        break outer;
                    }
                    decoded[index] = value;
                    encoded = "";
                    step = 1;
                    index = 2;
                    break;
                }
                pending = 1;
            }
        }
    }

    /**
     * Relies on file, sql and contentType having been set by the superclass load. It reads the
     * file through SqlBuilder.readFile on its normalized absolute path and sends the lowercased
     * result, together with the file length, to GetUploadTokenTask.
     */
    final void load() {
        long length = this.file.length();
        String readFile = SqlBuilder.readFile(app.chat.util.MediaFiles.normalize(this.file.getAbsolutePath()));
        // A null read leaves nothing to request, so the task fails with 871403 without any token
        // round.
        if (readFile == null) {
            Logger.warn(STRINGS[2], STRINGS[0]);
            complete(false, 871403, STRINGS[1], null);
            return;
        }
        // The token reply goes to callback, where the upload continues asynchronously.
        new GetUploadTokenTask(this.contentType, this.sql, 1, readFile.toLowerCase(), length, this.callback, false).execute();
    }

    /**
     * The upload starts only if the superclass accepts the arguments. A false return means no
     * token was requested and nothing else ran.
     */
    @Override
    public final boolean load(File file, String path, ContentType contentType, InternalMessage messageImpl, BaseCallback baseCallback) {
        if (!super.load(file, path, contentType, messageImpl, baseCallback)) {
            return false;
        }
        load();
        return true;
    }
}
