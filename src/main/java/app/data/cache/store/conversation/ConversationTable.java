/*
 * Keeps a local database table of chat conversations in step with InternalConversation objects,
 * using AdCache for queries and writes. Rows are picked by conversation type and target id, plus
 * the target app key for types other than group and chatroom, and buildTypeFilter and buildArgs
 * produce matching selections and arguments. Reads go through readFirstConversation into
 * readConversation, which copies columns onto a conversation and calls fillInfo to choose a
 * display title and avatar. Writes build ContentValues, from toValues or from a single column, and
 * then update or insert them. The string constants are rebuilt by decode once at class load, and
 * getOrCreateConversation serializes its lookup-and-create work on LOCK.
 */
package app.data.cache.store.conversation;

import bolts.Task;
import bolts.Continuation;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import app.data.cache.store.conversation.schema.TableSchema;
import app.chat.sdk.core.util.NewsActionHandler;
import im.core.internal.common.data.ConversationManager;
import app.cache.conversation.ListLoadTask;
import app.cache.conversation.MessageTable;
import app.data.cache.store.util.Logger;
import app.data.cache.store.util.SqlBuilder;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.im.android.api.content.PromptContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.conversation.GroupConversation;
import cn.jpush.im.android.conversation.GroupInfoImpl;
import cn.jpush.im.android.conversation.UserInfoRecord;
import cn.jpush.im.android.conversation.InternalConversation;
import cn.jpush.im.android.conversation.InternalMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * SDK 数据库
 */
public final class ConversationTable {
    
    /**
     * Monitor held only by the six-argument getOrCreateConversation, so one thread at a time looks
     * up and builds a new conversation; the asynchronous insert or update it schedules can still
     * finish after the lock is released.
     */
    private static final Object LOCK = new Object();
    
    /**
     * Decoded constants shared by every method; the same index names the same column or log text
     * wherever it appears, for example index 12 pairs with the type and 13 with the target id in
     * both reads and writes.
     */
    private static final String[] STRINGS;
    
    /**
     * Tag and message prefix used only by the log line in the asynchronous existence check of
     * getOrCreateConversation.
     */
    private static final String[] COUNT_LOG_STRINGS;
    
    /**
     * Pair used only by the asynchronous update or insert in getOrCreateConversation, passed where
     * other calls pass STRINGS[2] and a selection; the selection gets one argument, the
     * conversation id.
     */
    private static final String[] SAVE_STRINGS;
    
    static {
        // Sixty-one entries, indices 0 to 60, all decoded with one key set; later code reads
        // indices up to 60, so removing entries shifts or breaks those lookups.
        String[] encoded = {
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                ""
        };
        String[] strings = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            // Each entry goes through decode with the same five keys, filling STRINGS in the same
            // order as the source array.
            strings[n] = decode(encoded[n], 91, 17, 43, 10, 51);
        }
        STRINGS = strings;
        // Both entries use a key set of their own and are used together as a log tag and message
        // prefix.
        COUNT_LOG_STRINGS = new String[] {
                decode("", 11, 15, 16, 36, 82), decode("", 11, 15, 16, 36, 82)
        };
        // Both entries share one key set, different from the keys of the other two arrays.
        SAVE_STRINGS = new String[] {
                decode("", 34, 80, 41, 119, 119), decode("", 34, 80, 41, 119, 119)
        };
    }
    
    // 每个字符与五个循环的密钥值异或；第一个字符在长度检查之前就处理
    private static String decode(String encoded, int key0, int key1, int key2, int key3, int key4) {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i = 0;
        do {
            // i % 5 picks the key, so for i = 7 the slot is 2 and key2 is applied; characters 0, 5
            // and 10 all use key0. The work is done on the copy from toCharArray, so the argument
            // string is unchanged.
            int slot = i % 5;
            chars[i] = (char) (chars[i] ^ (slot == 0 ? key0 : slot == 1 ? key1 : slot == 2 ? key2
                    : slot == 3 ? key3 : key4));
            i++;
        } while (i < length);
        // intern() returns the canonical instance, so equal decoded constants share one String
        // object.
        return new String(chars).intern();
    }
    
    /**
     * Selection arguments in the column order of buildTypeFilter: type text, target id and, except
     * for group and chatroom, the target app key. A single chat with target "u1" and key "k" gives
     * {type.toString(), "u1", "k"}; a group "42" gives {type.toString(), "42"}, dropping the key.
     */
    private static String[] buildArgs(ConversationType type, String targetId, String targetAppKey) {
        if (ConversationType.group != type && ConversationType.chatroom != type) {
            return new String[] {
                    type.toString(), targetId, targetAppKey
            };
        } else {
            return new String[] {
                    type.toString(), targetId
            };
        }
    }
    
    /**
     * Builds a conversation from the first row only, or returns null for a null or empty cursor;
     * the cursor is closed in every non-null case, even if readConversation throws.
     */
    private static InternalConversation readFirstConversation(Cursor cursor) {
        
        InternalConversation conv = null;
        if (cursor != null && cursor.getCount() > 0) {
            try {
                if (cursor.moveToFirst()) {
                    conv = readConversation(cursor);
                }
            } finally {
                cursor.close();
            }
        } else if (cursor != null) {
            cursor.close();
        }
        
        return conv;
    }
    
    /**
     * Collects the STRINGS[19] column of every row in cursor order; a null or empty cursor gives
     * an empty list, never null, and the cursor is closed in each non-null case.
     */
    private static List<String> readStrings(Cursor cursor) {
        
        List<String> ids = new ArrayList<>();
        
        if (cursor != null && cursor.getCount() > 0) {
            try {
                while (cursor.moveToNext()) {
                    String id = cursor.getString(cursor.getColumnIndex(STRINGS[19]));
                    ids.add(id);
                }
            } finally {
                cursor.close();
            }
        } else if (cursor != null) {
            cursor.close();
        }
        
        return ids;
        
    }
    
    /**
     * Returns the STRINGS[46] column of the last row visited, since each row overwrites count; a
     * null or empty cursor yields 0. Used for the results of the count SQL built in countQuery and
     * getOrCreateConversation.
     */
    static int readCount(Cursor cursor) {
        
        int count = 0;
        if (cursor != null && cursor.getCount() > 0) {
            try {
                while (cursor.moveToNext()) {
                    count = cursor.getInt(cursor.getColumnIndex(STRINGS[46]));
                }
            } finally {
                cursor.close();
            }
        } else if (cursor != null) {
            cursor.close();
        }
        
        Logger.d(
                STRINGS[6],
                STRINGS[45] + count);
        
        return count;
    }
    
    /**
     * Same last-row rule as readCount but for the STRINGS[20] column, which toValues and
     * readConversation use for the unread count; returns 0 when there is no row.
     */
    private static int readInt(Cursor cursor) {
        
        int unReadCnt = 0;
        if (cursor != null && cursor.getCount() > 0) {
            try {
                while (cursor.moveToNext()) {
                    unReadCnt = cursor.getInt(cursor.getColumnIndex(STRINGS[20]));
                }
            } finally {
                cursor.close();
            }
        } else if (cursor != null) {
            cursor.close();
        }
        
        return unReadCnt;
    }
    
    /**
     * Turns the current cursor row into a conversation, so callers must position the cursor first,
     * as readFirstConversation does with moveToFirst. Single and group rows become
     * InternalConversation and chatroom rows GroupConversation; only chatroom rows read the
     * STRINGS[34] title column, which fillInfo then uses as the preferred title.
     */
    private static InternalConversation readConversation(Cursor cursor) {
        if (null == cursor) return null;
        String targetKey = cursor.getString(cursor.getColumnIndex(STRINGS[13]));
        // valueOf needs an exact enum constant name, so a stored type that is not one throws
        // IllegalArgumentException.
        ConversationType type = ConversationType.valueOf(cursor.getString(cursor.getColumnIndex(STRINGS[12])));
        
        InternalConversation conv = null;
        String targetName = null;
        if (type == ConversationType.single || type == ConversationType.group) {
            conv = new InternalConversation();
        } else if (type == ConversationType.chatroom) {
            conv = new GroupConversation();
            targetName = cursor.getString(cursor.getColumnIndex(STRINGS[34]));
        }
        
        conv.d(cursor.getString(cursor.getColumnIndex(STRINGS[42])));
        conv.f(targetKey);
        conv.a(type);
        
        ContentType contentType = ContentType.valueOf(cursor.getString(cursor.getColumnIndex(STRINGS[39])));
        conv.a(contentType);
        
        conv.g(cursor.getString(cursor.getColumnIndex(STRINGS[44])));
        conv.a(cursor.getLong(cursor.getColumnIndex(STRINGS[41])));
        conv.setUnReadMessageCnt(cursor.getInt(cursor.getColumnIndex(STRINGS[20])));
        conv.a(cursor.getString(cursor.getColumnIndex(STRINGS[19])));
        conv.e(cursor.getString(cursor.getColumnIndex(STRINGS[23])));
        
        String targetAppKey = cursor.getString(cursor.getColumnIndex(STRINGS[11]));
        // Single rows saved with no app key get the default key from JCoreInterface in memory;
        // when NewsActionHandler reports ready and the target id is known, that key is also
        // written back asynchronously to the row matched by type and target id, without waiting
        // for the result.
        if (TextUtils.isEmpty(targetAppKey) && type == ConversationType.single) {
            JCoreInterface.getAppKey();
            conv.c(JCoreInterface.getAppKey());
            if (NewsActionHandler.isInitialized(STRINGS[43])) {
                if (null != targetKey) {
                    ContentValues values = new ContentValues();
                    values.put(STRINGS[11],
                            JCoreInterface.getAppKey());
                    AdCache.updateAsync(STRINGS[2], values, SqlBuilder.join(new String[] {
                            STRINGS[12],
                            STRINGS[13]
                    }), new String[] {
                            ConversationType.single.toString(), targetKey
                    });
                } else {
                    Logger.w(
                            STRINGS[6],
                            STRINGS[38]);
                    Task.forResult(false);
                }
                
            } else {
                Task.forResult(false);
            }
        } else {
            conv.c(targetAppKey);
        }
        
        fillInfo(conv, targetName);
        // Uses the same prefix and buildKey hash as getOrCreateConversation, so a conversation
        // read back from the table carries the same value it was created with.
        conv.b(STRINGS[35] + buildKey(conv.getTargetId(), conv.getTargetAppKey()));
        
        long lastReadMsgId = cursor.getLong(cursor.getColumnIndex(STRINGS[36]));
        conv.setLastReadMsgId(lastReadMsgId);
        
        Logger.d(
                STRINGS[6],
                STRINGS[40] + conv.e());
        Logger.d(
                STRINGS[6],
                STRINGS[37] + conv);
        
        return conv;
        
    }
    
    /**
     * Chooses the title passed to conv.i, with lastText as the highest-priority candidate and the
     * target id as the last resort, then sets the avatar path when an avatar file exists. For a
     * single chat with no given text, a user's note name wins over the nickname; with no user
     * record it falls straight back to the target id.
     */
    private static void fillInfo(InternalConversation conv, String lastText) {
        ConversationType type = conv.getType();
        String targetKey = conv.getTargetId();
        String targetAppKey = conv.getTargetAppKey();
        File file = null;
        if (ConversationType.single == type) {
            UserInfoRecord info = ConversationRepository.getInstance().getOrLoadUserByName(targetAppKey,
                    targetKey);
            if (info != null) {
                file = info.getAvatarFile();
                // Order for a known user: given text, then note name, then nickname, then the
                // target id.
                if (!TextUtils.isEmpty(lastText)) {
                    Logger.d(STRINGS[6]
                            , STRINGS[25] + lastText);
                } else if (!TextUtils.isEmpty(info.getNotename())) {
                    lastText = info.getNotename();
                    Logger.d(STRINGS[6], STRINGS[30] + lastText);
                } else if (!TextUtils.isEmpty(info.getNickname())) {
                    lastText = info.getNickname();
                    Logger.d(STRINGS[6], STRINGS[29] + lastText);
                } else {
                    lastText = targetKey;
                    Logger.d(STRINGS[6], STRINGS[31]);
                }
                
                conv.i(lastText);
            } else {
                // No user record: only the given text or the target id can be used.
                if (!TextUtils.isEmpty(lastText)) {
                    Logger.d(STRINGS[6], STRINGS[25] + lastText);
                    
                    conv.i(lastText);
                } else {
                    Logger.d(STRINGS[6]
                            , STRINGS[27]);
                    lastText = targetKey;
                    conv.i(lastText);
                }
                
            }
            
        } else if (ConversationType.group == type) {
            
            GroupInfoImpl info = null;
            // parseLong throws NumberFormatException for a non-numeric id; getOrCreateConversation
            // rejects such ids before it builds a group.
            long groupId = Long.parseLong(conv.getTargetId());
            info = ListLoadTask.getInstance().getGroupInfo(groupId);
            if (info != null) {
                file = info.getAvatarFile();
            }
            if (!TextUtils.isEmpty(lastText)) {
                Logger.d(STRINGS[6], STRINGS[25] + lastText);
                conv.i(lastText);
            } else if (info != null && !TextUtils.isEmpty(info.getGroupName())) {
                Logger.d(STRINGS[6], STRINGS[32] + info.getGroupName());
                lastText = String.valueOf(info.getGroupName());
                conv.i(lastText);
            } else if (info == null) {
                lastText = targetKey;
                Logger.d(STRINGS[6], STRINGS[33]);
                conv.i(lastText);
                
            } else {
                Logger.d(
                        STRINGS[6],
                        STRINGS[26]);
                // Reached only when group info exists but its name is empty; lastText is still
                // empty here, so buildMemberSummary receives that empty or null text.
                lastText = info.buildMemberSummary(lastText);
                
                conv.i(lastText);
            }
        } else if (ConversationType.chatroom == type) {
            // Chatrooms need no lookup: the given text, which readConversation takes from the
            // STRINGS[34] column, or else the target id.
            if (TextUtils.isEmpty(lastText)) {
                
                lastText = targetKey;
                conv.i(lastText);
            } else {
                Logger.d(STRINGS[6], STRINGS[25] + lastText);
                conv.i(lastText);
            }
        }
        
        // The path is set only when the file is present on disk, matching toValues, which also
        // writes the avatar column only for an existing file.
        if (file != null && file.exists()) {
            Logger.d(
                    STRINGS[6],
                    STRINGS[28] + file.getAbsolutePath());
            conv.j(file.getAbsolutePath());
        }
        
    }
    
    /**
     * Column list for the row selection, paired with buildArgs: two names for group and chatroom,
     * three otherwise, the third being the app key column.
     */
    private static String buildTypeFilter(ConversationType type) {
        String filter;
        if (ConversationType.group == type || ConversationType.chatroom == type) {
            filter = SqlBuilder.join(new String[] {
                    STRINGS[12],
                    STRINGS[13],
            });
        } else {
            filter = SqlBuilder.join(new String[] {
                    STRINGS[12],
                    STRINGS[13],
                    STRINGS[11]
            });
        }
        return filter;
    }
    
    /**
     * Derives a numeric key from the absolute value of the hash of targetKey followed by
     * targetAppKey; for "a" and "b", "ab".hashCode() is 97*31+98 = 3105, giving "3105". A null
     * argument is concatenated as the text "null".
     */
    public static String buildKey(String targetKey, String targetAppKey) {
        Logger.d(STRINGS[6], STRINGS[16]
                + targetKey + STRINGS[15] + targetAppKey);
        Logger.d(STRINGS[6], STRINGS[14] +
                String.valueOf(Math.abs((targetKey + targetAppKey).hashCode())));
        return String.valueOf(Math.abs((targetKey + targetAppKey).hashCode()));
    }
    
    /**
     * Synchronous counterpart of saveValuesAsync: returns false without touching the table when
     * NewsActionHandler is not ready or the target id is null, otherwise the boolean from
     * AdCache.update for the rows selected by type, target and, where used, app key.
     */
    protected static boolean updateValues(final ConversationType type, final String targetKey,
            String targetAppKey, ContentValues values) {
        if (!NewsActionHandler.isInitialized(STRINGS[10])) {
            return false;
        }
        
        if (targetKey != null) {
            Logger.d(STRINGS[6], STRINGS[7] + values);
            return AdCache.update(STRINGS[2], values, buildTypeFilter(type),
                    buildArgs(type, targetKey, targetAppKey));
        } else {
            Logger.w(
                    STRINGS[6],
                    STRINGS[9] + type + STRINGS[8] + targetKey);
            return false;
        }
    }
    
    /**
     * Flattens a conversation into the column set used by both insert and update in
     * getOrCreateConversation. The avatar path is added only when the file exists, so an update
     * leaves a stored path as it was when no file is present.
     */
    private static ContentValues toValues(InternalConversation ci) {
        ContentValues values = new ContentValues();
        values.put(STRINGS[42], ci.getId());
        values.put(STRINGS[12],
                ci.getType().toString());
        values.put(STRINGS[13], ci
                .getTargetId());
        values.put(
                STRINGS[20],
                Integer.valueOf(ci.getUnReadMsgCnt()));
        values.put(STRINGS[19], ci.d());
        values.put(STRINGS[34], ci.getTitle());
        values.put(STRINGS[11], ci.getTargetAppKey());
        values.put(STRINGS[36],
                Long.valueOf(ci.f()));
        values.put(STRINGS[23], ci.getExtra());
        
        File icon = ci.getAvatarFile();
        if (icon != null && icon.exists()) {
            values.put(STRINGS[24], icon.getAbsolutePath());
        }
        
        // The cast throws ClassCastException if the latest message is a Message of another class.
        InternalMessage lm = (InternalMessage) ci.getLatestMessage();
        if (lm != null) {
            values.put(STRINGS[39], lm.getContentType().toString());
            String text = "";
            // Only text messages contribute their text; every other content type stores an empty
            // string, unlike saveMessageAsync, which also keeps prompt text.
            if (lm.getContentType().compareTo(ContentType.text) == 0) {
                TextContent textContent = (TextContent) lm
                        .getContent();
                text = textContent.getText();
                values.put(STRINGS[44], text);
            } else {
                values.put(STRINGS[44],
                        text);
            }
            long createTime = lm.getCreateTime();
            values.put(STRINGS[41], createTime);
        } else {
            // With no latest message the row still gets the text type, empty text and the
            // conversation's own last message date, so these columns are always present in an
            // insert.
            values.put(STRINGS[39], ContentType.text.toString());
            values.put(STRINGS[44], "");
            long createTime = ci.getLastMsgDate();
            values.put(STRINGS[41], createTime);
        }
        
        return values;
    }
    
    /**
     * Writes only the latest-message columns (content type, text, time) through saveValuesAsync,
     * which only updates and never inserts. With a null message the time column is not included,
     * so its stored value stays.
     */
    protected static Task<Boolean> saveMessageAsync(ConversationType type, String targetId,
            String targetAppKey, Message msg) {
        ContentValues values = new ContentValues();
        String text = "";
        if (msg != null) {
            values.put(STRINGS[39], msg.getContentType().toString());
            if (ContentType.text == msg.getContentType()) {
                text = ((TextContent) msg.getContent())
                        .getText();
            } else if (ContentType.prompt == msg.getContentType()) {
                text = ((PromptContent) msg.getContent()).getPromptText();
            }
            values.put(STRINGS[44], text);
            values.put(STRINGS[41],
                    msg.getCreateTime());
        } else {
            values.put(STRINGS[39]
                    , ContentType.text.toString());
            values.put(STRINGS[44], "");
        }
        return saveValuesAsync(type, targetId, targetAppKey, values);
    }
    
    /**
     * 更新数据（异步方式）
     */
    protected static Task<Boolean> saveValuesAsync(ConversationType type, final String targetKey,
            String targetAppKey, ContentValues values) {
        // Asynchronous version of updateValues: the same readiness and null-target checks resolve
        // to an already completed false task instead of writing.
        if (!NewsActionHandler.isInitialized(STRINGS[18])) {
            return Task.forResult(false);
        }
        
        if (targetKey != null) {
            return AdCache.updateAsync(STRINGS[2], values, buildTypeFilter(type),
                    buildArgs(type, targetKey, targetAppKey));
        } else {
            Logger.w(
                    STRINGS[6],
                    STRINGS[17] + type
                            + STRINGS[8]
                            + targetKey);
            return Task.forResult(false);
        }
    }
    
    /**
     * Requires type and target id; otherwise a completed false task is returned and nothing is
     * deleted.
     */
    static Task<Boolean> deleteAsync(final ConversationType type, final String targetKey,
            final String targetAppKey, final String msgid) {
        if (type == null || targetKey == null) {
            Logger.w(
                    STRINGS[6],
                    STRINGS[48] + type
                            + STRINGS[8]
                            + targetKey
                            + STRINGS[47]
                            + targetAppKey);
            return Task.forResult(false);
        }
        return AdCache.deleteAsync(STRINGS[2], buildTypeFilter(type), buildArgs(type,
                targetKey, targetAppKey)).continueWith(new Continuation() {
                    @Override
                    public final Object then(Task future) {
                        // Only a reported successful delete with a non-null msgid also clears
                        // messages through MessageTable and removes the in-memory conversation
                        // from ConversationManager; the continuation itself returns true whenever
                        // it runs.
                        if ((Boolean) future.getResult()) {
                            if (null != msgid) {
                                MessageTable.clearConversation(msgid);
                                ConversationManager.getInstance().deleteConversation(type, targetKey,
                                        targetAppKey);
                            }
                            
                        }
                        
                        return true;
                    }
                });
        
    }
    
    /**
     * Shortcut that creates with no preset title, NewsActionHandler's sync time as the last
     * message date and the asynchronous save path.
     */
    protected static InternalConversation getOrCreateConversation(ConversationType type, String targetId,
            String targetAppKey) {
        return getOrCreateConversation(type, targetId, targetAppKey, null,
                NewsActionHandler.getSyncTime(), true);
    }
    
    /**
     * Returns the conversation ConversationManager already holds without touching the database;
     * otherwise builds one, sets its title and avatar and saves it as a row. isGet true schedules
     * the save and returns before the row is written, while false checks and writes synchronously.
     * Returns null when the callback check fails, type or target is missing, or a group or
     * chatroom id is not a number.
     */
    protected static InternalConversation getOrCreateConversation(ConversationType type, String targetKey,
            String targetAppKey, String name, long lastMsgdate, boolean isGet) {
        if (!NewsActionHandler.checkCallback(
                STRINGS[54], null)) {
            return null;
        }
        
        if (type == null || TextUtils.isEmpty(targetKey)) {
            Logger.i(STRINGS[6]
                    , STRINGS[56] + type
                            + STRINGS[4]
                            + targetKey);
            return null;
        }

        // Group and chatroom ids must parse as a long; fillInfo parses group ids the same way
        // later.
        if (ConversationType.group == type
                || ConversationType.chatroom == type) {
            try {
                Long.parseLong(targetKey);
            } catch (NumberFormatException e) {
                Logger.e(
                        STRINGS[6],
                        STRINGS[51],
                        e);
                return null;
            }
        }

        // Defaulting the app key before the lookup means a single chat with no key is found and
        // saved under the same key that readConversation fills in for such rows.
        if (ConversationType.single == type && TextUtils.isEmpty(targetAppKey)) {
            targetAppKey = JCoreInterface.getAppKey();
        }
        synchronized (LOCK) {
            // 先查找已有的conversation
            InternalConversation conv = ConversationManager.getInstance()
                    .getConversation(type, targetKey,
                            targetAppKey);
            if (conv == null) {
                if (type == ConversationType.single
                        || type == ConversationType.group) {
                    conv = new InternalConversation();
                    conv.a(type);
                    conv.f(targetKey);
                    conv.a(lastMsgdate);
                    conv.c(targetAppKey);// 填充appKey
                    // key and keyName are computed the same way, so the values passed to conv.a
                    // and conv.b carry the same hash after different prefixes.
                    String key = buildKey(conv.getTargetId(),
                            conv.getTargetAppKey());
                    String keyName = buildKey(conv.getTargetId(),
                            conv.getTargetAppKey());
                    
                    conv.a(STRINGS[57] + key);
                    
                    conv.b(STRINGS[35] + keyName);
                    Logger.d(
                            STRINGS[6],
                            STRINGS[49]
                                    + conv.e());
                    String appkey = conv.d();
                    // Runs two raw SQL statements before the row is saved: one built around
                    // conv.d() and the one TableSchema.createTableSql builds for conv.e();
                    // chatroom conversations skip both.
                    AdCache.execSql(STRINGS[58]
                            + appkey + STRINGS[50]);
                    AdCache.execSql(TableSchema.createTableSql(conv.e()));
                } else if (type == ConversationType.chatroom) {
                    // Chatrooms only get type, target id and date here, with no app key or
                    // prefixed key values.
                    GroupConversation gci = new GroupConversation();
                    gci.a(type);
                    gci.f(targetKey);
                    gci.a(lastMsgdate);
                    conv = gci;
                    
                }
                
                // name is the preferred title; when null, fillInfo falls back to user or group
                // info, or to the target id.
                fillInfo(conv, name);
                
                if (isGet) {
                    // 然后再根据有无数据库记录来决定插入或更新数据库
                    ContentValues values = toValues(conv);
                    ConversationType type2 = conv.getType();
                    String targetKey2 = conv.getTargetId();
                    String targetAppKey2 = conv.getTargetAppKey();
                    Task future;
                    // Resolves to false, which the step below treats as no existing row, when not
                    // ready or when the ids are missing, so those cases lead to an insert.
                    if (!NewsActionHandler.isInitialized(STRINGS[53]))
                    {
                        future = Task.forResult(false);
                    } else if (type2 == null || targetKey2 == null) {
                        Logger.w(
                                STRINGS[6],
                                STRINGS[60] + type2
                                        + STRINGS[4]
                                        + targetKey2
                                        + STRINGS[0]
                                        + targetAppKey2);
                        future = Task.forResult(false);
                    } else {
                        String typeFilter = buildTypeFilter(type2);
                        String[] args = buildArgs(type2, targetKey2, targetAppKey2);
                        // Same count SQL that countQuery builds, run asynchronously; readCount
                        // yields the number and the next step turns it into a row-exists flag when
                        // it is above 0.
                        future = AdCache.queryAsync(STRINGS[22] + (TextUtils.isEmpty(typeFilter) ? ""
                                        : (STRINGS[21] +
                                                typeFilter)),
                                args).continueWith(new Continuation() {
                                    @Override
                                    public final Object then(Task future) {
                                        Cursor cursor = (Cursor) future.getResult();
                                        return readCount(cursor);
                                    }
                                }).continueWith(new Continuation() {
                            @Override
                            public final Object then(Task future) {
                                Logger.d(COUNT_LOG_STRINGS[0], COUNT_LOG_STRINGS[1]
                                        + (((Integer) future.getResult()).intValue() > 0));
                                return ((Integer) future.getResult()).intValue() > 0;
                            }
                        });
                    }
                    
                    final ContentValues finalValues = values;
                    final InternalConversation finalConversation = conv;
                    // onSuccess runs only if the existence check finished without error; true
                    // updates the row selected by the conversation id, false inserts the full
                    // values. Nothing waits on this chain, so conv is returned before the write
                    // ends.
                    future.onSuccess(new Continuation() {
                        @Override
                        public final Object then(Task future) {
                            if ((Boolean) future.getResult()) {
                                return AdCache.updateAsync(
                                        SAVE_STRINGS[0],
                                        finalValues,
                                        SAVE_STRINGS[1],
                                        new String[] {
                                                finalConversation.getId()
                                        });
                            } else {
                                return AdCache.insertAsync(
                                        SAVE_STRINGS[0],
                                        finalValues).continueWith(
                                                new Continuation() {
                                                    @Override
                                                    public final Object then(Task future) {
                                                        // insertAsync's result is read as a row id, and any
                                                        // value above 0 counts as success.
                                                        return (Long) future
                                                                .getResult() > 0L;
                                                    }
                                                });
                            }
                        }
                    });
                } else {
                    // 然后再根据有无数据库记录来决定插入或更新数据库
                    ContentValues values = toValues(conv);
                    ConversationType type2 = conv.getType();
                    String targetKey2 = conv.getTargetId();
                    String targetAppKey2 = conv.getTargetAppKey();
                    // Stays false when NewsActionHandler is not ready, so the branch below inserts
                    // rather than updates.
                    boolean isExist = false;
                    if (NewsActionHandler.isInitialized(
                            STRINGS[59])) {
                        if (type2 == null || targetKey2 == null) {
                            Logger.w(
                                    STRINGS[6],
                                    STRINGS[52] + type2
                                            + STRINGS[4]
                                            + targetKey2
                                            + STRINGS[0]
                                            + targetAppKey2);
                            isExist = false;
                        } else {
                            // countQuery runs the count synchronously; a count above 0 means a row
                            // for this type, target and app key already exists.
                            if (countQuery(
                                    buildTypeFilter(type2),
                                    buildArgs(type2, targetKey2, targetAppKey2)) > 0) {
                                isExist = true;
                            }
                        }
                    }
                    // The update matches by conversation id through STRINGS[55], while the
                    // existence check matched by type, target and app key.
                    if (isExist) {// update
                        AdCache.update(
                                STRINGS[2],
                                values,
                                STRINGS[55],
                                new String[] {
                                        conv.getId()
                                });
                    } else {// insert
                        AdCache.insert(
                                STRINGS[2],
                                values);
                    }
                }
            }
            // Either the existing or the new conversation, returned while LOCK is still held.
            return conv;
        }
    }
    
    /**
     * Reads the row for one conversation straight from the table, bypassing ConversationManager;
     * null when type or target is missing, when not ready, or when no row matches. Only the first
     * row of the result is used.
     */
    protected static InternalConversation findConversation(ConversationType type, String targetKey,
            String targetAppKey) {
        if (type != null && targetKey != null) {
            String filter = buildTypeFilter(type);
            String[] args = buildArgs(type, targetKey, targetAppKey);
            if (!NewsActionHandler.isInitialized(
                    STRINGS[3])) {
                return null;
            }
            Cursor c = AdCache.query(
                    STRINGS[2], null, filter, args,
                    STRINGS[1],
                    null);
            return readFirstConversation(c);
        } else {
            Logger.w(
                    STRINGS[6],
                    STRINGS[5] + type
                            + STRINGS[4]
                            + targetKey
                            + STRINGS[0]
                            + targetAppKey);
            return null;
        }
    }
    
    /**
     * Replaces only the STRINGS[23] column, which toValues fills from getExtra, through the
     * synchronous updateValues.
     */
    protected static boolean updateExtra(final ConversationType type, final String targetKey,
            final String targetAppKey, String text) {
        ContentValues values = new ContentValues();
        values.put(STRINGS[23], text);
        return updateValues(type, targetKey, targetAppKey, values);
    }
    
    /**
     * Updates only the STRINGS[34] title column, the one readConversation reads for chatrooms,
     * through the asynchronous path.
     */
    protected static Task<Boolean> updateTitleAsync(final ConversationType type, final String targetKey,
            final String targetAppKey, String title) {
        ContentValues values = new ContentValues();
        values.put(STRINGS[34], title);
        return saveValuesAsync(type, targetKey, targetAppKey, values);
    }
    
    /**
     * Stores the given path as is; unlike toValues it does not check that the file exists.
     */
    protected static Task<Boolean> updateAvatarAsync(final ConversationType type, final String targetKey,
            final String targetAppKey, String avatarPath) {
        ContentValues values = new ContentValues();
        values.put(STRINGS[24], avatarPath);
        return saveValuesAsync(type, targetKey, targetAppKey, values);
    }
    
    /**
     * Reads only the STRINGS[19] column for every row, with no filter, so the list has one entry
     * per row in cursor order, duplicates included.
     */
    public static List<String> listIds() {
        Cursor c = AdCache.query(STRINGS[2],
                new String[] {
                        STRINGS[19]
                }, null, null, null, null);
        return readStrings(c);
        
    }
    
    /**
     * Synchronous read of the unread column for one conversation; readInt returns 0 when no row
     * matches.
     */
    protected static int countUnread(final ConversationType type, final String targetKey,
            final String targetAppKey) {
        
        String filter = buildTypeFilter(type);
        String[] args = buildArgs(type, targetKey, targetAppKey);
        Cursor c = AdCache.query(STRINGS[2], new String[] {
            STRINGS[20]
        }, filter, args, null, null);
        int unreadCnt = ConversationTable.readInt(c);
        
        return unreadCnt;
    }
    
    /**
     * Sets the unread column to 0 on the matching row through the asynchronous update path; no row
     * is created when none matches.
     */
    protected static Task<Boolean> resetUnreadAsync(final ConversationType type,
            final String targetKey,
            final String targetAppKey) {
        ContentValues values = new ContentValues();
        values.put(STRINGS[20], 0);
        return saveValuesAsync(type, targetKey, targetAppKey, values);
    }
    
    /**
     * Builds the count SQL from STRINGS[22], adding STRINGS[21] and the selection only when the
     * selection is non-empty; a null or empty selection runs the base SQL alone. args must supply
     * one value per placeholder in selection, as buildArgs does for buildTypeFilter.
     */
    public static int countQuery(String selection, String[] args) {
        String sql = STRINGS[22] + (TextUtils.isEmpty(selection) ? ""
                : (STRINGS[21] + selection));
        Cursor c = AdCache.query(sql, args);
        return ConversationTable.readCount(c);
    }
}
