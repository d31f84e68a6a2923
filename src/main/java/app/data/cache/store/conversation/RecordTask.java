/*
 * A retry callback for AdCache that writes a batch of status entries into a conversation's table
 * and records each entry's id in MessageIdCache. The constructor captures the collection, the
 * conversation id used as the table name, and a time value. Each call to retry ignores its
 * PendingContentHolder argument and replays the whole batch through doRecord. For each entry it
 * builds a two-column row from the entry's send time and create time and passes it to
 * AdCache.update. On a SQLiteException whose message carries the marker, it logs and runs the
 * TableSql statement for the conversation.
 */
package app.data.cache.store.conversation;

import android.content.ContentValues;
import android.database.sqlite.SQLiteException;

import app.data.cache.store.conversation.sql.TableSql;
import app.data.cache.store.util.Logger;
import cn.jpush.im.android.message.MessageStatus2;
import app.cache.conversation.MessageIdCache;

import java.util.Collection;

public final class RecordTask implements AdCache.AdRetryCallback<Void> {
    /**
     * Six entries from the static initializer. Slots 2 and 5 are column keys, slot 0 is the log
     * tag, slot 1 is the error marker, and slots 3 and 4 wrap the conversation id in the log
     * message.
     */
    private static final String[] STRINGS;
    /**
     * A raw collection that doRecord casts, so every element must be a MessageStatus2 or iteration
     * throws ClassCastException.
     */
    final Collection messages;
    final String conversationId;
    /**
     * Passed together with each id to MessageIdCache.addId; it is not written to the table.
     */
    final long time;

    static {
        // Decodes the obfuscated string table
        String[] strArr = new String[6];
        String str = "";
        int state = -1;
        int index = 0;
        // Each outer pass decodes one string into strArr[index]. The state variable moves from -1
        // through 4, and STRINGS is assigned only when slot 5 is filled.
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
                        switch (counter % 5) {
                            case 0:
                                key = 30;
                                break;
                            case 1:
                                key = 111;
                                break;
                            case 2:
                                key = 17;
                                break;
                            case 3:
                                key = 66;
                                break;
                            default:
                                key = 55;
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

    public RecordTask(Collection messages, String conversationId, long time) {
        this.messages = messages;
        this.conversationId = conversationId;
        this.time = time;
    }

    private Void doRecord() {
        for (MessageStatus2 entry : (Collection<MessageStatus2>) this.messages) {
            // The send time is stored under the column in slot 5 and is also the value handed to
            // MessageIdCache.
            long id = entry.getSendTime();
            ContentValues contentValues = new ContentValues();
            contentValues.put(STRINGS[5], Long.valueOf(id));
            contentValues.put(STRINGS[2], Long.valueOf(entry.getCreateTime()));
            try {
                // A failed update does not stop the loop; the remaining entries are still
                // attempted.
                AdCache.update(this.conversationId, contentValues);
            } catch (SQLiteException e) {
                // Only a message containing the slot 1 marker leads to logging and running
                // TableSql.findConversation. The row that failed is not written again in this
                // pass.
                if (e.getMessage().contains(STRINGS[1])) {
                    Logger.error(STRINGS[0], new StringBuilder(STRINGS[3]).append(this.conversationId).append(STRINGS[4]).toString());
                    AdCache.execSql(TableSql.findConversation(this.conversationId));
                }
            }
            // This runs after the try, so the id is recorded whether or not the update succeeded.
            // For example, entries with send times 10, 20 and 30 produce addId(time, 10),
            // addId(time, 20) and addId(time, 30), in iteration order.
            MessageIdCache.getInstance().addId(this.time, id);
        }
        return null;
    }

    @Override
    public final Void retry(PendingContentHolder pendingContent) {
        return doRecord();
    }
}
