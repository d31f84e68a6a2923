/*
 * Runs SQL statements on an SQLiteDatabase, placing each statement between two fixed text pieces
 * taken from a string table that the static block decodes once when the class loads. wrap builds
 * that text and exec runs one wrapped statement. execAll runs a whole collection of statements and
 * then one more fixed statement, all inside a single transaction, and logs before and after.
 */
package app.data.cache.store;

import android.database.sqlite.SQLiteDatabase;

import java.util.Collection;

import app.data.cache.store.util.Logger;

/**
 * 在事务中批量执行 SQL 语句的辅助类
 */
public final class SqlBatch {

    /**
     * Written only by the static block, which fills eight slots. The methods read indexes 0 to 7,
     * so the table must keep exactly this size and order.
     */
    private static final String[] strings;

    // 解码字符串表
    static {
        // Each pass of the outer loop decodes one string and stores it in table[index]. The state
        // variable picks the next slot: the default case fills slot 0, cases 0 to 5 fill slots 1
        // to 6, and case 6 fills slot 7 and then publishes the finished table.
        String[] table = new String[8];
        String encoded = "";
        int state = -1;
        int index = 0;
        outer: while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int decode;
            if (length <= 1) {
                decode = 1;
            } else {
                decode = 0;
            }
            while (true) {
                if (decode != 0) {
                    int next = pos;
                    while (true) {
                        char c = chars[pos];
                        int slot = next % 5;
                        // Each char is XORed with one of five keys, chosen by its position modulo
                        // 5, so equal chars at positions 0 and 5 use the same key but positions 0
                        // and 1 do not.
                        chars[pos] = (char) ((slot != 0 ? slot != 1 ? slot != 2 ? slot != 3 ? 127 : 30 : 101 : 111 : 115) ^ c);
                        next++;
                        if (length != 0) {
                            break;
                        }
                        pos = length;
                    }
                    pos = next;
                    decode = 0;
                    continue;
                }
                if (length <= pos) {
                    String value = new String(chars).intern();
                    switch (state) {
                        case 0:
                            table[index] = value;
                            encoded = "";
                            state = 1;
                            index = 2;
                            continue outer;
                        case 1:
                            table[index] = value;
                            encoded = "";
                            state = 2;
                            index = 3;
                            continue outer;
                        case 2:
                            table[index] = value;
                            encoded = "";
                            state = 3;
                            index = 4;
                            continue outer;
                        case 3:
                            table[index] = value;
                            encoded = "";
                            state = 4;
                            index = 5;
                            continue outer;
                        case 4:
                            table[index] = value;
                            encoded = "";
                            state = 5;
                            index = 6;
                            continue outer;
                        case 5:
                            table[index] = value;
                            index = 7;
                            encoded = "";
                            state = 6;
                            continue outer;
                        case 6:
                            table[index] = value;
                            strings = table;
                            break outer;
                        default:
                            table[index] = value;
                            encoded = "";
                            state = 0;
                            index = 1;
                            continue outer;
                    }
                }
                decode = 1;
            }
        }
    }

    /**
     * The result is strings[0], then sql, then strings[1]. When sql is empty, the result is just
     * the two pieces joined.
     */
    public static String wrap(String sql) {
        return new StringBuilder(strings[0]).append(sql).append(strings[1]).toString();
    }

    public static void exec(SQLiteDatabase db, String sql) {
        db.execSQL(wrap(sql));
    }

    /**
     * Package-private. Every statement and the closing strings[4] statement share one transaction.
     * If any execSQL throws, setTransactionSuccessful is skipped, endTransaction rolls the work
     * back, the exception propagates, and the second log line is not written.
     */
    static void execAll(SQLiteDatabase db, Collection<String> sqlList) {
        Logger.log(strings[6], strings[3]);
        try {
            db.beginTransaction();

            for (String sql : sqlList) {
                // Each statement has every occurrence of strings[2] replaced by strings[7] before
                // exec wraps it.
                sql = sql.replace(strings[2], strings[7]);
                exec(db, sql);
            }

            // This runs after the loop, so it still runs once when sqlList is empty.
            exec(db, strings[4]);
            db.setTransactionSuccessful();
        } finally {
            // It sits in finally so the transaction is always closed; the work is committed only
            // when setTransactionSuccessful was reached first.
            db.endTransaction();
        }
        Logger.log(strings[6], strings[5]);
    }
}
