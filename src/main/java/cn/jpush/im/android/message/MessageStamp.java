/*
 * Holds a protobuf-lite message with three optional int64 fields numbered 1 to 3 (start, end and
 * last value), each with its own presence bit. Builder fills them from another MessageStamp or by
 * reading varint tags from a CodedInputStream, and buildPartial copies values and presence bits
 * into a new message. getSerializedSize sums only the fields whose bit is set and caches the
 * result. writeTo then emits the same fields in field-number order.
 */
package cn.jpush.im.android.message;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.io.IOException;

public final class MessageStamp extends GeneratedMessageLite implements MessageOrBuilder {
    private static final MessageStamp defaultInstance = new MessageStamp();
    /**
     * Presence mask: 1 for startValue, 2 for endValue, 4 for lastValue; a field is written only
     * when its bit is set, whatever its value.
     */
    private int bitField;
    private long startValue;
    private long endValue;
    private long lastValue;
    /**
     * Cached isInitialized result: -1 not yet checked, 1 true.
     */
    private int memoizedIsInitialized;
    /**
     * Cached serialized size; -1 until getSerializedSize first runs.
     */
    private int memoizedSize;

    /**
     * Mutable accumulator for MessageStamp; build and buildPartial are the same because no field
     * is required.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<MessageStamp, MessageStamp.Builder> implements MessageOrBuilder {
        public final boolean isInitialized() {
            return true;
        }

        public final MessageStamp build() {
            return buildPartial();
        }

        public final MessageStamp getDefaultInstanceForType() {
            return MessageStamp.getDefaultInstance();
        }

        /**
         * Same bit layout as the message's mask; parsing and merging only ever set bits, never
         * clear them.
         */
        private int bitField;
        private long startValue;
        private long endValue;
        private long lastValue;

        private Builder() {
        }

        /**
         * Each known tag is its field number shifted left by 3 with varint wire type 0: 8, 16 and
         * 24 for fields 1, 2 and 3.
         */
        private Builder parseMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        // tag 0 marks the end of the input
                        return this;
                    case 8:
                        this.bitField |= 1;
                        // If a tag repeats in the input, the last value read wins.
                        this.startValue = input.readInt64();
                        break;
                    case 16:
                        this.bitField |= 2;
                        this.endValue = input.readInt64();
                        break;
                    case 24:
                        this.bitField |= 4;
                        this.lastValue = input.readInt64();
                        break;
                    default:
                        // Unknown fields are skipped; a false result ends parsing and keeps what
                        // was read.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        private Builder copy() {
            Builder builder = new Builder();
            // Goes through a built message, so the copy gets the same values and the same presence
            // bits.
            builder.mergeFrom(buildPartial());
            return builder;
        }

        @Override
        public final Builder clone() {
            return copy();
        }

        public final MessageStamp buildPartial() {
            int i = 0;
            MessageStamp messageStamp = new MessageStamp(this);
            // Snapshot of the builder's mask, tested bit by bit to assemble the message's mask.
            int i2 = this.bitField;
            if ((this.bitField & 1) == 1) {
                i = 1;
            }
            // Values are copied whether or not their bit is set; an unset field keeps the
            // builder's initial 0, so its getter returns 0 while its has-method returns false.
            messageStamp.startValue = this.startValue;
            if ((i2 & 2) == 2) {
                i |= 2;
            }
            messageStamp.endValue = this.endValue;
            if ((i2 & 4) == 4) {
                i |= 4;
            }
            messageStamp.lastValue = this.lastValue;
            messageStamp.bitField = i;
            return messageStamp;
        }

        public final Builder mergeFrom(MessageStamp messageStamp) {
            // Identity check only: the default instance has no bits set, so nothing would change.
            if (messageStamp == MessageStamp.getDefaultInstance()) {
                return this;
            }
            // Only present fields overwrite; example: a builder holding start 10 merged with a
            // message holding only end 20 ends with start 10 and end 20.
            if (messageStamp.hasStartValue()) {
                long startValue = messageStamp.getStartValue();
                this.bitField |= 1;
                this.startValue = startValue;
            }
            if (messageStamp.hasEndValue()) {
                long endValue = messageStamp.getEndValue();
                this.bitField |= 2;
                this.endValue = endValue;
            }
            if (messageStamp.hasLastValue()) {
                long lastValue = messageStamp.getLastValue();
                this.bitField |= 4;
                this.lastValue = lastValue;
            }
            return this;
        }

        @Override
        public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            parseMessage(input, extensionRegistry);
            return this;
        }

        public final MessageLite 去年花里逢君别() {
            return buildPartial();
        }

        public final MessageLite.Builder 去年花里逢君别_2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            parseMessage(input, extensionRegistry);
            return this;
        }
    }

    static {
        // Values are 0 and no bit is set, so the default instance encodes to zero bytes.
        defaultInstance.startValue = 0;
        defaultInstance.endValue = 0;
        defaultInstance.lastValue = 0;
    }

    private MessageStamp() {
        this.memoizedIsInitialized = -1;
        this.memoizedSize = -1;
    }

    private MessageStamp(Builder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSize = -1;
    }

    public static MessageStamp getDefaultInstance() {
        return defaultInstance;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final int getSerializedSize() {
        // -1 means not yet computed; any other value is the cached size.
        int i = this.memoizedSize;
        if (i != -1) {
            return i;
        }
        i = 0;
        if ((this.bitField & 1) == 1) {
            // Example: startValue 300 costs 1 tag byte plus 2 varint bytes, 3 in total; a negative
            // value takes 10 value bytes.
            i = 0 + CodedOutputStream.computeInt64Size(1, this.startValue);
        }
        if ((this.bitField & 2) == 2) {
            i += CodedOutputStream.computeInt64Size(2, this.endValue);
        }
        if ((this.bitField & 4) == 4) {
            i += CodedOutputStream.computeInt64Size(3, this.lastValue);
        }
        // Safe to reuse because the fields are not changed after buildPartial.
        this.memoizedSize = i;
        return i;
    }

    public final boolean hasStartValue() {
        return (this.bitField & 1) == 1;
    }

    public final long getStartValue() {
        return this.startValue;
    }

    public final boolean hasEndValue() {
        return (this.bitField & 2) == 2;
    }

    public final long getEndValue() {
        return this.endValue;
    }

    public final boolean hasLastValue() {
        return (this.bitField & 4) == 4;
    }

    public final long getLastValue() {
        return this.lastValue;
    }

    @Override
    public final boolean isInitialized() {
        if (this.memoizedIsInitialized != -1) {
            return this.memoizedIsInitialized == 1;
        } else {
            // No field is required, so the check always passes and is cached as 1.
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    public final MessageLite.Builder newBuilderForType() {
        return new Builder();
    }

    public final MessageLite.Builder toBuilder() {
        Builder builder = new Builder();
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size cache before any bytes are written.
        getSerializedSize();
        // Fields are written in order 1, 2, 3, each only when its presence bit is set, matching
        // what getSerializedSize counted.
        if ((this.bitField & 1) == 1) {
            output.writeInt64(1, this.startValue);
        }
        if ((this.bitField & 2) == 2) {
            output.writeInt64(2, this.endValue);
        }
        if ((this.bitField & 4) == 4) {
            output.writeInt64(3, this.lastValue);
        }
    }
}
