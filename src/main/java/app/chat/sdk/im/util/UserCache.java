/*
 * Caches, in two static maps, the link between a user's numeric id and a pair of strings joined by
 * the file separator. On a miss it falls back to ConversationRepository and stores what it finds.
 * The getters answer synchronously. The fetch methods resolve whole collections: they gather every
 * miss into one GetUserInfoListTask and report through CallbackDispatcher, either with status 0
 * and a list or with an error code and description. UserIdsCallback and UserKeysCallback unpack
 * that list from the varargs payload into typed hooks. Both maps are shared by all callers and are
 * emptied only by clear; a zero id, a null entry or an empty string marks "not found".
 */
package app.chat.sdk.im.util;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.tasks.GetUserInfoListTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.data.cache.callback.BaseCallback;
import app.data.cache.store.util.Logger;
import imsdk.core.common.support.tools.CallbackDispatcher;
import cn.jpush.im.android.conversation.UserInfoRecord;
import app.data.cache.store.callback.impl.GetUserInfoListCallback;
import app.data.cache.store.conversation.ConversationRepository;

public final class UserCache {
	/**
	 * Filled once by the static initializer below and read by fixed index as log tags and
	 * messages; index 1 serves as the log tag in every method of the outer class.
	 */
	private static final String[] strings;
	/**
	 * Joins the two parts of a combined cache key and splits them again; on Android it is "/".
	 */
	private static final String separator = File.separator;
	/**
	 * Combined "first/second" key to id. getId and getIds store only nonzero ids, so a missing
	 * entry and a zero id both read as absent.
	 */
	private static Map</* key */String, Long> keyToId =
			new HashMap</* key */String, Long>();
	/**
	 * Id to the combined "first/second" string, written only by putKey after a repository lookup
	 * returned two non-null parts.
	 */
	private static Map</* id */ Long, String> idToKey =
			new HashMap</* id */ Long, String>();

	// 解码字符串常量表
	static {
		// Each pass of the outer loop takes the current text and, one character per inner pass,
		// XORs that character with one of five fixed values picked by its position modulo 5. It
		// then interns the result into decoded[slot], and the state switch chooses the next slot.
		String[] decoded = new String[20];
		String encoded = "";
		int state = -1;
		int slot = 0;
		outer: while (true) {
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
						int keyIndex = next % 5;
						chars[pos] = (char) (c ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 57 : 20 : 30 : 77 : 122));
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
					// State -1 (default) fills slot 0. Each case from 0 to 17 stores its value and
					// moves slot and state one step on. Case 18 fills slot 19, publishes the
					// 20-entry array into strings and leaves both loops.
					switch (state) {
						case 0:
							decoded[slot] = value;
							encoded = "";
							state = 1;
							slot = 2;
							break;
						case 1:
							decoded[slot] = value;
							encoded = "";
							state = 2;
							slot = 3;
							break;
						case 2:
							decoded[slot] = value;
							encoded = "";
							state = 3;
							slot = 4;
							break;
						case 3:
							decoded[slot] = value;
							encoded = "";
							state = 4;
							slot = 5;
							break;
						case 4:
							decoded[slot] = value;
							encoded = "";
							state = 5;
							slot = 6;
							break;
						case 5:
							decoded[slot] = value;
							encoded = "";
							state = 6;
							slot = 7;
							break;
						case 6:
							decoded[slot] = value;
							encoded = "";
							state = 7;
							slot = 8;
							break;
						case 7:
							decoded[slot] = value;
							encoded = "";
							state = 8;
							slot = 9;
							break;
						case 8:
							decoded[slot] = value;
							encoded = "";
							state = 9;
							slot = 10;
							break;
						case 9:
							decoded[slot] = value;
							encoded = "";
							state = 10;
							slot = 11;
							break;
						case 10:
							decoded[slot] = value;
							encoded = "";
							state = 11;
							slot = 12;
							break;
						case 11:
							decoded[slot] = value;
							encoded = "";
							state = 12;
							slot = 13;
							break;
						case 12:
							decoded[slot] = value;
							slot = 14;
							encoded = "";
							state = 13;
							break;
						case 13:
							decoded[slot] = value;
							slot = 15;
							state = 14;
							encoded = "";
							break;
						case 14:
							decoded[slot] = value;
							slot = 16;
							state = 15;
							encoded = "";
							break;
						case 15:
							decoded[slot] = value;
							slot = 17;
							state = 16;
							encoded = "";
							break;
						case 16:
							decoded[slot] = value;
							slot = 18;
							state = 17;
							encoded = "";
							break;
						case 17:
							decoded[slot] = value;
							slot = 19;
							state = 18;
							encoded = "";
							break;
						case 18:
							decoded[slot] = value;
							strings = decoded;
							break outer;
						default:
							decoded[slot] = value;
							encoded = "";
							state = 0;
							slot = 1;
							break;
					}
					break;
				}
				pending = 1;
			}
		}
	}

	/**
	 * 回调 onResult 时，obj 的类型为 List<Long>，成功时必定包含该 key 对应的 User id
	 */
	public static abstract class UserIdsCallback extends BaseCallback {
		/**
		 * Two-entry table read only as the tag and message of the error log line below.
		 */
		private static final String[] logStrings;

		// 解码字符串常量表
		static {
			// Same table-filling scheme as the outer class with its own five-value key: state -1
			// fills slot 0, then state 0 fills slot 1 and publishes the array.
			String[] decoded = new String[2];
			String encoded = "";
			int state = -1;
			int slot = 0;
			outer: while (true) {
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
							int keyIndex = next % 5;
							chars[pos] = (char) (c ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 62 : 78 : 90 : 92 : 34));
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
							decoded[slot] = value;
							encoded = "";
							state = 0;
							slot = 1;
							break;
						}
						decoded[slot] = value;
						logStrings = decoded;
						break outer;
					}
					pending = 1;
				}
			}
		}

		protected UserIdsCallback() {}

		/**
		 * Status and description are ignored here; only a fixed error line is logged, and
		 * onUserIds is not reached on this path.
		 */
		@Override
		public void handle(int status, String desc) {
			Logger.e(logStrings[0], logStrings[1]);
		}

		/**
		 * Passes obj[0] on as the id list, or null when the payload is null, empty or starts with
		 * null. obj[0] must be a List; its element type is not checked here.
		 */
		@Override
		@SuppressWarnings("unchecked")
		public void handle(int status, String desc, Object... obj) {
			onUserIds(status, desc, obj != null && obj.length > 0 && obj[0] != null ?
					(List<Long>) obj[0] : null);
		}

		/**
		 * Receives the dispatched status and description unchanged; ids is null whenever no list
		 * was passed.
		 */
		public abstract void onUserIds(int status, String desc, List<Long> ids);
	}

	/**
	 * 回调 onResult 时，obj 的类型为 List<String>，成功时包含该 id 对应的 User key
	 */
	public static abstract class UserKeysCallback extends BaseCallback {
		/**
		 * Two-entry table read only as the tag and message of the error log line below.
		 */
		private static final String[] logStrings;

		// 解码字符串常量表
		static {
			// Same two-slot filling scheme as UserIdsCallback, with a different five-value key.
			String[] decoded = new String[2];
			String encoded = "";
			int state = -1;
			int slot = 0;
			outer: while (true) {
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
							int keyIndex = next % 5;
							chars[pos] = (char) (c ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 81 : 87 : 20 : 79 : 44));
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
							decoded[slot] = value;
							encoded = "";
							state = 0;
							slot = 1;
							break;
						}
						decoded[slot] = value;
						logStrings = decoded;
						break outer;
					}
					pending = 1;
				}
			}
		}

		protected UserKeysCallback() {}

		/**
		 * Lets subclasses forward the flag to the BaseCallback constructor.
		 */
		protected UserKeysCallback(boolean flag) {
			super(flag);
		}

		/**
		 * As in UserIdsCallback, this overload only logs a fixed error and never calls
		 * onUserNames.
		 */
		@Override
		public void handle(int status, String desc) {
			Logger.e(logStrings[0], logStrings[1]);
		}

		/**
		 * Unpacks obj[0] as a List<String> for onUserNames, giving null when there is no usable
		 * first element.
		 */
		@Override
		@SuppressWarnings("unchecked")
		public void handle(int status, String desc, Object... obj) {
			onUserNames(status, desc, obj != null && obj.length > 0 && obj[0] != null ?
					(List<String>) obj[0] : null);
		}

		public abstract void onUserNames(int status, String desc, List<String> keys);
	}

	/**
	 * Returns the cached id for the pair, or asks ConversationRepository by name on a miss. A zero
	 * result means unknown and is not cached, so the next call asks the repository again.
	 */
	public static Long getId(String appKey, String key) {
		long id = getCachedId(appKey, key);
		if (id == 0) {
			Logger.d(strings[1], strings[2] + appKey + strings[0] + key);
			ConversationRepository.getInstance();
			id = ConversationRepository.getUserIdByName(appKey, key);
			if (id != 0) {
				putId(appKey, key, id);
			}
		} else {
			return id;
		}
		return id;
	}

	/**
	 * Builds one id per entry of appKeys, in order, with 0 for any entry that stays unresolved.
	 * Returns null for a null list and an empty list for an empty one.
	 */
	public static List<Long> getIds(SQLiteDatabase db, List<String> appKeys, String key) {
		List<Long> result = null;
		if (appKeys != null) {
			result = new ArrayList<Long>();
			for (String appKey : appKeys) {
				long id;

				Logger.d(strings[1], strings[3] + appKey);
				// A cache miss (0) goes to queryLong, which is given only db and appKey; any
				// nonzero answer is cached under the appKey/key pair.
				if (getCachedId(appKey, key) == 0) {
					Logger.d(strings[1], strings[4]);
					ConversationRepository.getInstance();
					id = ConversationRepository.queryLong(db, appKey);
					if (id != 0) {
						putId(appKey, key, id);
					}
				} else {
					id = getCachedId(appKey, key);
				}
				// Zero ids are added as well, so the result size always equals appKeys.size().
				result.add(id);
				Logger.d(strings[1], strings[3] + appKey);
			}
		}
		return result;
	}

	/**
	 * Example: appKey "a" and key "b" give "a/b"; a null part becomes the text "null".
	 */
	private static String buildKey(String appKey, String key) {
		return appKey + separator + key;
	}

	/**
	 * Writes only keyToId; the reverse map is left as it is.
	 */
	public static void putId(String appKey, String key, long id) {
		String totalKey = buildKey(appKey, key);
		keyToId.put(totalKey, id);
	}

	/**
	 * Stores buildKey of the two parts, so the first argument becomes element 0 of the later split
	 * and the second becomes element 1.
	 */
	private static void putKey(long id, String appKey, String key) {
		String totalKey = buildKey(appKey, key);
		idToKey.put(id, totalKey);
	}

	/**
	 * Treats an absent map entry as 0, the same value the callers use for "unknown".
	 */
	private static long getCachedId(String appKey, String key) {
		return keyToId.get(buildKey(appKey, key)) == null ? 0 :
				keyToId.get(buildKey(appKey, key));
	}

	/**
	 * Returns element 0 of the cached pair for the id. On a miss it reads the pair from
	 * ConversationRepository.getStringArray(id) and returns its element 0, which may be null.
	 */
	public static String getKey(long id) {
		String entry = idToKey.get(id);
		String key = null;
		if (entry != null) {
			if (entry != null) {
				// split takes its argument as a regular expression; with "/" it matches literally,
				// so "x/y" gives "x".
				key = entry.split(separator)[0];
			}
		}
		if (key == null) {
			Logger.d(strings[1], strings[13] + id);
			ConversationRepository.getInstance();
			String[] result = ConversationRepository.getStringArray(id);
			key = result[0];
			String appKey = result[1];
			// The pair is cached only when both parts are non-null, so a half-filled repository
			// answer is looked up again on the next call.
			if (key != null) {
				if (appKey != null) {
					putKey(id, key, appKey);
				}
			}
		}
		return key;
	}

	/**
	 * Mirror of getKey that returns element 1 of the pair. Cached entries are split at the
	 * separator; on a miss it returns the repository array's element 1.
	 */
	public static String getValue(long id) {
		String entry = idToKey.get(id);
		String result = null;
		if (entry != null) {
			if (entry != null) {
				result = entry.split(separator)[1];
			}
		}
		if (result == null) {
			Logger.d(strings[1], strings[14] + id);
			ConversationRepository.getInstance();
			String[] data = ConversationRepository.getStringArray(id);
			String key = data[0];
			String appKey = data[1];
			// The second part is returned even when the first is null, in which case nothing is
			// cached.
			result = appKey;
			if (key != null) {
				if (appKey != null) {
					putKey(id, key, appKey);
				}
			}
		}
		return result;
	}

	/**
	 * Empties both directions at once, so later lookups go back to the repository.
	 */
	public static void clear() {
		keyToId.clear();
		idToKey.clear();
	}

	/**
	 * Wraps the single key in a list and delegates; the callback receives a list of ids.
	 */
	public static void fetchUser(String key, String appKey, UserIdsCallback callback) {
		Collection<String> keys = new ArrayList<String>();
		keys.add(key);
		fetchUsers(keys, appKey, callback);
	}

	/**
	 * Single-id form of fetchUserNames; the result still arrives as a list.
	 */
	public static void fetchUserName(long id, UserKeysCallback callback) {
		Collection<Long> ids = new ArrayList<Long>();
		ids.add(id);
		fetchUserNames(ids, callback);
	}

	/**
	 * Single-id form of fetchUserInfos; singleton gives an immutable one-element collection, which
	 * is only iterated.
	 */
	public static void fetchUserInfo(long id, GetUserInfoListCallback callback) {
		Collection<Long> ids = Collections.singleton(id);
		fetchUserInfos(ids, callback);
	}

	/**
	 * Resolves each name to an id from the cache or repository first. It sends the unresolved
	 * names in one server request and reports the ids in input order.
	 */
	public static void fetchUsers(Collection<String> key, String appKey, UserIdsCallback callback) {
		// A null collection fails at once with code 871301; an empty one falls through to the
		// all-cached branch and succeeds with an empty list.
		if (key == null) {
			Logger.w(strings[1], strings[12]);
			CallbackDispatcher.dispatch(callback, 871301, strings[8]);
			return;
		}
		// A null or empty appKey is replaced by the one returned from JCoreInterface.getAppKey().
		if (TextUtils.isEmpty(appKey)) {
			appKey = cn.jiguang.api.JCoreInterface.getAppKey();
		}
		// LinkedHashMap keeps the input order, and a duplicate name collapses into one entry. A
		// value of 0 marks a name that still needs the server.
		final Map<String, Long> result = new LinkedHashMap<String, Long>();
		final List<Long> notCached = new ArrayList<Long>();
		final ArrayList<Object> syncKeys = new ArrayList<Object>();
		for (String adKey : key) {
			long id = getId(adKey, appKey);
			if (id == 0) {
				Logger.d(strings[1], strings[10] + adKey + strings[7]);
				result.put(adKey, (long) 0);
				syncKeys.add(adKey);
			} else {
				result.put(adKey, id);
			}
		}
		// Only misses go to the server. Example: names [a, b] with a cached as 5 give result {a=5,
		// b=0} and syncKeys [b].
		if (syncKeys.size() != 0) {
			new GetUserInfoListTask(syncKeys, appKey, new GetUserInfoListCallback() {
				private static final String[] taskStrings;

				// 解码字符串常量表
				static {
					String[] decoded = new String[7];
					String encoded = "";
					int state = -1;
					int slot = 0;
					outer: while (true) {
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
									int keyIndex = next % 5;
									chars[pos] = (char) (c
											^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 22 : 79 : 118 : 51 : 36));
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
													if (state != 5) {
														decoded[slot] = value;
														encoded = "";
														state = 0;
														slot = 1;
														break;
													}
													decoded[slot] = value;
													taskStrings = decoded;
													break outer;
												}
												decoded[slot] = value;
												slot = 6;
												encoded = "";
												state = 5;
												break;
											}
											decoded[slot] = value;
											encoded = "";
											state = 4;
											slot = 5;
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

				// On success, each returned user overwrites its name's entry. Any other status, or
				// a null list, is forwarded unchanged.
				@Override
				public final void handle(
						int status, String desc, List<UserInfo> users) {
					if (status == 0 && users != null) {
						for (UserInfo info : users) {
							// A returned name that was not asked for is appended after the
							// requested ones. Continuing the example, b→9 makes the map {a=5,
							// b=9}.
							result.put(info.getUserName(), info.getUserID());
						}
						Collection<Long> longs = result.values();
						// Any name still at 0 fails the whole request with 871307, even if the
						// others resolved.
						if (longs.contains((long) 0)) {
							CallbackDispatcher.dispatch(callback, 871307, taskStrings[3]);
							return;
						}
						// The ids follow map order, so the example dispatches [5, 9] with status
						// 0.
						notCached.addAll(longs);
						Logger.d(taskStrings[6],
								taskStrings[1] + notCached + taskStrings[4] + result);
						CallbackDispatcher.dispatch(callback, 0, taskStrings[0], notCached);
					} else {
						Logger.w(taskStrings[6],
								taskStrings[2] + status + taskStrings[5] + desc);
						CallbackDispatcher.dispatch(callback, status, desc);
					}
				}
			}, false).execute();

		} else {
			// Every name resolved locally, but the zero check stays because getId can still return
			// 0 when a repository lookup finds nothing.
			Collection<Long> longs = result.values();
			if (longs.contains((long) 0)) {
				CallbackDispatcher.dispatch(callback, 871307, strings[6]);
			} else {
				notCached.addAll(longs);
				Logger.d(strings[1], strings[11] + notCached + strings[5] + result);
				CallbackDispatcher.dispatch(callback, 0, strings[9], notCached);
			}
		}
	}

	/**
	 * Collects a user record per id, loading from ConversationRepository first and fetching the
	 * misses by uid in one task. The result list may mix repository records with server UserInfo
	 * objects.
	 */
	public static void fetchUserInfos(Collection<Long> ids, final GetUserInfoListCallback callback) {
		// A null collection fails with code 871306 before any lookup.
		if (ids == null) {
			Logger.w(strings[1], strings[17]);
			CallbackDispatcher.dispatch(callback, 871306, strings[16]);
			return;
		}
		final Map<Long, Object> result = new LinkedHashMap<Long, Object>();
		final List<Object> notCached = new ArrayList<Object>();
		final ArrayList<Object> syncKeys = new ArrayList<Object>();
		for (long id : ids) {
			// A null answer marks the id for the server, with a null placeholder that keeps its
			// place in the order.
			UserInfoRecord cachedUser = ConversationRepository.getInstance().getOrLoadUser(id);
			if (cachedUser == null) {
				Logger.d(strings[1], strings[10] + id + strings[7]);
				result.put(id, null);
				syncKeys.add(id);
			} else {
				result.put(id, cachedUser);
			}
		}

		if (syncKeys.size() != 0) {
			new GetUserInfoListTask(syncKeys, GetUserInfoListTask.IDType.uid,
					new GetUserInfoListCallback()
					{
						private static final String[] taskStrings;

						// 解码字符串常量表
						static {
							String[] decoded = new String[8];
							String encoded = "";
							int state = -1;
							int slot = 0;
							outer: while (true) {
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
											int keyIndex = next % 5;
											chars[pos] = (char) ((keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 49 : 16 : 54 : 101 : 70)
													^ c);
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
										switch (state) {
											case 0:
												decoded[slot] = value;
												encoded = "";
												state = 1;
												slot = 2;
												continue outer;
											case 1:
												decoded[slot] = value;
												encoded = "";
												state = 2;
												slot = 3;
												continue outer;
											case 2:
												decoded[slot] = value;
												encoded = "";
												state = 3;
												slot = 4;
												continue outer;
											case 3:
												decoded[slot] = value;
												encoded = "";
												state = 4;
												slot = 5;
												continue outer;
											case 4:
												decoded[slot] = value;
												encoded = "";
												state = 5;
												slot = 6;
												continue outer;
											case 5:
												decoded[slot] = value;
												slot = 7;
												encoded = "";
												state = 6;
												continue outer;
											case 6:
												decoded[slot] = value;
												taskStrings = decoded;
												break outer;
											default:
												decoded[slot] = value;
												encoded = "";
												state = 0;
												slot = 1;
												continue outer;
										}
									}
									pending = 1;
								}
							}
						}

						// Fills placeholders by user id; ids the server did not return keep their
						// null.
						@Override
						public final void handle(
								int status, String desc, List<UserInfo> users) {
							if (status == 0 && users != null) {
								for (UserInfo info : users) {
									result.put(info.getUserID(), info);
								}
								Collection<Object> objects = result.values();
								// Removing through the values view deletes the matching map
								// entries, so unresolved ids are dropped rather than failing the
								// request.
								if (objects.contains(null)) {
									Logger.w(taskStrings[2], taskStrings[5]);
									objects
											.removeAll(
													Collections
															.singleton(
																	null));
								}
								notCached.addAll(objects);
								// Only a completely empty result is an error (871105). Example:
								// ids [1, 2] with only 2 returned gives a one-element list.
								if (notCached.size() == 0) {
									Logger.w(taskStrings[2], taskStrings[7]);
									CallbackDispatcher.dispatch(callback, 871105, taskStrings[3]);
									return;
								}
								Logger.d(taskStrings[2], taskStrings[1] + notCached);
								CallbackDispatcher.dispatch(callback, 0, taskStrings[6], notCached);
							} else {
								Logger.w(taskStrings[2],
										taskStrings[4] + status + taskStrings[0] + desc);
								CallbackDispatcher.dispatch(callback, status, desc);
							}
						}
					}, false).execute();
		} else {
			// Reached also for an empty ids collection, which succeeds with an empty list.
			notCached.addAll(result.values());
			Logger.d(strings[1], strings[15] + notCached);
			CallbackDispatcher.dispatch(callback, 0, strings[9], notCached);
		}
	}

	/**
	 * Resolves ids to element 0 of their cached pair through getKey, fetching misses by uid. It
	 * reports the names in input order with status 0.
	 */
	public static void fetchUserNames(Collection<Long> ids, final UserKeysCallback callback) {
		// A null collection fails with 871301, the same code fetchUsers uses.
		if (ids == null) {
			Logger.w(strings[1], strings[19]);
			CallbackDispatcher.dispatch(callback, 871301, strings[8]);
			return;
		}
		final Map<Long, String> result = new LinkedHashMap<Long, String>();
		final List<String> notCached = new ArrayList<String>();
		final ArrayList<Object> syncKeys = new ArrayList<Object>();
		for (long id : ids) {
			String appKey = getKey(id);
			if (appKey == null) {
				Logger.d(strings[1], strings[10] + id + strings[7]);
				// An empty string is the placeholder for ids not yet resolved.
				result.put(id, "");
				syncKeys.add(id);
			} else {
				result.put(id, appKey);
			}
		}

		if (syncKeys.size() != 0) {
			new GetUserInfoListTask(syncKeys, GetUserInfoListTask.IDType.uid,
					new GetUserInfoListCallback()
					{
						private static final String[] taskStrings;

						// 解码字符串常量表
						static {
							String[] decoded = new String[6];
							String encoded = "";
							int state = -1;
							int slot = 0;
							outer: while (true) {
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
											int keyIndex = next % 5;
											chars[pos] = (char) (c
													^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 50 : 10 : 55 : 86 : 23));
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
														taskStrings = decoded;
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

						// Writes each returned user name over its id's placeholder; other statuses
						// are forwarded unchanged.
						@Override
						public final void handle(
								int status, String desc, List<UserInfo> users) {
							if (status == 0 && users != null) {
								for (UserInfo info : users) {
									result.put(info.getUserID(), info.getUserName());
								}
								Collection<String> strings = result.values();
								// Unresolved placeholders are removed from the map. Unlike
								// fetchUserInfos, an empty remainder still succeeds with status 0.
								if (strings.contains("")) {
									Logger.w(taskStrings[0], taskStrings[2]);
									strings.removeAll(
											Collections.singleton(""));
								}
								notCached.addAll(strings);
								Logger.d(taskStrings[0], taskStrings[4] + notCached);
								CallbackDispatcher.dispatch(callback, 0, taskStrings[3], notCached);
							} else {
								Logger.w(taskStrings[0],
										taskStrings[5] + status + taskStrings[1] + desc);
								CallbackDispatcher.dispatch(callback, status, desc);
							}
						}
					}, false).execute();
		} else {
			// Every id resolved through getKey, so the cached names are reported without a server
			// call.
			notCached.addAll(result.values());
			Logger.d(strings[1], strings[18] + notCached);
			CallbackDispatcher.dispatch(callback, 0, strings[9], notCached);
		}
	}
}
