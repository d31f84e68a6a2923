/*
 * Holds an optional start time and end time as two 64-bit integers in a protobuf lite message,
 * encoded as fields 1 and 2. Presence is tracked in bitField0, with bit value 1 for the start time
 * and 2 for the end time, and only fields whose bit is set are sized, written or merged. A Builder
 * collects values from setters, from another TimeRange or from a CodedInputStream, and
 * buildPartial copies the values and their presence bits into a new message. Serialized size and
 * the initialization check are each computed once and cached, with -1 meaning not yet computed.
 */
package cn.jpush.im.android.message;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.io.IOException;

public final class TimeRange extends GeneratedMessageLite implements ProtoMarker11 {
    /**
     * Shared instance with no presence bits set; mergeFrom recognises it by identity and copies
     * nothing from it.
     */
    private static final TimeRange defaultInstance;
    /**
     * Getters return the stored value even when its bit is clear, so callers must check
     * hasStartTime or hasEndTime to tell an unset field from one set to zero.
     */
    private int bitField0;
    private long endTime_;
    private long startTime_;
    /**
     * Both caches start at -1 in every constructor so the first call computes the value.
     */
    private int memoizedIsInitialized;
    private int memoizedSerializedSize;

    private TimeRange(Builder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    private TimeRange() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    public static TimeRange getDefaultInstance() {
        return defaultInstance;
    }

    public final boolean hasStartTime() {
        return (this.bitField0 & 1) == 1;
    }

    public final long getStartTime() {
        return this.startTime_;
    }

    public final boolean hasEndTime() {
        return (this.bitField0 & 2) == 2;
    }

    public final long getEndTime() {
        return this.endTime_;
    }

    static {
        // bitField0 stays zero here, so both has methods return false on the default instance.
        defaultInstance = new TimeRange();
        defaultInstance.startTime_ = 0;
        defaultInstance.endTime_ = 0;
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final int getSerializedSize() {
        // With only startTime set to 5, the size is 2: one tag byte plus one varint byte. A
        // negative int64 is encoded as a 10-byte varint, so it would cost 11 bytes.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0 & 1) == 1) {
            size = 0 + CodedOutputStream.computeInt64Size(1, this.startTime_);
        }
        if ((this.bitField0 & 2) == 2) {
            size += CodedOutputStream.computeInt64Size(2, this.endTime_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final boolean isInitialized() {
        int initialized = this.memoizedIsInitialized;
        if (initialized != -1) {
            return initialized == 1;
        }
        // No field is required, so the check always succeeds and caches 1.
        this.memoizedIsInitialized = 1;
        return true;
    }

    public static Builder newBuilder() {
        return Builder.create();
    }

    public final MessageLite.Builder newBuilderForType() {
        return newBuilder();
    }

    public final MessageLite.Builder toBuilder() {
        return builderFrom(this);
    }

    /**
     * Only fields whose presence bit is set in the prototype are copied into the fresh builder.
     */
    public static Builder builderFrom(TimeRange prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Computes and caches the serialized size before writing.
        getSerializedSize();
        if ((this.bitField0 & 1) == 1) {
            output.writeInt64(1, this.startTime_);
        }
        if ((this.bitField0 & 2) == 2) {
            output.writeInt64(2, this.endTime_);
        }
    }

    TimeRange(Builder builder, byte marker) {
        this(builder);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<TimeRange, TimeRange.Builder> implements ProtoMarker11 {
        public final boolean isInitialized() {
            return true;
        }

        public final TimeRange getDefaultInstanceForType() {
            return TimeRange.getDefaultInstance();
        }

        private int bitField0;
        private long startTime_;
        private long endTime_;

        private Builder() {
        }

        static Builder create() {
            return new Builder();
        }

        @Override
        public final Builder clone() {
            Builder builder = new Builder();
            // Copies through buildPartial, so the clone gets the same values and presence bits.
            builder.mergeFrom(buildPartial());
            return builder;
        }

        public final MessageLite 去年花里逢君别() {
            return buildPartial();
        }

        // Reads tagged fields until the end of input or a field that cannot be skipped.
        private Builder parseFields(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            while (true) {
                // A tag is the field number shifted left by three, ORed with the wire type: 8 is
                // field 1 as a varint, 16 is field 2 as a varint, and 0 signals the end of input.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.bitField0 |= 1;
                        this.startTime_ = input.readInt64();
                        continue;
                    case 16:
                        this.bitField0 |= 2;
                        this.endTime_ = input.readInt64();
                        continue;
                    default:
                        // Unrecognised fields are skipped. A false result, such as an end-group
                        // tag, stops parsing without an error.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            return this;
                        }
                        continue;
                }
            }
        }

        public final Builder setStartTime(long value) {
            this.bitField0 |= 1;
            this.startTime_ = value;
            return this;
        }

        public final Builder mergeFrom(TimeRange other) {
            // Compared by reference, so an equal but distinct empty instance still goes through
            // the presence checks, which copy nothing.
            if (other != TimeRange.getDefaultInstance()) {
                if (other.hasStartTime()) {
                    setStartTime(other.getStartTime());
                }
                if (other.hasEndTime()) {
                    // The end time is copied by setting bit 2 and the value directly rather than
                    // through a setter.
                    long endTime = other.getEndTime();
                    this.bitField0 |= 2;
                    this.endTime_ = endTime;
                }
            }
            return this;
        }

        public final TimeRange buildPartial() {
            int toBitField = 0;
            // The package-private constructor delegates to the builder constructor, so both caches
            // start at -1.
            TimeRange timeRange = new TimeRange(this, (byte) 0);
            int fromBitField = this.bitField0;
            if ((this.bitField0 & 1) == 1) {
                toBitField = 1;
            }
            // Values are copied whether or not they are set; only toBitField decides what the
            // message reports and serializes.
            timeRange.startTime_ = this.startTime_;
            if ((fromBitField & 2) == 2) {
                toBitField |= 2;
            }
            timeRange.endTime_ = this.endTime_;
            timeRange.bitField0 = toBitField;
            return timeRange;
        }

        public final TimeRange build() {
            TimeRange result = buildPartial();
            // isInitialized always returns true for this message, so this branch is always taken
            // and build does not throw.
            if (result.isInitialized()) {
                return result;
            }
            throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
        }

        @Override
        public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            // Parsing merges into the current builder state: fields present in the stream
            // overwrite earlier values, and for a repeated tag the last occurrence wins.
            parseFields(input, extensionRegistry);
            return this;
        }

        public final MessageLite.Builder 去年花里逢君别_2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            parseFields(input, extensionRegistry);
            return this;
        }
    }
}
