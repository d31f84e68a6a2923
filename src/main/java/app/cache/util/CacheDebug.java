package app.cache.util;

import java.util.Set;

import app.data.cache.store.util.Logger;

/**
 * Logs which message ids a conversation's id cache holds.
 */
public final class CacheDebug {
    private CacheDebug() {
    }

    public static void dump(Set<Long> ids, String key) {
        Logger.d("CacheDebug", key + ": " + ids);
    }
}
