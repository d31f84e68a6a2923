/*
 * Holds a protobuf-lite message with two optional 64-bit fields, a message id as field 1 and a
 * timestamp as field 2, together with its mutable Builder. A presence bit field records which
 * fields were set, so a field set to 0 is still serialized while an unset one is skipped. Values
 * enter the Builder through its setters or by parsing a CodedInputStream, and buildPartial copies
 * the builder's values and bits into a new message. The message caches its serialized size and
 * initialization result, and a shared default instance with no bits set stands for the empty
 * message.
 */
package cn.jpush.im.android.message;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.io.IOException;

public final class ChatMessageIds extends GeneratedMessageLite implements MessageOrBuilder {
    /**
     * Shared empty message: its bitField stays 0, so both has methods return false and
     * getSerializedSize yields 0.
     */
    private static final ChatMessageIds defaultInstance;
    /**
     * Bit 1 marks msgId present and bit 2 marks timestamp present; outside the static block, only
     * Builder.buildPartial assigns it.
     */
    private int bitField;
    private long msgId;
    private long timestamp;

    static {
        defaultInstance = new ChatMessageIds();
        defaultInstance.msgId = 0;
        defaultInstance.timestamp = 0;
    }

    /**
     * Copies only the present fields of the given message into a fresh builder; passing the
     * default instance gives an empty builder because mergeFrom returns early for it.
     */
    public static Builder newBuilderFrom(ChatMessageIds chatMessageIds) {
        Builder newBuilder = newBuilder();
        newBuilder.mergeFrom(chatMessageIds);
        return newBuilder;
    }

    public static ChatMessageIds getDefaultInstance() {
        return defaultInstance;
    }

    public final boolean hasMsgId() {
        return (this.bitField & 1) == 1;
    }

    public final long getMsgId() {
        return this.msgId;
    }

    public final boolean hasTimestamp() {
        if ((this.bitField & 2) == 2) {
            return true;
        }
        return false;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    private ChatMessageIds(Builder builder) {
        super(builder);
    }

    ChatMessageIds(Builder builder, byte b) {
        this(builder);
    }

    private ChatMessageIds() {
    }

    private int memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        // The cache starts at -1; the first call stores 1 without checking any field, so every
        // call returns true.
        int i = this.memoizedIsInitialized;
        if (i != -1) {
            return i == 1;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final int getSerializedSize() {
        // -1 means not yet computed. For example, msgId 300 set and timestamp unset gives
        // computeInt64Size(1, 300) = 1 tag byte + 2 varint bytes = 3; a negative value takes a
        // 10-byte varint.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        if ((this.bitField & 1) == 1) {
            i2 = 0 + CodedOutputStream.computeInt64Size(1, this.msgId);
        }
        if ((this.bitField & 2) == 2) {
            i2 += CodedOutputStream.computeInt64Size(2, this.timestamp);
        }
        this.memoizedSerializedSize = i2;
        return i2;
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Called to fill memoizedSerializedSize before writing; fields go out in field-number
        // order, each only when its presence bit is set.
        getSerializedSize();
        if ((this.bitField & 1) == 1) {
            codedOutputStream.writeInt64(1, this.msgId);
        }
        if ((this.bitField & 2) == 2) {
            codedOutputStream.writeInt64(2, this.timestamp);
        }
    }

    private int memoizedSerializedSize = -1;

    public static Builder newBuilder() {
        return Builder.create();
    }

    public final MessageLite.Builder newBuilderForType() {
        return newBuilder();
    }

    public final MessageLite.Builder toBuilder() {
        return newBuilderFrom(this);
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Keeps its own copy of the fields and presence bits; buildPartial does not reset them, so one
     * builder can produce several messages.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<ChatMessageIds, ChatMessageIds.Builder> implements MessageOrBuilder {
        public final boolean isInitialized() {
            return true;
        }

        public final ChatMessageIds getDefaultInstanceForType() {
            return ChatMessageIds.getDefaultInstance();
        }

        private int bitField;
        private long msgId;
        private long timestamp;

        private Builder() {
        }

        static Builder create() {
            return new Builder();
        }

        /**
         * Snapshots the current state through buildPartial and merges it into a new builder, so
         * later changes to either builder don't reach the other.
         */
        private Builder cloneBuilder() {
            Builder newBuilder = newBuilder();
            newBuilder.mergeFrom(buildPartial());
            return newBuilder;
        }

        @Override
        public final Builder clone() {
            return cloneBuilder();
        }

        public final ChatMessageIds buildPartial() {
            // Both values are copied whether set or not, but only the set bits carry over; a
            // builder given only setTimestamp(5) yields bitField 2, msgId 0, timestamp 5.
            int toBitField = 0;
            ChatMessageIds chatMessageIds = new ChatMessageIds(this, (byte) 0);
            int fromBitField = this.bitField;
            if ((fromBitField & 1) == 1) {
                toBitField = 1;
            }
            chatMessageIds.msgId = this.msgId;
            int resultBitField = (fromBitField & 2) == 2 ? toBitField | 2 : toBitField;
            chatMessageIds.timestamp = this.timestamp;
            chatMessageIds.bitField = resultBitField;
            return chatMessageIds;
        }

        public final Builder setTimestamp(long j) {
            this.bitField |= 2;
            this.timestamp = j;
            return this;
        }

        public final ChatMessageIds build() {
            // This class's isInitialized always returns true, so the built message is returned and
            // the exception branch is not taken.
            ChatMessageIds buildPartial = buildPartial();
            if (buildPartial.isInitialized()) {
                return buildPartial;
            }
            throw AbstractMessageLite.Builder.newUninitializedMessageException(buildPartial);
        }

        public final Builder setMsgId(long j) {
            this.bitField |= 1;
            this.msgId = j;
            return this;
        }

        public final Builder mergeFrom(ChatMessageIds chatMessageIds) {
            // The default instance has no bits set, so skipping it by identity gives the same
            // result as merging it.
            if (chatMessageIds == ChatMessageIds.getDefaultInstance()) {
                return this;
            }
            // Later values win: each present field of the source overwrites this builder's value
            // and sets its bit, while absent fields leave this builder unchanged.
            if (chatMessageIds.hasMsgId()) {
                setMsgId(chatMessageIds.getMsgId());
            }
            if (chatMessageIds.hasTimestamp()) {
                setTimestamp(chatMessageIds.getTimestamp());
            }
            return this;
        }

        @Override
        public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return mergeFromStream(input, extensionRegistryLite);
        }

        /**
         * 去年花里逢君别_2 parses into this builder exactly as mergeFrom(CodedInputStream,
         * ExtensionRegistryLite) does.
         */
        public final MessageLite.Builder 去年花里逢君别_2(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return mergeFromStream(input, extensionRegistryLite);
        }

        private Builder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            // Tag 0 marks the end of input; unknown fields are handed to the superclass.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tag 8 is field 1 with varint wire type (1 << 3 | 0) and tag 16 is field 2 with
                // varint wire type (2 << 3 | 0); a field seen twice keeps the last value read.
                if (tag != 8) {
                    if (tag != 16) {
                        // A false result from the superclass ends the merge early, keeping
                        // whatever fields were read before that tag.
                        if (!parseUnknownField(input, extensionRegistryLite, tag)) {
                            return this;
                        }
                    } else {
                        this.bitField |= 2;
                        this.timestamp = input.readInt64();
                    }
                } else {
                    this.bitField |= 1;
                    this.msgId = input.readInt64();
                }
            }
        }

        /**
         * 去年花里逢君别 returns buildPartial's result directly, without the isInitialized check that
         * build performs.
         */
        public final MessageLite 去年花里逢君别() {
            return buildPartial();
        }
    }
}
