/*
 * Reads and writes chat message rows in a per-conversation table through AdCache, converting
 * between InternalMessage objects and ContentValues. Most operations first check, through hasText
 * or its asynchronous twin queryExists, that a KEYS[13]-prefixed query on the table returns rows;
 * when it does not they log a warning and return false, null, zero or the caller's list unchanged.
 * Writes are keyed either by the local id column KEYS[3] or by the server message id column
 * KEYS[17], in synchronous forms and in bolts Task forms run through AdCache. Reads go through
 * buildMessage, which may start asynchronous write-backs that repair the row it just read.
 */
package app.cache.conversation;

import bolts.Task;
import bolts.Continuation;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.event.MessageReceiptStatusChangeEvent;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.conversation.InternalMessage;
import cn.jpush.im.android.message.MessageHeader;
import app.data.cache.store.conversation.PendingContentHolder;
import app.data.cache.store.util.MessageConverter;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.data.cache.store.conversation.AdCache;

import app.data.cache.store.util.Logger;

import app.data.cache.store.util.SqlBuilder;


public final class MessageTable {

	/**
	 * Decoded once at class load and shared by every method, so an index always means the same
	 * column, SQL fragment or log text; for example KEYS[17] is the column toValues fills from
	 * getServerMessageId.
	 */
	private static final String[] KEYS = decode(new String[]{
			"", "", "", "", "",
			"", "", "", "", "",
			"", "", "", "", "",
			"", "", "", "", "",
			"", "", "", "", "",
			"", "", "", "", "",
			"", "", "", "", "",
			"", "", "", "", "",
			"", "", "", "", "",
			""
	}, new int[]{117, 71, 37, 11, 115});

	// Each string is XOR-ed with a key that repeats every five characters.
	static String[] decode(String[] encoded, int[] key) {
		// The key needs at least five entries because pos % 5 indexes it; character 7 of a string,
		// for instance, is combined with key[2]. Results are interned.
		String[] decoded = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			char[] chars = encoded[n].toCharArray();
			int pos = 0;
			do {
				chars[pos] = (char) (chars[pos] ^ key[pos % 5]);
				pos++;
			} while (pos < chars.length);
			decoded[n] = new String(chars).intern();
		}
		return decoded;
	}

	/**
	 * A null or empty table name returns false without touching the database; otherwise the result
	 * is true only if the query returns at least one row, and hasRows closes the cursor either
	 * way.
	 */
	public static Boolean hasText(String table) {
		if (TextUtils.isEmpty(table)) {
			return false;
		} else {
			return hasRows(AdCache.query(new StringBuilder(KEYS[13]).append(table).append("").toString(), null));
		}
	}

	/**
	 * Reads the KEYS[18] column, which toValues fills from getUnreceiptMtime, from the first row
	 * whose KEYS[17] equals serverId. It returns 0 when the table check fails, the cursor is null
	 * or no row matches.
	 */
	private static long queryRowId(long serverId, String table) {
		long rowId = 0L;
		if (hasText(table)) {
			Cursor cursor = AdCache.query(table, new String[]{KEYS[18]},
					SqlBuilder.join(new String[]{KEYS[17]}), new String[]{String.valueOf(serverId)}, null, null);
			// The cursor is closed on every path, including when it is empty.
			if (cursor != null && cursor.getCount() > 0) {
				try {
					if (cursor.moveToNext()) {
						rowId = cursor.getLong(cursor.getColumnIndex(KEYS[18]));
					}
				} finally {
					cursor.close();
				}
			} else if (cursor != null) {
				cursor.close();
			}
		}
		Logger.d(KEYS[6], KEYS[15] + serverId + KEYS[16] + rowId);
		return rowId;
	}
	
	/**
	 * buildMessage reads these same columns back, so a new persisted field has to be added in both
	 * places. Custom content is cast to CustomContent before serializing, haveRead is stored as 1
	 * or 0, and enums are stored by their toString names so valueOf can parse them later.
	 */
	private static ContentValues toValues(InternalMessage msg){
		ContentValues values = new ContentValues();
		values.put(KEYS[25], msg.getFromName());
		values.put(KEYS[31], msg.getFromID());
		values.put(KEYS[30], msg.getDirect().toString());
		values.put(KEYS[27], app.chat.util.JsonUtil.toJson(msg.b()));
		values.put(KEYS[1], ContentType.custom == msg.getContentType() ? ((CustomContent) msg.getContent()).toJson() : msg.getContent().toJson());
		values.put(KEYS[0], msg.getContentType().toString());
		values.put(KEYS[2], msg.getStatus().toString());
		values.put(KEYS[7], msg.getCreateTime());
		values.put(KEYS[26], msg.getFromAppKey());
		values.put(KEYS[17], msg.getServerMessageId());
		values.put(KEYS[32], msg.a);
		values.put(KEYS[29], msg.d().intValue());
		values.put(KEYS[28], msg.haveRead() == true ? 1 : 0);
		values.put(KEYS[20], msg.getUnreceiptCnt());
		values.put(KEYS[18], msg.getUnreceiptMtime());
		return values;
	}
	
	/**
	 * Builds a message from the first row only and closes the cursor on every path; a null or
	 * empty cursor gives null.
	 */
	private static InternalMessage readFirst(Cursor cursor, String table, Object object, ConversationType type) {
		InternalMessage message = null;
		if (cursor != null && cursor.getCount() > 0) {
			try {
				if (cursor.moveToFirst()) {
					message = buildMessageWithMeta(table, cursor, object, type);
				}
			} finally {
				cursor.close();
			}
		} else if (cursor != null) {
			cursor.close();
		}
		return message;
	}
	
	/**
	 * Deletes the rows whose KEYS[3] column, the local id that buildMessage reads back, equals id.
	 */
	public static Boolean deleteByConversation(int id, String table){
		if (hasText(table)) {
			return AdCache.delete(table, SqlBuilder.join(new String[]{KEYS[3]}),
					new String[]{String.valueOf(id)});
		} else {
			Logger.w(KEYS[6], KEYS[35]);
			return false;
		}
	}
	
	
	/**
	 * Synchronous update keyed by the local id column KEYS[3]; the result is whatever
	 * AdCache.update reports.
	 */
	private static Boolean updateRows(String table, int id, ContentValues values) {
		if (hasText(table)) {
			return AdCache.update(table, values, SqlBuilder.join(new String[]{KEYS[3]}),
					new String[]{String.valueOf(id)});
		} else {
			Logger.w(KEYS[6], KEYS[23]);
			return false;
		}
	}
	
	/**
	 * Same as updateRows but keyed by the server message id column KEYS[17], which needs a long.
	 */
	private static Boolean updateRowsLong(String table, long id, ContentValues values) {
		if (hasText(table)) {
			return AdCache.update(table, values, SqlBuilder.join(new String[]{KEYS[17]}),
					new String[]{String.valueOf(id)});
		} else {
			Logger.w(KEYS[6], KEYS[23]);
			return false;
		}
	}
	
	/**
	 * The table name is appended to the statement text, because SQL parameters cannot stand in for
	 * table names.
	 */
	public static void clearConversation(String table) {
		if (!hasText(table)) {
			Logger.w(KEYS[6], KEYS[44]);
		} else {
			AdCache.execSql(new StringBuilder(KEYS[45]).append(table).toString());
		}
	}
	
	/**
	 * Closes the cursor on both branches, so callers receive only the boolean and must not reuse
	 * the cursor.
	 */
	private static boolean hasRows(Cursor cursor){
		if (cursor != null && cursor.getCount() > 0) {
			cursor.close();
			return true;
		} else {
			if(cursor != null){
				cursor.close();
			}
			return false;
		}
	}

	/**
	 * Content JSON and its type name are written together so that buildMessage parses the JSON
	 * with the matching ContentType.
	 */
	public static boolean updateContent(String table, int id, MessageContent content) {
		ContentValues values = new ContentValues();
		values.put(KEYS[1], content.toJson());
		values.put(KEYS[0], String.valueOf(content.getContentType()));
		return updateRows(table, id, values);
	}
	
	public static boolean updateStatus(String table, int id, MessageStatus status) {
		ContentValues values = new ContentValues();
		values.put(KEYS[2], status.toString());
		return updateRows(table, id, values);
	}
	
	/**
	 * Returns the KEYS[3] id of the first row whose KEYS[17] equals serverId, or 0 when none
	 * matches; saveMessage and saveMessages treat 0 as not stored and insert. There is no table
	 * check here, and callers perform it beforehand.
	 */
	public static int queryInt(long serverId, String table){
		Cursor cursor = AdCache.query(table, new String[]{KEYS[3]},
				SqlBuilder.join(new String[]{KEYS[17]}), new String[]{String.valueOf(serverId)}, null, null);
		int r = 0;
		if(cursor != null && cursor.getCount() > 0) {
			cursor.moveToNext();
			r = cursor.getInt(cursor.getColumnIndex(KEYS[3]));
		} else {
			if(cursor != null) {
				cursor.close();
			}
			return r;
		}
		cursor.close();
		return r;
	}
	
	/**
	 * Runs as an AdCache retry callback and stores messages only when rowId equals
	 * AdCache.queryDefault(); otherwise it logs and writes nothing. A message whose server id is
	 * already stored is not inserted again and takes the existing local id; any other message is
	 * inserted. In both cases the resulting id, cast to int, is passed to msg.a.
	 */
	public static Task<Void> saveMessages(final long rowId,
			final Collection<InternalMessage> msgs, final String table) {
		return AdCache
				.executeAsync(new AdCache.AdRetryCallback<Void>() {
					private final String[] keys = MessageTable.decode(new String[]{"", "", ""},
							new int[]{68, 98, 78, 123, 3});

					@Override
					public Void retry(PendingContentHolder pendingContent) {
						if (MessageTable.hasText(table)) {
							if (rowId == AdCache.queryDefault()) {
								for (InternalMessage msg : msgs) {
									ContentValues values = toValues(msg);
									// A server id of 0 means there is nothing to deduplicate
									// against, so the lookup is skipped and the message is always
									// inserted.
									int id = 0 != msg.getServerMessageId() ? MessageTable.queryInt(msg.getServerMessageId(), table) : 0;
									long res = id;
									if(id == 0){
										res = AdCache.insert(table, values);
									}
									msg.a((int)res);
								}
							} else {
								Logger.i(keys[0], keys[2]);
							}
						} else {
							Logger.w(keys[0], keys[1]);
						}
						return null;
					}
				});
	}
	
	/**
	 * onSuccessTask runs the continuation only if queryExists succeeded; on true it returns
	 * AdCache's asynchronous update bound to id, and on false it logs and resolves to false.
	 */
	private static Task<Boolean> updateAsync(final String table, final int id, final ContentValues values) {
		return queryExists(table)
				.onSuccessTask(new Continuation() {
					private final String[] keys = MessageTable.decode(new String[]{"", "", ""},
							new int[]{103, 43, 19, 124, 112});

					@Override
					public Object then(Task future2) {
						if((Boolean) future2.getResult()){
							return AdCache.updateAsync(table, values, SqlBuilder.join(new String[]{keys[0]}), new String[]{String.valueOf(id)});
						} else {
							Logger.w(keys[1], keys[2]);
							return Task.forResult(false);
						}
					}
				});
	}

	/**
	 * Unlike updateContent, this writes only the KEYS[1] content JSON and leaves the stored type
	 * name unchanged.
	 */
	public static Task<Boolean> updateContentAsync(String table, int id, MessageContent content) {
		ContentValues values = new ContentValues();
		values.put(KEYS[1], content.toJson());
		return updateAsync(table, id, values);
	}

	public static Task<Boolean> updateStatusAsync(String table, int id, MessageStatus status) {
		ContentValues values = new ContentValues();
		values.put(KEYS[2], status.toString());
		return updateAsync(table, id, values);
	}
	
	/**
	 * Seeds a map from each header timestamp to 0, and fillCounts replaces each value with the
	 * stored KEYS[20] count of the row whose KEYS[17] equals that timestamp. A header is applied
	 * only when its type is below that count: with a stored count of 3, type 1 updates the row and
	 * is reported, while type 3 is skipped. Timestamps with no stored row keep 0, so only a
	 * negative type would pass for them.
	 */
	public static Task<List<MessageReceiptStatusChangeEvent.MessageReceiptMeta>> updateReadReceipts(final String table,
			final Collection<MessageHeader> headers) {
		return AdCache.executeAsync(new AdCache.AdRetryCallback<List<MessageReceiptStatusChangeEvent.MessageReceiptMeta>>() {
			private final String[] keys = MessageTable.decode(new String[]{"", "", "", "", "", "", ""},
					new int[]{107, 123, 112, 111, 65});

			@Override
			public List<MessageReceiptStatusChangeEvent.MessageReceiptMeta> retry(PendingContentHolder pendingContent) {
				Map<Long, Integer> maxReadTypes = new HashMap<Long, Integer>();
				for (MessageHeader header : headers) {
					maxReadTypes.put(header.getTimestamp(), 0);
				}
				MessageTable.fillCounts(maxReadTypes, table);
				
				List<MessageReceiptStatusChangeEvent.MessageReceiptMeta> receiptList = new ArrayList<MessageReceiptStatusChangeEvent.MessageReceiptMeta>();
				//update db
				ContentValues values = new ContentValues();
				for (MessageHeader header : headers) {
				    Logger.d(keys[4], keys[6] + header.getTimestamp() + keys[2] + header.getId() + keys[5] + header.getType() + keys[0] + maxReadTypes.get(header.getTimestamp()));
					if(header.getType() < maxReadTypes.get(header.getTimestamp())){
						values.put(keys[3], header.getType());
						values.put(keys[1], header.getId());
						updateRowsLong(table, header.getTimestamp(), values);
						MessageReceiptStatusChangeEvent.MessageReceiptMeta receipt = new MessageReceiptStatusChangeEvent.MessageReceiptMeta(header.getTimestamp(), header.getType(), header.getId());
						receiptList.add(receipt);
					}
				}
				
				return receiptList;
			}
		});
	}

	/**
	 * Looks up rows by the local id column KEYS[3], ordered by KEYS[4], and builds only the first
	 * one.
	 */
	public static InternalMessage queryMessage(int id, Object object, ConversationType type, String table) {
		if (hasText(table)) {
			return readMessage(AdCache.query(table, null,
					SqlBuilder.join(new String[]{KEYS[3]}), new String[]{String.valueOf(id)}, KEYS[4], null), table, object, type);
		} else {
			Logger.w(KEYS[6], KEYS[5]);
			return null;
		}
	}
	
	/**
	 * Despite the name, rows are matched on the server message id column KEYS[17]; only the first
	 * row in KEYS[4] order is used.
	 */
	public static InternalMessage queryMessageByRowId(long serverId, Object object, ConversationType type, String table) {
		if (hasText(table)) {
			return readMessage(AdCache.query(table, null,
					SqlBuilder.join(new String[]{KEYS[17]}), new String[]{String.valueOf(serverId)}, KEYS[4], null), table, object, type);
		} else {
			Logger.w(KEYS[6], KEYS[5]);
			return null;
		}
	}
	
	private static InternalMessage readMessage(Cursor cursor, String table, Object object,
										   ConversationType type) {
		InternalMessage message = null;
		if (cursor != null && cursor.getCount() > 0) {
			try {
				if (cursor.moveToFirst()) {
					message = buildMessageWithMeta(table, cursor,  object, type);
				}
			} finally {
				cursor.close();
			}
		} else if (cursor != null) {
			cursor.close();
		}

		return message;
	}
	
	
	/**
	 * Queries the whole table ordered by KEYS[33] and builds only the first row.
	 */
	public static InternalMessage queryMessageNoId(Object object, ConversationType type,
                                               String table) {
		if (hasText(table)) {
			return readFirst(AdCache.query(table, null, null, null, KEYS[33], ""), table, object, type);
		} else {
			Logger.w(KEYS[6], KEYS[34]);
			return null;
		}
	}
	
	/**
	 * Builds a message from the cursor's current row without moving the cursor. Stored types that
	 * cannot be parsed go through MessageConverter.createMessage using the KEYS[32] and KEYS[30]
	 * columns. Known types parse the KEYS[1] JSON with their type. Both paths then copy the common
	 * columns. Two asynchronous write-backs may follow: a missing app key is filled in, and an
	 * unknown stored type is replaced once the converter produced a known one. The message is
	 * returned without waiting for either write.
	 */
	private static InternalMessage buildMessage(String table, Cursor cursor) {
		if (cursor == null) {
			return null;
		}
		String contentType = cursor.getString(cursor.getColumnIndex(KEYS[0]));
		long timestamp = cursor.getLong(cursor.getColumnIndex(KEYS[7]));
		long serverId = cursor.getLong(cursor.getColumnIndex(KEYS[17]));
		int rowId = cursor.getInt(cursor.getColumnIndex(KEYS[3]));
		ContentType contentTypeEnum = null;
		// valueOf throws IllegalArgumentException for a name it does not recognize; the finally
		// block then turns the null into ContentType.unknown so that the unknown path handles the
		// row.
		try {
			contentTypeEnum = ContentType.valueOf(contentType);
		} catch (IllegalArgumentException e) {
		} finally {
			contentTypeEnum = (contentTypeEnum != null) ? contentTypeEnum : ContentType.unknown;
		}

		InternalMessage message = null;
		if (contentTypeEnum == ContentType.unknown) {
			Logger.e(KEYS[6], KEYS[37]);
			message = MessageConverter.createMessage(cursor.getString(cursor.getColumnIndex(KEYS[32])),
					MessageDirect.valueOf(cursor.getString(cursor.getColumnIndex(KEYS[30]))), timestamp, serverId,
					0, 0, null, false);
		} else {
			message = new InternalMessage();
			message.a(MessageContent.fromJson(cursor.getString(cursor
					.getColumnIndex(KEYS[1])), contentTypeEnum));
			message.a(contentTypeEnum);
			message.e(contentType);
			message.a(timestamp);
			message.a(Long.valueOf(serverId));
		}

		if (message != null) {
			message.a();
			message.a(rowId);
			message.c(cursor.getString(cursor.getColumnIndex(KEYS[25])));
			message.a(cursor.getString(cursor.getColumnIndex(KEYS[31])));
			message.a(MessageDirect.valueOf(cursor.getString(cursor.getColumnIndex(KEYS[30]))));
			message.a(MessageStatus.valueOf(cursor.getString(cursor.getColumnIndex(KEYS[2]))));
			message.a(Integer.valueOf(cursor.getInt(cursor.getColumnIndex(KEYS[29]))));
			message.b(cursor.getInt(cursor.getColumnIndex(KEYS[28])));
			message.setUnreceiptCnt(cursor.getInt(cursor.getColumnIndex(KEYS[20])));
			message.setUnreceiptMtime(cursor.getLong(cursor.getColumnIndex(KEYS[18])));
			// The anonymous TypeToken keeps the List<Long> element type, which Gson needs to
			// deserialize the JSON array.
			message.a(app.chat.util.JsonUtil.fromJson(cursor.getString(cursor.getColumnIndex(KEYS[27]))
					, new TypeToken<List<Long>>() {}));
			String appKey = cursor.getString(cursor.getColumnIndex(KEYS[26]));
			if (TextUtils.isEmpty(appKey)) {
				message.f(JCoreInterface.getAppKey());
				int msgRowId = message.getId();
				boolean update = true;
				// The write-back happens only when SqlBuilder.isEmpty(KEYS[38]) returns true.
				if (!SqlBuilder.isEmpty(KEYS[38])) {
					update = false;
				}
				if (update) {
					// write the missing app key back into the stored row
					ContentValues values = new ContentValues();
					values.put(KEYS[26], JCoreInterface.getAppKey());
					// The row update runs only if queryExists reports rows, and ConditionalUpdate
					// performs the actual update.
					queryExists(table)
							.onSuccess(new ConditionalUpdate(
									table, values, msgRowId));
				} else {
					Task.forResult(false);
				}
			} else {
				message.f(appKey);
			}

			// Runs only when the stored type was unknown but the converter produced a known type;
			// the type name and content are then written back so later reads take the normal path.
			if (contentTypeEnum == ContentType.unknown) {
				if (message.getContentType() != ContentType.unknown) {
					int mid = message.getId();
					ContentType ct = message.getContentType();
					ContentValues cv = new ContentValues();
					cv.put(KEYS[0], ct.toString());
					updateAsync(table, mid, cv);
					updateContentAsync(table, message.getId(), message.getContent());
				}
			}
		}
		return message;
	}
	
	/**
	 * Builds the row and then passes the caller's object and conversation type to the message; a
	 * null from buildMessage is returned unchanged.
	 */
	private static InternalMessage buildMessageWithMeta(String table, Cursor cursor, Object object, ConversationType type) {
		InternalMessage message = buildMessage(table, cursor);
		if (message == null) {
			return null;
		} else {
			message.a(object);
			message.a(type);
			return message;
		}
	}
	
	/**
	 * Deletes every row of the table, because both the where clause and its arguments are null,
	 * and returns AdCache.delete's result.
	 */
	public static Boolean isStored(String table) {
		if(hasText(table)){
			return AdCache.delete(table, null, null);
		} else {
			Logger.w(KEYS[6], KEYS[14]);
			return false;
		}
	}
	
	/**
	 * Synchronous counterpart of saveMessages without the queryDefault check. It returns the
	 * existing or newly inserted id, and 0 when the table check fails, in which case message.a is
	 * never called.
	 */
	public static Long saveMessage(InternalMessage message, final String table) {
		ContentValues values = toValues(message);
		long res = 0;
		if (hasText(table)) {
			if(0 != message.getServerMessageId()){
				int id = queryInt(message.getServerMessageId(), table);
				if(id != 0){
					res = id;
				} else {
					res = AdCache.insert(table, values);
				}
			} else {
				res = AdCache.insert(table, values);
			}
			message.a((int)res);
		} else {
			Logger.w(KEYS[6], KEYS[24]);
		}
		return res;
	}

	/**
	 * Builds the query by concatenating KEYS[11], the table name, KEYS[10] and id, then collects
	 * the KEYS[7] value, which toValues fills from getCreateTime, for each returned row in cursor
	 * order. No match gives an empty list.
	 */
	public static List<Long> queryIds(int id, String table) {
		List<Long> result = new ArrayList<Long>();
		if (hasText(table)) {
			Cursor cursor = AdCache.query(new StringBuilder().append(KEYS[11]).append(table).append(KEYS[10]).append(id).toString(), null);
			if (cursor != null && cursor.getCount() > 0) {
				try {
					while (cursor.moveToNext()) {
						result.add(cursor.getLong(cursor.getColumnIndex(KEYS[7])));
					}
				} finally {
					cursor.close();
				}
			} else if (cursor != null) {
				cursor.close();
			}
		}
		Logger.d(KEYS[6], KEYS[9] + id + KEYS[8] + table + KEYS[12] + result);
		return result;
	}
	
	/**
	 * Appends one message per row to the caller's list without clearing it first. The cast to T is
	 * unchecked, and the cursor is closed when the loop ends or throws.
	 */
	private static <T extends Message> List<T> fillList(Cursor cursor, List<T> list, String table,
											  Object object, ConversationType type) {
		if (cursor != null && cursor.getCount() > 0) {
			try {
				while (cursor.moveToNext()) {
					list.add((T) buildMessageWithMeta(table, cursor, object, type));
				}
			} finally {
				cursor.close();
			}
		} else if (cursor != null) {
			cursor.close();
		}
		return list;
	}

	/**
	 * Appends every row, ordered by KEYS[4], to the list passed in and returns that same list
	 * object.
	 */
	public static <T extends Message> List<T> queryList(ArrayList<T> list, Object object, ConversationType type, String table) {
		if (hasText(table)) {
			return fillList(
					AdCache.query(table, null, null, null, KEYS[4], null), list, table, object, type);
		} else {
			Logger.w(KEYS[6], KEYS[36]);
			return list;
		}
	}


	/**
	 * The SQL is built by concatenating KEYS[42], table, KEYS[41], lastMid, KEYS[43], histCursor,
	 * KEYS[39] and limit. Matching messages are appended to messageList, which is returned on both
	 * branches.
	 */
	public static <T extends Message> List<T> queryListPaged(
			ArrayList<T> messageList, String lastMid, int limit, int histCursor, Object object, ConversationType type, String table) {
		String sql;
		if(hasText(table)) {
			sql = new StringBuilder(KEYS[42]).append(table).append(KEYS[41]).append(lastMid).append(KEYS[43]).append(histCursor).append(KEYS[39]).append(limit).toString();
			Cursor cursor = AdCache.query(sql, null);
			fillList(cursor, messageList, table, object, type);
			
		} else {
			Logger.w(KEYS[6], KEYS[40]);
			return messageList;
		}
		return messageList;
	}

	/**
	 * Updates the map in place: for each row selected by SqlBuilder.appendFlag over the map's
	 * keys, the value at that row's KEYS[17] is set to its KEYS[20] count. An empty map returns
	 * before any query is run, and keys with no matching row keep their earlier value.
	 */
	static void fillCounts(Map<Long, Integer> data, final String table) {
		Logger.d(KEYS[6], KEYS[22] + table + KEYS[19] + data);
		if (data.isEmpty()) {
			return;
		}
		if (hasText(table)) {
			Cursor cursor = AdCache.query(table,
					new String[] { KEYS[17], KEYS[20] },
					SqlBuilder.appendFlag(KEYS[17], data.keySet()),
					null, null, null);
			if (cursor != null && cursor.getCount() > 0) {
				try {
					while (cursor.moveToNext()) {
						data.put(cursor.getLong(cursor.getColumnIndex(KEYS[17])), cursor.getInt(cursor.getColumnIndex(KEYS[20])));
					}
				} finally {
					cursor.close();
				}
			} else if (cursor != null) {
				cursor.close();
			}
		}
		Logger.d(KEYS[6], KEYS[21] + data);
	}

	/**
	 * Writes the KEYS[7] column, which toValues fills from getCreateTime, for the row with local
	 * id id.
	 */
	public static boolean updateLong(String table, int id, long value) {
		ContentValues values = new ContentValues();
		values.put(KEYS[7], value);
		return updateRows(table, id, values);
	}
	
	/**
	 * Writes the server message id column KEYS[17] for the row with local id id.
	 */
	public static boolean updateLongObj(String table, int id, Long value) {
		ContentValues values = new ContentValues();
		values.put(KEYS[17], value);
		return updateRows(table, id, values);
	}
	
	/**
	 * Writes the count only when the incoming mtime is strictly newer than the stored KEYS[18]
	 * value read by queryRowId, which is 0 when no row exists. With a stored 1000, an incoming 900
	 * or 1000 returns false and 1200 updates the row. Here id is the server message id.
	 */
	public static boolean updateUnreceipt(String table, long  id, int unreceiptCnt, long unreceiptMtime) {
		long msg_id = queryRowId(id, table);
		if(unreceiptMtime > msg_id){
			ContentValues values = new ContentValues();
			values.put(KEYS[20], unreceiptCnt);
			values.put(KEYS[18], unreceiptMtime);
			return updateRowsLong(table, id, values);
		} else {
			return false;
		}
	}
	
	/**
	 * Asynchronous form of hasText. An empty name resolves to false at once; otherwise
	 * continueWith runs whether or not the query succeeded, and a null cursor counts as no rows.
	 */
	private static Task<Boolean> queryExists(String table) {
		if (TextUtils.isEmpty(table)) {
			return Task.forResult(false);
		} else {
			return AdCache.queryAsync(new StringBuilder(KEYS[13]).append(table).append("").toString(), null)
					.continueWith(new Continuation() {
						@Override
						public Object then(Task future2) {
							return MessageTable.hasRows((Cursor) future2.getResult());
						}
					});
		}
	}

}
