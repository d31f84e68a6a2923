/*
 * Keeps one SQLite table per group, named by getTableName, holding each member's uid, flag,
 * silence state, nickname and creation time. It answers owner, member, update, delete and status
 * queries against that table. Almost every method first turns the group id into a table name and
 * checks tableExists, returning 0, null or false when the table is absent. The owner, uid and
 * member reads and updateMembers also return early when NewsActionHandler.isInitialized fails.
 * Reads drain and close an AdCache.query cursor, while addMembers runs its insert-or-update loop
 * inside an AdCache.AdRetryCallback handed to AdCache.execute, and all column names and SQL
 * fragments come from strs and strs2.
 */
package app.data.cache.store;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import cn.jpush.im.android.api.exceptions.JMessageException;
import cn.jpush.im.android.api.model.GroupMemberInfo;
import cn.jpush.im.android.conversation.GroupMemberRecord;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import app.cache.conversation.schema.GroupMemberTable;
import app.chat.sdk.core.util.NewsActionHandler;
import app.data.cache.store.util.Logger;
import app.data.cache.store.util.SqlBuilder;
import app.data.cache.store.conversation.AdCache;
import app.data.cache.store.conversation.PendingContentHolder;

/**
 * 群成员关系管理
 */

@SuppressWarnings("ConstantConditions")
public final class ConversationManager {

    /**
     * 获取群主uid
     */
    public static long getConversationId(long groupId) {
        // Returns 0 both when the store is not ready and when no owner row is found, so callers
        // cannot tell these two cases apart from the result.
        if (!NewsActionHandler.isInitialized(strs[12])) {
            return 0;
        }
        String tableName = getTableName(groupId);
        if (!tableExists(tableName)) {
            Logger.warn(strs[1], strs[10]);
            return 0;
        }
        String sql = strs[13] + tableName + strs[11];
        // The group_owner type value from GroupMemberInfo is the only bind argument to the SQL
        // built from strs[13], the table name and strs[11]; readFirstLong then takes the strs[2]
        // column of the first row.
        Cursor cursor = AdCache.query(sql, new String[]{String.valueOf(GroupMemberInfo.Type.group_owner.getValue())});
        return readFirstLong(cursor);
    }

    /**
     * Reads the strs[2] column of the first row only and closes the cursor on every path; a null
     * or empty cursor yields 0.
     */
    private static long readFirstLong(Cursor cursor) {
        long uid = 0;
        if (cursor != null && cursor.getCount() > 0) {
            try {
                if (cursor.moveToNext()) {
                    uid = cursor.getLong(cursor.getColumnIndex(strs[2]));
                }
            } finally {
                cursor.close();
            }
        } else if (cursor != null) {
            cursor.close();
        }
        return uid;
    }

    /**
     * 获取群成员uid
     */
    public static Set<Long> getMemberUids(long groupId) {
        // Returns null, not an empty set, when the store is not ready or the table is missing; an
        // existing but empty table gives an empty set.
        if (!NewsActionHandler.isInitialized(strs[25])) {
            return null;
        }

        final String tableName = getTableName(groupId);

        if (!tableExists(tableName)) {
            Logger.warn(strs[1], strs[26]);
            return null;
        }
        Cursor cursor = AdCache.query(strs[13] + tableName, null);
        return readUidSet(cursor);
    }

    /**
     * Collects the strs[2] column of every row into a LinkedHashSet, so cursor order is kept and a
     * repeated uid appears once; the cursor is closed in all cases.
     */
    private static Set<Long> readUidSet(Cursor cursor) {
        Set<Long> result = new LinkedHashSet<>();
        if (cursor != null && cursor.getCount() > 0) {
            try {
                while (cursor.moveToNext()) {
                    result.add(cursor.getLong(cursor.getColumnIndex(strs[2])));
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
     * 删除群成员
     */
    public static boolean deleteMembers(long groupId, Collection<Long> uidSet) {
        // Unlike the read methods this skips the isInitialized check and only requires that the
        // table exists.
        final String tableName = getTableName(groupId);
        if (!tableExists(tableName)) {
            Logger.debug(strs[1], strs[18]);
            return false;
        }

        // The where clause comes from SqlBuilder.appendFlag over the strs[2] column and the given
        // uids, with no bind arguments.
        return AdCache.delete(tableName, SqlBuilder.appendFlag(strs[2], uidSet), null);
    }

    /**
     * Package-private so OwnerUpdateTask can reuse it. A null or empty name is rejected before any
     * query; otherwise the table counts as present when the strs[24] query on it returns at least
     * one row, and the cursor is closed either way.
     */
    static boolean tableExists(String tableName) {
        if (TextUtils.isEmpty(tableName)) {
            return false;
        }
        String sql = strs[24] + tableName + "";
        Cursor cursor = AdCache.query(sql, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.close();
            return true;
        }
        if (cursor != null) {
            cursor.close();
        }
        return false;
    }

    /**
     * 获取群成员
     */
    public static Map<Long, GroupMemberRecord> getMembers(long groupId) {
        // Returns null when not ready or when the table is missing, and an empty map for a table
        // with no rows.
        if (!NewsActionHandler.isInitialized(strs[14])) {
            return null;
        }
        final String tableName = getTableName(groupId);
        if (!tableExists(tableName)) {
            Logger.warn(strs[1], strs[15]);
            return null;
        }

        // Queries the whole table with no projection, selection or ordering, so every row and
        // column reaches readMembers.
        return readMembers(AdCache.query(tableName, null, null, null, null, null));
    }

    /**
     * Builds one GroupMemberRecord per row keyed by uid; LinkedHashMap keeps cursor order, and if
     * two rows share a uid the later one replaces the earlier.
     */
    private static Map<Long, GroupMemberRecord> readMembers(Cursor cursor) {
        Map<Long, GroupMemberRecord> result = new LinkedHashMap<>();
        GroupMemberRecord record = null;
        if (cursor != null && cursor.getCount() > 0) {
            try {
                while (cursor.moveToNext()) {
                    if (cursor != null) {
                        final long uid = cursor.getLong(cursor.getColumnIndex(strs[2]));
                        final long ctime = cursor.getLong(cursor.getColumnIndex(strs[19]));
                        record = new GroupMemberRecord(uid, ctime);

                        final int flag = cursor.getInt(cursor.getColumnIndex(strs[21]));
                        final int keepFlag = cursor.getInt(cursor.getColumnIndex(strs[20]));
                        // Only a stored value of exactly 1 means silenced; 0 or any other number
                        // reads as false. toValues writes a boolean, which Android's SQLite
                        // binding stores as 1 or 0.
                        final boolean keepSilence = keepFlag == 1;
                        final String nickname = cursor.getString(cursor.getColumnIndex(strs[0]));
                        record.setFlag(flag);
                        record.setKeepSilence(keepSilence);
                        record.setNickname(nickname);
                    }
                    result.put(record.getUid(), record);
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
     * Maps a record onto the same five columns readMembers reads, so a record written here and
     * read back keeps uid, flag, silence, nickname and creation time.
     */
    public static ContentValues toValues(GroupMemberRecord member) {
        ContentValues values = new ContentValues();
        values.put(strs[2], member.getUid());
        values.put(strs[21], member.getFlag());
        values.put(strs[20], member.isKeepSilence());
        values.put(strs[0], member.getNickName());
        values.put(strs[19], member.getCTime());
        return values;
    }

    /**
     * Looks for a row whose strs[2] column equals the uid, projecting only strs[23]; any returned
     * row means the member exists.
     */
    private static boolean hasMember(long uid, String tableName) {
        Cursor cursor = AdCache.query(tableName, new String[]{strs[23]}, SqlBuilder.join(new String[]{strs[2]}), new String[]{String.valueOf(uid)}, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.close();
            return true;
        } else {
            if (cursor != null) {
                cursor.close();
            }
            return false;
        }
    }

    // 修改群成员
    public static boolean updateMembers(long groupId, Collection<Long> uidSet, ContentValues values) {
        // A null or empty uid collection returns false before the readiness check or any table
        // lookup.
        if (uidSet == null || uidSet.isEmpty()) {
            Logger.info(strs[1], strs[5]);
            return false;
        }
        if (!NewsActionHandler.isInitialized(strs[6])) {
            return false;
        }

        String tableName = getTableName(groupId);
        if (!tableExists(tableName)) {
            Logger.warn(strs[1], strs[4]);
            return false;
        }

        String where = SqlBuilder.appendFlag(strs[2], uidSet);
        // The caller's values are written unchanged to every matched row, so which columns change
        // depends entirely on what the caller put in them.
        return AdCache.update(tableName, values, where, null);
    }

    // 新增群成员
    public static boolean addMembers(final long groupId, final Collection<GroupMemberRecord> members) {
        // The whole insert-or-update runs inside a callback passed to AdCache.execute; the
        // PendingContentHolder it receives is not used here.
        AdCache.AdRetryCallback<Object> operation = new AdCache.AdRetryCallback<Object>() {
            @Override
            public final Object retry(PendingContentHolder pendingContent) throws JMessageException {
                // A null collection gives a null result, which becomes false below.
                if (members == null) {
                    return null;
                }
                String tableName = getTableName(groupId);
                // The table is created only when it is missing and there is at least one member;
                // an empty collection creates nothing, the loop runs zero times and the result is
                // true.
                if (!tableExists(tableName) && !members.isEmpty()) {
                    AdCache.execSql(GroupMemberTable.createTableSql(tableName));
                }

                ContentValues values;
                for (GroupMemberRecord member : members) {
                    values = toValues(member);
                    // Each member is inserted when no row has its uid and updated otherwise. An
                    // insert returning 0 or less, or an update returning false, throws
                    // JMessageException with strs2[0] and stops the loop.
                    if (!hasMember(member.getUid(), tableName)) {
                        if (AdCache.insert(tableName, values) <= 0) {
                            throw new JMessageException(strs2[0]);
                        }
                    } else {
                        // This update matches on the column named by strs2[1], not strs[2], with
                        // the member's uid as the bind argument.
                        if (!AdCache.update(tableName, values, SqlBuilder.join(new String[]{strs2[1]}), new String[]{String.valueOf(member.getUid())})) {
                            throw new JMessageException(strs2[0]);
                        }
                    }
                }
                return true;
            }
        };
        // Casts whatever execute returns to Boolean; a null, such as the one from a null members
        // collection, maps to false.
        Boolean result = (Boolean) AdCache.execute(operation);

        return result != null ? result : false;
    }

    // 修改群成员昵称
    public static boolean updateNickname(long groupId, long uid, String nickname) {
        String tableName = getTableName(groupId);
        if (!tableExists(tableName)) {
            Logger.warn(strs[1], strs[3]);
            return false;
        }
        ContentValues values = new ContentValues();
        values.put(strs[0], nickname);

        // Only the nickname column strs[0] changes, on rows whose strs[2] column equals uid; no
        // readiness check is made first.
        return AdCache.update(tableName, values, SqlBuilder.join(new String[]{strs[2]}), new String[]{String.valueOf(uid)});
    }

    // 删除群信息
    public static boolean deleteConversation(long groupId) {
        final String tableName = getTableName(groupId);
        if (!tableExists(tableName)) {
            Logger.debug(strs[1], strs[22]);
            return false;
        }

        // Passes no where clause or arguments, so no row filter is applied; the table itself
        // stays, and dropTable is what runs the strs[16] statement on it.
        return AdCache.delete(tableName, null, null);
    }

    /**
     * True only when the table exists and the first row of the strs[8] plus strs[9] query holds 0
     * in the strs[7] column; a missing table, no rows or a nonzero value give false.
     */
    public static boolean isActive(long groupId) {
        String tableName = getTableName(groupId);
        if (!tableExists(tableName)) {
            return false;
        }

        Cursor cursor = AdCache.query(strs[8] + tableName + strs[9], null);
        if (cursor != null && cursor.getCount() > 0) {
            try {
                if (cursor.moveToNext()) {

                    final int num = cursor.getInt(cursor.getColumnIndex(strs[7]));
                    return num == 0;
                }
            } finally {
                cursor.close();
            }
        } else if (cursor != null) {
            cursor.close();
        }

        return false;
    }

    /**
     * The reverse test to isActive on a query without the strs[9] suffix: true only when the first
     * row's strs[7] column is above 0.
     */
    public static boolean isBlocked(long groupId) {
        String tableName = getTableName(groupId);
        if (!tableExists(tableName)) {
            return false;
        }

        Cursor cursor = AdCache.query(strs[8] + tableName, null);
        if (cursor != null && cursor.getCount() > 0) {
            try {
                if (cursor.moveToNext()) {
                    final int num = cursor.getInt(cursor.getColumnIndex(strs[7]));
                    if (num > 0) {
                        return true;
                    }
                }
            } finally {
                cursor.close();
            }
        } else if (cursor != null) {
            cursor.close();
        }

        return false;
    }

    /**
     * 获取群信息表名
     */
    public static String getTableName(long groupId) {
        // Appends the group id in decimal to the strs[17] prefix; groupId 42 gives strs[17]
        // followed by 42, so each group gets its own table.
        return strs[17] + groupId;
    }

    /**
     * Runs the strs[16] statement only when the table is present, so a second call or an unknown
     * group does nothing.
     */
    public static void dropTable(long groupId) {
        String tableName = getTableName(groupId);
        if (tableExists(tableName)) {
            AdCache.execSql(strs[16] + tableName);
        }
    }

    /**
     * Filled once by the static block at class initialization, before any static method here runs;
     * every column name, SQL fragment and log tag above indexes into these.
     */
    private static final String[] strs;
    private static final String[] strs2;

    static {
        String[] encoded = new String[]{
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", ""
        };
        // strs gets 27 entries decoded with one five-key cycle, and strs2 gets two entries decoded
        // with a different five-key cycle.
        strs = decodeAll(encoded, new int[]{54, 112, 109, 118, 64});
        strs2 = decodeAll(new String[]{"", ""}, new int[]{101, 73, 39, 84, 25});
    }

    // 每个字符按位置循环异或对应的密钥
    private static String[] decodeAll(String[] encoded, int[] keys) {
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] cA = encoded[index].toCharArray();
            for (int i = 0; i < cA.length; i++) {
                cA[i] = (char) (cA[i] ^ keys[i % keys.length]);
            }
            decoded[index] = new String(cA).intern();
        }
        return decoded;
    }

}
