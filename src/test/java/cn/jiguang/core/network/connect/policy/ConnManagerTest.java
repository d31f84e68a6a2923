package cn.jiguang.core.network.connect.policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.After;
import org.junit.Test;

import java.net.ServerSocket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import cn.jiguang.core.network.connect.ConnAttempt;
import sdk.common.config.entity.ConnListener;

/**
 * The connect chain goes through its policies in order until one connects: here the saved server
 * list names a local server, and the listener is told of the connection.
 */
public class ConnManagerTest {

    @After
    public void clearSetting() {
        System.clearProperty("jcore.saved");
    }

    @Test
    public void savedServerIsReachedAndReported() throws Exception {
        try (ServerSocket server = new ServerSocket(0)) {
            System.setProperty("jcore.saved", "bad entry;localhost:" + server.getLocalPort());
            final AtomicReference<ConnAttempt> reported = new AtomicReference<>();
            final CountDownLatch done = new CountDownLatch(1);
            ConnManager manager = new ConnManager(null, new ConnListener() {
                @Override
                public void onConnected(ConnAttempt attempt) {
                    reported.set(attempt);
                    done.countDown();
                }
            }, 1000L);

            assertEquals(0, manager.tryPolicies());
            manager.reportStatus();
            done.await(5, TimeUnit.SECONDS);
            assertNotNull(reported.get());
            assertEquals(server.getLocalPort(), reported.get().getPort());
        }
    }
}
