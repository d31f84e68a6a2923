/*
 * Holds a protobuf lite message with three optional scalar fields: timestamp as int64 field 1,
 * offset as int32 field 2 and length as int32 field 3. Apart from the shared default instance,
 * instances come from the nested Builder, which gathers values through setters, another instance
 * or a CodedInputStream, and buildPartial copies them into a fresh message. A bit mask in both
 * classes records which fields were set, and getSerializedSize and writeTo emit only the fields
 * whose bit is set, in field-number order. The message caches its size and initialized state,
 * which relies on its fields not changing after buildPartial returns.
 */
package cn.jpush.im.android.message;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.io.IOException;

public final class ChunkInfo extends GeneratedMessageLite implements MessageOrBuilder {
    private static final ChunkInfo defaultInstance = new ChunkInfo();
    /**
     * Presence mask: bit 0x1 is timestamp, 0x2 is offset and 0x4 is length; a field whose bit is
     * clear reads as 0 and is not written.
     */
    private int bitField;
    private long timestamp;
    private int offset;
    private int length;

    /**
     * -1 means not yet computed; isInitialized stores 1 here on its first call.
     */
    private int memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed; the first getSerializedSize call fills it.
     */
    private int memoizedSerializedSize = -1;

    private ChunkInfo() {
    }

    private ChunkInfo(Builder builder) {
        super(builder);
    }

    static {
        // The mask stays 0, so all three has methods return false on the default instance.
        defaultInstance.timestamp = 0L;
        defaultInstance.offset = 0;
        defaultInstance.length = 0;
    }

    public static Builder newBuilder() {
        return Builder.create();
    }

    public final boolean hasTimestamp() {
        return (bitField & 0x00000001) == 0x00000001;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final boolean hasOffset() {
        return (bitField & 0x00000002) == 0x00000002;
    }

    public final int getOffset() {
        return offset;
    }

    public final boolean hasLength() {
        return (bitField & 0x00000004) == 0x00000004;
    }

    public final int getLength() {
        return length;
    }

    public static ChunkInfo getDefaultInstance() {
        return defaultInstance;
    }

    public final MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Each present field costs a tag byte plus its varint; e.g. timestamp 300 takes 1 tag byte
        // and 2 varint bytes, 3 in all, while a negative offset or length takes 10 varint bytes
        // because int32 values are sign-extended to 64 bits.
        if (((bitField & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream.computeInt64Size(1, timestamp);
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream.computeInt32Size(2, offset);
        }
        if (((bitField & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream.computeInt32Size(3, length);
        }
        // Kept because the fields do not change once built, so later calls return at the check
        // above.
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Java serialization of this message goes through the superclass's replacement object.
     */
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public final static class Builder extends GeneratedMessageLite.Builder<ChunkInfo, ChunkInfo.Builder>
            implements MessageOrBuilder {
        public final boolean isInitialized() {
            return true;
        }

        public final ChunkInfo getDefaultInstanceForType() {
            return ChunkInfo.getDefaultInstance();
        }

        private Builder() {
        }

        private static Builder create() {
            return new Builder();
        }

        public final Builder clone() {
            // Copies only the fields whose bit is set, so the clone has the same presence mask as
            // this builder.
            return new Builder().mergeFrom(buildPartial());
        }

        public final ChunkInfo build() {
            ChunkInfo result = buildPartial();
            // No field is required and isInitialized always returns true, so this never throws for
            // this type.
            if (!result.isInitialized()) {
                throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        public final ChunkInfo buildPartial() {
            // Values are copied whether or not their bit is set, but unset builder fields are
            // still 0; only the bits that were set carry over to the result's mask.
            ChunkInfo result = new ChunkInfo(this);
            int from_bitField = bitField;
            int to_bitField = 0;
            if (((from_bitField & 0x00000001) == 0x00000001)) {
                to_bitField |= 0x00000001;
            }
            result.timestamp = timestamp;
            if (((from_bitField & 0x00000002) == 0x00000002)) {
                to_bitField |= 0x00000002;
            }
            result.offset = offset;
            if (((from_bitField & 0x00000004) == 0x00000004)) {
                to_bitField |= 0x00000004;
            }
            result.length = length;
            result.bitField = to_bitField;
            return result;
        }

        public final Builder mergeFrom(ChunkInfo other) {
            // The default instance has no bits set, so skipping it by identity gives the same
            // result as merging it.
            if (other == ChunkInfo.getDefaultInstance()) return this;
            // Only present fields overwrite this builder; fields already set here and absent in
            // other are kept.
            if (other.hasTimestamp()) {
                setTimestamp(other.getTimestamp());
            }
            if (other.hasOffset()) {
                setOffset(other.getOffset());
            }
            if (other.hasLength()) {
                setLength(other.getLength());
            }
            return this;
        }

        // Reads fields until the end of input or a tag that cannot be skipped.
        @Override
        public final Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws IOException {
            // A repeated field number overwrites the earlier value, so the last occurrence wins.
            while (true) {
                // readTag returns 0 at the end of input; a tag is the field number shifted left by
                // 3 plus the wire type, so 8, 16 and 24 are fields 1, 2 and 3 as varints.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unknown fields are skipped; a false result, as for an end-group tag,
                        // stops parsing.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        bitField |= 0x00000001;
                        timestamp = input.readInt64();
                        break;
                    }
                    case 16: {
                        bitField |= 0x00000002;
                        offset = input.readInt32();
                        break;
                    }
                    case 24: {
                        bitField |= 0x00000004;
                        length = input.readInt32();
                        break;
                    }
                }
            }
        }

        /**
         * Parses the stream into this builder through mergeFrom and returns it typed as a
         * MessageLite.Builder.
         */
        public final MessageLite.Builder 去年花里逢君别_2(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws IOException {
            mergeFrom(input, extensionRegistry);
            return this;
        }

        /**
         * Builds without the initialization check that build performs.
         */
        public final MessageLite 去年花里逢君别() {
            return buildPartial();
        }

        /**
         * Builder-side presence mask with the same bit layout as the message's.
         */
        private int bitField;
        private long timestamp;
        private int offset;
        private int length;

        /**
         * Each setter sets its presence bit, so even a zero value is written once built.
         */
        public final Builder setTimestamp(long value) {
            bitField |= 0x00000001;
            timestamp = value;

            return this;
        }

        public final Builder setOffset(int value) {
            bitField |= 0x00000002;
            offset = value;

            return this;
        }

        public final Builder setLength(int value) {
            bitField |= 0x00000004;
            length = value;

            return this;
        }
    }

    public final boolean isInitialized() {
        int initialized = memoizedIsInitialized;
        if (initialized != -1) return initialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    public final void writeTo(CodedOutputStream output)
            throws IOException {
        // Computes and caches the size before writing; the writes below don't read the result.
        getSerializedSize();
        // Writes in field-number order, skipping any field whose bit is clear.
        if (((bitField & 0x00000001) == 0x00000001)) {
            output.writeInt64(1, timestamp);
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            output.writeInt32(2, offset);
        }
        if (((bitField & 0x00000004) == 0x00000004)) {
            output.writeInt32(3, length);
        }
    }

    public final MessageLite.Builder newBuilderForType() {
        return newBuilder();
    }

    public final MessageLite.Builder toBuilder() {
        // Copies only the present fields into a new builder, so changes to it leave this message
        // as it is.
        return newBuilder(this);
    }

    public static Builder newBuilder(ChunkInfo prototype) {
        return newBuilder().mergeFrom(prototype);
    }
}
