package cn.jpush.im.android.message;

import com.google.protobuf.jpush.CodedOutputStream;
import com.google.protobuf.jpush.GeneratedMessageLite;
import com.google.protobuf.jpush.u4e3eu676fu9080u660eu6708;
import com.google.protobuf.jpush.u5bf9u5f71u6210u4e09u4eba;

import java.io.IOException;

public final class TimedMessage extends GeneratedMessageLite implements ProtoMarker18 {
    private static final TimedMessage defaultInstance = new TimedMessage();
    private int bitField;
    private long timestamp;
    private long sequence;
    private long receiverId;
    private int status;
    private com.google.protobuf.jpush.u72ecu914cu65e0u76f8u4eb2 payload;
    private long expireTime;
    private long deliverTime;
    private int memoizedIsInitialized = -1;
    private int memoizedSize = -1;

    private TimedMessage() {
        super();
    }

    private TimedMessage(Builder b) {
        super(b);
    }

    /**
     * Returns a builder pre-filled with only the fields present in the given message.
     */
    public static Builder builderFrom(TimedMessage payloadToRevoke) {
        Builder builder = new Builder();
        builder.mergeFromMessage(payloadToRevoke);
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
    public final com.google.protobuf.jpush.u884cu4e50u987bu53cau6625 getDefaultInstanceForType() {
        return defaultInstance;
    }

    public final long getReceiverId() {
        return this.receiverId;
    }

    @Override
    public final int getSerializedSize() {
        // -1 means not yet computed. The cache stays valid because fields are assigned only in
        // build() and the static block, before the message is used.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        int serializedSize = 0;
        if ((this.bitField & 1) == 1) {
            serializedSize = 0 + CodedOutputStream.春愁黯黯独成眠(1, this.timestamp);
        }
        if ((this.bitField & 2) == 2) {
            serializedSize += CodedOutputStream.春愁黯黯独成眠(2, this.sequence);
        }
        if ((this.bitField & 4) == 4) {
            serializedSize += CodedOutputStream.春愁黯黯独成眠(3, this.receiverId);
        }
        if ((this.bitField & 8) == 8) {
            serializedSize += CodedOutputStream.身多疾病思田里(4, this.status);
        }
        if ((this.bitField & 16) == 16) {
            serializedSize += CodedOutputStream.今日花开又一年(5, this.payload);
        }
        if ((this.bitField & 32) == 32) {
            serializedSize += CodedOutputStream.春愁黯黯独成眠(6, this.expireTime);
        }
        if ((this.bitField & 64) == 64) {
            serializedSize += CodedOutputStream.春愁黯黯独成眠(7, this.deliverTime);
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
        // There are no required fields, so the answer is always true. The cache only ever holds -1
        // or 1.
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

    public final com.google.protobuf.jpush.u884cu4e50u987bu53cau6625.u82b1u95f4u4e00u58f6u9152 newBuilderForType() {
        return new Builder();
    }

    public final com.google.protobuf.jpush.u884cu4e50u987bu53cau6625.u82b1u95f4u4e00u58f6u9152 toBuilder() {
        Builder builder = new Builder();
        builder.mergeFromMessage(this);
        return builder;
    }

    public final com.google.protobuf.jpush.u72ecu914cu65e0u76f8u4eb2 getPayload() {
        return this.payload;
    }

    @Override
    protected final Object writeReplace() {
        return super.writeReplace();
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Computes and caches the size before any bytes are written. The fields below must be
        // written in the same order and under the same presence checks as getSerializedSize, or
        // the output will not match the size it reports.
        getSerializedSize();
        if ((this.bitField & 1) == 1) {
            output.今日花开又一年(1, this.timestamp);
        }
        if ((this.bitField & 2) == 2) {
            output.今日花开又一年(2, this.sequence);
        }
        if ((this.bitField & 4) == 4) {
            output.今日花开又一年(3, this.receiverId);
        }
        if ((this.bitField & 8) == 8) {
            output.世事茫茫难自料(4, this.status);
        }
        if ((this.bitField & 16) == 16) {
            output.去年花里逢君别(5, this.payload);
        }
        if ((this.bitField & 32) == 32) {
            output.今日花开又一年(6, this.expireTime);
        }
        if ((this.bitField & 64) == 64) {
            output.今日花开又一年(7, this.deliverTime);
        }
    }

    static  {
        // Every field of the shared default instance holds its zero value, or the static default
        // payload. Its bitField stays 0, so nothing counts as present and it serializes to zero
        // bytes.
        defaultInstance.timestamp = 0;
        defaultInstance.sequence = 0;
        defaultInstance.receiverId = 0;
        defaultInstance.status = 0;
        defaultInstance.payload = com.google.protobuf.jpush.u72ecu914cu65e0u76f8u4eb2.世事茫茫难自料;
        defaultInstance.expireTime = 0;
        defaultInstance.deliverTime = 0;
    }

    public static final class Builder extends com.google.protobuf.jpush.GeneratedMessageLite.u72ecu914cu65e0u76f8u4eb2 implements ProtoMarker18 {
        private long expireTime;
        private long deliverTime;
        private int bitField;
        private int status;
        private long timestamp;
        private long sequence;
        private long receiverId;
        /**
         * Starts at the same default payload as the default instance, so hasPayload() and
         * getPayload() agree with an unset field.
         */
        private com.google.protobuf.jpush.u72ecu914cu65e0u76f8u4eb2 payload = com.google.protobuf.jpush.u72ecu914cu65e0u76f8u4eb2.世事茫茫难自料;

        private Builder() {
            super();
        }

        /**
         * Each tag is field number << 3 | wire type, so 8 is field 1 as a varint and 42 is field 5
         * as length-delimited (5 << 3 | 2). A tag of 0 ends the loop. A field that repeats in the
         * stream overwrites the earlier value, so the last one wins.
         */
        private TimedMessage.Builder mergeFromStream(u4e3eu676fu9080u660eu6708 input, u5bf9u5f71u6210u4e09u4eba extensionRegistry) {
            while (true) {
                int tag = input.d();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    case 8:
                        this.bitField |= 1;
                        this.timestamp = input.f();
                        break;
                    case 16:
                        this.bitField |= 2;
                        this.sequence = input.f();
                        break;
                    case 24:
                        this.bitField |= 4;
                        this.receiverId = input.f();
                        break;
                    case 32:
                        this.bitField |= 8;
                        this.status = input.e();
                        break;
                    case 42:
                        this.bitField |= 16;
                        this.payload = input.春愁黯黯独成眠();
                        break;
                    case 48:
                        this.bitField |= 32;
                        this.expireTime = input.f();
                        break;
                    case 56:
                        this.bitField |= 64;
                        this.deliverTime = input.f();
                        break;
                    default:
                        // unknown field: stop reading when it cannot be handled
                        if (!去年花里逢君别(input, extensionRegistry, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Builds a message and merges it into a fresh builder. The copy carries the same present
         * fields but no shared mutable state with this builder.
         */
        private TimedMessage.Builder copy() {
            Builder builder = new Builder();
            builder.mergeFromMessage(build());
            return builder;
        }

        @Override
        public final Object clone() {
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
         * Every value is copied whether or not it was set. Only the presence bits record which
         * ones were set, so an unset field keeps the builder default (0, or the default payload)
         * and is skipped when the message is written.
         */
        public final TimedMessage build() {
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
            // The bits map one-to-one, bit 1 << (n - 1) for field n. For example, timestamp and
            // status set gives 1 | 8 = 9.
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

        public final Builder mergeFromMessage(TimedMessage other) {
            // Merging the default instance is a no-op. Otherwise only fields present in other
            // overwrite this builder, and absent ones keep their current values.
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
                // This builder has no setter for deliverTime, so the bit and the value are set
                // directly, matching the setters above.
                if (other.hasDeliverTime()) {
                    long value = other.getDeliverTime();
                    this.bitField |= 64;
                    this.deliverTime = value;
                }
            }
            return this;
        }

        public final Builder setPayload(com.google.protobuf.jpush.u72ecu914cu65e0u76f8u4eb2 value) {
            // A null payload is rejected here, before the presence bit is touched, so a failed
            // call leaves the builder unchanged.
            if (value == null) {
                throw new NullPointerException();
            }
            this.bitField |= 16;
            this.payload = value;
            return this;
        }

        @Override
        public final com.google.protobuf.jpush.u82b1u95f4u4e00u58f6u9152.u82b1u95f4u4e00u58f6u9152_2 去年花里逢君别(u4e3eu676fu9080u660eu6708 input, u5bf9u5f71u6210u4e09u4eba extensionRegistry) {
            return mergeFromStream(input, extensionRegistry);
        }

        @Override
        public final com.google.protobuf.jpush.u884cu4e50u987bu53cau6625.u82b1u95f4u4e00u58f6u9152 去年花里逢君别_2(u4e3eu676fu9080u660eu6708 input, u5bf9u5f71u6210u4e09u4eba extensionRegistry) {
            return mergeFromStream(input, extensionRegistry);
        }

        @Override
        public final com.google.protobuf.jpush.u884cu4e50u987bu53cau6625 去年花里逢君别() {
            return build();
        }

        public final Builder setExpireTime(long value) {
            this.bitField |= 32;
            this.expireTime = value;
            return this;
        }
    }
}
