/*
 * Executor provider whose createExecutor returns a new fixed pool of 15 worker threads.
 */
package app.core.common.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class FixedThreadPool
        extends ExecutorProvider
{
    @Override
    final ExecutorService createExecutor()
    {
        return Executors.newFixedThreadPool(15);
    }
}
