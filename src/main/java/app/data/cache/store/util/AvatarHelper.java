package app.data.cache.store.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

import app.data.cache.store.api.callback.GetAvatarBitmapCallback;

/**
 * Avatars are media files: the small one under the media id, the big one under the id with "_big".
 */
public final class AvatarHelper {
    private AvatarHelper() {
    }

    public static File avatarFile(String mediaId) {
        return existing(mediaId);
    }

    public static File bigAvatarFile(String mediaId) {
        return existing(mediaId == null ? null : mediaId + "_big");
    }

    public static void loadAvatar(String mediaId, GetAvatarBitmapCallback callback) {
        load(avatarFile(mediaId), callback);
    }

    public static void loadBigAvatar(String mediaId, GetAvatarBitmapCallback callback) {
        load(bigAvatarFile(mediaId), callback);
    }

    private static File existing(String mediaId) {
        if (mediaId == null || mediaId.isEmpty()) {
            return null;
        }
        File file = new File(FileUtils.getFilePath(mediaId));
        return file.isFile() ? file : null;
    }

    /** Without the file, fetching it needs the IM connection, which this build does not open (871201). */
    private static void load(File file, GetAvatarBitmapCallback callback) {
        Bitmap bitmap = file == null ? null : BitmapFactory.decodeFile(file.getPath());
        if (bitmap != null) {
            callback.onResult(0, "", bitmap);
        } else {
            callback.onResult(871201, "not connected", null);
        }
    }
}
