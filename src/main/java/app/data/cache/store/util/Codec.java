package app.data.cache.store.util;

import java.io.File;

/**
 * Turns a group's avatar media id into the path of its avatar file, as conversations show it.
 */
public final class Codec {
    private Codec() {
    }

    /** The avatar's local path, or null while the file has not been fetched. */
    public static String encode(String mediaId) {
        File file = AvatarHelper.avatarFile(mediaId);
        return file == null ? null : file.getAbsolutePath();
    }
}
