/*
 * Defines an immutable protobuf-lite message with four optional fields: an int64 id (field 1), a
 * byte string content (field 2) and two int64 times (fields 3 and 4). Each field has a presence
 * bit (1, 2, 4, 8) used alike by the builder and the message, and a getter on an unset field
 * returns its default. The Builder can be filled from a stream, from another SyncInfo, or through
 * setId and setContent. buildPartial or buildChecked then copies the values and bits into a new
 * instance. getSerializedSize and writeTo visit the set fields in field-number order, caching the
 * size for any enclosing message that writes it as a length prefix.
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

public final class SyncInfo extends GeneratedMessageLite implements MessageOrBuilder {
    private static final SyncInfo DEFAULT_INSTANCE = new SyncInfo();
    /**
     * Presence bits: 1 id, 2 content, 4 createTime, 8 updateTime.
     */
    private int bitField;
    private ByteString content;
    private long createTime;
    private long id;
    /**
     * Cached isInitialized answer; -1 means not yet computed.
     */
    private int memoizedIsInitialized;
    /**
     * Cached byte count; -1 means not yet computed.
     */
    private int memoizedSerializedSize;
    private long updateTime;

    public static final class Builder extends GeneratedMessageLite.Builder<SyncInfo, SyncInfo.Builder> implements MessageOrBuilder {
        public final boolean isInitialized() {
            return true;
        }

        public final SyncInfo build() {
            return buildPartial();
        }

        public final SyncInfo getDefaultInstanceForType() {
            return SyncInfo.getDefaultInstance();
        }

        /**
         * Uses the same bit layout as the message, so buildPartial can copy presence bit for bit.
         */
        private int bitField;
        private ByteString content;
        private long createTime;
        private long id;
        private long updateTime;

        private Builder() {
            // Starts content as the empty ByteString so that it is never null, even when it is
            // unset.
            this.content = ByteString.EMPTY;
        }

        private Builder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Tags 8, 24 and 32 are fields 1, 3 and 4 as varints, and tag 18 is field 2
                // length-delimited; a later value for the same field replaces an earlier one.
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.bitField |= 1;
                        this.id = input.readInt64();
                        break;
                    case 18:
                        this.bitField |= 2;
                        this.content = input.readBytes();
                        break;
                    case 24:
                        this.bitField |= 4;
                        this.createTime = input.readInt64();
                        break;
                    case 32:
                        this.bitField |= 8;
                        this.updateTime = input.readInt64();
                        break;
                    default:
                        // Skippable unknown fields are passed over; a false return, as on an
                        // end-group tag, ends the parse.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        static Builder newBuilder() {
            return new Builder();
        }

        private Builder cloneBuilder() {
            Builder builder = new Builder();
            // The clone gets the same values and presence bits by merging a freshly built
            // snapshot.
            builder.mergeFrom(buildPartial());
            return builder;
        }

        @Override
        public final Builder clone() {
            return cloneBuilder();
        }

        public final SyncInfo buildPartial() {
            int i = 0;
            SyncInfo result = new SyncInfo(this);
            // Rebuilds the presence mask from the builder's bits; values are copied whether or not
            // they are set, so unset fields keep their defaults.
            if ((this.bitField & 1) == 1) {
                i = 1;
            }
            result.id = this.id;
            if ((this.bitField & 2) == 2) {
                i |= 2;
            }
            result.content = this.content;
            if ((this.bitField & 4) == 4) {
                i |= 4;
            }
            result.createTime = this.createTime;
            if ((this.bitField & 8) == 8) {
                i |= 8;
            }
            result.updateTime = this.updateTime;
            result.bitField = i;
            return result;
        }

        public final SyncInfo buildChecked() {
            SyncInfo result = buildPartial();
            // Unlike buildParsed in MessageList, a failing check here throws the unchecked
            // UninitializedMessageException directly; isInitialized on this type caches and
            // returns true.
            if (!result.isInitialized()) {
                throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        public final Builder setId(long value) {
            // Marks id present even for 0, so an explicit 0 is serialized as 2 bytes instead of
            // being left out.
            this.bitField |= 1;
            this.id = value;
            return this;
        }

        public final Builder setContent(ByteString value) {
            // Rejects null content; to clear the field, start from a new builder instead.
            if (value == null) {
                throw new NullPointerException();
            }
            this.bitField |= 2;
            this.content = value;
            return this;
        }

        public final Builder mergeFrom(SyncInfo other) {
            // The default instance has no bits set, so merging it changes nothing.
            if (other == SyncInfo.getDefaultInstance()) {
                return this;
            }
            // Only fields that are set in other overwrite this builder; fields that other lacks
            // keep their current values.
            if (other.hasId()) {
                setId(other.getId());
            }
            if (other.hasContent()) {
                setContent(other.getContent());
            }
            if (other.hasCreateTime()) {
                long value = other.getCreateTime();
                this.bitField |= 4;
                this.createTime = value;
            }
            if (other.hasUpdateTime()) {
                long value2 = other.getUpdateTime();
                this.bitField |= 8;
                this.updateTime = value2;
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
        // Sets the defaults explicitly in a static block, after the no-arg constructor has built
        // the instance.
        DEFAULT_INSTANCE.id = 0;
        DEFAULT_INSTANCE.content = ByteString.EMPTY;
        DEFAULT_INSTANCE.createTime = 0;
        DEFAULT_INSTANCE.updateTime = 0;
    }

    private SyncInfo() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    private SyncInfo(Builder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    /**
     * Returns a builder pre-filled with type's set fields, for making a changed copy.
     */
    public static Builder newBuilder(SyncInfo type) {
        Builder builder = Builder.newBuilder();
        builder.mergeFrom(type);
        return builder;
    }

    public static SyncInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return Builder.newBuilder();
    }

    public final boolean hasId() {
        return (this.bitField & 1) == 1;
    }

    public final long getId() {
        return this.id;
    }

    public final boolean hasContent() {
        return (this.bitField & 2) == 2;
    }

    public final ByteString getContent() {
        return this.content;
    }

    public final boolean hasCreateTime() {
        return (this.bitField & 4) == 4;
    }

    public final long getCreateTime() {
        return this.createTime;
    }

    public final boolean hasUpdateTime() {
        return (this.bitField & 8) == 8;
    }

    public final long getUpdateTime() {
        return this.updateTime;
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
        size = 0;
        if ((this.bitField & 1) == 1) {
            // Each int64 field costs a tag byte plus a varint of 1 to 10 bytes; id 300 costs 1 + 2
            // = 3 bytes.
            size = 0 + CodedOutputStream.computeInt64Size(1, this.id);
        }
        if ((this.bitField & 2) == 2) {
            // content costs a tag byte, a length varint and its bytes; 200 bytes of content take 1
            // + 2 + 200 = 203.
            size += CodedOutputStream.computeBytesSize(2, this.content);
        }
        if ((this.bitField & 4) == 4) {
            size += CodedOutputStream.computeInt64Size(3, this.createTime);
        }
        if ((this.bitField & 8) == 8) {
            size += CodedOutputStream.computeInt64Size(4, this.updateTime);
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
            // With no required fields, every SyncInfo reports initialized, and the answer is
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
        // Caches the size before writing so that an enclosing message can reuse it as a length
        // prefix.
        getSerializedSize();
        if ((this.bitField & 1) == 1) {
            output.writeInt64(1, this.id);
        }
        if ((this.bitField & 2) == 2) {
            output.writeBytes(2, this.content);
        }
        if ((this.bitField & 4) == 4) {
            output.writeInt64(3, this.createTime);
        }
        if ((this.bitField & 8) == 8) {
            output.writeInt64(4, this.updateTime);
        }
    }
}
