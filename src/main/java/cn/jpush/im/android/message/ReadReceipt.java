/*
 * Defines an immutable protobuf-lite message with an optional int64 timestamp (field 1) and a
 * repeated list of int64 ids (field 2), plus its Builder. The Builder parses a stream, or merges
 * another ReadReceipt, into its state; buildPartial then freezes the id list and hands it to a new
 * instance together with the timestamp's presence bit. Builder and message can hold the same list
 * object, so the builder's second bit records whether it owns a private copy. getSerializedSize
 * caches its count, and writeTo emits the timestamp first and then each id under its own tag.
 */
package cn.jpush.im.android.message;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ReadReceipt extends GeneratedMessageLite implements MessageOrBuilder {
    private static final ReadReceipt DEFAULT_INSTANCE = new ReadReceipt();
    /**
     * Only bit 1 is used in the message, meaning the timestamp was set.
     */
    private int bitField;
    private List<Long> ids;
    /**
     * Cached isInitialized answer; -1 means not yet computed.
     */
    private int memoizedIsInitialized;
    /**
     * Cached byte count; -1 means getSerializedSize has not run.
     */
    private int memoizedSerializedSize;
    private long timestamp;

    public static final class Builder extends GeneratedMessageLite.Builder<ReadReceipt, ReadReceipt.Builder> implements MessageOrBuilder {
        public final boolean isInitialized() {
            return true;
        }

        public final ReadReceipt build() {
            return buildPartial();
        }

        public final ReadReceipt getDefaultInstanceForType() {
            return ReadReceipt.getDefaultInstance();
        }

        /**
         * Bit 1 marks the timestamp as set; bit 2 marks ids as a private ArrayList this builder
         * may change.
         */
        private int bitField;
        private List<Long> ids;
        private long timestamp;

        private Builder() {
            this.ids = Collections.emptyList();
        }

        static Builder newBuilder() {
            return new Builder();
        }

        private Builder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Tag 8 is field 1 as a varint, 16 is one id as a varint, 18 is a packed block of
                // ids, and 0 ends the input.
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.bitField |= 1;
                        this.timestamp = input.readInt64();
                        break;
                    case 16:
                        ensureIdsIsMutable();
                        this.ids.add(Long.valueOf(input.readInt64()));
                        break;
                    case 18:
                        // The packed block's length becomes a read limit, and varints are read
                        // until it is used up; for example, the bytes 18, 2, 5, 7 add ids 5 and 7.
                        int limit = input.pushLimit(input.readRawVarint32());
                        while (input.getBytesUntilLimit() > 0) {
                            long value = input.readInt64();
                            ensureIdsIsMutable();
                            this.ids.add(Long.valueOf(value));
                        }
                        // Restores the enclosing limit so that the fields after the block are
                        // still read.
                        input.popLimit(limit);
                        break;
                    default:
                        // Skippable unknown fields keep the loop going; a false return, as on an
                        // end-group tag, stops the parse.
                        if (parseUnknownField(input, extensionRegistry, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        private Builder cloneBuilder() {
            Builder builder = new Builder();
            builder.mergeFrom(buildPartial());
            return builder;
        }

        private void ensureIdsIsMutable() {
            if ((this.bitField & 2) != 2) {
                this.ids = new ArrayList<>(this.ids);
                this.bitField |= 2;
            }
        }

        @Override
        public final Builder clone() {
            return cloneBuilder();
        }

        public final ReadReceipt buildPartial() {
            int i = 0;
            ReadReceipt result = new ReadReceipt(this);
            // Only the timestamp bit is carried into the message; bit 2 concerns list ownership,
            // not field presence.
            if ((this.bitField & 1) == 1) {
                i = 1;
            }
            result.timestamp = this.timestamp;
            if ((this.bitField & 2) == 2) {
                // Freezes the list and clears bit 2 so that the built receipt and the builder
                // share one read-only list until the builder's next add copies it.
                this.ids = Collections.unmodifiableList(this.ids);
                this.bitField &= -3;
            }
            result.ids = this.ids;
            result.bitField = i;
            return result;
        }

        /**
         * Setting a value marks it present even when it is 0, so it is serialized, whereas an
         * unset timestamp is left out.
         */
        public final Builder setTimestamp(long value) {
            this.bitField |= 1;
            this.timestamp = value;
            return this;
        }

        public final Builder mergeFrom(ReadReceipt other) {
            if (other == ReadReceipt.getDefaultInstance()) {
                return this;
            }
            if (other.hasTimestamp()) {
                // A set timestamp in other overwrites this builder's, while ids are appended.
                setTimestamp(other.getTimestamp());
            }
            if (!other.ids.isEmpty()) {
                // An empty builder list adopts other's ids by reference; otherwise it is copied if
                // needed and other's ids follow its own.
                if (this.ids.isEmpty()) {
                    this.ids = other.ids;
                    this.bitField &= -3;
                } else {
                    ensureIdsIsMutable();
                    this.ids.addAll(other.ids);
                }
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
        DEFAULT_INSTANCE.ids = Collections.emptyList();
    }

    private ReadReceipt() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    private ReadReceipt(Builder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    public static Builder newBuilder(ReadReceipt type) {
        Builder builder = Builder.newBuilder();
        builder.mergeFrom(type);
        return builder;
    }

    public static ReadReceipt getDefaultInstance() {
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

    public final List<Long> getIdsList() {
        return this.ids;
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        int i = 0 & ~0;
        if (size != -1) {
            return size;
        }
        // A set timestamp costs one tag byte plus its varint.
        size = (this.bitField & 1) == 1 ? CodedOutputStream.computeInt64Size(1, this.timestamp) + 0 : 0;
        int i2 = size;
        size = 0;
        // Here size serves as the loop index while i2 adds up the varint length of each id.
        while (size < this.ids.size()) {
            i2 += CodedOutputStream.computeInt64SizeNoTag(this.ids.get(size).longValue());
            size++;
        }
        // Adds one tag byte per id for tag 16; for ids [5, 300] the values take 1 + 2 bytes, so
        // with the tags they add 5.
        size = (i2 + (this.ids.size() * 1)) + 0;
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final boolean isInitialized() {
        int isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        } else {
            // No field is required, so the answer is always 1 and is cached.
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
        // Caches the size before writing, because an enclosing message would write this number as
        // a length prefix.
        getSerializedSize();
        if ((this.bitField & 1) == 1) {
            output.writeInt64(1, this.timestamp);
        }
        // Ids are written unpacked, one tag 16 per value, which mergeFromStream reads through its
        // tag-16 branch.
        for (int i = 0; i < this.ids.size(); i++) {
            Long l = this.ids.get(i);
            output.writeInt64(2, l.longValue());
        }
    }
}
