/*
 * Carries two optional 64-bit integers, first as field 1 and second as field 2, in a protobuf lite
 * message with presence bits. The Builder gathers values through setFirst, through mergeFrom of
 * another TimestampPair, or through mergeFromStream reading varint tags 8 and 16, and it marks
 * each field present in bitField0. buildPartial copies the values and the presence bits into a new
 * TimestampPair. getSerializedSize counts and writeTo emits only fields whose bit is set, and the
 * computed size is cached on first use.
 */
package cn.jpush.im.android.message;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;

public final class TimestampPair extends GeneratedMessageLite implements ProtoMarker04 {

    private static final TimestampPair defaultInstance = new TimestampPair();
    /**
     * Bit 1 marks first as present and bit 2 marks second; a field whose bit is clear is neither
     * counted nor written, whatever its value.
     */
    private int bitField0;
    private long first;
    private long second;
    /**
     * -1 means not yet checked; isInitialized stores 1, since neither field is required.
     */
    private int memoizedIsInitialized = -1;
    /**
     * Byte count cached by getSerializedSize; -1 means not yet computed.
     */
    private int memoizedSerializedSize = -1;

    static {
        defaultInstance.first = 0L;
        defaultInstance.second = 0L;
    }

    private TimestampPair() {}

    private TimestampPair(Builder timestamppairbuilder) {
        super(timestamppairbuilder);
    }

    public static Builder newBuilderFrom(TimestampPair timestamppair) {
        // Copies only fields present in the given message; passing the default instance returns an
        // empty builder.
        return newBuilder().mergeFrom(timestamppair);
    }

    public static TimestampPair getDefaultInstance() {
        return defaultInstance;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public final boolean hasFirst() {
        // True only when first was set or parsed, even if its value is 0.
        return (bitField0 & 1) == 1;
    }

    public final long getFirst() {
        return first;
    }

    public final boolean hasSecond() {
        return (bitField0 & 2) == 2;
    }

    public final long getSecond() {
        return second;
    }

    @Override
    public final com.google.protobuf.MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1)
            return size;
        // Each present field costs one tag byte plus the varint length of its value; e.g. first =
        // 300 alone gives 1 + 2 = 3 bytes, while any negative value takes 1 + 10 = 11.
        int i = 0;
        if ((bitField0 & 1) == 1)
            i += CodedOutputStream.computeInt64Size(1, first);
        if ((bitField0 & 2) == 2)
            i += CodedOutputStream.computeInt64Size(2, second);
        memoizedSerializedSize = i;
        return i;
    }

    @Override
    public final boolean isInitialized() {
        int initialized = memoizedIsInitialized;
        if (initialized != -1) {
            return initialized == 1;
        } else {
            memoizedIsInitialized = 1;
            return true;
        }
    }

    public final com.google.protobuf.MessageLite.Builder newBuilderForType() {
        return newBuilder();
    }

    public final com.google.protobuf.MessageLite.Builder toBuilder() {
        return newBuilder().mergeFrom(this);
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final void writeTo(CodedOutputStream codedoutputstream) throws IOException {
        // Fills the size cache before writing; the writes themselves do not read it.
        getSerializedSize();
        if ((bitField0 & 1) == 1)
            codedoutputstream.writeInt64(1, first);
        if ((bitField0 & 2) == 2)
            codedoutputstream.writeInt64(2, second);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<TimestampPair, TimestampPair.Builder> implements ProtoMarker04 {
        public final boolean isInitialized() {
            return true;
        }

        public final TimestampPair getDefaultInstanceForType() {
            return TimestampPair.getDefaultInstance();
        }


        /**
         * The builder's own presence bits, which buildPartial copies into the built message.
         */
        private int bitField0;
        private long first;
        private long second;

        private Builder() {}

        private Builder mergeFromStream(com.google.protobuf.CodedInputStream codedinputstream, com.google.protobuf.ExtensionRegistryLite extensionregistrylite) throws IOException {
            while (true) {
                int tag = codedinputstream.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tag 8 is field 1, tag 16 is field 2, both varints.
                if (tag != 8) {
                    if (tag != 16) {
                        // Unknown fields are skipped; a false return from parseUnknownField (an
                        // end-group tag) stops the loop.
                        if (!parseUnknownField(codedinputstream, extensionregistrylite, tag)) {
                            return this;
                        }
                        continue;
                    }
                    // A repeated occurrence overwrites the earlier one, so the last value read
                    // wins.
                    bitField0 = bitField0 | 2;
                    second = codedinputstream.readInt64();
                    continue;
                }
                bitField0 = bitField0 | 1;
                first = codedinputstream.readInt64();
            }
        }

        private Builder copyBuilder() {
            // Round-trips through a built message, so the copy gets the same values and presence
            // bits.
            return (new Builder()).mergeFrom(buildPartial());
        }

        public final TimestampPair buildPartial() {
            // The presence mask is rebuilt from the builder's bits, while the values are copied
            // even when absent, so an unset field reads 0.
            int i = 0;
            TimestampPair timestamppair = new TimestampPair(this);
            int j = bitField0;
            if ((j & 1) == 1)
                i = 0x0 | 1;
            timestamppair.first = first;
            if ((j & 2) == 2)
                i |= 2;
            timestamppair.second = second;
            timestamppair.bitField0 = i;
            return timestamppair;
        }

        public final TimestampPair build() {
            TimestampPair timestamppair = buildPartial();
            // This branch never throws, because TimestampPair.isInitialized always returns true.
            if (!timestamppair.isInitialized())
                throw com.google.protobuf.AbstractMessageLite.Builder.newUninitializedMessageException(timestamppair);
            else
                return timestamppair;
        }

        public final Builder setFirst(long l) {
            bitField0 = bitField0 | 1;
            first = l;
            return this;
        }

        public final Builder mergeFrom(TimestampPair timestamppair) {
            if (timestamppair == TimestampPair.getDefaultInstance())
                return this;
            if (timestamppair.hasFirst())
                setFirst(timestamppair.getFirst());
            if (timestamppair.hasSecond()) {
                // Sets second and its presence bit directly, mirroring what setFirst does for
                // first.
                long value = timestamppair.getSecond();
                bitField0 = bitField0 | 2;
                second = value;
            }
            return this;
        }

        @Override
        public final Builder clone() {
            return copyBuilder();
        }

        @Override
        public final Builder mergeFrom(com.google.protobuf.CodedInputStream codedinputstream, com.google.protobuf.ExtensionRegistryLite extensionregistrylite) throws IOException {
            return mergeFromStream(codedinputstream, extensionregistrylite);
        }

        /**
         * Same stream merge as mergeFrom, returned as the base MessageLite.Builder type.
         */
        public final com.google.protobuf.MessageLite.Builder 去年花里逢君别_2(com.google.protobuf.CodedInputStream codedinputstream, com.google.protobuf.ExtensionRegistryLite extensionregistrylite) throws IOException {
            return mergeFromStream(codedinputstream, extensionregistrylite);
        }

        /**
         * Returns buildPartial, skipping the check that build performs.
         */
        public final com.google.protobuf.MessageLite 去年花里逢君别() {
            return buildPartial();
        }
    }
}
