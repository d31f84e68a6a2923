package cn.jpush.im.android.tasks;

import java.util.List;

/**
 * A read-state event synced from another device (JSON in the event's payload): the target id, its
 * type (3 single, 4 group), and the newest message id read so far.
 */
public class MessageSyncTask {
    public Long id;
    public int type;
    private long lastReadId;

    public void addIds(List<Long> ids) {
        for (Long messageId : ids) {
            merge(messageId);
        }
    }

    public void merge(long messageId) {
        this.lastReadId = Math.max(this.lastReadId, messageId);
    }

    public long getId() {
        return this.lastReadId;
    }

    @Override
    public String toString() {
        return "{id=" + id + ", type=" + type + ", lastReadId=" + lastReadId + "}";
    }
}
