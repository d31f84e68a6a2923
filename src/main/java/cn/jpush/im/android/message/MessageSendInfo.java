/*
 * Defines a protobuf-lite message with nine optional fields (three-ish longs, int counters and two
 * nested messages), whose presence is tracked by one bit each in bitField0. A MessageInfoBuilder
 * collects values, either through its setters, by merging another MessageSendInfo, or by parsing
 * wire tags from a CodedInputStream. buildPartial then copies the builder's values and presence
 * bits into a new message. On the message side, getSerializedSize and writeTo walk the present
 * fields in ascending field number. getSerializedSize caches its result, and writeTo calls it
 * first. Nested messages are merged field by field rather than replaced when both sides already
 * hold one.
 */
package cn.jpush.im.android.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.io.IOException;

/**
 * Instances are filled only by the builder's buildPartial or the static block, and are not changed
 * afterwards, which is what lets the size and initialization results be cached.
 */
public final class MessageSendInfo extends
        GeneratedMessageLite implements ProtoMarker12 {

    /**
     * The fields start at Java defaults here; buildPartial assigns every one of them right after
     * this constructor returns.
     */
    private MessageSendInfo(MessageInfoBuilder builder) {
        super(builder);
    }

    /**
     * Used only to create the shared default instance in the static block.
     */
    private MessageSendInfo() {
    }

    /**
     * Shared empty message: all values are zero and its bitField0 is 0, so every has* method on it
     * returns false. The builder's mergeFrom recognizes it by identity and skips it.
     */
    private static final MessageSendInfo defaultInstance;

    public static MessageSendInfo getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    static {
        // Nested fields get their own default instances rather than null, so getContent and
        // getExtra on the default never return null.
        defaultInstance = new MessageSendInfo();
        defaultInstance.sequenceNumber = 0L;
        defaultInstance.sendTime = 0L;
        defaultInstance.msgId = 0L;
        defaultInstance.msgType = 0;
        defaultInstance.content = LabeledMessage.getDefaultInstance();
        defaultInstance.retryCount = 0;
        defaultInstance.channel = 0;
        defaultInstance.expireTime = 0L;
        defaultInstance.extra = FlagMessage.getDefaultInstance();
    }

    // one bit per field, set when the field is present
    private int bitField0;
    private long sequenceNumber;

    public boolean hasSequenceNumber() {
        // Each field owns one bit, doubling per field number: field 1 uses 1, field 2 uses 2,
        // field 5 (content) uses 16, field 9 (extra) uses 256, that is 1 << (number - 1).
        return ((bitField0 & 1) == 1);
    }

    public long getSequenceNumber() {
        return sequenceNumber;
    }

    private long sendTime;

    public boolean hasSendTime() {
        return ((bitField0 & 2) == 2);
    }

    public long getSendTime() {
        return sendTime;
    }

    private long msgId;

    public boolean hasMsgId() {
        return ((bitField0 & 4) == 4);
    }

    public long getMsgId() {
        return msgId;
    }

    private int msgType;

    public boolean hasMsgType() {
        return ((bitField0 & 8) == 8);
    }

    public int getMsgType() {
        return msgType;
    }

    private LabeledMessage content;

    public boolean hasContent() {
        return ((bitField0 & 16) == 16);
    }

    public LabeledMessage getContent() {
        return content;
    }

    private int retryCount;

    public boolean hasRetryCount() {
        return ((bitField0 & 32) == 32);
    }

    public int getRetryCount() {
        return retryCount;
    }

    private int channel;

    public boolean hasChannel() {
        return ((bitField0 & 64) == 64);
    }

    public int getChannel() {
        return channel;
    }

    private long expireTime;

    public boolean hasExpireTime() {
        return ((bitField0 & 128) == 128);
    }

    public long getExpireTime() {
        return expireTime;
    }

    private FlagMessage extra;

    public boolean hasExtra() {
        return ((bitField0 & 256) == 256);
    }

    public FlagMessage getExtra() {
        return extra;
    }

    /**
     * A value of -1 means not yet computed; 1 means true. This message has no required fields, so
     * the first call stores 1.
     */
    private byte memoizedIsInitialized = -1;

    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Computes and caches the sizes of this message and its nested messages before
        // writeMessage needs them for length prefixes.
        getSerializedSize();
        // Presence, not value, decides what is written, so a field explicitly set to 0 is still
        // emitted while an unset field is skipped.
        if (((bitField0 & 1) == 1)) {
            output.writeInt64(1, sequenceNumber);
        }
        if (((bitField0 & 2) == 2)) {
            output.writeInt64(2, sendTime);
        }
        if (((bitField0 & 4) == 4)) {
            output.writeInt64(3, msgId);
        }
        if (((bitField0 & 8) == 8)) {
            output.writeInt32(4, msgType);
        }
        if (((bitField0 & 16) == 16)) {
            output.writeMessage(5, content);
        }
        if (((bitField0 & 32) == 32)) {
            output.writeInt32(6, retryCount);
        }
        if (((bitField0 & 64) == 64)) {
            output.writeInt32(7, (int) channel);
        }
        if (((bitField0 & 128) == 128)) {
            output.writeInt64(8, (long) expireTime);
        }
        if (((bitField0 & 256) == 256)) {
            output.writeMessage(9, extra);
        }
    }

    /**
     * A value of -1 marks "not computed"; the cache cannot go stale because the fields never
     * change after buildPartial.
     */
    private int memoizedSerializedSize = -1;

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0 & 1) == 1)) {
            // Example: field 1 holding 300 costs 3 bytes, 1 tag byte plus 2 varint bytes, since
            // 300 needs 9 bits. A negative int64 always costs 10 varint bytes.
            size += CodedOutputStream
                    .computeInt64Size(1, sequenceNumber);
        }
        if (((bitField0 & 2) == 2)) {
            size += CodedOutputStream
                    .computeInt64Size(2, sendTime);
        }
        if (((bitField0 & 4) == 4)) {
            size += CodedOutputStream
                    .computeInt64Size(3, msgId);
        }
        if (((bitField0 & 8) == 8)) {
            size += CodedOutputStream
                    .computeInt32Size(4, msgType);
        }
        if (((bitField0 & 16) == 16)) {
            // Includes the tag, the length varint and the nested message's own serialized size.
            size += CodedOutputStream
                    .computeMessageSize(5, content);
        }
        if (((bitField0 & 32) == 32)) {
            size += CodedOutputStream
                    .computeInt32Size(6, retryCount);
        }
        if (((bitField0 & 64) == 64)) {
            size += CodedOutputStream
                    .computeInt32Size(7, (int) channel);
        }
        if (((bitField0 & 128) == 128)) {
            size += CodedOutputStream
                    .computeInt64Size(8, (long) expireTime);
        }
        if (((bitField0 & 256) == 256)) {
            size += CodedOutputStream
                    .computeMessageSize(9, extra);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @java.lang.Override
    protected Object writeReplace()
            throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Returns a builder with every presence bit clear and nested fields at their default
     * instances.
     */
    public static MessageInfoBuilder newBuilder() {
        return MessageInfoBuilder.create();
    }

    public MessageInfoBuilder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Copies only the fields this message marks present; absent ones stay at the builder's
     * defaults.
     */
    public MessageInfoBuilder toBuilder() {
        return newBuilder().mergeFrom(this);
    }

    /**
     * Mutable counterpart of the message, with its own presence bits and field copies. Nothing
     * here is synchronized, so a builder should stay with one thread.
     */
    public static final class MessageInfoBuilder extends
            GeneratedMessageLite.Builder<
                    MessageSendInfo, MessageInfoBuilder>
            implements ProtoMarker12 {
        /**
         * Always true because no field is required, so build never throws for this type.
         */
        public final boolean isInitialized() {
            return true;
        }

        public final MessageSendInfo getDefaultInstanceForType() {
            return MessageSendInfo.getDefaultInstance();
        }


        private MessageInfoBuilder() {
        }

        private static MessageInfoBuilder create() {
            return new MessageInfoBuilder();
        }

        /**
         * Snapshots the current state through buildPartial and merges it into a fresh builder.
         * Nested message objects are shared by reference, not rebuilt.
         */
        private MessageInfoBuilder cloneBuilder() {
            return create()
                    .mergeFrom(buildPartial());
        }

        @Override
        public MessageInfoBuilder clone() {
            return cloneBuilder();
        }

        public MessageSendInfo build() {
            // Delegates to buildPartial and then checks the result. That check cannot fail here,
            // but it keeps the standard build contract.
            MessageSendInfo result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        public MessageSendInfo buildPartial() {
            // Each call yields a new message, so the builder stays usable and later changes do not
            // affect messages already built.
            MessageSendInfo result = new MessageSendInfo(this);
            int from_bitField0 = bitField0;
            int to_bitField0 = 0;
            // Values are copied unconditionally, but only the bits set in the builder are carried
            // over. An unset field therefore reads as 0 or a default instance, with its has*
            // method false.
            if (((from_bitField0 & 1) == 1)) {
                to_bitField0 |= 1;
            }
            result.sequenceNumber = sequenceNumber;
            if (((from_bitField0 & 2) == 2)) {
                to_bitField0 |= 2;
            }
            result.sendTime = sendTime;
            if (((from_bitField0 & 4) == 4)) {
                to_bitField0 |= 4;
            }
            result.msgId = msgId;
            if (((from_bitField0 & 8) == 8)) {
                to_bitField0 |= 8;
            }
            result.msgType = msgType;
            if (((from_bitField0 & 16) == 16)) {
                to_bitField0 |= 16;
            }
            result.content = content;
            if (((from_bitField0 & 32) == 32)) {
                to_bitField0 |= 32;
            }
            result.retryCount = retryCount;
            if (((from_bitField0 & 64) == 64)) {
                to_bitField0 |= 64;
            }
            result.channel = channel;
            if (((from_bitField0 & 128) == 128)) {
                to_bitField0 |= 128;
            }
            result.expireTime = expireTime;
            if (((from_bitField0 & 256) == 256)) {
                to_bitField0 |= 256;
            }
            result.extra = extra;
            result.bitField0 = to_bitField0;
            return result;
        }

        /**
         * Scalar fields present in other overwrite the builder's values; absent ones leave them
         * alone. Example: builder retryCount 2 and channel 1, other with only retryCount 5 gives
         * retryCount 5 and channel 1.
         */
        public MessageInfoBuilder mergeFrom(MessageSendInfo other) {
            // Merging the empty default changes nothing, so the per-field checks are skipped.
            if (other == MessageSendInfo.getDefaultInstance()) return this;
            if (other.hasSequenceNumber()) {
                setSequenceNumber(other.getSequenceNumber());
            }
            if (other.hasSendTime()) {
                setSendTime(other.getSendTime());
            }
            if (other.hasMsgId()) {
                setMsgId(other.getMsgId());
            }
            if (other.hasMsgType()) {
                setMsgType(other.getMsgType());
            }
            if (other.hasContent()) {
                LabeledMessage value = other.getContent();
                // The builder merges only when it already holds a non-default content; otherwise
                // it takes other's content object as is.
                if (((bitField0 & 16) == 16) &&
                        content != LabeledMessage.getDefaultInstance()) {
                    LabeledMessage.Builder subBuilder = LabeledMessage.newBuilderFrom(content);
                    subBuilder.mergeFrom(value);
                    value = subBuilder.buildPartial();
                }
                content = value;
                bitField0 |= 16;
            }
            if (other.hasRetryCount()) {
                int value = other.getRetryCount();
                bitField0 |= 32;
                retryCount = value;
            }
            if (other.hasChannel()) {
                int value = other.getChannel();
                bitField0 |= 64;
                channel = value;
            }
            if (other.hasExpireTime()) {
                long value = other.getExpireTime();
                bitField0 |= 128;
                expireTime = value;
            }
            if (other.hasExtra()) {
                FlagMessage value = other.getExtra();
                if (((bitField0 & 256) == 256) &&
                        extra != FlagMessage.getDefaultInstance()) {
                    FlagMessage.Builder subBuilder = FlagMessage.newBuilderFrom(extra);
                    subBuilder.mergeFrom(value);
                    value = subBuilder.buildPartial();
                }
                extra = value;
                bitField0 |= 256;
            }
            return this;
        }

        @Override
        public MessageInfoBuilder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // Reads tags until readTag returns 0 at the end of input, or until an unknown field
            // cannot be skipped. Fields may arrive in any order and may repeat.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // The position of default before the numbered cases does not change dispatch;
                    // Java matches each case label first.
                    default: {
                        // unknown field: stop reading when it cannot be skipped
                        if (!parseUnknownField(input, extensionRegistry,
                                tag)) {
                            return this;
                        }
                        break;
                    }
                    // Each tag is the field number shifted left 3 bits, ORed with the wire type.
                    // For example, 8 is field 1 as a varint (1 << 3 | 0), and 42 is field 5
                    // length-delimited (5 << 3 | 2).
                    case 8: {
                        bitField0 |= 1;
                        // A later occurrence of the same scalar field replaces the earlier value:
                        // the last one read wins.
                        sequenceNumber = input.readInt64();
                        break;
                    }
                    case 16: {
                        bitField0 |= 2;
                        sendTime = input.readInt64();
                        break;
                    }
                    case 24: {
                        bitField0 |= 4;
                        msgId = input.readInt64();
                        break;
                    }
                    case 32: {
                        bitField0 |= 8;
                        msgType = input.readInt32();
                        break;
                    }
                    case 42: {
                        LabeledMessage.Builder subBuilder = LabeledMessage.newBuilder();
                        // A repeated content field is merged into what was already read instead of
                        // replacing it, matching protobuf's rule for embedded messages.
                        if ((bitField0 & 16) == 16) {
                            subBuilder.mergeFrom(content);
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        content = subBuilder.buildPartial();
                        bitField0 |= 16;
                        break;
                    }
                    case 48: {
                        bitField0 |= 32;
                        retryCount = input.readInt32();
                        break;
                    }
                    case 56: {
                        bitField0 |= 64;
                        channel = input.readInt32();
                        break;
                    }
                    case 64: {
                        bitField0 |= 128;
                        expireTime = input.readInt64();
                        break;
                    }
                    case 74: {
                        FlagMessage.Builder subBuilder = FlagMessage.newBuilder();
                        // Same merge-on-repeat handling as content, for field 9 (tag 74 = 9 << 3 |
                        // 2).
                        if ((bitField0 & 256) == 256) {
                            subBuilder.mergeFrom(extra);
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        extra = subBuilder.buildPartial();
                        bitField0 |= 256;
                        break;
                    }
                }
            }
        }

        /**
         * Uses the same bit layout as the message's bitField0, so buildPartial can transfer it bit
         * for bit.
         */
        private int bitField0;

        private long sequenceNumber;

        /**
         * Setting the bit together with the value makes the field present even when the value is
         * 0. Returns this so calls can be chained.
         */
        public MessageInfoBuilder setSequenceNumber(long value) {
            bitField0 |= 1;
            sequenceNumber = value;

            return this;
        }

        private long sendTime;

        public MessageInfoBuilder setSendTime(long value) {
            bitField0 |= 2;
            sendTime = value;

            return this;
        }

        private long msgId;

        public MessageInfoBuilder setMsgId(long value) {
            bitField0 |= 4;
            msgId = value;

            return this;
        }

        private int msgType;

        public MessageInfoBuilder setMsgType(int value) {
            bitField0 |= 8;
            msgType = value;

            return this;
        }

        /**
         * Starts at the default instance so an absent content still builds to a non-null value.
         * This field and the four below have no setters here; only the two mergeFrom methods
         * assign them.
         */
        private LabeledMessage content = LabeledMessage.getDefaultInstance();

        private int retryCount;

        private int channel;

        private long expireTime;

        private FlagMessage extra = FlagMessage.getDefaultInstance();

    }

}
