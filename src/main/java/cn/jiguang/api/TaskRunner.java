package cn.jiguang.api;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * JCore's background work: runs each task on one worker thread, in order.
 */
public final class TaskRunner {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private TaskRunner() {
    }

    public static void execute(Runnable task, int... flags) {
        EXECUTOR.execute(task);
    }
}
