package app.data.cache.store.util;

/**
 * Callbacks of file transfers.
 */
public final class FileHelper {
    private FileHelper() {
    }

    public interface FileListener {
        /** Told how a transfer ended: code 0 and the media id, or an error code and its message. */
        abstract class FileCallback {
            public abstract void onDownloadComplete(int code, String message, String mediaId);
        }
    }
}
