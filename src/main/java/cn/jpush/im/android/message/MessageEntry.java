/*
 * Holds one record of five optional protobuf fields (a 64-bit id, an int type, a deleted flag, a
 * 64-bit time and a byte payload) and reads and writes it in the protobuf wire format.
 * MessageEntryBuilder collects values, either parsed from a CodedInputStream or merged from
 * another MessageEntry, and buildPartial copies them into a new message. Each field has a bit in
 * bitField that records whether it was set. The has methods, writeTo and getSerializedSize test
 * these bits, so unset fields are left out of the output. The shared defaultInstance has no bits
 * set.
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

public final class MessageEntry extends GeneratedMessageLite implements MessageOrBuilder {

    private MessageEntry(MessageEntryBuilder builder) {
        super(builder);
    }

    private MessageEntry() {
    }

    /**
     * Built once in the static block with no presence bits set, so every has method on it returns
     * false and the getters return 0, false or an empty ByteString; mergeFrom compares against it
     * by reference to skip work.
     */
    private static final MessageEntry defaultInstance;

    static {
        defaultInstance = new MessageEntry();

        defaultInstance.msgId = 0L;
        defaultInstance.type = 0;
        defaultInstance.deleted = false;
        defaultInstance.timeMillis = 0L;
        defaultInstance.payload = ByteString.EMPTY;

    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static MessageEntry getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Presence bits are 1 for msgId, 2 for type, 4 for deleted, 8 for timeMillis and 16 for
     * payload; only buildPartial writes it, from the builder's bits.
     */
    private int bitField;

    public static final class MessageEntryBuilder extends
            GeneratedMessageLite.Builder<MessageEntry, MessageEntry.MessageEntryBuilder> implements MessageOrBuilder {
        /**
         * No field is required, so a builder is always ready and build runs no check that could
         * fail.
         */
        public final boolean isInitialized() {
            return true;
        }

        public final MessageEntry build() {
            return buildPartial();
        }

        public final MessageEntry getDefaultInstanceForType() {
            return MessageEntry.getDefaultInstance();
        }


        /**
         * Same bit layout as the message's bitField; mergeFromStream and mergeFrom set a field's
         * bit each time that field arrives.
         */
        private int bitField;

        private MessageEntryBuilder() {
        }

        private static MessageEntryBuilder newBuilder() {
            return new MessageEntryBuilder();
        }

        @Override
        public final MessageEntryBuilder clone() {
            // Round-trips through a built message, so only fields whose bits are set carry over to
            // the copy.
            return newBuilder().mergeFrom(buildPartial());
        }

        @Override
        public final MessageEntryBuilder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws IOException {
            return mergeFromStream(input, extensionRegistry);
        }

        private MessageEntryBuilder mergeFromStream(CodedInputStream input,ExtensionRegistryLite extensionRegistry) throws IOException {
            while (true) {
                // next field tag, 0 at the end of the input
                int tag = input.readTag();
                // Each tag is the field number shifted left by three, ORed with the wire type: 8,
                // 16, 24 and 32 are fields 1 to 4 as varints, and 42 is field 5 (5 << 3 | 2) as
                // length-delimited bytes. A repeated tag overwrites the earlier value, so the last
                // one read wins.
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        bitField |= 1;
                        this.msgId = input.readInt64();
                        break;
                    case 16:
                        bitField |= 2;
                        this.type = input.readInt32();
                        break;
                    case 24:
                        bitField |= 4;
                        this.deleted = input.readBool();
                        break;
                    case 32:
                        bitField |= 8;
                        this.timeMillis = input.readInt64();
                        break;
                    case 42:
                        bitField |= 16;
                        this.payload = input.readBytes();
                        break;
                    default:
                        // Unrecognized tags are skipped; a false result ends parsing and returns
                        // the builder with whatever was read so far.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        private long msgId;

        private int type;

        private boolean deleted;

        private long timeMillis;

        private ByteString payload = ByteString.EMPTY;

        /**
         * Values are copied for every field whether set or not; only the bits decide what the has
         * methods report and what writeTo emits. Example: a builder that read only tag 16 with
         * value 3 yields a message with type 3 and bitField 2, and hasMsgId is false even though
         * msgId reads 0.
         */
        public final MessageEntry buildPartial() {
            final MessageEntry result = new MessageEntry(this);
            int from_bitField = bitField;
            int to_bitField = 0;
            if ((from_bitField & 0x00000001) == 0x00000001) {
                to_bitField |= 0x00000001;
            }
            result.msgId = this.msgId;
            if ((from_bitField & 0x00000002) == 0x00000002) {
                to_bitField |= 0x00000002;
            }
            result.type = this.type;
            if ((from_bitField & 0x00000004) == 0x00000004) {
                to_bitField |= 0x00000004;
            }
            result.deleted = this.deleted;
            if ((from_bitField & 0x00000008) == 0x00000008) {
                to_bitField |= 0x00000008;
            }
            result.timeMillis = this.timeMillis;
            if ((from_bitField & 0x00000010) == 0x00000010) {
                to_bitField |= 0x00000010;
            }
            result.payload = this.payload;
            result.bitField = to_bitField;
            return result;
        }

        // builds the message without an initialization check
        public final MessageLite 去年花里逢君别() {
            return buildPartial();
        }
        
        public final MessageEntryBuilder mergeFrom(MessageEntry other) {
            // Merging the shared default instance changes nothing, so it returns at once; the test
            // is by reference.
            if (other == MessageEntry.getDefaultInstance())
                return this;
            // Only fields set on other are copied, each overwriting this builder's value and
            // setting its bit; unset fields keep what the builder already holds.
            if (other.hasMsgId()) {
                bitField |= 0x00000001;
                this.msgId = other.getMsgId();
            }
            if (other.hasType()) {
                bitField |= 0x00000002;
                this.type = other.getType();
            }
            if (other.hasDeleted()) {
                bitField |= 0x00000004;
                this.deleted = other.isDeleted();
            }
            if (other.hasTimeMillis()) {
                bitField |= 0x00000008;
                this.timeMillis = other.getTimeMillis();
            }
            if (other.hasPayload()) {
                ByteString payload = other.getPayload();
                if (payload == null) {
                    throw new NullPointerException();
                }
                bitField |= 0x00000010;
                this.payload = payload;
            }
            return this;
        }
    }

    public final MessageLite.Builder newBuilderForType() {
        return new MessageEntryBuilder();
    }

    public final MessageLite.Builder toBuilder() {
        // Starts from an empty builder and merges this message, so the builder holds the same set
        // bits and values; on the default instance it gives an empty builder.
        return MessageEntryBuilder.newBuilder().mergeFrom(this);
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    private long msgId;
    public final boolean hasMsgId() {
        return ((bitField & 0x00000001) == 0x00000001);
    }

    public final long getMsgId() {
        return msgId;
    }

    private int type;
    public final boolean hasType() {
        return ((bitField & 0x00000002) == 0x00000002);
    }

    public final int getType() {
        return type;
    }

    private boolean deleted;
    public final boolean hasDeleted() {
        return ((bitField & 0x00000004) == 0x00000004);
    }

    public final boolean isDeleted() {
        return deleted;
    }

    private long timeMillis;
    public final boolean hasTimeMillis() {
        return ((bitField & 0x00000008) == 0x00000008);
    }

    public final long getTimeMillis() {
        return timeMillis;
    }

    private ByteString payload;
    public final boolean hasPayload() {
        return ((bitField & 0x00000010) == 0x00000010);
    }

    public final ByteString getPayload() {
        return payload;
    }

    /**
     * -1 means not yet computed; since no field is required, the cached answer is always 1.
     */
    private int memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        int isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Computes and caches the size first; the writes below then emit fields in field-number
        // order, skipping any whose bit is clear.
        getSerializedSize();
        if (((bitField & 0x00000001) == 0x00000001)) {
            output.writeInt64(1, msgId);
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            output.writeInt32(2, type);
        }
        if (((bitField & 0x00000004) == 0x00000004)) {
            output.writeBool(3, deleted);
        }
        if (((bitField & 0x00000008) == 0x00000008)) {
            output.writeInt64(4, timeMillis);
        }
        if (((bitField & 0x00000010) == 0x00000010)) {
            output.writeBytes(5, payload);
        }
    }

    /**
     * -1 until first computed. The message is not changed after buildPartial returns, so the
     * cached size stays valid.
     */
    private int memoizedSerializedSize = -1;

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1)
            return size;

        size = 0;
        // Each set field adds its tag plus its encoded value: msgId 5 costs one tag byte and one
        // varint byte, 2 in all, while a negative int64 always takes a ten-byte varint.
        if (((bitField & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream.computeInt64Size(1, msgId);
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream.computeInt32Size(2, type);
        }
        if (((bitField & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream.computeBoolSize(3, deleted);
        }
        if (((bitField & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream.computeInt64Size(4, timeMillis);
        }
        if (((bitField & 0x00000010) == 0x00000010)) {
            // Bytes cost the tag, a varint length and the data, so a 3-byte payload adds 1 + 1 + 3
            // = 5 bytes.
            size += CodedOutputStream.computeBytesSize(5, payload);
        }
        memoizedSerializedSize = size;
        return size;
    }


    public static MessageEntryBuilder newBuilder() {
        return MessageEntryBuilder.newBuilder();
    }
}
