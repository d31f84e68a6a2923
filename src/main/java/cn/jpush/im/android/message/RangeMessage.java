/*
 * A protobuf lite message holding two optional int64 values, startTime as field 1 and endTime as
 * field 2, each with a presence bit in bitField0 (1 and 2). The Builder sets startTime directly,
 * or fills both fields by merging another message or by reading a CodedInputStream. buildPartial
 * copies values and bits into a new message. build adds the base class's initialization check on
 * top of buildPartial. Size is computed once and cached, and writeTo emits only the fields whose
 * bits are set, startTime first.
 */
package cn.jpush.im.android.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.io.IOException;

public final class RangeMessage extends GeneratedMessageLite implements MessageOrBuilder {
    private static final RangeMessage defaultInstance;
    /**
     * Bit 1 marks startTime as set and bit 2 marks endTime; a value of 3 means both are set.
     */
    private int bitField0;
    private long endTime;
    private long startTime;
    private int memoizedIsInitialized = -1;
    /**
     * -1 until the first size computation; the cached value is reused afterwards.
     */
    private int memoizedSerializedSize = -1;

    private RangeMessage(Builder builder) {
        super(builder);
    }

    static {
        // No presence bit is set, so both has methods return false and the default encodes to 0
        // bytes.
        RangeMessage rangeMessage = new RangeMessage();
        defaultInstance = rangeMessage;
        rangeMessage.startTime = 0L;
        rangeMessage.endTime = 0L;
    }

    private RangeMessage() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<RangeMessage, RangeMessage.Builder> implements MessageOrBuilder {
        public final boolean isInitialized() {
            return true;
        }

        public final RangeMessage getDefaultInstanceForType() {
            return RangeMessage.getDefaultInstance();
        }

        private int bitField0;
        private long endTime;
        private long startTime;

        private Builder() {
        }

        /**
         * Tag 8 (field 1, varint) fills startTime and tag 16 (field 2, varint) fills endTime. Tag
         * 0 means end of input. Other tags go to parseUnknownField, and a false result ends
         * parsing. A later occurrence of a field overwrites an earlier one.
         */
        private Builder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag != 8) {
                        if (tag == 16) {
                            this.bitField0 |= 2;
                            this.endTime = input.readInt64();
                        } else if (!parseUnknownField(input, extensionRegistry, tag)) {
                            return this;
                        }
                    } else {
                        this.bitField0 |= 1;
                        this.startTime = input.readInt64();
                    }
                } else {
                    return this;
                }
            }
        }

        static Builder create() {
            return new Builder();
        }

        /**
         * The new builder is filled from a built message, so later changes to either builder do
         * not affect the other.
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
         * Values are copied even when unset, and bits are rebuilt individually. For example, a
         * builder with only endTime set gives bitField0 2 and hasStartTime false, even if
         * startTime holds a value.
         */
        public final RangeMessage buildPartial() {
            RangeMessage rangeMessage = new RangeMessage(this, (byte) 0);
            int i2 = this.bitField0;
            int i3 = (i2 & 1) != 1 ? 0 : 1;
            rangeMessage.startTime = this.startTime;
            if ((i2 & 2) == 2) {
                i3 |= 2;
            }
            rangeMessage.endTime = this.endTime;
            rangeMessage.bitField0 = i3;
            return rangeMessage;
        }

        /**
         * isInitialized on a freshly built message finds no required fields and returns true, so
         * the built message is returned.
         */
        public final RangeMessage build() {
            RangeMessage buildPartial = buildPartial();
            if (buildPartial.isInitialized()) {
                return buildPartial;
            }
            throw newUninitializedMessageException(buildPartial);
        }

        /**
         * Setting the value also sets its presence bit, so even 0 is serialized once set.
         */
        public final Builder setStartTime(long startTime) {
            this.bitField0 |= 1;
            this.startTime = startTime;
            return this;
        }

        public final Builder mergeFrom(RangeMessage rangeMessage) {
            // Merging the shared default instance is a no-op and returns at once.
            if (rangeMessage == RangeMessage.getDefaultInstance()) {
                return this;
            }
            // startTime goes through setStartTime, while endTime is assigned inline; both set
            // their own presence bit.
            if (rangeMessage.hasStartTime()) {
                setStartTime(rangeMessage.getStartTime());
            }
            if (rangeMessage.hasEndTime()) {
                long endTime = rangeMessage.getEndTime();
                this.bitField0 |= 2;
                this.endTime = endTime;
            }
            return this;
        }

        @Override
        public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            mergeFromStream(input, extensionRegistry);
            return this;
        }

        /**
         * Returns buildPartial's result without the check that build performs.
         */
        public final MessageLite 去年花里逢君别() {
            return buildPartial();
        }
    }

    public final boolean hasStartTime() {
        return (this.bitField0 & 1) == 1;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final boolean hasEndTime() {
        return (this.bitField0 & 2) == 2;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final int getSerializedSize() {
        // Example: startTime 1 and endTime 128 cost (1 + 1) + (1 + 2) = 5 bytes. A negative time
        // needs a 10-byte varint, 11 bytes in total. With no bits set the size is 0.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        if ((this.bitField0 & 1) == 1) {
            i2 = 0 + CodedOutputStream.computeInt64Size(1, this.startTime);
        }
        if ((this.bitField0 & 2) == 2) {
            i2 += CodedOutputStream.computeInt64Size(2, this.endTime);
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
        // With no required fields the first check always succeeds and its result is cached.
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

    public static Builder newBuilder(RangeMessage rangeMessage) {
        return newBuilder().mergeFrom(rangeMessage);
    }

    public static RangeMessage getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Fills the size cache before the fields are written.
        getSerializedSize();
        if ((this.bitField0 & 1) == 1) {
            codedOutputStream.writeInt64(1, this.startTime);
        }
        if ((this.bitField0 & 2) == 2) {
            codedOutputStream.writeInt64(2, this.endTime);
        }
    }

    /**
     * The package-private path buildPartial uses to reach the private builder constructor; the
     * byte argument is ignored.
     */
    RangeMessage(Builder builder, byte b) {
        this(builder);
    }
}
