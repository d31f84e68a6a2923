/*
 * Gives Volley's ImageLoader an in-memory bitmap store keyed by the loader's cache keys, evicting
 * the least recently used entry once the limit is passed.
 */
package app.news.ad.net;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

final class LruBitmapCache implements ImageLoader.ImageCache {

    /**
     * 最多缓存 45 张位图
     */
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
            45);

    /**
     * The manager argument is not kept.
     */
    LruBitmapCache(RequestManager manager) {
    }

    @Override
    public final Bitmap getBitmap(String url) {
        return cache.get(url);
    }

    @Override
    public final void putBitmap(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
    }
}
