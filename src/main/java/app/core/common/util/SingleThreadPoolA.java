/*
 * Executor provider returning a new single-thread executor, so its tasks run one at a time, in
 * order.
 */
package app.core.common.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class SingleThreadPoolA
        extends ExecutorProvider
{
    @Override
    final ExecutorService createExecutor()
    {
        return Executors.newSingleThreadExecutor();
    }
}
