/*
 * Builds file-system paths for chat media under the app's internal files directory and does the
 * file work on them: creating folders, deleting trees, copying, reading and writing images. Most
 * conversation paths come from buildPath, which starts at the files directory, then a fixed
 * folder, then the current chat user. It then appends the caller's non-empty segments in order. A
 * conversation is keyed by its type's string form followed by its target id. All directory
 * constants are fixed in the static initializer, so AppContext.context must be set before this
 * class is first used.
 */
package app.chat.util;

import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import cn.jpush.im.android.api.enums.ConversationType;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.data.cache.store.AppContext;
import app.data.cache.store.util.Logger;
import app.chat.ChatSession;
import app.data.cache.store.util.SqlBuilder;

public final class MediaFiles {
    private static final String[] STRINGS;
    /**
     * Absolute path of the app's internal files directory; every other path here is built under
     * it.
     */
    public static final String FILES_DIR;
    /**
     * Both base directories sit under the same fixed folder and differ only in their last segment.
     * The per-user methods add the encoded user name beneath them.
     */
    private static final String BASE_DIR;
    private static final String ALT_BASE_DIR;

    static {
        String[] ss = new String[11];
        ss[0] = decode("");
        ss[1] = decode("");
        ss[2] = decode("");
        ss[3] = decode("");
        ss[4] = decode("");
        ss[5] = decode("");
        ss[6] = decode("");
        ss[7] = decode("");
        ss[8] = decode("");
        ss[9] = decode("");
        ss[10] = decode("");
        STRINGS = ss;

        FILES_DIR = AppContext.context.getFilesDir().getAbsolutePath();
        BASE_DIR = FILES_DIR + File.separator + STRINGS[4] + File.separator + decode("");
        ALT_BASE_DIR = FILES_DIR + File.separator + STRINGS[4] + File.separator + decode("");
        String externalDir = Environment.getExternalStorageDirectory() + "";
    }

    /**
     * Returns "" when the target id is empty or the type is null. Otherwise the path runs user
     * root, subDir (left out when empty), key, STRINGS[4], STRINGS[5]. For example, with no subDir
     * and key "X7" it ends in ".../X7/" followed by those two folders.
     */
    public static String getStorePath(ConversationType conversationType, String targetId, String subDir) {
        String path = "";
        if (!TextUtils.isEmpty(targetId) && conversationType != null) {
            String key = conversationType + "" + targetId;
            path = buildPath(
                    subDir,
                    key,
                    STRINGS[4],
                    STRINGS[5]);
        }
        return path;
    }

    public static String getBasePath(String username) {
        return BASE_DIR + File.separator + NameEncoder.encode(username);
    }

    public static String getBaseDir() {
        return BASE_DIR;
    }

    /**
     * Same layout as getStorePath, but the last segment is STRINGS[6] instead of STRINGS[5].
     */
    public static String getStoreItemPath(ConversationType conversationType, String targetId, String subDir) {
        String path = "";
        if (!TextUtils.isEmpty(targetId) && conversationType != null) {
            String key = conversationType + "" + targetId;
            path = buildPath(
                    subDir,
                    key,
                    STRINGS[4],
                    STRINGS[6]);
        }
        return path;
    }

    public static String getAltBasePath(String username) {
        return ALT_BASE_DIR + File.separator + NameEncoder.encode(username);
    }

    public static String getAltBaseDir() {
        return ALT_BASE_DIR;
    }

    /**
     * Creates the directory if it is missing; the file itself is not created. A failed mkdirs is
     * not reported.
     */
    public static File getFileInDir(String dirPath, String fileName) {
        File dir = new File(dirPath);
        boolean exists = dir.exists();
        if (!exists) {
            dir.mkdirs();
        }
        return new File(dirPath, fileName);
    }

    /**
     * Null or empty segments are skipped (TextUtils.isEmpty is true for both), so an absent
     * segment never yields a doubled separator. The user segment is read from ChatSession on each
     * call, so paths follow whoever is current at call time.
     */
    private static String buildPath(String... args) {
        String base = FILES_DIR + File.separator + STRINGS[8] + File.separator + ChatSession.getCurrentUser();
        for (String part : args) {
            if (!TextUtils.isEmpty(part)) {
                base = base + File.separator + part;
            }
        }
        return base;
    }

    /**
     * The timestamp comes before the conversation key, the reverse of the subDir-then-key order
     * used by the getters.
     */
    public static void deleteConversationDir(ConversationType conversationType, String targetId, String timestamp) {
        String path = "";
        if (!TextUtils.isEmpty(targetId) && conversationType != null) {
            path = buildPath(
                    timestamp,
                    conversationType + "" + targetId);
        }
        File file = new File(path);
        deleteRecursively(file);
    }

    /**
     * Children are removed before their parent because File.delete only removes empty directories.
     * A failed delete is logged at debug level and not thrown.
     */
    private static void deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            for (File child : children) {
                deleteRecursively(child);
            }
        }

        if (!file.delete()) {
            Logger.debug(STRINGS[2], STRINGS[7] + file);
        }
    }

    /**
     * Parent folders are created only when dst does not exist yet. An existing dst is overwritten,
     * because FileOutputStream truncates it. Copying uses a 1 KB buffer, and both streams are
     * closed in the finally block. I/O errors propagate to the caller.
     */
    public static void copyFile(File src, File dst) throws IOException {
        Logger.debug(STRINGS[2], STRINGS[9] + src + STRINGS[10] + dst);
        boolean exists = dst.exists();
        if (!exists) {
            dst.getParentFile().mkdirs();
        }
        InputStream input = null;
        OutputStream output = null;
        try {
            input = new FileInputStream(src);
            output = new FileOutputStream(dst);
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of file and never 0 for a non-empty buffer, so "> 0" ends the
            // loop exactly at end of stream.
            while ((length = input.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }
        } finally {
            if (input != null) {
                input.close();
            }
            if (output != null) {
                output.close();
            }
        }
    }

    /**
     * Loads the whole file into memory. Returns null when the file is missing or cannot be read.
     */
    public static byte[] readBytes(String filePath) {
        try {
            File file = new File(filePath);
            FileInputStream input = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int read;
            while ((read = input.read(buffer)) != -1) {
                bos.write(buffer, 0, read);
            }
            input.close();
            bos.close();
            return bos.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Voice folder: same prefix as the other getters, with STRINGS[3] as the final segment.
     */
    public static String getSubDirPath(ConversationType conversationType, String targetId, String subDir) {
        String path = "";
        if (!TextUtils.isEmpty(targetId) && conversationType != null) {
            String key = conversationType + "" + targetId;
            path = buildPath(
                    subDir,
                    key,
                    STRINGS[3]);
        }
        return path;
    }

    /**
     * File folder: same prefix, with STRINGS[0] as the final segment.
     */
    public static String getAltSubDirPath(ConversationType conversationType, String targetId, String subDir) {
        String path = "";
        if (!TextUtils.isEmpty(targetId) && conversationType != null) {
            String key = conversationType + "" + targetId;
            path = buildPath(
                    subDir,
                    key,
                    STRINGS[0]);
        }
        return path;
    }

    /**
     * Returns null only for a null bitmap or path. After an IOException the File is still
     * returned, so a non-null result does not show that the write succeeded.
     */
    public static File saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return null;
        }
        File file = new File(path);
        BufferedOutputStream bos = null;
        try {
            boolean exists = file.exists();
            if (!exists) {
                file.getParentFile().mkdirs();
            }
            bos = new BufferedOutputStream(new FileOutputStream(file));
            // PNG is lossless, so Android ignores the quality value 100 for this format.
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, bos);
            return file;
        } catch (IOException e) {
            Logger.debug(STRINGS[2], STRINGS[1], e);
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    Logger.error(STRINGS[2], e.getMessage(), e);
                }
            }
        }
        return file;
    }

    /** A conversation's folders of voice clips and of files: the two sub-folders that the table names. */
    public static String getVoiceDir(ConversationType conversationType, String targetId, String subDir) {
        return getSubDirPath(conversationType, targetId, subDir);
    }

    public static String getFileDir(ConversationType conversationType, String targetId, String subDir) {
        return getAltSubDirPath(conversationType, targetId, subDir);
    }

    /** Where downloaded media are kept: the cached ones, and the ones fetched for now. */
    public static File cacheDir() {
        // Both folders are created on every call, and the File is returned even when mkdirs fails.
        File dir = new File(buildPath("media"));
        dir.mkdirs();
        return dir;
    }

    public static File tempDir() {
        File dir = new File(buildPath("temp"));
        dir.mkdirs();
        return dir;
    }

    /** The paths the media of the URL is kept under. */
    public static String cacheFilePath(String url) {
        // Both URL methods use the same getUrlName file name, so the cached and temporary copies
        // of one URL differ only in their folder.
        return new File(cacheDir(), SqlBuilder.getUrlName(url)).getAbsolutePath();
    }

    public static String tempFilePath(String url) {
        return new File(tempDir(), SqlBuilder.getUrlName(url)).getAbsolutePath();
    }

    /** The path with its parent folders resolved, or the path itself when it cannot be. */
    public static String normalize(String path) {
        try {
            // getCanonicalPath resolves "." and ".." segments and symbolic links, and makes the
            // path absolute.
            return new File(path).getCanonicalPath();
        } catch (IOException e) {
            return path;
        }
    }

    /** Saves the image as a JPEG at the path; the file, or null when there is no image or it cannot be written. */
    public static File combine(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(path);
        // Unlike saveBitmap, no parent folders are created, so a missing folder makes this return
        // null. Try-with-resources closes the stream on both success and failure.
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    // Restores a string stored XOR-masked with a five-character key.
    private static String decode(String text) {
        char[] chars = text.toCharArray();
        int length = chars.length;
        int index = 0;
        boolean flag = length <= 1;
        while (true) {
            if (flag) {
                int k = index;
                while (true) {
                    char c = chars[index];
                    int mod5 = k % 5;
                    chars[index] = (char) (c ^ (mod5 == 0 ? 74 : mod5 == 1 ? 116 : mod5 == 2 ? 66 : mod5 == 3 ? 96 : 8));
                    k++;
                    if (length != 0) {
                        break;
                    }
                    index = length;
                }
                index = k;
                flag = false;
                continue;
            }
            if (length <= index) {
                return new String(chars).intern();
            }
            flag = true;
        }
    }
}
