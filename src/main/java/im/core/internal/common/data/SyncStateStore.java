package im.core.internal.common.data;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The last message id synced per conversation target.
 */
public final class SyncStateStore {
    private static final SyncStateStore INSTANCE = new SyncStateStore();
    private final Map<Long, Long> synced = new ConcurrentHashMap<>();

    public static SyncStateStore getInstance() {
        return INSTANCE;
    }

    public void update(long targetId, long messageId) {
        this.synced.put(targetId, messageId);
    }
}
