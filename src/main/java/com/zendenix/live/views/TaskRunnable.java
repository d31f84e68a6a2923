/*
 * Adapts a Task to Runnable, so each run() calls the task's dispatch() method.
 */
package com.zendenix.live.views;

public final class TaskRunnable implements Runnable {
    private final Task target;
    public TaskRunnable(Task target) {
        this.target = target;
    }
    @Override public final void run() {
        target.dispatch();
    }
}
