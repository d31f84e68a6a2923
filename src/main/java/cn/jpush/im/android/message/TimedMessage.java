/*
 * Holds one immutable protobuf-lite record of seven optional fields, numbered 1 to 7, each with
 * its own presence bit in bitField. The nested Builder collects values through setters, through
 * mergeFrom of another message, or by parsing a CodedInputStream, and buildPartial then copies the
 * values and presence bits into a new instance. getSerializedSize and writeTo walk the same bits
 * in the same field order, so only fields marked present reach the wire, and the size is computed
 * once and cached. A shared default instance with zero values and an empty payload stands for the
 * message with no fields present.
 */
package cn.jpush.im.android.message;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;

public final class TimedMessage extends GeneratedMessageLite implements ProtoMarker18 {
    /**
     * Shared instance returned by getDefaultInstance and getDefaultInstanceForType; the static
     * block below fills its fields, and its bitField stays 0, so every has method reports false on
     * it.
     */
    private static final TimedMessage defaultInstance = new TimedMessage();
    /**
     * Presence bits are 1 timestamp, 2 sequence, 4 receiverId, 8 status, 16 payload, 32 expireTime
     * and 64 deliverTime; the getters return the stored value whether or not its bit is set, so
     * callers use the has methods to tell an explicit zero from an absent field.
     */
    private int bitField;
    private long timestamp;
    private long sequence;
    private long receiverId;
    private int status;
    private com.google.protobuf.ByteString payload;
    private long expireTime;
    private long deliverTime;
    /**
     * The value -1 means not yet computed; the first call sets it to 1, because no field here is
     * required.
     */
    private int memoizedIsInitialized = -1;
    /**
     * The value -1 means not yet computed; the cache stays valid because no method here changes an
     * instance's fields after buildPartial returns it.
     */
    private int memoizedSize = -1;

    private TimedMessage() {
        super();
    }

    private TimedMessage(Builder b) {
        super(b);
    }

    /**
     * Returns a builder holding only the fields present in the given message, which is itself left
     * unchanged; setters called later on the builder override the copied values.
     */
    public static Builder builderFrom(TimedMessage payloadToRevoke) {
        Builder builder = new Builder();
        builder.mergeFrom(payloadToRevoke);
        return builder;
    }

    public static TimedMessage getDefaultInstance() {
        return defaultInstance;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public final long getDeliverTime() {
        return this.deliverTime;
    }

    public final long getExpireTime() {
        return this.expireTime;
    }

    @Override
    public final com.google.protobuf.MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    public final long getReceiverId() {
        return this.receiverId;
    }

    @Override
    public final int getSerializedSize() {
        // Example: with only timestamp set to 300, the result is 3, which is one tag byte plus a
        // two-byte varint; a negative long always costs ten varint bytes, so it takes eleven bytes
        // in all.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        int serializedSize = 0;
        if ((this.bitField & 1) == 1) {
            serializedSize = 0 + CodedOutputStream.computeInt64Size(1, this.timestamp);
        }
        if ((this.bitField & 2) == 2) {
            serializedSize += CodedOutputStream.computeInt64Size(2, this.sequence);
        }
        if ((this.bitField & 4) == 4) {
            serializedSize += CodedOutputStream.computeInt64Size(3, this.receiverId);
        }
        if ((this.bitField & 8) == 8) {
            serializedSize += CodedOutputStream.computeInt32Size(4, this.status);
        }
        if ((this.bitField & 16) == 16) {
            // The bytes size counts the tag, the length prefix and the content, so a payload that
            // is present but empty still adds two bytes.
            serializedSize += CodedOutputStream.computeBytesSize(5, this.payload);
        }
        if ((this.bitField & 32) == 32) {
            serializedSize += CodedOutputStream.computeInt64Size(6, this.expireTime);
        }
        if ((this.bitField & 64) == 64) {
            serializedSize += CodedOutputStream.computeInt64Size(7, this.deliverTime);
        }
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    public final long getSequence() {
        return this.sequence;
    }

    public final int getStatus() {
        return this.status;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final boolean isInitialized() {
        int isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            if (isInitialized != 1) {
                return false;
            }
            return true;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    public final boolean hasDeliverTime() {
        return (this.bitField & 64) == 64;
    }

    public final boolean hasExpireTime() {
        return (this.bitField & 32) == 32;
    }

    public final boolean hasPayload() {
        return (this.bitField & 16) == 16;
    }

    public final boolean hasReceiverId() {
        return (this.bitField & 4) == 4;
    }

    public final boolean hasSequence() {
        return (this.bitField & 2) == 2;
    }

    public final boolean hasStatus() {
        return (this.bitField & 8) == 8;
    }

    public final boolean hasTimestamp() {
        return (this.bitField & 1) == 1;
    }

    public final com.google.protobuf.MessageLite.Builder newBuilderForType() {
        return new Builder();
    }

    /**
     * Gives the same result as builderFrom(this).
     */
    public final com.google.protobuf.MessageLite.Builder toBuilder() {
        Builder builder = new Builder();
        builder.mergeFrom(this);
        return builder;
    }

    public final com.google.protobuf.ByteString getPayload() {
        return this.payload;
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size cache before writing; the bytes written below match the value it returns,
        // because both methods test the same bits in the same order.
        getSerializedSize();
        if ((this.bitField & 1) == 1) {
            output.writeInt64(1, this.timestamp);
        }
        if ((this.bitField & 2) == 2) {
            output.writeInt64(2, this.sequence);
        }
        if ((this.bitField & 4) == 4) {
            output.writeInt64(3, this.receiverId);
        }
        if ((this.bitField & 8) == 8) {
            output.writeInt32(4, this.status);
        }
        if ((this.bitField & 16) == 16) {
            output.writeBytes(5, this.payload);
        }
        if ((this.bitField & 32) == 32) {
            output.writeInt64(6, this.expireTime);
        }
        if ((this.bitField & 64) == 64) {
            output.writeInt64(7, this.deliverTime);
        }
    }

    static  {
        // The default instance keeps these zero values with no presence bits set, so encoding it
        // produces zero bytes.
        defaultInstance.timestamp = 0;
        defaultInstance.sequence = 0;
        defaultInstance.receiverId = 0;
        defaultInstance.status = 0;
        defaultInstance.payload = com.google.protobuf.ByteString.EMPTY;
        defaultInstance.expireTime = 0;
        defaultInstance.deliverTime = 0;
    }

    /**
     * Mutable counterpart of the message: each setter marks a bit and stores the value, and
     * buildPartial takes a snapshot, so later changes to the builder do not reach messages already
     * built; the payload ByteString is shared, which is harmless because ByteString is immutable.
     */
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<TimedMessage, TimedMessage.Builder> implements ProtoMarker18 {
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Never rejects a message, since isInitialized above returns true, so this gives the same
         * result as buildPartial.
         */
        public final TimedMessage build() {
            return buildPartial();
        }

        public final TimedMessage getDefaultInstanceForType() {
            return TimedMessage.getDefaultInstance();
        }

        private long expireTime;
        private long deliverTime;
        private int bitField;
        private int status;
        private long timestamp;
        private long sequence;
        private long receiverId;
        private com.google.protobuf.ByteString payload = com.google.protobuf.ByteString.EMPTY;

        private Builder() {
            super();
        }

        /**
         * Reads tags until readTag returns 0 at the end of input, or until parseUnknownField
         * reports a tag it cannot handle. Each tag is the field number shifted left three bits
         * plus the wire type, so 8 is field 1 as a varint and 42 is field 5 (5*8+2) as
         * length-delimited bytes. A repeated tag overwrites the earlier value. A known field
         * number arriving with another wire type, such as tag 9, falls to the default branch
         * instead of its case.
         */
        private TimedMessage.Builder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    case 8:
                        this.bitField |= 1;
                        this.timestamp = input.readInt64();
                        break;
                    case 16:
                        this.bitField |= 2;
                        this.sequence = input.readInt64();
                        break;
                    case 24:
                        this.bitField |= 4;
                        this.receiverId = input.readInt64();
                        break;
                    case 32:
                        this.bitField |= 8;
                        this.status = input.readInt32();
                        break;
                    case 42:
                        this.bitField |= 16;
                        this.payload = input.readBytes();
                        break;
                    case 48:
                        this.bitField |= 32;
                        this.expireTime = input.readInt64();
                        break;
                    case 56:
                        this.bitField |= 64;
                        this.deliverTime = input.readInt64();
                        break;
                    default:
                        // unknown field: stop reading when it cannot be handled
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Takes a snapshot through build and merges it into a fresh builder, so the clone gets the
         * same presence bits and values as this builder.
         */
        private TimedMessage.Builder copy() {
            Builder builder = new Builder();
            builder.mergeFrom(build());
            return builder;
        }

        @Override
        public final Builder clone() {
            return copy();
        }

        public final Builder setReceiverId(long value) {
            this.bitField |= 4;
            this.receiverId = value;
            return this;
        }

        public final Builder setSequence(long value) {
            this.bitField |= 2;
            this.sequence = value;
            return this;
        }

        /**
         * Values are copied even when their bit is clear; the bits alone decide what the has
         * methods report and what gets serialized. Example: after only setStatus(5),
         * result.bitField is 8, status is 5, and the other fields hold 0 or the empty payload.
         */
        public final TimedMessage buildPartial() {
            int from_bitField = 0;
            TimedMessage result = new TimedMessage(this);
            int to_bitField = this.bitField;
            if ((to_bitField & 1) == 1) {
                from_bitField = 0 | 1;
            }
            result.timestamp = this.timestamp;
            if ((to_bitField & 2) == 2) {
                from_bitField |= 2;
            }
            result.sequence = this.sequence;
            if ((to_bitField & 4) == 4) {
                from_bitField |= 4;
            }
            result.receiverId = this.receiverId;
            if ((to_bitField & 8) == 8) {
                from_bitField |= 8;
            }
            result.status = this.status;
            if ((to_bitField & 16) == 16) {
                from_bitField |= 16;
            }
            result.payload = this.payload;
            if ((to_bitField & 32) == 32) {
                from_bitField |= 32;
            }
            result.expireTime = this.expireTime;
            if ((to_bitField & 64) == 64) {
                from_bitField |= 64;
            }
            result.deliverTime = this.deliverTime;
            result.bitField = from_bitField;
            return result;
        }

        public final Builder setStatus(int value) {
            this.bitField |= 8;
            this.status = value;
            return this;
        }

        public final Builder setTimestamp(long value) {
            this.bitField |= 1;
            this.timestamp = value;
            return this;
        }

        public final Builder mergeFrom(TimedMessage other) {
            // Skipping the default instance changes nothing, because it has no bits set. Only
            // fields present in other are copied, and they overwrite this builder's values; fields
            // absent in other leave this builder as it was.
            if (other != TimedMessage.getDefaultInstance()) {
                if (other.hasTimestamp()) {
                    setTimestamp(other.getTimestamp());
                }
                if (other.hasSequence()) {
                    setSequence(other.getSequence());
                }
                if (other.hasReceiverId()) {
                    setReceiverId(other.getReceiverId());
                }
                if (other.hasStatus()) {
                    setStatus(other.getStatus());
                }
                if (other.hasPayload()) {
                    setPayload(other.getPayload());
                }
                if (other.hasExpireTime()) {
                    setExpireTime(other.getExpireTime());
                }
                if (other.hasDeliverTime()) {
                    // This builder has no setDeliverTime, so the bit and value are set directly
                    // here; apart from parsing, this merge is the only way deliverTime gets into a
                    // builder.
                    long value = other.getDeliverTime();
                    this.bitField |= 64;
                    this.deliverTime = value;
                }
            }
            return this;
        }

        public final Builder setPayload(com.google.protobuf.ByteString value) {
            // Null is rejected before any state changes, so the presence bit is never set on
            // failure.
            if (value == null) {
                throw new NullPointerException();
            }
            this.bitField |= 16;
            this.payload = value;
            return this;
        }

        @Override
        public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            // Parses into this builder, merging into fields that are already set instead of
            // clearing them first.
            return mergeFromStream(input, extensionRegistry);
        }

        /**
         * Runs the same parse as mergeFrom above and returns this builder under the
         * MessageLite.Builder type.
         */
        public final com.google.protobuf.MessageLite.Builder 去年花里逢君别_2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return mergeFromStream(input, extensionRegistry);
        }

        /**
         * Returns the result of build under the MessageLite type.
         */
        public final com.google.protobuf.MessageLite 去年花里逢君别() {
            return build();
        }

        public final Builder setExpireTime(long value) {
            this.bitField |= 32;
            this.expireTime = value;
            return this;
        }
    }
}
