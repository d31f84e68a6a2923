package app.sync;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** SDK init state: a caller that waits while init runs signals the poller and is let go by markReady. */
public class InitLatchTest {

    @Test
    public void waiterSignalsAndIsReleasedWhenReady() throws Exception {
        final InitLatch latch = new InitLatch();
        latch.setState(InitState.INITIALIZING);
        Thread waiter = new Thread(new Runnable() {
            @Override
            public void run() {
                latch.awaitReady(30);
            }
        });
        long start = System.currentTimeMillis();
        waiter.start();
        assertNotNull(latch.pollSignal(5));
        latch.setState(InitState.fromCode(0));
        latch.markReady();
        waiter.join(5000);
        assertTrue(!waiter.isAlive() && System.currentTimeMillis() - start < 10000);
        assertTrue(latch.isSuccess());
    }
}
