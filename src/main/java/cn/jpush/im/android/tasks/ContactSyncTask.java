package cn.jpush.im.android.tasks;

/**
 * A conversation event synced from another device (JSON in the event's payload): the target id,
 * its type (3 single, 4 group) and when it happened.
 */
public class ContactSyncTask {
    public Long id;
    public int type;
    public long updateTime;

    @Override
    public String toString() {
        return "{id=" + id + ", type=" + type + ", updateTime=" + updateTime + "}";
    }
}
