package cn.jpush.im.android.conversation;

import com.google.gson.JsonElement;

import java.util.List;

import app.data.cache.store.model.target.TargetInfo;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.PendingContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.model.Message;

/**
 * A message as the SDK keeps it: besides the public fields, its local id, its content as text, the
 * content still waiting for an upload, and the read receipts it got.
 */
public class InternalMessage extends Message {
    private long localId;
    private String contentText;
    private PendingContent pendingContent;
    private int receiptCount;

    public final void setLocalId(long localId) {
        this.localId = localId;
    }

    public final void a(Long serverMessageId) {
        this.serverMessageId = serverMessageId;
    }

    public final void a(MessageStatus status) {
        this.status = status;
    }

    public final void a(MessageContent content) {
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

    /*
     * The message as the store and the server describe it: the JSON it came as (a), the version of
     * that JSON, its content type by name and its content as JSON, the users it mentions, whether it
     * was read, and what the notification of it shows.
     */
    public String a;
    private int version;
    private String contentTypeName;
    private JsonElement body;
    private Integer flag = 1;
    private List<Long> atList;
    private int haveRead;
    private String targetName;
    private long senderUserInfoMTime;
    private boolean stored;
    private Notice notice;

    /** The message was read back from the store. */
    public final void a() {
        this.stored = true;
    }

    public final void a(int id) {
        this._id = id;
    }

    public final void a(long createTime) {
        this.createTime = createTime;
    }

    public final void a(String fromID) {
        this.fromID = fromID;
    }

    public final void c(String fromName) {
        this.fromName = fromName;
    }

    public final void f(String fromAppKey) {
        this.fromAppKey = fromAppKey;
    }

    public final void d(String targetID) {
        this.targetID = targetID;
    }

    public final void b(String targetName) {
        this.targetName = targetName;
    }

    public final String getTargetName() {
        return this.targetName;
    }

    public final void g(String targetAppKey) {
        this.targetAppKey = targetAppKey;
    }

    public final void a(ConversationType targetType) {
        this.targetType = targetType;
    }

    public final void a(Object targetInfo) {
        this.targetInfo = targetInfo;
    }

    /** Takes the target the server described: its type, id, name and whether it is muted. */
    public final void a(TargetInfo info) {
        if (info != null) {
            this.targetID = info.getTargetId();
            this.targetName = info.getTargetName();
        }
    }

    public final void a(ContentType contentType) {
        this.contentType = contentType;
    }

    public final void e(String contentTypeName) {
        this.contentTypeName = contentTypeName;
    }

    public final String c() {
        return this.contentTypeName;
    }

    public final int e() {
        return this.version;
    }

    public final JsonElement f() {
        return this.body;
    }

    public final void a(MessageDirect direct) {
        this.direct = direct;
    }

    public final void a(Integer flag) {
        this.flag = flag;
    }

    public final Integer d() {
        return this.flag;
    }

    public final void a(List<Long> atList) {
        this.atList = atList;
    }

    public final List<Long> b() {
        return this.atList;
    }

    public final void b(int haveRead) {
        this.haveRead = haveRead;
    }

    public final boolean haveRead() {
        return this.haveRead != 0;
    }

    /** When the sender's info last changed, as the message tells. */
    public final long getSenderUserInfoMTime() {
        return this.senderUserInfoMTime;
    }

    /** What the notification of the message shows, as its sender set it; null for the defaults. */
    public final Notice g() {
        return this.notice;
    }

    /**
     * A notification the sender set: whether to show one at all (闻道欲来相问讯), whether it is a
     * custom one (春愁黯黯独成眠) with its title (世事茫茫难自料), the mark of a mention
     * (去年花里逢君别) and its text (今日花开又一年).
     */
    public static final class Notice {
        private boolean show = true;
        private boolean custom;
        private String title;
        private String atPrefix;
        private String text;

        public boolean 闻道欲来相问讯() {
            return show;
        }

        public boolean 春愁黯黯独成眠() {
            return custom;
        }

        public String 世事茫茫难自料() {
            return title;
        }

        public String 去年花里逢君别() {
            return atPrefix;
        }

        public String 今日花开又一年() {
            return text;
        }
    }
}
