/*
 * Protobuf-lite message that wraps many optional nested messages, each under its own field number
 * between 1 and 85. It also carries a raw bytes field, number 1000, kept in unknownFields.
 * Presence lives in two int masks: bitField0 holds 32 bits for fields 1 to 42, and bitField1 holds
 * 26 bits for fields 43 to 85 and field 1000. The Builder gathers values from setters, from
 * mergeFrom(ChatMessage) and from the stream parser; the last two merge a nested message that is
 * already present with the incoming one. buildPartial copies every reference and the set bits into
 * a new ChatMessage. getSerializedSize and writeTo visit present fields in ascending number order,
 * and the size is cached after the first computation.
 */
package cn.jpush.im.android.message;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.io.IOException;

public final class ChatMessage extends GeneratedMessageLite implements MessageOrBuilder {
    /**
     * Built by the no-arg constructor with both masks at 0, so every has* method returns false.
     * Builder.mergeFrom skips it by identity.
     */
    private static final ChatMessage defaultInstance = new ChatMessage();
    /**
     * Field 1000 as raw bytes. Presence is bit 0x2000000 of bitField1, not whether the string is
     * empty.
     */
    private ByteString unknownFields;
    /**
     * Stays -1 until isInitialized runs, then becomes 1. No other value is written, because no
     * field is required.
     */
    private int memoizedIsInitialized = -1;
    /**
     * Presence bits for fields 1 to 42, from 0x1 for header up to the sign bit 0x80000000 for
     * forward.
     */
    private int bitField0;
    private Envelope header;
    private Payload body;
    private SessionInfo meta;
    private SyncMessage profile;
    private ContextMessage context;
    private TimestampMessage option;
    private ChatHeader config;
    private MessageMeta hint;
    private MessageTimestamp label;
    private ContextMessage detail;
    private SyncStatus info;
    private TipMessage tip;
    private MessageStatus2 extra;
    private ItemList2 device;
    private Location location;
    private ProgressMessage attachment;
    private LongList ack;
    private IdList read;
    private ChatReceipt notice;
    private Token target;
    private TimeRange receipt;
    private RangeMessage status;
    private UserSequence quote;
    private SyncRangePacket extension;
    private CountInfo mention;
    private SyncStatePacket sticker;
    private AudioMessage audio;
    private TimestampMessage2 image;
    private FileMessage file;
    private MessageInfo video;
    private MessageAck thumbnail;
    private SyncAck forward;
    /**
     * Presence bits for fields 43 to 85 (0x1 for card through 0x1000000 for summary), plus
     * 0x2000000 for field 1000.
     */
    private int bitField1;
    private CardMessage card;
    private ReadReceipt link;
    private Timestamp share;
    private SyncInfo call;
    private MessageIdList recall;
    private TimestampPair emoji;
    private TimedMessage poll;
    private ContextMessage vote;
    private TimestampedStatus reaction;
    private ChatMessageInfo group;
    private SequencedBatch broadcast;
    private NotificationMessage notification;
    private MessageDetail tag;
    private MessageId schedule;
    private IdListMessage reminder;
    private ChunkInfo sticky;
    private UidList pin;
    private TimedMessageBatch preview;
    private AckMessage avatar;
    private MessageIdList action;
    private MessageIdList2 signature;
    private ChatMessageIds expiry;
    private TimedCount span;
    private SyncMessage2 badge;
    private TimedAckMessage summary;
    /**
     * Stays -1 until getSerializedSize stores the encoded length; it is never cleared afterwards.
     */
    private int memoizedSerializedSize = -1;

    /**
     * Leaves every field null and both masks at 0; Builder.buildPartial assigns all of them
     * straight after construction.
     */
    private ChatMessage(Builder builder) {
        super(builder);
    }

    /**
     * Called only to create defaultInstance. It points every nested field at its type's shared
     * default instance and unknownFields at the empty string, so getters on the empty message
     * return defaults instead of null.
     */
    private ChatMessage() {
        header = Envelope.getDefaultInstance();
        body = Payload.getDefaultInstance();
        meta = SessionInfo.getDefaultInstance();
        profile = SyncMessage.getDefaultInstance();
        context = ContextMessage.getDefaultInstance();
        option = TimestampMessage.getDefaultInstance();
        config = ChatHeader.getDefaultInstance();
        hint = MessageMeta.getDefaultInstance();
        label = MessageTimestamp.getDefaultInstance();
        // context, detail and vote are three separate fields of the same ContextMessage type,
        // numbered 5, 10 and 57.
        detail = ContextMessage.getDefaultInstance();
        info = SyncStatus.getDefaultInstance();
        tip = TipMessage.getDefaultInstance();
        extra = MessageStatus2.getDefaultInstance();
        device = ItemList2.getDefaultInstance();
        location = Location.getDefaultInstance();
        attachment = ProgressMessage.getDefaultInstance();
        ack = LongList.getDefaultInstance();
        read = IdList.getDefaultInstance();
        notice = ChatReceipt.getDefaultInstance();
        target = Token.getDefaultInstance();
        receipt = TimeRange.getDefaultInstance();
        status = RangeMessage.getDefaultInstance();
        quote = UserSequence.getDefaultInstance();
        extension = SyncRangePacket.getDefaultInstance();
        mention = CountInfo.getDefaultInstance();
        sticker = SyncStatePacket.getDefaultInstance();
        audio = AudioMessage.getDefaultInstance();
        image = TimestampMessage2.getDefaultInstance();
        file = FileMessage.getDefaultInstance();
        video = MessageInfo.getDefaultInstance();
        thumbnail = MessageAck.getDefaultInstance();
        forward = SyncAck.getDefaultInstance();
        card = CardMessage.getDefaultInstance();
        link = ReadReceipt.getDefaultInstance();
        share = Timestamp.getDefaultInstance();
        call = SyncInfo.getDefaultInstance();
        recall = MessageIdList.getDefaultInstance();
        emoji = TimestampPair.getDefaultInstance();
        poll = TimedMessage.getDefaultInstance();
        vote = ContextMessage.getDefaultInstance();
        reaction = TimestampedStatus.getDefaultInstance();
        group = ChatMessageInfo.getDefaultInstance();
        broadcast = SequencedBatch.getDefaultInstance();
        notification = NotificationMessage.getDefaultInstance();
        tag = MessageDetail.getDefaultInstance();
        schedule = MessageId.getDefaultInstance();
        reminder = IdListMessage.getDefaultInstance();
        sticky = ChunkInfo.getDefaultInstance();
        pin = UidList.getDefaultInstance();
        preview = TimedMessageBatch.getDefaultInstance();
        avatar = AckMessage.getDefaultInstance();
        action = MessageIdList.getDefaultInstance();
        signature = MessageIdList2.getDefaultInstance();
        expiry = ChatMessageIds.getDefaultInstance();
        span = TimedCount.getDefaultInstance();
        badge = SyncMessage2.getDefaultInstance();
        summary = TimedAckMessage.getDefaultInstance();
        unknownFields = ByteString.EMPTY;
    }

    public static ChatMessage getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    public final ByteString getUnknownFields() {
        return unknownFields;
    }

    /**
     * Field 1, read under key 10 (1*8+2). The bit is raised by setHeader, by mergeFrom when the
     * source has a header, and by the parser's case 10.
     */
    public final boolean hasHeader() {
        return (bitField0 & 0x1) == 0x1;
    }

    /**
     * Gives Envelope's default instance rather than null when no header was set, because the
     * Builder starts every nested field at its default.
     */
    public final Envelope getHeader() {
        return header;
    }

    /**
     * Field 2, key 18; writeTo emits it right after header.
     */
    public final boolean hasBody() {
        return (bitField0 & 0x2) == 0x2;
    }

    public final Payload getBody() {
        return body;
    }

    /**
     * Field 3, key 26.
     */
    public final boolean hasMeta() {
        return (bitField0 & 0x4) == 0x4;
    }

    public final SessionInfo getMeta() {
        return meta;
    }

    /**
     * Field 4, key 34. mergeFrom combines SyncMessage values through SyncMessage.newBuilderFrom.
     */
    public final boolean hasProfile() {
        return (bitField0 & 0x8) == 0x8;
    }

    public final SyncMessage getProfile() {
        return profile;
    }

    /**
     * Field 5, key 42. context, detail and vote all hold ContextMessage values, but each has its
     * own bit and field number.
     */
    public final boolean hasContext() {
        return (bitField0 & 0x10) == 0x10;
    }

    public final ContextMessage getContext() {
        return context;
    }

    /**
     * Field 6, key 50. It holds a TimestampMessage, whose only content is an optional int64.
     */
    public final boolean hasOption() {
        return (bitField0 & 0x20) == 0x20;
    }

    public final TimestampMessage getOption() {
        return option;
    }

    /**
     * Field 7, key 58. It holds a ChatHeader with an optional timestamp, sender and receiver.
     */
    public final boolean hasConfig() {
        return (bitField0 & 0x40) == 0x40;
    }

    /**
     * Returns ChatHeader's default instance when config is absent, so callers can read
     * getConfig().getTimestamp() without a null check and get 0.
     */
    public final ChatHeader getConfig() {
        return config;
    }

    /**
     * Field 8, key 66. Its merged and parsed values go through MessageMeta's build() rather than
     * buildPartial().
     */
    public final boolean hasHint() {
        return (bitField0 & 0x80) == 0x80;
    }

    public final MessageMeta getHint() {
        return hint;
    }

    /**
     * Field 9, key 74. Like hint, its merged and parsed values go through build().
     */
    public final boolean hasLabel() {
        return (bitField0 & 0x100) == 0x100;
    }

    public final MessageTimestamp getLabel() {
        return label;
    }

    /**
     * Field 10, key 82: the second ContextMessage field, independent of context.
     */
    public final boolean hasDetail() {
        return (bitField0 & 0x200) == 0x200;
    }

    public final ContextMessage getDetail() {
        return detail;
    }

    /**
     * Field 11, key 90.
     */
    public final boolean hasInfo() {
        return (bitField0 & 0x400) == 0x400;
    }

    public final SyncStatus getInfo() {
        return info;
    }

    /**
     * Field 12, key 98.
     */
    public final boolean hasTip() {
        return (bitField0 & 0x800) == 0x800;
    }

    public final TipMessage getTip() {
        return tip;
    }

    /**
     * Field 13, key 106.
     */
    public final boolean hasExtra() {
        return (bitField0 & 0x1000) == 0x1000;
    }

    public final MessageStatus2 getExtra() {
        return extra;
    }

    /**
     * Field 14, key 114.
     */
    public final boolean hasDevice() {
        return (bitField0 & 0x2000) == 0x2000;
    }

    public final ItemList2 getDevice() {
        return device;
    }

    /**
     * Field 15, key 122: the last field whose key fits in one varint byte.
     */
    public final boolean hasLocation() {
        return (bitField0 & 0x4000) == 0x4000;
    }

    public final Location getLocation() {
        return location;
    }

    /**
     * Field 16, key 130: the first field whose key takes two varint bytes. Its merged and parsed
     * values use build().
     */
    public final boolean hasAttachment() {
        return (bitField0 & 0x8000) == 0x8000;
    }

    public final ProgressMessage getAttachment() {
        return attachment;
    }

    /**
     * Field 18, key 146. This message has no field 17, so key 138 falls through to
     * parseUnknownField. It holds a LongList, whose values are appended on merge.
     */
    public final boolean hasAck() {
        return (bitField0 & 0x10000) == 0x10000;
    }

    /**
     * Returns LongList's default instance, an empty list, when ack is absent.
     */
    public final LongList getAck() {
        return ack;
    }

    /**
     * Field 19, key 154. It holds an IdList, appended on merge like ack.
     */
    public final boolean hasRead() {
        return (bitField0 & 0x20000) == 0x20000;
    }

    public final IdList getRead() {
        return read;
    }

    /**
     * Field 20, key 162.
     */
    public final boolean hasNotice() {
        return (bitField0 & 0x40000) == 0x40000;
    }

    public final ChatReceipt getNotice() {
        return notice;
    }

    /**
     * Field 23, key 186. This message has no fields 21 or 22.
     */
    public final boolean hasTarget() {
        return (bitField0 & 0x80000) == 0x80000;
    }

    public final Token getTarget() {
        return target;
    }

    /**
     * Field 31, key 250: the next number used after target's 23.
     */
    public final boolean hasReceipt() {
        return (bitField0 & 0x100000) == 0x100000;
    }

    public final TimeRange getReceipt() {
        return receipt;
    }

    /**
     * Field 32, key 258. Its merged and parsed values use RangeMessage's build().
     */
    public final boolean hasStatus() {
        return (bitField0 & 0x200000) == 0x200000;
    }

    public final RangeMessage getStatus() {
        return status;
    }

    /**
     * Field 33, key 266.
     */
    public final boolean hasQuote() {
        return (bitField0 & 0x400000) == 0x400000;
    }

    public final UserSequence getQuote() {
        return quote;
    }

    /**
     * Field 34, key 274.
     */
    public final boolean hasExtension() {
        return (bitField0 & 0x800000) == 0x800000;
    }

    public final SyncRangePacket getExtension() {
        return extension;
    }

    /**
     * Field 35, key 282.
     */
    public final boolean hasMention() {
        return (bitField0 & 0x1000000) == 0x1000000;
    }

    public final CountInfo getMention() {
        return mention;
    }

    /**
     * Field 36, key 290.
     */
    public final boolean hasSticker() {
        return (bitField0 & 0x2000000) == 0x2000000;
    }

    public final SyncStatePacket getSticker() {
        return sticker;
    }

    /**
     * Field 37, key 298. Its merged and parsed values use build().
     */
    public final boolean hasAudio() {
        return (bitField0 & 0x4000000) == 0x4000000;
    }

    public final AudioMessage getAudio() {
        return audio;
    }

    /**
     * Field 38, key 306.
     */
    public final boolean hasImage() {
        return (bitField0 & 0x8000000) == 0x8000000;
    }

    public final TimestampMessage2 getImage() {
        return image;
    }

    /**
     * Field 39, key 314.
     */
    public final boolean hasFile() {
        return (bitField0 & 0x10000000) == 0x10000000;
    }

    public final FileMessage getFile() {
        return file;
    }

    /**
     * Field 40, key 322. Its merged and parsed values use build().
     */
    public final boolean hasVideo() {
        return (bitField0 & 0x20000000) == 0x20000000;
    }

    public final MessageInfo getVideo() {
        return video;
    }

    /**
     * Field 41, key 330.
     */
    public final boolean hasThumbnail() {
        return (bitField0 & 0x40000000) == 0x40000000;
    }

    public final MessageAck getThumbnail() {
        return thumbnail;
    }

    /**
     * Field 42, key 338. Its bit is the sign bit of bitField0; because the mask and the constant
     * are both int, the test still isolates it.
     */
    public final boolean hasForward() {
        return (bitField0 & 0x80000000) == 0x80000000;
    }

    public final SyncAck getForward() {
        return forward;
    }

    /**
     * Field 43, key 346: the first field tracked in bitField1.
     */
    public final boolean hasCard() {
        return (bitField1 & 0x1) == 0x1;
    }

    public final CardMessage getCard() {
        return card;
    }

    /**
     * Field 45, key 362. This message has no field 44.
     */
    public final boolean hasLink() {
        return (bitField1 & 0x2) == 0x2;
    }

    public final ReadReceipt getLink() {
        return link;
    }

    /**
     * Field 46, key 370.
     */
    public final boolean hasShare() {
        return (bitField1 & 0x4) == 0x4;
    }

    public final Timestamp getShare() {
        return share;
    }

    /**
     * Field 47, key 378.
     */
    public final boolean hasCall() {
        return (bitField1 & 0x8) == 0x8;
    }

    public final SyncInfo getCall() {
        return call;
    }

    /**
     * Field 48, key 386. recall and action (field 80) both hold MessageIdList values under
     * separate bits.
     */
    public final boolean hasRecall() {
        return (bitField1 & 0x10) == 0x10;
    }

    public final MessageIdList getRecall() {
        return recall;
    }

    /**
     * Field 55, key 442. Numbers 49 to 54 have no field here.
     */
    public final boolean hasEmoji() {
        return (bitField1 & 0x20) == 0x20;
    }

    public final TimestampPair getEmoji() {
        return emoji;
    }

    /**
     * Field 56, key 450.
     */
    public final boolean hasPoll() {
        return (bitField1 & 0x40) == 0x40;
    }

    public final TimedMessage getPoll() {
        return poll;
    }

    /**
     * Field 57, key 458: the third ContextMessage field, alongside context and detail.
     */
    public final boolean hasVote() {
        return (bitField1 & 0x80) == 0x80;
    }

    public final ContextMessage getVote() {
        return vote;
    }

    /**
     * Field 58, key 466.
     */
    public final boolean hasReaction() {
        return (bitField1 & 0x100) == 0x100;
    }

    public final TimestampedStatus getReaction() {
        return reaction;
    }

    /**
     * Field 59, key 474. Its merged and parsed values use build().
     */
    public final boolean hasGroup() {
        return (bitField1 & 0x200) == 0x200;
    }

    public final ChatMessageInfo getGroup() {
        return group;
    }

    /**
     * Field 60, key 482. Its parser case stores the value and bit directly instead of calling
     * setBroadcast.
     */
    public final boolean hasBroadcast() {
        return (bitField1 & 0x400) == 0x400;
    }

    public final SequencedBatch getBroadcast() {
        return broadcast;
    }

    /**
     * Field 61, key 490.
     */
    public final boolean hasNotification() {
        return (bitField1 & 0x800) == 0x800;
    }

    public final NotificationMessage getNotification() {
        return notification;
    }

    /**
     * Field 63, key 506. This message has no field 62.
     */
    public final boolean hasTag() {
        return (bitField1 & 0x1000) == 0x1000;
    }

    public final MessageDetail getTag() {
        return tag;
    }

    /**
     * Field 64, key 514.
     */
    public final boolean hasSchedule() {
        return (bitField1 & 0x2000) == 0x2000;
    }

    public final MessageId getSchedule() {
        return schedule;
    }

    /**
     * Field 65, key 522.
     */
    public final boolean hasReminder() {
        return (bitField1 & 0x4000) == 0x4000;
    }

    public final IdListMessage getReminder() {
        return reminder;
    }

    /**
     * Field 66, key 530.
     */
    public final boolean hasSticky() {
        return (bitField1 & 0x8000) == 0x8000;
    }

    public final ChunkInfo getSticky() {
        return sticky;
    }

    /**
     * Field 67, key 538.
     */
    public final boolean hasPin() {
        return (bitField1 & 0x10000) == 0x10000;
    }

    public final UidList getPin() {
        return pin;
    }

    /**
     * Field 68, key 546. Its merged and parsed values use build().
     */
    public final boolean hasPreview() {
        return (bitField1 & 0x20000) == 0x20000;
    }

    public final TimedMessageBatch getPreview() {
        return preview;
    }

    /**
     * Field 69, key 554.
     */
    public final boolean hasAvatar() {
        return (bitField1 & 0x40000) == 0x40000;
    }

    public final AckMessage getAvatar() {
        return avatar;
    }

    /**
     * Field 80, key 642. Numbers 70 to 79 have no field here.
     */
    public final boolean hasAction() {
        return (bitField1 & 0x80000) == 0x80000;
    }

    public final MessageIdList getAction() {
        return action;
    }

    /**
     * Field 81, key 650.
     */
    public final boolean hasSignature() {
        return (bitField1 & 0x100000) == 0x100000;
    }

    public final MessageIdList2 getSignature() {
        return signature;
    }

    /**
     * Field 82, key 658.
     */
    public final boolean hasExpiry() {
        return (bitField1 & 0x200000) == 0x200000;
    }

    public final ChatMessageIds getExpiry() {
        return expiry;
    }

    /**
     * Field 83, key 666.
     */
    public final boolean hasSpan() {
        return (bitField1 & 0x400000) == 0x400000;
    }

    public final TimedCount getSpan() {
        return span;
    }

    /**
     * Field 84, key 674.
     */
    public final boolean hasBadge() {
        return (bitField1 & 0x800000) == 0x800000;
    }

    public final SyncMessage2 getBadge() {
        return badge;
    }

    /**
     * Field 85, key 682: the highest nested-message field.
     */
    public final boolean hasSummary() {
        return (bitField1 & 0x1000000) == 0x1000000;
    }

    public final TimedAckMessage getSummary() {
        return summary;
    }

    /**
     * Field 1000, key 8002. Presence comes from the bit, so an empty byte string set explicitly
     * still reports true and is still written.
     */
    public final boolean hasUnknownFields() {
        return (bitField1 & 0x2000000) == 0x2000000;
    }

    @Override
    public final boolean isInitialized() {
        // No field is required, so the first call stores 1 and every later call returns true. The
        // Builder's build() therefore never throws for this type.
        int isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output)
            throws IOException {
        // Computing the total first also caches each nested message's size, which writeMessage
        // uses for the length prefix. Fields then go out in ascending number order, and only when
        // their bit is set.
        getSerializedSize();
        if (((bitField0 & 0x1) == 0x1)) {
            output.writeMessage(1, header);
        }
        if (((bitField0 & 0x2) == 0x2)) {
            output.writeMessage(2, body);
        }
        if (((bitField0 & 0x4) == 0x4)) {
            output.writeMessage(3, meta);
        }
        if (((bitField0 & 0x8) == 0x8)) {
            output.writeMessage(4, profile);
        }
        if (((bitField0 & 0x10) == 0x10)) {
            output.writeMessage(5, context);
        }
        if (((bitField0 & 0x20) == 0x20)) {
            output.writeMessage(6, option);
        }
        if (((bitField0 & 0x40) == 0x40)) {
            output.writeMessage(7, config);
        }
        if (((bitField0 & 0x80) == 0x80)) {
            output.writeMessage(8, hint);
        }
        if (((bitField0 & 0x100) == 0x100)) {
            output.writeMessage(9, label);
        }
        if (((bitField0 & 0x200) == 0x200)) {
            output.writeMessage(10, detail);
        }
        if (((bitField0 & 0x400) == 0x400)) {
            output.writeMessage(11, info);
        }
        if (((bitField0 & 0x800) == 0x800)) {
            output.writeMessage(12, tip);
        }
        if (((bitField0 & 0x1000) == 0x1000)) {
            output.writeMessage(13, extra);
        }
        if (((bitField0 & 0x2000) == 0x2000)) {
            output.writeMessage(14, device);
        }
        if (((bitField0 & 0x4000) == 0x4000)) {
            output.writeMessage(15, location);
        }
        if (((bitField0 & 0x8000) == 0x8000)) {
            output.writeMessage(16, attachment);
        }
        // The number jumps from 16 to 18 here. The numbers in writeTo, getSerializedSize and the
        // parser's keys (18*8+2 = 146) must stay in step with each other.
        if (((bitField0 & 0x10000) == 0x10000)) {
            output.writeMessage(18, ack);
        }
        if (((bitField0 & 0x20000) == 0x20000)) {
            output.writeMessage(19, read);
        }
        if (((bitField0 & 0x40000) == 0x40000)) {
            output.writeMessage(20, notice);
        }
        if (((bitField0 & 0x80000) == 0x80000)) {
            output.writeMessage(23, target);
        }
        if (((bitField0 & 0x100000) == 0x100000)) {
            output.writeMessage(31, receipt);
        }
        if (((bitField0 & 0x200000) == 0x200000)) {
            output.writeMessage(32, status);
        }
        if (((bitField0 & 0x400000) == 0x400000)) {
            output.writeMessage(33, quote);
        }
        if (((bitField0 & 0x800000) == 0x800000)) {
            output.writeMessage(34, extension);
        }
        if (((bitField0 & 0x1000000) == 0x1000000)) {
            output.writeMessage(35, mention);
        }
        if (((bitField0 & 0x2000000) == 0x2000000)) {
            output.writeMessage(36, sticker);
        }
        if (((bitField0 & 0x4000000) == 0x4000000)) {
            output.writeMessage(37, audio);
        }
        if (((bitField0 & 0x8000000) == 0x8000000)) {
            output.writeMessage(38, image);
        }
        if (((bitField0 & 0x10000000) == 0x10000000)) {
            output.writeMessage(39, file);
        }
        if (((bitField0 & 0x20000000) == 0x20000000)) {
            output.writeMessage(40, video);
        }
        if (((bitField0 & 0x40000000) == 0x40000000)) {
            output.writeMessage(41, thumbnail);
        }
        // The sign bit of bitField0 is tested the same way as the other bits.
        if (((bitField0 & 0x80000000) == 0x80000000)) {
            output.writeMessage(42, forward);
        }
        // From card (field 43) on, presence is read from bitField1.
        if (((bitField1 & 0x1) == 0x1)) {
            output.writeMessage(43, card);
        }
        if (((bitField1 & 0x2) == 0x2)) {
            output.writeMessage(45, link);
        }
        if (((bitField1 & 0x4) == 0x4)) {
            output.writeMessage(46, share);
        }
        if (((bitField1 & 0x8) == 0x8)) {
            output.writeMessage(47, call);
        }
        if (((bitField1 & 0x10) == 0x10)) {
            output.writeMessage(48, recall);
        }
        if (((bitField1 & 0x20) == 0x20)) {
            output.writeMessage(55, emoji);
        }
        if (((bitField1 & 0x40) == 0x40)) {
            output.writeMessage(56, poll);
        }
        if (((bitField1 & 0x80) == 0x80)) {
            output.writeMessage(57, vote);
        }
        if (((bitField1 & 0x100) == 0x100)) {
            output.writeMessage(58, reaction);
        }
        if (((bitField1 & 0x200) == 0x200)) {
            output.writeMessage(59, group);
        }
        if (((bitField1 & 0x400) == 0x400)) {
            output.writeMessage(60, broadcast);
        }
        if (((bitField1 & 0x800) == 0x800)) {
            output.writeMessage(61, notification);
        }
        if (((bitField1 & 0x1000) == 0x1000)) {
            output.writeMessage(63, tag);
        }
        if (((bitField1 & 0x2000) == 0x2000)) {
            output.writeMessage(64, schedule);
        }
        if (((bitField1 & 0x4000) == 0x4000)) {
            output.writeMessage(65, reminder);
        }
        if (((bitField1 & 0x8000) == 0x8000)) {
            output.writeMessage(66, sticky);
        }
        if (((bitField1 & 0x10000) == 0x10000)) {
            output.writeMessage(67, pin);
        }
        if (((bitField1 & 0x20000) == 0x20000)) {
            output.writeMessage(68, preview);
        }
        if (((bitField1 & 0x40000) == 0x40000)) {
            output.writeMessage(69, avatar);
        }
        if (((bitField1 & 0x80000) == 0x80000)) {
            output.writeMessage(80, action);
        }
        if (((bitField1 & 0x100000) == 0x100000)) {
            output.writeMessage(81, signature);
        }
        if (((bitField1 & 0x200000) == 0x200000)) {
            output.writeMessage(82, expiry);
        }
        if (((bitField1 & 0x400000) == 0x400000)) {
            output.writeMessage(83, span);
        }
        if (((bitField1 & 0x800000) == 0x800000)) {
            output.writeMessage(84, badge);
        }
        if (((bitField1 & 0x1000000) == 0x1000000)) {
            output.writeMessage(85, summary);
        }
        // Field 1000 goes out last as a plain length-delimited byte string, not as a nested
        // message.
        if (((bitField1 & 0x2000000) == 0x2000000)) {
            output.writeBytes(1000, unknownFields);
        }
    }

    @Override
    public final int getSerializedSize() {
        // Each present field adds its key, a length varint and its body. Example: a 9-byte
        // ChatHeader as config (field 7) costs 1 + 1 + 9 = 11. The same body as attachment (field
        // 16) costs 2 + 1 + 9 = 12, because keys for fields 16 and up need two bytes.
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if (((bitField0 & 0x1) == 0x1)) {
            size += CodedOutputStream
                    .computeMessageSize(1, header);
        }
        if (((bitField0 & 0x2) == 0x2)) {
            size += CodedOutputStream
                    .computeMessageSize(2, body);
        }
        if (((bitField0 & 0x4) == 0x4)) {
            size += CodedOutputStream
                    .computeMessageSize(3, meta);
        }
        if (((bitField0 & 0x8) == 0x8)) {
            size += CodedOutputStream
                    .computeMessageSize(4, profile);
        }
        if (((bitField0 & 0x10) == 0x10)) {
            size += CodedOutputStream
                    .computeMessageSize(5, context);
        }
        if (((bitField0 & 0x20) == 0x20)) {
            size += CodedOutputStream
                    .computeMessageSize(6, option);
        }
        if (((bitField0 & 0x40) == 0x40)) {
            size += CodedOutputStream
                    .computeMessageSize(7, config);
        }
        if (((bitField0 & 0x80) == 0x80)) {
            size += CodedOutputStream
                    .computeMessageSize(8, hint);
        }
        if (((bitField0 & 0x100) == 0x100)) {
            size += CodedOutputStream
                    .computeMessageSize(9, label);
        }
        if (((bitField0 & 0x200) == 0x200)) {
            size += CodedOutputStream
                    .computeMessageSize(10, detail);
        }
        if (((bitField0 & 0x400) == 0x400)) {
            size += CodedOutputStream
                    .computeMessageSize(11, info);
        }
        if (((bitField0 & 0x800) == 0x800)) {
            size += CodedOutputStream
                    .computeMessageSize(12, tip);
        }
        if (((bitField0 & 0x1000) == 0x1000)) {
            size += CodedOutputStream
                    .computeMessageSize(13, extra);
        }
        if (((bitField0 & 0x2000) == 0x2000)) {
            size += CodedOutputStream
                    .computeMessageSize(14, device);
        }
        if (((bitField0 & 0x4000) == 0x4000)) {
            size += CodedOutputStream
                    .computeMessageSize(15, location);
        }
        if (((bitField0 & 0x8000) == 0x8000)) {
            // From field 16 on, the key (130 here) exceeds 127 and takes two varint bytes.
            size += CodedOutputStream
                    .computeMessageSize(16, attachment);
        }
        if (((bitField0 & 0x10000) == 0x10000)) {
            size += CodedOutputStream
                    .computeMessageSize(18, ack);
        }
        if (((bitField0 & 0x20000) == 0x20000)) {
            size += CodedOutputStream
                    .computeMessageSize(19, read);
        }
        if (((bitField0 & 0x40000) == 0x40000)) {
            size += CodedOutputStream
                    .computeMessageSize(20, notice);
        }
        if (((bitField0 & 0x80000) == 0x80000)) {
            size += CodedOutputStream
                    .computeMessageSize(23, target);
        }
        if (((bitField0 & 0x100000) == 0x100000)) {
            size += CodedOutputStream
                    .computeMessageSize(31, receipt);
        }
        if (((bitField0 & 0x200000) == 0x200000)) {
            size += CodedOutputStream
                    .computeMessageSize(32, status);
        }
        if (((bitField0 & 0x400000) == 0x400000)) {
            size += CodedOutputStream
                    .computeMessageSize(33, quote);
        }
        if (((bitField0 & 0x800000) == 0x800000)) {
            size += CodedOutputStream
                    .computeMessageSize(34, extension);
        }
        if (((bitField0 & 0x1000000) == 0x1000000)) {
            size += CodedOutputStream
                    .computeMessageSize(35, mention);
        }
        if (((bitField0 & 0x2000000) == 0x2000000)) {
            size += CodedOutputStream
                    .computeMessageSize(36, sticker);
        }
        if (((bitField0 & 0x4000000) == 0x4000000)) {
            size += CodedOutputStream
                    .computeMessageSize(37, audio);
        }
        if (((bitField0 & 0x8000000) == 0x8000000)) {
            size += CodedOutputStream
                    .computeMessageSize(38, image);
        }
        if (((bitField0 & 0x10000000) == 0x10000000)) {
            size += CodedOutputStream
                    .computeMessageSize(39, file);
        }
        if (((bitField0 & 0x20000000) == 0x20000000)) {
            size += CodedOutputStream
                    .computeMessageSize(40, video);
        }
        if (((bitField0 & 0x40000000) == 0x40000000)) {
            size += CodedOutputStream
                    .computeMessageSize(41, thumbnail);
        }
        if (((bitField0 & 0x80000000) == 0x80000000)) {
            size += CodedOutputStream
                    .computeMessageSize(42, forward);
        }
        if (((bitField1 & 0x1) == 0x1)) {
            size += CodedOutputStream
                    .computeMessageSize(43, card);
        }
        if (((bitField1 & 0x2) == 0x2)) {
            size += CodedOutputStream
                    .computeMessageSize(45, link);
        }
        if (((bitField1 & 0x4) == 0x4)) {
            size += CodedOutputStream
                    .computeMessageSize(46, share);
        }
        if (((bitField1 & 0x8) == 0x8)) {
            size += CodedOutputStream
                    .computeMessageSize(47, call);
        }
        if (((bitField1 & 0x10) == 0x10)) {
            size += CodedOutputStream
                    .computeMessageSize(48, recall);
        }
        if (((bitField1 & 0x20) == 0x20)) {
            size += CodedOutputStream
                    .computeMessageSize(55, emoji);
        }
        if (((bitField1 & 0x40) == 0x40)) {
            size += CodedOutputStream
                    .computeMessageSize(56, poll);
        }
        if (((bitField1 & 0x80) == 0x80)) {
            size += CodedOutputStream
                    .computeMessageSize(57, vote);
        }
        if (((bitField1 & 0x100) == 0x100)) {
            size += CodedOutputStream
                    .computeMessageSize(58, reaction);
        }
        if (((bitField1 & 0x200) == 0x200)) {
            size += CodedOutputStream
                    .computeMessageSize(59, group);
        }
        if (((bitField1 & 0x400) == 0x400)) {
            size += CodedOutputStream
                    .computeMessageSize(60, broadcast);
        }
        if (((bitField1 & 0x800) == 0x800)) {
            size += CodedOutputStream
                    .computeMessageSize(61, notification);
        }
        if (((bitField1 & 0x1000) == 0x1000)) {
            size += CodedOutputStream
                    .computeMessageSize(63, tag);
        }
        if (((bitField1 & 0x2000) == 0x2000)) {
            size += CodedOutputStream
                    .computeMessageSize(64, schedule);
        }
        if (((bitField1 & 0x4000) == 0x4000)) {
            size += CodedOutputStream
                    .computeMessageSize(65, reminder);
        }
        if (((bitField1 & 0x8000) == 0x8000)) {
            size += CodedOutputStream
                    .computeMessageSize(66, sticky);
        }
        if (((bitField1 & 0x10000) == 0x10000)) {
            size += CodedOutputStream
                    .computeMessageSize(67, pin);
        }
        if (((bitField1 & 0x20000) == 0x20000)) {
            size += CodedOutputStream
                    .computeMessageSize(68, preview);
        }
        if (((bitField1 & 0x40000) == 0x40000)) {
            size += CodedOutputStream
                    .computeMessageSize(69, avatar);
        }
        if (((bitField1 & 0x80000) == 0x80000)) {
            size += CodedOutputStream
                    .computeMessageSize(80, action);
        }
        if (((bitField1 & 0x100000) == 0x100000)) {
            size += CodedOutputStream
                    .computeMessageSize(81, signature);
        }
        if (((bitField1 & 0x200000) == 0x200000)) {
            size += CodedOutputStream
                    .computeMessageSize(82, expiry);
        }
        if (((bitField1 & 0x400000) == 0x400000)) {
            size += CodedOutputStream
                    .computeMessageSize(83, span);
        }
        if (((bitField1 & 0x800000) == 0x800000)) {
            size += CodedOutputStream
                    .computeMessageSize(84, badge);
        }
        if (((bitField1 & 0x1000000) == 0x1000000)) {
            size += CodedOutputStream
                    .computeMessageSize(85, summary);
        }
        // Key 8002 fits in two varint bytes, so an empty unknownFields whose bit is set still
        // costs 3 bytes: 2 for the key and 1 for the zero length.
        if (((bitField1 & 0x2000000) == 0x2000000)) {
            size += CodedOutputStream
                    .computeBytesSize(1000, unknownFields);
        }
        // The cache is never cleared; fields are written only by buildPartial, before the message
        // is handed out.
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Starts a builder holding prototype's present fields; the default instance yields an empty
     * builder.
     */
    public static Builder newBuilder(ChatMessage prototype) {
        return new Builder().mergeFrom(prototype);
    }

    @Override
    public final MessageLite.Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    public final MessageLite.Builder newBuilderForType() {
        return new Builder();
    }

    /**
     * Starts with every nested field at its default instance. mergeFrom compares against those
     * instances by identity to choose between merging and replacing.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<ChatMessage, ChatMessage.Builder>
            implements MessageOrBuilder {
        public final boolean isInitialized() {
            return true;
        }

        public final ChatMessage getDefaultInstanceForType() {
            return ChatMessage.getDefaultInstance();
        }

        /**
         * Same bit layout as ChatMessage.bitField0; buildPartial copies it bit by bit.
         */
        private int bitField0;
        private Envelope header = Envelope.getDefaultInstance();
        private Payload body = Payload.getDefaultInstance();
        private SessionInfo meta = SessionInfo.getDefaultInstance();
        private SyncMessage profile = SyncMessage.getDefaultInstance();
        private ContextMessage context = ContextMessage.getDefaultInstance();
        private TimestampMessage option = TimestampMessage.getDefaultInstance();
        private ChatHeader config = ChatHeader.getDefaultInstance();
        private MessageMeta hint = MessageMeta.getDefaultInstance();
        private MessageTimestamp label = MessageTimestamp.getDefaultInstance();
        private ContextMessage detail = ContextMessage.getDefaultInstance();
        private SyncStatus info = SyncStatus.getDefaultInstance();
        private TipMessage tip = TipMessage.getDefaultInstance();
        private MessageStatus2 extra = MessageStatus2.getDefaultInstance();
        private ItemList2 device = ItemList2.getDefaultInstance();
        private Location location = Location.getDefaultInstance();
        private ProgressMessage attachment = ProgressMessage.getDefaultInstance();
        private LongList ack = LongList.getDefaultInstance();
        private IdList read = IdList.getDefaultInstance();
        private ChatReceipt notice = ChatReceipt.getDefaultInstance();
        private Token target = Token.getDefaultInstance();
        private TimeRange receipt = TimeRange.getDefaultInstance();
        private RangeMessage status = RangeMessage.getDefaultInstance();
        private UserSequence quote = UserSequence.getDefaultInstance();
        private SyncRangePacket extension = SyncRangePacket.getDefaultInstance();
        private CountInfo mention = CountInfo.getDefaultInstance();
        private SyncStatePacket sticker = SyncStatePacket.getDefaultInstance();
        private AudioMessage audio = AudioMessage.getDefaultInstance();
        private TimestampMessage2 image = TimestampMessage2.getDefaultInstance();
        private FileMessage file = FileMessage.getDefaultInstance();
        private MessageInfo video = MessageInfo.getDefaultInstance();
        private MessageAck thumbnail = MessageAck.getDefaultInstance();
        private SyncAck forward = SyncAck.getDefaultInstance();
        /**
         * Same layout as ChatMessage.bitField1, including bit 0x2000000 for field 1000.
         */
        private int bitField1;
        private CardMessage card = CardMessage.getDefaultInstance();
        private ReadReceipt link = ReadReceipt.getDefaultInstance();
        private Timestamp share = Timestamp.getDefaultInstance();
        private SyncInfo call = SyncInfo.getDefaultInstance();
        private MessageIdList recall = MessageIdList.getDefaultInstance();
        private TimestampPair emoji = TimestampPair.getDefaultInstance();
        private TimedMessage poll = TimedMessage.getDefaultInstance();
        private ContextMessage vote = ContextMessage.getDefaultInstance();
        private TimestampedStatus reaction = TimestampedStatus.getDefaultInstance();
        private ChatMessageInfo group = ChatMessageInfo.getDefaultInstance();
        private SequencedBatch broadcast = SequencedBatch.getDefaultInstance();
        private NotificationMessage notification = NotificationMessage.getDefaultInstance();
        private MessageDetail tag = MessageDetail.getDefaultInstance();
        private MessageId schedule = MessageId.getDefaultInstance();
        private IdListMessage reminder = IdListMessage.getDefaultInstance();
        private ChunkInfo sticky = ChunkInfo.getDefaultInstance();
        private UidList pin = UidList.getDefaultInstance();
        private TimedMessageBatch preview = TimedMessageBatch.getDefaultInstance();
        private AckMessage avatar = AckMessage.getDefaultInstance();
        private MessageIdList action = MessageIdList.getDefaultInstance();
        private MessageIdList2 signature = MessageIdList2.getDefaultInstance();
        private ChatMessageIds expiry = ChatMessageIds.getDefaultInstance();
        private TimedCount span = TimedCount.getDefaultInstance();
        private SyncMessage2 badge = SyncMessage2.getDefaultInstance();
        private TimedAckMessage summary = TimedAckMessage.getDefaultInstance();
        /**
         * Field 1000 bytes. They start empty, with bit 0x2000000 of bitField1 clear.
         */
        private ByteString unknownFields = ByteString.EMPTY;

        private Builder() {
        }

        @Override
        public final Builder clone() {
            // Snapshots the builder with buildPartial and merges that into a fresh builder.
            // Because the fresh builder has no bits set, nested messages are shared by reference,
            // not deep-copied.
            return new Builder().mergeFrom(buildPartial());
        }

        @Override
        public final ChatMessage buildPartial() {
            // Each nested reference is copied whether or not its bit is set, so an unset field
            // keeps the builder's default instance; only set bits reach the result's masks. The
            // builder is not reset, so later setters change only the builder, not this result.
            ChatMessage result = new ChatMessage(this);
            int from_bitField0 = bitField0;
            int from_bitField1 = bitField1;
            int to_bitField0 = 0;
            int to_bitField1 = 0;
            if (((from_bitField0 & 0x00000001) == 0x00000001)) {
                to_bitField0 |= 0x00000001;
            }
            result.header = header;
            if (((from_bitField0 & 0x00000002) == 0x00000002)) {
                to_bitField0 |= 0x00000002;
            }
            result.body = body;
            if (((from_bitField0 & 0x00000004) == 0x00000004)) {
                to_bitField0 |= 0x00000004;
            }
            result.meta = meta;
            if (((from_bitField0 & 0x00000008) == 0x00000008)) {
                to_bitField0 |= 0x00000008;
            }
            result.profile = profile;
            if (((from_bitField0 & 0x00000010) == 0x00000010)) {
                to_bitField0 |= 0x00000010;
            }
            result.context = context;
            if (((from_bitField0 & 0x00000020) == 0x00000020)) {
                to_bitField0 |= 0x00000020;
            }
            result.option = option;
            if (((from_bitField0 & 0x00000040) == 0x00000040)) {
                to_bitField0 |= 0x00000040;
            }
            result.config = config;
            if (((from_bitField0 & 0x00000080) == 0x00000080)) {
                to_bitField0 |= 0x00000080;
            }
            result.hint = hint;
            if (((from_bitField0 & 0x00000100) == 0x00000100)) {
                to_bitField0 |= 0x00000100;
            }
            result.label = label;
            if (((from_bitField0 & 0x00000200) == 0x00000200)) {
                to_bitField0 |= 0x00000200;
            }
            result.detail = detail;
            if (((from_bitField0 & 0x00000400) == 0x00000400)) {
                to_bitField0 |= 0x00000400;
            }
            result.info = info;
            if (((from_bitField0 & 0x00000800) == 0x00000800)) {
                to_bitField0 |= 0x00000800;
            }
            result.tip = tip;
            if (((from_bitField0 & 0x00001000) == 0x00001000)) {
                to_bitField0 |= 0x00001000;
            }
            result.extra = extra;
            if (((from_bitField0 & 0x00002000) == 0x00002000)) {
                to_bitField0 |= 0x00002000;
            }
            result.device = device;
            if (((from_bitField0 & 0x00004000) == 0x00004000)) {
                to_bitField0 |= 0x00004000;
            }
            result.location = location;
            if (((from_bitField0 & 0x00008000) == 0x00008000)) {
                to_bitField0 |= 0x00008000;
            }
            result.attachment = attachment;
            if (((from_bitField0 & 0x00010000) == 0x00010000)) {
                to_bitField0 |= 0x00010000;
            }
            result.ack = ack;
            if (((from_bitField0 & 0x00020000) == 0x00020000)) {
                to_bitField0 |= 0x00020000;
            }
            result.read = read;
            if (((from_bitField0 & 0x00040000) == 0x00040000)) {
                to_bitField0 |= 0x00040000;
            }
            result.notice = notice;
            if (((from_bitField0 & 0x00080000) == 0x00080000)) {
                to_bitField0 |= 0x00080000;
            }
            result.target = target;
            if (((from_bitField0 & 0x00100000) == 0x00100000)) {
                to_bitField0 |= 0x00100000;
            }
            result.receipt = receipt;
            if (((from_bitField0 & 0x00200000) == 0x00200000)) {
                to_bitField0 |= 0x00200000;
            }
            result.status = status;
            if (((from_bitField0 & 0x00400000) == 0x00400000)) {
                to_bitField0 |= 0x00400000;
            }
            result.quote = quote;
            if (((from_bitField0 & 0x00800000) == 0x00800000)) {
                to_bitField0 |= 0x00800000;
            }
            result.extension = extension;
            if (((from_bitField0 & 0x01000000) == 0x01000000)) {
                to_bitField0 |= 0x01000000;
            }
            result.mention = mention;
            if (((from_bitField0 & 0x02000000) == 0x02000000)) {
                to_bitField0 |= 0x02000000;
            }
            result.sticker = sticker;
            if (((from_bitField0 & 0x04000000) == 0x04000000)) {
                to_bitField0 |= 0x04000000;
            }
            result.audio = audio;
            if (((from_bitField0 & 0x08000000) == 0x08000000)) {
                to_bitField0 |= 0x08000000;
            }
            result.image = image;
            if (((from_bitField0 & 0x10000000) == 0x10000000)) {
                to_bitField0 |= 0x10000000;
            }
            result.file = file;
            if (((from_bitField0 & 0x20000000) == 0x20000000)) {
                to_bitField0 |= 0x20000000;
            }
            result.video = video;
            if (((from_bitField0 & 0x40000000) == 0x40000000)) {
                to_bitField0 |= 0x40000000;
            }
            result.thumbnail = thumbnail;
            // Bit 31 is checked and copied like any other; int arithmetic keeps it intact.
            if (((from_bitField0 & 0x80000000) == 0x80000000)) {
                to_bitField0 |= 0x80000000;
            }
            result.forward = forward;
            if (((from_bitField1 & 0x00000001) == 0x00000001)) {
                to_bitField1 |= 0x00000001;
            }
            result.card = card;
            if (((from_bitField1 & 0x00000002) == 0x00000002)) {
                to_bitField1 |= 0x00000002;
            }
            result.link = link;
            if (((from_bitField1 & 0x00000004) == 0x00000004)) {
                to_bitField1 |= 0x00000004;
            }
            result.share = share;
            if (((from_bitField1 & 0x00000008) == 0x00000008)) {
                to_bitField1 |= 0x00000008;
            }
            result.call = call;
            if (((from_bitField1 & 0x00000010) == 0x00000010)) {
                to_bitField1 |= 0x00000010;
            }
            result.recall = recall;
            if (((from_bitField1 & 0x00000020) == 0x00000020)) {
                to_bitField1 |= 0x00000020;
            }
            result.emoji = emoji;
            if (((from_bitField1 & 0x00000040) == 0x00000040)) {
                to_bitField1 |= 0x00000040;
            }
            result.poll = poll;
            if (((from_bitField1 & 0x00000080) == 0x00000080)) {
                to_bitField1 |= 0x00000080;
            }
            result.vote = vote;
            if (((from_bitField1 & 0x00000100) == 0x00000100)) {
                to_bitField1 |= 0x00000100;
            }
            result.reaction = reaction;
            if (((from_bitField1 & 0x00000200) == 0x00000200)) {
                to_bitField1 |= 0x00000200;
            }
            result.group = group;
            if (((from_bitField1 & 0x00000400) == 0x00000400)) {
                to_bitField1 |= 0x00000400;
            }
            result.broadcast = broadcast;
            if (((from_bitField1 & 0x00000800) == 0x00000800)) {
                to_bitField1 |= 0x00000800;
            }
            result.notification = notification;
            if (((from_bitField1 & 0x00001000) == 0x00001000)) {
                to_bitField1 |= 0x00001000;
            }
            result.tag = tag;
            if (((from_bitField1 & 0x00002000) == 0x00002000)) {
                to_bitField1 |= 0x00002000;
            }
            result.schedule = schedule;
            if (((from_bitField1 & 0x00004000) == 0x00004000)) {
                to_bitField1 |= 0x00004000;
            }
            result.reminder = reminder;
            if (((from_bitField1 & 0x00008000) == 0x00008000)) {
                to_bitField1 |= 0x00008000;
            }
            result.sticky = sticky;
            if (((from_bitField1 & 0x00010000) == 0x00010000)) {
                to_bitField1 |= 0x00010000;
            }
            result.pin = pin;
            if (((from_bitField1 & 0x00020000) == 0x00020000)) {
                to_bitField1 |= 0x00020000;
            }
            result.preview = preview;
            if (((from_bitField1 & 0x00040000) == 0x00040000)) {
                to_bitField1 |= 0x00040000;
            }
            result.avatar = avatar;
            if (((from_bitField1 & 0x00080000) == 0x00080000)) {
                to_bitField1 |= 0x00080000;
            }
            result.action = action;
            if (((from_bitField1 & 0x00100000) == 0x00100000)) {
                to_bitField1 |= 0x00100000;
            }
            result.signature = signature;
            if (((from_bitField1 & 0x00200000) == 0x00200000)) {
                to_bitField1 |= 0x00200000;
            }
            result.expiry = expiry;
            if (((from_bitField1 & 0x00400000) == 0x00400000)) {
                to_bitField1 |= 0x00400000;
            }
            result.span = span;
            if (((from_bitField1 & 0x00800000) == 0x00800000)) {
                to_bitField1 |= 0x00800000;
            }
            result.badge = badge;
            if (((from_bitField1 & 0x01000000) == 0x01000000)) {
                to_bitField1 |= 0x01000000;
            }
            result.summary = summary;
            if (((from_bitField1 & 0x02000000) == 0x02000000)) {
                to_bitField1 |= 0x02000000;
            }
            // Field 1000's bytes are copied like the nested references, and their bit joins
            // to_bitField1 before both masks are stored.
            result.unknownFields = unknownFields;
            result.bitField0 = to_bitField0;
            result.bitField1 = to_bitField1;
            return result;
        }

        public final ChatMessage build() {
            // Because isInitialized always returns true for ChatMessage, the buildPartial result
            // is returned unchanged.
            ChatMessage result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * An identity match with the default instance makes this a no-op. For each nested field
         * present in other, the field is merged through its type's builder when this builder
         * already holds a non-default value. For ChatHeader and TimestampMessage, present fields
         * in other overwrite; for IdList and LongList, values are appended. Otherwise other's
         * reference is stored as is. Field 1000 is replaced, not combined.
         */
        public final Builder mergeFrom(ChatMessage other) {
            if (other == ChatMessage.getDefaultInstance()) return this;
            if (other.hasHeader()) {
                Envelope value = other.getHeader();
                // Example: header bit set and header holding a non-default Envelope E1, with other
                // carrying E2: the result is E1 merged with E2. If the bit is clear, or header is
                // still the default instance, E2 is stored directly.
                if (((bitField0 & 0x00000001) == 0x00000001) &&
                        header != Envelope.getDefaultInstance()) {
                    value =
                            Envelope.builderFrom(header).mergeFrom(value)
                                    .buildPartial();
                }
                header = value;
                bitField0 |= 0x00000001;
            }
            // Same merge-or-replace rule for body, using Payload's builder.
            if (other.hasBody()) {
                Payload value = other.getBody();
                if (((bitField0 & 0x00000002) == 0x00000002) &&
                        body != Payload.getDefaultInstance()) {
                    value =
                            Payload.newBuilder(body).mergeFrom(value)
                                    .buildPartial();
                }
                body = value;
                bitField0 |= 0x00000002;
            }
            if (other.hasMeta()) {
                SessionInfo value = other.getMeta();
                if (((bitField0 & 0x00000004) == 0x00000004) &&
                        meta != SessionInfo.getDefaultInstance()) {
                    value =
                            SessionInfo.newBuilder(meta).mergeFrom(value).buildPartial();
                }
                meta = value;
                bitField0 |= 0x00000004;
            }
            // SyncMessage values are merged through newBuilderFrom; the rule is the same.
            if (other.hasProfile()) {
                SyncMessage value = other.getProfile();
                if (((bitField0 & 0x00000008) == 0x00000008) &&
                        profile != SyncMessage.getDefaultInstance()) {
                    value =
                            SyncMessage.newBuilderFrom(profile).mergeFrom(value).buildPartial();
                }
                profile = value;
                bitField0 |= 0x00000008;
            }
            // Only context is merged here; detail and vote hold the same type but keep their own
            // values and bits.
            if (other.hasContext()) {
                ContextMessage value = other.getContext();
                if (((bitField0 & 0x00000010) == 0x00000010) &&
                        context != ContextMessage.getDefaultInstance()) {
                    value =
                            ContextMessage.newBuilder(context).mergeFrom(value).buildPartial();
                }
                context = value;
                bitField0 |= 0x00000010;
            }
            // With TimestampMessage, the incoming timestamp wins when it has one; otherwise the
            // existing one stays.
            if (other.hasOption()) {
                TimestampMessage value = other.getOption();
                if (((bitField0 & 0x00000020) == 0x00000020) &&
                        option != TimestampMessage.getDefaultInstance()) {
                    value =
                            TimestampMessage.newBuilder(option).mergeFrom(value).buildPartial();
                }
                option = value;
                bitField0 |= 0x00000020;
            }
            // With ChatHeader's mergeFrom, existing {timestamp 5, sender A} and incoming
            // {timestamp 9, receiver B} merge to {timestamp 9, sender A, receiver B}.
            if (other.hasConfig()) {
                ChatHeader value = other.getConfig();
                if (((bitField0 & 0x00000040) == 0x00000040) &&
                        config != ChatHeader.getDefaultInstance()) {
                    value =
                            ChatHeader.newBuilder(config).mergeFrom(value).buildPartial();
                }
                config = value;
                bitField0 |= 0x00000040;
            }
            // The merged hint goes through build() rather than buildPartial(), so any check that
            // MessageMeta.Builder.build makes applies here.
            if (other.hasHint()) {
                MessageMeta value = other.getHint();
                if (((bitField0 & 0x00000080) == 0x00000080) &&
                        hint != MessageMeta.getDefaultInstance()) {
                    value =
                            MessageMeta.newBuilder(hint).mergeFrom(value).build();
                }
                hint = value;
                bitField0 |= 0x00000080;
            }
            // Like hint, the merged label goes through build().
            if (other.hasLabel()) {
                MessageTimestamp value = other.getLabel();
                if (((bitField0 & 0x00000100) == 0x00000100) &&
                        label != MessageTimestamp.getDefaultInstance()) {
                    value =
                            MessageTimestamp.newBuilderFrom(label).mergeFrom(value).build();
                }
                label = value;
                bitField0 |= 0x00000100;
            }
            // detail merges only with detail, under bit 0x200.
            if (other.hasDetail()) {
                ContextMessage value = other.getDetail();
                if (((bitField0 & 0x00000200) == 0x00000200) &&
                        detail != ContextMessage.getDefaultInstance()) {
                    value =
                            ContextMessage.newBuilder(detail).mergeFrom(value).buildPartial();
                }
                detail = value;
                bitField0 |= 0x00000200;
            }
            if (other.hasInfo()) {
                SyncStatus value = other.getInfo();
                if (((bitField0 & 0x00000400) == 0x00000400) &&
                        info != SyncStatus.getDefaultInstance()) {
                    value =
                            SyncStatus.newBuilderFrom(info).mergeFrom(value).buildPartial();
                }
                info = value;
                bitField0 |= 0x00000400;
            }
            if (other.hasTip()) {
                TipMessage value = other.getTip();
                if (((bitField0 & 0x00000800) == 0x00000800) &&
                        tip != TipMessage.getDefaultInstance()) {
                    value =
                            TipMessage.newBuilder(tip).mergeFrom(value).buildPartial();
                }
                tip = value;
                bitField0 |= 0x00000800;
            }
            if (other.hasExtra()) {
                MessageStatus2 value = other.getExtra();
                if (((bitField0 & 0x00001000) == 0x00001000) &&
                        extra != MessageStatus2.getDefaultInstance()) {
                    value =
                            MessageStatus2.newBuilderFrom(extra).mergeFrom(value)
                                    .buildPartial();
                }
                extra = value;
                bitField0 |= 0x00001000;
            }
            if (other.hasDevice()) {
                ItemList2 value = other.getDevice();
                if (((bitField0 & 0x00002000) == 0x00002000) &&
                        device != ItemList2.getDefaultInstance()) {
                    value =
                            ItemList2.newBuilderFrom(device).mergeFrom(value).buildPartial();
                }
                device = value;
                bitField0 |= 0x00002000;
            }
            if (other.hasLocation()) {
                Location value = other.getLocation();
                if (((bitField0 & 0x00004000) == 0x00004000) &&
                        location != Location.getDefaultInstance()) {
                    value =
                            Location.newBuilder(location).mergeFrom(value).buildPartial();
                }
                location = value;
                bitField0 |= 0x00004000;
            }
            // The merged attachment goes through ProgressMessage's build().
            if (other.hasAttachment()) {
                ProgressMessage value = other.getAttachment();
                if (((bitField0 & 0x00008000) == 0x00008000) &&
                        attachment != ProgressMessage.getDefaultInstance()) {
                    value =
                            ProgressMessage.newBuilder(attachment).mergeFrom(value).build();
                }
                attachment = value;
                bitField0 |= 0x00008000;
            }
            // LongList.newBuilder(ack) first adopts ack's list; mergeFrom(value) then copies it
            // before appending, so ack's own list is untouched. Example: [1, 2] merged with [3]
            // yields a new list [1, 2, 3].
            if (other.hasAck()) {
                LongList value = other.getAck();
                if (((bitField0 & 0x00010000) == 0x00010000) &&
                        ack != LongList.getDefaultInstance()) {
                    value =
                            LongList.newBuilder(ack).mergeFrom(value).buildPartial();
                }
                ack = value;
                bitField0 |= 0x00010000;
            }
            // IdList merges by appending, the same way as ack.
            if (other.hasRead()) {
                IdList value = other.getRead();
                if (((bitField0 & 0x00020000) == 0x00020000) &&
                        read != IdList.getDefaultInstance()) {
                    value =
                            IdList.newBuilder(read).mergeFrom(value).buildPartial();
                }
                read = value;
                bitField0 |= 0x00020000;
            }
            if (other.hasNotice()) {
                ChatReceipt value = other.getNotice();
                if (((bitField0 & 0x00040000) == 0x00040000) &&
                        notice != ChatReceipt.getDefaultInstance()) {
                    value =
                            ChatReceipt.newBuilder(notice).mergeFrom(value).buildPartial();
                }
                notice = value;
                bitField0 |= 0x00040000;
            }
            // target is field 23, still under bitField0.
            if (other.hasTarget()) {
                Token value = other.getTarget();
                if (((bitField0 & 0x00080000) == 0x00080000) &&
                        target != Token.getDefaultInstance()) {
                    value =
                            Token.newBuilder(target).mergeFrom(value).buildPartial();
                }
                target = value;
                bitField0 |= 0x00080000;
            }
            if (other.hasReceipt()) {
                TimeRange value = other.getReceipt();
                if (((bitField0 & 0x00100000) == 0x00100000) &&
                        receipt != TimeRange.getDefaultInstance()) {
                    value =
                            TimeRange.builderFrom(receipt).mergeFrom(value).buildPartial();
                }
                receipt = value;
                bitField0 |= 0x00100000;
            }
            // The merged status goes through RangeMessage's build().
            if (other.hasStatus()) {
                RangeMessage value = other.getStatus();
                if (((bitField0 & 0x00200000) == 0x00200000) &&
                        status != RangeMessage.getDefaultInstance()) {
                    value =
                            RangeMessage.newBuilder(status).mergeFrom(value).build();
                }
                status = value;
                bitField0 |= 0x00200000;
            }
            if (other.hasQuote()) {
                UserSequence value = other.getQuote();
                if (((bitField0 & 0x00400000) == 0x00400000) &&
                        quote != UserSequence.getDefaultInstance()) {
                    value =
                            UserSequence.builderFrom(quote).mergeFrom(value).buildPartial();
                }
                quote = value;
                bitField0 |= 0x00400000;
            }
            if (other.hasExtension()) {
                SyncRangePacket value = other.getExtension();
                if (((bitField0 & 0x00800000) == 0x00800000) &&
                        extension != SyncRangePacket.getDefaultInstance()) {
                    value =
                            SyncRangePacket.newBuilderFrom(extension).mergeFrom(value)
                                    .buildPartial();
                }
                extension = value;
                bitField0 |= 0x00800000;
            }
            if (other.hasMention()) {
                CountInfo value = other.getMention();
                if (((bitField0 & 0x01000000) == 0x01000000) &&
                        mention != CountInfo.getDefaultInstance()) {
                    value =
                            CountInfo.builderFrom(mention).mergeFrom(value).buildPartial();
                }
                mention = value;
                bitField0 |= 0x01000000;
            }
            if (other.hasSticker()) {
                SyncStatePacket value = other.getSticker();
                if (((bitField0 & 0x02000000) == 0x02000000) &&
                        sticker != SyncStatePacket.getDefaultInstance()) {
                    value =
                            SyncStatePacket.newBuilderFrom(sticker).mergeFrom(value)
                                    .buildPartial();
                }
                sticker = value;
                bitField0 |= 0x02000000;
            }
            // The merged audio goes through AudioMessage's build().
            if (other.hasAudio()) {
                AudioMessage value = other.getAudio();
                if (((bitField0 & 0x04000000) == 0x04000000) &&
                        audio != AudioMessage.getDefaultInstance()) {
                    value =
                            AudioMessage.newBuilder(audio).mergeFrom(value).build();
                }
                audio = value;
                bitField0 |= 0x04000000;
            }
            if (other.hasImage()) {
                TimestampMessage2 value = other.getImage();
                if (((bitField0 & 0x08000000) == 0x08000000) &&
                        image != TimestampMessage2.getDefaultInstance()) {
                    value =
                            TimestampMessage2.newBuilder(image).mergeFrom(value).buildPartial();
                }
                image = value;
                bitField0 |= 0x08000000;
            }
            if (other.hasFile()) {
                FileMessage value = other.getFile();
                if (((bitField0 & 0x10000000) == 0x10000000) &&
                        file != FileMessage.getDefaultInstance()) {
                    value =
                            FileMessage.newBuilderFrom(file).mergeFrom(value).buildPartial();
                }
                file = value;
                bitField0 |= 0x10000000;
            }
            // The merged video goes through MessageInfo's build().
            if (other.hasVideo()) {
                MessageInfo value = other.getVideo();
                if (((bitField0 & 0x20000000) == 0x20000000) &&
                        video != MessageInfo.getDefaultInstance()) {
                    value =
                            MessageInfo.newBuilderFrom(video).mergeFrom(value).build();
                }
                video = value;
                bitField0 |= 0x20000000;
            }
            if (other.hasThumbnail()) {
                MessageAck value = other.getThumbnail();
                if (((bitField0 & 0x40000000) == 0x40000000) &&
                        thumbnail != MessageAck.getDefaultInstance()) {
                    value =
                            MessageAck.newBuilder(thumbnail).mergeFrom(value).buildPartial();
                }
                thumbnail = value;
                bitField0 |= 0x40000000;
            }
            // Tests and sets the sign bit of bitField0.
            if (other.hasForward()) {
                SyncAck value = other.getForward();
                if (((bitField0 & 0x80000000) == 0x80000000) &&
                        forward != SyncAck.getDefaultInstance()) {
                    value = SyncAck.newBuilderFrom(forward).mergeFrom(value)
                            .buildPartial();
                }
                forward = value;
                bitField0 |= 0x80000000;
            }
            // From here on, presence is read from and written to bitField1.
            if (other.hasCard()) {
                CardMessage value = other.getCard();
                if (((bitField1 & 0x00000001) == 0x00000001) &&
                        card != CardMessage.getDefaultInstance()) {
                    value =
                            CardMessage.newBuilderFrom(card).mergeFrom(value).buildPartial();
                }
                card = value;
                bitField1 |= 0x00000001;
            }
            if (other.hasLink()) {
                ReadReceipt value = other.getLink();
                if (((bitField1 & 0x00000002) == 0x00000002) &&
                        link != ReadReceipt.getDefaultInstance()) {
                    value =
                            ReadReceipt.newBuilder(link).mergeFrom(value).buildPartial();
                }
                link = value;
                bitField1 |= 0x00000002;
            }
            if (other.hasShare()) {
                Timestamp value = other.getShare();
                if (((bitField1 & 0x00000004) == 0x00000004) &&
                        share != Timestamp.getDefaultInstance()) {
                    value =
                            Timestamp.newBuilder(share).mergeFrom(value).buildPartial();
                }
                share = value;
                bitField1 |= 0x00000004;
            }
            if (other.hasCall()) {
                SyncInfo value = other.getCall();
                if (((bitField1 & 0x00000008) == 0x00000008) &&
                        call != SyncInfo.getDefaultInstance()) {
                    value =
                            SyncInfo.newBuilder(call).mergeFrom(value).buildPartial();
                }
                call = value;
                bitField1 |= 0x00000008;
            }
            // recall and action (below) are both MessageIdList fields and merge independently.
            if (other.hasRecall()) {
                MessageIdList value = other.getRecall();
                if (((bitField1 & 0x00000010) == 0x00000010) &&
                        recall != MessageIdList.getDefaultInstance()) {
                    value =
                            MessageIdList.newBuilderFrom(recall).mergeFrom(value).buildPartial();
                }
                recall = value;
                bitField1 |= 0x00000010;
            }
            if (other.hasEmoji()) {
                TimestampPair value = other.getEmoji();
                if (((bitField1 & 0x00000020) == 0x00000020) &&
                        emoji != TimestampPair.getDefaultInstance()) {
                    value =
                            TimestampPair.newBuilderFrom(emoji).mergeFrom(value).buildPartial();
                }
                emoji = value;
                bitField1 |= 0x00000020;
            }
            if (other.hasPoll()) {
                TimedMessage value = other.getPoll();
                if (((bitField1 & 0x00000040) == 0x00000040) &&
                        poll != TimedMessage.getDefaultInstance()) {
                    value =
                            TimedMessage.builderFrom(poll).mergeFrom(value).buildPartial();
                }
                poll = value;
                bitField1 |= 0x00000040;
            }
            // The third ContextMessage field, kept apart from context and detail by its own bit in
            // bitField1.
            if (other.hasVote()) {
                ContextMessage value = other.getVote();
                if (((bitField1 & 0x00000080) == 0x00000080) &&
                        vote != ContextMessage.getDefaultInstance()) {
                    value =
                            ContextMessage.newBuilder(vote).mergeFrom(value).buildPartial();
                }
                vote = value;
                bitField1 |= 0x00000080;
            }
            if (other.hasReaction()) {
                TimestampedStatus value = other.getReaction();
                if (((bitField1 & 0x00000100) == 0x00000100) &&
                        reaction != TimestampedStatus.getDefaultInstance()) {
                    value =
                            TimestampedStatus.builderFrom(reaction).mergeFrom(value)
                                    .buildPartial();
                }
                reaction = value;
                bitField1 |= 0x00000100;
            }
            // The merged group goes through ChatMessageInfo's build().
            if (other.hasGroup()) {
                ChatMessageInfo value = other.getGroup();
                if (((bitField1 & 0x00000200) == 0x00000200) &&
                        group != ChatMessageInfo.getDefaultInstance()) {
                    value =
                            ChatMessageInfo.newBuilderFrom(group).mergeFrom(value).build();
                }
                group = value;
                bitField1 |= 0x00000200;
            }
            if (other.hasBroadcast()) {
                SequencedBatch value = other.getBroadcast();
                if (((bitField1 & 0x00000400) == 0x00000400) &&
                        broadcast != SequencedBatch.getDefaultInstance()) {
                    value =
                            SequencedBatch.newBuilder(broadcast).mergeFrom(value).buildPartial();
                }
                broadcast = value;
                bitField1 |= 0x00000400;
            }
            if (other.hasNotification()) {
                NotificationMessage value = other.getNotification();
                if (((bitField1 & 0x00000800) == 0x00000800) &&
                        notification != NotificationMessage.getDefaultInstance()) {
                    value =
                            NotificationMessage.newBuilder(notification).mergeFrom(value).buildPartial();
                }
                notification = value;
                bitField1 |= 0x00000800;
            }
            if (other.hasTag()) {
                MessageDetail value = other.getTag();
                if (((bitField1 & 0x00001000) == 0x00001000) &&
                        tag != MessageDetail.getDefaultInstance()) {
                    value =
                            MessageDetail.newBuilderFrom(tag).mergeFrom(value).buildPartial();
                }
                tag = value;
                bitField1 |= 0x00001000;
            }
            if (other.hasSchedule()) {
                MessageId value = other.getSchedule();
                if (((bitField1 & 0x00002000) == 0x00002000) &&
                        schedule != MessageId.getDefaultInstance()) {
                    value =
                            MessageId.newBuilderFrom(schedule).mergeFrom(value).buildPartial();
                }
                schedule = value;
                bitField1 |= 0x00002000;
            }
            if (other.hasReminder()) {
                IdListMessage value = other.getReminder();
                if (((bitField1 & 0x00004000) == 0x00004000) &&
                        reminder != IdListMessage.getDefaultInstance()) {
                    value =
                            IdListMessage.newBuilder(reminder).mergeFrom(value).buildPartial();
                }
                reminder = value;
                bitField1 |= 0x00004000;
            }
            if (other.hasSticky()) {
                ChunkInfo value = other.getSticky();
                if (((bitField1 & 0x00008000) == 0x00008000) &&
                        sticky != ChunkInfo.getDefaultInstance()) {
                    value =
                            ChunkInfo.newBuilder(sticky).mergeFrom(value).buildPartial();
                }
                sticky = value;
                bitField1 |= 0x00008000;
            }
            if (other.hasPin()) {
                UidList value = other.getPin();
                if (((bitField1 & 0x00010000) == 0x00010000) &&
                        pin != UidList.getDefaultInstance()) {
                    value =
                            UidList.newBuilderFrom(pin).mergeFrom(value).buildPartial();
                }
                pin = value;
                bitField1 |= 0x00010000;
            }
            // The merged preview goes through TimedMessageBatch's build().
            if (other.hasPreview()) {
                TimedMessageBatch value = other.getPreview();
                if (((bitField1 & 0x00020000) == 0x00020000) &&
                        preview != TimedMessageBatch.getDefaultInstance()) {
                    value =
                            TimedMessageBatch.newBuilderFrom(preview).mergeFrom(value).build();
                }
                preview = value;
                bitField1 |= 0x00020000;
            }
            if (other.hasAvatar()) {
                AckMessage value = other.getAvatar();
                if (((bitField1 & 0x00040000) == 0x00040000) &&
                        avatar != AckMessage.getDefaultInstance()) {
                    value =
                            AckMessage.newBuilderFrom(avatar).mergeFrom(value).buildPartial();
                }
                avatar = value;
                bitField1 |= 0x00040000;
            }
            // Merges with action only, not with recall, even though both hold the same type.
            if (other.hasAction()) {
                MessageIdList value = other.getAction();
                if (((bitField1 & 0x00080000) == 0x00080000) &&
                        action != MessageIdList.getDefaultInstance()) {
                    value =
                            MessageIdList.newBuilderFrom(action).mergeFrom(value)
                                    .buildPartial();
                }
                action = value;
                bitField1 |= 0x00080000;
            }
            if (other.hasSignature()) {
                MessageIdList2 value = other.getSignature();
                if (((bitField1 & 0x00100000) == 0x00100000) &&
                        signature != MessageIdList2.getDefaultInstance()) {
                    value =
                            MessageIdList2.newBuilderFrom(signature).mergeFrom(value)
                                    .buildPartial();
                }
                signature = value;
                bitField1 |= 0x00100000;
            }
            if (other.hasExpiry()) {
                ChatMessageIds value = other.getExpiry();
                if (((bitField1 & 0x00200000) == 0x00200000) &&
                        expiry != ChatMessageIds.getDefaultInstance()) {
                    value =
                            ChatMessageIds.newBuilderFrom(expiry).mergeFrom(value).buildPartial();
                }
                expiry = value;
                bitField1 |= 0x00200000;
            }
            if (other.hasSpan()) {
                TimedCount value = other.getSpan();
                if (((bitField1 & 0x00400000) == 0x00400000) &&
                        span != TimedCount.getDefaultInstance()) {
                    value =
                            TimedCount.newBuilder(span).mergeFrom(value).buildPartial();
                }
                span = value;
                bitField1 |= 0x00400000;
            }
            if (other.hasBadge()) {
                SyncMessage2 value = other.getBadge();
                if (((bitField1 & 0x00800000) == 0x00800000) &&
                        badge != SyncMessage2.getDefaultInstance()) {
                    value =
                            SyncMessage2.newBuilderFrom(badge).mergeFrom(value).buildPartial();
                }
                badge = value;
                bitField1 |= 0x00800000;
            }
            if (other.hasSummary()) {
                TimedAckMessage value = other.getSummary();
                if (((bitField1 & 0x01000000) == 0x01000000) &&
                        summary != TimedAckMessage.getDefaultInstance()) {
                    value =
                            TimedAckMessage.newBuilder(summary).mergeFrom(value).buildPartial();
                }
                summary = value;
                bitField1 |= 0x01000000;
            }
            // Field 1000 is not merged byte-wise: setUnknownFields replaces any bytes this builder
            // already held and raises bit 0x2000000.
            if (other.hasUnknownFields()) {
                this.setUnknownFields(other.getUnknownFields());
            }
            return this;
        }

        @Override
        public final Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
          // Returns this builder. If the stream throws an IOException, the fields read before the
          // failure stay in place.
          parsePartialFrom(input, extensionRegistry);
          return this;
        }

        // Reads tagged fields until the end of input; a nested message already present is merged with the parsed one.
        private Builder parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            while (true) {
                // readTag returns 0 at end of input, which ends the loop through case 0. Every
                // other label is field number * 8 + 2, the length-delimited wire type.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 10 = 1*8+2, header. If a header is already present, the new bytes are read
                    // on top of it, so a header repeated in the stream merges rather than
                    // replaces.
                    case 10: {
                        Envelope.Builder subBuilder = Envelope.newBuilder();
                        if ((bitField0 & 0x00000001) == 0x00000001) {
                            subBuilder.mergeFrom(header);
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setHeader(subBuilder.buildPartial());
                        continue;
                    }
                    // 18 = 2*8+2, body; setBody stores the result and raises bit 0x2.
                    case 18: {
                        Payload.Builder subBuilder = Payload.newBuilder();
                        if ((bitField0 & 0x00000002) == 0x00000002) {
                            subBuilder.mergeFrom(body);
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setBody(subBuilder.buildPartial());
                        continue;
                    }
                    // 26 = 3*8+2, meta.
                    case 26: {
                        SessionInfo.Builder subBuilder = SessionInfo.newBuilder();
                        if ((bitField0 & 0x00000004) == 0x00000004) {
                            subBuilder.mergeFrom(meta);
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setMeta(subBuilder.buildPartial());
                        continue;
                    }
                    // 34 = 4*8+2, profile.
                    case 34: {
                        SyncMessage.Builder subBuilder = SyncMessage.newBuilder();
                        if ((bitField0 & 0x00000008) == 0x00000008) {
                            subBuilder.mergeFrom(profile);
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setProfile(subBuilder.buildPartial());
                        continue;
                    }
                    // 42 = 5*8+2, context. Only context's earlier value is merged here; detail and
                    // vote are separate.
                    case 42: {
                        ContextMessage.Builder subBuilder = ContextMessage.newBuilder();
                        if ((bitField0 & 0x00000010) == 0x00000010) {
                            subBuilder.mergeFrom(context);
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setContext(subBuilder.buildPartial());
                        continue;
                    }
                    // 50 = 6*8+2, option; a timestamp in the new bytes overwrites the earlier one.
                    case 50: {
                        TimestampMessage.Builder subBuilder = TimestampMessage.newBuilder();
                        if ((bitField0 & 0x00000020) == 0x00000020) {
                            subBuilder.mergeFrom(option);
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setOption(subBuilder.buildPartial());
                        continue;
                    }
                    // 58 = 7*8+2, config. Repeated occurrences combine as in
                    // ChatHeader.Builder.mergeFrom.
                    case 58: {
                        ChatHeader.Builder subBuilder = ChatHeader.newBuilder();
                        if ((bitField0 & 0x00000040) == 0x00000040) {
                            subBuilder.mergeFrom(config);
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setConfig(subBuilder.buildPartial());
                        continue;
                    }
                    // 66 = 8*8+2, hint; stored through build() rather than buildPartial().
                    case 66: {
                        MessageMeta.Builder subBuilder = MessageMeta.newBuilder();
                        if ((bitField0 & 0x00000080) == 0x00000080) {
                            subBuilder.mergeFrom(hint);
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setHint(subBuilder.build());
                        continue;
                    }
                    // 74 = 9*8+2, label; also stored through build().
                    case 74: {
                        MessageTimestamp.Builder subBuilder = MessageTimestamp.newBuilder();
                        if ((bitField0 & 0x00000100) == 0x00000100) {
                            subBuilder.mergeFrom(label);
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setLabel(subBuilder.build());
                        continue;
                    }
                    // 82 = 10*8+2, detail.
                    case 82: {
                        ContextMessage.Builder subBuilder = ContextMessage.newBuilder();
                        if ((bitField0 & 0x00000200) == 0x00000200) {
                            subBuilder.mergeFrom(detail);
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setDetail(subBuilder.buildPartial());
                        continue;
                    }
                    // 90 = 11*8+2, info.
                    case 90: {
                        SyncStatus.Builder subBuilder = SyncStatus.newBuilder();
                        if ((bitField0 & 0x00000400) == 0x00000400) {
                            subBuilder.mergeFrom(info);
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setInfo(subBuilder.buildPartial());
                        continue;
                    }
                    // 98 = 12*8+2, tip.
                    case 98: {
                        TipMessage.Builder subBuilder = TipMessage.newBuilder();
                        if ((bitField0 & 0x00000800) == 0x00000800) {
                            subBuilder.mergeFrom(tip);
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setTip(subBuilder.buildPartial());
                        continue;
                    }
                    // 106 = 13*8+2, extra.
                    case 106: {
                        MessageStatus2.Builder subBuilder = MessageStatus2.newBuilder();
                        if ((bitField0 & 0x00001000) == 0x00001000) {
                            subBuilder.mergeFrom(extra);
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setExtra(subBuilder.buildPartial());
                        continue;
                    }
                    // 114 = 14*8+2, device.
                    case 114: {
                        ItemList2.Builder subBuilder = ItemList2.newBuilder();
                        if ((bitField0 & 0x00002000) == 0x00002000) {
                            subBuilder.mergeFrom(device);
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setDevice(subBuilder.buildPartial());
                        continue;
                    }
                    // 122 = 15*8+2, location: the last one-byte key.
                    case 122: {
                        Location.Builder subBuilder = Location.newBuilder();
                        if ((bitField0 & 0x00004000) == 0x00004000) {
                            subBuilder.mergeFrom(location);
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setLocation(subBuilder.buildPartial());
                        continue;
                    }
                    // 130 = 16*8+2, attachment: the first two-byte key. Stored through build().
                    case 130: {
                        ProgressMessage.Builder subBuilder = ProgressMessage.newBuilder();
                        if ((bitField0 & 0x00008000) == 0x00008000) {
                            subBuilder.mergeFrom(attachment);
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setAttachment(subBuilder.build());
                        continue;
                    }
                    // 146 = 18*8+2, ack. The new values are appended after any already present.
                    case 146: {
                        LongList.Builder subBuilder = LongList.newBuilder();
                        if ((bitField0 & 0x00010000) == 0x00010000) {
                            subBuilder.mergeFrom(ack);
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setAck(subBuilder.buildPartial());
                        continue;
                    }
                    // 154 = 19*8+2, read, appended the same way as ack.
                    case 154: {
                        IdList.Builder subBuilder = IdList.newBuilder();
                        if ((bitField0 & 0x00020000) == 0x00020000) {
                            subBuilder.mergeFrom(read);
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setRead(subBuilder.buildPartial());
                        continue;
                    }
                    // 162 = 20*8+2, notice.
                    case 162: {
                        ChatReceipt.Builder subBuilder = ChatReceipt.newBuilder();
                        if ((bitField0 & 0x00040000) == 0x00040000) {
                            subBuilder.mergeFrom(notice);
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setNotice(subBuilder.buildPartial());
                        continue;
                    }
                    // 186 = 23*8+2, target.
                    case 186: {
                        Token.Builder subBuilder = Token.newBuilder();
                        if ((bitField0 & 0x00080000) == 0x00080000) {
                            subBuilder.mergeFrom(target);
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setTarget(subBuilder.buildPartial());
                        continue;
                    }
                    // 250 = 31*8+2, receipt.
                    case 250: {
                        TimeRange.Builder subBuilder = TimeRange.newBuilder();
                        if ((bitField0 & 0x00100000) == 0x00100000) {
                            subBuilder.mergeFrom(receipt);
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setReceipt(subBuilder.buildPartial());
                        continue;
                    }
                    // 258 = 32*8+2, status; stored through build().
                    case 258: {
                        RangeMessage.Builder subBuilder = RangeMessage.newBuilder();
                        if ((bitField0 & 0x00200000) == 0x00200000) {
                            subBuilder.mergeFrom(status);
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setStatus(subBuilder.build());
                        continue;
                    }
                    // 266 = 33*8+2, quote.
                    case 266: {
                        UserSequence.Builder subBuilder = UserSequence.newBuilder();
                        if ((bitField0 & 0x00400000) == 0x00400000) {
                            subBuilder.mergeFrom(quote);
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setQuote(subBuilder.buildPartial());
                        continue;
                    }
                    // 274 = 34*8+2, extension.
                    case 274: {
                        SyncRangePacket.Builder subBuilder = SyncRangePacket.newBuilder();
                        if ((bitField0 & 0x00800000) == 0x00800000) {
                            subBuilder.mergeFrom(extension);
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setExtension(subBuilder.buildPartial());
                        continue;
                    }
                    // 282 = 35*8+2, mention.
                    case 282: {
                        CountInfo.Builder subBuilder = CountInfo.newBuilder();
                        if ((bitField0 & 0x01000000) == 0x01000000) {
                            subBuilder.mergeFrom(mention);
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setMention(subBuilder.buildPartial());
                        continue;
                    }
                    // 290 = 36*8+2, sticker.
                    case 290: {
                        SyncStatePacket.Builder subBuilder = SyncStatePacket.newBuilder();
                        if ((bitField0 & 0x02000000) == 0x02000000) {
                            subBuilder.mergeFrom(sticker);
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setSticker(subBuilder.buildPartial());
                        continue;
                    }
                    // 298 = 37*8+2, audio; stored through build().
                    case 298: {
                        AudioMessage.Builder subBuilder = AudioMessage.newBuilder();
                        if ((bitField0 & 0x04000000) == 0x04000000) {
                            subBuilder.mergeFrom(audio);
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setAudio(subBuilder.build());
                        continue;
                    }
                    // 306 = 38*8+2, image.
                    case 306: {
                        TimestampMessage2.Builder subBuilder = TimestampMessage2.newBuilder();
                        if ((bitField0 & 0x08000000) == 0x08000000) {
                            subBuilder.mergeFrom(image);
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setImage(subBuilder.buildPartial());
                        continue;
                    }
                    // 314 = 39*8+2, file.
                    case 314: {
                        FileMessage.Builder subBuilder = FileMessage.newBuilder();
                        if ((bitField0 & 0x10000000) == 0x10000000) {
                            subBuilder.mergeFrom(file);
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setFile(subBuilder.buildPartial());
                        continue;
                    }
                    // 322 = 40*8+2, video; stored through build().
                    case 322: {
                        MessageInfo.Builder subBuilder = MessageInfo.newBuilder();
                        if ((bitField0 & 0x20000000) == 0x20000000) {
                            subBuilder.mergeFrom(video);
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setVideo(subBuilder.build());
                        continue;
                    }
                    // 330 = 41*8+2, thumbnail.
                    case 330: {
                        MessageAck.Builder subBuilder = MessageAck.newBuilder();
                        if ((bitField0 & 0x40000000) == 0x40000000) {
                            subBuilder.mergeFrom(thumbnail);
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setThumbnail(subBuilder.buildPartial());
                        continue;
                    }
                    // 338 = 42*8+2, forward, the sign bit of bitField0.
                    case 338: {
                        SyncAck.Builder subBuilder = SyncAck.newBuilder();
                        if ((bitField0 & 0x80000000) == 0x80000000) {
                            subBuilder.mergeFrom(forward);
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setForward(subBuilder.buildPartial());
                        continue;
                    }
                    // 346 = 43*8+2, card: the first field whose bit is in bitField1.
                    case 346: {
                        CardMessage.Builder subBuilder = CardMessage.newBuilder();
                        if ((bitField1 & 0x00000001) == 0x00000001) {
                            subBuilder.mergeFrom(card);
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setCard(subBuilder.buildPartial());
                        continue;
                    }
                    // 362 = 45*8+2, link.
                    case 362: {
                        ReadReceipt.Builder subBuilder = ReadReceipt.newBuilder();
                        if ((bitField1 & 0x00000002) == 0x00000002) {
                            subBuilder.mergeFrom(link);
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setLink(subBuilder.buildPartial());
                        continue;
                    }
                    // 370 = 46*8+2, share.
                    case 370: {
                        Timestamp.Builder subBuilder = Timestamp.newBuilder();
                        if ((bitField1 & 0x00000004) == 0x00000004) {
                            subBuilder.mergeFrom(share);
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setShare(subBuilder.buildPartial());
                        continue;
                    }
                    // 378 = 47*8+2, call.
                    case 378: {
                        SyncInfo.Builder subBuilder = SyncInfo.newBuilder();
                        if ((bitField1 & 0x00000008) == 0x00000008) {
                            subBuilder.mergeFrom(call);
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setCall(subBuilder.buildPartial());
                        continue;
                    }
                    // 386 = 48*8+2, recall.
                    case 386: {
                        MessageIdList.Builder subBuilder = MessageIdList.newBuilder();
                        if ((bitField1 & 0x00000010) == 0x00000010) {
                            subBuilder.mergeFrom(recall);
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setRecall(subBuilder.buildPartial());
                        continue;
                    }
                    // 442 = 55*8+2, emoji.
                    case 442: {
                        TimestampPair.Builder subBuilder = TimestampPair.newBuilder();
                        if ((bitField1 & 0x00000020) == 0x00000020) {
                            subBuilder.mergeFrom(emoji);
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setEmoji(subBuilder.buildPartial());
                        continue;
                    }
                    // 450 = 56*8+2, poll.
                    case 450: {
                        TimedMessage.Builder subBuilder = TimedMessage.newBuilder();
                        if ((bitField1 & 0x00000040) == 0x00000040) {
                            subBuilder.mergeFrom(poll);
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setPoll(subBuilder.buildPartial());
                        continue;
                    }
                    // 458 = 57*8+2, vote.
                    case 458: {
                        ContextMessage.Builder subBuilder = ContextMessage.newBuilder();
                        if ((bitField1 & 0x00000080) == 0x00000080) {
                            subBuilder.mergeFrom(vote);
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setVote(subBuilder.buildPartial());
                        continue;
                    }
                    // 466 = 58*8+2, reaction.
                    case 466: {
                        TimestampedStatus.Builder subBuilder = TimestampedStatus.newBuilder();
                        if ((bitField1 & 0x00000100) == 0x00000100) {
                            subBuilder.mergeFrom(reaction);
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setReaction(subBuilder.buildPartial());
                        continue;
                    }
                    // 474 = 59*8+2, group; stored through build().
                    case 474: {
                        ChatMessageInfo.Builder subBuilder = ChatMessageInfo.newBuilder();
                        if ((bitField1 & 0x00000200) == 0x00000200) {
                            subBuilder.mergeFrom(group);
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setGroup(subBuilder.build());
                        continue;
                    }
                    // 482 = 60*8+2, broadcast.
                    case 482: {
                        SequencedBatch.Builder subBuilder = SequencedBatch.newBuilder();
                        if ((bitField1 & 0x00000400) == 0x00000400) {
                            subBuilder.mergeFrom(broadcast);
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        // The parsed value is stored here and its presence bit 0x400 in bitField1
                        // is raised by hand, as setBroadcast does. Any later change to how
                        // broadcast is stored has to keep both of these steps.
                        broadcast = subBuilder.buildPartial();
                        bitField1 |= 0x00000400;
                        continue;
                    }
                    // 490 = 61*8+2, notification.
                    case 490: {
                        NotificationMessage.Builder subBuilder = NotificationMessage.newBuilder();
                        if ((bitField1 & 0x00000800) == 0x00000800) {
                            subBuilder.mergeFrom(notification);
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setNotification(subBuilder.buildPartial());
                        continue;
                    }
                    // 506 = 63*8+2, tag.
                    case 506: {
                        MessageDetail.Builder subBuilder = MessageDetail.newBuilder();
                        if ((bitField1 & 0x00001000) == 0x00001000) {
                            subBuilder.mergeFrom(this.tag);
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setTag(subBuilder.buildPartial());
                        continue;
                    }
                    // 514 = 64*8+2, schedule.
                    case 514: {
                        MessageId.Builder subBuilder = MessageId.newBuilder();
                        if ((bitField1 & 0x00002000) == 0x00002000) {
                            subBuilder.mergeFrom(schedule);
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setSchedule(subBuilder.buildPartial());
                        continue;
                    }
                    // 522 = 65*8+2, reminder.
                    case 522: {
                        IdListMessage.Builder subBuilder = IdListMessage.newBuilder();
                        if ((bitField1 & 0x00004000) == 0x00004000) {
                            subBuilder.mergeFrom(reminder);
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setReminder(subBuilder.buildPartial());
                        continue;
                    }
                    // 530 = 66*8+2, sticky.
                    case 530: {
                        ChunkInfo.Builder subBuilder = ChunkInfo.newBuilder();
                        if ((bitField1 & 0x00008000) == 0x00008000) {
                            subBuilder.mergeFrom(sticky);
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setSticky(subBuilder.buildPartial());
                        continue;
                    }
                    // 538 = 67*8+2, pin.
                    case 538: {
                        UidList.Builder subBuilder = UidList.newBuilder();
                        if ((bitField1 & 0x00010000) == 0x00010000) {
                            subBuilder.mergeFrom(pin);
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setPin(subBuilder.buildPartial());
                        continue;
                    }
                    // 546 = 68*8+2, preview; stored through build().
                    case 546: {
                        TimedMessageBatch.Builder subBuilder = TimedMessageBatch.newBuilder();
                        if ((bitField1 & 0x00020000) == 0x00020000) {
                            subBuilder.mergeFrom(preview);
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setPreview(subBuilder.build());
                        continue;
                    }
                    // 554 = 69*8+2, avatar.
                    case 554: {
                        AckMessage.Builder subBuilder = AckMessage.newBuilder();
                        if ((bitField1 & 0x00040000) == 0x00040000) {
                            subBuilder.mergeFrom(avatar);
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setAvatar(subBuilder.buildPartial());
                        continue;
                    }
                    // 642 = 80*8+2, action.
                    case 642: {
                        MessageIdList.Builder subBuilder = MessageIdList.newBuilder();
                        if ((bitField1 & 0x00080000) == 0x00080000) {
                            subBuilder.mergeFrom(action);
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setAction(subBuilder.buildPartial());
                        continue;
                    }
                    // 650 = 81*8+2, signature.
                    case 650: {
                        MessageIdList2.Builder subBuilder = MessageIdList2.newBuilder();
                        if ((bitField1 & 0x00100000) == 0x00100000) {
                            subBuilder.mergeFrom(signature);
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setSignature(subBuilder.buildPartial());
                        continue;
                    }
                    // 658 = 82*8+2, expiry.
                    case 658: {
                        ChatMessageIds.Builder subBuilder = ChatMessageIds.newBuilder();
                        if ((bitField1 & 0x00200000) == 0x00200000) {
                            subBuilder.mergeFrom(expiry);
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setExpiry(subBuilder.buildPartial());
                        continue;
                    }
                    // 666 = 83*8+2, span.
                    case 666: {
                        TimedCount.Builder subBuilder = TimedCount.newBuilder();
                        if ((bitField1 & 0x00400000) == 0x00400000) {
                            subBuilder.mergeFrom(span);
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setSpan(subBuilder.buildPartial());
                        continue;
                    }
                    // 674 = 84*8+2, badge.
                    case 674: {
                        SyncMessage2.Builder subBuilder = SyncMessage2.newBuilder();
                        if ((bitField1 & 0x00800000) == 0x00800000) {
                            subBuilder.mergeFrom(badge);
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setBadge(subBuilder.buildPartial());
                        continue;
                    }
                    // 682 = 85*8+2, summary.
                    case 682: {
                        TimedAckMessage.Builder subBuilder = TimedAckMessage.newBuilder();
                        if ((bitField1 & 0x01000000) == 0x01000000) {
                            subBuilder.mergeFrom(summary);
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setSummary(subBuilder.buildPartial());
                        continue;
                    }
                    case 8002:
                        // field 1000, raw bytes
                        bitField1 |= 0x02000000;
                        // 8002 = 1000*8+2. A second occurrence replaces the earlier bytes instead
                        // of merging, unlike the nested fields above.
                        unknownFields = input.readBytes();
                        continue;
                    // Tags with no case, such as field 17 or 44, go to parseUnknownField. When it
                    // reports false, parsing stops and the builder is returned as it stands.
                    default:
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            return this;
                        }
                        continue;
                }
            }
        }

        /**
         * Every setter below has this shape. A null value is rejected with NullPointerException
         * before anything changes; otherwise the value is stored and its bit raised. An existing
         * value is replaced, never merged.
         */
        public final Builder setHeader(Envelope value) {
            if (value == null) throw new NullPointerException();
            header = value;

            bitField0 |= 0x00000001;
            return this;
        }

        public final Builder setBody(Payload value) {
            if (value == null) throw new NullPointerException();
            body = value;

            bitField0 |= 0x00000002;
            return this;
        }

        public final Builder setMeta(SessionInfo value) {
            if (value == null) throw new NullPointerException();
            meta = value;

            bitField0 |= 0x00000004;
            return this;
        }

        public final Builder setProfile(SyncMessage value) {
            if (value == null) throw new NullPointerException();
            profile = value;

            bitField0 |= 0x00000008;
            return this;
        }

        public final Builder setContext(ContextMessage value) {
            if (value == null) throw new NullPointerException();
            context = value;

            bitField0 |= 0x00000010;
            return this;
        }

        public final Builder setOption(TimestampMessage value) {
            if (value == null) throw new NullPointerException();
            option = value;

            bitField0 |= 0x00000020;
            return this;
        }

        /**
         * Replaces the whole ChatHeader. Only mergeFrom and the parser combine it field by field
         * with the current one.
         */
        public final Builder setConfig(ChatHeader value) {
            if (value == null) throw new NullPointerException();
            config = value;

            bitField0 |= 0x00000040;
            return this;
        }

        public final Builder setHint(MessageMeta value) {
            if (value == null) throw new NullPointerException();
            hint = value;

            bitField0 |= 0x00000080;
            return this;
        }

        public final Builder setLabel(MessageTimestamp value) {
            if (value == null) throw new NullPointerException();
            label = value;

            bitField0 |= 0x00000100;
            return this;
        }

        public final Builder setDetail(ContextMessage value) {
            if (value == null) throw new NullPointerException();
            detail = value;

            bitField0 |= 0x00000200;
            return this;
        }

        public final Builder setInfo(SyncStatus value) {
            if (value == null) throw new NullPointerException();
            info = value;

            bitField0 |= 0x00000400;
            return this;
        }

        public final Builder setTip(TipMessage value) {
            if (value == null) throw new NullPointerException();
            tip = value;

            bitField0 |= 0x00000800;
            return this;
        }

        public final Builder setExtra(MessageStatus2 value) {
            if (value == null) throw new NullPointerException();
            extra = value;

            bitField0 |= 0x00001000;
            return this;
        }

        public final Builder setDevice(ItemList2 value) {
            if (value == null) throw new NullPointerException();
            device = value;

            bitField0 |= 0x00002000;
            return this;
        }

        public final Builder setLocation(Location value) {
            if (value == null) throw new NullPointerException();
            location = value;

            bitField0 |= 0x00004000;
            return this;
        }

        public final Builder setAttachment(ProgressMessage value) {
            if (value == null) throw new NullPointerException();
            attachment = value;

            bitField0 |= 0x00008000;
            return this;
        }

        public final Builder setAck(LongList value) {
            if (value == null) throw new NullPointerException();
            ack = value;

            bitField0 |= 0x00010000;
            return this;
        }

        public final Builder setRead(IdList value) {
            if (value == null) throw new NullPointerException();
            read = value;

            bitField0 |= 0x00020000;
            return this;
        }

        public final Builder setNotice(ChatReceipt value) {
            if (value == null) throw new NullPointerException();
            notice = value;

            bitField0 |= 0x00040000;
            return this;
        }

        public final Builder setTarget(Token value) {
            if (value == null) throw new NullPointerException();
            target = value;

            bitField0 |= 0x00080000;
            return this;
        }

        public final Builder setReceipt(TimeRange value) {
            if (value == null) throw new NullPointerException();
            receipt = value;

            bitField0 |= 0x00100000;
            return this;
        }

        public final Builder setStatus(RangeMessage value) {
            if (value == null) throw new NullPointerException();
            status = value;

            bitField0 |= 0x00200000;
            return this;
        }

        public final Builder setQuote(UserSequence value) {
            if (value == null) throw new NullPointerException();
            quote = value;

            bitField0 |= 0x00400000;
            return this;
        }

        public final Builder setExtension(SyncRangePacket value) {
            if (value == null) throw new NullPointerException();
            extension = value;

            bitField0 |= 0x00800000;
            return this;
        }

        public final Builder setMention(CountInfo value) {
            if (value == null) throw new NullPointerException();
            mention = value;

            bitField0 |= 0x01000000;
            return this;
        }

        public final Builder setSticker(SyncStatePacket value) {
            if (value == null) throw new NullPointerException();
            sticker = value;

            bitField0 |= 0x02000000;
            return this;
        }

        public final Builder setAudio(AudioMessage value) {
            if (value == null) throw new NullPointerException();
            audio = value;

            bitField0 |= 0x04000000;
            return this;
        }

        public final Builder setImage(TimestampMessage2 value) {
            if (value == null) throw new NullPointerException();
            image = value;

            bitField0 |= 0x08000000;
            return this;
        }

        public final Builder setFile(FileMessage value) {
            if (value == null) throw new NullPointerException();
            file = value;

            bitField0 |= 0x10000000;
            return this;
        }

        public final Builder setVideo(MessageInfo value) {
            if (value == null) throw new NullPointerException();
            video = value;

            bitField0 |= 0x20000000;
            return this;
        }

        public final Builder setThumbnail(MessageAck value) {
            if (value == null) throw new NullPointerException();
            thumbnail = value;

            bitField0 |= 0x40000000;
            return this;
        }

        /**
         * Raises the sign bit of bitField0.
         */
        public final Builder setForward(SyncAck value) {
            if (value == null) throw new NullPointerException();
            forward = value;

            bitField0 |= 0x80000000;
            return this;
        }

        /**
         * The first setter that writes bitField1.
         */
        public final Builder setCard(CardMessage value) {
            if (value == null) throw new NullPointerException();
            card = value;

            bitField1 |= 0x00000001;
            return this;
        }

        public final Builder setLink(ReadReceipt value) {
            if (value == null) throw new NullPointerException();
            link = value;

            bitField1 |= 0x00000002;
            return this;
        }

        public final Builder setShare(Timestamp value) {
            if (value == null) throw new NullPointerException();
            share = value;

            bitField1 |= 0x00000004;
            return this;
        }

        public final Builder setCall(SyncInfo value) {
            if (value == null) throw new NullPointerException();
            call = value;

            bitField1 |= 0x00000008;
            return this;
        }

        public final Builder setRecall(MessageIdList value) {
            if (value == null) throw new NullPointerException();
            recall = value;

            bitField1 |= 0x00000010;
            return this;
        }

        public final Builder setEmoji(TimestampPair value) {
            if (value == null) throw new NullPointerException();
            emoji = value;

            bitField1 |= 0x00000020;
            return this;
        }

        public final Builder setPoll(TimedMessage value) {
            if (value == null) throw new NullPointerException();
            poll = value;

            bitField1 |= 0x00000040;
            return this;
        }

        public final Builder setVote(ContextMessage value) {
            if (value == null) throw new NullPointerException();
            vote = value;

            bitField1 |= 0x00000080;
            return this;
        }

        public final Builder setReaction(TimestampedStatus value) {
            if (value == null) throw new NullPointerException();
            reaction = value;

            bitField1 |= 0x00000100;
            return this;
        }

        public final Builder setGroup(ChatMessageInfo value) {
            if (value == null) throw new NullPointerException();
            group = value;

            bitField1 |= 0x00000200;
            return this;
        }

        public final Builder setBroadcast(SequencedBatch value) {
            if (value == null) throw new NullPointerException();
            broadcast = value;

            bitField1 |= 0x00000400;
            return this;
        }

        public final Builder setNotification(NotificationMessage value) {
            if (value == null) throw new NullPointerException();
            notification = value;

            bitField1 |= 0x00000800;
            return this;
        }

        public final Builder setTag(MessageDetail value) {
            if (value == null) throw new NullPointerException();
            tag = value;

            bitField1 |= 0x00001000;
            return this;
        }

        public final Builder setSchedule(MessageId value) {
            if (value == null) throw new NullPointerException();
            schedule = value;

            bitField1 |= 0x00002000;
            return this;
        }

        public final Builder setReminder(IdListMessage value) {
            if (value == null) throw new NullPointerException();
            reminder = value;

            bitField1 |= 0x00004000;
            return this;
        }

        public final Builder setSticky(ChunkInfo value) {
            if (value == null) throw new NullPointerException();
            sticky = value;

            bitField1 |= 0x00008000;
            return this;
        }

        public final Builder setPin(UidList value) {
            if (value == null) throw new NullPointerException();
            pin = value;

            bitField1 |= 0x00010000;
            return this;
        }

        public final Builder setPreview(TimedMessageBatch value) {
            if (value == null) throw new NullPointerException();
            preview = value;

            bitField1 |= 0x00020000;
            return this;
        }

        public final Builder setAvatar(AckMessage value) {
            if (value == null) throw new NullPointerException();
            avatar = value;

            bitField1 |= 0x00040000;
            return this;
        }

        public final Builder setAction(MessageIdList value) {
            if (value == null) throw new NullPointerException();
            action = value;

            bitField1 |= 0x00080000;
            return this;
        }

        public final Builder setSignature(MessageIdList2 value) {
            if (value == null) throw new NullPointerException();
            signature = value;

            bitField1 |= 0x00100000;
            return this;
        }

        public final Builder setExpiry(ChatMessageIds value) {
            if (value == null) throw new NullPointerException();
            expiry = value;

            bitField1 |= 0x00200000;
            return this;
        }

        public final Builder setSpan(TimedCount value) {
            if (value == null) throw new NullPointerException();
            span = value;

            bitField1 |= 0x00400000;
            return this;
        }

        public final Builder setBadge(SyncMessage2 value) {
            if (value == null) throw new NullPointerException();
            badge = value;

            bitField1 |= 0x00800000;
            return this;
        }

        public final Builder setSummary(TimedAckMessage value) {
            if (value == null) throw new NullPointerException();
            summary = value;

            bitField1 |= 0x01000000;
            return this;
        }

        /**
         * Also reached from mergeFrom for field 1000. An empty ByteString is accepted and still
         * marks the field present.
         */
        public final Builder setUnknownFields(ByteString value) {
            if (value == null) throw new NullPointerException();
            unknownFields = value;

            bitField1 |= 0x02000000;
            return this;
        }
    }
}
