/*
 * Upgrades the SQLite schema and data when the database version rises. onUpgrade runs in one
 * transaction and applies each step whose threshold is above the old version, so every step newer
 * than the stored version runs in ascending order. The early steps rewrite member JSON into
 * numeric ids, later ones run fixed SQL from the strings table, and the last step calls
 * upgradeRecords to move each group row's member, owner, at and silence data into a table of its
 * own. rowExists guards one step so that step is skipped when its lookup finds a match. If any
 * step throws, the transaction is never marked successful and every step is rolled back.
 */
package app.data.cache.store.conversation.upgrade;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.jpush.im.android.api.model.GroupMemberInfo;
import cn.jpush.im.android.conversation.GroupMemberRecord;
import app.cache.conversation.schema.GroupMemberTable;
import app.chat.sdk.im.util.UserCache;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.data.cache.store.ConversationManager;
import app.chat.util.JsonUtil;
import app.data.cache.store.util.Logger;

public final class GroupTableMigration {
    /**
     * Holds 20 SQL statements, table and column names and log texts by slot, filled once by the
     * static block.
     */
    private static final String[] strings;

    static {
        // The default case handles the initial state -1 and stores slot 0. Each later case stores
        // slot state+1 and advances. Case 18 stores slot 19 and publishes the array.
        String[] decoded = new String[20];
        String encoded = "";
        int state = -1;
        int slot = 0;
        outer: while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int pending;
            if (length <= 1) {
                pending = 1;
            } else {
                pending = 0;
            }
            while (true) {
                if (pending != 0) {
                    int keyPos = pos;
                    while (true) {
                        char c = chars[pos];
                        int keyIndex = keyPos % 5;
                        // Each character is XORed with one of five key values chosen by its
                        // position modulo 5.
                        chars[pos] = (char) (c ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 75 : 54 : 46 : 103 : 35));
                        keyPos++;
                        if (length != 0) {
                            break;
                        }
                        pos = length;
                    }
                    pos = keyPos;
                    pending = 0;
                    continue;
                }
                if (length <= pos) {
                    String text = new String(chars).intern();
                    switch (state) {
                        case 0:
                            decoded[slot] = text;
                            encoded = "";
                            state = 1;
                            slot = 2;
                            break;
                        case 1:
                            decoded[slot] = text;
                            encoded = "";
                            state = 2;
                            slot = 3;
                            break;
                        case 2:
                            decoded[slot] = text;
                            encoded = "";
                            state = 3;
                            slot = 4;
                            break;
                        case 3:
                            decoded[slot] = text;
                            encoded = "";
                            state = 4;
                            slot = 5;
                            break;
                        case 4:
                            decoded[slot] = text;
                            encoded = "";
                            state = 5;
                            slot = 6;
                            break;
                        case 5:
                            decoded[slot] = text;
                            encoded = "";
                            state = 6;
                            slot = 7;
                            break;
                        case 6:
                            decoded[slot] = text;
                            encoded = "";
                            state = 7;
                            slot = 8;
                            break;
                        case 7:
                            decoded[slot] = text;
                            encoded = "";
                            state = 8;
                            slot = 9;
                            break;
                        case 8:
                            decoded[slot] = text;
                            encoded = "";
                            state = 9;
                            slot = 10;
                            break;
                        case 9:
                            decoded[slot] = text;
                            encoded = "";
                            state = 10;
                            slot = 11;
                            break;
                        case 10:
                            decoded[slot] = text;
                            encoded = "";
                            state = 11;
                            slot = 12;
                            break;
                        case 11:
                            decoded[slot] = text;
                            encoded = "";
                            state = 12;
                            slot = 13;
                            break;
                        case 12:
                            decoded[slot] = text;
                            encoded = "";
                            state = 13;
                            slot = 14;
                            break;
                        case 13:
                            decoded[slot] = text;
                            slot = 15;
                            encoded = "";
                            state = 14;
                            break;
                        case 14:
                            decoded[slot] = text;
                            slot = 16;
                            state = 15;
                            encoded = "";
                            break;
                        case 15:
                            decoded[slot] = text;
                            slot = 17;
                            state = 16;
                            encoded = "";
                            break;
                        case 16:
                            decoded[slot] = text;
                            slot = 18;
                            state = 17;
                            encoded = "";
                            break;
                        case 17:
                            decoded[slot] = text;
                            slot = 19;
                            state = 18;
                            encoded = "";
                            break;
                        case 18:
                            decoded[slot] = text;
                            strings = decoded;
                            break outer;
                        default:
                            decoded[slot] = text;
                            encoded = "";
                            state = 0;
                            slot = 1;
                            break;
                    }
                    break;
                }
                pending = 1;
            }
        }
    }

    /**
     * oldVersion is the version being upgraded from. For example, 10 skips the steps guarded by
     * <5, <6, <7 and <9, then runs those guarded by <12, <13, <14 and <15.
     */
    public static void onUpgrade(SQLiteDatabase db, int oldVersion) {
        try {
            db.beginTransaction();
            // Versions up to 4 run both this statement and the member rewrite below. Version 4
            // passes both checks, while version 5 skips the whole block.
            if (5 > oldVersion) {
                db.execSQL(strings[19]);
                if (4 >= oldVersion) {
                    // Reads the id and member columns of every group row so the member JSON can be
                    // rewritten.
                    Cursor cursor = db.query(strings[8], new String[]{strings[7], strings[9]}, null, null, null, null, null);
                    if (cursor != null && cursor.getCount() > 0) {
                        try {
                            // One ContentValues is reused for every row; each pass overwrites its
                            // single key, so no stale value carries over.
                            ContentValues contentValues = new ContentValues();
                            StringListToken memberToken = new StringListToken();
                            while (cursor.moveToNext()) {
                                long gid = cursor.getLong(cursor.getColumnIndex(strings[7]));
                                String memberIds = cursor.getString(cursor.getColumnIndex(strings[9]));
                                // Parses the stored JSON as a list of strings, turns it into
                                // numeric ids with UserCache.getIds and the app key, then
                                // serialises the ids back to JSON.
                                List<Long> stringIds = UserCache.getIds(db, JsonUtil.fromJson(memberIds, memberToken), cn.jiguang.api.JCoreInterface.getAppKey());
                                String result = JsonUtil.toJson(stringIds);
                                contentValues.put(strings[9], result);
                                // Only the row whose id equals gid is updated; gid is bound as the
                                // argument of the where clause strings[13].
                                db.update(strings[8], contentValues, strings[13], new String[]{String.valueOf(gid)});
                            }
                        } finally {
                            cursor.close();
                        }
                    } else if (cursor != null)
                        cursor.close();
                }
            }
            if (6 > oldVersion) {
                db.execSQL(strings[11]);
            }
            // Runs only when rowExists finds no match for this table and name. A lookup error also
            // returns false, so the statement then runs.
            if (7 > oldVersion && !rowExists(db, strings[8], strings[17])) {
                db.execSQL(strings[14]);
            }
            if (9 > oldVersion) {
                db.execSQL(strings[15]);
            }
            if (12 > oldVersion) {
                db.execSQL(strings[12]);
            }
            if (13 > oldVersion) {
                db.execSQL(strings[18]);
            }
            if (14 > oldVersion) {
                db.execSQL(strings[16]);
            }
            if (15 > oldVersion) {
                // This is the final step; it reads the group table as the earlier steps left it.
                upgradeRecords(oldVersion, db);
            }
            // Reached only if no step threw. Without it, endTransaction rolls back every change
            // made above.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Runs the lookup query for the given table and column and logs the outcome.
     */
    private static boolean rowExists(SQLiteDatabase db, String tableName, String column) {
        // Returns true only when the query yields a first row. A null cursor, no rows or an
        // exception all leave false.
        boolean result = false;
        Cursor cursor = null;
        try {
            // Binds the table name and the column as the two query arguments.
            cursor = db.rawQuery(strings[1], new String[]{tableName, "" + column + ""});
            if (cursor != null && cursor.moveToFirst()) {
                result = true;
            } else {
                result = false;
            }
        } catch (Exception e) {
            // Logs the exception message and keeps result false instead of propagating, so one
            // failed lookup does not abort the upgrade.
            Logger.error(strings[4], new StringBuilder(strings[3]).append(e.getMessage()).toString());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        // Both the success and failure paths log the column with the final result.
        Logger.debug(strings[4], new StringBuilder(strings[2]).append(column).append(strings[0]).append(result).toString());
        return result;
    }

    private static void upgradeRecords(int oldVersion, SQLiteDatabase db) {
        // Move each group's stored member lists into its own member table
        if (15 > oldVersion) {
            // Reads the id, owner, member, silence and at columns of every group row.
            Cursor cursor = db.query(strings[8], new String[]{strings[7], strings[10], strings[9], strings[5], strings[6]}, null, null, null, null, null);
            // With no cursor or no rows there is nothing to move; a non-null cursor is closed
            // before returning.
            if (cursor == null || cursor.getCount() <= 0) {
                if (cursor != null)
                    cursor.close();
                return;
            }
            try {
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(cursor.getColumnIndex(strings[7]));
                    long owner = cursor.getLong(cursor.getColumnIndex(strings[10]));
                    String cachedMemberStr = cursor.getString(cursor.getColumnIndex(strings[9]));
                    String atJidsStr = cursor.getString(cursor.getColumnIndex(strings[6]));
                    String silenceStr = cursor.getString(cursor.getColumnIndex(strings[5]));

                    // Any of the three sets may be null, and the null checks below then skip that
                    // pass.
                    Set<Long> members = JsonUtil.fromJson(cachedMemberStr, new TypeToken<Set<Long>>() {
                    });
                    Set<Long> atAll = JsonUtil.fromJson(atJidsStr, new TypeToken<Set<Long>>() {
                    });
                    Set<Long> silences = JsonUtil.fromJson(silenceStr, new TypeToken<Set<Long>>() {
                    });
                    // Keyed by uid so later passes can find a member directly. The insertion order
                    // follows the parsed member set's iteration order.
                    Map<Long, GroupMemberRecord> records = new LinkedHashMap<>();
                    if (members != null) {
                        for (long uid : members) {
                            // Every member starts with flag 0 before the owner, at and silence
                            // marks are applied.
                            GroupMemberRecord record = new GroupMemberRecord(uid, 0L);
                            records.put(record.getUid(), record);
                        }
                    }
                    // The owner is marked only if it appears among the members.
                    if (records.containsKey(owner)) {
                        records.get(owner).setFlag(GroupMemberInfo.Type.group_owner.getValue());
                    }

                    // Each uid in the at set that is a member gets the keeper flag, and other uids
                    // are ignored. An owner found in this set gets a second setFlag call after the
                    // owner flag.
                    if (atAll != null) {
                        for (long uid : atAll) {
                            if (records.containsKey(uid)) {
                                records.get(uid).setFlag(GroupMemberInfo.Type.group_keeper.getValue());
                            }
                        }
                    }
                    // Example: members [1,2,3], owner 2, at [3,9] and silence [1] give record 1
                    // silenced, record 2 owner-flagged and record 3 keeper-flagged, while 9 is
                    // dropped.
                    if (silences != null) {
                        for (long uid : silences) {
                            if (records.containsKey(uid)) {
                                records.get(uid).setKeepSilence(true);
                            }
                        }
                    }

                    final String tableName = ConversationManager.getTableName(id);
                    // Creates the member table named from the group id. A group with no members
                    // still gets the table, with no rows.
                    db.execSQL(GroupMemberTable.createTableSql(tableName));
                    for (GroupMemberRecord record: records.values()) {
                        // With CONFLICT_IGNORE, a row that breaks a table constraint is skipped
                        // instead of failing the migration.
                        db.insertWithOnConflict(tableName, null, ConversationManager.toValues(record), SQLiteDatabase.CONFLICT_IGNORE);
                    }
                }
            } finally {
                // The cursor is closed even if a row's parsing or insert throws, and the exception
                // still reaches onUpgrade.
                cursor.close();
            }
        }
    }
}
