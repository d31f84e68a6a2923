/*
 * Defines an immutable protobuf-lite message with five optional fields: int64 values in fields 1
 * to 4 and a byte string in field 5. Each field has its own presence bit (1, 2, 4, 8, 16) that is
 * shared in meaning by the builder and the message. The Builder fills fields either from a stream
 * through mergeFromStream or from another MessageItem through mergeFrom, and buildPartial copies
 * the values and their presence bits into a new instance. getSerializedSize and writeTo include
 * only the fields whose bits are set, so an unset field and a field explicitly set to zero produce
 * different bytes. ChatItem parses instances of this type as its repeated field 2.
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

public final class MessageItem extends GeneratedMessageLite implements MessageOrBuilder {
    private static final MessageItem DEFAULT_INSTANCE = new MessageItem();
    /**
     * Presence bits: 1 serverId, 2 createTime, 4 updateTime, 8 sequence, 16 extra; a getter on an
     * unset field returns its default.
     */
    private int bitField;
    private long createTime;
    private ByteString extra;
    /**
     * Cached isInitialized answer; -1 means not yet computed.
     */
    private int memoizedIsInitialized;
    /**
     * Cached byte count; -1 means getSerializedSize has not run yet.
     */
    private int memoizedSerializedSize;
    private long sequence;
    private long serverId;
    private long updateTime;

    public static final class Builder extends GeneratedMessageLite.Builder<MessageItem, MessageItem.Builder> implements MessageOrBuilder {
        public final boolean isInitialized() {
            return true;
        }

        public final MessageItem build() {
            return buildPartial();
        }

        public final MessageItem getDefaultInstanceForType() {
            return MessageItem.getDefaultInstance();
        }

        /**
         * Uses the same bit layout as the message's bitField, so buildPartial can carry each bit
         * across one for one.
         */
        private int bitField;
        private long createTime;
        private ByteString extra;
        private long sequence;
        private long serverId;
        private long updateTime;

        private Builder() {
            // Starts extra as the empty ByteString rather than null, which matches the default
            // instance.
            this.extra = ByteString.EMPTY;
        }

        static Builder newBuilder() {
            return new Builder();
        }

        private Builder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            while (true) {
                // Tags 8, 16, 24 and 32 are fields 1 to 4 as varints, and 42 is field 5
                // length-delimited; a repeated field number overwrites the earlier value.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.bitField |= 1;
                        this.serverId = input.readInt64();
                        continue;
                    case 16:
                        this.bitField |= 2;
                        this.createTime = input.readInt64();
                        continue;
                    case 24:
                        this.bitField |= 4;
                        this.updateTime = input.readInt64();
                        continue;
                    case 32:
                        this.bitField |= 8;
                        this.sequence = input.readInt64();
                        continue;
                    case 42:
                        this.bitField |= 16;
                        this.extra = input.readBytes();
                        continue;
                    default:
                        // Unknown tags are skipped; a false return, as on an end-group tag, ends
                        // this message's parse.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        private Builder cloneBuilder() {
            Builder builder = new Builder();
            // Copies through buildPartial, so the clone starts with the same values and the same
            // presence bits.
            builder.mergeFrom(buildPartial());
            return builder;
        }

        @Override
        public final Builder clone() {
            return cloneBuilder();
        }

        public final MessageItem buildPartial() {
            MessageItem result = new MessageItem(this);
            int bitField = this.bitField;
            int i = 0;
            // Rebuilds the presence mask bit by bit; the values are copied even when unset, which
            // carries over their defaults.
            if ((bitField & 1) == 1) {
                i = 1;
            }
            result.serverId = this.serverId;
            if ((bitField & 2) == 2) {
                i |= 2;
            }
            result.createTime = this.createTime;
            if ((bitField & 4) == 4) {
                i |= 4;
            }
            result.updateTime = this.updateTime;
            if ((bitField & 8) == 8) {
                i |= 8;
            }
            result.sequence = this.sequence;
            if ((bitField & 16) == 16) {
                i |= 16;
            }
            result.extra = this.extra;
            result.bitField = i;
            return result;
        }

        public final Builder mergeFrom(MessageItem other) {
            // The shared default instance has no bits set, so merging it would change nothing.
            if (other == MessageItem.getDefaultInstance()) {
                return this;
            }
            // Only fields set in other overwrite this builder; for example, a builder holding
            // serverId 7 that merges an item holding only createTime 9 ends up with both fields
            // set.
            if (other.hasServerId()) {
                long value = other.getServerId();
                this.bitField |= 1;
                this.serverId = value;
            }
            if (other.hasCreateTime()) {
                long value = other.getCreateTime();
                this.bitField |= 2;
                this.createTime = value;
            }
            if (other.hasUpdateTime()) {
                long value = other.getUpdateTime();
                this.bitField |= 4;
                this.updateTime = value;
            }
            if (other.hasSequence()) {
                long value = other.getSequence();
                this.bitField |= 8;
                this.sequence = value;
            }
            if (other.hasExtra()) {
                ByteString value = other.getExtra();
                // Rejects a null extra before it can reach the builder's state.
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField |= 16;
                this.extra = value;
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
        // Sets the default values explicitly in a static block, which runs after the no-arg
        // constructor has built the instance.
        DEFAULT_INSTANCE.serverId = 0;
        DEFAULT_INSTANCE.createTime = 0;
        DEFAULT_INSTANCE.updateTime = 0;
        DEFAULT_INSTANCE.sequence = 0;
        DEFAULT_INSTANCE.extra = ByteString.EMPTY;
    }

    private MessageItem() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    private MessageItem(Builder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    /**
     * Starts a builder that holds a copy of type's set fields, for making a changed copy.
     */
    public static Builder newBuilder(MessageItem type) {
        Builder builder = Builder.newBuilder();
        builder.mergeFrom(type);
        return builder;
    }

    public static MessageItem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return Builder.newBuilder();
    }

    public final boolean hasServerId() {
        return (this.bitField & 1) == 1;
    }

    public final long getServerId() {
        return this.serverId;
    }

    public final boolean hasCreateTime() {
        return (this.bitField & 2) == 2;
    }

    public final long getCreateTime() {
        return this.createTime;
    }

    public final boolean hasUpdateTime() {
        return (this.bitField & 4) == 4;
    }

    public final long getUpdateTime() {
        return this.updateTime;
    }

    public final boolean hasSequence() {
        return (this.bitField & 8) == 8;
    }

    public final long getSequence() {
        return this.sequence;
    }

    public final boolean hasExtra() {
        return (this.bitField & 16) == 16;
    }

    public final ByteString getExtra() {
        return this.extra;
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
        // Each int64 field costs one tag byte plus a varint of 1 to 10 bytes; serverId 5 costs 2
        // bytes, and any negative value costs 11 because it is sign-extended to 64 bits.
        size = (this.bitField & 1) == 1 ? CodedOutputStream.computeInt64Size(1, this.serverId) + 0 : 0;
        if ((this.bitField & 2) == 2) {
            size += CodedOutputStream.computeInt64Size(2, this.createTime);
        }
        if ((this.bitField & 4) == 4) {
            size += CodedOutputStream.computeInt64Size(3, this.updateTime);
        }
        if ((this.bitField & 8) == 8) {
            size += CodedOutputStream.computeInt64Size(4, this.sequence);
        }
        if ((this.bitField & 16) == 16) {
            // extra costs a tag byte, a length varint and its bytes; an empty but set extra still
            // adds 2 bytes.
            size += CodedOutputStream.computeBytesSize(5, this.extra);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final boolean isInitialized() {
        int isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        } else {
            // With no required fields, every instance reports initialized, and the answer is
            // cached as 1.
            this.memoizedIsInitialized = 1;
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
        // Makes sure the size is cached before writing, because an enclosing ChatItem writes this
        // size as the length prefix.
        getSerializedSize();
        // Writes the set fields in ascending field-number order, which is the same order in which
        // getSerializedSize counted them.
        if ((this.bitField & 1) == 1) {
            output.writeInt64(1, this.serverId);
        }
        int i = this.bitField;
        if ((i & 2) == 2) {
            output.writeInt64(2, this.createTime);
        }
        if ((this.bitField & 4) == 4) {
            output.writeInt64(3, this.updateTime);
        }
        if ((this.bitField & 8) == 8) {
            output.writeInt64(4, this.sequence);
        }
        if ((this.bitField & 16) == 16) {
            output.writeBytes(5, this.extra);
        }
    }
}
