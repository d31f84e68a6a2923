package cn.jpush.im.android.conversation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import app.data.cache.callback.BaseCallback;
import bolts.Task;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.PendingContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.message.MessageHeader;

/**
 * A conversation with one user or one group, with its messages, in memory: the SDK's general case.
 * A chat room conversation (GroupConversation) changes what does not apply to chat rooms.
 */
public class ConversationImpl {
    protected ConversationType type;
    protected String targetId;
    protected String targetAppKey;
    protected String title;
    protected Object targetInfo;
    protected final List<MessageImpl> messages = new ArrayList<>();
    private MessageImpl latestMessage;
    private int unreadCount;
    private long lastReadMsgId;
    private long lastSyncTime;

    public ConversationImpl() {
    }

    public ConversationImpl(ConversationType type, String targetId, String targetAppKey) {
        bind(type, targetId, targetAppKey);
    }

    public final void bind(ConversationType type, String targetId, String targetAppKey) {
        this.type = type;
        this.targetId = targetId;
        this.targetAppKey = targetAppKey == null ? "" : targetAppKey;
        this.title = targetId;
    }

    public final ConversationType getType() {
        return this.type;
    }

    public final String getTargetId() {
        return this.targetId;
    }

    public final String getTargetAppKey() {
        return this.targetAppKey;
    }

    public final synchronized Message getLatestMessage() {
        return this.latestMessage;
    }

    public final synchronized void setLatestMessage(MessageImpl message) {
        this.latestMessage = message;
    }

    public final synchronized long getLastMsgDate() {
        return this.latestMessage == null ? 0L : this.latestMessage.getCreateTime();
    }

    public final synchronized long getLastReadMsgId() {
        return this.lastReadMsgId;
    }

    public final synchronized void setLastReadMsgId(long messageId) {
        this.lastReadMsgId = messageId;
    }

    public final synchronized void setLastSyncTime(long time) {
        this.lastSyncTime = time;
    }

    /** Adds the message; the newest one becomes the latest message. */
    protected Message saveMessage(MessageImpl msg) {
        synchronized (this) {
            this.messages.add(msg);
            if (this.latestMessage == null || msg.getCreateTime() >= this.latestMessage.getCreateTime()) {
                this.latestMessage = msg;
            }
        }
        return msg;
    }

    protected String computeDisplayName() {
        return this.title;
    }

    public void setTitle2(String title) {
        this.title = title;
    }

    public void setUsername(String username) {
        this.title = username;
    }

    protected boolean increaseUnread(int increment) {
        synchronized (this) {
            this.unreadCount += increment;
        }
        return true;
    }

    public int countUnread() {
        synchronized (this) {
            return this.unreadCount;
        }
    }

    public int getUnReadMsgCnt() {
        return countUnread();
    }

    public boolean resetUnreadCount() {
        return setUnReadMessageCnt(0);
    }

    public boolean setUnReadMessageCnt(int unRead) {
        synchronized (this) {
            this.unreadCount = Math.max(0, unRead);
        }
        return true;
    }

    public Object getTargetInfo() {
        return this.targetInfo;
    }

    /** Remembers which local message the server id belongs to; answers the local id. */
    public Task<Long> addMessageId(long serverId, long localId) {
        MessageImpl message = findByServerId(serverId);
        if (message != null) {
            message.setLocalId(localId);
        }
        return Task.forResult(localId);
    }

    /** Takes the receipt counts the server sent: id is the time of the count, type the count. */
    public Task<Void> applyReceipts(Collection<MessageHeader> receipts) {
        for (MessageHeader receipt : receipts) {
            MessageImpl message = findByServerId(receipt.getTimestamp());
            if (message != null) {
                updateReceipt(message, receipt.getType(), receipt.getId());
            }
        }
        return Task.forResult((Void) null);
    }

    /** Takes a newer count of missing receipts; an older one is ignored. */
    public boolean updateReceipt(Message msg, int count, long mtime) {
        MessageImpl message = (MessageImpl) msg;
        if (mtime > message.getUnreceiptMtime()) {
            message.setUnreceiptCnt(count);
            message.setUnreceiptMtime(mtime);
            return true;
        }
        return false;
    }

    public boolean updateLocalId(Message msg, long id) {
        ((MessageImpl) msg).setLocalId(id);
        return true;
    }

    public boolean updateMessageContent(Message msg, PendingContent pendingContent) {
        if (msg == null || pendingContent == null) {
            return false;
        }
        MessageImpl message = (MessageImpl) msg;
        message.setContent(pendingContent.getContent());
        message.setContentText(pendingContent.getContent().toString());
        message.setPendingContent(pendingContent);
        return true;
    }

    public void setMessageContent(MessageImpl msg, MessageContent content) {
        msg.setContent(content);
        msg.setContentText(content.toString());
    }

    public boolean updateStatus(Message msg, MessageStatus status) {
        if (msg == null || status == null) {
            return false;
        }
        ((MessageImpl) msg).setStatus(status);
        return true;
    }

    public boolean updateServerId(Message msg, Long serverId) {
        if (msg == null || serverId == null || serverId <= 0L) {
            return false;
        }
        ((MessageImpl) msg).setServerMessageId(serverId);
        return true;
    }

    /** Counts a read receipt on each message of the given server ids. */
    public boolean markAsRead(Collection<Long> targetMessageIds) {
        for (Long serverId : targetMessageIds) {
            MessageImpl message = findByServerId(serverId);
            if (message != null) {
                message.increaseReceiptCount(1);
            }
        }
        return true;
    }

    /** Retracting needs the IM connection, which this build does not open. */
    public void retractMessage(Message msg, BaseCallback callback) {
        if (callback != null) {
            callback.handle(871201, "not connected");
        }
    }

    public boolean updateMessageExtra(Message msg, String key, String value) {
        return putExtra(msg, key, value);
    }

    public boolean updateMessageExtra(Message msg, String key, Number value) {
        return putExtra(msg, key, value);
    }

    public boolean updateMessageExtra(Message msg, String key, Boolean value) {
        return putExtra(msg, key, value);
    }

    public boolean updateMessageExtras(Message msg, Map<String, String> extras) {
        if (msg == null || msg.getContent() == null || extras == null) {
            return false;
        }
        msg.getContent().putExtras(extras);
        return true;
    }

    private boolean putExtra(Message msg, String key, Object value) {
        if (msg == null || msg.getContent() == null || key == null || value == null) {
            return false;
        }
        msg.getContent().putExtra(key, value);
        return true;
    }

    private synchronized MessageImpl findByServerId(long serverId) {
        for (MessageImpl message : this.messages) {
            if (message.getServerMessageId() == serverId) {
                return message;
            }
        }
        return null;
    }
}
