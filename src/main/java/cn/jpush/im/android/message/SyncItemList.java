/*
 * Holds a repeated list of SyncMessage2 items as a protobuf lite message under field 1, and parses
 * it from bytes. parseFrom hands the bytes to ItemListBuilder, whose protobuf base class routes
 * them to mergeFromStream; each tag-10 entry is read into a SyncMessage2 and appended, and
 * buildParsed then turns the list into a new SyncItemList. The builder shares its list with each
 * message it builds: buildPartial wraps it unmodifiable and clears the ownership bit, so a later
 * add copies it first through ensureItemsIsMutable. The serialized size is computed once and
 * cached in the message.
 */
package cn.jpush.im.android.message;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SyncItemList extends GeneratedMessageLite implements MessageOrBuilder3 {

    /**
     * Shared empty instance whose items list the static block sets to an immutable empty list;
     * mergeFrom compares against it by identity and treats it as nothing to merge.
     */
    private static final SyncItemList defaultInstance = new SyncItemList();
    /**
     * Set only by buildPartial or the static block, so it is either the builder's list wrapped
     * unmodifiable or a list the builder adopted from another message, never an ArrayList the
     * builder still appends to.
     */
    private List<SyncMessage2> items;
    /**
     * -1 means not yet checked; isInitialized stores 1 on the first call because the message has
     * no required fields.
     */
    private int memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed; getSerializedSize stores the byte total here, which relies on the
     * message not changing after it is built.
     */
    private int memoizedSerializedSize = -1;

    static {
        defaultInstance.items = Collections.emptyList();
    }

    private SyncItemList() {}

    private SyncItemList(ItemListBuilder builder) {
        super(builder);
    }

    /**
     * An empty array yields a message with no items, because the first readTag returns 0;
     * malformed bytes raise InvalidProtocolBufferException.
     */
    public static SyncItemList parseFrom(byte[] data) throws InvalidProtocolBufferException {
        ItemListBuilder builder = new ItemListBuilder();
        builder.mergeFrom(data);
        return builder.buildParsed();
    }

    public static SyncItemList getDefaultInstance() {
        return defaultInstance;
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable t) throws T {
        // The cast is unchecked, so the original throwable propagates unchanged; the declared
        // return type only lets callers write throw sneakyRethrow(t).
        throw (T)t;
    }

    public final List<SyncMessage2> getItemsList() {
        return items;
    }

    @Override
    public final com.google.protobuf.MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1)
            return size;
        // Each item costs a tag byte, a length varint and its own size; e.g. two items of 5 bytes
        // each give 2 × (1 + 1 + 5) = 14.
        int i = 0;
        for (int j = 0; j < items.size(); j++)
            i += CodedOutputStream.computeMessageSize(1, items.get(j));

        memoizedSerializedSize = i;
        return i;
    }

    @Override
    public final boolean isInitialized() {
        int initialized = memoizedIsInitialized;
        if (initialized != -1) {
            return initialized == 1;
        } else {
            memoizedIsInitialized = 1;
            return true;
        }
    }

    public final com.google.protobuf.MessageLite.Builder newBuilderForType() {
        return new ItemListBuilder();
    }

    public final com.google.protobuf.MessageLite.Builder toBuilder() {
        return new ItemListBuilder().mergeFrom(this);
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final void writeTo(CodedOutputStream codedoutputstream) throws IOException {
        // Called only to fill memoizedSerializedSize before the items are written.
        getSerializedSize();
        for (int i = 0; i < items.size(); i++) {
            SyncMessage2 message = items.get(i);
            codedoutputstream.writeMessage(1, message);
        }
    }

    /**
     * Bit 1 of bitField0 records whether items is an ArrayList this builder owns and may append
     * to.
     */
    public static final class ItemListBuilder extends GeneratedMessageLite.Builder<SyncItemList, SyncItemList.ItemListBuilder> implements MessageOrBuilder3 {
        public final boolean isInitialized() {
            return true;
        }

        public final SyncItemList build() {
            // No initialization check is needed, because isInitialized always returns true.
            return buildPartial();
        }

        public final SyncItemList getDefaultInstanceForType() {
            return SyncItemList.getDefaultInstance();
        }


        private int bitField0;
        private List<SyncMessage2> items;

        private ItemListBuilder() {
            // Starts with the immutable empty list and bit 1 clear, so the first add replaces it
            // with an ArrayList.
            items = Collections.emptyList();
        }

        private ItemListBuilder copyBuilder() {
            // Goes through a built message, so both builders end up holding the same unmodifiable
            // list with bit 1 clear, and each copies it before its next add.
            return (new ItemListBuilder()).mergeFrom(buildPartial());
        }

        private ItemListBuilder mergeFromStream(com.google.protobuf.CodedInputStream codedinputstream, com.google.protobuf.ExtensionRegistryLite extensionregistrylite) throws IOException {
            while (true) {
                // A tag of 0 means the input is exhausted.
                int tag = codedinputstream.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tag 10 is field 1, the length-delimited item messages.
                if (tag != 10) {
                    // parseUnknownField skips the field; a false return (an end-group tag) ends
                    // this message.
                    if (!parseUnknownField(codedinputstream, extensionregistrylite, tag)) {
                        return this;
                    }
                    continue;
                }
                SyncMessage2.Builder itemBuilder = SyncMessage2.newBuilder();
                codedinputstream.readMessage(itemBuilder, extensionregistrylite);
                SyncMessage2 item = itemBuilder.build();
                // Copies a shared list before the first add, so lists already held by built
                // messages never change.
                ensureItemsIsMutable();
                items.add(item);
            }
        }

        // Builds the message and reports missing required fields as a parse error.
        private SyncItemList buildParsed() {
            try {
                SyncItemList itemlist = buildPartial();
                if (!itemlist.isInitialized()) {
                    throw com.google.protobuf.AbstractMessageLite.Builder.newUninitializedMessageException(itemlist)
                            .asInvalidProtocolBufferException();
                }
                return itemlist;
            } catch (Throwable t) {
                // Rethrows the InvalidProtocolBufferException unchecked, so the caller of
                // parseFrom still receives it.
                throw sneakyRethrow(t);
            }
        }

        public SyncItemList buildPartial() {
            SyncItemList itemlist = new SyncItemList(this);
            // Only an owned list is wrapped; clearing bit 1 makes the next add copy instead of
            // altering the list the new message now holds.
            if ((bitField0 & 1) == 1) {
                items = Collections.unmodifiableList(items);
                bitField0 = bitField0 & -2;
            }
            itemlist.items = items;
            return itemlist;
        }

        private void ensureItemsIsMutable() {
            if ((bitField0 & 1) != 1) {
                items = new ArrayList<SyncMessage2>(items);
                bitField0 = bitField0 | 1;
            }
        }

        @Override
        public final ItemListBuilder clone() {
            return copyBuilder();
        }

        public final ItemListBuilder mergeFrom(SyncItemList itemlist) {
            if (itemlist == SyncItemList.getDefaultInstance())
                return this;
            if (!itemlist.items.isEmpty()) {
                // With nothing here yet, the other message's list is adopted without copying and
                // marked not owned; otherwise its items are appended after ours, e.g. [a] merged
                // with [b, c] gives [a, b, c].
                if (items.isEmpty()) {
                    items = itemlist.items;
                    bitField0 = bitField0 & -2;
                } else {
                    ensureItemsIsMutable();
                    items.addAll(itemlist.items);
                }
            }
            return this;
        }

        @Override
        public final ItemListBuilder mergeFrom(com.google.protobuf.CodedInputStream codedinputstream, com.google.protobuf.ExtensionRegistryLite extensionregistrylite) throws IOException {
            return mergeFromStream(codedinputstream, extensionregistrylite);
        }

        /**
         * Same stream merge as mergeFrom, returned as the base MessageLite.Builder type.
         */
        public final com.google.protobuf.MessageLite.Builder 去年花里逢君别_2(com.google.protobuf.CodedInputStream codedinputstream, com.google.protobuf.ExtensionRegistryLite extensionregistrylite) throws IOException {
            return mergeFromStream(codedinputstream, extensionregistrylite);
        }

        /**
         * Returns buildPartial, so no initialization check runs.
         */
        public final com.google.protobuf.MessageLite 去年花里逢君别() {
            return buildPartial();
        }
    }
}
