package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;

/**
 * A message of a conversation: its local row id and server id, sender and target, content, status,
 * and the receipts still missing (count and the time that count was last changed).
 */
public abstract class Message {
    protected int _id;
    protected long serverMessageId;
    protected long createTime;
    protected ConversationType targetType;
    protected String targetID;
    protected String targetAppKey;
    protected Object targetInfo;
    protected String fromID;
    protected String fromName;
    protected String fromAppKey;
    protected UserInfo fromUser;
    protected ContentType contentType;
    protected MessageContent content;
    protected MessageStatus status;
    protected MessageDirect direct;
    protected int unreceiptCnt;
    protected long unreceiptMtime;
    protected boolean atMe;
    protected boolean atAll;

    public int getId() {
        return _id;
    }

    public Long getServerMessageId() {
        return serverMessageId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public ConversationType getTargetType() {
        return targetType;
    }

    public String getTargetID() {
        return targetID;
    }

    public String getTargetAppKey() {
        return targetAppKey;
    }

    public Object getTargetInfo() {
        return targetInfo;
    }

    public String getFromID() {
        return fromID;
    }

    public String getFromName() {
        return fromName;
    }

    public String getFromAppKey() {
        return fromAppKey;
    }

    public UserInfo getFromUser() {
        return fromUser;
    }

    public ContentType getContentType() {
        return contentType;
    }

    public MessageContent getContent() {
        return content;
    }

    public MessageStatus getStatus() {
        return status;
    }

    public MessageDirect getDirect() {
        return direct;
    }

    public int getUnreceiptCnt() {
        return unreceiptCnt;
    }

    public void setUnreceiptCnt(int unreceiptCnt) {
        this.unreceiptCnt = unreceiptCnt;
    }

    public long getUnreceiptMtime() {
        return unreceiptMtime;
    }

    public void setUnreceiptMtime(long unreceiptMtime) {
        this.unreceiptMtime = unreceiptMtime;
    }

    public boolean isAtMe() {
        return atMe;
    }

    public boolean isAtAll() {
        return atAll;
    }
}
