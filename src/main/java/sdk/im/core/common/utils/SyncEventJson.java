package sdk.im.core.common.utils;

import com.google.gson.Gson;

/**
 * Reads the JSON carried by sync events.
 */
public final class SyncEventJson {
    private static final Gson GSON = new Gson();

    private SyncEventJson() {
    }

    public static <T> T load(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
