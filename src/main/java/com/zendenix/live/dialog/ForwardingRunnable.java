/*
 * Runnable that calls refreshList on the given SendCardClickListener each time it is run.
 */
package com.zendenix.live.dialog;

public final class ForwardingRunnable implements Runnable {
    private final ConsumeListDialog.SendCardClickListener target;

    public ForwardingRunnable(ConsumeListDialog.SendCardClickListener target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.refreshList();
    }
}
