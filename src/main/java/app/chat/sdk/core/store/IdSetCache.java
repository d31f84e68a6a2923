package app.chat.sdk.core.store;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The keys of the id sets that changed and are to be written again.
 */
public final class IdSetCache {
    private static final Set<String> CHANGED = Collections.synchronizedSet(new LinkedHashSet<String>());

    private IdSetCache() {
    }

    public static void save(String key) {
        CHANGED.add(key);
    }
}
