/*
 * Protobuf-lite message holding a repeated MessageInfo list (field 1) and an optional int32 count
 * (field 2), with a Builder that assembles it. Data reaches the builder from two sources:
 * parseFields decoding a CodedInputStream, or mergeFrom copying another ItemList2. buildPartial
 * then hands the builder's list and count to a new message. Lists are shared between builder and
 * message rather than copied, so the builder's bit 1 tracks whether it owns a private mutable
 * copy. Output goes through getSerializedSize, whose result is memoized, and then writeTo.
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

public final class ItemList2 extends GeneratedMessageLite implements MessageOrBuilder {
    /**
     * Shared empty instance built in the static block; mergeFrom skips it by identity comparison.
     */
    private static final ItemList2 defaultInstance;
    /**
     * Bit 1 records that count was set; there is no list-ownership bit on the message side.
     */
    private int bitField0;
    private int count;
    private List<MessageInfo> items;
    private int memoizedIsInitialized;
    /**
     * -1 until getSerializedSize first runs; nothing in this class changes the fields after
     * construction, so one computation is enough.
     */
    private int memoizedSerializedSize;

    public static final class Builder extends GeneratedMessageLite.Builder<ItemList2, ItemList2.Builder> implements MessageOrBuilder {
        public final boolean isInitialized() {
            return true;
        }

        public final ItemList2 getDefaultInstanceForType() {
            return ItemList2.getDefaultInstance();
        }

        /**
         * Bit 1 means items is a private ArrayList this builder may mutate; bit 2 means count was
         * supplied by setCount, merging or parsing.
         */
        private int bitField0;
        private int count;
        private List<MessageInfo> items;

        private Builder() {
            this.items = Collections.emptyList();
        }

        private Builder cloneBuilder() {
            Builder builder = new Builder();
            builder.mergeFrom(buildPartial());
            return builder;
        }

        private void ensureItemsMutable() {
            // Copy-on-write: items may be an unmodifiable list shared with a built message, so it
            // is copied into a new ArrayList before the first mutation and bit 1 marks it as
            // owned.
            if ((this.bitField0 & 1) != 1) {
                this.items = new ArrayList(this.items);
                this.bitField0 |= 1;
            }
        }

        // Reads fields until the end of input or a tag that cannot be handled
        private Builder parseFields(CodedInputStream inputList, ExtensionRegistryLite extensionRegistry) throws IOException {
            while (true) {
                // A tag packs (field << 3) | wire type: 10 is field 1 length-delimited, 16 is
                // field 2 varint, and 0 means the input is exhausted.
                int tag = inputList.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        MessageInfo.Builder newbuilder = MessageInfo.newBuilder();
                        // Each occurrence of field 1 appends one element, so the list keeps stream
                        // order.
                        inputList.readMessage(newbuilder, extensionRegistry);
                        addItems(newbuilder.buildPartial());
                        break;
                    case 16:
                        this.bitField0 |= 2;
                        this.count = inputList.readInt32();
                        break;
                    default:
                        // Unrecognised tags go to parseUnknownField; a false result ends parsing
                        // without error.
                        if (!parseUnknownField(inputList, extensionRegistry, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public final Builder addItems(MessageInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureItemsMutable();
            this.items.add(value);
            return this;
        }

        public final ItemList2 build() {
            ItemList2 built = buildPartial();
            // isInitialized always returns true for this message, so the exception is not raised
            // by this class's own state.
            if (built.isInitialized()) {
                return built;
            }
            throw AbstractMessageLite.Builder.newUninitializedMessageException(built);
        }

        public final ItemList2 buildPartial() {
            ItemList2 result = new ItemList2(this, (byte) 0);
            int from_bitField0_ = this.bitField0;
            int to_bitField0_ = 0;
            if ((from_bitField0_ & 1) == 1) {
                // Freezes the owned list and clears bit 1 before sharing it, so a later addItems
                // copies again instead of changing the built message's list.
                this.items = Collections.unmodifiableList(this.items);
                this.bitField0 &= -2;
            }
            result.items = this.items;
            if ((from_bitField0_ & 2) == 2) {
                // Remaps the builder's count bit (2) to the message's count bit (1); builder bits
                // 3 yield message bits 1.
                to_bitField0_ = 0 | 1;
            }
            result.count = this.count;
            result.bitField0 = to_bitField0_;
            return result;
        }

        @Override
        public final Builder clone() {
            return cloneBuilder();
        }

        public final Builder mergeFrom(ItemList2 other) {
            if (other == ItemList2.getDefaultInstance()) {
                return this;
            }
            if (!other.items.isEmpty()) {
                // An empty builder adopts the other list without copying and clears ownership,
                // which defers the copy to the next add; otherwise elements are appended after the
                // existing ones.
                if (this.items.isEmpty()) {
                    this.items = other.items;
                    this.bitField0 &= -2;
                } else {
                    ensureItemsMutable();
                    this.items.addAll(other.items);
                }
            }
            // An unset count in other leaves this builder's count unchanged.
            if (other.hasCount()) {
                setCount(other.getCount());
            }
            return this;
        }

        public final Builder setCount(int value) {
            this.bitField0 |= 2;
            this.count = value;
            return this;
        }

        @Override
        public final Builder mergeFrom(CodedInputStream inputList,
                ExtensionRegistryLite extensionRegistry) throws IOException {
            parseFields(inputList, extensionRegistry);
            return this;
        }

        /**
         * Same parsing as mergeFrom(CodedInputStream, ExtensionRegistryLite), returned as
         * MessageLite.Builder.
         */
        public final MessageLite.Builder 去年花里逢君别_2(CodedInputStream inputList,
                ExtensionRegistryLite extensionRegistry) throws IOException {
            parseFields(inputList, extensionRegistry);
            return this;
        }

        public final MessageLite 去年花里逢君别() {
            return buildPartial();
        }
    }

    static {
        defaultInstance = new ItemList2();
        // Empty list, count 0 and no bits set, so hasCount is false.
        defaultInstance.items = Collections.emptyList();
        defaultInstance.count = 0;
    }

    private ItemList2() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    private ItemList2(Builder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    public static Builder newBuilderFrom(ItemList2 prototype1) {
        Builder builder = newBuilder();
        builder.mergeFrom(prototype1);
        return builder;
    }

    public static ItemList2 getDefaultInstance() {
        return defaultInstance;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public final List<MessageInfo> getItems() {
        return this.items;
    }

    public final boolean hasCount() {
        return (this.bitField0 & 1) == 1;
    }

    public final int getCount() {
        return this.count;
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        for (int i = 0; i < this.items.size(); i++) {
            // Each element costs tag, length prefix and body: a 3-byte item gives 1 + 1 + 3 = 5, a
            // count of 5 adds 1 + 1 = 2, for a total of 7.
            size2 += CodedOutputStream.computeMessageSize(1, this.items.get(i));
        }
        if ((this.bitField0 & 1) == 1) {
            size2 += CodedOutputStream.computeInt32Size(2, this.count);
        }
        this.memoizedSerializedSize = size2;
        return size2;
    }

    @Override
    public final boolean isInitialized() {
        int isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    public final MessageLite.Builder newBuilderForType() {
        return new Builder();
    }

    public final MessageLite.Builder toBuilder() {
        Builder builder = newBuilder();
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Fills the memoized size first; items are then written before count, in field-number
        // order.
        getSerializedSize();
        for (int i = 0; i < this.items.size(); i++) {
            output.writeMessage(1, this.items.get(i));
        }
        if ((this.bitField0 & 1) == 1) {
            output.writeInt32(2, this.count);
        }
    }

    /**
     * Package-visible constructor used by buildPartial; the byte argument is unused and only
     * separates it from the private constructor.
     */
    ItemList2(Builder builder, byte b) {
        this(builder);
    }
}
