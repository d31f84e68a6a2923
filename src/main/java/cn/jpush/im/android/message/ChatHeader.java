/*
 * Protobuf-lite message with three optional fields: an int64 timestamp (field 1) and two byte
 * strings, sender (field 2) and receiver (field 3). It comes with a Builder that assembles it.
 * Values reach a Builder through its setters, through mergeFrom(ChatHeader) or through the stream
 * parser, and buildPartial copies them with their presence bits into a new ChatHeader.
 * getSerializedSize and writeTo handle only the fields whose bit is set, and the size is cached
 * after the first computation. ChatMessage holds one of these as its config field.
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

public final class ChatHeader extends GeneratedMessageLite implements MessageOrBuilder {
    /**
     * Shared empty instance. Its bitField0 stays 0, so every has* method returns false on it, and
     * Builder.mergeFrom compares against it by identity to skip work.
     */
    private static final ChatHeader defaultInstance = new ChatHeader();
    /**
     * Presence mask: bit 1 is timestamp, bit 2 is sender, bit 4 is receiver. On a message it is
     * written only by Builder.buildPartial.
     */
    private int bitField0;
    private long timestamp;
    private ByteString sender;
    private ByteString receiver;

    /**
     * Starts at -1, and isInitialized stores 1. No other value is ever written in this class.
     */
    private int memoizedIsInitialized;
    /**
     * Stays -1 until getSerializedSize first runs; the cached byte count is reused after that.
     */
    private int memoizedSerializedSize;

    static {
        // Runs after the field initializer has created defaultInstance, so the default ends up
        // with a zero timestamp and empty byte strings instead of null.
        defaultInstance.timestamp = 0;
        ByteString empty = ByteString.EMPTY;
        defaultInstance.sender = empty;
        defaultInstance.receiver = empty;
    }

    private ChatHeader() {
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
    }

    private ChatHeader(Builder builder) {
        super(builder);
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
    }

    /**
     * Delegates to the private builder constructor; the byte argument is not used.
     */
    ChatHeader(Builder builder, byte b) {
        this(builder);
    }

    /**
     * The new builder holds every field that is present in chatHeader; passing the default
     * instance gives an empty builder.
     */
    public static Builder newBuilder(ChatHeader chatHeader) {
        Builder builder = Builder.create();
        builder.mergeFrom(chatHeader);
        return builder;
    }

    public static ChatHeader getDefaultInstance() {
        return defaultInstance;
    }

    public static Builder newBuilder() {
        return Builder.create();
    }

    public final boolean hasTimestamp() {
        return (bitField0 & 1) == 1;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final boolean hasSender() {
        return (bitField0 & 2) == 2;
    }

    public final ByteString getSender() {
        return sender;
    }

    public final boolean hasReceiver() {
        return (bitField0 & 4) == 4;
    }

    public final ByteString getReceiver() {
        return receiver;
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final int getSerializedSize() {
        // Returns the cached size when there is one. Example: timestamp 1 and a 5-byte sender,
        // receiver absent. computeInt64Size(1, 1) is 1 key byte + 1 varint byte = 2, and
        // computeBytesSize(2, sender) is 1 key + 1 length + 5 = 7, so the total is 9.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((bitField0 & 1) == 1) {
            size += CodedOutputStream.computeInt64Size(1, timestamp);
        }
        if ((bitField0 & 2) == 2) {
            size += CodedOutputStream.computeBytesSize(2, sender);
        }
        if ((bitField0 & 4) == 4) {
            size += CodedOutputStream.computeBytesSize(3, receiver);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final boolean isInitialized() {
        // No field is required, so the first call stores 1 and every call returns true. As a
        // result, Builder.build never rejects a ChatHeader.
        boolean initialized = true;
        if (memoizedIsInitialized != -1) {
            if (memoizedIsInitialized != 1) {
                initialized = false;
            }
            return initialized;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public final MessageLite.Builder newBuilderForType() {
        return Builder.create();
    }

    public final MessageLite.Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Computes and caches the size before writing, then emits the present fields in ascending
        // field-number order.
        getSerializedSize();
        if ((bitField0 & 1) == 1) {
            codedOutputStream.writeInt64(1, timestamp);
        }
        if ((bitField0 & 2) == 2) {
            codedOutputStream.writeBytes(2, sender);
        }
        if ((bitField0 & 4) == 4) {
            codedOutputStream.writeBytes(3, receiver);
        }
    }

    /**
     * Holds its own copy of the three values and their bits until buildPartial copies them out.
     * Building does not reset the builder.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<ChatHeader, ChatHeader.Builder> implements MessageOrBuilder {
        public final boolean isInitialized() {
            return true;
        }

        public final ChatHeader getDefaultInstanceForType() {
            return ChatHeader.getDefaultInstance();
        }

        private int bitField0;
        private long timestamp;
        /**
         * Builders start from empty byte strings, so an unset sender or receiver copied by
         * buildPartial is never null.
         */
        private ByteString sender = ByteString.EMPTY;
        private ByteString receiver = ByteString.EMPTY;

        private Builder() {}

        static Builder create() {
            return new Builder();
        }

        /**
         * Each tag is the field number * 8 + wire type: 8 is field 1 as a varint, 18 is field 2
         * and 26 is field 3, both length-delimited. readTag returns 0 at end of input. A repeated
         * tag overwrites the earlier value. Other tags go to parseUnknownField, and parsing stops
         * when it reports false.
         */
        private Builder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.bitField0 |= 1;
                        this.timestamp = input.readInt64();
                        break;
                    case 18:
                        this.bitField0 |= 2;
                        this.sender = input.readBytes();
                        break;
                    case 26:
                        this.bitField0 |= 4;
                        this.receiver = input.readBytes();
                        break;
                    default:
                        if (parseUnknownField(input, extensionRegistry, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        /**
         * Builds a snapshot and merges it into a fresh builder, so the copy carries the same
         * values and presence bits.
         */
        private Builder cloneBuilder() {
            Builder builder = create();
            builder.mergeFrom(buildPartial());
            return builder;
        }

        @Override
        public final Builder clone() {
            return cloneBuilder();
        }

        /**
         * Values are copied whether or not they are set, but a bit is carried only where the
         * builder had it. Example: builder bits 0b101 give a message whose hasSender is false even
         * though sender holds ByteString.EMPTY.
         */
        public final ChatHeader buildPartial() {
            ChatHeader chatHeader = new ChatHeader(this);
            int fromBits = this.bitField0;
            int toBits = 0;
            if ((fromBits & 1) == 1) {
                toBits = 1;
            }
            chatHeader.timestamp = this.timestamp;
            if ((fromBits & 2) == 2) {
                toBits |= 2;
            }
            chatHeader.sender = this.sender;
            if ((fromBits & 4) == 4) {
                toBits |= 4;
            }
            chatHeader.receiver = this.receiver;
            chatHeader.bitField0 = toBits;
            return chatHeader;
        }

        public final ChatHeader build() {
            ChatHeader buildPartial = buildPartial();
            if (buildPartial.isInitialized()) {
                return buildPartial;
            }
            throw AbstractMessageLite.Builder.newUninitializedMessageException(buildPartial);
        }

        public final Builder setReceiver(ByteString value) {
            // Null is rejected before the bit is raised, so a failed call leaves the builder
            // unchanged.
            if (value == null) {
                throw new NullPointerException();
            }
            this.bitField0 |= 4;
            this.receiver = value;
            return this;
        }

        public final Builder setTimestamp(long value) {
            this.bitField0 |= 1;
            this.timestamp = value;
            return this;
        }

        /**
         * Only fields present in the source overwrite this builder's values. Example: builder
         * {timestamp 5, sender A} merged with {timestamp 9, receiver B} becomes {timestamp 9,
         * sender A, receiver B}.
         */
        public final Builder mergeFrom(ChatHeader chatHeader) {
            if (chatHeader == ChatHeader.getDefaultInstance()) {
                return this;
            }
            if (chatHeader.hasTimestamp()) {
                setTimestamp(chatHeader.getTimestamp());
            }
            if (chatHeader.hasSender()) {
                setSender(chatHeader.getSender());
            }
            if (chatHeader.hasReceiver()) {
                setReceiver(chatHeader.getReceiver());
            }
            return this;
        }

        public final Builder setSender(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.bitField0 |= 2;
            this.sender = value;
            return this;
        }

        @Override
        public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return mergeFromStream(input, extensionRegistry);
        }

        /**
         * Returns the unchecked snapshot that buildPartial() gives.
         */
        public final MessageLite 去年花里逢君别() {
            return buildPartial();
        }
    }
}
