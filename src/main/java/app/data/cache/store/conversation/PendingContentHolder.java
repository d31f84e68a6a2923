package app.data.cache.store.conversation;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import bolts.Continuation;
import bolts.Task;

/**
 * An open IM database: reads and writes now, or as tasks that run on the database thread after a
 * given task, one at a time; transactions through begin, commit and end.
 */
public final class PendingContentHolder {
    /** The database thread. */
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    /** Where task results are handed on. */
    public static final Executor CALLBACK_EXECUTOR = Task.BACKGROUND_EXECUTOR;

    private final SQLiteDatabase db;

    PendingContentHolder(SQLiteDatabase db) {
        this.db = db;
    }

    public long insert(String table, ContentValues values) {
        return db.insert(table, null, values);
    }

    public Cursor query(String sql, String[] selectionArgs) {
        return db.rawQuery(sql, selectionArgs);
    }

    public Cursor rawQuery(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String orderBy) {
        return db.query(table, columns, selection, selectionArgs, groupBy, null, orderBy);
    }

    public boolean update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return db.update(table, values, whereClause, whereArgs) > 0;
    }

    public boolean replace(String table, ContentValues values) {
        return db.replaceOrThrow(table, null, values) != -1;
    }

    public boolean delete(String table, String whereClause, String[] whereArgs) {
        return db.delete(table, whereClause, whereArgs) > 0;
    }

    public void exec(String sql) {
        db.execSQL(sql);
    }

    public void begin() {
        db.beginTransaction();
    }

    public void commit() {
        db.setTransactionSuccessful();
    }

    public void end() {
        db.endTransaction();
    }

    public String describe() {
        return db.getPath() + (db.inTransaction() ? " (in transaction)" : "");
    }

    public Task<Long> insert(Task<?> after, final String table, final ContentValues values) {
        return then(after, new Callable<Long>() {
            @Override
            public Long call() {
                return insert(table, values);
            }
        });
    }

    public Task<Boolean> update(Task<?> after, final String table, final ContentValues values, final String whereClause,
                                final String[] whereArgs) {
        return then(after, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return update(table, values, whereClause, whereArgs);
            }
        });
    }

    public Task<Boolean> delete(Task<?> after, final String table, final String whereClause, final String[] whereArgs) {
        return then(after, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return delete(table, whereClause, whereArgs);
            }
        });
    }

    public Task<Cursor> query(Task<?> after, final String sql, final String[] selectionArgs) {
        return then(after, new Callable<Cursor>() {
            @Override
            public Cursor call() {
                return query(sql, selectionArgs);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> Task<T> then(Task<?> after, final Callable<T> work) {
        return ((Task<Object>) after).continueWith(new Continuation<Object, T>() {
            @Override
            public T then(Task<Object> task) throws Exception {
                return work.call();
            }
        }, EXECUTOR);
    }
}
