/*
 * Coordinates a one-time initialization between waiting threads and a poller. A waiter that sees
 * no finished state puts a token in a one-slot queue for pollSignal to take, then blocks until
 * markReady opens the latch or the timeout ends. markReady leaves the state unchanged, so set the
 * state first.
 */
package app.sync;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class InitLatch {

    private volatile InitState state = null;
    private final CountDownLatch readyLatch = new CountDownLatch(1);
    private final LinkedBlockingQueue signalQueue = new LinkedBlockingQueue(1);;
    private final Object lock = new Object();

    public void markReady() {
        readyLatch.countDown();
    }

    public InitState getState()
    {
        synchronized (this)
        {
            return this.state;
        }
    }

    public void setState(InitState state)
    {
        synchronized (this)
        {
            this.state = state;
        }
    }
    public boolean isSuccess() {
        return this.state == InitState.SUCCESS;
    }


    // While not yet initialized, signals a poller and waits (in seconds) until markReady is called.
    public void awaitReady(long wait)
    {
        if ((this.state == null) || (this.state == InitState.NOT_INITIALIZED) ||
                (this.state == InitState.INITIALIZING)) {
            // With capacity one, offer returns false instead of blocking once a token is pending,
            // so many waiters leave at most one signal.
            this.signalQueue.offer(this.lock);
            try {
                // This also returns on timeout, and the result is discarded, so callers learn the
                // outcome only from the state.
                this.readyLatch.await(wait, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public Object pollSignal(long wait) throws InterruptedException {
        return this.signalQueue.poll(wait, TimeUnit.SECONDS);
    }
}
