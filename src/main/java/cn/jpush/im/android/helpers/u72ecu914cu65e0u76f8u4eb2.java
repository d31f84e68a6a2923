package cn.jpush.im.android.helpers;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * The avatars and thumbnails in memory, by their URL: at most an eighth of the heap, counted in bytes.
 */
public final class u72ecu914cu65e0u76f8u4eb2 {
    private static final u72ecu914cu65e0u76f8u4eb2 INSTANCE = new u72ecu914cu65e0u76f8u4eb2();
    private final LruCache<String, Bitmap> bitmaps = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public static u72ecu914cu65e0u76f8u4eb2 去年花里逢君别() {
        return INSTANCE;
    }

    public Bitmap 去年花里逢君别(String url) {
        return url == null ? null : bitmaps.get(url);
    }

    public void 去年花里逢君别(String url, Bitmap bitmap) {
        if (url != null && bitmap != null) {
            bitmaps.put(url, bitmap);
        }
    }
}
