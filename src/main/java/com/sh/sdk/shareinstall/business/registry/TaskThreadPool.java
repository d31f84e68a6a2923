package com.sh.sdk.shareinstall.business.registry;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * SDK 后台任务线程池
 */
public final class TaskThreadPool {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static void submit(Runnable task) {
        POOL.submit(task);
    }
}
