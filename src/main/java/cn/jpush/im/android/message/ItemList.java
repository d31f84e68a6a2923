/*
 * Holds a protobuf-lite message with an optional int32 count (field 1) and a repeated list of
 * MessageGroup entries (field 2). The Builder gathers values by parsing or by merging, and
 * buildPartial wraps its item list as unmodifiable and hands it to a new instance. In the builder,
 * bit 1 marks count as present and bit 2 marks items as a list the builder owns and may append to.
 * That bit is cleared whenever the list becomes shared or wrapped, forcing a copy before the next
 * append. Size is computed once and cached, and writeTo emits count first, then each item in list
 * order.
 */
package cn.jpush.im.android.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemList extends GeneratedMessageLite implements MessageOrBuilder {
    private static final ItemList defaultInstance = new ItemList();
    /**
     * Only bit 1 is used here, recording whether count was set; the repeated items need no bit,
     * and an empty list means none.
     */
    private int bits;
    private int count;
    private List<MessageGroup> items;
    private int memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    static {
        // The default has count 0 and an immutable empty list, so getItemsList never returns null
        // on it.
        defaultInstance.count = 0;
        defaultInstance.items = Collections.emptyList();
    }

    private ItemList() {
    }

    private ItemList(Builder builder) {
        super(builder);
    }

    public final boolean hasCount() {
        if ((this.bits & 1) == 1) {
            return true;
        }
        return false;
    }

    public final int getCount() {
        return this.count;
    }

    /**
     * The returned list is the one buildPartial handed over, which is unmodifiable or the shared
     * empty list.
     */
    public final List<MessageGroup> getItemsList() {
        return this.items;
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if ((this.bits & 1) == 1) {
            // count is written under tag 8 as a varint; a negative int32 is sign-extended and
            // takes 10 bytes. Each item then adds tag, length prefix and its own size.
            size2 = CodedOutputStream.computeInt32Size(1, this.count) + 0;
        }
        int i = size2;
        for (int i2 = 0; i2 < this.items.size(); i2++) {
            i += CodedOutputStream.computeMessageSize(2, this.items.get(i2));
        }
        this.memoizedSerializedSize = i;
        return i;
    }

    @Override
    public final boolean isInitialized() {
        int isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            if (isInitialized == 1) {
                return true;
            }
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size caches before the length-delimited items are written.
        getSerializedSize();
        if ((this.bits & 1) == 1) {
            output.writeInt32(1, this.count);
        }
        for (int i = 0; i < this.items.size(); i++) {
            output.writeMessage(2, this.items.get(i));
        }
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static ItemList getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public final MessageLite.Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilderFrom(ItemList prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public final MessageLite.Builder toBuilder() {
        return newBuilderFrom(this);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ItemList, ItemList.Builder> implements MessageOrBuilder {
        /**
         * No required fields, so build returns buildPartial without a check.
         */
        public final boolean isInitialized() {
            return true;
        }

        public final ItemList build() {
            return buildPartial();
        }

        public final ItemList getDefaultInstanceForType() {
            return ItemList.getDefaultInstance();
        }

        private int bits;
        private int count;
        /**
         * Starts as the shared immutable empty list; ensureItemsIsMutable copies it before the
         * first append.
         */
        private List<MessageGroup> items = Collections.emptyList();

        private Builder() {
        }

        // Reads fields until the end of input or a tag that cannot be handled.
        private Builder parseFields(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            while (true) {
                // Tag 8 is field 1 as a varint (count), and tag 18 is field 2 length-delimited
                // (one MessageGroup). A later count replaces an earlier one, while each item
                // occurrence appends.
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.bits |= 1;
                    this.count = input.readInt32();
                } else if (tag != 18) {
                    if (!parseUnknownField(input, extensionRegistry, tag)) {
                        return this;
                    }
                } else {
                    MessageGroup.Builder subBuilder = MessageGroup.newBuilder();
                    input.readMessage(subBuilder, extensionRegistry);
                    MessageGroup item = subBuilder.buildPartial();
                    ensureItemsIsMutable();
                    this.items.add(item);
                }
            }
        }

        private Builder copyBuilder() {
            Builder builder = new Builder();
            // The snapshot wraps this builder's list, so both builders share it until one copies
            // on its next append.
            builder.mergeFrom(buildPartial());
            return builder;
        }

        private void ensureItemsIsMutable() {
            // Bit 2 set means items is already this builder's own ArrayList; otherwise the current
            // list, possibly shared or unmodifiable, is copied first.
            if ((this.bits & 2) != 2) {
                this.items = new ArrayList(this.items);
                this.bits |= 2;
            }
        }

        @Override
        public final Builder clone() {
            return copyBuilder();
        }

        public final ItemList buildPartial() {
            ItemList result = new ItemList(this);
            int from_bitField0_ = this.bits;
            int to_bitField0_ = 0;
            if ((from_bitField0_ & 1) == 1) {
                to_bitField0_ = 0 | 1;
            }
            result.count = this.count;
            // Wraps the owned list as unmodifiable and clears bit 2 (&= -3 keeps every bit but 2).
            // The message and the builder then share the list, and the builder's next append
            // copies it first.
            if ((this.bits & 2) == 2) {
                this.items = Collections.unmodifiableList(this.items);
                this.bits &= -3;
            }
            result.items = this.items;
            result.bits = to_bitField0_;
            return result;
        }

        public final Builder mergeFrom(ItemList other) {
            if (other != ItemList.getDefaultInstance()) {
                if (other.hasCount()) {
                    // A set count in other overwrites this builder's count.
                    int otherCount = other.getCount();
                    this.bits |= 1;
                    this.count = otherCount;
                }
                if (!other.items.isEmpty()) {
                    // An empty builder list adopts other's list without copying, with bit 2
                    // cleared so a later append copies it. Otherwise other's items follow the
                    // existing ones, e.g. [a] merged with [b, c] gives [a, b, c].
                    if (this.items.isEmpty()) {
                        this.items = other.items;
                        this.bits &= -3;
                    } else {
                        ensureItemsIsMutable();
                        this.items.addAll(other.items);
                    }
                }
            }
            return this;
        }

        @Override
        public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            parseFields(input, extensionRegistry);
            return this;
        }

        /**
         * Returns buildPartial's result, so it also wraps the builder's owned list as buildPartial
         * does.
         */
        public final MessageLite 去年花里逢君别() {
            return buildPartial();
        }
    }
}
