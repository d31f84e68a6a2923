/*
 * Holds a protobuf-lite message with five optional fields: timestamp (field 1), a nested
 * LabeledMessage contact (field 2), groupId (field 3), version (field 4) and a nested FlagMessage
 * device (field 5). One bit in bitField tracks each field. The Builder accumulates values from
 * setters, from another SessionInfo through mergeFrom, or from a CodedInputStream, and
 * buildPartial copies them with their bits into the message. Nested messages present on both sides
 * are combined rather than replaced, both when merging a SessionInfo and when a stream repeats
 * field 2 or 5. Size and output visit present fields in number order, and the size is cached once
 * computed.
 */
package cn.jpush.im.android.message;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.io.IOException;

public final class SessionInfo extends GeneratedMessageLite implements ProtoMarker06
{
    /**
     * Shared empty instance. Its bitField is 0, its scalars are 0, and the static block sets its
     * nested fields to their types' default instances, so its getters do not return null.
     */
    private static final SessionInfo defaultInstance = new SessionInfo();
    /**
     * Bits are 0x1 timestamp, 0x2 contact, 0x4 groupId, 0x8 version and 0x10 device; for example,
     * contact plus version gives 10. Getters return the stored value even when the bit is clear.
     */
    private int bitField;
    private long timestamp;
    private LabeledMessage contact;
    private long groupId;
    private long version;
    private FlagMessage device;
    /**
     * A value of -1 marks an uncomputed cache. Fields are assigned only in the static block or in
     * buildPartial before the message is handed out, so cached values stay valid.
     */
    private int memoizedIsInitialized;
    private int memoizedSerializedSize;

    static
    {
        defaultInstance.timestamp = 0L;
        defaultInstance.contact = LabeledMessage.getDefaultInstance();
        defaultInstance.groupId = 0L;
        defaultInstance.version = 0L;
        defaultInstance.device = FlagMessage.getDefaultInstance();
    }

    private SessionInfo()
    {
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
    }

    private SessionInfo(Builder builder) {
        super(builder);
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
    }

    /**
     * Only fields with their bit set in the argument are copied into the new builder.
     */
    public static Builder newBuilder(SessionInfo paramSessionInfo) {
        return newBuilder().mergeFrom(paramSessionInfo);
    }

    public static SessionInfo getDefaultInstance()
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

    public final boolean hasContact()
    {
        return (0x2 & this.bitField) == 2;
    }

    public final LabeledMessage getContact()
    {
        return this.contact;
    }

    public final boolean hasGroupId()
    {
        return (0x4 & this.bitField) == 4;
    }

    public final long getGroupId()
    {
        return this.groupId;
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final int getSerializedSize()
    {
        // Uses the cached size if set; otherwise it adds tag and value sizes for each present
        // field. A nested message counts as its tag, a length varint and its own serialized size.
        // For example, timestamp 1 plus groupId 300 costs 2 + 3 = 5 bytes, since 300 needs a
        // two-byte varint.
        int i = this.memoizedSerializedSize;
        if (i != -1) return i;
        int j = 0;
        if ((0x1 & this.bitField) == 1)
            j = 0 + CodedOutputStream.computeInt64Size(1, this.timestamp);
        if ((0x2 & this.bitField) == 2)
            j += CodedOutputStream.computeMessageSize(2, this.contact);
        if ((0x4 & this.bitField) == 4)
            j += CodedOutputStream.computeInt64Size(3, this.groupId);
        if ((0x8 & this.bitField) == 8)
            j += CodedOutputStream.computeInt64Size(4, this.version);
        if ((0x10 & this.bitField) == 16)
            j += CodedOutputStream.computeMessageSize(5, this.device);
        this.memoizedSerializedSize = j;
        return j;
    }

    public final boolean hasVersion()
    {
        return (0x8 & this.bitField) == 8;
    }

    public final long getVersion()
    {
        return this.version;
    }

    @Override
    public final boolean isInitialized()
    {
        // No field is required and nested messages are not checked here, so every path ends in
        // true.
        int i = this.memoizedIsInitialized;
        if (i != -1) return i == 1;
        this.memoizedIsInitialized = 1;
        return true;
    }

    public final boolean hasDevice()
    {
        return (0x10 & this.bitField) == 16;
    }

    public final FlagMessage getDevice()
    {
        return this.device;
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
        // Fills the size cache before writing. The writes that follow use the same presence checks
        // and field order as getSerializedSize, so the output length matches it.
        getSerializedSize();
        if ((0x1 & this.bitField) == 1)
            paramCodedOutputStream.writeInt64(1, this.timestamp);
        if ((0x2 & this.bitField) == 2)
            paramCodedOutputStream.writeMessage(2, this.contact);
        if ((0x4 & this.bitField) == 4)
            paramCodedOutputStream.writeInt64(3, this.groupId);
        if ((0x8 & this.bitField) == 8)
            paramCodedOutputStream.writeInt64(4, this.version);
        if ((0x10 & this.bitField) == 16)
            paramCodedOutputStream.writeMessage(5, this.device);
    }

    /**
     * Mutable counterpart whose build runs isInitialized on the result. That method returns true
     * on every path here, so the check does not fail.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<SessionInfo, SessionInfo.Builder>
            implements ProtoMarker06
    {
        public final boolean isInitialized() {
            return true;
        }

        public final SessionInfo getDefaultInstanceForType() {
            return SessionInfo.getDefaultInstance();
        }

        private int bitField;
        private long timestamp;
        /**
         * Nested fields start as their default instances, so buildPartial never stores null and
         * mergeFrom has a value to compare against.
         */
        private LabeledMessage contact = LabeledMessage.getDefaultInstance();
        private long groupId;
        private long version;
        private FlagMessage device = FlagMessage.getDefaultInstance();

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
                // Tags combine field number and wire type: 8, 24 and 32 are varints for fields 1,
                // 3 and 4, while 18 and 42 are length-delimited nested messages for fields 2 and
                // 5. Tag 0 ends input. If parseUnknownField returns false, the default case falls
                // into case 0 and returns.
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
                    case 18:
                        // When contact is already present, the new bytes are read into a builder
                        // seeded with it, so a repeated field 2 merges into the earlier value
                        // instead of replacing it. setContact then sets bit 0x2.
                        LabeledMessage.Builder localBuilder = LabeledMessage.newBuilder();
                        if ((0x2 & this.bitField) == 2) localBuilder.mergeFrom(this.contact);
                        paramCodedInputStream.readMessage(localBuilder, paramExtensionRegistryLite);
                        setContact(localBuilder.buildPartial());
                        break;
                    case 24:
                        this.bitField = (0x4 | this.bitField);
                        this.groupId = paramCodedInputStream.readInt64();
                        break;
                    case 32:
                        this.bitField = (0x8 | this.bitField);
                        this.version = paramCodedInputStream.readInt64();
                        break;
                    case 42:
                        // Same seeded read for device, keyed on bit 0x10; setDevice records the
                        // merged result and its bit.
                        FlagMessage.Builder localBuilder1 = FlagMessage.newBuilder();
                        if ((0x10 & this.bitField) == 16) localBuilder1.mergeFrom(this.device);
                        paramCodedInputStream.readMessage(localBuilder1, paramExtensionRegistryLite);
                        setDevice(localBuilder1.buildPartial());
                        break;
                }
            }
        }

        private Builder copyBuilder()
        {
            // Clones by building a snapshot and merging it into a fresh builder. Fields whose bit
            // is clear are not carried, but those still hold their initial values.
            return new Builder().mergeFrom(buildPartial());
        }

        @Override
        public final Builder clone()
        {
            return copyBuilder();
        }

        public final SessionInfo buildPartial()
        {
            // Copies all five values regardless of presence and keeps bits 0x1 through 0x10 in j.
            // The nested contact and device are assigned by reference, so the message and the
            // builder share the same objects.
            SessionInfo localSessionInfo = new SessionInfo(this);
            int i = this.bitField;
            int j = 0;
            if ((i & 0x1) == 1) j = 0x0 | 0x1;
            localSessionInfo.timestamp = this.timestamp;
            if ((i & 0x2) == 2) j |= 2;
            localSessionInfo.contact = this.contact;
            if ((i & 0x4) == 4) j |= 4;
            localSessionInfo.groupId = this.groupId;
            if ((i & 0x8) == 8) j |= 8;
            localSessionInfo.version = this.version;
            if ((i & 0x10) == 16) j |= 16;
            localSessionInfo.device = this.device;
            localSessionInfo.bitField = j;
            return localSessionInfo;
        }

        public final SessionInfo build()
        {
            // isInitialized returns true on every path for this class, so the exception branch is
            // not reached.
            SessionInfo localSessionInfo = buildPartial();
            if (!localSessionInfo.isInitialized()) throw AbstractMessageLite.Builder.newUninitializedMessageException(localSessionInfo);
            return localSessionInfo;
        }

        public final Builder setTimestamp(long paramLong)
        {
            this.bitField = (0x1 | this.bitField);
            this.timestamp = paramLong;
            return this;
        }

        /**
         * Null is rejected before any change. The new device replaces the old one outright,
         * whereas mergeFrom and stream parsing combine them.
         */
        public final Builder setDevice(FlagMessage paramFlagMessage)
        {
            if (paramFlagMessage == null) throw new NullPointerException();
            this.device = paramFlagMessage;
            this.bitField = (0x10 | this.bitField);
            return this;
        }

        public final Builder setContact(LabeledMessage paramLabeledMessage)
        {
            if (paramLabeledMessage == null) throw new NullPointerException();
            this.contact = paramLabeledMessage;
            this.bitField = (0x2 | this.bitField);
            return this;
        }

        public final Builder mergeFrom(SessionInfo paramSessionInfo)
        {
            // Returns at once for the shared empty instance. Fields the argument has overwrite or
            // merge into this builder; fields it lacks leave the builder untouched.
            if (paramSessionInfo == SessionInfo.getDefaultInstance()) {
                return this;
            }
            if (paramSessionInfo.hasTimestamp()) {
                setTimestamp(paramSessionInfo.getTimestamp());
            }
            if (paramSessionInfo.hasContact()) {
                LabeledMessage x = paramSessionInfo.getContact();
                // Combines only when this builder already holds a non-default contact; otherwise
                // the incoming object is stored directly. For example, with no contact set yet,
                // the argument's contact instance is taken as is.
                if (((this.bitField & 0x2) == 2) && (this.contact != LabeledMessage.getDefaultInstance())) {
                    x = LabeledMessage.newBuilderFrom(this.contact).mergeFrom(x).buildPartial();
                }
                this.contact = x;
                this.bitField |= 2;
            }
            if (paramSessionInfo.hasGroupId()) {
                // groupId and version have no setter in this builder, so this merge and stream
                // parsing are the only ways to assign them.
                long newGroupId = paramSessionInfo.getGroupId();
                this.bitField |= 4;
                this.groupId = newGroupId;
            }
            if (paramSessionInfo.hasVersion()) {
                long newVersion = paramSessionInfo.getVersion();
                this.bitField |= 8;
                this.version = newVersion;
            }
            if (paramSessionInfo.hasDevice()) {
                FlagMessage x2 = paramSessionInfo.getDevice();
                // Same rule for device: it is combined when a non-default device is already
                // present, and stored directly otherwise.
                if (((this.bitField & 0x10) == 16) && (this.device != FlagMessage.getDefaultInstance())) {
                    x2 = FlagMessage.newBuilderFrom(this.device).mergeFrom(x2).buildPartial();
                }
                this.device = x2;
                this.bitField |= 16;
            }
            return this;
        }

        @Override
        public final Builder mergeFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite) throws IOException
        {
            // Adds to the existing state: scalars from the stream overwrite, and nested messages
            // merge with what is already held.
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
