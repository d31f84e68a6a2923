package cn.jpush.im.android.message;

import com.google.protobuf.jpush.ByteString;
import com.google.protobuf.jpush.CodedInputStream;
import com.google.protobuf.jpush.CodedOutputStream;
import com.google.protobuf.jpush.ExtensionRegistryLite;
import com.google.protobuf.jpush.GeneratedMessageLite;
import com.google.protobuf.jpush.MessageLite;

import java.io.IOException;

/**
 * Protobuf-lite message with three optional fields: timestamp (field 1, bit 0x1), sequence (field
 * 2, bit 0x2) and payload bytes (field 3, bit 0x4).
 */
public final class MessageAck extends GeneratedMessageLite implements ProtoMarker07
{
    private static final MessageAck defaultInstance = new MessageAck();
    private int bitField;
    private long timestamp;
    private int sequence;
    private ByteString payload;
    private int memoizedIsInitialized;
    private int memoizedSerializedSize;

    /**
     * bitField stays 0, so the default instance reports no field present.
     */
    static
    {
        defaultInstance.timestamp = 0L;
        defaultInstance.sequence = 0;
        defaultInstance.payload = ByteString.世事茫茫难自料;
    }

    private MessageAck()
    {
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
    }

    private MessageAck(Builder builder)
    {
        super(builder);
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
    }

    public static Builder newBuilder(MessageAck paramMessageAck)
    {
        return newBuilder().mergeInfo(paramMessageAck);
    }

    public static MessageAck getDefaultInstance()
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
        // Cached after the first call; -1 means not yet computed.
        int i = this.memoizedSerializedSize;
        if (i != -1) return i;
        int j = 0;
        if ((0x1 & this.bitField) == 1)
            j = 0 + CodedOutputStream.春愁黯黯独成眠(1, this.timestamp);
        if ((0x2 & this.bitField) == 2)
            j += CodedOutputStream.春愁黯黯独成眠(2, this.sequence);
        // An empty payload still adds to the size when bit 0x4 is set, since presence is the bit,
        // not the length.
        if ((0x4 & this.bitField) == 4)
            j += CodedOutputStream.今日花开又一年(3, this.payload);
        this.memoizedSerializedSize = j;
        return j;
    }

    @Override
    public final boolean isInitialized()
    {
        // With no required fields this always ends up true.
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
    protected final Object writeReplace()
    {
        return super.writeReplace();
    }

    @Override
    public final void writeTo(CodedOutputStream paramCodedOutputStream)
            throws IOException
    {
        // Fills the size cache before writing.
        getSerializedSize();
        if ((0x1 & this.bitField) == 1)
            paramCodedOutputStream.今日花开又一年(1, this.timestamp);
        if ((0x2 & this.bitField) == 2)
            paramCodedOutputStream.去年花里逢君别(2, this.sequence);
        if ((0x4 & this.bitField) == 4)
            paramCodedOutputStream.去年花里逢君别(3, this.payload);
    }

    public static final class Builder extends GeneratedMessageLite.Builder
            implements ProtoMarker07
    {
        private int bitField;
        private long timestamp;
        private int sequence;
        private ByteString payload = ByteString.世事茫茫难自料;

        private Builder()
        {
        }

        static Builder create()
        {
            return new Builder();
        }

        // Reads fields until the end of input or a tag that cannot be handled.
        private Builder mergeFromStream(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
        {
            while (true)
            {
                int i = paramCodedInputStream.d();
                // Case values are protobuf tags, field number times 8 plus wire type. 8 and 16 are
                // varint fields 1 and 2, and 26 is length-delimited field 3.
                switch (i)
                {
                    default:
                        // When skipping fails, control falls through to case 0 and returns the
                        // builder with what was read so far.
                        if (parseUnknownField(paramCodedInputStream, paramExtensionRegistryLite, i)) continue;
                    case 0:
                        return this;
                    case 8:
                        this.bitField = (0x1 | this.bitField);
                        this.timestamp = paramCodedInputStream.f();
                        break;
                    case 16:
                        this.bitField = (0x2 | this.bitField);
                        this.sequence = paramCodedInputStream.身多疾病思田里();
                        break;
                    case 26:
                        this.bitField = (0x4 | this.bitField);
                        // A later occurrence of field 3 replaces the earlier bytes instead of
                        // adding to them.
                        this.payload = paramCodedInputStream.春愁黯黯独成眠();
                }
            }
        }

        private Builder copyBuilder()
        {
            // The copy goes through buildPartial, so the payload ByteString object is shared, not
            // duplicated.
            return new Builder().mergeInfo(buildPartial());
        }

        @Override
        public final Object clone()
        {
            return copyBuilder();
        }

        public final MessageAck buildPartial()
        {
            // Values copy even when unset, and only bits 0x1 to 0x4 are carried over. The builder
            // keeps its state for further builds.
            MessageAck localMessageAck = new MessageAck(this);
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

        public final Builder mergeInfo(MessageAck paramMessageAck)
        {
            // The default instance has no bits set, so merging it changes nothing and the identity
            // test only skips the checks.
            if (paramMessageAck == MessageAck.getDefaultInstance()) {
                return this;
            }
            // Every field here is a scalar or bytes, so a field present in the source simply
            // overwrites this builder's value.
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
            // Null is rejected. An empty ByteString marks the field present with no bytes.
            if (paramByteString == null) throw new NullPointerException();
            this.bitField = (0x4 | this.bitField);
            this.payload = paramByteString;
            return this;
        }

        @Override
        public final Builder mergeFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
        {
            mergeFromStream(paramCodedInputStream, paramExtensionRegistryLite);
            return this;
        }

        // Library build hook; hands out the partially built message.
        @Override
        public final MessageLite 去年花里逢君别()
        {
            return buildPartial();
        }
    }
}
