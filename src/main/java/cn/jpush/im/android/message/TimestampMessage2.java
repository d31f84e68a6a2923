/*
 * Holds a protocol-buffer-lite message with a single 64-bit integer field (number 1), whose
 * presence is tracked by bit 1. A Builder fills the field by merging another message or by parsing
 * a CodedInputStream. buildPartial then copies the value and presence bit into a new
 * TimestampMessage2. The message serializes the field only when it is present and caches the
 * encoded size after the first computation.
 */
package cn.jpush.im.android.message;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.io.ObjectStreamException;

public final class TimestampMessage2 extends GeneratedMessageLite implements MessageOrBuilder {
    /**
     * Assigned in the static block below, which sets timestamp to 0 and leaves the presence bit
     * clear.
     */
    private static final TimestampMessage2 DEFAULT_INSTANCE;
    private int bits;
    private int memoizedIsInitialized = -1;
    /**
     * Cache for getSerializedSize, where -1 means not yet computed.
     */
    private int memoizedSerializedSize = -1;
    private long timestamp;

    private TimestampMessage2() {
    }

    private TimestampMessage2(Builder builder) {
        super(builder);
    }

    public static Builder newBuilder(TimestampMessage2 prototype) {
        return new Builder().mergeFrom(prototype);
    }

    public static TimestampMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public final boolean hasTimestamp() {
        return (this.bits & 1) == 1;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final int getSerializedSize() {
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        // An absent field encodes to 0 bytes; timestamp 1 costs 1 tag byte + 1 varint byte = 2,
        // and a negative value is written as a 10-byte varint, giving 11.
        int i2 = 0;
        if ((this.bits & 1) == 1) {
            i2 = 0 + CodedOutputStream.computeInt64Size(1, this.timestamp);
        }
        this.memoizedSerializedSize = i2;
        return i2;
    }

    @Override
    public final boolean isInitialized() {
        int b = this.memoizedIsInitialized;
        if (b == -1) {
            this.memoizedIsInitialized = (byte) 1;
            return true;
        } else if (b == 1) {
            return true;
        } else {
            return false;
        }
    }

    public final MessageLite.Builder newBuilderForType() {
        return newBuilder();
    }

    public final MessageLite.Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Called only to fill the size cache before the field is written.
        getSerializedSize();
        if ((this.bits & 1) == 1) {
            output.writeInt64(1, this.timestamp);
        }
    }

    static {
        DEFAULT_INSTANCE = new TimestampMessage2();
        DEFAULT_INSTANCE.timestamp = 0;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<TimestampMessage2, TimestampMessage2.Builder> implements MessageOrBuilder {
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Performs no isInitialized check and returns buildPartial directly.
         */
        public final TimestampMessage2 build() {
            return buildPartial();
        }

        public final TimestampMessage2 getDefaultInstanceForType() {
            return TimestampMessage2.getDefaultInstance();
        }

        private int bits;
        private long timestamp;

        private Builder() {
        }

        private Builder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            while (true) {
                int tag = input.readTag();
                // readTag returns 0 at end of input, which ends the merge.
                if (tag == 0) {
                    break;
                } else if (tag != 8) {
                    if (!parseUnknownField(input, extensionRegistry, tag)) {
                        break;
                    }
                } else {
                    this.bits |= 1;
                    this.timestamp = input.readInt64();
                }
            }
            return this;
        }

        private Builder cloneBuilder() {
            // Copies through build and then mergeFrom, which carries over the timestamp and its
            // presence bit only when that bit is set.
            return new Builder().mergeFrom(build());
        }

        @Override
        public final Builder clone() {
            return cloneBuilder();
        }

        public final TimestampMessage2 buildPartial() {
            TimestampMessage2 result = new TimestampMessage2(this);
            int bitField0_ = this.bits;
            // Only the presence bit is conditional; the value is copied either way, so an unset
            // builder yields timestamp 0 with hasTimestamp false.
            int to_bitField0_ = 0;
            if ((bitField0_ & 1) == 1) {
                to_bitField0_ = 0 | 1;
            }
            result.timestamp = this.timestamp;
            result.bits = to_bitField0_;
            return result;
        }

        public final Builder mergeFrom(TimestampMessage2 other) {
            // Merging the shared default is skipped outright, since its presence bit is clear.
            if (other == TimestampMessage2.getDefaultInstance()) {
                return this;
            }
            if (other.hasTimestamp()) {
                long value = other.getTimestamp();
                // Only a present timestamp overwrites this builder's value and marks it present;
                // an absent one leaves the builder unchanged.
                this.bits |= 1;
                this.timestamp = value;
            }
            return this;
        }

        @Override
        public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return mergeFromStream(input, extensionRegistry);
        }

        public final MessageLite 去年花里逢君别() {
            // Returns build, which in this class is the same as buildPartial.
            return build();
        }
    }
}
