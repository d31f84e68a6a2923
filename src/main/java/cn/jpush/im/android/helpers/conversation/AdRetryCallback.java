/*
 * Collects message sync tasks from a batch of sync events, merging repeated ids into one task, and
 * then sets the last read message id on the matching conversations. load() must run first to fill
 * the task map from the inherited message list, and load(BaseCallback) applies it. Unlike
 * AdLoadCallback, no update times are compared, and conversations are fetched or created instead
 * of refreshed only when they already exist. Type 3 tasks resolve a username asynchronously, type
 * 4 tasks use the task id directly, and each handled task finishes through the base class's
 * three-argument load.
 */
package cn.jpush.im.android.helpers.conversation;

import cn.jiguang.api.CurrentUser;
import cn.jpush.im.android.conversation.InternalConversation;
import cn.jpush.im.android.message.MessageStatus2;
import cn.jpush.im.android.tasks.MessageSyncTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sdk.im.core.common.utils.SyncEventJson;
import im.core.internal.common.util.UserInfoResolver;
import app.data.cache.store.util.Logger;
import im.core.internal.common.data.ConversationManager;
import app.data.cache.callback.BaseCallback;

public class AdRetryCallback extends SyncEventHandler {
    private static final String TAG = AdRetryCallback.class.getSimpleName();

    private static final String[] strings = decode(
            new String[]{"", "", "", ""});

    /**
     * Keyed by task id, this holds the first task seen for each id, and later events with that id
     * are merged into it.
     */
    private Map<Long, MessageSyncTask> tasks = new HashMap<Long, MessageSyncTask>();

    public AdRetryCallback(List<MessageStatus2> list) {
        super(list);
    }

    // Each string is XOR-decoded with a key that repeats every five chars
    private static String[] decode(String[] encoded) {
        String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            for (int k = 0; k < chars.length; k++) {
                int slot = k % 5;
                chars[k] = (char) (chars[k] ^ (slot == 0 ? 38 : slot == 1 ? 98 : slot == 2 ? 19 : slot == 3 ? 44 : 88));
            }
            decoded[n] = new String(chars).intern();
        }
        return decoded;
    }

    @Override
    public final void load() {
        for(MessageStatus2 messageStatus2:messages) {
            if (CurrentUser.getSelfId() == messageStatus2.getMsgId()) {
                Logger.warn(TAG, strings[1]);
                continue;
            }
            MessageSyncTask messageSyncTask = SyncEventJson.load(messageStatus2.getPayload().toStringUtf8(), MessageSyncTask.class);
            // The message's id list is attached before the lookup, so a merge into an earlier task
            // carries these ids.
            messageSyncTask.addIds(messageStatus2.getIdsList());
            MessageSyncTask messageSyncTask2 = tasks.get(messageSyncTask.id);
            Logger.log(TAG, strings[3] + messageSyncTask);
            // The first task for an id is stored as is, and a later one is folded into it through
            // merge and then dropped.
            if (messageSyncTask2 == null) {
                tasks.put(messageSyncTask.id, messageSyncTask);
            } else {
                messageSyncTask2.merge(messageSyncTask.getId());
            }
        }
        Logger.log(TAG, strings[2] + tasks);
    }

    @Override
    public final void load(BaseCallback baseCallback) {
        // An empty map still caches the messages and reports code 0.
        if (tasks.isEmpty()) {
            load(baseCallback, 0, strings[0]);
            return;
        }
        for(MessageSyncTask messageSyncTask: tasks.values()) {
            // Captured here so the anonymous callback can look up the app key for this task.
            Long id = messageSyncTask.id;
            int type = messageSyncTask.type;
            if (3 == type) {
                UserInfoResolver.resolveUsernames(messageSyncTask.id, new UserInfoResolver.UsernamesCallback() {
                    @Override
                    public final void onResult(int i, String s, List<String> list) {
                        // The conversation is touched only when resolution succeeded with code 0
                        // and returned at least one username.
                        if (i == 0 && !list.isEmpty()) {
                            InternalConversation orCreate = ConversationManager.getInstance().getOrCreate(list.get(0), UserInfoResolver.getAppKey(id));
                            if (orCreate != null) {
                                orCreate.setLastReadMsgId(messageSyncTask.getId());
                            }
                        }
                        // Forwards the resolver's code and message whether or not a conversation
                        // was updated.
                        AdRetryCallback.this.load(baseCallback, i, s);
                    }
                });
            } else if (4 == type) {
                // The group conversation is fetched or created by its numeric id, and the path
                // then completes synchronously with code 0.
                InternalConversation orCreate = ConversationManager.getInstance().getOrCreate(messageSyncTask.id);
                if (orCreate != null) {
                    orCreate.setLastReadMsgId(messageSyncTask.getId());
                }
                load(baseCallback, 0, strings[0]);
            }
        }
    }
}
