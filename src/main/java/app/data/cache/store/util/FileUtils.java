package app.data.cache.store.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import app.data.cache.store.AppContext;

/**
 * The SDK's media files: each media id has its file under the app's files directory.
 */
public final class FileUtils {
    private FileUtils() {
    }

    public static void copyFile(File from, File to) throws IOException {
        File dir = to.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    public static String getFilePath(String mediaId) {
        return new File(new File(AppContext.context.getFilesDir(), "im_media"), mediaId.replace('/', '_')).getPath();
    }
}
