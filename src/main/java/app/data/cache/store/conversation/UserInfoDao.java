package app.data.cache.store.conversation;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import app.data.cache.store.AppContext;
import cn.jpush.im.android.api.exceptions.JMessageException;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.conversation.UserInfoRecord;

/**
 * The users table of the IM database: one row per uid with the user's names and app key and what
 * this user set for them.
 */
public final class UserInfoDao {
    static final String TABLE = "users";
    private static final String COLUMNS = "uid, username, appkey, nickname, notename, note_text, no_disturb, blacklist, friend";

    private static PendingContentHolder db() throws JMessageException {
        PendingContentHolder db = Helper.getInstance(AppContext.context).open();
        db.exec("CREATE TABLE IF NOT EXISTS " + TABLE + " (uid INTEGER PRIMARY KEY, username TEXT, appkey TEXT,"
                + " nickname TEXT, notename TEXT, note_text TEXT, no_disturb INTEGER DEFAULT 0,"
                + " blacklist INTEGER DEFAULT 0, friend INTEGER DEFAULT 0)");
        return db;
    }

    public static void update(ContentValues values, long userId) {
        try {
            db().update(TABLE, values, "uid = ?", new String[]{String.valueOf(userId)});
        } catch (JMessageException ignored) {
        }
    }

    public static void update(Collection<Long> userIds, ContentValues values) {
        for (long userId : userIds) {
            update(values, userId);
        }
    }

    public static void write(UserInfoRecord user) {
        ContentValues values = new ContentValues();
        values.put("uid", user.getUserID());
        values.put("username", user.getUserName());
        values.put("appkey", user.getAppKey());
        values.put("nickname", user.getNickname());
        values.put("notename", user.getNotename());
        values.put("note_text", user.getNoteText());
        values.put("no_disturb", user.getNoDisturb());
        values.put("blacklist", user.getBlacklist());
        values.put("friend", user.isFriend() ? 1 : 0);
        try {
            PendingContentHolder db = db();
            if (!db.update(TABLE, values, "uid = ?", new String[]{String.valueOf(user.getUserID())})) {
                db.insert(TABLE, values);
            }
        } catch (JMessageException ignored) {
        }
    }

    public static void updateUsers(List<UserInfoRecord> users, boolean store, boolean withNotes, boolean withNoDisturb,
                                   boolean withBlacklist) {
        if (!store) {
            return;
        }
        for (UserInfoRecord user : users) {
            UserInfoRecord stored = queryUser(user.getUserID());
            if (stored != null) {
                stored.copyFrom(user, withNotes, withNoDisturb, withBlacklist);
            }
            write(stored != null ? stored : user);
        }
    }

    public static UserInfoRecord queryUser(long userId) {
        List<UserInfoRecord> users = query("uid = ?", String.valueOf(userId));
        return users.isEmpty() ? null : users.get(0);
    }

    /**
     * Fills in the entries of the map that have no user yet.
     */
    public static void queryUsers(Map<Long, UserInfoRecord> users) {
        for (Map.Entry<Long, UserInfoRecord> entry : users.entrySet()) {
            if (entry.getValue() == null) {
                entry.setValue(queryUser(entry.getKey()));
            }
        }
    }

    public static List<UserInfo> queryAllUsers() {
        return new ArrayList<UserInfo>(query(null));
    }

    public static long queryUserId(String appKey, String userName) {
        List<UserInfoRecord> users = query("appkey = ? AND username = ?", String.valueOf(appKey), String.valueOf(userName));
        return users.isEmpty() ? 0 : users.get(0).getUserID();
    }

    /** The uid of a user name in the given database; 0 when unknown. */
    public static long queryLong(SQLiteDatabase db, String userName) {
        Cursor cursor = db.rawQuery("SELECT uid FROM " + TABLE + " WHERE username = ?", new String[]{userName});
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /** The user name of a uid; null when unknown. */
    public static String queryStringValue(long userId) {
        UserInfoRecord user = queryUser(userId);
        return user == null ? null : user.getUserName();
    }

    /** The app key of a uid; null when unknown. */
    public static String queryStringByUserId(long userId) {
        UserInfoRecord user = queryUser(userId);
        return user == null ? null : user.getAppKey();
    }

    /** The user name and app key of a uid; null when unknown. */
    public static String[] queryStringArray(long userId) {
        UserInfoRecord user = queryUser(userId);
        return user == null ? null : new String[]{user.getUserName(), user.getAppKey()};
    }

    /** The no-disturb setting of a uid. */
    public static int queryIntValue(long userId) {
        UserInfoRecord user = queryUser(userId);
        return user == null ? 0 : user.getNoDisturb();
    }

    /** The blacklist setting of a uid. */
    public static int queryType(long userId) {
        UserInfoRecord user = queryUser(userId);
        return user == null ? 0 : user.getBlacklist();
    }

    /** 1 when the uid is a friend. */
    public static int queryFlag(long userId) {
        UserInfoRecord user = queryUser(userId);
        return user != null && user.isFriend() ? 1 : 0;
    }

    private static List<UserInfoRecord> query(String where, String... args) {
        List<UserInfoRecord> users = new ArrayList<>();
        try {
            Cursor cursor = db().query("SELECT " + COLUMNS + " FROM " + TABLE + (where == null ? "" : " WHERE " + where), args);
            try {
                while (cursor.moveToNext()) {
                    UserInfoRecord user = new UserInfoRecord();
                    user.setUid(cursor.getLong(0));
                    user.setUserName(cursor.getString(1));
                    user.setAppKey(cursor.getString(2));
                    user.setNickname(cursor.getString(3));
                    user.setNotename(cursor.getString(4));
                    user.setNoteText(cursor.getString(5));
                    user.setNoDisturb(cursor.getInt(6));
                    user.setBlacklist(cursor.getInt(7));
                    user.setFriend(cursor.getInt(8) == 1);
                    users.add(user);
                }
            } finally {
                cursor.close();
            }
        } catch (JMessageException ignored) {
        }
        return users;
    }
}
