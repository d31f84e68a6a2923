/*
 * Keeps a table of server message ids and create times. queryIds reads every stored id into a set,
 * and insertRecord adds one id and time row asynchronously. markReceived writes the id and time of
 * each message in a batch inside an AdCache retry callback and passes each id to the conversation.
 * execSql runs a statement built around a table name. Column names and SQL fragments come from the
 * strings array filled once at class load, so insertRecord and queryIds share the id column
 * strings[4], and every method uses the table name its caller gives.
 */
package app.data.cache.store.conversation;

import bolts.Task;

import android.content.ContentValues;
import android.database.Cursor;

import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.conversation.InternalConversation;
import cn.jpush.im.android.conversation.InternalMessage;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public final class MessageIdTable {
    /**
     * Holds the column names and SQL fragments by slot. The static block below fills it, and
     * afterwards it is only read.
     */
    private static final String[] strings;

    static {
        // Fills six entries. Each pass XORs the characters of the current input with a key chosen
        // by position, interns the text and stores it in the current slot. State and slot then
        // advance; when state 4 is reached, the last slot is stored and the array is published.
        String[] decoded = new String[6];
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
                        char ch = chars[pos];
                        int keyIndex = keyPos % 5;
                        // The key cycles through five values by position modulo 5, so positions 0
                        // and 5 use the same key.
                        chars[pos] = (char) (ch ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 94 : 78 : 35 : 12 : 44));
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
                    // This is reached once every character is processed; the nested state checks
                    // pick the slot that receives the text.
                    String text = new String(chars).intern();
                    if (state != 0) {
                        if (state != 1) {
                            if (state != 2) {
                                if (state != 3) {
                                    if (state != 4) {
                                        decoded[slot] = text;
                                        encoded = "";
                                        state = 0;
                                        slot = 1;
                                        break;
                                    }
                                    decoded[slot] = text;
                                    strings = decoded;
                                    break outer;
                                }
                                decoded[slot] = text;
                                slot = 5;
                                encoded = "";
                                state = 4;
                                break;
                            }
                            decoded[slot] = text;
                            encoded = "";
                            state = 3;
                            slot = 4;
                            break;
                        }
                        decoded[slot] = text;
                        encoded = "";
                        state = 2;
                        slot = 3;
                        break;
                    }
                    decoded[slot] = text;
                    encoded = "";
                    state = 1;
                    slot = 2;
                    break;
                }
                pending = 1;
            }
        }
    }

    /**
     * Returns the id column value of every row in the given table, and an empty set when there are
     * none.
     */
    public static Set<Long> queryIds(String tableName) {
        Set<Long> resultSet = new HashSet<>();
        Cursor cursor = AdCache.query(tableName, null, null, null, strings[5], null);
        // A null cursor returns the empty set with nothing to close. A cursor with no rows skips
        // the loop and is closed below.
        if (cursor != null && cursor.getCount() > 0) {
            try {
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(cursor.getColumnIndex(strings[4]));
                    // Repeated ids collapse into one set entry, so the result can hold fewer
                    // entries than the cursor has rows.
                    resultSet.add(id);
                }
            } catch (Throwable e) {
                cursor.close();
                throw e;
            }
        } else if (cursor == null) return resultSet;
        cursor.close();
        return resultSet;
    }

    /**
     * Builds one row from the id and create time and hands it to AdCache.insertAsync, returning
     * that call's task without waiting on it.
     */
    public static Task<Long> insertRecord(long serverId, long createTime, String tableName) {
        ContentValues contentValues = new ContentValues();
        // Uses the same column that queryIds reads, so an inserted id shows up in later queries of
        // that table.
        contentValues.put(strings[4], serverId);
        contentValues.put(strings[3], createTime);
        return AdCache.insertAsync(tableName, contentValues);
    }

    /**
     * Schedules the per-message writes through AdCache.executeAsync and returns its task; the work
     * happens when the callback's retry method runs.
     */
    public static Task<Void> markReceived(final InternalConversation conv, final Collection<InternalMessage> messages, final String tableName) {
        return AdCache.executeAsync(new AdCache.AdRetryCallback() {
            // The callback keeps its own two-entry table, filled with a different five-value key
            // cycle.
            private static final String[] callbackStrings;

            static {
                // Works like the class initializer: state -1 stores slot 0, then state 0 stores
                // slot 1 and publishes the array.
                String[] decoded = new String[2];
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
                                char ch = chars[pos];
                                int keyIndex = keyPos % 5;
                                chars[pos] = (char) (ch ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 127 : 109 : 27 : 17 : 96));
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
                            if (state != 0) {
                                decoded[slot] = text;
                                encoded = "";
                                state = 0;
                                slot = 1;
                                break;
                            }
                            decoded[slot] = text;
                            callbackStrings = decoded;
                            break outer;
                        }
                        pending = 1;
                    }
                }
            }

            @Override
            public Object retry(PendingContentHolder pendingContent) {
                // messages is read when retry runs, not when markReceived is called, so the
                // collection's contents at that time are used.
                for (Message message : messages) {
                    long serverId = message.getServerMessageId();
                    // A fresh ContentValues for each message keeps values from one row out of the
                    // next.
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(callbackStrings[1], serverId);
                    long ceatetime = message.getCreateTime();
                    contentValues.put(callbackStrings[0], ceatetime);
                    AdCache.update(tableName, contentValues);
                    // The id goes to the conversation right after its row update, once per message
                    // in iteration order.
                    conv.c(serverId);
                }
                // Nothing is returned, matching the Void task.
                return null;
            }
        });
    }

    public static void execSql(String tableName) {
        // The statement is strings[2], the table name, strings[1], the table name again, then
        // strings[0], so the name appears twice.
        AdCache.execSql(new StringBuilder(strings[2]).append(tableName).append(strings[1]).append(tableName).append(strings[0]).toString());
    }
}
