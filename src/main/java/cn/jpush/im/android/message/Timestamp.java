/*
 * Defines an immutable protobuf-lite message that holds one optional int64 in field 1, with a
 * presence bit so that an explicit 0 can be told apart from an unset value. The Builder fills the
 * value from a stream, from another Timestamp or through setTimestamp, and buildPartial copies the
 * value and its bit into a new instance. writeTo emits the field only when the bit is set, after
 * getSerializedSize has cached the byte count.
 */
package cn.jpush.im.android.message;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.io.IOException;

public final class Timestamp extends GeneratedMessageLite implements MessageOrBuilder {
    private static final Timestamp DEFAULT_INSTANCE = new Timestamp();
    /**
     * Bit 1 set means the timestamp was given; getTimestamp returns 0 when it is unset.
     */
    private int bitField;
    /**
     * Cached isInitialized answer; -1 means not yet computed.
     */
    private int memoizedIsInitialized;
    /**
     * Cached byte count; -1 means not yet computed.
     */
    private int memoizedSerializedSize;
    private long timestamp;

    public static final class Builder extends GeneratedMessageLite.Builder<Timestamp, Timestamp.Builder> implements MessageOrBuilder {
        public final boolean isInitialized() {
            return true;
        }

        public final Timestamp build() {
            return buildPartial();
        }

        public final Timestamp getDefaultInstanceForType() {
            return Timestamp.getDefaultInstance();
        }

        /**
         * Bit 1 records whether timestamp has been set on this builder.
         */
        private int bitField;
        private long timestamp;

        private Builder() {
        }

        static Builder newBuilder() {
            return new Builder();
        }

        private Builder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Tag 0 ends the input; tag 8 is field 1 as a varint, and a repeated occurrence
                // replaces the earlier value.
                if (tag == 0) {
                    return this;
                }
                if (tag != 8) {
                    // Other tags are skipped; a false return, as on an end-group tag, ends the
                    // parse early.
                    if (!parseUnknownField(input, extensionRegistry, tag)) {
                        return this;
                    }
                } else {
                    this.bitField |= 1;
                    this.timestamp = input.readInt64();
                }
            }
        }

        private Builder cloneBuilder() {
            Builder builder = new Builder();
            builder.mergeFrom(buildPartial());
            return builder;
        }

        @Override
        public final Builder clone() {
            return cloneBuilder();
        }

        public final Timestamp buildPartial() {
            Timestamp result = new Timestamp(this);
            int bitField = this.bitField;
            int i = 0;
            // Carries the presence bit across so that hasTimestamp on the result matches the
            // builder.
            if ((bitField & 1) == 1) {
                i = 1;
            }
            result.timestamp = this.timestamp;
            result.bitField = i;
            return result;
        }

        public final Builder setTimestamp(long value) {
            // Marks the value present even for 0, so an explicit 0 is still written as 2 bytes.
            this.bitField |= 1;
            this.timestamp = value;
            return this;
        }

        public final Builder mergeFrom(Timestamp other) {
            if (other == Timestamp.getDefaultInstance()) {
                return this;
            }
            // Copies only a set value, so merging an unset Timestamp keeps whatever this builder
            // already holds.
            if (other.hasTimestamp()) {
                setTimestamp(other.getTimestamp());
            }
            return this;
        }

        @Override
        public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return mergeFromStream(input, extensionRegistry);
        }

        public final MessageLite.Builder 去年花里逢君别_2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return mergeFromStream(input, extensionRegistry);
        }

        public final MessageLite 去年花里逢君别() {
            return buildPartial();
        }
    }

    static {
        DEFAULT_INSTANCE.timestamp = 0;
    }

    private Timestamp() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    private Timestamp(Builder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    public static Builder newBuilder(Timestamp type) {
        Builder builder = Builder.newBuilder();
        builder.mergeFrom(type);
        return builder;
    }

    public static Timestamp getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return Builder.newBuilder();
    }

    public final boolean hasTimestamp() {
        return (this.bitField & 1) == 1;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // One tag byte plus the varint; for example, 1,000,000 needs 3 varint bytes, for 4 in
        // total, and a negative value needs 11.
        size = (this.bitField & 1) == 1 ? 0 + CodedOutputStream.computeInt64Size(1, this.timestamp) : 0;
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final boolean isInitialized() {
        int isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        } else {
            this.memoizedIsInitialized = 1;
            // There are no required fields, so the answer is always 1 and is cached.
            return true;
        }
    }

    public final MessageLite.Builder newBuilderForType() {
        return Builder.newBuilder();
    }

    public final MessageLite.Builder toBuilder() {
        Builder builder = Builder.newBuilder();
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Caches the size first so that an enclosing message writing this one as a nested field
        // can reuse it as the length prefix.
        getSerializedSize();
        if ((this.bitField & 1) == 1) {
            output.writeInt64(1, this.timestamp);
        }
    }
}
