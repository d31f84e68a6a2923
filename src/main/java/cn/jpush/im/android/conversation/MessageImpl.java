package cn.jpush.im.android.conversation;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.PendingContent;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.model.Message;

/**
 * A message as the SDK keeps it: besides the public fields, its local id, its content as text, the
 * content still waiting for an upload, and the read receipts it got.
 */
public class MessageImpl extends Message {
    private long localId;
    private String contentText;
    private PendingContent pendingContent;
    private int receiptCount;

    public final void setLocalId(long localId) {
        this.localId = localId;
    }

    public final void setServerMessageId(long serverMessageId) {
        this.serverMessageId = serverMessageId;
    }

    public final void setStatus(MessageStatus status) {
        this.status = status;
    }

    public final void setContent(MessageContent content) {
        this.content = content;
    }

    public final void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public final void setPendingContent(PendingContent pendingContent) {
        this.pendingContent = pendingContent;
    }

    /** More receipts arrived: fewer are missing. */
    public final void increaseReceiptCount(int count) {
        this.receiptCount += count;
        this.unreceiptCnt = Math.max(0, this.unreceiptCnt - count);
    }
}
