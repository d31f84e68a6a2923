/*
 * Protobuf-lite message with four optional fields, int64 createTime (1), int64 updateTime (2),
 * int32 status (3) and bytes payload (4), plus a Builder that fills them. Values reach the builder
 * from parseFields reading a CodedInputStream, or from mergeFrom copying the set fields of another
 * message. buildPartial then copies every value and presence bit into a new message. Presence
 * lives in bitField0 with one bit per field (1, 2, 4, 8), using the same layout in builder and
 * message, so a field holding 0 still counts as present once its bit is set. getSerializedSize
 * caches its result for writeTo.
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

public final class TimestampedStatus extends GeneratedMessageLite implements MessageOrBuilder {
    /**
     * Empty instance from the static block; mergeFrom treats it as a no-op source by identity.
     */
    private static final TimestampedStatus defaultInstance;
    /**
     * Bits 1, 2, 4 and 8 mark createTime, updateTime, status and payload as set.
     */
    private int bitField0;
    private long createTime;
    /**
     * -1 means not yet computed; isInitialized then caches 1 because no field is required.
     */
    private int memoizedIsInitialized;
    private int memoizedSerializedSize;
    private ByteString payload;
    private int status;
    private long updateTime;

    public static final class Builder extends GeneratedMessageLite.Builder<TimestampedStatus, TimestampedStatus.Builder> implements MessageOrBuilder {
        public final boolean isInitialized() {
            return true;
        }

        public final TimestampedStatus build() {
            // isInitialized always returns true, so build skips the check and equals buildPartial.
            return buildPartial();
        }

        public final TimestampedStatus getDefaultInstanceForType() {
            return TimestampedStatus.getDefaultInstance();
        }

        private int bitField0;
        private long createTime;
        private ByteString payload;
        private int status;
        private long updateTime;

        private Builder() {
            // payload starts as ByteString.EMPTY, so reading an unset payload yields an empty
            // value rather than null.
            this.payload = ByteString.EMPTY;
        }

        private Builder cloneBuilder() {
            Builder builder = new Builder();
            // Cloning goes through a snapshot merge, so only fields whose bits are set carry over.
            builder.mergeFrom(buildPartial());
            return builder;
        }

        // Reads fields until the end of input or a tag that cannot be handled
        private Builder parseFields(CodedInputStream inputList, ExtensionRegistryLite extensionRegistry) throws IOException {
            while (true) {
                // Tag = (field << 3) | wire type: 8, 16 and 24 are fields 1 to 3 as varints, 34 is
                // field 4 length-delimited, and 0 marks end of input.
                int tag = inputList.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        // Each case overwrites the stored value, so a field seen twice keeps its
                        // last occurrence.
                        this.bitField0 |= 1;
                        this.createTime = inputList.readInt64();
                        break;
                    case 16:
                        this.bitField0 |= 2;
                        this.updateTime = inputList.readInt64();
                        break;
                    case 24:
                        this.bitField0 |= 4;
                        this.status = inputList.readInt32();
                        break;
                    case 34:
                        this.bitField0 |= 8;
                        this.payload = inputList.readBytes();
                        break;
                    default:
                        // Unrecognised tags are handed to parseUnknownField; a false result stops
                        // parsing and keeps what was read so far.
                        if (!parseUnknownField(inputList, extensionRegistry, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public final TimestampedStatus buildPartial() {
            TimestampedStatus result = new TimestampedStatus(this, (byte) 0);
            int from_bitField0_ = this.bitField0;
            int to_bitField0_ = 0;
            // Presence bits are copied one by one, but values are copied regardless, so an unset
            // field carries its default of 0 or an empty payload.
            if ((from_bitField0_ & 1) == 1) {
                to_bitField0_ = 0 | 1;
            }
            result.createTime = this.createTime;
            if ((from_bitField0_ & 2) == 2) {
                to_bitField0_ |= 2;
            }
            result.updateTime = this.updateTime;
            if ((from_bitField0_ & 4) == 4) {
                to_bitField0_ |= 4;
            }
            result.status = this.status;
            if ((from_bitField0_ & 8) == 8) {
                to_bitField0_ |= 8;
            }
            // ByteString is immutable, so sharing the reference with the message is enough.
            result.payload = this.payload;
            result.bitField0 = to_bitField0_;
            return result;
        }

        @Override
        public final Builder clone() {
            return cloneBuilder();
        }

        public final Builder mergeFrom(TimestampedStatus other) {
            if (other == TimestampedStatus.getDefaultInstance()) {
                return this;
            }
            // Only fields set in other overwrite this builder; merging a message with only status
            // 2 set leaves createTime, updateTime and payload as they were.
            if (other.hasCreateTime()) {
                long value = other.getCreateTime();
                this.bitField0 |= 1;
                this.createTime = value;
            }
            if (other.hasUpdateTime()) {
                long value2 = other.getUpdateTime();
                this.bitField0 |= 2;
                this.updateTime = value2;
            }
            if (other.hasStatus()) {
                int value3 = other.getStatus();
                this.bitField0 |= 4;
                this.status = value3;
            }
            if (other.hasPayload()) {
                ByteString value4 = other.getPayload();
                // A null payload from other is refused before bit 8 is set or the value is stored.
                if (value4 == null) {
                    throw new NullPointerException();
                }
                this.bitField0 |= 8;
                this.payload = value4;
            }
            return this;
        }

        @Override
        public final Builder mergeFrom(CodedInputStream inputList,
                ExtensionRegistryLite extensionRegistry) throws IOException {
            parseFields(inputList, extensionRegistry);
            return this;
        }

        /**
         * Same parsing as mergeFrom(CodedInputStream, ExtensionRegistryLite), typed as
         * MessageLite.Builder.
         */
        public final MessageLite.Builder 去年花里逢君别_2(CodedInputStream inputList,
                ExtensionRegistryLite extensionRegistry) throws IOException {
            parseFields(inputList, extensionRegistry);
            return this;
        }

        /**
         * Returns buildPartial as a MessageLite.
         */
        public final MessageLite 去年花里逢君别() {
            return buildPartial();
        }
    }

    static {
        defaultInstance = new TimestampedStatus();
        defaultInstance.createTime = 0;
        defaultInstance.updateTime = 0;
        defaultInstance.status = 0;
        // Defaults are 0 and empty with no bits set, so every has method returns false.
        defaultInstance.payload = ByteString.EMPTY;
    }

    private TimestampedStatus() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    private TimestampedStatus(Builder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    /**
     * The builder is seeded through mergeFrom, so only the prototype's set fields are copied.
     */
    public static Builder builderFrom(TimestampedStatus prototype) {
        Builder builder = newBuilder();
        builder.mergeFrom(prototype);
        return builder;
    }

    public static TimestampedStatus getDefaultInstance() {
        return defaultInstance;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public final boolean hasCreateTime() {
        return (this.bitField0 & 1) == 1;
    }

    public final long getCreateTime() {
        return this.createTime;
    }

    public final boolean hasUpdateTime() {
        return (this.bitField0 & 2) == 2;
    }

    public final long getUpdateTime() {
        return this.updateTime;
    }

    public final boolean hasStatus() {
        return (4 & this.bitField0) == 4;
    }

    public final int getStatus() {
        return this.status;
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if ((this.bitField0 & 1) == 1) {
            // Only set fields are counted: createTime 1000 costs 1 tag byte + 2 varint bytes = 3,
            // status 1 costs 2, and a 4-byte payload costs 1 + 1 + 4 = 6, for a total of 11; a
            // negative status costs 11 bytes alone, because int32 negatives are sign-extended to
            // ten varint bytes.
            size2 = 0 + CodedOutputStream.computeInt64Size(1, this.createTime);
        }
        if ((this.bitField0 & 2) == 2) {
            size2 += CodedOutputStream.computeInt64Size(2, this.updateTime);
        }
        if ((this.bitField0 & 4) == 4) {
            size2 += CodedOutputStream.computeInt32Size(3, this.status);
        }
        if ((this.bitField0 & 8) == 8) {
            size2 += CodedOutputStream.computeBytesSize(4, this.payload);
        }
        this.memoizedSerializedSize = size2;
        return size2;
    }

    public final boolean hasPayload() {
        return (this.bitField0 & 8) == 8;
    }

    public final ByteString getPayload() {
        return this.payload;
    }

    @Override
    public final boolean isInitialized() {
        int isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    public final MessageLite.Builder newBuilderForType() {
        return new Builder();
    }

    public final MessageLite.Builder toBuilder() {
        Builder builder = newBuilder();
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Fills the cached size first, then writes set fields in field-number order; unset fields
        // produce no bytes.
        getSerializedSize();
        if ((this.bitField0 & 1) == 1) {
            output.writeInt64(1, this.createTime);
        }
        if ((this.bitField0 & 2) == 2) {
            output.writeInt64(2, this.updateTime);
        }
        if ((this.bitField0 & 4) == 4) {
            output.writeInt32(3, this.status);
        }
        if ((this.bitField0 & 8) == 8) {
            output.writeBytes(4, this.payload);
        }
    }

    /**
     * Package-visible constructor used by buildPartial; the byte argument is unused.
     */
    TimestampedStatus(Builder builder, byte b) {
        this(builder);
    }
}
