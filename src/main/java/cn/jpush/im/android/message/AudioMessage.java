/*
 * A protobuf lite message that holds one optional int64 timestamp as field 1, with a presence bit
 * kept in bitField0. The nested Builder gathers the value by merging, either from another message
 * or by reading tags from a CodedInputStream. buildPartial copies the value and its presence bit
 * into a new message. That message computes its encoded size once and caches it, and writeTo emits
 * the field only when its bit is set. A shared default instance with no bits set stands for the
 * empty message.
 */
package cn.jpush.im.android.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.io.IOException;

public final class AudioMessage extends GeneratedMessageLite implements MessageOrBuilder {
    private static final AudioMessage defaultInstance;
    /**
     * Bit 1 records whether timestamp was set; getTimestamp still returns the stored value, 0 by
     * default, when the bit is clear.
     */
    private int bitField0;
    private long timestamp;
    /**
     * -1 means not yet checked; 1 means the check passed and is cached.
     */
    private int memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed; nothing in the message changes its fields after buildPartial, so
     * the first computed size stays valid.
     */
    private int memoizedSerializedSize = -1;

    private AudioMessage(Builder builder) {
        super(builder);
    }

    static {
        // bitField0 stays 0 here, so hasTimestamp is false and the default serializes to 0 bytes.
        AudioMessage timestampMessage = new AudioMessage();
        defaultInstance = timestampMessage;
        timestampMessage.timestamp = 0L;
    }

    private AudioMessage() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<AudioMessage, AudioMessage.Builder> implements MessageOrBuilder {
        public final boolean isInitialized() {
            return true;
        }

        public final AudioMessage build() {
            return buildPartial();
        }

        public final AudioMessage getDefaultInstanceForType() {
            return AudioMessage.getDefaultInstance();
        }

        private int bitField0;
        private long timestamp;

        private Builder() {
        }

        /**
         * Reads until tag 0, which marks end of input, or until parseUnknownField returns false.
         * Tag 8 is field 1 with the varint wire type, since (1 << 3) | 0 = 8. A timestamp seen
         * twice keeps the last value, and any other tag is skipped.
         */
        private Builder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag == 8) {
                        this.bitField0 |= 1;
                        this.timestamp = input.readInt64();
                    } else if (!parseUnknownField(input, extensionRegistry, tag)) {
                        return this;
                    }
                } else {
                    return this;
                }
            }
        }

        /**
         * The copy goes through a built message, so the new builder holds its own fields and not
         * this one's.
         */
        private Builder cloneBuilder() {
            Builder builder = new Builder();
            builder.mergeFrom(buildPartial());
            return builder;
        }

        @Override
        public final Builder clone() {
            return cloneBuilder();
        }

        /**
         * The value is copied even when it is unset; only the presence bit tells a reader whether
         * it counts.
         */
        public final AudioMessage buildPartial() {
            AudioMessage timestampMessage = new AudioMessage(this, (byte) 0);
            int i = 1;
            if ((this.bitField0 & 1) != 1) {
                i = 0;
            }
            timestampMessage.timestamp = this.timestamp;
            timestampMessage.bitField0 = i;
            return timestampMessage;
        }

        public final Builder mergeFrom(AudioMessage timestampMessage) {
            // Identity check: merging the shared default would add nothing, so it returns early.
            if (timestampMessage == AudioMessage.getDefaultInstance()) {
                return this;
            }
            // Only a set field overwrites this builder's value; an unset one leaves the current
            // value as it is.
            if (timestampMessage.hasTimestamp()) {
                long timestamp = timestampMessage.getTimestamp();
                this.bitField0 |= 1;
                this.timestamp = timestamp;
            }
            return this;
        }

        @Override
        public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            mergeFromStream(input, extensionRegistry);
            return this;
        }

        /**
         * Returns the same result as buildPartial, with no initialization check.
         */
        public final MessageLite 去年花里逢君别() {
            return buildPartial();
        }
    }

    public final boolean hasTimestamp() {
        return (this.bitField0 & 1) == 1;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final int getSerializedSize() {
        // Example: timestamp 300 costs 1 tag byte plus 2 varint bytes, so 3 bytes. A negative
        // value takes a 10-byte varint, so 11 bytes. An unset field gives 0.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        if ((this.bitField0 & 1) == 1) {
            i2 = 0 + CodedOutputStream.computeInt64Size(1, this.timestamp);
        }
        this.memoizedSerializedSize = i2;
        return i2;
    }

    @Override
    public final boolean isInitialized() {
        int i = this.memoizedIsInitialized;
        if (i != -1) {
            // (5 & 1) evaluates to 1, so a cached 1 yields true.
            return (5 & 1) == i;
        }
        // There are no required fields, so the first check succeeds and its result is cached.
        this.memoizedIsInitialized = 1;
        return true;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public final MessageLite.Builder newBuilderForType() {
        return new Builder();
    }

    @Override
    public final MessageLite.Builder toBuilder() {
        return newBuilder(this);
    }

    public static Builder newBuilder(AudioMessage timestampMessage) {
        return new Builder().mergeFrom(timestampMessage);
    }

    public static AudioMessage getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Fills the size cache before the field is written.
        getSerializedSize();
        if ((this.bitField0 & 1) == 1) {
            codedOutputStream.writeInt64(1, this.timestamp);
        }
    }

    /**
     * buildPartial calls this; the byte argument is ignored and only selects this overload.
     */
    AudioMessage(Builder builder, byte b) {
        this(builder);
    }
}
