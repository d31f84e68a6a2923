/*
 * Holds one process-wide CacheProvider behind a lazily created singleton; the provider stays null
 * until setSystemInfo is called, and ShareCache reads it through getInstance.
 */
package com.sh.sdk.shareinstall.cache;

/**
 * Cache 寄存器
 */
public class CacheHolder {
    private static CacheHolder instance;
    private CacheProvider systemInfo;

    /**
     * Creates the instance on first call, rechecking inside the class lock so that concurrent
     * first callers build only one.
     */
    public static CacheHolder getInstance() {
        if (null == instance) {
            synchronized (CacheHolder.class) {
                if (instance == null) {
                    instance = new CacheHolder();
                }
            }
        }
        return instance;
    }

    public final void setSystemInfo(CacheProvider systemInfo) {
        this.systemInfo = systemInfo;
    }

    public final CacheProvider getSystemInfo() {
        return this.systemInfo;
    }
}
