/*
 * A protobuf lite message with three optional fields: int64 timestamp (field 1), int32 priority
 * (field 2) and int32 retryCount (field 3). Each field has its own presence bit in bitField0: 1, 2
 * and 4. The Builder fills fields from a CodedInputStream or from another message. buildPartial
 * copies values and bits into a new message, whose size is computed once and cached. writeTo emits
 * only the fields whose bits are set, in ascending field-number order, and a shared default
 * instance with no bits set represents the empty message.
 */
package cn.jpush.im.android.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.io.IOException;

public final class ProgressMessage extends GeneratedMessageLite implements MessageOrBuilder {
    private static final ProgressMessage defaultInstance;
    /**
     * Presence bits: 1 for timestamp, 2 for priority and 4 for retryCount. For example, a value of
     * 5 means timestamp and retryCount were set.
     */
    private int bitField0;
    private int priority;
    private int retryCount;
    private long timestamp;
    private int memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed; the first computed value is reused afterwards.
     */
    private int memoizedSerializedSize = -1;

    private ProgressMessage(Builder builder) {
        super(builder);
    }

    static {
        // All values are zero and no presence bit is set, so every has method returns false and
        // the encoded size is 0.
        ProgressMessage progressMessage = new ProgressMessage();
        defaultInstance = progressMessage;
        progressMessage.timestamp = 0L;
        progressMessage.priority = 0;
        progressMessage.retryCount = 0;
    }

    private ProgressMessage() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ProgressMessage, ProgressMessage.Builder> implements MessageOrBuilder {
        public final boolean isInitialized() {
            return true;
        }

        public final ProgressMessage build() {
            return buildPartial();
        }

        public final ProgressMessage getDefaultInstanceForType() {
            return ProgressMessage.getDefaultInstance();
        }

        private int bitField0;
        private int priority;
        private int retryCount;
        private long timestamp;

        private Builder() {
        }

        static Builder create() {
            return new Builder();
        }

        /**
         * Tag 0 ends the loop at end of input. Tags 8, 16 and 24 are fields 1, 2 and 3 with the
         * varint wire type (field << 3). Any other tag is passed to parseUnknownField, which skips
         * it or stops the loop by returning false. A field repeated in the stream keeps its last
         * value.
         */
        private Builder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 8) {
                    if (tag != 16) {
                        if (tag != 24) {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                return this;
                            }
                        } else {
                            this.bitField0 |= 4;
                            this.retryCount = input.readInt32();
                        }
                    } else {
                        this.bitField0 |= 2;
                        this.priority = input.readInt32();
                    }
                } else {
                    this.bitField0 |= 1;
                    this.timestamp = input.readInt64();
                }
            }
        }

        /**
         * Building a message first gives the new builder separate copies of the current values and
         * presence bits.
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

        /**
         * Each value is copied whether or not it is set, and the presence bits are rebuilt one by
         * one into i3. For example, a builder bitField0 of 6 gives a message with bits 2 and 4, so
         * hasTimestamp is false.
         */
        public final ProgressMessage buildPartial() {
            ProgressMessage progressMessage = new ProgressMessage(this, (byte) 0);
            int i = this.bitField0;
            int i3 = (i & 1) != 1 ? 0 : 1;
            progressMessage.timestamp = this.timestamp;
            if ((i & 2) == 2) {
                i3 |= 2;
            }
            progressMessage.priority = this.priority;
            if ((i & 4) == 4) {
                i3 |= 4;
            }
            progressMessage.retryCount = this.retryCount;
            progressMessage.bitField0 = i3;
            return progressMessage;
        }

        public final Builder mergeFrom(ProgressMessage progressMessage) {
            // Identity check against the shared default: nothing in it is set, so the merge is
            // skipped.
            if (progressMessage == ProgressMessage.getDefaultInstance()) {
                return this;
            }
            // Each set field in the source overwrites this builder's value and sets the matching
            // bit. Unset source fields leave existing builder values untouched.
            if (progressMessage.hasTimestamp()) {
                long timestamp = progressMessage.getTimestamp();
                this.bitField0 |= 1;
                this.timestamp = timestamp;
            }
            if (progressMessage.hasPriority()) {
                int priority = progressMessage.getPriority();
                this.bitField0 |= 2;
                this.priority = priority;
            }
            if (progressMessage.hasRetryCount()) {
                int retryCount = progressMessage.getRetryCount();
                this.bitField0 |= 4;
                this.retryCount = retryCount;
            }
            return this;
        }

        @Override
        public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            mergeFromStream(input, extensionRegistry);
            return this;
        }

        /**
         * Same unchecked result as buildPartial.
         */
        public final MessageLite 去年花里逢君别() {
            return buildPartial();
        }
    }

    public final boolean hasTimestamp() {
        return (this.bitField0 & 1) == 1;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final boolean hasPriority() {
        return (this.bitField0 & 2) == 2;
    }

    public final int getPriority() {
        return this.priority;
    }

    public final boolean hasRetryCount() {
        return (this.bitField0 & 4) == 4;
    }

    public final int getRetryCount() {
        return this.retryCount;
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final int getSerializedSize() {
        // Worked example: timestamp 1000 (1 + 2 bytes), priority 1 (1 + 1) and retryCount 0 (1 +
        // 1) give 7 bytes. A negative int32 is still encoded as a 10-byte varint, costing 11
        // bytes.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        if ((this.bitField0 & 1) == 1) {
            i2 = 0 + CodedOutputStream.computeInt64Size(1, this.timestamp);
        }
        if ((this.bitField0 & 2) == 2) {
            i2 += CodedOutputStream.computeInt32Size(2, this.priority);
        }
        if ((this.bitField0 & 4) == 4) {
            i2 += CodedOutputStream.computeInt32Size(3, this.retryCount);
        }
        this.memoizedSerializedSize = i2;
        return i2;
    }

    @Override
    public final boolean isInitialized() {
        int i = this.memoizedIsInitialized;
        if (i != -1) {
            // A cached 1 means the earlier check passed.
            return i == 1;
        }
        // No field is required, so the check always passes the first time and is cached.
        this.memoizedIsInitialized = 1;
        return true;
    }

    public static Builder newBuilder() {
        return Builder.create();
    }

    @Override
    public final MessageLite.Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public final MessageLite.Builder toBuilder() {
        return newBuilder(this);
    }

    public static Builder newBuilder(ProgressMessage progressMessage) {
        return newBuilder().mergeFrom(progressMessage);
    }

    public static ProgressMessage getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Fills the size cache before any field is written.
        getSerializedSize();
        // The order matches the field numbers 1, 2 and 3, the same order getSerializedSize sums.
        if ((this.bitField0 & 1) == 1) {
            codedOutputStream.writeInt64(1, this.timestamp);
        }
        if ((this.bitField0 & 2) == 2) {
            codedOutputStream.writeInt32(2, this.priority);
        }
        if ((this.bitField0 & 4) == 4) {
            codedOutputStream.writeInt32(3, this.retryCount);
        }
    }

    /**
     * buildPartial reaches the private builder constructor through this overload; the byte is
     * unused.
     */
    ProgressMessage(Builder builder, byte b) {
        this(builder);
    }
}
