package com.zendenix.live.adapter;

/**
 * Wraps a RefreshTask as a Runnable; run() only delegates to refresh().
 */
public final class CallbackRunnable implements Runnable {

    private final ItemAdapter.ItemHolder.RefreshTask task;

    public CallbackRunnable(ItemAdapter.ItemHolder.RefreshTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.refresh();
    }
}
