/*
 * Tracks retries of report replies in Settings and stops retrying once a limit is reached. One
 * shared instance is kept. update counts consecutive replies asking for a retry and schedules the
 * next attempt, while block or a third retry sets a lasting limit.
 */
package com.pelnotec.xinstall.client;

import com.pelnotec.xinstall.core.model.Record;

import java.util.Calendar;

public class RetryLimiter {
    private static RetryLimiter instance;
    protected boolean limited;
    protected Record record;
    private Settings settings;

    /**
     * The limited flag starts from the stored setting, so a limit already saved applies at once.
     */
    private RetryLimiter(Settings settings, Record record) {
        this.settings = settings;
        this.record = record;
        this.limited = settings.isLimited();
    }

    /**
     * Only the first call's arguments are used; later calls return that same instance.
     */
    public static RetryLimiter getInstance(Settings settings, Record record) {
        synchronized (RetryLimiter.class) {
            if (instance == null) {
                synchronized (RetryLimiter.class) {
                    instance = new RetryLimiter(settings, record);
                }
            }
            return instance;
        }
    }

    public final void block() {
        this.settings.setLimited();
        this.record.blocked = true;
        this.limited = true;
    }

    public final void update(Record currentReportData) {
        this.record = currentReportData;

        // Once limited, only the held record is replaced and the counters stay as they are.
        if (this.settings.isLimited()) return;
        Boolean state = currentReportData.needsRetry();
        if (state == null || !state) {
            this.settings.setRetryCount(0);
            this.settings.setNextRetryTime(0L);
        } else {
            // For example, a stored count of 2 becomes 3 and sets the limit, while 0 becomes 1 and
            // schedules a retry.
            int retryCount = this.settings.getRetryCount() + 1;
            this.settings.setRetryCount(retryCount);
            // after three retries the limiter stays blocked
            if (retryCount >= 3) {
                this.limited = true;
                this.settings.setLimited();
            } else if (this.settings.getNextRetryTime() == 0) {
                long nextRetryTime = currentReportData.retryDelay;
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.SECOND, (int) nextRetryTime);
                long nextRetryMillis = calendar.getTime().getTime();
                this.settings.setNextRetryTime(nextRetryMillis);
            }
        }
    }
}
