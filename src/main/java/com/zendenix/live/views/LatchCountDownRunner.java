/*
 * Runnable that, when run, hands the CountDownLatch given at construction to the stored target's
 * awaitLatch method.
 */
package com.zendenix.live.views;

import java.util.concurrent.CountDownLatch;

public final class LatchCountDownRunner implements Runnable {

    private final LatchTarget latchTarget;
    private final CountDownLatch latch;

    public LatchCountDownRunner(LatchTarget target, CountDownLatch latch) {
        this.latchTarget = target;
        this.latch = latch;
    }

    @Override
    public final void run() {
        this.latchTarget.awaitLatch(this.latch);
    }
}
