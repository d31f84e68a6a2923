package com.zendenix.live.adapter;

/**
 * Wraps a ConsumeClickListener as a Runnable; run() only delegates to restoreButtons().
 */
public final class CallbackRunnable implements Runnable {

    private final ConsumeAdapter.ConsumeViewHolder.ConsumeClickListener task;

    public CallbackRunnable(ConsumeAdapter.ConsumeViewHolder.ConsumeClickListener task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.restoreButtons();
    }
}
