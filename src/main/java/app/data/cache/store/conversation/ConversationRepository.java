/*
 * Keeps user-info rows in the database and an in-memory cache of UserInfoRecord objects, keyed by
 * user id, in step. Reads check the cache first, fall back to UserInfoDao, and cache any non-null
 * record that comes back. Writes go to the database first and then change any record already
 * cached; they never add a missing user to the cache. ContentValues keys come from the static keys
 * table, decoded once when the class loads. The single instance is reached through getInstance,
 * and flush empties the cache so later reads reload from the database.
 */
package app.data.cache.store.conversation;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.conversation.UserInfoRecord;
import cn.jpush.im.android.helpers.u53bbu5e74u82b1u91ccu9022u541bu522b.u53bbu5e74u82b1u91ccu9022u541bu522b.u53bbu5e74u82b1u91ccu9022u541bu522b.MapCache;
import cn.jpush.im.android.helpers.u53bbu5e74u82b1u91ccu9022u541bu522b.u53bbu5e74u82b1u91ccu9022u541bu522b.Cache;
import cn.jpush.im.android.tasks.NoteEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.data.cache.store.util.Logger;
import app.data.cache.store.common.UserIdResolver;

/**
 * 单例，统一管理用户信息的数据库读写与内存缓存的一致性。
 */
public final class ConversationRepository {

    /**
     * Created lazily inside getInstance under the class lock, so concurrent first callers share
     * one object.
     */
    private static ConversationRepository instance = null;
    /**
     * Holds the same UserInfoRecord objects handed out to callers, so the setters called by the
     * update methods also change what those callers already hold.
     */
    private Cache<Long, UserInfoRecord> userInfoCache;

    /**
     * The write methods pair these keys with record fields: keys[3] with note text, keys[5] with
     * notename, keys[8] with the friend flag, keys[0xa] with the blacklist flag and keys[0] with
     * the no-disturb flag.
     */
    private static final String[] keys = decode(new String[]{
            "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", ""
    }, 92, 116, 83, 44, 22);

    /**
     * Private, so instances are obtained only through getInstance.
     */
    private ConversationRepository() {
        userInfoCache = new MapCache<>();
    }

    /**
     * 以五位循环异或密钥解码字符串表。
     */
    private static String[] decode(String[] encoded, int key0, int key1, int key2, int key3, int key4) {
        // Works in place: each element is replaced by its decoded, interned form, and the same
        // array is returned.
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                // The key cycles every five characters; with the keys table's arguments, position
                // 7 gives slot 2 and is XORed with 83, while position 10 wraps to slot 0 and uses
                // 92.
                int slot = pos % 5;
                int key = slot == 0 ? key0 : slot == 1 ? key1 : slot == 2 ? key2 : slot == 3 ? key3 : key4;
                chars[pos] = (char) (chars[pos] ^ key);
            }
            encoded[index] = new String(chars).intern();
        }
        return encoded;
    }

    public static ConversationRepository getInstance() {
        synchronized (ConversationRepository.class) {
            if (instance == null) {
                instance = new ConversationRepository();
            }
            return instance;
        }
    }

    /**
     * 更新用户备注名并同步缓存
     */
    public final boolean updateNotename(final long userId, final String notename) {
        ContentValues values = new ContentValues();
        values.put(keys[0x5], notename);
        // The database row is updated first; the cached record, if there is one, is patched
        // afterwards, and a user not in the cache is not loaded.
        UserInfoDao.update(values, userId);

        UserInfoRecord user = getCachedUser(userId);
        if (user != null) {
            user.setNotename(notename);
        }
        return true;
    }

    /**
     * Reads straight from UserInfoDao without touching the cache.
     */
    public static String getStringValue(long userId) {
        return UserInfoDao.queryStringValue(userId);
    }

    /**
     * 批量获取用户信息，缓存中缺失的从数据库补齐
     */
    public final List<UserInfoRecord> getUsers(Collection<Long> ids) {
        // A null collection yields null rather than an empty list.
        if (ids == null) return null;
        // LinkedHashMap keeps the caller's order and collapses duplicate ids, so ids 3, 1, 3 give
        // at most two records, for 3 and then 1.
        Map<Long, UserInfoRecord> map = new LinkedHashMap<>();
        List<UserInfoRecord> result = new ArrayList<>();

        for (long id : ids) {
            UserInfoRecord user = getCachedUser(id);
            map.put(id, user);
        }

        // The database is touched only when at least one id missed the cache; the whole map, null
        // slots included, goes to queryUsers, and then every entry with a non-null record is
        // cached.
        if (map.containsValue(null)) {
            UserInfoDao.queryUsers(map);
            cacheUserInfos(map);
        }
        result.addAll(map.values());
        // Ids still without a record are dropped, so the list can be shorter than the input.
        result.removeAll(Collections.singleton(null));
        return result;
    }

    public static int getIntValue(long userId) {
        return UserInfoDao.queryIntValue(userId);
    }

    public final boolean clearNotes() {
        ContentValues values = new ContentValues();
        values.put(keys[0x8], 0);
        values.put(keys[0x5], "");
        values.put(keys[0x3], "");
        // The reset goes through AdCache.update with keys[7], the values, keys[6] and null;
        // afterwards the same three fields are cleared on every cached record.
        AdCache.update(keys[0x7], values, keys[0x6], null);

        for (UserInfoRecord user : userInfoCache.values()) {
            if (user != null) {
                user.setFriend(false);
                user.setNotename("");
                user.setNoteText("");
            }
        }
        return true;
    }

    public static List<UserInfo> getAllUsers() {
        return UserInfoDao.queryAllUsers();
    }

    public final boolean removeUser(UserInfoRecord user) {
        if (user == null) return false;
        // The whole record is written, then merged into the cached copy with all three copyFrom
        // options false; an uncached user stays uncached.
        UserInfoDao.write(user);
        UserInfoRecord cached = getCachedUser(user.getUserID());
        if (cached != null) {
            cached.copyFrom(user, false, false, false);
        }
        return true;
    }

    /**
     * 更新实体备注文本
     */
    public final boolean updateNoteText(final long userId, final String noteText) {
        ContentValues values = new ContentValues();
        values.put(keys[3], noteText);
        UserInfoDao.update(values, userId);

        // Held as UserInfo here, and setNoteText is called through that type.
        UserInfo user = getCachedUser(userId);
        if (user != null) {
            user.setNoteText(noteText);
        }
        return true;
    }

    public static String getStringByUserId(long userId) {
        return UserInfoDao.queryStringByUserId(userId);
    }

    /**
     * 更新标志位并同步缓存
     */
    public final boolean setFlag(final long userId, boolean enabled) {
        ContentValues values = new ContentValues();
        // In the database, enabled is stored as 1 or 0; in the cache it is mirrored with
        // setFriend.
        values.put(keys[0x8], enabled ? 1 : 0);
        UserInfoDao.update(values, userId);
        UserInfoRecord user = getCachedUser(userId);
        if (user != null) {
            user.setFriend(enabled);
        }
        return true;
    }

    public final boolean setSecondaryFlag(final long userId, boolean enabled) {
        ContentValues values = new ContentValues();
        // The flag is stored under keys[0xa] and mirrored with setBlacklist as 1 or 0.
        values.put(keys[0xa], enabled ? 1 : 0);
        UserInfoDao.update(values, userId);
        UserInfoRecord user = getCachedUser(userId);
        if (user != null) {
            user.setBlacklist(enabled ? 1 : 0);
        }
        return true;
    }

    public final boolean clearNotesBatch(Collection<Long> userIds) {
        ContentValues values = new ContentValues();
        values.put(keys[0x8], 0);
        values.put(keys[0x5], "");
        values.put(keys[0x3], "");
        // Applies the same reset as clearNotes, limited to the given ids: one batched update, then
        // patching of each cached id.
        UserInfoDao.update(userIds, values);

        for (long id : userIds) {
            UserInfoRecord user = getCachedUser(id);
            if (user != null) {
                user.setFriend(false);
                user.setNotename("");
                user.setNoteText("");
            }
        }
        return true;
    }

    public final boolean setFlagBatch(Collection<Long> userIds, final boolean enabled) {
        ContentValues values = new ContentValues();
        // Batch form of setSecondaryFlag; only ids already in the cache get their blacklist value
        // set.
        values.put(keys[0xa], enabled ? 1 : 0);
        UserInfoDao.update(userIds, values);

        for (long id : userIds) {
            UserInfoRecord user = getCachedUser(id);
            if (user != null) {
                user.setBlacklist(enabled ? 1 : 0);
            }
        }
        return true;
    }

    private boolean cacheUserInfo(UserInfoRecord user) {
        if (user != null) {
            // Keyed by the record's own id; a null record is not cached and returns false.
            userInfoCache.put(user.getUserID(), user);
            return true;
        }
        return false;
    }

    private boolean cacheUserInfos(Map<Long, UserInfoRecord> map) {
        for (Map.Entry<Long, UserInfoRecord> entry : map.entrySet()) {
            // Entries with a null key or value are skipped, so ids the database could not resolve
            // stay absent and are queried again on a later call.
            if (entry.getKey() != null && entry.getValue() != null) {
                userInfoCache.put(entry.getKey(), entry.getValue());
            }
        }
        return true;
    }

    /**
     * Looks in the cache first. A database miss returns null and caches nothing, so the next call
     * queries again.
     */
    public final UserInfoRecord getOrLoadUser(long id) {
        UserInfoRecord user = getCachedUser(id);
        if (user == null) {
            user = UserInfoDao.queryUser(id);
            if (user != null) {
                cacheUserInfo(user);
            }
        }
        return user;
    }

    public static long queryLong(SQLiteDatabase db, String name) {
        return UserInfoDao.queryLong(db, name);
    }

    public static long getUserIdByName(String appKey, String username) {
        return UserInfoDao.queryUserId(appKey, username);
    }

    public static int getType(long userId) {
        return UserInfoDao.queryType(userId);
    }

    public final boolean clearAll() {
        ContentValues values = new ContentValues();
        values.put(keys[0x0], 0);
        // Sets keys[0] to 0 through AdCache.update with keys[7] and keys[0xc], then zeroes
        // no-disturb on every cached record.
        AdCache.update(keys[0x7], values, keys[0xc], null);

        for (UserInfoRecord user : userInfoCache.values()) {
            if (user != null) user.setNoDisturb(0);
        }
        return true;
    }

    public final UserInfoRecord getOrLoadUserByName(String appKey, String username) {
        // The name is turned into an id by UserIdResolver first; the rest follows getOrLoadUser.
        long id = UserIdResolver.resolve(appKey, username);
        UserInfoRecord user = getCachedUser(id);
        if (user == null) {
            user = UserInfoDao.queryUser(id);
            if (user != null) {
                cacheUserInfo(user);
            }
        }
        return user;
    }

    public final boolean setStateBatch(Collection<Long> userIds, final boolean enabled) {
        ContentValues values = new ContentValues();
        // Batch write of keys[0], mirrored with setNoDisturb as 1 or 0 for the given ids that are
        // cached.
        values.put(keys[0x0], enabled ? 1 : 0);
        UserInfoDao.update(userIds, values);

        for (long id : userIds) {
            UserInfoRecord user = getCachedUser(id);
            if (user != null) {
                user.setNoDisturb(enabled ? 1 : 0);
            }
        }
        return true;
    }

    /**
     * Every cache read goes through here; it returns null on a miss.
     */
    private UserInfoRecord getCachedUser(long id) {
        return userInfoCache.get(id);
    }

    public final boolean updateUsers(List<UserInfoRecord> users, boolean storeOption, boolean firstMergeOption,
            boolean secondMergeOption, boolean thirdMergeOption) {
        if (users == null) return false;

        // 在数据库事务中批量写入
        UserInfoDao.updateUsers(users, storeOption, firstMergeOption, secondMergeOption, thirdMergeOption);

        // Cached copies are merged with copyFrom using the same three merge flags given to the
        // database write; storeOption reaches only the database call.
        for (UserInfoRecord user : users) {
            UserInfoRecord cached = getCachedUser(user.getUserID());
            if (cached != null) {
                cached.copyFrom(user, firstMergeOption, secondMergeOption, thirdMergeOption);
            }
        }
        return true;
    }

    public final boolean syncNotes(final Map<Long, NoteEntity> notes) {
        // A null map returns false before anything is written.
        if (notes == null) return false;

        final ContentValues values = new ContentValues();
        // keys[8] stays at 1 for every entry, and the cache side matches it with setFriend(true).
        values.put(keys[0x8], 1);

        // All entries are processed inside one AdCache.execute callback; the handle argument is
        // not read.
        AdCache.execute(new AdCache.AdRetryCallback<Object>() {

            // A separate decoded table with its own key set supplies the two note keys, the log
            // tag and the parts of the log message.
            private static final String[] strings = decode(new String[]{"", "", "", "", ""}, 124, 90, 92, 40, 14);

            @Override
            public final Object retry(PendingContentHolder handle) {
                for (Map.Entry<Long, NoteEntity> entry : notes.entrySet()) {
                    long userId = entry.getKey();
                    NoteEntity tidings = entry.getValue();
                    // values is shared across iterations, so the two note keys are removed first.
                    // Without this, if entry A has name "x" and the next entry B has a null name,
                    // B's update would still carry "x".
                    values.remove(strings[2]);
                    values.remove(strings[3]);

                    if (tidings != null) {
                        String name = tidings.去年花里逢君别;
                        if (name != null) {
                            values.put(strings[2], name);
                        }
                    }
                    if (tidings != null) {
                        String text = tidings.今日花开又一年;
                        if (text != null) {
                            values.put(strings[3], text);
                        }
                    }

                    // A null name or text leaves that column out of the update instead of clearing
                    // it; the cached record is likewise left unchanged for that field.
                    UserInfoDao.update(values, userId);

                    UserInfoRecord user = getCachedUser(userId);
                    if (user != null) {
                        user.setFriend(true);
                        if (tidings != null) {
                            String name = tidings.去年花里逢君别;
                            if (name != null) user.setNotename(name);
                        }
                        if (tidings != null) {
                            String text = tidings.今日花开又一年;
                            if (text != null) user.setNoteText(text);
                        }
                    }
                    String sync = strings[4];
                    // The log message joins strings[0], the user id, strings[1] and the values
                    // just written.
                    String msg = new StringBuilder(strings[0]).append(userId).append(strings[1]).append(values).toString();
                    Logger.log(sync, msg);
                }
                return null;
            }
        });
        return true;
    }

    public static String[] getStringArray(long userId) {
        return UserInfoDao.queryStringArray(userId);
    }

    public static int getFlag(long userId) {
        return UserInfoDao.queryFlag(userId);
    }

    public final boolean resetFlags() {
        ContentValues values = new ContentValues();
        values.put(keys[0xa], 0);
        // Zeroes keys[0xa] through AdCache.update with keys[7] and keys[0xb], then clears the
        // blacklist flag on every cached record.
        AdCache.update(keys[0x7], values, keys[0xb], null);
        for (UserInfoRecord user : userInfoCache.values()) {
            if (user != null) user.setBlacklist(0);
        }
        return true;
    }

    public final void flush() {
        // Drops only the in-memory copies. Records already handed out keep their state but get no
        // further updates from this class.
        userInfoCache.clear();
    }
}
