// Stand-in for OkGo 3's cache modes (com.lzy.okgo, not served here); this stand-in never caches.
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE, DEFAULT, REQUEST_FAILED_READ_CACHE, IF_NONE_CACHE_REQUEST, FIRST_CACHE_THEN_REQUEST
}
