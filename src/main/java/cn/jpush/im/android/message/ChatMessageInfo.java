/*
 * Holds a protobuf-lite message with an optional 64-bit message id as field 1 and an optional byte
 * payload as field 2, plus its mutable Builder. A presence bit field decides which fields are
 * serialized, so an explicitly set empty payload is still written while an unset one is skipped.
 * The Builder collects values from setters, from another message or from a CodedInputStream, and
 * buildPartial copies them with their bits into a new message. The message caches its serialized
 * size and initialization result, and a shared default instance with no bits set and an empty
 * payload stands for the empty message.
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

public final class ChatMessageInfo extends GeneratedMessageLite implements MessageOrBuilder {
    /**
     * Shared empty message: bitField stays 0 and payload is ByteString.EMPTY, so getPayload never
     * returns null on it.
     */
    private static final ChatMessageInfo defaultInstance;
    /**
     * Bit 1 marks msgId present and bit 2 marks payload present; outside the static block, only
     * Builder.buildPartial assigns it.
     */
    private int bitField;
    private long msgId;
    private ByteString payload;

    static {
        defaultInstance = new ChatMessageInfo();
        defaultInstance.msgId = 0;
        defaultInstance.payload = ByteString.EMPTY;
    }

    private ChatMessageInfo(Builder builder) {
        super(builder);
    }

    ChatMessageInfo(Builder builder, byte b) {
        this(builder);
    }

    /**
     * Copies only the present fields of the given message into a fresh builder; the default
     * instance yields an empty builder because mergeFrom returns early for it.
     */
    public static Builder newBuilderFrom(ChatMessageInfo chatMessageInfo) {
        Builder newBuilder = newBuilder();
        newBuilder.mergeFrom(chatMessageInfo);
        return newBuilder;
    }

    public static ChatMessageInfo getDefaultInstance() {
        return defaultInstance;
    }

    public final boolean hasMsgId() {
        int i = this.bitField;
        return (i & 1) == 1;
    }

    public final long getMsgId() {
        return this.msgId;
    }

    public final boolean hasPayload() {
        return (this.bitField & 2) == 2;
    }

    public final ByteString getPayload() {
        return this.payload;
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    private ChatMessageInfo() {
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
        // -1 means not yet computed. For example, a 5-byte payload alone gives computeBytesSize(2,
        // payload) = 1 tag byte + 1 length byte + 5 data bytes = 7.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        if ((this.bitField & 1) == 1) {
            i2 = 0 + CodedOutputStream.computeInt64Size(1, this.msgId);
        }
        if ((this.bitField & 2) == 2) {
            i2 += CodedOutputStream.computeBytesSize(2, this.payload);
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
            codedOutputStream.writeBytes(2, this.payload);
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
    public static final class Builder extends GeneratedMessageLite.Builder<ChatMessageInfo, ChatMessageInfo.Builder> implements MessageOrBuilder {
        public final boolean isInitialized() {
            return true;
        }

        public final ChatMessageInfo build() {
            // Returns buildPartial's result directly, without the isInitialized check.
            return buildPartial();
        }

        public final ChatMessageInfo getDefaultInstanceForType() {
            return ChatMessageInfo.getDefaultInstance();
        }

        private int bitField;
        private long msgId;
        /**
         * Starts as ByteString.EMPTY, and setPayload rejects null, so the payload never becomes
         * null through the setters.
         */
        private ByteString payload = ByteString.EMPTY;

        private Builder() {
        }

        static Builder create() {
            return new Builder();
        }

        /**
         * Snapshots the current state through buildPartial and merges it into a new builder, so
         * later setter calls on either builder don't reach the other.
         */
        private Builder cloneBuilder() {
            Builder builder = new Builder();
            builder.mergeFrom(buildPartial());
            return builder;
        }

        @Override
        public final Builder clone() {
            return cloneBuilder();
        }

        public final ChatMessageInfo buildPartial() {
            // Both values are copied whether set or not, but only the set bits carry over; the
            // same ByteString reference is handed to the message, and ByteString is immutable.
            int toBitField = 0;
            ChatMessageInfo chatMessageInfo = new ChatMessageInfo(this, (byte) 0);
            int fromBitField = this.bitField;
            if ((fromBitField & 1) == 1) {
                toBitField = 1;
            }
            chatMessageInfo.msgId = this.msgId;
            int resultBitField = (fromBitField & 2) == 2 ? toBitField | 2 : toBitField;
            chatMessageInfo.payload = this.payload;
            chatMessageInfo.bitField = resultBitField;
            return chatMessageInfo;
        }

        public final Builder setMsgId(long j) {
            this.bitField |= 1;
            this.msgId = j;
            return this;
        }

        public final Builder mergeFrom(ChatMessageInfo chatMessageInfo) {
            // The default instance has no bits set, so skipping it by identity gives the same
            // result as merging it.
            if (chatMessageInfo == ChatMessageInfo.getDefaultInstance()) {
                return this;
            }
            // Later values win: each present field of the source overwrites this builder's value
            // and sets its bit, while absent fields leave this builder unchanged.
            if (chatMessageInfo.hasMsgId()) {
                setMsgId(chatMessageInfo.getMsgId());
            }
            if (chatMessageInfo.hasPayload()) {
                setPayload(chatMessageInfo.getPayload());
            }
            return this;
        }

        public final Builder setPayload(ByteString value) {
            // Null is rejected here, before the bit is set, so a failed call leaves the builder
            // unchanged.
            if (value == null) {
                throw new NullPointerException();
            }
            this.bitField |= 2;
            this.payload = value;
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
                // Tag 8 is field 1 with varint wire type (1 << 3 | 0) and tag 18 is field 2 with
                // length-delimited wire type (2 << 3 | 2); a field seen twice keeps the last value
                // read.
                if (tag != 8) {
                    if (tag != 18) {
                        // A false result from the superclass ends the merge early, keeping
                        // whatever fields were read before that tag.
                        if (!parseUnknownField(input, extensionRegistryLite, tag)) {
                            return this;
                        }
                    } else {
                        this.bitField |= 2;
                        this.payload = input.readBytes();
                    }
                } else {
                    this.bitField |= 1;
                    this.msgId = input.readInt64();
                }
            }
        }

        /**
         * 去年花里逢君别 returns buildPartial's result, the same as build does here.
         */
        public final MessageLite 去年花里逢君别() {
            return buildPartial();
        }
    }
}
