package app.data.cache.store.conversation;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.data.cache.store.AppContext;
import cn.jpush.im.android.api.exceptions.JMessageException;

/**
 * The IM SDK's SQLite database. Its tables are made by the SDK's own statements as they are first
 * needed.
 */
public final class Helper extends SQLiteOpenHelper {
    static final int VERSION = 15;
    private static Helper instance;

    private Helper(Context context) {
        super(context, AppContext.name + ".db", null, VERSION);
    }

    public static synchronized Helper getInstance(Context context) {
        if (instance == null) {
            instance = new Helper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The writable database; JMessageException when it cannot be opened.
     */
    public PendingContentHolder open() throws JMessageException {
        try {
            return new PendingContentHolder(getWritableDatabase());
        } catch (RuntimeException e) {
            throw new JMessageException(String.valueOf(e.getMessage()));
        }
    }
}
