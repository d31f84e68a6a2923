/*
 * Protobuf-lite message with a single optional int64 timestamp, field 1, and its Builder. Presence
 * lives in bit 1 of bitField0. The builder raises it in setTimestamp and when the parser meets tag
 * 8, and buildPartial carries it to the message. getSerializedSize and writeTo include the field
 * only when that bit is set. ChatMessage holds one as its option field.
 */
package cn.jpush.im.android.message;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.io.IOException;

public final class TimestampMessage extends GeneratedMessageLite implements MessageOrBuilder {
    private static final TimestampMessage defaultInstance = new TimestampMessage();
    /**
     * Bit 1 set means timestamp is present; buildPartial writes it as 1 or 0.
     */
    private int bitField0;
    private long timestamp;

    private int memoizedIsInitialized;
    private int memoizedSerializedSize;

    static {
        // Gives the default instance a zero timestamp. Its bitField0 stays 0, so hasTimestamp is
        // false.
        defaultInstance.timestamp = 0;
    }

    private TimestampMessage() {
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
    }

    private TimestampMessage(Builder builder) {
        super(builder);
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
    }

    /**
     * Delegates to the private builder constructor; the byte is ignored.
     */
    TimestampMessage(Builder builder, byte b) {
        this(builder);
    }

    /**
     * The builder receives the timestamp only if timestampMessage has one.
     */
    public static Builder newBuilder(TimestampMessage timestampMessage) {
        Builder builder = Builder.create();
        builder.mergeFrom(timestampMessage);
        return builder;
    }

    public static TimestampMessage getDefaultInstance() {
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

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final int getSerializedSize() {
        // Cached after the first call. Example: timestamp 1 takes 1 key byte + 1 varint byte = 2,
        // timestamp 300 takes 1 + 2 = 3, and an absent timestamp takes 0.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        if ((bitField0 & 1) == 1) {
            size = CodedOutputStream.computeInt64Size(1, timestamp);
        } else {
            size = 0;
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final boolean isInitialized() {
        // Only -1 or 1 is ever stored, so this always returns true and build() never throws.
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
        // Caches the size first, then writes the timestamp only when bit 1 is set.
        getSerializedSize();
        if ((bitField0 & 1) == 1) {
            codedOutputStream.writeInt64(1, timestamp);
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<TimestampMessage, TimestampMessage.Builder> implements MessageOrBuilder {
        public final boolean isInitialized() {
            return true;
        }

        public final TimestampMessage getDefaultInstanceForType() {
            return TimestampMessage.getDefaultInstance();
        }

        private int bitField0;
        private long timestamp;

        private Builder() {}

        static Builder create() {
            return new Builder();
        }

        /**
         * Tag 8 is field 1 as a varint, and a second tag 8 overwrites the first value. readTag
         * returns 0 at end of input. Other tags go to parseUnknownField, and the loop returns when
         * it reports false.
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
                    default:
                        if (parseUnknownField(input, extensionRegistry, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        /**
         * Builds a snapshot and merges it into a fresh builder, so the copy has the same value and
         * bit.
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
         * The value is copied even when unset, in which case it is the builder's 0. Bit 1 is set
         * only when the builder had it.
         */
        public final TimestampMessage buildPartial() {
            boolean hasTimestamp;
            TimestampMessage timestampMessage = new TimestampMessage(this);
            if ((this.bitField0 & 1) == 1) {
                hasTimestamp = true;
            } else {
                hasTimestamp = false;
            }
            timestampMessage.timestamp = this.timestamp;
            timestampMessage.bitField0 = hasTimestamp ? 1 : 0;
            return timestampMessage;
        }

        public final TimestampMessage build() {
            TimestampMessage buildPartial = buildPartial();
            if (buildPartial.isInitialized()) {
                return buildPartial;
            }
            throw AbstractMessageLite.Builder.newUninitializedMessageException(buildPartial);
        }

        /**
         * No range check: any long, including 0 and negatives, is stored and marked present.
         */
        public final Builder setTimestamp(long value) {
            this.bitField0 |= 1;
            this.timestamp = value;
            return this;
        }

        /**
         * Example: a builder holding 5 merged with a message holding 9 ends with 9. A message
         * without a timestamp leaves the 5 in place.
         */
        public final Builder mergeFrom(TimestampMessage timestampMessage) {
            if (timestampMessage == TimestampMessage.getDefaultInstance()) {
                return this;
            }
            if (timestampMessage.hasTimestamp()) {
                setTimestamp(timestampMessage.getTimestamp());
            }
            return this;
        }

        @Override
        public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return mergeFromStream(input, extensionRegistry);
        }

        /**
         * Returns buildPartial() with no check.
         */
        public final MessageLite 去年花里逢君别() {
            return buildPartial();
        }
    }
}
