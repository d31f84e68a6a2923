package request.core.core.api.store;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Per target id: whether its conversation is enabled, and its text and latest-message text.
 */
public final class ConversationStore {
    private static final ConversationStore INSTANCE = new ConversationStore();
    private final Map<Long, Boolean> enabled = new ConcurrentHashMap<>();
    private final Map<Long, String> texts = new ConcurrentHashMap<>();
    private final Map<Long, String> latest = new ConcurrentHashMap<>();

    public static ConversationStore getInstance() {
        return INSTANCE;
    }

    public void setEnabled(long targetId, boolean on) {
        this.enabled.put(targetId, on);
    }

    public void clear(long targetId, String text) {
        this.texts.put(targetId, text);
    }

    public void update(long targetId, String latestText) {
        this.latest.put(targetId, latestText);
    }
}
