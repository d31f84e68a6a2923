/*
 * Holds a protobuf lite message with a single optional int64 timestamp as field 1, built through
 * the nested Builder from a setter, another instance or a CodedInputStream. Bit 0x1 of a mask
 * records whether timestamp was set, and getSerializedSize and writeTo include the field only
 * then. buildPartial copies the builder's value and bit into a fresh message, and the message
 * caches its size and initialized state since its fields do not change afterwards.
 */
package cn.jpush.im.android.message;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.io.IOException;

public final class TimeStamp extends GeneratedMessageLite implements MessageOrBuilder {
    private static final TimeStamp defaultInstance = new TimeStamp();
    /**
     * Presence mask; only bit 0x1 is used, and while it is clear timestamp reads as 0 and is not
     * written.
     */
    private int bitField;
    private long timestamp;

    /**
     * -1 until isInitialized first runs, then 1.
     */
    private int memoizedIsInitialized = -1;
    /**
     * -1 until getSerializedSize first runs.
     */
    private int memoizedSerializedSize = -1;

    private TimeStamp() {
    }

    private TimeStamp(Builder builder) {
        super(builder);
    }

    static {
        defaultInstance.timestamp = 0L;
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

    public static TimeStamp getDefaultInstance() {
        return defaultInstance;
    }

    public final MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // One tag byte plus the varint; e.g. 1,000,000 needs 3 varint bytes, 4 in all, and a
        // negative value needs 10 varint bytes.
        if (((bitField & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream.computeInt64Size(1, timestamp);
        }
        memoizedSerializedSize = size;
        return size;
    }

    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public final static class Builder extends GeneratedMessageLite.Builder<TimeStamp, TimeStamp.Builder>
            implements MessageOrBuilder {
        public final boolean isInitialized() {
            return true;
        }

        public final TimeStamp getDefaultInstanceForType() {
            return TimeStamp.getDefaultInstance();
        }

        private Builder() {
        }

        private static Builder create() {
            return new Builder();
        }

        public final Builder clone() {
            // Copies the field only if its bit is set, so the clone keeps this builder's presence
            // mask.
            return new Builder().mergeFrom(buildPartial());
        }

        public final TimeStamp build() {
            TimeStamp result = buildPartial();
            // No field is required and isInitialized always returns true, so this never throws for
            // this type.
            if (!result.isInitialized()) {
                throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        public final TimeStamp buildPartial() {
            // The value is copied whether or not its bit is set, but an unset builder value is
            // still 0; only a set bit carries over.
            TimeStamp result = new TimeStamp(this);
            int from_bitField = bitField;
            int to_bitField = 0;
            if (((from_bitField & 0x00000001) == 0x00000001)) {
                to_bitField |= 0x00000001;
            }
            result.timestamp = timestamp;
            result.bitField = to_bitField;
            return result;
        }

        public final Builder mergeFrom(TimeStamp other) {
            // The default instance has no bit set, so skipping it by identity gives the same
            // result as merging it.
            if (other == TimeStamp.getDefaultInstance()) return this;
            if (other.hasTimestamp()) {
                setTimestamp(other.getTimestamp());
            }
            return this;
        }

        // Reads fields until the end of input or a tag that cannot be skipped.
        @Override
        public final Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws IOException {
            // A repeated field 1 overwrites the earlier value, so the last occurrence wins.
            while (true) {
                // readTag returns 0 at the end of input; tag 8 is field 1 shifted left by 3 with
                // the varint wire type 0.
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

        public final MessageLite 去年花里逢君别() {
            return buildPartial();
        }

        /**
         * Builder-side presence mask with the same bit as the message's.
         */
        private int bitField;
        private long timestamp;

        /**
         * Sets the presence bit, so even a zero value is written once built.
         */
        public final Builder setTimestamp(long value) {
            bitField |= 0x00000001;
            timestamp = value;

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
        // Computes and caches the size before writing; the write below doesn't read the result.
        getSerializedSize();
        if (((bitField & 0x00000001) == 0x00000001)) {
            output.writeInt64(1, timestamp);
        }
    }

    public final MessageLite.Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Copies the timestamp only if present into a new builder, so changes to it leave this message
     * as it is.
     */
    public final MessageLite.Builder toBuilder() {
        return newBuilder(this);
    }

    public static Builder newBuilder(TimeStamp prototype) {
        return newBuilder().mergeFrom(prototype);
    }
}
