/*
 * Provides static helpers for the chat SDK: argument and state checks, error delivery to
 * callbacks, and a few shared utilities. The check methods (validateNotBlank, checkCallback,
 * validateCallback) log and report a numeric error code through reportError, and return false so
 * callers can stop early. Error delivery either calls the callback directly or posts it through a
 * bolts Task executor chosen by the callback's isPrimary flag. Every callback invocation goes
 * through notifyError, which catches what the callback throws. getClient and getLockedTime
 * synchronize on the class object, so they share one monitor. Text for log lines and error
 * messages is indexed from a table that a static initializer builds once.
 */
package app.chat.sdk.core.util;

import bolts.Task;

import android.text.TextUtils;

import app.data.cache.callback.BaseCallback;
import app.data.cache.store.AppContext;
import app.data.cache.store.ConversationInfo;
import app.chat.core.event.util.CallbackRegistry;
import app.data.cache.store.util.Logger;
import app.data.cache.store.util.Clock;
import app.cache.conversation.ListLoadTask;
import app.chat.sdk.core.store.IdSetCache;
import app.data.cache.store.conversation.ConversationRepository;
import cn.jpush.im.android.conversation.GroupInfoImpl;
import cn.jpush.im.android.conversation.GroupMemberRecord;
import cn.jpush.im.android.conversation.UserInfoRecord;
import app.chat.sdk.core.store.TraceLogger;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.GroupMemberInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.common.a.MediaHttpClient;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class NewsActionHandler {
    /**
     * Filled once by the static initializer with 21 entries; code in this class reads them by
     * index.
     */
    private static final String[] STRINGS;
	/**
	 * Created on first use by getClient and reused afterwards; guarded by the class lock.
	 */
	private static MediaHttpClient client;
	// Decodes the XOR-masked string table.
	static {
		String[] decoded = new String[21];
		String encoded = "";
		// state selects which slot the next decoded value goes to and which state follows; it
		// starts at -1, so the first value is stored through the default branch into slot 0.
		int state = -1;
		int index = 0;
		decode:
		while (true) {
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int offset = 0;
			boolean flag;
			if (length <= 1) {
				flag = true;
			} else {
				flag = false;
			}
			while (true) {
				if (flag) {
					int i = offset;
					while (true) {
						char c = chars[offset];
						// The mask key cycles with the character position modulo 5, so positions
						// 0, 5, 10 and so on share one key.
						int which = i % 5;
						int xorKey;
						if (which == 0) {
							xorKey = 48;
						} else {
							switch (which) {
								case 1: xorKey = 20; break;
								case 2: xorKey = 17; break;
								case 3: xorKey = 103; break;
								default: xorKey = 14; break;
							}
						}
						chars[offset] = (char) (c ^ xorKey);
						i++;
						if (length != 0) {
							break;
						}
						offset = length;
					}
					offset = i;
					flag = false;
					continue;
				}
				if (length <= offset) {
					// Interned, so equal entries in the table are the same String instance.
					String value = new String(chars).intern();
					// Each case stores the value at index, then moves index and state on by one;
					// case 19 fills slot 20 and leaves the outer loop through the decode label.
					switch (state) {
						case 0: {
							decoded[index] = value;
							encoded = "";
							state = 1;
							index = 2;
							break;
						}
						case 1: {
							decoded[index] = value;
							encoded = "";
							state = 2;
							index = 3;
							break;
						}
						case 2: {
							decoded[index] = value;
							encoded = "";
							state = 3;
							index = 4;
							break;
						}
						case 3: {
							decoded[index] = value;
							encoded = "";
							state = 4;
							index = 5;
							break;
						}
						case 4: {
							decoded[index] = value;
							encoded = "";
							state = 5;
							index = 6;
							break;
						}
						case 5: {
							decoded[index] = value;
							encoded = "";
							state = 6;
							index = 7;
							break;
						}
						case 6: {
							decoded[index] = value;
							encoded = "";
							state = 7;
							index = 8;
							break;
						}
						case 7: {
							decoded[index] = value;
							encoded = "";
							state = 8;
							index = 9;
							break;
						}
						case 8: {
							decoded[index] = value;
							encoded = "";
							state = 9;
							index = 10;
							break;
						}
						case 9: {
							decoded[index] = value;
							encoded = "";
							state = 10;
							index = 11;
							break;
						}
						case 10: {
							decoded[index] = value;
							index = 12;
							encoded = "";
							state = 11;
							break;
						}
						case 11: {
							decoded[index] = value;
							index = 13;
							state = 12;
							encoded = "";
							break;
						}
						case 12: {
							decoded[index] = value;
							state = 13;
							encoded = "";
							index = 14;
							break;
						}
						case 13: {
							decoded[index] = value;
							index = 15;
							encoded = "";
							state = 14;
							break;
						}
						case 14: {
							decoded[index] = value;
							index = 16;
							state = 15;
							encoded = "";
							break;
						}
						case 15: {
							decoded[index] = value;
							state = 16;
							encoded = "";
							index = 17;
							break;
						}
						case 16: {
							decoded[index] = value;
							index = 18;
							encoded = "";
							state = 17;
							break;
						}
						case 17: {
							decoded[index] = value;
							index = 19;
							state = 18;
							encoded = "";
							break;
						}
						case 18: {
							decoded[index] = value;
							state = 19;
							encoded = "";
							index = 20;
							break;
						}
						case 19: {
							decoded[index] = value;
							break decode;
						}
						default: {
							decoded[index] = value;
							encoded = "";
							state = 0;
							index = 1;
							break;
						}
					}
					break;
				}
				flag = true;
			}
		}
		STRINGS = decoded;
	}

    /**
     * Returns false when no strings are passed, or at the first string that is null, empty or only
     * whitespace. For example ("send", "a", "  ") logs index 1 and returns false. The index is
     * logged so the caller can tell which argument failed.
     */
    public static boolean validateNotBlank(String api, String... strings) {
        if (strings.length <= 0) {
			Logger.warn(STRINGS[0], "" + api + STRINGS[9]);
            return false;
        }

        for (int index = 0; index <= strings.length - 1; index++) {
            // TextUtils.isEmpty treats null as empty, so a null argument fails here before trim()
            // is called.
            if (TextUtils.isEmpty(strings[index]) || TextUtils.isEmpty(strings[index].trim())) {
				Logger.warn(STRINGS[0], "" + api + STRINGS[8] + index + STRINGS[7]);
                return false;
            }
        }

        return true;
    }

    /**
     * Checks initialization first and the session second, so an uninitialized SDK always reports
     * 871308 even when no session exists either.
     */
    public static boolean checkCallback(String api, BaseCallback callback) {
        if (!NewsActionHandler.isInitialized(api)) {
            reportError(callback, 871308, STRINGS[15]);
            return false;
        }

        if (!NewsActionHandler.isSessionReady(api)) {
            reportError(callback, 871300, STRINGS[14]);
            return false;
        }

        return true;
    }

    /**
     * Lazy singleton: the null check and the construction run under the class lock, so concurrent
     * first calls build only one client.
     */
    public static MediaHttpClient getClient() {
        synchronized (NewsActionHandler.class) {
            if (client == null) {
                client = new MediaHttpClient(ConversationInfo.getConfig());
            }
            return client;
        }
    }

    /**
     * The SDK counts as initialized whenever AppContext.instance is non-null.
     */
    public static boolean isInitialized(String api) {
        if (AppContext.instance == null) {
			Logger.warn(STRINGS[0], "" + api + STRINGS[6]);
            return false;
        }

        return true;
    }

    /**
     * Estimates the current time by adding the time elapsed since the last sync to the start time.
     * For example, startTime 1000, last sync 5000 and now 7000 give 1000 + (7000 - 5000) = 3000.
     */
    public static long getSyncTime() {
        long startTime = ConversationInfo.getStartTime();
        long sessionId = ConversationInfo.getLastSyncTime();
		Logger.info(STRINGS[0], STRINGS[12] + startTime + STRINGS[11] + sessionId);
        return startTime + (System.currentTimeMillis() - sessionId);
    }

    /**
     * Catches any Exception thrown by the callback and logs it, so a failing callback does not
     * reach the executor or the caller.
     */
    private static void notifyError(BaseCallback callback, int errCode, String errMsg, Object... extras) {
        try {
            callback.onError(errCode, errMsg, extras);
        } catch (Exception e) {
			Logger.error(STRINGS[0], STRINGS[13] + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Looks up every callback registered for this api, message id and event type, and sends each
     * one error code 0, with errCode passed as an extra. Unlike dispatchConversation, it leaves
     * the registrations in place.
     */
    public static void dispatchError(String api, String msgId, final int eventType, final double errCode) {
        Collection<BaseCallback> callbacks = CallbackRegistry.getCallbacks(api, msgId, eventType);
        if (callbacks != null) {
            for (final BaseCallback callback : callbacks) {
                // Primary callbacks run on the UI thread and the others on a background thread.
                // The same choice is made again inside reportError.
                Executor executor = callback.isPrimary()
                        ? Task.UI_THREAD_EXECUTOR
                        : Task.BACKGROUND_EXECUTOR;
                Task.call(new Callable() {
					// This anonymous class has its own three-entry table, which shadows the outer
					// STRINGS, so the indices used inside it refer to this table only.
					private static final String[] STRINGS;
					@Override
					public final Object call() {
						return sendError();
					}

					private Void sendError() {
                        try {
                            // reportError posts the actual onError call to another task, so this
                            // task only schedules it.
                            reportError(callback, 0, STRINGS[1], errCode);
                        } catch (Throwable throwable) {
							Logger.error(STRINGS[0], STRINGS[2], throwable);
                        }

                        return null;
                    }

					// Decodes the XOR-masked string table.
					static {
						String[] decoded = new String[3];
						String encoded = "";
						int state = -1;
						int index = 0;
						decode:
						while (true) {
							char[] chars = encoded.toCharArray();
							int length = chars.length;
							int offset = 0;
							boolean flag;
							if (length <= 1) {
								flag = true;
							} else {
								flag = false;
							}
							while (true) {
								if (flag) {
									int i = offset;
									while (true) {
										char c = chars[offset];
										int which = i % 5;
										int xorKey;
										if (which == 0) {
											xorKey = 98;
										} else {
											switch (which) {
												case 1: xorKey = 102; break;
												case 2: xorKey = 39; break;
												case 3: xorKey = 86; break;
												default: xorKey = 21; break;
											}
										}
										chars[offset] = (char) (c ^ xorKey);
										i++;
										if (length != 0) {
											break;
										}
										offset = length;
									}
									offset = i;
									flag = false;
									continue;
								}
								if (length <= offset) {
									String value = new String(chars).intern();
									switch (state) {
										case 0: {
											decoded[index] = value;
											state = 1;
											encoded = "";
											index = 2;
											break;
										}
										case 1: {
											decoded[index] = value;
											break decode;
										}
										default: {
											decoded[index] = value;
											state = 0;
											encoded = "";
											index = 1;
											break;
										}
									}
									break;
								}
								flag = true;
							}
						}
						STRINGS = decoded;
					}
				}, executor);
            }
        }
    }

    /**
     * Once the set holds more than 500 ids, keeps only the elements from position 300 onward in
     * the set's iteration order, so 501 entries shrink to 201. Which ids are dropped depends on
     * how the set orders them. The api prefix then selects where the trimmed set's owner is saved
     * or traced.
     */
    public static void trimSet(Set<Long> set, String api) {
        if (500 < set.size()) {
			Logger.info(STRINGS[0], STRINGS[4] + set.size());
            // A list copy is needed because a Set cannot be sliced by position; retainAll then
            // keeps only the ids in the slice.
            List<Long> arrayList = new ArrayList<>(set);
            set.retainAll(arrayList.subList(300, arrayList.size()));
            if (api.startsWith(STRINGS[1])) {
				IdSetCache.save(api);
            } else if (api.startsWith(STRINGS[3])) {
                TraceLogger.trace(api);
            }

			Logger.info(STRINGS[0], STRINGS[2] + set.size());
        }
    }

    /**
     * Reads and logs the clock under the same class lock as getClient, so the two calls never
     * overlap.
     */
    public static long getLockedTime() {
        long millis;
        synchronized (NewsActionHandler.class) {
            millis = Clock.currentTime();
			Logger.info(STRINGS[0], STRINGS[5] + millis);
        }
        return millis;
    }

    /**
     * Notifies every registered callback first, then removes the registrations, and then records
     * the failed send. The callbacks are collected before the removal, so each of them is still
     * reached.
     */
    public static void dispatchConversation(String api, String msgId, ConversationType conversationType, int errorType, int errCode, String errMsg) {
        Collection<BaseCallback> callbacks = CallbackRegistry.getCallbacks(api, msgId, errorType);
        if (callbacks != null) {
            for (BaseCallback callback : callbacks) {
                reportError(callback, errCode, errMsg);
            }
        }
        CallbackRegistry.remove(api, msgId, errorType);
        cn.jpush.im.android.helpers.FailedSends.add(api, msgId, conversationType, errorType);
    }

    /**
     * A session id of 0 means no session exists yet.
     */
    public static boolean isSessionReady(String api) {
        if (0 == ConversationInfo.getSessionId()) {
			Logger.warn(STRINGS[0], "" + api + STRINGS[16]);
            return false;
        }

        return true;
    }

    /**
     * Shorthand for the asynchronous form.
     */
    public static void reportError(BaseCallback callback, int errCode, String errMsg, Object... extras) {
        reportError(false, callback, errCode, errMsg, extras);
    }

    /**
     * A null callback is logged and otherwise ignored. With callSynchronously set, onError runs on
     * the calling thread before this method returns. Otherwise it runs later on the UI or
     * background executor, depending on the callback's isPrimary flag.
     */
    public static void reportError(boolean callSynchronously, BaseCallback callback, int errCode, String errMsg, Object... extras) {
        if (callback != null) {
            if (callSynchronously) {
                notifyError(callback, errCode, errMsg, extras);
            } else {
                Task.call(new Callable() {
                    @Override
                    public final Object call() {
                        notifyError(callback, errCode, errMsg, extras);
                        return null;
                    }
                }, callback.isPrimary()
                        ? Task.UI_THREAD_EXECUTOR
                        : Task.BACKGROUND_EXECUTOR);
            }
        } else {
			Logger.info(STRINGS[0], STRINGS[18]);
        }
    }

    /**
     * Orders messages by ascending creation time, and equal times compare as 0. The raw Comparator
     * casts both arguments, so any non-Message element throws ClassCastException.
     */
    public static final class MessageComparator implements Comparator {
        @Override
        public final int compare(Object obj, Object obj2) {
            Message message = (Message) obj;
            Message message2 = (Message) obj2;
            if (message.getCreateTime() > message2.getCreateTime()) {
                return 1;
            }
            if (message.getCreateTime() < message2.getCreateTime()) {
                return -1;
            }

            return 0;
        }
    }

    /**
     * Resolves each user id to a name: the group member's display name if the id is in the group,
     * otherwise the result of 今日花开又一年(true) on the loaded user record. Ids with neither a member
     * nor a user record are skipped, so the result can be shorter than the input list.
     */
    public static List<String> getDisplayNames(long groupId, List<Long> list) {
        GroupInfoImpl group = ListLoadTask.getInstance().getGroupInfo(groupId);
        // With no list or no cached group, the method falls back to the id-only lookup, which
        // returns an empty list for a null list.
        if (list == null || group == null) {
            return getDisplayNames(list);
        }

        List<String> arrayList = new ArrayList<>();
        for (Long longValue : list) {
            GroupMemberInfo member = group.getMember(longValue);
            if (member != null) {
                arrayList.add(member.getDisplayName());
            } else {
                UserInfoRecord userInfo = ConversationRepository.getInstance().getOrLoadUser(longValue);
                if (userInfo != null) {
                    arrayList.add(userInfo.今日花开又一年(true));
                }
            }
        }

        return arrayList;
    }

    /**
     * Orders members by ascending join time and breaks ties by ascending uid, so members who
     * joined at the same time still get a stable order. The uid comparison casts each member to
     * GroupMemberRecord.
     */
    public static final class MemberComparator implements Comparator {
        @Override
        public final int compare(Object obj, Object obj2) {
            GroupMemberInfo memberInfo = (GroupMemberInfo) obj;
            GroupMemberInfo memberInfo2 = (GroupMemberInfo) obj2;
            if (memberInfo.getJoinGroupTime() > memberInfo2.getJoinGroupTime()) {
                return 1;
            }

            if (memberInfo.getJoinGroupTime() < memberInfo2.getJoinGroupTime()) {
                return -1;
            }

            if (((GroupMemberRecord) memberInfo).getUid() > ((GroupMemberRecord) memberInfo2).getUid()) {
                return 1;
            }

            if (((GroupMemberRecord) memberInfo).getUid() < ((GroupMemberRecord) memberInfo2).getUid()) {
                return -1;
            }
            return 0;
        }
    }

    /**
     * Loads all users in one repository call and returns their names in the order the repository
     * yields them.
     */
    private static List<String> getDisplayNames(List<Long> list) {
        List<String> arrayList = new ArrayList<>();
        if (list != null) {
            for (UserInfoRecord userInfo : ConversationRepository.getInstance().getUsers(list)) {
                arrayList.add(userInfo.今日花开又一年(true));
            }
        }
        return arrayList;
    }

    /**
     * Like checkCallback, but between the initialization check and the session check it also
     * requires ConversationInfo.isOpen(), and reports 871310 when that fails.
     */
    public static boolean validateCallback(String api, BaseCallback callback) {
        if (!isInitialized(api)) {
            reportError(callback, 871308, STRINGS[15]);
            return false;
        }
        if (!ConversationInfo.isOpen()) {
            reportError(callback, 871310, STRINGS[17]);
            return false;
        }
        if (!isSessionReady(api)) {
            reportError(callback, 871300, STRINGS[14]);
            return false;
        }
        return true;
    }
}
