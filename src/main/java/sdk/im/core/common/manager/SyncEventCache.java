package sdk.im.core.common.manager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import cn.jpush.im.android.message.MessageStatus2;

/**
 * The sync events already handled, by sync key.
 */
public final class SyncEventCache {
    private static final SyncEventCache INSTANCE = new SyncEventCache();
    private final Map<Long, List<MessageStatus2>> events = new ConcurrentHashMap<>();

    public static SyncEventCache getInstance() {
        return INSTANCE;
    }

    public void addMessages(long syncKey, List<MessageStatus2> messages) {
        synchronized (this.events) {
            List<MessageStatus2> list = this.events.get(syncKey);
            if (list == null) {
                list = new ArrayList<>();
                this.events.put(syncKey, list);
            }
            list.addAll(messages);
        }
    }
}
