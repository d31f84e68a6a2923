package cn.jpush.im.android.conversation;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.data.cache.callback.BaseCallback;
import bolts.Task;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.PendingContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.message.MessageHeader;

/**
 * A conversation with one user or one group, with its messages, in memory: the SDK's general case.
 * A chat room conversation (GroupConversation) changes what does not apply to chat rooms.
 */
public class InternalConversation {
    protected ConversationType type;
    protected String targetId;
    protected String targetAppKey;
    protected String title;
    protected Object targetInfo;
    protected final List<InternalMessage> messages = new ArrayList<>();
    private InternalMessage latestMessage;
    private int unreadCount;
    private long lastReadMsgId;
    private long lastSyncTime;
    private long lastMsgDate;
    private String id;
    private String idTable;
    private String messageTable;
    private String extra;
    private String avatarPath;
    private ContentType latestType;
    private String latestText;
    private final Set<Long> storedIds = new HashSet<>();

    public InternalConversation() {
    }

    public InternalConversation(ConversationType type, String targetId, String targetAppKey) {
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

    public final synchronized void setLatestMessage(InternalMessage message) {
        this.latestMessage = message;
    }

    public final synchronized long getLastMsgDate() {
        return this.latestMessage == null ? this.lastMsgDate : this.latestMessage.getCreateTime();
    }

    public final synchronized long f() {
        return this.lastReadMsgId;
    }

    public final synchronized void setLastReadMsgId(long messageId) {
        this.lastReadMsgId = messageId;
    }

    public final synchronized void setLastSyncTime(long time) {
        this.lastSyncTime = time;
    }

    /** Adds the message; the newest one becomes the latest message. */
    protected Message saveMessage(InternalMessage msg) {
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

    public void i(String title) {
        this.title = title;
    }

    public void h(String username) {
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
        InternalMessage message = findByServerId(serverId);
        if (message != null) {
            message.setLocalId(localId);
        }
        return Task.forResult(localId);
    }

    /** Takes the receipt counts the server sent: id is the time of the count, type the count. */
    public Task<Void> applyReceipts(Collection<MessageHeader> receipts) {
        for (MessageHeader receipt : receipts) {
            InternalMessage message = findByServerId(receipt.getTimestamp());
            if (message != null) {
                updateReceipt(message, receipt.getType(), receipt.getId());
            }
        }
        return Task.forResult((Void) null);
    }

    /** Takes a newer count of missing receipts; an older one is ignored. */
    public boolean updateReceipt(Message msg, int count, long mtime) {
        InternalMessage message = (InternalMessage) msg;
        if (mtime > message.getUnreceiptMtime()) {
            message.setUnreceiptCnt(count);
            message.setUnreceiptMtime(mtime);
            return true;
        }
        return false;
    }

    public boolean updateLocalId(Message msg, long id) {
        ((InternalMessage) msg).setLocalId(id);
        return true;
    }

    public boolean updateMessageContent(Message msg, PendingContent pendingContent) {
        if (msg == null || pendingContent == null) {
            return false;
        }
        InternalMessage message = (InternalMessage) msg;
        message.a(pendingContent.getContent());
        message.setContentText(pendingContent.getContent().toString());
        message.setPendingContent(pendingContent);
        return true;
    }

    public boolean a(InternalMessage msg, MessageContent content) {
        msg.a(content);
        msg.setContentText(content.toString());
        return true;
    }

    public boolean updateStatus(Message msg, MessageStatus status) {
        if (msg == null || status == null) {
            return false;
        }
        ((InternalMessage) msg).a(status);
        return true;
    }

    public boolean updateServerId(Message msg, Long serverId) {
        if (msg == null || serverId == null || serverId <= 0L) {
            return false;
        }
        ((InternalMessage) msg).a(serverId);
        return true;
    }

    /** Counts a read receipt on each message of the given server ids. */
    public boolean markAsRead(Collection<Long> targetMessageIds) {
        for (Long serverId : targetMessageIds) {
            InternalMessage message = findByServerId(serverId);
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

    private synchronized InternalMessage findByServerId(long serverId) {
        for (InternalMessage message : this.messages) {
            if (message.getServerMessageId() == serverId) {
                return message;
            }
        }
        return null;
    }

    /** The conversation as it is stored: its row id, the tables of its message ids and messages, and what it shows. */
    public final String getId() {
        return this.id;
    }

    public final void d(String id) {
        this.id = id;
    }

    public final void f(String targetId) {
        this.targetId = targetId;
    }

    public final void a(ConversationType type) {
        this.type = type;
    }

    public final void c(String targetAppKey) {
        this.targetAppKey = targetAppKey;
    }

    public final synchronized void a(long lastMsgDate) {
        this.lastMsgDate = lastMsgDate;
    }

    /** The type and text of the latest message, as the conversation list shows them. */
    public final void a(ContentType latestType) {
        this.latestType = latestType;
    }

    public final void g(String latestText) {
        this.latestText = latestText;
    }

    public final void a(String idTable) {
        this.idTable = idTable;
    }

    public final String d() {
        return this.idTable;
    }

    public final void b(String messageTable) {
        this.messageTable = messageTable;
    }

    public final String e() {
        return this.messageTable;
    }

    public final void e(String extra) {
        this.extra = extra;
    }

    public final String getExtra() {
        return this.extra;
    }

    public String getTitle() {
        return computeDisplayName();
    }

    public final void j(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public final File getAvatarFile() {
        return this.avatarPath == null ? null : new File(this.avatarPath);
    }

    /** The message with the server id is in the conversation's id table. */
    public final synchronized void c(long serverId) {
        this.storedIds.add(serverId);
    }

    /** Adds the message; a message not read yet counts as unread. */
    public final InternalMessage a(InternalMessage message, boolean unread) {
        saveMessage(message);
        if (unread) {
            increaseUnread(1);
        }
        return message;
    }

    /**
     * Adds the messages synced after the anchor: the latest becomes the conversation's latest message,
     * and the unread ones are counted.
     */
    public final List<InternalMessage> a(long anchorId, List<InternalMessage> synced, Collection<Long> messageIds, Collection<Long> unreadIds,
                           InternalMessage latest, int unreadCount) {
        for (InternalMessage message : synced) {
            saveMessage(message);
        }
        if (latest != null) {
            setLatestMessage(latest);
        }
        increaseUnread(unreadCount);
        return synced;
    }
}
