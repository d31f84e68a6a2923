package com.zendenix.live.views;

import java.util.concurrent.CountDownLatch;

/**
 * Waits on the latch that LatchCountDownRunner hands it.
 */
public interface LatchTarget {
    void awaitLatch(CountDownLatch latch);
}
