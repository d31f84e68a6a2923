/*
 * Adapts a Task to Runnable, so each run() calls the task's execute() method.
 */
package com.zendenix.live.views;

public final class ActionRunnable implements Runnable {
    private final Task target;
    public ActionRunnable(Task target) {
        this.target = target;
    }
    @Override public final void run() {
        target.execute();
    }
}
