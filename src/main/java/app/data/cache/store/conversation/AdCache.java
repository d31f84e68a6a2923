/*
 * A static facade over the database holder that `Helper.getInstance(AppContext.context).open()`
 * returns, offering insert, update, replace, delete, query, raw SQL and transactional work. Each
 * database call first passes a key from the string table, often joined with the table name, to
 * `Validator.isValid`. It falls back to a neutral result (0, false, null, or a completed Task
 * holding one) when that check fails or the holder throws `JMessageException`. `execute` brackets
 * a callback between `begin`, `commit` and `end`. `executeAsync` runs `execute` on
 * `PendingContentHolder.EXECUTOR` and finishes on `CALLBACK_EXECUTOR`.
 */
package app.data.cache.store.conversation;

import bolts.Task;
import bolts.Continuation;

import android.content.ContentValues;
import android.database.Cursor;

import app.data.cache.store.AppContext;
import app.data.cache.store.util.Logger;
import app.data.cache.store.util.Validator;

import cn.jpush.im.android.api.exceptions.JMessageException;

import java.util.concurrent.Callable;

public final class AdCache {
    /**
     * The callback gets the holder after `begin`; a `JMessageException` it throws is caught and
     * logged by `execute`, which then skips `commit`.
     */
    public interface AdRetryCallback<T> {
        T retry(PendingContentHolder PendingContent) throws JMessageException;
    }

    /**
     * Filled once by the static initializer; methods read fixed positions up to index 15, as
     * validation keys and log pieces, so the entry order matters.
     */
    private static final String[] strings;

    // Decodes the string table by XOR-ing each character with a five-value key.
    static {
        String[] encoded = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
        String[] decoded = new String[16];
        for (int index = 0; index < encoded.length; index++) {
            char[] cs = encoded[index].toCharArray();
            int position = 0;
            do {
                // `position % 5` cycles through the key; for example position 7 gives keyIndex 2,
                // so that character is XOR-ed with 88.
                int keyIndex = position % 5;
                cs[position] = (char) (cs[position] ^ (keyIndex == 0 ? 49 : keyIndex == 1 ? 33 : keyIndex == 2 ? 88 : keyIndex == 3 ? 38 : 27));
                position++;
            } while (position < cs.length);
            decoded[index] = new String(cs).intern();
        }
        strings = decoded;
    }

    /**
     * Returns the holder's insert result, or 0 when the validator rejects `strings[0]` plus the
     * table name or the holder throws.
     */
    public static long insert(String table, ContentValues cv) {
        if (!Validator.isValid(strings[0] + table)) {
            return 0;
        }
        try {
            return Helper.getInstance(AppContext.context).open().insert(table, cv);
        } catch (JMessageException e) {
            return 0;
        }
    }

    /**
     * A null result means either a rejected key or a failed query, so callers must check for null
     * before reading.
     */
    public static Cursor query(String sql, String[] selectionArgs) {
        if (!Validator.isValid(strings[5])) {
            return null;
        }
        try {
            return Helper.getInstance(AppContext.context).open().query(sql, selectionArgs);
        } catch (JMessageException e) {
            return null;
        }
    }

    // Runs the callback between begin and commit and always ends the holder afterwards.
    public static <T> T execute(final AdRetryCallback<T> adRetryCallback) {

        // The check runs before `open`, so a rejected call never touches the database.
        if (!Validator.isValid(strings[14])) {
            return null;
        }

        T t = null;
        // Declared outside the try so `finally` can see it; it stays null if `open` throws, and
        // then `end` is skipped.
        PendingContentHolder PendingContent = null;

        try {
            PendingContent = Helper.getInstance(AppContext.context).open();
            Logger.e(strings[12], strings[15] + Thread.currentThread().getName() + strings[11] + PendingContent.describe());
            PendingContent.begin();
            Logger.e(strings[12], strings[10] + Thread.currentThread().getName() + strings[11] + PendingContent.describe());
            t = adRetryCallback.retry(PendingContent);
            Logger.e(strings[12], strings[9] + Thread.currentThread().getName() + strings[11] + PendingContent.describe());
            // Reached only if the callback returns normally; if `commit` itself throws, `t`
            // already holds the callback's result and is still returned.
            PendingContent.commit();
        } catch (JMessageException e) {
            Logger.e(strings[12], strings[13] + e.getMessage());
        } finally {
            if (PendingContent != null) {
                Logger.e(strings[12], strings[8] + Thread.currentThread().getName() + strings[11] + PendingContent.describe());
                // Runs on success and on failure, so once `open` has succeeded every `begin` is
                // paired with an `end`.
                PendingContent.end();
            }
        }

        // Null here can mean rejection, failure or a callback that returned null; callers cannot
        // tell these apart.
        return t;

    }

    public static boolean update(String table, ContentValues cv, String whereClause, String[] whereArgs) {
        if (!Validator.isValid(strings[6] + table)) {
            return false;
        }
        try {
            return Helper.getInstance(AppContext.context).open().update(table, cv, whereClause, whereArgs);
        } catch (JMessageException e) {
            return false;
        }
    }

    /** Stores the row, replacing the one with the same unique values. */
    public static boolean update(String table, ContentValues cv) {
        if (!Validator.isValid(strings[6] + table)) {
            return false;
        }
        try {
            return Helper.getInstance(AppContext.context).open().replace(table, cv);
        } catch (JMessageException e) {
            return false;
        }
    }

    /**
     * Uses the same key, `strings[1]` plus the table name, as `deleteAsync`, so both delete paths
     * accept or reject a table alike.
     */
    public static boolean delete(String table, String whereClause, String[] whereArgs) {
        if (!Validator.isValid(strings[1] + table)) {
            return false;
        }
        try {
            return Helper.getInstance(AppContext.context).open().delete(table, whereClause, whereArgs);
        } catch (JMessageException e) {
            return false;
        }
    }

    /**
     * Structured query passed on to the holder's `rawQuery`; returns null when the validator
     * rejects the key or the holder throws.
     */
    public static Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String orderBy) {
        if (!Validator.isValid(strings[7] + table)) {
            return null;
        }
        try {
            return Helper.getInstance(AppContext.context).open().rawQuery(table, columns, selection, selectionArgs, groupBy, orderBy);
        } catch (JMessageException e) {
            return null;
        }
    }

    /**
     * Starts the holder's work from an already completed null Task; every path returns a non-null
     * Task, with 0 on rejection or failure.
     */
    public static Task<Long> insertAsync(String table, ContentValues cv) {
        if (!Validator.isValid(strings[2] + table)) {
            return Task.forResult(0L);
        }
        try {
            return Helper.getInstance(AppContext.context).open().insert(Task.forResult((Object) null), table, cv);
        } catch (JMessageException e) {
            return Task.forResult(0L);
        }
    }

    /**
     * Validates with `strings[3]`, not the `strings[6]` used by the synchronous `update`, so the
     * two paths are checked under different keys.
     */
    public static Task<Boolean> updateAsync(String table, ContentValues cv, String whereClause, String[] whereArgs) {
        if (!Validator.isValid(strings[3] + table)) {
            return Task.forResult(false);
        }
        try {
            return Helper.getInstance(AppContext.context).open().update(Task.forResult((Object) null), table, cv, whereClause, whereArgs);
        } catch (JMessageException e) {
            return Task.forResult(false);
        }
    }

    public static Task<Boolean> deleteAsync(String table, String whereClause, String[] whereArgs) {
        if (!Validator.isValid(strings[1] + table)) {
            return Task.forResult(false);
        }
        try {
            return Helper.getInstance(AppContext.context).open().delete(Task.forResult((Object) null), table, whereClause, whereArgs);
        } catch (JMessageException e) {
            return Task.forResult(false);
        }
    }

    /**
     * Shares `strings[5]` with the synchronous raw query, so both are allowed or refused together.
     */
    public static Task<Cursor> queryAsync(String sql, String[] selectionArgs) {
        if (!Validator.isValid(strings[5])) {
            return Task.forResult((Cursor) null);
        }
        try {
            return Helper.getInstance(AppContext.context).open().query(Task.forResult((Object) null), sql, selectionArgs);
        } catch (JMessageException e) {
            return Task.forResult((Cursor) null);
        }
    }

    /**
     * Because `execute` catches `JMessageException`, such a failure yields a task completed with
     * null rather than a faulted one. The continuation returns the task unchanged, so the result
     * only moves delivery onto `CALLBACK_EXECUTOR`.
     */
    public static <T> Task<T> executeAsync(final AdRetryCallback<T> adRetryCallback) {
        return Task.call(new Callable<T>() {
            private static final String[] logStrings;

            // Decodes the log tag and message prefix with this class's own five-value key.
            static {
                String[] encoded = {"", ""};
                String[] decoded = new String[2];
                for (int index = 0; index < encoded.length; index++) {
                    char[] cs = encoded[index].toCharArray();
                    int position = 0;
                    do {
                        int keyIndex = position % 5;
                        cs[position] = (char) (cs[position] ^ (keyIndex == 0 ? 87 : keyIndex == 1 ? 65 : keyIndex == 2 ? 41 : keyIndex == 3 ? 70 : 123));
                        position++;
                    } while (position < cs.length);
                    decoded[index] = new String(cs).intern();
                }
                logStrings = decoded;
            }

            @Override
            public final T call() {
                // Logging the worker thread's name shows which `EXECUTOR` thread ran the work.
                Logger.d(logStrings[0], logStrings[1] + Thread.currentThread().getName());
                return execute(adRetryCallback);
            }
        }, PendingContentHolder.EXECUTOR).continueWithTask(new Continuation() {
            @Override
            public final Object then(Task task) {
                return task;
            }
        }, PendingContentHolder.CALLBACK_EXECUTOR);
    }

    /** The user whose database this is. */
    public static long queryDefault() {
        // Skips the validator and exception handling used by the other methods.
        return cn.jiguang.api.CurrentUser.getSelfId();
    }

    /**
     * Has no result: rejection and a thrown `JMessageException` both return silently, so callers
     * cannot learn whether the SQL ran.
     */
    public static void execSql(String sql) {
        if (!Validator.isValid(strings[4])) {
            return;
        }
        try {
            Helper.getInstance(AppContext.context).open().exec(sql);
        } catch (JMessageException e) {
        }
    }
}
