/*
 * Holds an optional byte-string title and an ordered list of MessageEntry records, encoded as
 * protobuf field 1 and repeated field 2. MessageListBuilder fills them from a CodedInputStream,
 * where each embedded entry is parsed by its own MessageEntryBuilder and appended, or from another
 * TitledMessageList by merge. buildPartial hands the builder's list to the new message as an
 * unmodifiable view and marks it shared, so later changes to the builder copy the list first and
 * never reach a built message. writeTo and getSerializedSize emit the title only when its bit is
 * set, then every entry in list order.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TitledMessageList extends GeneratedMessageLite implements MessageOrBuilder {

    private TitledMessageList(MessageListBuilder builder) {
        super(builder);
    }

    private TitledMessageList() {
    }

    /**
     * Its items is Collections.emptyList and no title bit is set, so hasTitle is false and
     * getItems is empty.
     */
    private static final TitledMessageList defaultInstance;

    static {
        defaultInstance = new TitledMessageList();

        defaultInstance.title = ByteString.EMPTY;
        defaultInstance.items = Collections.emptyList();

    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static TitledMessageList getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Only bit 1, for the title, is used on the message; the list has no presence bit, and an
     * empty list means no entries.
     */
    private int bitField;

    public static final class MessageListBuilder extends
            GeneratedMessageLite.Builder<TitledMessageList, TitledMessageList.MessageListBuilder> implements MessageOrBuilder {
        public final boolean isInitialized() {
            return true;
        }

        public final TitledMessageList build() {
            return buildPartial();
        }

        public final TitledMessageList getDefaultInstanceForType() {
            return TitledMessageList.getDefaultInstance();
        }


        /**
         * Bit 1 marks the title as set. Bit 2 means items is an ArrayList owned by this builder
         * and may be changed in place. When bit 2 is clear, items may be shared with a built
         * message or another TitledMessageList and must be copied before any add.
         */
        private int bitField;

        private MessageListBuilder() {
        }

        private static MessageListBuilder newBuilder() {
            return new MessageListBuilder();
        }

        @Override
        public final MessageListBuilder clone() {
            // buildPartial freezes the list, so the clone starts by sharing it with bit 2 clear
            // and copies it on its first add.
            return newBuilder().mergeFrom(buildPartial());
        }

        @Override
        public final MessageListBuilder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws IOException {
            return mergeFromStream(input, extensionRegistry);
        }

        private MessageListBuilder mergeFromStream(CodedInputStream input,ExtensionRegistryLite extensionRegistry) throws IOException {
            while (true) {
                // next field tag, 0 at the end of the input
                int tag = input.readTag();
                // Tag 10 is field 1 (1 << 3 | 2) and 18 is field 2, both length-delimited. A
                // repeated tag 10 replaces the title, while each tag 18 appends one more entry,
                // keeping wire order.
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        bitField |= 1;
                        this.title = input.readBytes();
                        break;
                    case 18:
                        // Each embedded entry is read into a fresh builder and built without a
                        // check, since MessageEntry has no required fields.
                        MessageEntry.MessageEntryBuilder subBuilder = MessageEntry.newBuilder();
                        input.readMessage(subBuilder, extensionRegistry);
                        MessageEntry entry = subBuilder.buildPartial();
                        // The list may still be the shared empty list or one already handed to a
                        // built message, so it is copied into a private ArrayList before the add.
                        ensureItemsMutable();
                        items.add(entry);
                        break;
                    default:
                        // Unrecognized tags are skipped; a false result stops parsing with the
                        // title and entries read so far.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        private ByteString title = ByteString.EMPTY;

        private List<MessageEntry> items = Collections.emptyList();

        public final TitledMessageList buildPartial() {
            final TitledMessageList result = new TitledMessageList(this);
            int from_bitField = bitField;
            int to_bitField = 0;
            if ((from_bitField & 0x00000001) == 0x00000001) {
                to_bitField |= 0x00000001;
            }
            result.title = this.title;
            // Wrapping the list and clearing bit 2 makes the builder and result share one
            // read-only list, and a later add on this builder goes through ensureItemsMutable and
            // copies. Example: build with 2 items, then parse one more tag 18; the builder holds a
            // new list of 3 and the result still has 2.
            if ((bitField & 0x00000002) == 0x00000002) {
                items = Collections.unmodifiableList(items);
                bitField = (bitField & ~0x00000002);
            }
            result.items = items;
            result.bitField = to_bitField;
            return result;
        }

        // builds the message without an initialization check
        public final MessageLite 去年花里逢君别() {
            return buildPartial();
        }
        
        public final MessageListBuilder mergeFrom(TitledMessageList other) {
            if (other == TitledMessageList.getDefaultInstance())
                return this;
            // A set title on other replaces the builder's title; an unset one leaves it alone.
            if (other.hasTitle()) {
                ByteString title = other.getTitle();
                if (title == null) {
                    throw new NullPointerException();
                }
                bitField |= 0x00000001;
                this.title = title;
            }
            // When the builder has no items yet, it adopts other's list without copying and clears
            // bit 2, so a later add copies first; otherwise other's entries are appended after the
            // builder's own. Example: builder [a] merged with [b, c] gives [a, b, c].
            if (!other.items.isEmpty()) {
                if (items.isEmpty()) {
                    items = other.items;
                    bitField = (bitField & ~0x00000002);
                } else {
                    ensureItemsMutable();
                    items.addAll(other.items);
                }
            }
            return this;
        }

        /**
         * Copy-on-write: the first change after the list was shared copies it once, and while bit
         * 2 stays set further adds go straight into that ArrayList.
         */
        private void ensureItemsMutable() {
            if ((bitField & 0x00000002) != 0x00000002) {
                this.items = new ArrayList<MessageEntry>(items);
                bitField |= 0x00000002;
            }
        }
    }

    public final MessageLite.Builder newBuilderForType() {
        return new MessageListBuilder();
    }

    public final MessageLite.Builder toBuilder() {
        return MessageListBuilder.newBuilder().mergeFrom(this);
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    private ByteString title;
    public final boolean hasTitle() {
        return ((bitField & 0x00000001) == 0x00000001);
    }

    public final ByteString getTitle() {
        return title;
    }

    private List<MessageEntry> items;
    /**
     * Returns the stored list itself, not a copy; it may be the same list object that another
     * message or builder holds.
     */
    public final List<MessageEntry> getItems() {
        return items;
    }

    private int memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        int isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Caches the total size first; writeMessage then prefixes each entry with its length,
        // which each MessageEntry caches on its own.
        getSerializedSize();
        if (((bitField & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, title);
        }
        for (int x = 0; x < items.size(); x++) {
            output.writeMessage(2, items.get(x));
        }
    }

    /**
     * -1 until computed; it stays valid for the message's lifetime, since neither the title nor
     * the list changes after build.
     */
    private int memoizedSerializedSize = -1;

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1)
            return size;

        size = 0;
        if (((bitField & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream.computeBytesSize(1, title);
        }
        for (int x = 0; x < items.size(); x++) {
            // Each entry costs its tag byte, a varint length and the entry's own size: an entry
            // holding only msgId 5 is 2 bytes, so it adds 1 + 1 + 2 = 4.
            size += CodedOutputStream.computeMessageSize(2, items.get(x));
        }
        memoizedSerializedSize = size;
        return size;
    }


    public static MessageListBuilder newBuilder() {
        return MessageListBuilder.newBuilder();
    }
}
