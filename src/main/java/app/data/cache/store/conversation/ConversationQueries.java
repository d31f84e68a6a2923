/*
 * Reads and writes group records in a local table through AdCache. Each query's Cursor goes to a
 * private reader that closes it and returns a default (0, false or null) when no row comes back.
 * Most public operations first call NewsActionHandler.isInitialized and return that same default
 * if it fails. Successful writes pass their ContentValues to notifyChanges, which pushes name,
 * avatar and no-disturb changes to ConversationManager and AppContext. saveGroup ties these
 * together: it probes for an existing row, then either inserts every field or delegates to
 * updateGroup with the optional fields it was asked for.
 */
package app.data.cache.store.conversation;

import bolts.Task;
import bolts.Continuation;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.conversation.GroupInfoImpl;
import im.core.internal.common.data.ConversationManager;
import app.chat.sdk.core.util.NewsActionHandler;

import app.data.cache.store.AppContext;
import app.data.cache.store.util.Codec;
import app.data.cache.store.util.Logger;
import app.data.cache.store.util.SqlBuilder;

import java.util.Collection;

/** Database helpers for group info rows */
public final class ConversationQueries {
    /**
     * Lookup table filled once by the static block; every method refers to columns, queries and
     * log text by slot index, so one slot names the same key everywhere it is used.
     */
    private static final String[] STRINGS;

    static {
        // Encoded literals; each char is XOR-ed with a key that cycles every five positions
        String[] encoded = {
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", ""
        };
        String[] table = new String[encoded.length];
        for (int slot = 0; slot < encoded.length; slot++) {
            char[] chars = encoded[slot].toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int keyIndex = pos % 5;
                // Picks one of five fixed keys by position modulo 5, so position 5 reuses the key
                // of position 0, position 6 the key of position 1, and so on.
                chars[pos] = (char) (chars[pos] ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 32 : 22 : 11 : 74 : 72));
            }
            // Interning makes equal decoded strings share one instance.
            table[slot] = new String(chars).intern();
        }
        STRINGS = table;
    }

    /**
     * Reads an integer column from every row but keeps only the last row's value, then reports
     * whether it is positive; a null or empty cursor yields false. The finally block closes the
     * cursor even if getInt throws.
     */
    private static boolean hasRows(Cursor cursor) {
        int count = 0;
        if (cursor != null && cursor.getCount() > 0) {
            try {
                while (cursor.moveToNext()) {
                    count = cursor.getInt(cursor.getColumnIndex(STRINGS[29]));
                }
            } finally {
                cursor.close();
            }
        } else if (cursor != null) {
            cursor.close();
        }
        Logger.debug(STRINGS[23], STRINGS[28] + count);
        return count > 0;
    }

    /**
     * Returns the integer from the first row of a query bound to groupId, or 0 when not
     * initialized or when nothing matches.
     */
    public static int countGroups(long groupId) {
        if (!NewsActionHandler.isInitialized(STRINGS[5])) {
            return 0;
        }
        Cursor cursor = AdCache.query(STRINGS[4], new String[]{String.valueOf(groupId)});
        return readCount(cursor);
    }

    /**
     * Reads the same column key that toContentValues fills from getMaxMemberCount, taking only the
     * first row.
     */
    private static int readCount(Cursor cursor) {
        int count = 0;
        if (cursor != null && cursor.getCount() > 0) {
            try {
                if (cursor.moveToNext()) {
                    count = cursor.getInt(cursor.getColumnIndex(STRINGS[15]));
                }
            } finally {
                cursor.close();
            }
        } else if (cursor != null) {
            cursor.close();
        }
        return count;
    }

    /**
     * The seven base fields are always written; no-disturb and blocked are added only when their
     * flags are set, so an update with both flags false leaves those stored columns untouched. The
     * row id and owner columns that readGroup reads are not written here.
     */
    private static ContentValues toContentValues(GroupInfoImpl info, boolean includeNoDisturb, boolean includeBlocked) {
        ContentValues values = new ContentValues();
        values.put(STRINGS[8], info.getGroupID());
        values.put(STRINGS[14], info.getGroupName());
        values.put(STRINGS[18], info.getGroupDescription());
        values.put(STRINGS[13], info.getGroupLevel());
        values.put(STRINGS[19], info.getGroupFlag());
        values.put(STRINGS[15], info.getMaxMemberCount());
        values.put(STRINGS[16], info.getAvatar());
        if (includeNoDisturb) {
            values.put(STRINGS[10], info.getNoDisturb());
        }
        if (includeBlocked) {
            values.put(STRINGS[0], info.isGroupBlocked());
        }
        return values;
    }

    /**
     * Sets the blocked column to 0 through an async update with a fixed where clause and no
     * arguments. ConversationManager is refreshed only on a true result, and the boolean is passed
     * on as the task's result.
     */
    public static Task<Boolean> clearBlockedFlags() {
        if (!NewsActionHandler.isInitialized(STRINGS[2])) {
            return Task.forResult(false);
        }
        ContentValues values = new ContentValues();
        values.put(STRINGS[0], 0);
        return AdCache.updateAsync(STRINGS[3], values, STRINGS[1], null).continueWith(new Continuation() {
            @Override
            public final Object then(Task input) {
                boolean updated = (Boolean) input.getResult();
                if (updated) {
                    ConversationManager.getInstance().refresh();
                }
                return updated;
            }
        });
    }

    /**
     * Only keys present in values trigger a push, so a partial update notifies only what it
     * touched. The title is pushed only for a non-empty name; the avatar string goes through
     * Codec.encode whenever its key is present; a no-disturb key of any value clears AppContext's
     * no-disturb state.
     */
    private static void notifyChanges(long groupId, ContentValues values) {
        if (values.containsKey(STRINGS[14]) && !TextUtils.isEmpty(values.getAsString(STRINGS[14]))) {
            Logger.info(STRINGS[23], STRINGS[25]);
            ConversationManager.getInstance().refreshTitle(ConversationType.group, String.valueOf(groupId), "", values.getAsString(STRINGS[14]));
        }
        if (values.containsKey(STRINGS[16])) {
            ConversationManager.getInstance().refreshAvatar(ConversationType.group, String.valueOf(groupId), "", Codec.encode(values.getAsString(STRINGS[16])));
        }
        if (values.containsKey(STRINGS[10])) {
            AppContext.clearNoDisturb();
        }
    }

    /**
     * The SQL is built by placing columnName between two fixed fragments, so the column name is
     * part of the statement text while groupId is bound as an argument. readIntColumn then reads
     * the column under that same name.
     */
    public static int getIntColumn(long groupId, String columnName) {
        if (!NewsActionHandler.isInitialized(STRINGS[32])) {
            return 0;
        }
        StringBuilder sql = new StringBuilder(STRINGS[34]).append(columnName).append(STRINGS[33]);
        Cursor cursor = AdCache.query(sql.toString(), new String[]{String.valueOf(groupId)});
        return readIntColumn(cursor, columnName);
    }

    private static int readIntColumn(Cursor cursor, String columnName) {
        int result = 0;
        if (cursor != null && cursor.getCount() > 0) {
            try {
                if (cursor.moveToNext()) {
                    result = cursor.getInt(cursor.getColumnIndex(columnName));
                }
            } finally {
                cursor.close();
            }
        } else if (cursor != null) {
            cursor.close();
        }
        return result;
    }

    /**
     * Works like clearBlockedFlags but for the no-disturb column, with its own where clause; on
     * success ConversationManager's no-disturb state is cleared instead of refreshed.
     */
    public static Task<Boolean> clearNoDisturb() {
        if (!NewsActionHandler.isInitialized(STRINGS[11])) {
            return Task.forResult(false);
        }
        ContentValues values = new ContentValues();
        values.put(STRINGS[10], 0);
        return AdCache.updateAsync(STRINGS[3], values, STRINGS[9], null).continueWith(new Continuation() {
            @Override
            public final Object then(Task input) {
                boolean updated = (Boolean) input.getResult();
                if (updated) {
                    ConversationManager.getInstance().clearNoDisturb();
                }
                return updated;
            }
        });
    }

    /**
     * Returns null when not initialized or when no row matches groupId.
     */
    public static GroupInfoImpl getGroup(long groupId) {
        if (!NewsActionHandler.isInitialized(STRINGS[6])) {
            return null;
        }
        Cursor cursor = AdCache.query(STRINGS[7], new String[]{String.valueOf(groupId)});
        return readGroup(cursor);
    }

    /**
     * Maps only the first row onto a new GroupInfoImpl. No-disturb and blocked are read as ints
     * and passed to the int-taking setters.
     */
    private static GroupInfoImpl readGroup(Cursor cursor) {
        GroupInfoImpl info = null;
        if (cursor != null && cursor.getCount() > 0) {
            try {
                if (cursor.moveToNext() && cursor != null) {
                        info = new GroupInfoImpl();
                        info.setId(cursor.getInt(cursor.getColumnIndex(STRINGS[12])));
                        info.setGroupId(cursor.getLong(cursor.getColumnIndex(STRINGS[8])));
                        info.setGroupOwner(cursor.getString(cursor.getColumnIndex(STRINGS[17])));
                        info.setGroupName(cursor.getString(cursor.getColumnIndex(STRINGS[14])));
                        info.setGroupDescription(cursor.getString(cursor.getColumnIndex(STRINGS[18])));
                        info.setGroupLevel(cursor.getInt(cursor.getColumnIndex(STRINGS[13])));
                        info.setGroupFlag(cursor.getInt(cursor.getColumnIndex(STRINGS[19])));
                        info.setNoDisturbValue(cursor.getInt(cursor.getColumnIndex(STRINGS[10])));
                        info.setMaxMemberCount(cursor.getInt(cursor.getColumnIndex(STRINGS[15])));
                        info.setGroupBlocked(cursor.getInt(cursor.getColumnIndex(STRINGS[0])));
                        info.setAvatarMediaID(cursor.getString(cursor.getColumnIndex(STRINGS[16])));
                }
            } finally {
                cursor.close();
            }
        } else if (cursor != null) {
            cursor.close();
        }
        return info;
    }

    /**
     * A null values map is logged and rejected before the table is touched. Listeners are notified
     * only if AdCache reports that the update succeeded.
     */
    public static boolean updateGroup(long groupId, ContentValues values) {
        if (!NewsActionHandler.isInitialized(STRINGS[35])) {
            return false;
        }
        if (values == null) {
            Logger.warn(STRINGS[23], STRINGS[37]);
            return false;
        } else {
            boolean ok = AdCache.update(STRINGS[3], values, STRINGS[36], new String[]{String.valueOf(groupId)});
            if (ok) {
                notifyChanges(groupId, values);
            }
            return ok;
        }
    }

    /**
     * If the initialization check fails, the group is treated as absent and an insert is still
     * attempted. A new row always includes no-disturb and blocked, ignoring both flags; the flags
     * only shape the update of an existing row. Example: saveGroup(info, false, false) on an
     * existing group rewrites the seven base fields and keeps the stored no-disturb and blocked
     * values.
     */
    public static boolean saveGroup(GroupInfoImpl info, boolean includeNoDisturb, boolean includeBlocked) {
        if (info == null) {
            Logger.warn(STRINGS[23], STRINGS[22]);
            return false;
        }
        long groupId = info.getGroupID();
        boolean exists;
        if (!NewsActionHandler.isInitialized(STRINGS[21])) {
            exists = false;
        } else {
            Cursor cursor = AdCache.query(STRINGS[20], new String[]{String.valueOf(groupId)});
            exists = hasRows(cursor);
        }
        if (!exists) {
            ContentValues values = toContentValues(info, true, true);
            long rowId = AdCache.insert(STRINGS[3], values);
            // Success requires a positive row id from insert, and only then are changes pushed.
            if (rowId > 0) {
                notifyChanges(info.getGroupID(), values);
            }
            return rowId > 0;
        }
        if (info != null) {
            return updateGroup(info.getGroupID(), toContentValues(info, includeNoDisturb, includeBlocked));
        }
        Logger.warn(STRINGS[23], STRINGS[24]);
        return false;
    }

    /**
     * A single update covers all ids through a where clause that SqlBuilder.appendFlag builds over
     * the group id column. On success notifyChanges runs once per id with the same values. A null
     * or empty collection is logged and returns false before initialization is checked.
     */
    public static boolean updateGroups(Collection<Long> groupIds, ContentValues values) {
        boolean updated = false;
        if (groupIds != null && !groupIds.isEmpty()) {
            if (!NewsActionHandler.isInitialized(STRINGS[27])) {
                return false;
            }
            updated = AdCache.update(STRINGS[3], values, SqlBuilder.appendFlag(STRINGS[8], groupIds), null);
            if (updated) {
                for (Long id : groupIds) {
                    notifyChanges(id.longValue(), values);
                }
            }
            return updated;
        } else {
            Logger.debug(STRINGS[23], STRINGS[26]);
            return false;
        }
    }
}
