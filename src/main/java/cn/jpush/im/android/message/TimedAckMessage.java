/*
 * Holds a protocol-buffer message with three optional fields, an int64 timestamp (field 1), an
 * int64 sequence (field 2) and a bytes payload (field 3), together with its builder. The builder
 * is filled by setters, by mergeFrom of another message, or by mergeFromStream reading wire tags.
 * buildPartial copies its values and presence bits into a new message. The message reports its
 * encoded length through getSerializedSize and writes the same fields, in field order, through
 * writeTo. Bits 1, 2 and 4 of bitField mark which fields are set, and only set fields are encoded.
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

public final class TimedAckMessage extends GeneratedMessageLite implements MessageOrBuilder {

    /**
     * Shared empty instance; the static block below sets its defaults, and its bitField of 0 makes
     * every has method return false.
     */
    private static final TimedAckMessage defaultInstance = new TimedAckMessage();
    /**
     * Presence bits: 1 for timestamp, 2 for sequence, 4 for payload.
     */
    private int bitField;
    private long timestamp;
    private long sequence;
    private ByteString payload;
    private int memoizedIsInitialized;
    /**
     * Cached encoded length, -1 until getSerializedSize first runs; it stays valid because
     * buildPartial assigns the fields before the message is returned.
     */
    private int memoizedSerializedSize;

    private TimedAckMessage() {
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
    }

    private TimedAckMessage(Builder timedackmessagebuilder) {
        super(timedackmessagebuilder);
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
    }

    /**
     * Package entry used by buildPartial; the byte argument is ignored.
     */
    TimedAckMessage(Builder timedackmessagebuilder, byte byte0) {
        this(timedackmessagebuilder);
    }

    public final boolean hasTimestamp() {
        return (1 & bitField) == 1;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final boolean hasSequence() {
        return (2 & bitField) == 2;
    }

    public final long getSequence() {
        return sequence;
    }

    public final boolean hasPayload() {
        return (4 & bitField) == 4;
    }

    public final ByteString getPayload() {
        return payload;
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final int getSerializedSize() {
        int i = memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int j = 1 & bitField;
        int k = 0;
        // Only set fields count; for example, timestamp 5 and sequence 300 with no payload give 2
        // + 3 = 5 bytes.
        if (j == 1) {
            k = 0 + CodedOutputStream.computeInt64Size(1, timestamp);
        }
        if ((2 & bitField) == 2) {
            k += CodedOutputStream.computeInt64Size(2, sequence);
        }
        if ((4 & bitField) == 4) {
            // One tag byte, a varint length, then the bytes: a 5-byte payload costs 7 bytes, and
            // an empty but set payload costs 2.
            k += CodedOutputStream.computeBytesSize(3, payload);
        }
        memoizedSerializedSize = k;
        return k;
    }

    @Override
    public final boolean isInitialized() {
        int i = memoizedIsInitialized;
        if (i != -1) {
            return i == 1;
        } else {
            // There are no required fields, so this always ends up true.
            memoizedIsInitialized = 1;
            return true;
        }
    }

    public final MessageLite.Builder newBuilderForType() {
        return TimedAckMessage.newBuilder();
    }

    public static Builder newBuilder() {
        return Builder.create();
    }

    public final MessageLite.Builder toBuilder() {
        return newBuilder(this);
    }

    public static Builder newBuilder(TimedAckMessage timedackmessage) {
        return newBuilder().mergeFrom(timedackmessage);
    }

    @Override
    public final void writeTo(CodedOutputStream codedoutputstream)
            throws IOException {
        // Fills the size cache; the bytes written do not depend on this call.
        getSerializedSize();
        // Fields go out in number order, each only when its presence bit is set, matching what
        // getSerializedSize counted.
        if ((1 & bitField) == 1) {
            codedoutputstream.writeInt64(1, timestamp);
        }
        if ((2 & bitField) == 2) {
            codedoutputstream.writeInt64(2, sequence);
        }
        if ((4 & bitField) == 4) {
            codedoutputstream.writeBytes(3, payload);
        }
    }

    public static TimedAckMessage getDefaultInstance() {
        return defaultInstance;
    }

    static {
        defaultInstance.timestamp = 0L;
        defaultInstance.sequence = 0L;
        // The default payload is the empty ByteString rather than null, so getPayload on an unset
        // message returns an empty value.
        defaultInstance.payload = ByteString.EMPTY;
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<TimedAckMessage, TimedAckMessage.Builder>
            implements
            MessageOrBuilder {
        public final boolean isInitialized() {
            return true;
        }

        public final TimedAckMessage getDefaultInstanceForType() {
            return TimedAckMessage.getDefaultInstance();
        }


        /**
         * Same presence bits as the message; buildPartial copies them across unchanged.
         */
        private int bitField;
        private long timestamp;
        private long sequence;
        private ByteString payload;

        private Builder mergeFromStream(
                CodedInputStream codedinputstream,
                ExtensionRegistryLite extensionregistrylite) throws IOException {
            do {
                // Tag 0 marks end of input; 8 and 16 are fields 1 and 2 as varints, and 26 is
                // field 3 as a length-delimited value.
                int i = codedinputstream.readTag();
                switch (i) {
                    case 0: // '\0'
                        return this;

                    case 8: // '\b'
                        bitField = 1 | bitField;
                        timestamp = codedinputstream.readInt64();
                        break;

                    case 16: // '\020'
                        bitField = 2 | bitField;
                        sequence = codedinputstream.readInt64();
                        break;

                    case 26: // '\032'
                        bitField = 4 | bitField;
                        // A repeated tag 26 replaces the earlier payload, so the last one read
                        // wins, as with the two long fields.
                        payload = codedinputstream.readBytes();
                        break;

                    default:
                        // Other tags are skipped; a false return, on an end-group tag, stops
                        // parsing.
                        if (!parseUnknownField(codedinputstream, extensionregistrylite, i)) {
                            return this;
                        }
                        break;
                }
            } while (true);
        }

        public final TimedAckMessage build() {
            // isInitialized is always true, so build returns buildPartial's result.
            TimedAckMessage timedackmessage = buildPartial();
            if (!timedackmessage.isInitialized()) {
                throw AbstractMessageLite.Builder.newUninitializedMessageException(timedackmessage);
            } else {
                return timedackmessage;
            }
        }

        public final TimedAckMessage buildPartial() {
            TimedAckMessage timedackmessage = new TimedAckMessage(this, (byte) 0);
            // Each presence bit is copied only when set, so the message reports exactly the fields
            // the builder had set.
            int i = bitField;
            int j = 0;
            if ((i & 1) == 1) {
                j = 1;
            }
            timedackmessage.timestamp = timestamp;
            if ((i & 2) == 2) {
                j |= 2;
            }
            timedackmessage.sequence = sequence;
            if ((i & 4) == 4) {
                j |= 4;
            }
            // ByteString is immutable, so the builder and the message can share this reference.
            timedackmessage.payload = payload;
            timedackmessage.bitField = j;
            return timedackmessage;
        }

        public final Builder mergeFrom(TimedAckMessage timedackmessage) {
            // Merging the default instance does nothing.
            if (timedackmessage == TimedAckMessage.getDefaultInstance()) {
                return this;
            }
            // Only set fields overwrite this builder's values; unset ones leave the builder's
            // values as they were.
            if (timedackmessage.hasTimestamp()) {
                setTimestamp(timedackmessage.getTimestamp());
            }
            if (timedackmessage.hasSequence()) {
                setSequence(timedackmessage.getSequence());
            }
            if (timedackmessage.hasPayload()) {
                setPayload(timedackmessage.getPayload());
            }
            return this;
        }

        public final Builder setTimestamp(long l) {
            bitField = 1 | bitField;
            timestamp = l;
            return this;
        }

        public final Builder setSequence(long l) {
            bitField = 2 | bitField;
            sequence = l;
            return this;
        }

        public final Builder setPayload(ByteString bytestring) {
            // Null is rejected with NullPointerException before any state changes, so the builder
            // keeps its earlier payload and bits.
            if (bytestring == null) {
                int i = -9 & 4 | 7;
                throw new NullPointerException();
            } else {
                bitField = 4 | bitField;
                payload = bytestring;
                return this;
            }
        }

        public final Builder mergeFrom(CodedInputStream codedinputstream,
                ExtensionRegistryLite extensionregistrylite) throws IOException {
            mergeFromStream(codedinputstream, extensionregistrylite);
            return this;
        }

        public final MessageLite 去年花里逢君别() {
            // Returns buildPartial's result, skipping the isInitialized check in build.
            return buildPartial();
        }

        private Builder() {
            int i = (0xfffffff9 & 0) | 0 | 2;
            // Starts with the empty payload and no presence bits; since setPayload rejects null,
            // buildPartial never copies a null payload.
            payload = ByteString.EMPTY;
        }

        private static Builder create() {
            return new Builder();
        }

        @Override
        public final Builder clone() {
            // Copies through a built message; only fields whose bits are set carry over, each
            // through its setter.
            return create().mergeFrom(buildPartial());
        }
    }
}
