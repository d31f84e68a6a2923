// Stand-in for the XInstall SDK's settings (com.pelnotec.xinstall, not served here): the retry state and the
// last record, kept in memory.
package com.pelnotec.xinstall.client;

import com.pelnotec.xinstall.core.model.Record;

public class Settings {
    private boolean limited;
    private int retryCount;
    private long nextRetryTime;
    private Record record;

    public boolean isLimited() { return limited; }
    public void setLimited() { limited = true; }
    public int getRetryCount() { return retryCount; }
    public void setRetryCount(int count) { retryCount = count; }
    public long getNextRetryTime() { return nextRetryTime; }
    public void setNextRetryTime(long time) { nextRetryTime = time; }
    public void saveRecord(Record record) { this.record = record; }
}
