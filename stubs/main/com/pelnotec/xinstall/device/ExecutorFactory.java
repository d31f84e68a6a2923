// Stand-in for the XInstall SDK's executor (com.pelnotec.xinstall, not served here): one shared small pool.
package com.pelnotec.xinstall.device;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorFactory {
    private static final ThreadPoolExecutor executor =
            new ThreadPoolExecutor(1, 2, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    public static ThreadPoolExecutor getExecutor() {
        return executor;
    }
}
