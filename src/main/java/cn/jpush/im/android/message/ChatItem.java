/*
 * Defines an immutable protobuf-lite message with an optional byte payload (field 1), a repeated
 * list of nested MessageItem entries (field 2) and a repeated list of int64 ids (field 3), plus
 * its Builder. Parsing runs through the Builder: mergeFromStream reads tags until the input ends
 * and appends each parsed entry or id. buildPartial then hands the builder's state to a new
 * ChatItem. The builder and the messages it builds can hold the same list objects, so the builder
 * keeps bits that say whether it owns a private mutable copy. Serialization first computes and
 * caches the byte size, then writes the fields in field-number order.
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

public final class ChatItem extends GeneratedMessageLite implements MessageOrBuilder {
    private static final ChatItem DEFAULT_INSTANCE = new ChatItem();
    /**
     * Presence bits of the built message; buildPartial only ever stores bit 1 here, meaning the
     * payload was set.
     */
    private int bitField;
    private List<Long> ids;
    private List<MessageItem> messages;
    /**
     * Cached result of isInitialized: -1 means not yet asked, 1 means initialized.
     */
    private int memoizedIsInitialized;
    /**
     * Cached byte count from getSerializedSize; -1 means not yet computed.
     */
    private int memoizedSerializedSize;
    private ByteString payload;

    public static final class Builder extends GeneratedMessageLite.Builder<ChatItem, ChatItem.Builder> implements MessageOrBuilder {
        public final boolean isInitialized() {
            return true;
        }

        public final ChatItem build() {
            return buildPartial();
        }

        public final ChatItem getDefaultInstanceForType() {
            return ChatItem.getDefaultInstance();
        }

        /**
         * Bit 1 marks the payload as set. Bits 2 and 4 mark that messages and ids are private
         * ArrayLists this builder may change, rather than lists shared with a built ChatItem or
         * the empty defaults.
         */
        private int bitField;
        private List<Long> ids;
        private List<MessageItem> messages;
        private ByteString payload;

        private Builder() {
            // The lists start as empty lists, not null, so the isEmpty checks in mergeFrom and the
            // size loops never meet null.
            this.payload = ByteString.EMPTY;
            this.messages = Collections.emptyList();
            this.ids = Collections.emptyList();
        }

        static Builder newBuilder() {
            return new Builder();
        }

        private Builder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            while (true) {
                // A tag is (field << 3) | wireType: 10 is field 1 length-delimited, 18 is field 2
                // length-delimited, 24 is field 3 as a single varint, 26 is field 3 packed, and 0
                // means the input has ended.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.bitField |= 1;
                        this.payload = input.readBytes();
                        break;
                    case 18:
                        MessageItem.Builder subBuilder = MessageItem.newBuilder();
                        input.readMessage(subBuilder, extensionRegistry);
                        // The nested entry is built without an initialization check and is then
                        // appended in the order it appears on the wire.
                        MessageItem result = subBuilder.buildPartial();
                        // Copies a shared list before the first add, so a list already handed to a
                        // built ChatItem is never changed.
                        ensureMessagesIsMutable();
                        this.messages.add(result);
                        break;
                    case 24:
                        ensureIdsIsMutable();
                        this.ids.add(Long.valueOf(input.readInt64()));
                        break;
                    case 26:
                        // For packed ids, the length varint becomes a temporary read limit and
                        // varints are read until that limit is reached; for example, the bytes 26,
                        // 3, 1, 172, 2 yield ids 1 and 300.
                        int limit = input.pushLimit(input.readRawVarint32());
                        while (input.getBytesUntilLimit() > 0) {
                            long value = input.readInt64();
                            ensureIdsIsMutable();
                            this.ids.add(Long.valueOf(value));
                        }
                        // Restores the outer limit so that parsing continues with the fields after
                        // the packed block.
                        input.popLimit(limit);
                        break;
                    default:
                        // Unknown fields are skipped; when parseUnknownField returns false, as on
                        // an end-group tag, parsing stops and returns the builder as it is.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        private Builder cloneBuilder() {
            Builder builder = new Builder();
            // Clones through a built snapshot: buildPartial freezes the lists, and the new builder
            // adopts them by reference, so whichever builder changes a list first makes its own
            // copy.
            builder.mergeFrom(buildPartial());
            return builder;
        }

        private void ensureMessagesIsMutable() {
            // Copy-on-write guard: bit 2 clear means the list may be shared or may be the
            // immutable empty list.
            if ((this.bitField & 2) != 2) {
                this.messages = new ArrayList<>(this.messages);
                this.bitField |= 2;
            }
        }

        private void ensureIdsIsMutable() {
            if ((this.bitField & 4) != 4) {
                this.ids = new ArrayList<>(this.ids);
                this.bitField |= 4;
            }
        }

        @Override
        public final Builder clone() {
            return cloneBuilder();
        }

        public final ChatItem buildPartial() {
            ChatItem result = new ChatItem(this);
            int bitField = this.bitField;
            int i = 0;
            // Only the payload's presence bit moves to the message; the list bits describe the
            // builder's ownership, not field presence.
            if ((bitField & 1) == 1) {
                i = 1;
            }
            result.payload = this.payload;
            if ((this.bitField & 2) == 2) {
                // After wrapping the list and clearing bit 2, the built message and the builder
                // share one read-only list, and the builder's next add copies it first.
                this.messages = Collections.unmodifiableList(this.messages);
                this.bitField &= -3;
            }
            result.messages = this.messages;
            if ((this.bitField & 4) == 4) {
                this.ids = Collections.unmodifiableList(this.ids);
                this.bitField &= -5;
            }
            result.ids = this.ids;
            result.bitField = i;
            return result;
        }

        public final Builder mergeFrom(ChatItem other) {
            // Merging the shared default instance is a no-op, which saves walking its empty
            // fields.
            if (other == ChatItem.getDefaultInstance()) {
                return this;
            }
            // A set payload in other replaces this builder's payload, while the lists below are
            // appended to rather than replaced.
            if (other.hasPayload()) {
                ByteString value = other.getPayload();
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField |= 1;
                this.payload = value;
            }
            if (!other.messages.isEmpty()) {
                // An empty builder list adopts other's list by reference and clears the ownership
                // bit; merging [a] into [] shares other's list, while merging [b] into [a] first
                // copies and then gives a private [a, b].
                if (this.messages.isEmpty()) {
                    this.messages = other.messages;
                    this.bitField &= -3;
                } else {
                    ensureMessagesIsMutable();
                    this.messages.addAll(other.messages);
                }
            }
            if (!other.ids.isEmpty()) {
                if (this.ids.isEmpty()) {
                    this.ids = other.ids;
                    this.bitField &= -5;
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
        // Fills the default instance's fields here because the no-arg constructor leaves them
        // null.
        DEFAULT_INSTANCE.payload = ByteString.EMPTY;
        DEFAULT_INSTANCE.messages = Collections.emptyList();
        DEFAULT_INSTANCE.ids = Collections.emptyList();
    }

    private ChatItem() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    private ChatItem(Builder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    public static ChatItem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return Builder.newBuilder();
    }

    public final boolean hasPayload() {
        return (this.bitField & 1) == 1;
    }

    public final ByteString getPayload() {
        return this.payload;
    }

    public final List<MessageItem> getMessagesList() {
        return this.messages;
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
        int i = 0;
        // The payload costs its tag byte, a length varint and the bytes themselves, and only
        // counts when bit 1 is set.
        size = (this.bitField & 1) == 1 ? CodedOutputStream.computeBytesSize(1, this.payload) + 0 : 0;
        int i2 = size;
        for (int i3 = 0; i3 < this.messages.size(); i3++) {
            i2 += CodedOutputStream.computeMessageSize(2, this.messages.get(i3));
        }
        while (i < this.ids.size()) {
            i2 += CodedOutputStream.computeInt64SizeNoTag(this.ids.get(i).longValue());
            i++;
        }
        // Adds one tag byte per id, because field 3's varint tag (24) fits in one byte; for ids
        // [1, 300] the values take 1 + 2 bytes, plus 2 tag bytes, for 5 in total.
        size = (this.ids.size() * 1) + i2;
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final boolean isInitialized() {
        int isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        } else {
            // No field is required, so every instance is initialized; the answer is cached as 1.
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
        // Runs first so that this message's size and every nested MessageItem's size are cached
        // before writeMessage needs them as length prefixes.
        getSerializedSize();
        int i = 0;
        if ((this.bitField & 1) == 1) {
            output.writeBytes(1, this.payload);
        }
        int i3 = 0;
        while (i3 < this.messages.size()) {
            output.writeMessage(2, this.messages.get(i3));
            i3++;
        }
        while (i < this.ids.size()) {
            // Ids are written unpacked, one tag 24 per value; the parser accepts both this form
            // and the packed form.
            output.writeInt64(3, this.ids.get(i).longValue());
            i++;
        }
    }
}
