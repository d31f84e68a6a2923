package com.zendenix.common.utils;

import com.zendenix.common.AppContext;

import java.io.File;
import java.util.Locale;

/** The app's cache folder: its size as the settings screen shows it, and clearing it. */
public class CacheManager {
    private static final CacheManager instance = new CacheManager();

    public static CacheManager getInstance() {
        return instance;
    }

    /** The size of the cache, e.g. "1.2M". */
    public String getCacheSize() {
        return String.format(Locale.US, "%.1fM", size(AppContext.context.getCacheDir()) / 1048576.0);
    }

    public void clearAll() {
        delete(AppContext.context.getCacheDir());
    }

    private static long size(File f) {
        if (f.isFile()) return f.length();
        long n = 0;
        File[] children = f.listFiles();
        if (children != null) for (File c : children) n += size(c);
        return n;
    }

    private static void delete(File dir) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File c : children) {
            delete(c);
            c.delete();
        }
    }
}
