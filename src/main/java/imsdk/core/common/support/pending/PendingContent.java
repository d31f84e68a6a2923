package imsdk.core.common.support.pending;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Per user, the ids that a profile request switched on (enabled) or off.
 */
public final class PendingContent {
    private static final PendingContent INSTANCE = new PendingContent();
    private final Map<Long, Set<Long>> enabledIds = new ConcurrentHashMap<>();

    public static PendingContent getInstance() {
        return INSTANCE;
    }

    public void send(long userId, List<Long> ids, boolean enabled) {
        synchronized (this.enabledIds) {
            Set<Long> set = this.enabledIds.get(userId);
            if (set == null) {
                set = new LinkedHashSet<>();
                this.enabledIds.put(userId, set);
            }
            if (enabled) {
                set.addAll(ids);
            } else {
                set.removeAll(ids);
            }
        }
    }
}
