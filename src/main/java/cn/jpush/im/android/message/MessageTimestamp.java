/*
 * Holds a protobuf-lite message with one optional int64 field 1 (messageId), built through a
 * Builder that takes the value from setMessageId, another instance or a coded input stream. Bit 1
 * of bits records whether the field was set, and both the serialized size and the field are
 * emitted only when it is. getSerializedSize memoizes its result, and writeTo calls it before
 * writing.
 */
package cn.jpush.im.android.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.io.IOException;

public final class MessageTimestamp extends GeneratedMessageLite implements MessageOrBuilder {
    private static final MessageTimestamp defaultInstance;
    /**
     * Bit 1 is set when messageId was given; hasMessageId reads it.
     */
    private int bits;
    private long messageId;
    private int memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    public static final class Builder extends GeneratedMessageLite.Builder<MessageTimestamp, MessageTimestamp.Builder> implements MessageOrBuilder {
        public final boolean isInitialized() {
            return true;
        }

        public final MessageTimestamp build() {
            // Skips the initialization check because this message has no required fields.
            return buildPartial();
        }

        public final MessageTimestamp getDefaultInstanceForType() {
            return MessageTimestamp.getDefaultInstance();
        }

        private int bits;
        private long messageId;

        private Builder() {
        }

        static Builder create() {
            return new Builder();
        }

        private Builder cloneBuilder() {
            Builder builder = new Builder();
            // Only a primitive and a flag are copied, so the clone is fully independent.
            builder.mergeFrom(buildPartial());
            return builder;
        }

        @Override
        public final Builder clone() {
            return cloneBuilder();
        }

        @Override
        public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            while (true) {
                // Tag 8 is field 1 as a varint; 0 marks the end of input.
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                } else if (tag == 8) {
                    this.bits |= 1;
                    this.messageId = input.readInt64();
                } else if (!parseUnknownField(input, extensionRegistry, tag)) {
                    break;
                }
            }
            return this;
        }

        public final MessageTimestamp buildPartial() {
            MessageTimestamp result = new MessageTimestamp(this);
            // An unset builder yields a message without the presence bit, whose id is still copied
            // (0 unless set).
            int resultBits = (this.bits & 1) == 1 ? 1 : 0;
            result.messageId = this.messageId;
            result.bits = resultBits;
            return result;
        }

        public final Builder mergeFrom(MessageTimestamp other) {
            if (other == MessageTimestamp.getDefaultInstance()) {
                return this;
            }
            // Only a present field is copied, so an unset field in other leaves this builder's
            // value intact.
            if (other.hasMessageId()) {
                setMessageId(other.getMessageId());
            }
            return this;
        }

        public final Builder setMessageId(long value) {
            this.bits |= 1;
            this.messageId = value;
            return this;
        }

        // Builds without the initialization check
        public final MessageLite 去年花里逢君别() {
            return buildPartial();
        }
    }

    public static Builder newBuilder() {
        return Builder.create();
    }

    public static Builder newBuilderFrom(MessageTimestamp prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    static {
        defaultInstance = new MessageTimestamp();
        // The default has no presence bit and id 0.
        defaultInstance.messageId = 0;
    }

    private MessageTimestamp() {
    }

    private MessageTimestamp(Builder builder) {
        super(builder);
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static MessageTimestamp getDefaultInstance() {
        return defaultInstance;
    }

    public final long getMessageId() {
        return this.messageId;
    }

    public final boolean hasMessageId() {
        return (this.bits & 1) == 1;
    }

    @Override
    public final boolean isInitialized() {
        // -1 means not yet checked; with no required fields the result is always true.
        int isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    public final MessageLite.Builder newBuilderForType() {
        return newBuilder();
    }

    public final MessageLite.Builder toBuilder() {
        return newBuilderFrom(this);
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // An unset field gives size 0; id 5 gives one tag byte plus one varint byte, 2 in all, and
        // a negative id gives 11.
        int i = (this.bits & 1) == 1 ? 0 + CodedOutputStream.computeInt64Size(1, this.messageId) : 0;
        this.memoizedSerializedSize = i;
        return i;
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        // Nothing is written when the field is unset, so such a message serializes to zero bytes.
        if ((this.bits & 1) == 1) {
            output.writeInt64(1, this.messageId);
        }
    }
}
