/*
 * Lazily creates one in-memory cookie jar on the first getInstance call and returns that same jar
 * afterwards; cookies are kept only in process memory.
 */
package com.zendenix.common.http;

import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.MemoryCookieStore;

/**
 * Cookie处理器
 */
public class CookieHolder {
    private static CookieHolder instance;
    private static CookieJarImpl cookieStore;

    private CookieHolder() {
        cookieStore = new CookieJarImpl(new MemoryCookieStore());
    }

    public static CookieHolder getInstance() {
        if (instance == null) {
            instance = new CookieHolder();
        }
        return instance;
    }

    public CookieJarImpl getCookieStore() {
        return cookieStore;
    }
}
