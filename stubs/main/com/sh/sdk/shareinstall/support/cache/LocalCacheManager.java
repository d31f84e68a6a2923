package com.sh.sdk.shareinstall.support.cache;

/**
 * Stand-in for the ShareInstall service core (install attribution): the stand-in has no cache
 * implementation to register, so registerCache reports false and ShareCache keeps its fallbacks.
 */
public final class LocalCacheManager {
    private static final LocalCacheManager INSTANCE = new LocalCacheManager();

    public static LocalCacheManager getInstance() {
        return INSTANCE;
    }

    public boolean registerCache(String id) {
        return false;
    }

    public Object getCacheImpl(String id) {
        return null;
    }
}
