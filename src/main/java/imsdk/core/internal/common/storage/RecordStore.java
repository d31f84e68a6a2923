package imsdk.core.internal.common.storage;

import android.content.ContentValues;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Rows of the SDK's records by id; an update merges its values into the row.
 */
public final class RecordStore {
    private static final Map<Long, ContentValues> ROWS = new ConcurrentHashMap<>();

    private RecordStore() {
    }

    public static void update(long id, ContentValues values) {
        synchronized (ROWS) {
            ContentValues row = ROWS.get(id);
            if (row == null) {
                ROWS.put(id, new ContentValues(values));
            } else {
                row.putAll(values);
            }
        }
    }
}
