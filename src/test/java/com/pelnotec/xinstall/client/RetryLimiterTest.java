package com.pelnotec.xinstall.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelnotec.xinstall.core.model.Record;

import org.junit.Test;

/** The retry limiter: a retry answer counts up and sets the next time once; no retry resets; the third retry blocks for good. */
public class RetryLimiterTest {
    @Test
    public void countsRetriesAndBlocksAtTheThird() {
        Settings settings = new Settings();
        RetryLimiter limiter = RetryLimiter.getInstance(settings, new Record());
        Record retry = Record.fromJson("{\"retry\":true,\"retryDelay\":60}");

        long before = System.currentTimeMillis();
        limiter.update(retry);
        assertEquals(1, settings.getRetryCount());
        assertTrue(settings.getNextRetryTime() >= before + 60_000);

        limiter.update(Record.fromJson("{\"retry\":false}"));
        assertEquals(0, settings.getRetryCount());
        assertEquals(0L, settings.getNextRetryTime());

        limiter.update(retry);
        limiter.update(retry);
        assertFalse(limiter.limited);
        limiter.update(retry);
        assertTrue(limiter.limited);
        assertTrue(settings.isLimited());

        limiter.update(Record.fromJson("{}"));
        assertEquals(3, settings.getRetryCount());
    }
}
