/*
 * Protobuf-lite message with one repeated int64 field, number 1, stored as a list of Long,
 * together with its Builder. The Builder avoids copying by handing the same list to built
 * messages: buildPartial makes it unmodifiable and clears bit 1 of bitField0. Any later change
 * first goes through ensureIdsIsMutable, which copies it. Output is always unpacked with one key
 * per value, while input may be unpacked (tag 8) or packed (tag 10). ChatMessage holds one as its
 * ack field.
 */
package cn.jpush.im.android.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LongList extends GeneratedMessageLite implements MessageOrBuilder {
    private static final LongList defaultInstance = new LongList();
    /**
     * Never null. The default instance gets an empty list, and each built message receives the
     * builder's list, which starts empty.
     */
    private List<Long> ids;

    private int memoizedIsInitialized;
    private int memoizedSerializedSize;

    static {
        defaultInstance.ids = Collections.emptyList();
    }

    private LongList() {
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
    }

    private LongList(Builder builder) {
        super(builder);
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
    }

    /**
     * Delegates to the private builder constructor and ignores the byte.
     */
    LongList(Builder builder, byte b) {
        this(builder);
    }

    public static Builder newBuilder(LongList longList) {
        Builder builder = Builder.create();
        builder.mergeFrom(longList);
        return builder;
    }

    public static LongList getDefaultInstance() {
        return defaultInstance;
    }

    public static Builder newBuilder() {
        return Builder.create();
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // Example: ids [5, 128] have varint sizes 1 and 2; adding one key byte per element gives 3
        // + 2 = 5. Negative values always take 10 varint bytes.
        int dataSize = 0;
        for (int i = 0; i < ids.size(); i++) {
            dataSize += CodedOutputStream.computeInt64SizeNoTag(ids.get(i).longValue());
        }
        // each element carries a one-byte tag
        size = dataSize + ids.size() * 1;
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final boolean isInitialized() {
        // Only -1 or 1 is ever stored, so the result is always true.
        int isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public final MessageLite.Builder newBuilderForType() {
        return Builder.create();
    }

    public final MessageLite.Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        getSerializedSize();
        // Writes one field-1 key per element rather than a packed run, which is what the size
        // formula counts.
        for (int i = 0; i < ids.size(); i++) {
            codedOutputStream.writeInt64(1, ids.get(i).longValue());
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<LongList, LongList.Builder> implements MessageOrBuilder {
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Same as buildPartial; nothing is validated.
         */
        public final LongList build() {
            return buildPartial();
        }

        public final LongList getDefaultInstanceForType() {
            return LongList.getDefaultInstance();
        }

        /**
         * Bit 1 marks ids as this builder's own ArrayList. When it is clear, the list may be
         * shared and is copied before the first change.
         */
        private int bitField0;
        private List<Long> ids = Collections.emptyList();

        private Builder() {}

        static Builder create() {
            return new Builder();
        }

        private Builder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 carries a single value; it is appended to the list.
                    case 8:
                        ensureIdsIsMutable();
                        this.ids.add(Long.valueOf(input.readInt64()));
                        break;
                    case 10:
                        // packed encoding: length-delimited run of values
                        int oldLimit = input.pushLimit(input.readRawVarint32());
                        // The pushed limit ends the run exactly at its declared length, and
                        // popLimit restores the enclosing limit afterwards. Example: length 2
                        // holding the varints 7 and 9 appends both.
                        while (input.getBytesUntilLimit() > 0) {
                            ensureIdsIsMutable();
                            this.ids.add(Long.valueOf(input.readInt64()));
                        }
                        input.popLimit(oldLimit);
                        break;
                    default:
                        if (parseUnknownField(input, extensionRegistry, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        private Builder cloneBuilder() {
            Builder builder = create();
            builder.mergeFrom(buildPartial());
            return builder;
        }

        // copies the shared list before the first modification
        private void ensureIdsIsMutable() {
            if ((bitField0 & 1) != 1) {
                // Runs at most once between builds: after the copy, bit 1 stays set until
                // buildPartial clears it.
                this.ids = new ArrayList<>(this.ids);
                this.bitField0 |= 1;
            }
        }

        @Override
        public final Builder clone() {
            return cloneBuilder();
        }

        public final LongList buildPartial() {
            LongList longList = new LongList(this);
            // Wraps the list only when the builder owns it, then shares the wrapped instance with
            // the message.
            if ((bitField0 & 1) == 1) {
                this.ids = Collections.unmodifiableList(this.ids);
                this.bitField0 &= -2;
            }
            longList.ids = this.ids;
            return longList;
        }

        public final Builder mergeFrom(LongList longList) {
            if (longList == LongList.getDefaultInstance()) {
                return this;
            }
            // With an empty builder the source's list is adopted by reference and bit 1 cleared.
            // With a non-empty one the list is copied if shared and then extended. Example: [4]
            // merged with [5, 6] gives [4, 5, 6].
            if (!longList.ids.isEmpty()) {
                if (this.ids.isEmpty()) {
                    this.ids = longList.ids;
                    this.bitField0 &= -2;
                } else {
                    ensureIdsIsMutable();
                    this.ids.addAll(longList.ids);
                }
            }
            return this;
        }

        @Override
        public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return mergeFromStream(input, extensionRegistry);
        }

        /**
         * Returns buildPartial() unchanged.
         */
        public final MessageLite 去年花里逢君别() {
            return buildPartial();
        }
    }
}
