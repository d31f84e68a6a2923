/*
 * Protobuf-lite message carrying a single repeated int64 field, number 1, held as a list of Long,
 * plus a Builder that collects values from merges and from parsing. The builder shares list
 * instances with built messages to avoid copying. buildPartial wraps the list as unmodifiable and
 * clears bit 1, and ensureIdsIsMutable then copies it into a new ArrayList before the next change.
 * Values are written unpacked, one key per element, but the parser accepts both unpacked (tag 8)
 * and packed (tag 10) input. ChatMessage holds one as its read field.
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

public final class IdList extends GeneratedMessageLite implements MessageOrBuilder {
    private static final IdList defaultInstance = new IdList();
    /**
     * Never null: the default instance gets an empty list, and buildPartial hands over the
     * builder's list, which starts as an empty list.
     */
    private List<Long> ids;

    private int memoizedIsInitialized;
    private int memoizedSerializedSize;

    static {
        defaultInstance.ids = Collections.emptyList();
    }

    private IdList() {
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
    }

    private IdList(Builder builder) {
        super(builder);
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
    }

    /**
     * Delegates to the private builder constructor; the byte argument is not used.
     */
    IdList(Builder builder, byte b) {
        this(builder);
    }

    public static Builder newBuilder(IdList idList) {
        Builder builder = Builder.create();
        builder.mergeFrom(idList);
        return builder;
    }

    public static IdList getDefaultInstance() {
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
        // Example: ids [1, 300] have varint sizes 1 and 2, so dataSize is 3; adding one key byte
        // each gives 5. A negative id always takes 10 varint bytes.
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
        // The cache only ever holds -1 or 1, so this always returns true.
        int isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        } else {
            memoizedIsInitialized = 1;
            return true;
        }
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
        // Each element gets its own field-1 key, matching the per-element byte counted in
        // getSerializedSize.
        getSerializedSize();
        for (int i = 0; i < ids.size(); i++) {
            codedOutputStream.writeInt64(1, ids.get(i).longValue());
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<IdList, IdList.Builder> implements MessageOrBuilder {
        public final boolean isInitialized() {
            return true;
        }

        /**
         * No initialization check here, so build and buildPartial give the same snapshot.
         */
        public final IdList build() {
            return buildPartial();
        }

        public final IdList getDefaultInstanceForType() {
            return IdList.getDefaultInstance();
        }

        /**
         * Bit 1 set means ids is a private ArrayList this builder may change. Clear means ids may
         * be shared with a built message or another IdList and must be copied first.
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
                    // Tag 8 is one unpacked value, appended after any values already in the
                    // builder.
                    case 8:
                        ensureIdsIsMutable();
                        this.ids.add(Long.valueOf(input.readInt64()));
                        break;
                    case 10:
                        // packed encoding: length-delimited run of values
                        int oldLimit = input.pushLimit(input.readRawVarint32());
                        // pushLimit makes the stream end at the run's length, so the loop stops
                        // after the run, and popLimit restores the outer limit for the following
                        // tags. Example: a run of length 3 holding the varints 1 and 300 appends
                        // two values.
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
                // Example: after buildPartial the list is unmodifiable and bit 1 is clear, so the
                // next add copies it here and the built message keeps its own list unchanged.
                this.ids = new ArrayList<>(this.ids);
                this.bitField0 |= 1;
            }
        }

        @Override
        public final Builder clone() {
            return cloneBuilder();
        }

        public final IdList buildPartial() {
            IdList idList = new IdList(this);
            // Freezes the list once and gives the message that same instance. Clearing bit 1 (&=
            // -2) forces the builder to copy before any later add.
            if ((bitField0 & 1) == 1) {
                this.ids = Collections.unmodifiableList(this.ids);
                this.bitField0 &= -2;
            }
            idList.ids = this.ids;
            return idList;
        }

        public final Builder mergeFrom(IdList idList) {
            if (idList == IdList.getDefaultInstance()) {
                return this;
            }
            // An empty source adds nothing. An empty builder adopts the source's list reference
            // with bit 1 cleared, so it is copied before any change. Otherwise the source's values
            // are appended: [1, 2] merged with [3] gives [1, 2, 3].
            if (!idList.ids.isEmpty()) {
                if (this.ids.isEmpty()) {
                    this.ids = idList.ids;
                    this.bitField0 &= -2;
                } else {
                    ensureIdsIsMutable();
                    this.ids.addAll(idList.ids);
                }
            }
            return this;
        }

        @Override
        public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return mergeFromStream(input, extensionRegistry);
        }

        /**
         * Returns buildPartial(), with no check applied.
         */
        public final MessageLite 去年花里逢君别() {
            return buildPartial();
        }
    }
}
