package app.data.cache.store.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/** The IM SDK's pending-callback queue: take waits for an item and hands items out in order. */
public class PendingQueueTest {

    @Test
    public void takeWaitsForItemsAndKeepsTheirOrder() throws Exception {
        final PendingQueue queue = new PendingQueue();
        final Object[] taken = new Object[2];
        Thread consumer = new Thread(new Runnable() {
            @Override
            public void run() {
                taken[0] = queue.take();
                taken[1] = queue.take();
            }
        });
        consumer.start();
        Thread.sleep(100);
        queue.add("first");
        queue.add("second");
        consumer.join(5000);

        assertEquals("first", taken[0]);
        assertEquals("second", taken[1]);
        assertFalse(queue.hasItems());
    }
}
