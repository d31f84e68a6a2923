/*
 * Turns a batch of sync event messages into at most one contact sync task per id, keeping the
 * newest by update time, and then refreshes the matching conversations. load() must run first to
 * parse the inherited message list into the task map, and load(BaseCallback) then walks that map.
 * Type 3 tasks resolve a username asynchronously and refresh a single conversation, while type 4
 * tasks refresh a group conversation at once. Each handled task ends in the base class's
 * three-argument load, which caches the messages and dispatches the callback; tasks of any other
 * type are skipped without a callback.
 */
package cn.jpush.im.android.helpers.conversation;

import cn.jiguang.api.CurrentUser;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.message.MessageStatus2;
import cn.jpush.im.android.tasks.ContactSyncTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sdk.im.core.common.utils.SyncEventJson;
import im.core.internal.common.util.UserInfoResolver;
import app.data.cache.store.util.Logger;
import im.core.internal.common.data.ConversationManager;
import app.data.cache.callback.BaseCallback;

public class AdLoadCallback extends SyncEventHandler {
    private static final String TAG = AdLoadCallback.class.getSimpleName();

    private static final String[] strings = decode(new String[]{"",
            "",
            "",
            "",
            ""});
    /**
     * Keyed by task id, so a repeated id keeps only the task with the larger updateTime.
     */
    private Map<Long, ContactSyncTask> tasks = new HashMap();

    public AdLoadCallback(List<MessageStatus2> list) {
        super(list);
    }

    // Each string is XOR-decoded with a key that repeats every five chars
    private static String[] decode(String[] encoded) {
        String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            for (int k = 0; k < chars.length; k++) {
                int slot = k % 5;
                chars[k] = (char) (chars[k] ^ (slot == 0 ? 56 : slot == 1 ? 30 : slot == 2 ? 39 : slot == 3 ? 92 : 20));
            }
            decoded[n] = new String(chars).intern();
        }
        return decoded;
    }

    @Override
    public final void load() {
        for (MessageStatus2 messageStatus2 : messages) {
            // An event whose msg id equals the current user's id is only logged as a warning and
            // never parsed into a task.
            if (CurrentUser.getSelfId() == messageStatus2.getMsgId()) {
                Logger.warn(TAG, strings[2]);
            } else {
                // The UTF-8 payload is parsed as JSON, and the update time then comes from the
                // message status, overriding whatever the payload carried.
                ContactSyncTask contactSyncTask = SyncEventJson.load(messageStatus2.getPayload().toStringUtf8(), ContactSyncTask.class);
                contactSyncTask.updateTime = messageStatus2.getUpdateTime();
                ContactSyncTask contactSyncTask2 = tasks.get(contactSyncTask.id);
                Logger.log(TAG, strings[3] + contactSyncTask);
                // A stored task with updateTime 100 is replaced by a new one at 150, but a new one
                // at exactly 100 leaves the first-seen task in place.
                if (contactSyncTask2 == null || contactSyncTask2.updateTime < contactSyncTask.updateTime) {
                    tasks.put(contactSyncTask.id, contactSyncTask);
                }
            }
        }
        Logger.log(TAG, strings[4] + tasks);
    }

    @Override
    public final void load(BaseCallback baseCallback) {
        // With no tasks, the messages are still cached and the callback still receives code 0.
        if (this.tasks.isEmpty()) {
            this.load(baseCallback, 0, strings[1]);
            return;
        }
        for (ContactSyncTask contactSyncTask : tasks.values()) {
            Logger.log(TAG, strings[0] + contactSyncTask);
            int type = contactSyncTask.type;
            // Type 3 goes through username resolution for a single conversation, and type 4 is
            // handled as a group.
            if (3 != type) {
                if (4 == type) {
                    String valueOf = String.valueOf(contactSyncTask.id);
                    // The group id is the task id as a decimal string with an empty app key, and
                    // only an existing conversation is updated.
                    if (ConversationManager.getInstance().getConversation(ConversationType.group, valueOf, "") != null) {
                        ConversationManager.getInstance().load(ConversationType.group, valueOf, "", contactSyncTask.updateTime);
                    }
                    // The group path finishes synchronously with code 0.
                    load(baseCallback, 0, strings[1]);
                }
            } else {
                // Resolution completes later in onResult, so this loop moves on before the single
                // conversation is updated.
                UserInfoResolver.resolveUsernames(contactSyncTask.id, new UserInfoResolver.UsernamesCallback(false) {
                    @Override
                    public final void onResult(int i, String s, List<String> list) {
                        // Only the first resolved username is used, paired with the app key looked
                        // up from the same task id.
                        if (list != null && !list.isEmpty()) {
                            String str = list.get(0);
                            String username = UserInfoResolver.getAppKey(contactSyncTask.id);
                            if (ConversationManager.getInstance().getConversation(ConversationType.single, str, username) != null) {
                                ConversationManager.getInstance().load(ConversationType.single, str, username, contactSyncTask.updateTime);
                            }
                        }
                        // The resolver's code and message are passed through even when no username
                        // was returned.
                        AdLoadCallback.this.load(baseCallback, i, s);
                    }
                });
            }
        }
    }
}
