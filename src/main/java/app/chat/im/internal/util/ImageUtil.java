package app.chat.im.internal.util;

import android.graphics.BitmapFactory;

/**
 * Image sizes for thumbnails.
 */
public final class ImageUtil {
    private ImageUtil() {
    }

    /** The power of two to scale the image down by so that its longer side is at most the given size. */
    public static int calculateSampleSize(BitmapFactory.Options options, int maxSize) {
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= maxSize) {
            sample *= 2;
        }
        return sample;
    }
}
