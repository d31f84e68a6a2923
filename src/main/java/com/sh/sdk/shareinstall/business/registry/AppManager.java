package com.sh.sdk.shareinstall.business.registry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 记录按 key 发起的加载是否完成、是否失败
 */
public final class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final Map<String, Boolean> failed = new ConcurrentHashMap<>();
    private final Map<String, Boolean> finished = new ConcurrentHashMap<>();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public final void markFailed(String key) {
        failed.put(String.valueOf(key), true);
    }

    public final void markFinished(String key) {
        finished.put(String.valueOf(key), true);
    }
}
