/*
 * Holds a two-field protobuf-lite message: an optional int32 count as field 1 and an optional
 * int64 timestamp as field 2. Bits 1 and 2 of bitField0_ record which of the two is present. The
 * nested Builder collects values through mergeFrom, either from another CountInfo or from a
 * CodedInputStream. buildPartial then copies those values, with their presence bits, into a new
 * message. writeTo and getSerializedSize handle only present fields, and the computed size is
 * cached in the message; the shared default instance has no bits set, so it serializes to zero
 * bytes.
 */
package cn.jpush.im.android.message;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;

public final class CountInfo extends GeneratedMessageLite implements ProtoMarker09 {
    /**
     * Shared empty instance: its bitField0_ stays 0, so hasCount and hasTimestamp return false and
     * getSerializedSize returns 0.
     */
    private static final CountInfo defaultInstance = (new CountInfo());
    /**
     * Presence flags: value 1 marks count as set and value 2 marks timestamp. A field whose bit is
     * clear is neither written by writeTo nor copied by Builder.mergeFrom, whatever value is
     * stored.
     */
    private int bitField0_;
    private int count;
    // -1 means the value has not been computed yet
    private int memoizedIsInitialized;
    /**
     * Byte length cached by getSerializedSize; -1 until the first call computes it.
     */
    private int memoizedSerializedSize;
    private long timestamp;

    static {
        // Zeroes the default instance's values, which are what its getters return even though no
        // field is marked present.
        defaultInstance.count = 0;
        defaultInstance.timestamp = 0L;
    }

    /**
     * Called only to create the default instance; both caches start at -1 so they are filled on
     * first use.
     */
    private CountInfo() {
        byte unset = -1;
        this.memoizedIsInitialized = unset;
        this.memoizedSerializedSize = unset;
    }

    /**
     * Entry point used by Builder.buildPartial; the byte argument is ignored and only selects this
     * overload.
     */
    CountInfo(Builder builder, byte unused) {
        this(builder);
    }

    private CountInfo(Builder builder) {
        super(builder);
        byte unset = -1;
        this.memoizedIsInitialized = unset;
        this.memoizedSerializedSize = unset;
    }

    /**
     * The new builder receives only the fields that prototype marks present; passing the default
     * instance yields an empty builder.
     */
    public static CountInfo.Builder builderFrom(CountInfo prototype) {
        CountInfo.Builder builder = CountInfo.Builder.create();
        builder.mergeFrom(prototype);
        return builder;
    }

    public static CountInfo getDefaultInstance() {
        return defaultInstance;
    }

    public static CountInfo.Builder newBuilder() {
        return CountInfo.Builder.create();
    }

    public final int getCount() {
        return this.count;
    }

    @Override
    public final com.google.protobuf.MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        // Computed once, then reused. Each present field costs one tag byte plus its varint: count
        // 300 gives 1 + 2 = 3 bytes, and count -1 gives 1 + 10 = 11 because negative int32 values
        // are sign-extended. Adding timestamp 1 to count 300 gives 3 + 2 = 5.
        if (size == -1) {
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                size = 0 + CodedOutputStream.computeInt32Size(1, this.count);
            }

            int total = size;
            if ((this.bitField0_ & 2) == 2) {
                total = size + CodedOutputStream.computeInt64Size(2, this.timestamp);
            }

            this.memoizedSerializedSize = total;
            size = total;
        }

        return size;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final boolean hasCount() {
        boolean has = true;
        if ((this.bitField0_ & 1) != 1) {
            has = false;
        }

        return has;
    }

    public final boolean hasTimestamp() {
        boolean has = false;
        if ((this.bitField0_ & 2) == 2) {
            has = true;
        }

        return has;
    }

    @Override
    public final boolean isInitialized() {
        // The first call stores 1 and returns true; with no required fields there is nothing else
        // to check.
        int initialized = this.memoizedIsInitialized;
        if (initialized != -1) {
            return initialized == 1;
        }

        this.memoizedIsInitialized = 1;
        return true;
    }

    public final com.google.protobuf.MessageLite.Builder newBuilderForType() {
        return newBuilder();
    }

    public final com.google.protobuf.MessageLite.Builder toBuilder() {
        return builderFrom(this);
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size cache so later getSerializedSize calls reuse it. Fields are then written
        // in field-number order, matching the size computation.
        this.getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            output.writeInt32(1, this.count);
        }

        if ((this.bitField0_ & 2) == 2) {
            output.writeInt64(2, this.timestamp);
        }

    }

    /**
     * Mutable holder of field values with its own presence bits. build returns buildPartial with
     * no initialization check, and because buildPartial only copies values out, one builder can be
     * built more than once.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<CountInfo, CountInfo.Builder> implements ProtoMarker09 {
        public final boolean isInitialized() {
            return true;
        }

        public final CountInfo build() {
            return buildPartial();
        }

        public final CountInfo getDefaultInstanceForType() {
            return CountInfo.getDefaultInstance();
        }

        private int bitField0_;
        private int count;
        private long timestamp;

        private Builder() {
        }

        static CountInfo.Builder create() {
            return new CountInfo.Builder();
        }

        // Reads fields until the end of input or an unknown field that cannot be skipped
        private CountInfo.Builder mergeFields(com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 when the input ends. Other tags are the field number
                    // shifted left by 3 plus the wire type, so 8 = (1 << 3) | 0 and 16 = (2 << 3)
                    // | 0.
                    case 0:
                        return this;
                    // field 1 (count) as varint
                    case 8:
                        // A repeated occurrence overwrites the earlier one, so the last value in
                        // the input wins.
                        this.bitField0_ |= 1;
                        this.count = input.readInt32();
                        break;
                    // field 2 (timestamp) as varint
                    case 16:
                        this.bitField0_ |= 2;
                        this.timestamp = input.readInt64();
                        break;
                    default:
                        if (!this.parseUnknownField(input, extensionRegistry, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Goes through buildPartial, so the copy gets only the fields whose presence bit is set.
         */
        private CountInfo.Builder cloneBuilder() {
            CountInfo.Builder builder = new CountInfo.Builder();
            builder.mergeFrom(this.buildPartial());
            return builder;
        }

        @Override
        public final Builder clone() {
            return cloneBuilder();
        }

        public final CountInfo buildPartial() {
            // Both values are copied unconditionally. Only the presence bits decide what the
            // result reports as set and what it serializes.
            CountInfo result = new CountInfo(this, (byte) 0);
            int resultBits = 0;
            if ((this.bitField0_ & 1) == 1) {
                resultBits = 1;
            }

            result.count = this.count;
            if ((this.bitField0_ & 2) == 2) {
                resultBits |= 2;
            }

            result.timestamp = this.timestamp;
            result.bitField0_ = resultBits;
            return result;
        }

        public final CountInfo.Builder mergeFrom(CountInfo other) {
            // Identity check: the default instance has no fields set, so merging it could change
            // nothing.
            if (other == CountInfo.getDefaultInstance()) {
                return this;
            } else {
                // Only present fields overwrite this builder; absent ones leave the existing
                // values and bits as they were.
                if (other.hasCount()) {
                    int otherCount = other.getCount();
                    this.bitField0_ |= 1;
                    this.count = otherCount;
                }

                if (other.hasTimestamp()) {
                    long otherTimestamp = other.getTimestamp();
                    this.bitField0_ |= 2;
                    this.timestamp = otherTimestamp;
                }

                return this;
            }
        }

        @Override
        public final Builder mergeFrom(com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
            // mergeFields returns this same builder, so its result is not needed.
            mergeFields(input, extensionRegistry);
            return this;
        }

        /**
         * Same parsing as mergeFrom, returned through the lite builder interface.
         */
        public final com.google.protobuf.MessageLite.Builder 去年花里逢君别_2(com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
            mergeFields(input, extensionRegistry);
            return this;
        }

        /**
         * Same result as build, typed as MessageLite.
         */
        public final com.google.protobuf.MessageLite 去年花里逢君别() {
            return buildPartial();
        }
    }
}
