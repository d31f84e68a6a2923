package app.data.cache.store.db;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The settings stored per group (no-disturb, blocked, member limit), by column name; unset is 0.
 */
public final class GroupDao {
    static final String MAX_MEMBER_COUNT = "max_member_count";
    private static final Map<String, Integer> VALUES = new ConcurrentHashMap<>();

    private GroupDao() {
    }

    public static int queryIntValue(long groupId, String column) {
        Integer value = VALUES.get(groupId + "/" + column);
        return value == null ? 0 : value;
    }

    public static int queryMaxMemberCount(long groupId) {
        return queryIntValue(groupId, MAX_MEMBER_COUNT);
    }
}
