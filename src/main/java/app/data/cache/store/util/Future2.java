package app.data.cache.store.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.chat.im.internal.util.ImageUtil;

/**
 * Makes the thumbnail of an image file.
 */
public final class Future2 {
    private Future2() {
    }

    /** The image at the path, scaled down so that its longer side is about the given size; null if it is no image. */
    public static Bitmap download(String path, BitmapFactory.Options options, int size) {
        BitmapFactory.Options bounds = options != null ? options : new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        bounds.inSampleSize = ImageUtil.calculateSampleSize(bounds, size);
        bounds.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, bounds);
    }
}
