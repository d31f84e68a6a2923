package app.data.cache.store.util.upload;

import java.io.File;

import app.data.cache.store.util.FileHelper;

/**
 * Uploads a file to the IM file server. That needs the IM connection, which this build does not
 * open: the callback gets 871201.
 */
public class FileUploader {
    public static void upload(File file, String type, FileHelper.FileListener.FileCallback callback) {
        callback.onDownloadComplete(871201, "not connected", null);
    }
}
