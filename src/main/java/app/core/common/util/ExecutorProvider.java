package app.core.common.util;

import java.util.concurrent.ExecutorService;

/**
 * Makes the executor of one kind of background work.
 */
abstract class ExecutorProvider
{
    abstract ExecutorService createExecutor();
}
