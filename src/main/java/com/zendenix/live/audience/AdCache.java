package com.zendenix.live.audience;

/**
 * Frees the full-screen gift player after its play time when the task's handler is gone: the
 * gift layer is reset, and queued gifts are kept.
 */
final class AdCache implements Runnable {
    private final ListLoadTask task;

    AdCache(ListLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.reset(false);
    }
}
