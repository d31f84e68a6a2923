// Stand-in for OkGo 3's in-memory cookie store (com.lzy.okgo, not served here): cookies by host, lost with the process.
package com.lzy.okgo.cookie.store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class MemoryCookieStore {
    private final Map<String, Map<String, Cookie>> cookies = new HashMap<>();

    public synchronized void saveCookie(HttpUrl url, List<Cookie> list) {
        Map<String, Cookie> byName = cookies.get(url.host());
        if (byName == null) cookies.put(url.host(), byName = new HashMap<>());
        for (Cookie c : list) byName.put(c.name(), c);
    }

    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        Map<String, Cookie> byName = cookies.get(url.host());
        if (byName == null) return result;
        long now = System.currentTimeMillis();
        for (Cookie c : byName.values()) {
            if (c.expiresAt() > now && c.matches(url)) result.add(c);
        }
        return result;
    }
}
