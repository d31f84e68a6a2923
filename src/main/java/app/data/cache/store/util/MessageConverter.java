/*
 * Turns raw chat payloads from the server into InternalMessage objects and files them into their
 * conversations. fromMessageItem and fromMessageInfo take a JSON string from a single record and
 * pass it to createMessage for parsing, validation and default filling. The result then goes to
 * saveToConversation, which resolves the conversation through getConversation and decides whether
 * the message counts as unread. buildMessages does the same for a batch: it resolves one
 * conversation for the whole list, counts unread messages itself and hands the sorted list to that
 * conversation at the end. Failures are logged under one tag, and whenever one is reported to
 * ErrorStats, prepare() is called just before report().
 */
package app.data.cache.store.util;

import android.text.TextUtils;

import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.conversation.InternalConversation;
import cn.jpush.im.android.conversation.InternalMessage;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.data.cache.store.ConversationInfo;
import im.core.internal.common.data.ConversationManager;
import app.chat.util.JsonUtil;
import app.chat.sdk.core.util.NewsActionHandler;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.message.MessageHeader;
import cn.jpush.im.android.message.MessageItem;
import cn.jpush.im.android.message.MessageSendInfo;
import app.data.cache.store.model.target.TargetInfo;
import app.data.cache.store.report.ErrorStats;

/**
 * Holds no per-call state: every method is static, and the only field is the string table, filled
 * once when the class loads.
 */
public final class MessageConverter {
    /**
     * Asks ConversationManager for the conversation matching the message's target type, id, app
     * key and name, passing along the message's create time. On success it calls h with the
     * sender's name for single chats and with the target name for every other type. A null from
     * the manager is returned as is, so callers must check it.
     */
    private static InternalConversation getConversation(InternalMessage messageImpl) {
        String targetId = messageImpl.getTargetID();
        String targetName = messageImpl.getTargetName();
        String targetAppKey = messageImpl.getTargetAppKey();
        ConversationType conversationType = messageImpl.getTargetType();
        InternalConversation conversationImpl = ConversationManager.getInstance()
                .createConversation(conversationType, targetId, targetAppKey, targetName,
                        messageImpl.getCreateTime());
        if (conversationImpl != null) {
            if (conversationType == ConversationType.single) {
                String fromName = messageImpl.getFromName();
                conversationImpl.h(fromName);
            } else {
                conversationImpl.h(targetName);
            }
        }
        return conversationImpl;
    }

    /**
     * Attaches a parsed message to its conversation and returns whatever
     * conversationImpl.a(message, isUnread) gives back, after passing it the conversation's target
     * info. Returns null for a null message or when no conversation resolves, so a null from
     * createMessage flows through here with no extra check in the callers.
     */
    private static Message saveToConversation(InternalMessage messageImpl) {
        if (messageImpl == null) {
            return null;
        }
        InternalConversation conversationImpl = getConversation(messageImpl);
        if (conversationImpl == null) {
            Logger.warn(strings[3], strings[1]);
            return null;
        }
        // A message counts as unread only if it was received, is not custom content, and its
        // create time is strictly later than conversationImpl.f(). For example, with f() at 1000,
        // a received text message at 1000 is not unread and one at 1001 is.
        boolean isUnread = messageImpl.getDirect() == MessageDirect.receive &&
                ContentType.custom != messageImpl.getContentType() &&
                messageImpl.getCreateTime() > conversationImpl.f();
        messageImpl = conversationImpl.a(messageImpl, isUnread);
        messageImpl.a(conversationImpl.getTargetInfo());
        return messageImpl;
    }

    /**
     * Fixed log tags and messages filled by the static block below; index 3 is the tag used by
     * every logging call in this class.
     */
    private static final String[] strings;

    // Decodes the string table, XOR-ing each character with a five-value key
    static {
        String[] strings0 = new String[23];
        String string = "";
        int i = -1;
        int index = 0;
        outer:
        while (true) {
            char[] chars = string.toCharArray();
            int length = chars.length;
            int k = 0;
            boolean decode = length <= 1;
            while (true) {
                if (decode) {
                    int j = k;
                    while (true) {
                        char c = chars[k];
                        switch (j % 5) {
                            case 0:
                                chars[k] = (char) (c ^ '^');
                                break;
                            case 1:
                                chars[k] = (char) (c ^ '_');
                                break;
                            case 2:
                                chars[k] = (char) (c ^ 'h');
                                break;
                            case 3:
                                chars[k] = (char) (c ^ 6);
                                break;
                            default:
                                chars[k] = (char) (c ^ 30);
                                break;
                        }
                        j++;
                        if (length != 0) {
                            break;
                        }
                        k = length;
                    }
                    k = j;
                    decode = false;
                    continue;
                }
                if (length <= k) {
                    String decoded = new String(chars).intern();
                    switch (i) {
                        case 21:
                            strings0[index] = decoded;
                            strings = strings0;
                            break outer;
                        case 0:
                            strings0[index] = decoded;
                            string = "";
                            i = 1;
                            index = 2;
                            break;
                        case 1:
                            strings0[index] = decoded;
                            string = "";
                            i = 2;
                            index = 3;
                            break;
                        case 2:
                            strings0[index] = decoded;
                            string = "";
                            i = 3;
                            index = 4;
                            break;
                        case 3:
                            strings0[index] = decoded;
                            string = "";
                            i = 4;
                            index = 5;
                            break;
                        case 4:
                            strings0[index] = decoded;
                            string = "";
                            i = 5;
                            index = 6;
                            break;
                        case 5:
                            strings0[index] = decoded;
                            string = "";
                            i = 6;
                            index = 7;
                            break;
                        case 6:
                            strings0[index] = decoded;
                            string = "";
                            i = 7;
                            index = 8;
                            break;
                        case 7:
                            strings0[index] = decoded;
                            string = "";
                            i = 8;
                            index = 9;
                            break;
                        case 8:
                            strings0[index] = decoded;
                            string = "";
                            i = 9;
                            index = 10;
                            break;
                        case 9:
                            strings0[index] = decoded;
                            string = "";
                            i = 10;
                            index = 11;
                            break;
                        case 10:
                            strings0[index] = decoded;
                            string = "";
                            i = 11;
                            index = 12;
                            break;
                        case 11:
                            strings0[index] = decoded;
                            string = "";
                            i = 12;
                            index = 13;
                            break;
                        case 12:
                            strings0[index] = decoded;
                            string = "";
                            i = 13;
                            index = 14;
                            break;
                        case 13:
                            strings0[index] = decoded;
                            string = "";
                            i = 14;
                            index = 15;
                            break;
                        case 14:
                            strings0[index] = decoded;
                            string = "";
                            i = 15;
                            index = 16;
                            break;
                        case 15:
                            strings0[index] = decoded;
                            string = "";
                            i = 16;
                            index = 17;
                            break;
                        case 16:
                            strings0[index] = decoded;
                            string = "";
                            i = 17;
                            index = 18;
                            break;
                        case 17:
                            strings0[index] = decoded;
                            string = "";
                            i = 18;
                            index = 19;
                            break;
                        case 18:
                            strings0[index] = decoded;
                            string = "";
                            i = 19;
                            index = 20;
                            break;
                        case 19:
                            strings0[index] = decoded;
                            string = "";
                            i = 20;
                            index = 21;
                            break;
                        case 20:
                            strings0[index] = decoded;
                            string = "";
                            i = 21;
                            index = 22;
                            break;
                        default:
                            strings0[index] = decoded;
                            string = "";
                            i = 0;
                            index = 1;
                            break;
                    }
                    break;
                }
                decode = true;
            }
        }
    }

    /**
     * Converts one stored item: the JSON payload is getExtra() read as UTF-8, and the direction is
     * send only when getCreateTime() equals the current user's id. A null item, an empty payload
     * or any exception while parsing or saving all end the same way: logged, reported with code
     * 871315, and null returned. No target info is passed, and checkMessage is true, so
     * createMessage also reports its own rejections.
     */
    public static Message fromMessageItem(MessageItem messageItem, int count) {
        if (messageItem == null) {
            Logger.info(strings[3], strings[8]);
            ErrorStats.prepare();
            ErrorStats.report(871315, strings[7], null);
            return null;
        }
        MessageDirect direct = messageItem.getCreateTime() == cn.jiguang.api.CurrentUser.getSelfId() ? MessageDirect.send : MessageDirect.receive;
        String content = messageItem.getExtra().toStringUtf8();
        if (TextUtils.isEmpty(content)) {
            Logger.info(strings[3], strings[8]);
            ErrorStats.prepare();
            ErrorStats.report(871315, strings[7], null);
            return null;
        }
        try {
            Logger.debug(strings[3], strings[6] + content);
            // The sequence value is passed as both create time and mtime, and the update time as
            // the server id.
            InternalMessage messageImpl = createMessage(content, direct, messageItem.getSequence(), messageItem.getUpdateTime(), count, messageItem.getSequence(), null, true);
            Message message = saveToConversation(messageImpl);
            Logger.debug(strings[3], strings[5] + message);
            return message;
        } catch (Exception e) {
            Logger.error(strings[3], strings[9] + e.getMessage(), e);
            ErrorStats.prepare();
            ErrorStats.report(871315, strings[7], null);
            return null;
        }
    }

    /**
     * Converts one send-info record: the payload is the content label as UTF-8, and the direction
     * is send when the sequence number equals the current user's id. Unlike fromMessageItem, it
     * builds a TargetInfo from the nested content fields, so the message carries a mute flag, a
     * type, and the target id, name and extra. Error handling matches fromMessageItem.
     */
    public static Message fromMessageInfo(MessageSendInfo messageInfo, int count) {
        if (null == messageInfo) {
            Logger.info(strings[3], strings[8]);
            ErrorStats.prepare();
            ErrorStats.report(871315, strings[7], null);
            return null;
        }
        MessageDirect direct = messageInfo.getSequenceNumber() == cn.jiguang.api.CurrentUser.getSelfId() ? MessageDirect.send : MessageDirect.receive;
        String content = messageInfo.getContent().getLabel().toStringUtf8();
        if (TextUtils.isEmpty(content)) {
            Logger.info(strings[3], strings[8]);
            ErrorStats.prepare();
            ErrorStats.report(871315, strings[7], null);
            return null;
        }
        try {
            Logger.debug(strings[3], strings[6] + content);
            TargetInfo targetInfo = new TargetInfo();
            // Muted is the inverse of getFlagTwo(), and type becomes 1 when the nested flag is
            // set, 0 otherwise.
            targetInfo.setMuted(!messageInfo.getExtra().getFlagTwo());
            targetInfo.setType(messageInfo.getContent().getNested().getFlag() ? 1 : 0);
            targetInfo.setTargetId(messageInfo.getContent().getNested().getFirst().toStringUtf8());
            targetInfo.setTargetName(messageInfo.getContent().getNested().getSecond().toStringUtf8());
            targetInfo.setExtra(messageInfo.getContent().getNested().getThird().toStringUtf8());
            // The expire time serves as both create time and mtime, so for a sent message the
            // unreceipt mtime always ends up equal to the create time.
            InternalMessage messageImpl = createMessage(content, direct, messageInfo.getExpireTime(), messageInfo.getMsgId(), count, messageInfo.getExpireTime(), targetInfo, true);
            Message message = saveToConversation(messageImpl);
            Logger.debug(strings[3], strings[5] + message);
            return message;
        } catch (Exception e) {
            Logger.error(strings[3], strings[9] + e.getMessage(), e);
            ErrorStats.prepare();
            ErrorStats.report(871315, strings[7], null);
            return null;
        }
    }


    /**
     * Parses a JSON message string into an InternalMessage and rejects it unless it passes several
     * checks. It then fills in missing defaults and applies the caller's time, id, direction,
     * target info and status. Any rejection returns null. When checkMessage is true, every
     * rejection except a failed JSON parse is also reported to ErrorStats, with a distinct code
     * for each kind of check.
     */
    public static InternalMessage createMessage(String messageKey, MessageDirect direct, long createTime, long serverId, int unreceiptCount, long mtime, TargetInfo targetInfo, boolean checkMessage) {
        InternalMessage message = JsonUtil.fromJson(messageKey, InternalMessage.class);
        if (null == message) {
            Logger.warn(strings[3], strings[10]);
            return null;
        }
        int version = message.e();
        String targetId = message.getTargetID();
        String fromId = message.getFromID();
        String contentTypeName = message.c();
        JsonElement content = message.f();

        // All five fields must be present: e() above zero, non-empty target and sender ids, a
        // content type name and a content element. If any is missing, every field value is logged
        // together and code 871314 is reported.
        if (version <= 0 || SqlBuilder.isEmpty(targetId) || SqlBuilder.isEmpty(fromId) || contentTypeName == null || content == null) {
            final String message1 = strings[17];
            Logger.info(strings[3], strings[18] + message1 + strings[19] + version +
                    strings[22] + targetId +
                    strings[12] + fromId +
                    strings[13] + contentTypeName +
                    strings[14] + content);
            if (checkMessage) {
                ErrorStats.prepare();
                ErrorStats.report(871314, message1, null);
            }
            return null;
        }

        // Past the previous check e() is positive, and only the value 1 is accepted here; for
        // example, 2 is logged and reported with code 871313.
        if (1 != message.e()) {
            final String message1 = strings[16];
            Logger.info(strings[3], strings[18] + message1 + strings[19] + message.e());
            if (checkMessage) {
                ErrorStats.prepare();
                ErrorStats.report(871313, message1, null);
            }
            return null;
        }

        // Group and chatroom targets must have a numeric id: a target id such as 12ab throws
        // NumberFormatException here, and the message is dropped with code 871315. Single chats
        // skip this check.
        if (ConversationType.group == message.getTargetType() || ConversationType.chatroom == message.getTargetType()) {
            try {
                Long.parseLong(targetId);
            } catch (NumberFormatException e) {
                final String message1 = strings[7];
                Logger.info(strings[3], strings[21]);
                if (checkMessage) {
                    ErrorStats.prepare();
                    ErrorStats.report(871315, message1, null);
                }
                return null;
            }
        }

        ConversationType conversationType = message.getTargetType();
        String targetAppKey = message.getTargetAppKey();
        String fromAppKey = message.getFromAppKey();

        // A missing target type is treated as a single chat, both in the local variable and on the
        // message, so the single-chat app-key default below applies to it.
        if (conversationType == null) {
            Logger.trace(strings[3], strings[11]);
            conversationType = ConversationType.single;
            message.a(ConversationType.single);
        }
        // A single chat with no target app key gets the current app key from JCoreInterface; the
        // sender app key gets the same default for every conversation type.
        if (conversationType == ConversationType.single) {
            if (SqlBuilder.isEmpty(targetAppKey)) {
                message.g(cn.jiguang.api.JCoreInterface.getAppKey());
            }
        }
        if (SqlBuilder.isEmpty(fromAppKey)) {
            Logger.trace(strings[3], strings[15]);
            message.f(cn.jiguang.api.JCoreInterface.getAppKey());
        }
        message.a(createTime);
        message.a(Long.valueOf(serverId));
        ContentType contentType = null;
        // An unrecognised content type name does not reject the message. It falls back to
        // ContentType.unknown, and the full raw JSON string is stored in field a, while the
        // original name is still passed to e() below.
        try {
            contentType = ContentType.valueOf(contentTypeName);
        } catch (IllegalArgumentException e) {
            Logger.warn(strings[3], strings[20]);
            contentType = ContentType.unknown;
            message.a = messageKey;
        }
        message.a(contentType);
        message.e(contentTypeName);
        // MessageContent.fromJson receives the resolved type, so an unrecognised name is parsed as
        // ContentType.unknown.
        message.a(MessageContent.fromJson(content, contentType));
        message.a(direct);
        message.a(targetInfo);
        // Sent messages are marked send_success with the given unreceipt count, and the unreceipt
        // mtime falls back to createTime when mtime is 0. For example, mtime 0 with createTime
        // 1500 gives 1500, and mtime 1600 gives 1600.
        if (direct == MessageDirect.send) {
            message.a(MessageStatus.send_success);
            message.setUnreceiptCnt(unreceiptCount);
            message.setUnreceiptMtime(0L == mtime ? createTime : mtime);
        } else {
            // For received single-chat messages, g, d and b are called with the sender's app key,
            // id and name.
            if (conversationType == ConversationType.single) {
                message.g(message.getFromAppKey());
                message.d(message.getFromID());
                message.b(message.getFromName());
            }
            // The received status is receive_fail only when content exists and its 世事茫茫难自料()
            // returns true; null content counts as receive_success.
            message.a(message.getContent() != null && message.getContent().世事茫茫难自料() ? MessageStatus.receive_fail : MessageStatus.receive_success);
        }
        return message;
    }

    /**
     * Builds a batch of messages for one conversation from send-info records and hands them to
     * that conversation. The conversation comes from the first record that parses, and later
     * records are counted and tagged against it. Returns null when nothing parses or no
     * conversation resolves; otherwise it returns what conv.a gives back after the list is sorted
     * with MessageComparator.
     */
    @SuppressWarnings("unchecked")
    public static List<InternalMessage> buildMessages(long anchorId, List<MessageSendInfo> items, Map<Long, MessageHeader> cntInfos, Collection<Long> mids, Collection<Long> unreadIds) {
        List<InternalMessage> messages = new ArrayList<>();
        long sendtype = cn.jiguang.api.CurrentUser.getSelfId();
        InternalConversation conv = null;
        InternalMessage latest = null;
        int unreadCnt = 0;
        for (MessageSendInfo msgInfo : items) {
            // target info
            TargetInfo targetInfo = new TargetInfo();
            // Each record gets its own TargetInfo, built from the same fields as in
            // fromMessageInfo.
            targetInfo.setMuted(!msgInfo.getExtra().getFlagTwo());
            targetInfo.setType(msgInfo.getContent().getNested().getFlag() ? 1 : 0);
            targetInfo.setTargetId(msgInfo.getContent().getNested().getFirst().toStringUtf8());
            targetInfo.setTargetName(msgInfo.getContent().getNested().getSecond().toStringUtf8());
            targetInfo.setExtra(msgInfo.getContent().getNested().getThird().toStringUtf8());

            // Count and time stay 0 for received messages and for sent ones with no entry in
            // cntInfos, which makes createMessage fall back to the create time for the unreceipt
            // mtime.
            int count = 0;
            long time = 0;
            MessageDirect direct;
            String content;
            long msgId;
            long createTime;
            // A record is outgoing when its sequence number equals the current user's id, which is
            // read once before the loop. Only outgoing records look up cntInfos by message id,
            // taking the count from getType() and the time from getId().
            if (msgInfo.getSequenceNumber() == sendtype) {
                MessageHeader cntInfo = cntInfos.get(msgInfo.getMsgId());
                if (cntInfo != null) {
                    count = cntInfo.getType();
                    time = cntInfo.getId();
                    Logger.debug(strings[3], strings[4] + count + strings[0] + time);
                }
                direct = MessageDirect.send;
                content = msgInfo.getContent().getLabel().toStringUtf8();
                createTime = msgInfo.getExpireTime();
                msgId = msgInfo.getMsgId();
            } else {
                direct = MessageDirect.receive;
                content = msgInfo.getContent().getLabel().toStringUtf8();
                createTime = msgInfo.getExpireTime();
                msgId = msgInfo.getMsgId();
            }
            InternalMessage message = createMessage(content, direct, createTime, msgId, count, time, targetInfo, true);
            if (message != null) {
                messages.add(message);
                // While conv is still null, getConversation is tried again on each later parsed
                // message, so a failed lookup does not end the batch early.
                if (conv == null) {
                    conv = getConversation(message);
                }
                if (conv != null) {
                    // Same unread rule as saveToConversation, plus the server message id must be
                    // in mids. For example, a received message newer than conv.f() but absent from
                    // mids adds nothing to unreadCnt.
                    if (message.getDirect() == MessageDirect.receive &&
                            ContentType.custom != message.getContentType() &&
                            message.getCreateTime() > conv.f() &&
                            mids.contains(message.getServerMessageId())) {
                        unreadCnt += 1;
                    }
                    // conv.getTargetInfo() is passed to message.a after the record's own
                    // TargetInfo was already given in createMessage.
                    message.a(conv.getTargetInfo());
                }
                // latest keeps the first message with the greatest create time, because ties do
                // not replace it: with create times 5, 7, 7 it ends on the second message.
                // Messages are added to the list before this check, so skipping here only affects
                // latest.
                if (latest != null && message.getCreateTime() <= latest.getCreateTime()) {
                    continue;
                }
                latest = message;
            }
        }
        // An empty result, whether from empty input or from every record failing in createMessage,
        // returns null rather than an empty list.
        if (messages.isEmpty()) {
            Logger.warn(strings[3], strings[2]);
            return null;
        }
        // Messages parsed but no conversation resolved, so null is returned and the parsed
        // messages are dropped.
        if (conv == null) {
            Logger.warn(strings[3], strings[1]);
            return null;
        }
        // Sorting happens after latest is chosen, so latest reflects input order, which matters
        // only for ties.
        Collections.sort(messages, new NewsActionHandler.MessageComparator());
        return conv.a(anchorId, messages, mids, unreadIds, latest, unreadCnt);
    }
}
