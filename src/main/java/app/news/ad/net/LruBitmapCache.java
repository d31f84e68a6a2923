package app.news.ad.net;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.lockscreen.xvolley.toolbox.XImageLoader;

/**
 * The LruCache counts entries, since sizeOf is not overridden. Adding a 46th bitmap evicts the
 * least recently used one.
 */
final class LruBitmapCache implements XImageLoader.ImageCache {

    /**
     * 最多缓存 45 张位图
     */
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
            45);

    LruBitmapCache(RequestManager manager) {
    }

    @Override
    public final Bitmap get(String url) {
        return cache.get(url);
    }

    @Override
    public final void put(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
    }
}
