/*
 * Holds a two-field protobuf-lite message pairing an int64 userId (field 1) with an int64 sequence
 * (field 2). Each field is optional and is marked present by bit 1 or bit 2 of bitField0_. The
 * nested Builder gathers values from setUserId, from another UserSequence via mergeFrom, or from a
 * CodedInputStream via mergeFields. buildPartial copies those values and bits into a new message,
 * whose writeTo and getSerializedSize cover only present fields and cache the size after the first
 * call. The shared default instance has no bits set and serializes to zero bytes.
 */
package cn.jpush.im.android.message;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;

public final class UserSequence extends GeneratedMessageLite implements ProtoMarker10 {
    /**
     * Shared empty instance, returned by getDefaultInstance and skipped by Builder.mergeFrom
     * through an identity check.
     */
    private static final UserSequence defaultInstance = new UserSequence();
    /**
     * Bit 1 marks userId as present and bit 2 marks sequence; writeTo, getSerializedSize and
     * Builder.mergeFrom consult these bits rather than the stored values.
     */
    private int bitField0_;
    // -1 means the value has not been computed yet
    private int memoizedIsInitialized;
    /**
     * -1 until getSerializedSize first runs, then holds the cached byte count.
     */
    private int memoizedSerializedSize;
    private long sequence;
    private long userId;

    static {
        // The default instance's values are zero, and none of them is marked present.
        defaultInstance.userId = 0L;
        defaultInstance.sequence = 0L;
    }

    /**
     * Called only to create the default instance; both caches start at -1.
     */
    private UserSequence() {
        byte unset = -1;
        this.memoizedIsInitialized = unset;
        this.memoizedSerializedSize = unset;
    }

    /**
     * Forwards to the builder constructor; the byte argument is ignored.
     */
    UserSequence(Builder builder, byte unused) {
        this(builder);
    }

    private UserSequence(Builder builder) {
        super(builder);
        byte unset = -1;
        this.memoizedIsInitialized = unset;
        this.memoizedSerializedSize = unset;
    }

    /**
     * The new builder receives only fields that prototype marks present.
     */
    public static Builder builderFrom(UserSequence prototype) {
        Builder builder = Builder.create();
        builder.mergeFrom(prototype);
        return builder;
    }

    public static UserSequence getDefaultInstance() {
        return defaultInstance;
    }

    public static Builder newBuilder() {
        return Builder.create();
    }

    @Override
    public final com.google.protobuf.MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size == -1) {
            // Each present field costs one tag byte plus its varint. For example, userId 1000
            // needs two varint bytes (it is below 16384), giving 3, and sequence 1 adds 1 + 1 = 2,
            // so 5 is cached.
            size = 0;
            boolean userIdSet;
            if ((this.bitField0_ & 1) == 1) {
                userIdSet = true;
            } else {
                userIdSet = false;
            }

            int total = size;
            if (userIdSet) {
                total = 0 + CodedOutputStream.computeInt64Size(1, this.userId);
            }

            size = total;
            if ((this.bitField0_ & 2) == 2) {
                size = total + CodedOutputStream.computeInt64Size(2, this.sequence);
            }

            this.memoizedSerializedSize = size;
        }

        return size;
    }

    public final long getSequence() {
        return this.sequence;
    }

    public final long getUserId() {
        return this.userId;
    }

    public final boolean hasSequence() {
        boolean has = true;
        if ((this.bitField0_ & 2) != 2) {
            has = false;
        }

        return has;
    }

    public final boolean hasUserId() {
        boolean has = true;
        if ((this.bitField0_ & 1) != 1) {
            has = false;
        }

        return has;
    }

    @Override
    public final boolean isInitialized() {
        // The first call stores 1 and returns true, since the message has no required fields to
        // check.
        int initialized = this.memoizedIsInitialized;
        if (initialized != -1) {
            return initialized == 1;
        }

        this.memoizedIsInitialized = 1;
        return true;
    }

    public final com.google.protobuf.MessageLite.Builder newBuilderForType() {
        return newBuilder();
    }

    public final com.google.protobuf.MessageLite.Builder toBuilder() {
        return builderFrom(this);
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size cache first. Fields are then written in the same order the size
        // computation counts them.
        this.getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            output.writeInt64(1, this.userId);
        }

        if ((this.bitField0_ & 2) == 2) {
            output.writeInt64(2, this.sequence);
        }

    }

    /**
     * Mutable holder of values and presence bits. Unlike the CountInfo builder, build here runs
     * isInitialized on the result and throws the library's uninitialized-message exception if it
     * returns false.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<UserSequence, UserSequence.Builder> implements ProtoMarker10 {
        public final boolean isInitialized() {
            return true;
        }

        public final UserSequence getDefaultInstanceForType() {
            return UserSequence.getDefaultInstance();
        }

        private int bitField0_;
        private long sequence;
        private long userId;

        private Builder() {
        }

        static Builder create() {
            return new Builder();
        }

        private Builder cloneBuilder() {
            Builder builder = new Builder();
            // Goes through buildPartial, so the copy gets only the fields whose bits are set.
            builder.mergeFrom(this.buildPartial());
            return builder;
        }

        @Override
        public final Builder clone() {
            return cloneBuilder();
        }

        public final UserSequence build() {
            UserSequence result = this.buildPartial();
            if (!result.isInitialized()) {
                throw com.google.protobuf.AbstractMessageLite.Builder.newUninitializedMessageException(result);
            } else {
                return result;
            }
        }

        public final UserSequence buildPartial() {
            // Uses the private builder constructor directly. Values are copied unconditionally,
            // but only fields whose bit is set are reported as present.
            UserSequence result = new UserSequence(this);
            int resultBits = 0;
            if ((this.bitField0_ & 1) == 1) {
                resultBits = 1;
            }

            result.userId = this.userId;
            if ((this.bitField0_ & 2) == 2) {
                resultBits |= 2;
            }

            result.sequence = this.sequence;
            result.bitField0_ = resultBits;
            return result;
        }

        public final Builder mergeFrom(UserSequence other) {
            // Identity check: merging the empty default instance would change nothing.
            if (other == UserSequence.getDefaultInstance()) {
                return this;
            } else {
                if (other.hasUserId()) {
                    // setUserId sets bit 1 and the value, the same effect as the inline copy used
                    // for sequence below.
                    this.setUserId(other.getUserId());
                }

                if (other.hasSequence()) {
                    long otherSequence = other.getSequence();
                    this.bitField0_ |= 2;
                    this.sequence = otherSequence;
                }

                return this;
            }
        }

        @Override
        public final Builder mergeFrom(com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
            // mergeFields returns this builder, so its result is not needed here.
            this.mergeFields(input, extensionRegistry);
            return this;
        }

        /**
         * Same parsing as mergeFrom, returned through the lite builder interface.
         */
        public final com.google.protobuf.MessageLite.Builder 去年花里逢君别_2(com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
            this.mergeFields(input, extensionRegistry);
            return this;
        }

        /**
         * Same result as buildPartial, typed as MessageLite.
         */
        public final com.google.protobuf.MessageLite 去年花里逢君别() {
            return buildPartial();
        }

        // Reads fields until the end of input or an unknown field that cannot be skipped
        private Builder mergeFields(com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 when the input ends. Tags 8 and 16 are field 1 and field 2
                    // with wire type 0: (1 << 3) | 0 and (2 << 3) | 0.
                    case 0:
                        return this;
                    // field 1 (userId) as varint
                    case 8:
                        this.bitField0_ |= 1;
                        // A repeated field overwrites the earlier value, so the last one in the
                        // input wins.
                        this.userId = input.readInt64();
                        break;
                    // field 2 (sequence) as varint
                    case 16:
                        this.bitField0_ |= 2;
                        this.sequence = input.readInt64();
                        break;
                    default:
                        if (!this.parseUnknownField(input, extensionRegistry, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Marks userId present and returns this builder for chaining; the next buildPartial
         * carries the value with bit 1.
         */
        public final Builder setUserId(long value) {
            this.bitField0_ |= 1;
            this.userId = value;
            return this;
        }
    }
}
