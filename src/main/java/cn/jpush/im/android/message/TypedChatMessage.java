package cn.jpush.im.android.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.io.IOException;

/**
 * Message with five optional fields. Bits 1, 2, 4, 8 and 16 of bitField0 mark timestamp, sender,
 * receiver, type and extra as present. No field is required.
 */
public final class TypedChatMessage extends GeneratedMessageLite implements ChatMessageOrBuilder {
    private static final TypedChatMessage defaultInstance = new TypedChatMessage();
    private int bitField0;
    private int type;
    private long timestamp;
    private ByteString sender;
    private ByteString receiver;
    private ByteString extra;

    private int memoizedIsInitialized;
    private int memoizedSerializedSize;

    static {
        // This runs after defaultInstance is built, so its ByteString fields are empty rather than
        // null and its bits stay clear.
        defaultInstance.timestamp = 0;
        ByteString empty = ByteString.EMPTY;
        defaultInstance.sender = empty;
        defaultInstance.receiver = empty;
        defaultInstance.type = 0;
        defaultInstance.extra = empty;
    }

    private TypedChatMessage() {
        // -1 means not yet computed.
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
    }

    private TypedChatMessage(Builder builder) {
        super(builder);
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
    }

    TypedChatMessage(Builder builder, byte b) {
        this(builder);
    }

    public static Builder newBuilder(TypedChatMessage chatMessage) {
        Builder builder = Builder.create();
        builder.mergeFrom(chatMessage);
        return builder;
    }

    public static TypedChatMessage getDefaultInstance() {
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
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // Only fields whose bit is set count. A field set to 0 or to an empty ByteString still
        // counts once its bit is set.
        if ((bitField0 & 1) == 1) {
            size += CodedOutputStream.computeInt64Size(1, timestamp);
        }
        if ((bitField0 & 2) == 2) {
            size += CodedOutputStream.computeBytesSize(2, sender);
        }
        if ((bitField0 & 4) == 4) {
            size += CodedOutputStream.computeBytesSize(3, receiver);
        }
        if ((bitField0 & 8) == 8) {
            size += CodedOutputStream.computeInt32Size(4, type);
        }
        if ((bitField0 & 16) == 16) {
            size += CodedOutputStream.computeBytesSize(5, extra);
        }
        // The cache stays valid because a built message's fields and bits are not changed
        // afterwards.
        memoizedSerializedSize = size;
        return size;
    }

    public final boolean hasType() {
        return (bitField0 & 8) == 8;
    }

    public final int getType() {
        return type;
    }

    @Override
    public final boolean isInitialized() {
        int isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        // Nothing is required, so the cached answer is always 1.
        memoizedIsInitialized = 1;
        return true;
    }

    public final boolean hasExtra() {
        return (bitField0 & 16) == 16;
    }

    public final ByteString getExtra() {
        return extra;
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
        // This fills the size cache; the value itself is not used here.
        getSerializedSize();
        // Fields go out in ascending field-number order, matching the order the sizes are summed
        // above.
        if ((bitField0 & 1) == 1) {
            codedOutputStream.writeInt64(1, timestamp);
        }
        if ((bitField0 & 2) == 2) {
            codedOutputStream.writeBytes(2, sender);
        }
        if ((bitField0 & 4) == 4) {
            codedOutputStream.writeBytes(3, receiver);
        }
        if ((bitField0 & 8) == 8) {
            codedOutputStream.writeInt32(4, type);
        }
        if ((bitField0 & 16) == 16) {
            codedOutputStream.writeBytes(5, extra);
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<TypedChatMessage, TypedChatMessage.Builder> implements ChatMessageOrBuilder {
        public final boolean isInitialized() {
            return true;
        }

        public final TypedChatMessage build() {
            return buildPartial();
        }

        public final TypedChatMessage getDefaultInstanceForType() {
            return TypedChatMessage.getDefaultInstance();
        }

        /**
         * Each setter and each parsed field sets the matching bit here; nothing in this builder
         * clears a bit.
         */
        private int bitField0;
        private int type;
        private long timestamp;
        private ByteString sender = ByteString.EMPTY;
        private ByteString receiver = ByteString.EMPTY;
        private ByteString extra = ByteString.EMPTY;

        private Builder() {}

        static Builder create() {
            return new Builder();
        }

        private Builder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Tag = (field << 3) | wire type. 8 is field 1 as a varint, 18, 26 and 42 are
                // fields 2, 3 and 5 length-delimited, and 32 is field 4 as a varint. A repeated
                // tag overwrites the earlier value.
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        bitField0 |= 1;
                        timestamp = input.readInt64();
                        break;
                    case 18:
                        bitField0 |= 2;
                        sender = input.readBytes();
                        break;
                    case 26:
                        bitField0 |= 4;
                        receiver = input.readBytes();
                        break;
                    case 32:
                        bitField0 |= 8;
                        type = input.readInt32();
                        break;
                    case 42:
                        bitField0 |= 16;
                        extra = input.readBytes();
                        break;
                    default:
                        // A false result stops parsing and keeps the fields read so far.
                        if (parseUnknownField(input, extensionRegistry, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        private Builder cloneBuilder() {
            Builder builder = create();
            // The copy goes through buildPartial, so the clone gets the same values and the same
            // bits.
            builder.mergeFrom(buildPartial());
            return builder;
        }

        @Override
        public final Builder clone() {
            return cloneBuilder();
        }

        /**
         * Values are copied even when unset, so unset fields carry the builder defaults (0 or
         * empty) while their bits stay clear.
         */
        public final TypedChatMessage buildPartial() {
            TypedChatMessage chatMessage = new TypedChatMessage(this);
            int fromBits = bitField0;
            int toBits = 0;
            if ((fromBits & 1) == 1) {
                toBits = 1;
            }
            chatMessage.timestamp = timestamp;
            if ((fromBits & 2) == 2) {
                toBits |= 2;
            }
            chatMessage.sender = sender;
            if ((fromBits & 4) == 4) {
                toBits |= 4;
            }
            chatMessage.receiver = receiver;
            if ((fromBits & 8) == 8) {
                toBits |= 8;
            }
            chatMessage.type = type;
            if ((fromBits & 16) == 16) {
                toBits |= 16;
            }
            chatMessage.extra = extra;
            chatMessage.bitField0 = toBits;
            return chatMessage;
        }

        public final Builder setExtra(ByteString value) {
            // Null is rejected so that a set bit always pairs with a real value.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0 |= 16;
            extra = value;
            return this;
        }

        public final Builder setReceiver(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0 |= 4;
            receiver = value;
            return this;
        }

        public final Builder setTimestamp(long value) {
            bitField0 |= 1;
            timestamp = value;
            return this;
        }

        public final Builder mergeFrom(TypedChatMessage chatMessage) {
            // Merging the default instance is a no-op and is skipped by identity.
            if (chatMessage == TypedChatMessage.getDefaultInstance()) {
                return this;
            }
            // Only present fields are copied. A field absent in chatMessage leaves this builder's
            // value and bit as they are.
            if (chatMessage.hasTimestamp()) {
                setTimestamp(chatMessage.getTimestamp());
            }
            if (chatMessage.hasSender()) {
                setSender(chatMessage.getSender());
            }
            if (chatMessage.hasReceiver()) {
                setReceiver(chatMessage.getReceiver());
            }
            if (chatMessage.hasType()) {
                setType(chatMessage.getType());
            }
            if (chatMessage.hasExtra()) {
                setExtra(chatMessage.getExtra());
            }
            return this;
        }

        public final Builder setSender(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0 |= 2;
            sender = value;
            return this;
        }

        public final Builder setType(int value) {
            bitField0 |= 8;
            type = value;
            return this;
        }

        @Override
        public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return mergeFromStream(input, extensionRegistry);
        }

        public final MessageLite 去年花里逢君别() {
            return buildPartial();
        }
    }
}
