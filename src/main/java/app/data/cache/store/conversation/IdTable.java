/*
 * Inserts, reads and clears rows of a per-conversation table accessed through AdCache; each row
 * has an id column and a value column named from the decoded string table. insert builds one
 * ContentValues row and returns AdCache's asynchronous Task for it. loadIds queries the table and
 * collects the id column of every row into a set. clearTable runs a single SQL statement built
 * around the table name. When the query fails with a SQLiteException whose message contains a
 * marker string, loadIds logs it and runs the SQL that TableSql.findConversation returns for that
 * table.
 */
package app.data.cache.store.conversation;

import bolts.Task;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import app.data.cache.store.conversation.sql.TableSql;
import app.data.cache.store.util.Logger;

import java.util.HashSet;
import java.util.Set;

public final class IdTable {
    /**
     * Ten entries filled by the static initializer. Slots 2 and 9 are the column keys used by
     * insert, and loadIds also reads the column in slot 2.
     */
    private static final String[] STRINGS;

    /**
     * The id goes under the column in slot 2 and the value under slot 9. The write happens
     * asynchronously, so the returned Task is the only way to learn the outcome; its Long comes
     * from AdCache.insertAsync.
     */
    static Task<Long> insert(long id, long value, String tableName) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(STRINGS[2], Long.valueOf(id));
        contentValues.put(STRINGS[9], Long.valueOf(value));
        return AdCache.insertAsync(tableName, contentValues);
    }

    /**
     * Returns an empty set when the query yields null, yields no rows, or fails with a
     * SQLiteException. Duplicate ids collapse into one entry because the result is a HashSet.
     */
    public static Set<Long> loadIds(String tableName) {
        Set<Long> hashSet = new HashSet<>();
        try {
            Cursor query = AdCache.query(tableName, null, null, null, STRINGS[1], null);
            // A cursor with zero rows is not iterated but is still closed below. A null cursor
            // returns at once because there is nothing to close.
            if (query != null && query.getCount() > 0) {
                try {
                    while (query.moveToNext()) {
                        hashSet.add(Long.valueOf(query.getLong(query.getColumnIndex(STRINGS[2]))));
                    }
                } catch (Throwable t) {
                    query.close();
                    throw t;
                }
            } else if (query == null) {
                return hashSet;
            }
            query.close();
        } catch (SQLiteException e) {
            // Only an error whose message contains the marker in slot 3 triggers the log and the
            // TableSql statement. Any other SQLiteException is swallowed, and the set collected so
            // far is returned.
            if (e.getMessage().contains(STRINGS[3])) {
                Logger.error(STRINGS[5], new StringBuilder(STRINGS[0]).append(tableName).append(STRINGS[4]).toString());
                // The ids are not reloaded after this statement runs; the caller receives whatever
                // was collected before the failure.
                AdCache.execSql(TableSql.findConversation(tableName));
            }
        }
        return hashSet;
    }

    /**
     * The table name appears twice in one statement built from slots 6, 7 and 8. It is
     * concatenated as-is, so it must be a valid SQL identifier.
     */
    public static void clearTable(String tableName) {
        AdCache.execSql(new StringBuilder(STRINGS[6]).append(tableName).append(STRINGS[7]).append(tableName).append(STRINGS[8]).toString());
    }

    static {
        // Decodes the obfuscated string table
        String[] strArr = new String[10];
        String str = "";
        int state = -1;
        int index = 0;
        // Each outer pass decodes one string, stores it at index and moves state forward. STRINGS
        // is assigned only when slot 9 is filled, in state 8.
        decode: while (true) {
            char[] toCharArray = str.toCharArray();
            int length = toCharArray.length;
            int pos = 0;
            int decoding = length <= 1 ? 1 : 0;
            while (true) {
                if (decoding != 0) {
                    int counter = pos;
                    while (true) {
                        char c = toCharArray[pos];
                        int key;
                        // Each character is XORed with one of five constants chosen by its
                        // position modulo 5, so the cycle restarts every five characters.
                        switch (counter % 5) {
                            case 0:
                                key = 113;
                                break;
                            case 1:
                                key = 66;
                                break;
                            case 2:
                                key = 27;
                                break;
                            case 3:
                                key = 77;
                                break;
                            default:
                                key = 43;
                                break;
                        }
                        toCharArray[pos] = (char) (c ^ key);
                        counter++;
                        if (length != 0) {
                            break;
                        }
                        pos = length;
                    }
                    pos = counter;
                    decoding = 0;
                    continue;
                }
                if (length <= pos) {
                    String intern = new String(toCharArray).intern();
                    switch (state) {
                        case 0:
                            strArr[index] = intern;
                            state = 1;
                            str = "";
                            index = 2;
                            continue decode;
                        case 1:
                            strArr[index] = intern;
                            state = 2;
                            str = "";
                            index = 3;
                            continue decode;
                        case 2:
                            strArr[index] = intern;
                            state = 3;
                            str = "";
                            index = 4;
                            continue decode;
                        case 3:
                            strArr[index] = intern;
                            state = 4;
                            str = "";
                            index = 5;
                            continue decode;
                        case 4:
                            strArr[index] = intern;
                            state = 5;
                            str = "";
                            index = 6;
                            continue decode;
                        case 5:
                            strArr[index] = intern;
                            state = 6;
                            str = "";
                            index = 7;
                            continue decode;
                        case 6:
                            strArr[index] = intern;
                            state = 7;
                            str = "";
                            index = 8;
                            continue decode;
                        case 7:
                            strArr[index] = intern;
                            state = 8;
                            str = "";
                            index = 9;
                            continue decode;
                        case 8:
                            strArr[index] = intern;
                            STRINGS = strArr;
                            break decode;
                        default:
                            strArr[index] = intern;
                            state = 0;
                            str = "";
                            index = 1;
                            continue decode;
                    }
                }
                decoding = 1;
            }
        }
    }
}
