/*
 * Adapts the shared conversation base to a conversation whose target is a chat room record.
 * Several overrides (unread counts, retraction and the one-letter setters) do nothing but log a
 * warning and return a neutral value. The message mutators first ask FeatureGate with a key taken
 * from STRINGS and return false, or null, when refused; they then check their arguments, change
 * the passed message in memory, and log an error built from STRINGS entries on bad input. Receipt
 * updates only ever touch the conversation's latest message. Target info starts as a local
 * placeholder that a background query fills in, after which the title is updated and a refresh
 * event is posted.
 */
package cn.jpush.im.android.conversation;

import cn.jpush.im.android.api.content.PendingContent;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.event.ConversationRefreshEvent;
import cn.jpush.im.android.api.model.Message;
import bolts.Task;
import org.greenrobot.eventbus.EventBus;
import cn.jpush.im.android.message.MessageHeader;
import cn.jpush.im.android.tasks.GetChatRoomInfoTask;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.data.cache.callback.BaseCallback;
import sdk.client.internal.core.callback.query.QueryCallback;
import sdk.client.internal.core.storage.MessageFactory;
import sdk.client.internal.core.util.FeatureGate;
import app.data.cache.store.util.Logger;

public class GroupConversation extends InternalConversation {
    static final String TAG = GroupConversation.class.getSimpleName();

    @Override
    public final Task<Long> addMessageId(long serverId, long localId) {
        // No id mapping is kept here, so the task always completes with 0 whatever ids are passed.
        Logger.warn(TAG, (String) STRINGS[28]);
        return Task.forResult(0L);
    }

    @Override
    public final Task<Void> applyReceipts(Collection<MessageHeader> receipts) {
        // A refused gate returns null rather than a completed task, so callers chaining on the
        // result must handle null.
        if (!FeatureGate.isAllowed((String) STRINGS[22], null)) {
            return null;
        }
        for (MessageHeader messageHeader : receipts) {
            // The latest message is fetched again on every pass, and headers matching any other
            // message are ignored.
            InternalMessage message = (InternalMessage) getLatestMessage();
            if (message != null) {
                // The header's timestamp is compared with the server message id, then its type is
                // stored as the unreceipt count and its id as the unreceipt time; every matching
                // header overwrites the previous one.
                if (messageHeader.getTimestamp() == message.getServerMessageId()) {
                    message.setUnreceiptCnt(messageHeader.getType());
                    message.setUnreceiptMtime(messageHeader.getId());
                }
            }
        }
        return Task.forResult((Void) null);
    }

    @Override
    protected final Message saveMessage(InternalMessage msg) {
        // 如果是老消息, 不需要存db
        if (msg.getCreateTime() < getLastMsgDate()) {
            return msg;
        }
        // Only messages at or after the last message date reach storage: with a last date of 1000,
        // a message created at 900 is returned unsaved, while one created at 1000 is saved because
        // the test is strict.
        MessageFactory.getInstance().createMessage(type, targetId, targetAppKey, msg);
        return msg;
    }

    @Override
    protected final String computeDisplayName() {
        // The display name is the cached title, which getTargetInfo's callback may replace.
        return title;
    }

    @Override
    public final void i(String title) {
        // The title argument is ignored, and only a warning is logged.
        Logger.warn(TAG, (String) STRINGS[0]);
    }

    @Override
    protected final boolean increaseUnread(int increment) {
        // Returning false tells the caller that no unread count was changed.
        Logger.warn(TAG, (String) STRINGS[25]);
        return false;
    }

    @Override
    public final boolean updateReceipt(Message msg, int count, long mtime) {
        if (!FeatureGate.isAllowed((String) STRINGS[26], null)) {
            return false;
        }
        InternalMessage msgImpl = (InternalMessage) msg;
        // Only a strictly newer time wins: with 100 stored, a call with 90 or 100 changes nothing
        // and returns false, while 120 replaces both the count and the time.
        if (mtime > msgImpl.getUnreceiptMtime()) {
            msgImpl.setUnreceiptCnt(count);
            msgImpl.setUnreceiptMtime(mtime);
            return true;
        }
        return false;
    }

    @Override
    public final boolean updateLocalId(Message msg, long id) {
        // The id is written without any check on its value.
        if (!FeatureGate.isAllowed((String) STRINGS[17], null)) {
            return false;
        }
        ((InternalMessage)msg).setLocalId(id);
        return true;
    }

    @Override
    public final boolean updateMessageContent(Message msg, PendingContent pendingContent) {
        if (!FeatureGate.isAllowed((String) STRINGS[11], null)) {
            return false;
        }
        // Both arguments must be non-null; the content is applied, its string form becomes the
        // content text, and the pending content is kept on the message.
        if (msg != null && pendingContent != null) {
            InternalMessage msgImpl = (InternalMessage) msg;
            msgImpl.a(pendingContent.getContent());
            msgImpl.setContentText(pendingContent.getContent().toString());
            msgImpl.setPendingContent(pendingContent);
            return true;
        }
        Logger.error(TAG, STRINGS[9] + msg + STRINGS[10] + pendingContent);
        return false;
    }

    @Override
    public final boolean updateStatus(Message msg, MessageStatus status) {
        if (!FeatureGate.isAllowed((String) STRINGS[23], null)) {
            return false;
        }
        if (msg != null && status != null) {
            ((InternalMessage)msg).a(status);
            return true;
        }
        Logger.error(TAG, STRINGS[4] + msg + STRINGS[24] +
                status);
        return false;
    }

    @Override
    public final boolean updateServerId(Message msg, Long serverId) {
        if (!FeatureGate.isAllowed((String) STRINGS[5], null)) {
            return false;
        }
        // The server id must be a positive value: null, 0 or -5 are rejected and logged.
        if (msg != null && serverId != null && 0l < serverId) {
            ((InternalMessage)msg).a(serverId);
            return true;
        }
        Logger.error(TAG, STRINGS[4] + msg + STRINGS[6] +
                serverId);
        return false;
    }

    @Override
    public final int countUnread() {
        // Locking on the conversation matches the other synchronized unread overrides, though the
        // count is always 0.
        synchronized (this) {
            Logger.warn(TAG, (String) STRINGS[15]);
            return 0;
        }

    }

    @Override
    public final void h(String username) {
        Logger.warn(TAG, (String) STRINGS[7]);
    }

    @Override
    public final boolean markAsRead(Collection<Long> targetMessageIds) {
        if (!FeatureGate.isAllowed((String) STRINGS[8], null)) {
            return false;
        }
        // Each id that matches the latest message's server id adds one receipt, so an id listed
        // twice counts twice.
        for (Long serverId : targetMessageIds) {
            InternalMessage message = (InternalMessage) getLatestMessage();
            if (message != null) {
                if (serverId.equals(message.getServerMessageId())) {
                    message.increaseReceiptCount(1);
                }
            }
        }
        return true;
    }

    @Override
    public Object getTargetInfo() {
        if (!FeatureGate.isAllowed((String) STRINGS[12], null)) {
            return null;
        }
        // The target info is built only once; a failed query clears it so the next call retries.
        if (this.targetInfo == null) {
            // Long.parseLong throws NumberFormatException if targetId is not a decimal number.
            ChatRoomRecord chatRoomRecord = new ChatRoomRecord(Long.parseLong(targetId));
            // The title is used as the name only when it differs from the raw id.
            if (!targetId.equals(title)) {
                chatRoomRecord.setName(title);
            }
            targetInfo = chatRoomRecord;
            // The query runs asynchronously, so the placeholder below is returned before the
            // server answers.
            new GetChatRoomInfoTask(Collections.singleton(Long.parseLong(targetId)), new QueryCallback() {
                @Override
                public final void onQueryResult(int code, String msg, Object data) {
                    List list = (List) data;
                    // On success, the first record's fields are copied into the same placeholder
                    // object, so callers holding it see the update.
                    if (code == 0 && list.size() > 0) {
                        ChatRoomRecord info = (ChatRoomRecord) targetInfo;
                        info.copyFrom((ChatRoomRecord) list.get(0));
                        // A record without a name falls back to the raw targetId as the title.
                        title = info.getName() == null ? targetId : info.getName();
                        ConversationRefreshEvent event = new ConversationRefreshEvent(GroupConversation.this, ConversationRefreshEvent.Reason.CONVERSATION_INFO_UPDATED);
                        EventBus.getDefault().post(event);
                    } else {
                        // Clearing the field, rather than keeping the placeholder, is what lets
                        // the next getTargetInfo call query again.
                        targetInfo = null;
                        Logger.info(TAG, UPDATE_FAILED_MSG);
                    }
                }

            }, false).execute();
        }
        // The result may be a placeholder with only the id and optional name set.
        return this.targetInfo;
    }

    @Override
    public int getUnReadMsgCnt() {
        // Unread messages are not counted for this conversation type.
        Logger.warn(TAG, (String) STRINGS[13]);
        return 0;
    }

    @Override
    public boolean resetUnreadCount() {
        synchronized (this) {
            // The call always reports that nothing was reset.
            Logger.warn(TAG, (String) STRINGS[27]);
            return false;
        }

    }

    @Override
    public void retractMessage(Message msg, BaseCallback wrapper) {
        // The message is not retracted, and the callback is never invoked.
        Logger.warn(TAG, (String) STRINGS[14]);
    }

    @Override
    public boolean setUnReadMessageCnt(int unRead) {
        synchronized (this) {
            Logger.warn(TAG, (String) STRINGS[16]);
            return false;
        }

    }

    @Override
    public boolean updateMessageExtra(Message msg, String key, String value) {
        if (!FeatureGate.isAllowed((String) STRINGS[19], null)) {
            return false;
        }
        // Message, content, key and value must all be non-null before the extra is written into
        // the content.
        if (msg != null && msg.getContent() != null && key != null && value != null) {
            ((InternalMessage)msg).getContent().putExtra(key, value);
            return true;
        }
        Logger.error(TAG, STRINGS[21] + msg
                + STRINGS[18] + key + STRINGS[20] + value);
        return false;
    }

    @Override
    public boolean updateMessageExtras(Message msg, Map<String, String> extras) {
        if (!FeatureGate.isAllowed((String) STRINGS[1], null)) {
            return false;
        }
        // The whole map is handed to the content at once; a null map or missing content is logged
        // instead.
        if (msg != null && msg.getContent() != null && extras != null) {
            ((InternalMessage)msg).getContent().putExtras(extras);
            return true;
        }
        Logger.error(TAG, STRINGS[2] + msg
                + STRINGS[3] + extras);
        return false;
    }

    // 数字类型
    @Override
    public boolean updateMessageExtra(Message msg, String key, Number value) {
        // Shares the gate key and log text with the String overload, so the three typed overloads
        // behave the same.
        if (!FeatureGate.isAllowed((String) STRINGS[19], null)) {
            return false;
        }
        if (msg != null && msg.getContent() != null && key != null && value != null) {
            ((InternalMessage)msg).getContent().putExtra(key, value);
            return true;
        }
        Logger.error(TAG, STRINGS[21] + msg
                + STRINGS[18] + key + STRINGS[20] + value);
        return false;
    }

    @Override
    public boolean updateMessageExtra(Message msg, String key, Boolean value) {
        // Same checks and logging as the other typed overloads, for Boolean values.
        if (!FeatureGate.isAllowed((String) STRINGS[19], null)) {
            return false;
        }
        if (msg != null && msg.getContent() != null && key != null && value != null) {
            ((InternalMessage)msg).getContent().putExtra(key, value);
            return true;
        }
        Logger.error(TAG, STRINGS[21] + msg
                + STRINGS[18] + key + STRINGS[20] + value);
        return false;
    }

    // XOR-decodes an obfuscated string with a repeating five-value key; a one-character
    // string is decoded directly, as the loop body always runs at least once
    private static String decode(String encoded, int key0, int key1, int key2, int key3, int key4) {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int index = 0;
        do {
            // Characters cycle through the five keys by position: index 0 uses key0, index 4 uses
            // key4, and index 5 wraps back to key0.
            int slot = index % 5;
            chars[index] = (char) (chars[index]
                    ^ (slot == 0 ? key0 : slot == 1 ? key1 : slot == 2 ? key2 : slot == 3 ? key3 : key4));
            index++;
        } while (length > index);
        // Interning makes each result share one pooled instance with equal strings.
        return new String(chars).intern();
    }

    // Logged when the target info could not be loaded
    private static final String UPDATE_FAILED_MSG = decode("", 103, 6, 90, 76, 114);

    /**
     * Read only by fixed index, cast to String where needed, and filled once by the static block.
     */
    private static final String[] STRINGS;

    static {
        String[] encoded = new String[] {
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "",
        };
        // The array is sized from the encoded list, so each index used in the methods must fall
        // inside it.
        STRINGS = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            // Every entry is decoded with the same five keys at class load, before any method can
            // read it.
            STRINGS[i] = decode(encoded[i], 54, 4, 104, 43, 17);
        }
    }

}
