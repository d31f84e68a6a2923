/*
 * Holds a protocol-buffer-lite message with one boolean field (number 1) and three byte-string
 * fields (numbers 2 to 4), each tracked by a presence bit. A Builder gathers values through
 * setters, through merging another message, or by parsing a CodedInputStream. buildPartial or
 * build then copies those values and bits into a new PayloadMessage. The message writes only its
 * present fields, in field-number order, and caches its encoded size after the first computation.
 * The shared default instance has false or empty values and no presence bits set.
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
import java.io.ObjectStreamException;

public final class PayloadMessage extends GeneratedMessageLite implements MessageOrBuilder {
    /**
     * Shared default instance; its byte fields are set to ByteString.EMPTY in the static block
     * below.
     */
    private static final PayloadMessage DEFAULT_INSTANCE = new PayloadMessage();
    // presence bits: 1 = flag, 2 = first, 4 = second, 8 = third
    private int bits;
    private boolean flag;
    private ByteString first;
    /**
     * Cache for isInitialized: -1 means not yet checked, 1 means initialized.
     */
    private int memoizedIsInitialized = -1;
    /**
     * Cache for getSerializedSize, where -1 means not yet computed; the fields are assigned only
     * in buildPartial and the static block, so one computation stays valid.
     */
    private int memoizedSerializedSize = -1;
    private ByteString second;
    private ByteString third;

    private PayloadMessage() {
    }

    private PayloadMessage(Builder builder) {
        super(builder);
    }

    public static Builder newBuilder(PayloadMessage prototype) {
        return new Builder().mergeFrom(prototype);
    }

    public static PayloadMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public final boolean hasFlag() {
        return (this.bits & 1) == 1;
    }

    public final boolean getFlag() {
        return this.flag;
    }

    public final boolean hasFirst() {
        return (this.bits & 2) == 2;
    }

    public final ByteString getFirst() {
        return this.first;
    }

    public final boolean hasSecond() {
        return (this.bits & 4) == 4;
    }

    public final ByteString getSecond() {
        return this.second;
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final int getSerializedSize() {
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        // Each present field adds its tag plus its encoded value: flag=true alone gives 1 tag byte
        // + 1 value byte = 2, and adding a 3-byte first field adds 1 tag + 1 length + 3 = 5, for a
        // total of 7.
        int i2 = 0;
        if ((this.bits & 1) == 1) {
            i2 = 0 + CodedOutputStream.computeBoolSize(1, this.flag);
        }
        if ((this.bits & 2) == 2) {
            i2 += CodedOutputStream.computeBytesSize(2, this.first);
        }
        if ((this.bits & 4) == 4) {
            i2 += CodedOutputStream.computeBytesSize(3, this.second);
        }
        if ((this.bits & 8) == 8) {
            i2 += CodedOutputStream.computeBytesSize(4, this.third);
        }
        this.memoizedSerializedSize = i2;
        return i2;
    }

    public final boolean hasThird() {
        return (this.bits & 8) == 8;
    }

    public final ByteString getThird() {
        return this.third;
    }

    @Override
    public final boolean isInitialized() {
        int b = this.memoizedIsInitialized;
        if (b == -1) {
            this.memoizedIsInitialized = (byte) 1;
            return true;
        } else if (b == 1) {
            return true;
        } else {
            return false;
        }
    }

    public final MessageLite.Builder newBuilderForType() {
        return newBuilder();
    }

    public final MessageLite.Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Called only to fill the size cache; the writes below use the same bit checks and order
        // as getSerializedSize, so the written bytes match the cached count.
        getSerializedSize();
        if ((this.bits & 1) == 1) {
            output.writeBool(1, this.flag);
        }
        if ((this.bits & 2) == 2) {
            output.writeBytes(2, this.first);
        }
        if ((this.bits & 4) == 4) {
            output.writeBytes(3, this.second);
        }
        if ((this.bits & 8) == 8) {
            output.writeBytes(4, this.third);
        }
    }

    static {
        // Gives the default instance non-null empty values, while its presence bits stay 0 so
        // every has* returns false.
        DEFAULT_INSTANCE.flag = false;
        DEFAULT_INSTANCE.first = ByteString.EMPTY;
        DEFAULT_INSTANCE.second = ByteString.EMPTY;
        DEFAULT_INSTANCE.third = ByteString.EMPTY;
    }

    /**
     * Mutable builder with its own presence bits; each setter or merge sets a bit and a value, and
     * buildPartial copies both into a new message.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<PayloadMessage, PayloadMessage.Builder> implements MessageOrBuilder {
        public final boolean isInitialized() {
            return true;
        }

        public final PayloadMessage getDefaultInstanceForType() {
            return PayloadMessage.getDefaultInstance();
        }

        private int bits;
        private boolean flag;
        /**
         * Byte fields start as ByteString.EMPTY, so a built message never holds null for an unset
         * field.
         */
        private ByteString first = ByteString.EMPTY;
        private ByteString second = ByteString.EMPTY;
        private ByteString third = ByteString.EMPTY;

        private Builder() {
        }

        private Builder mergeFromStream(CodedInputStream input, ExtensionRegistryLite externalRegistry) throws IOException {
            while (true) {
                // A tag is fieldNumber << 3 | wireType: 8 is field 1 as a varint, and 18, 26 and
                // 34 are fields 2, 3 and 4 as length-delimited bytes; a field seen twice keeps the
                // later value.
                int tag = input.readTag();
                // readTag returns 0 at end of input, which ends the merge.
                if (tag == 0) {
                    break;
                } else if (tag == 8) {
                    this.bits |= 1;
                    this.flag = input.readBool();
                } else if (tag == 18) {
                    this.bits |= 2;
                    this.first = input.readBytes();
                } else if (tag == 26) {
                    this.bits |= 4;
                    this.second = input.readBytes();
                } else if (tag != 34) {
                    // Unrecognised tags go to parseUnknownField, and a false return stops parsing.
                    if (!parseUnknownField(input, externalRegistry, tag)) {
                        break;
                    }
                } else {
                    this.bits |= 8;
                    this.third = input.readBytes();
                }
            }
            return this;
        }

        private Builder cloneBuilder() {
            // Goes through buildPartial and then mergeFrom, which copies only fields whose
            // presence bit is set, so the clone has the same bits and values.
            return new Builder().mergeFrom(buildPartial());
        }

        @Override
        public final Builder clone() {
            return cloneBuilder();
        }

        public final Builder setFlag(boolean value) {
            this.bits |= 1;
            this.flag = value;
            return this;
        }

        public final Builder setFirst(ByteString value) {
            // A null value throws NullPointerException before any state changes, so a presence bit
            // is never set without a value.
            if (value != null) {
                this.bits |= 2;
                this.first = value;
                return this;
            }
            throw new NullPointerException();
        }

        public final Builder setSecond(ByteString value) {
            if (value != null) {
                this.bits |= 4;
                this.second = value;
                return this;
            }
            throw new NullPointerException();
        }

        public final Builder setThird(ByteString value) {
            if (value != null) {
                this.bits |= 8;
                this.third = value;
                return this;
            }
            throw new NullPointerException();
        }

        public final PayloadMessage build() {
            PayloadMessage result = buildPartial();
            // Throws the library's uninitialized-message exception when isInitialized reports
            // false; otherwise it returns the buildPartial result.
            if (result.isInitialized()) {
                return result;
            }
            throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
        }

        public final PayloadMessage buildPartial() {
            int to_bitField0_ = 0;
            // Values are copied whether or not they are present; only the bits decide what has*
            // reports and what gets serialized.
            PayloadMessage result = new PayloadMessage(this);
            int from_bitField0_ = this.bits;
            if ((from_bitField0_ & 1) == 1) {
                to_bitField0_ = 0 | 1;
            }
            result.flag = this.flag;
            if ((from_bitField0_ & 2) == 2) {
                to_bitField0_ |= 2;
            }
            result.first = this.first;
            if ((from_bitField0_ & 4) == 4) {
                to_bitField0_ |= 4;
            }
            result.second = this.second;
            if ((from_bitField0_ & 8) == 8) {
                to_bitField0_ |= 8;
            }
            result.third = this.third;
            result.bits = to_bitField0_;
            return result;
        }

        public final Builder mergeFrom(PayloadMessage other) {
            // The shared default is skipped outright, since all its presence bits are clear; for
            // other messages only present fields overwrite this builder, and absent ones leave
            // existing values as they are.
            if (other == PayloadMessage.getDefaultInstance()) {
                return this;
            }
            if (other.hasFlag()) {
                setFlag(other.getFlag());
            }
            if (other.hasFirst()) {
                setFirst(other.getFirst());
            }
            if (other.hasSecond()) {
                setSecond(other.getSecond());
            }
            if (other.hasThird()) {
                setThird(other.getThird());
            }
            return this;
        }

        @Override
        public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return mergeFromStream(input, extensionRegistry);
        }

        public final MessageLite 去年花里逢君别() {
            // Returns buildPartial directly, without the isInitialized check that build performs.
            return buildPartial();
        }
    }
}
