/*
 * Keeps, for each conversation, an in-memory set of IDs loaded lazily from MessageIdTable under a
 * key derived from the conversation ID. getIds is the only way into the map: the first access
 * queries the table and stores whatever set comes back, and later calls reuse and mutate that same
 * set. tryAddId and addId add to the set, removeIds filters a caller's collection against it, and
 * updateStatuses loads it before submitting an asynchronous RecordTask. clearAll drops every set
 * so the next access queries again.
 */
package app.cache.conversation;

import bolts.Task;

import app.cache.util.CacheDebug;
import app.data.cache.store.util.Logger;
import cn.jpush.im.android.message.MessageStatus2;
import app.data.cache.store.conversation.AdCache;
import app.data.cache.store.conversation.MessageIdTable;
import app.data.cache.store.conversation.RecordTask;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class MessageIdCache {

    /**
     * Read by position: 0 is the key prefix, 1 is the key for owner 0, 3 is the log tag, and 2, 4
     * and 5 are log text used in removeIds.
     */
    private static final String[] strings;
    private Map<Long, Set<Long>> memberIds = new HashMap<>();

    private static MessageIdCache instance = null;

    /**
     * Zero maps to a fixed table entry. Any other ID is passed through DesUtil.encode and appended
     * to the prefix at index 0.
     */
    private static String buildKey(long ownerId) {
        return 0L == ownerId ? strings[1] :
                new StringBuilder(strings[0])
                        .append(DesUtil.encode(String.valueOf(ownerId),
                                ""))
                        .toString();
    }

    // 解码静态字符串表
    static {
        // Same slot-by-slot filling as elsewhere: the start state writes slot 0, states 0 to 3
        // write slots 1 to 4, and state 4 writes slot 5 and publishes the array.
        String[] decoded = new String[6];
        String encoded = "";
        int state = -1;
        int slot = 0;
        outer:
        while (true) {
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
                    int next = pos;
                    while (true) {
                        char c = chars[pos];
                        int mod = next % 5;
                        chars[pos] = (char) (c ^ (mod != 0 ? mod != 1 ? mod != 2 ? mod != 3 ? 32 : 65 : 51 : 3 : 45));
                        next++;
                        if (length != 0) {
                            break;
                        }
                        pos = length;
                    }
                    pos = next;
                    pending = 0;
                    continue;
                }
                if (length <= pos) {
                    String value = new String(chars).intern();
                    if (state != 0) {
                        if (state != 1) {
                            if (state != 2) {
                                if (state != 3) {
                                    if (state != 4) {
                                        decoded[slot] = value;
                                        encoded = "";
                                        state = 0;
                                        slot = 1;
                                        break;
                                    }
                                    decoded[slot] = value;
                                    strings = decoded;
                                    break outer;
                                }
                                decoded[slot] = value;
                                slot = 5;
                                encoded = "";
                                state = 4;
                                break;
                            }
                            decoded[slot] = value;
                            encoded = "";
                            state = 3;
                            slot = 4;
                            break;
                        }
                        decoded[slot] = value;
                        encoded = "";
                        state = 2;
                        slot = 3;
                        break;
                    }
                    decoded[slot] = value;
                    encoded = "";
                    state = 1;
                    slot = 2;
                    break;
                }
                pending = 1;
            }
        }
    }

    private MessageIdCache() {
    }

    public static MessageIdCache getInstance() {
        synchronized (MessageIdCache.class) {
            if (instance == null) {
                instance = new MessageIdCache();
            }
            return instance;
        }
    }

    /**
     * A null query result is stored, but get then sees it as missing, so the next call queries
     * again.
     */
    private Set<Long> getIds(long conversationId) {
        Set<Long> result = memberIds.get(conversationId);
        if (result == null) {
            result = MessageIdTable.queryIds(buildKey(conversationId));
            memberIds.put(conversationId, result);
        }
        return result;
    }

    /**
     * 提交异步保存任务；集合为空时直接返回空结果。
     */
    public final Task<Void> updateStatuses(final long conversationId, Collection<MessageStatus2> statuses) {
        // A null or empty collection returns an already completed task with a null result.
        // Otherwise the set is loaded and dumped before the task is submitted, though RecordTask
        // receives only the statuses, the key and the conversation ID.
        if (statuses != null && !statuses.isEmpty()) {
            final String key = buildKey(conversationId);
            final Set<Long> cache = getIds(conversationId);
            CacheDebug.dump(cache, key);
            return AdCache.executeAsync(new RecordTask(statuses, key, conversationId));
        }
        return Task.forResult((Void) null);
    }

    /**
     * 首次加入内存时提交异步添加任务，否则返回 null。
     */
    public final Task<Long> tryAddId(long conversationId, long id, long newIndex) {
        final String key = buildKey(conversationId);
        final Set<Long> cache = getIds(conversationId);
        CacheDebug.dump(cache, key);
        // Set.add returns false for an ID that is already present, so the insert runs only the
        // first time an ID is seen. Otherwise the method returns null, which callers must handle.
        return cache.add(id) ? MessageIdTable.insertRecord(id, newIndex, key) : null;
    }

    /**
     * 添加到内存。
     */
    public final void addId(long conversationId, long id) {
        // Memory only; nothing is written to the table.
        getIds(conversationId).add(id);
    }

    /**
     * Mutates and returns the caller's collection, which must therefore be modifiable. Every ID
     * already in the set is removed, so {1,2,3} against a set of {2} returns {1,3}. An empty input
     * is logged and returned without loading the set.
     */
    public final Collection<Long> removeIds(long conversationId, Collection<Long> notInDb) {
        if (notInDb.isEmpty()) {
            Logger.log(strings[3], strings[5]);
            return notInDb;
        }
        Set<Long> cache = getIds(conversationId);
        Logger.log(strings[3], strings[2] + conversationId + strings[4] + cache);
        notInDb.removeAll(cache);
        return notInDb;
    }

    public final boolean containsId(long conversationId, long id) {
        Set<Long> ids = getIds(conversationId);
        // Guards against a null set from getIds.
        return ids != null && ids.contains(id);
    }

    public final void clearAll() {
        // Clears memory only; the next access for any conversation queries the table again.
        memberIds.clear();
    }
}
