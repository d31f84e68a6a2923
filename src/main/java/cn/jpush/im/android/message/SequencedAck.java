/*
 * Holds a protobuf-lite message with three optional fields: a 64-bit timestamp (field 1), a 32-bit
 * sequence (field 2) and a byte payload (field 3). One bit in bitField tracks whether each field
 * is present. The Builder collects values in three ways: from its setters, by merging another
 * message, or by parsing tagged fields from a CodedInputStream. buildPartial then copies those
 * values and their presence bits into the message. getSerializedSize and writeTo handle only
 * fields whose bit is set, in field-number order, and the size is cached after the first
 * computation.
 */
package cn.jpush.im.android.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.io.IOException;

public final class SequencedAck extends GeneratedMessageLite implements ProtoMarker07
{
    /**
     * Shared empty message. Its bitField stays 0, so every has* returns false, and the static
     * block gives its getters zero and empty values. mergeFrom treats this exact instance as a
     * no-op.
     */
    private static final SequencedAck defaultInstance = new SequencedAck();
    /**
     * Presence bits are 0x1 for timestamp, 0x2 for sequence and 0x4 for payload. A getter returns
     * the stored value even when its bit is clear, so callers need has* to tell a zero from an
     * absent field.
     */
    private int bitField;
    private long timestamp;
    private int sequence;
    private ByteString payload;
    /**
     * Caches for isInitialized and getSerializedSize, where -1 means not yet computed. Fields are
     * assigned only in the static block or in buildPartial, before the message is handed out, so a
     * cached value stays correct.
     */
    private int memoizedIsInitialized;
    private int memoizedSerializedSize;

    static
    {
        defaultInstance.timestamp = 0L;
        defaultInstance.sequence = 0;
        defaultInstance.payload = ByteString.EMPTY;
    }

    private SequencedAck()
    {
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
    }

    private SequencedAck(Builder builder)
    {
        super(builder);
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
    }

    /**
     * Only fields whose presence bit is set in the argument are carried into the new builder.
     */
    public static Builder newBuilder(SequencedAck paramMessageAck)
    {
        return newBuilder().mergeFrom(paramMessageAck);
    }

    public static SequencedAck getDefaultInstance()
    {
        return defaultInstance;
    }

    public static Builder newBuilder()
    {
        return Builder.create();
    }

    public final boolean hasTimestamp()
    {
        return (0x1 & this.bitField) == 1;
    }

    public final long getTimestamp()
    {
        return this.timestamp;
    }

    public final boolean hasSequence()
    {
        return (0x2 & this.bitField) == 2;
    }

    public final int getSequence()
    {
        return this.sequence;
    }

    public final boolean hasPayload()
    {
        return (0x4 & this.bitField) == 4;
    }

    public final ByteString getPayload()
    {
        return this.payload;
    }

    @Override
    public final MessageLite getDefaultInstanceForType()
    {
        return defaultInstance;
    }

    @Override
    public final int getSerializedSize()
    {
        // Returns the cached byte count if there is one; otherwise it sums tag-plus-value sizes
        // for the present fields. For example, timestamp 1 costs 2 bytes (tag and a one-byte
        // varint), sequence 300 costs 3 bytes (tag and a two-byte varint), and a 5-byte payload
        // costs 7 bytes (tag, length, data), for a total of 12. A negative sequence is encoded as
        // a ten-byte varint, so it costs 11.
        int i = this.memoizedSerializedSize;
        if (i != -1) return i;
        int j = 0;
        if ((0x1 & this.bitField) == 1)
            j = 0 + CodedOutputStream.computeInt64Size(1, this.timestamp);
        if ((0x2 & this.bitField) == 2)
            j += CodedOutputStream.computeInt32Size(2, this.sequence);
        if ((0x4 & this.bitField) == 4)
            j += CodedOutputStream.computeBytesSize(3, this.payload);
        this.memoizedSerializedSize = j;
        return j;
    }

    @Override
    public final boolean isInitialized()
    {
        // No field is required, so every path ends in true; the cache only skips the assignment on
        // later calls.
        int i = this.memoizedIsInitialized;
        if (i != -1) return i == 1;
        this.memoizedIsInitialized = 1;
        return true;
    }

    public final MessageLite.Builder newBuilderForType()
    {
        return newBuilder();
    }

    public final MessageLite.Builder toBuilder()
    {
        return newBuilder(this);
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException
    {
        return super.writeReplace();
    }

    @Override
    public final void writeTo(CodedOutputStream paramCodedOutputStream)
            throws IOException
    {
        // Called first so the size cache is filled before any bytes are written. The writes below
        // use the same presence checks and field order as the size sum, so the output length
        // equals that size.
        getSerializedSize();
        if ((0x1 & this.bitField) == 1)
            paramCodedOutputStream.writeInt64(1, this.timestamp);
        if ((0x2 & this.bitField) == 2)
            paramCodedOutputStream.writeInt32(2, this.sequence);
        if ((0x4 & this.bitField) == 4)
            paramCodedOutputStream.writeBytes(3, this.payload);
    }

    /**
     * Mutable counterpart with its own presence bits. Its build performs no initialization check
     * and returns exactly what buildPartial returns.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<SequencedAck, SequencedAck.Builder>
            implements ProtoMarker07
    {
        public final boolean isInitialized() {
            return true;
        }

        public final SequencedAck build() {
            return buildPartial();
        }

        public final SequencedAck getDefaultInstanceForType() {
            return SequencedAck.getDefaultInstance();
        }

        private int bitField;
        private long timestamp;
        private int sequence;
        /**
         * Starts as the empty ByteString, so buildPartial never stores a null payload even if
         * setPayload was never called.
         */
        private ByteString payload = ByteString.EMPTY;

        private Builder()
        {
        }

        static Builder create()
        {
            return new Builder();
        }

        // Reads fields until the end of input or a tag that cannot be handled.
        private Builder mergeFromStream(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite) throws IOException
        {
            while (true)
            {
                int i = paramCodedInputStream.readTag();
                // Each tag packs a field number and a wire type: 8 is field 1 as a varint, 16 is
                // field 2 as a varint, and 26 is field 3 as length-delimited. Tag 0 means end of
                // input. When parseUnknownField returns false, the default case falls through into
                // case 0 and returns. If a field repeats, the later value overwrites the earlier
                // one, including the payload.
                switch (i)
                {
                    default:
                        if (parseUnknownField(paramCodedInputStream, paramExtensionRegistryLite, i)) continue;
                    case 0:
                        return this;
                    case 8:
                        this.bitField = (0x1 | this.bitField);
                        this.timestamp = paramCodedInputStream.readInt64();
                        break;
                    case 16:
                        this.bitField = (0x2 | this.bitField);
                        this.sequence = paramCodedInputStream.readInt32();
                        break;
                    case 26:
                        this.bitField = (0x4 | this.bitField);
                        // This is the last case, so leaving the switch without a break goes back
                        // to the loop for the next tag.
                        this.payload = paramCodedInputStream.readBytes();
                }
            }
        }

        private Builder copyBuilder()
        {
            // Clones by building a snapshot and merging it into a fresh builder. Every setter sets
            // its bit along with its value, so the copy carries every field the original has set.
            return new Builder().mergeFrom(buildPartial());
        }

        @Override
        public final Builder clone()
        {
            return copyBuilder();
        }

        public final SequencedAck buildPartial()
        {
            // Values are copied whether or not their bit is set, and j keeps only bits 0x1, 0x2
            // and 0x4. For example, if only setSequence(5) was called, the message gets bitField
            // 2. Its timestamp of 0 and empty payload are copied but never serialized.
            SequencedAck localMessageAck = new SequencedAck(this);
            int i = this.bitField;
            int j = 0;
            if ((i & 0x1) == 1) j = 0x0 | 0x1;
            localMessageAck.timestamp = this.timestamp;
            if ((i & 0x2) == 2) j |= 2;
            localMessageAck.sequence = this.sequence;
            if ((i & 0x4) == 4) j |= 4;
            localMessageAck.payload = this.payload;
            localMessageAck.bitField = j;
            return localMessageAck;
        }

        public final Builder setTimestamp(long paramLong)
        {
            this.bitField = (0x1 | this.bitField);
            this.timestamp = paramLong;
            return this;
        }

        public final Builder setSequence(int paramInt)
        {
            this.bitField = (0x2 | this.bitField);
            this.sequence = paramInt;
            return this;
        }

        public final Builder mergeFrom(SequencedAck paramMessageAck)
        {
            // The identity check skips the shared empty instance. Any other input overwrites only
            // the fields it has, so merging replaces a payload rather than appending to it.
            if (paramMessageAck == SequencedAck.getDefaultInstance()) {
                return this;
            }
            if (paramMessageAck.hasTimestamp()) {
                setTimestamp(paramMessageAck.getTimestamp());
            }
            if (paramMessageAck.hasSequence()) {
                setSequence(paramMessageAck.getSequence());
            }
            if (paramMessageAck.hasPayload()) {
                setPayload(paramMessageAck.getPayload());
            }
            return this;
        }

        public final Builder setPayload(ByteString paramByteString)
        {
            // Null is rejected before the bit is set, so a failed call leaves the builder
            // unchanged.
            if (paramByteString == null) throw new NullPointerException();
            this.bitField = (0x4 | this.bitField);
            this.payload = paramByteString;
            return this;
        }

        @Override
        public final Builder mergeFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite) throws IOException
        {
            // Merges into the current state rather than resetting it, so fields already set
            // survive unless the stream carries them again.
            mergeFromStream(paramCodedInputStream, paramExtensionRegistryLite);
            return this;
        }

        // Library build hook; hands out the partially built message.
        public final MessageLite 去年花里逢君别()
        {
            return buildPartial();
        }
    }
}
