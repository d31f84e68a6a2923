/*
 * SyncItemsMessage is a protobuf-lite message with an optional bytes payload (field 1), repeated
 * MessageInfo items (field 2), repeated int64 ids (field 3) and repeated MessageHeader attachments
 * (field 4). Its Builder collects values by parsing a CodedInputStream or merging another message,
 * copying a list into an ArrayList only when it is first appended to. buildPartial hands those
 * lists to the new message as unmodifiable views. getSerializedSize and writeTo follow the same
 * field order and tag rules, so the size they compute matches the bytes written.
 */
package cn.jpush.im.android.message;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Both constructors are private, so instances come only from the static block and
 * Builder.buildPartial, and each of those assigns the fields directly.
 */
public final class SyncItemsMessage extends
        GeneratedMessageLite implements ProtoMarker16 {
    private static final SyncItemsMessage DEFAULT_INSTANCE;

    static {
        // The default instance keeps bitField at 0, so hasPayload is false and every list is
        // empty; mergeFrom(SyncItemsMessage) uses this object's identity as a shortcut.
        DEFAULT_INSTANCE = new SyncItemsMessage();


        DEFAULT_INSTANCE.payload = com.google.protobuf.ByteString.EMPTY;
        DEFAULT_INSTANCE.items = Collections.emptyList();


        DEFAULT_INSTANCE.ids = Collections.emptyList();
        DEFAULT_INSTANCE.attachments = Collections.emptyList();
    }

    /**
     * Bit 0x1 marks that payload was explicitly set; it is copied from the builder in
     * buildPartial.
     */
    private int bitField;
    // optional bytes payload = 1;
    private com.google.protobuf.ByteString payload;
    // repeated MessageInfo items = 2;
    private List<MessageInfo> items;
    // repeated int64 ids = 3;
    private List<Long> ids;
    // repeated MessageHeader attachments = 4;
    private List<MessageHeader> attachments;
    /**
     * -1 means not yet computed; isInitialized caches 1 here on its first call.
     */
    private int memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed; getSerializedSize fills it on first use and returns it
     * afterwards.
     */
    private int memoizedSerializedSize = -1;


    private SyncItemsMessage() {
    }

    private SyncItemsMessage(Builder builder) {
        super(builder);
    }

    public static SyncItemsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * <code>optional bytes payload = 1;</code>
     */
    public final boolean hasPayload() {
        // Presence comes from the bit, not the value, so a payload explicitly set to empty bytes
        // still reports true and is written.
        return (bitField & 0x00000001) == 0x00000001;
    }

    /**
     * <code>optional bytes payload = 1;</code>
     */
    public final com.google.protobuf.ByteString getPayload() {
        return payload;
    }

    /**
     * <code>repeated MessageInfo items = 2;</code>
     */
    public final List<MessageInfo> getItemsList() {
        return items;
    }

    /**
     * <code>repeated MessageInfo items = 2;</code>
     */
    public final int getItemsCount() {
        return items.size();
    }

    /**
     * <code>repeated int64 ids = 3;</code>
     */
    public final List<Long>
    getIdsList() {
        return ids;
    }

    /**
     * <code>repeated MessageHeader attachments = 4;</code>
     */
    public final List<MessageHeader> getAttachmentsList() {
        return attachments;
    }

    @Override
    public final com.google.protobuf.MessageLite getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        // The cache is not reset anywhere in the shown code, since fields are assigned only while
        // a message is being built.
        if (size != -1) return size;

        size = 0;
        if (((bitField & 0x00000001) == 0x00000001)) {
            // Tag, length prefix and bytes; for example, a 5-byte payload costs 1 + 1 + 5 = 7.
            size += CodedOutputStream
                    .computeBytesSize(1, payload);
        }
        for (int i = 0; i < items.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(2, items.get(i));
        }
        {
            // ids are counted unpacked: each value costs its varint length plus one tag byte. For
            // example, ids [1, 300] give dataSize 1 + 2 = 3, and 2 tag bytes bring the total to 5.
            int dataSize = 0;
            for (int i = 0; i < ids.size(); i++) {
                dataSize += CodedOutputStream
                        .computeInt64SizeNoTag(ids.get(i));
            }
            size += dataSize;
            // Tag 24 (field 3, varint) fits in one byte, which matches writeInt64(3, ...) in
            // writeTo.
            size += 1 * ids.size();
        }
        for (int i = 0; i < attachments.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(4, attachments.get(i));
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final boolean isInitialized() {
        int isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // No fields are required, so the check always ends true and the answer is cached.
        memoizedIsInitialized = 1;
        return true;
    }

    public final com.google.protobuf.MessageLite.Builder newBuilderForType() {
        return newBuilder();
    }

    public final com.google.protobuf.MessageLite.Builder toBuilder() {
        // The new builder starts empty and mergeFrom copies every present field from this message.
        return newBuilder().mergeFrom(this);
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final void writeTo(CodedOutputStream output)
            throws IOException {
        // Fills the size cache before any bytes are written.
        getSerializedSize();
        if (((bitField & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, payload);
        }
        for (int i = 0; i < items.size(); i++) {
            output.writeMessage(2, items.get(i));
        }
        for (int i = 0; i < ids.size(); i++) {
            output.writeInt64(3, ids.get(i));
        }
        for (int i = 0; i < attachments.size(); i++) {
            output.writeMessage(4, attachments.get(i));
        }
    }

    /**
     * Accumulates field values; build skips any initialization check because isInitialized is
     * always true.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<SyncItemsMessage, SyncItemsMessage.Builder>
            implements ProtoMarker16 {
        public final boolean isInitialized() {
            return true;
        }

        public final SyncItemsMessage build() {
            return buildPartial();
        }

        public final SyncItemsMessage getDefaultInstanceForType() {
            return SyncItemsMessage.getDefaultInstance();
        }

        /**
         * 0x1 marks payload as set; 0x2, 0x4 and 0x8 mark that items, ids or attachments is the
         * builder's own ArrayList and can be appended to in place.
         */
        private int builderBits;

        // optional bytes payload = 1;
        private com.google.protobuf.ByteString builderPayload
                = com.google.protobuf.ByteString.EMPTY;
        // repeated MessageInfo items = 2;
        private List<MessageInfo> builderItems
                = Collections.emptyList();
        // repeated int64 ids = 3;
        private List<Long> builderIds = Collections.emptyList();
        // repeated MessageHeader attachments = 4;
        private List<MessageHeader> builderAttachments
                = Collections.emptyList();

        private Builder() {
        }

        public Builder mergeFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
            while (true) {
                // Tags are field number shifted left by 3, OR-ed with the wire type: 10 = field 1
                // length-delimited, 18 = field 2, 24 = field 3 varint, 26 = field 3 packed, 34 =
                // field 4. A tag of 0 means the end of input.
                int tag = input.readTag();
                switch (tag) {
                    case 0:

                        return this;
                    default: {
                        // Unknown fields are skipped; when parseUnknownField returns false,
                        // parsing stops and the builder is returned as it is.
                        if (!parseUnknownField(input, extensionRegistry,
                                tag)) {

                            return this;
                        }
                        break;
                    }
                    case 10: {
                        builderBits |= 0x00000001;
                        builderPayload = input.readBytes();
                        break;
                    }
                    case 18: {
                        MessageInfo.Builder subBuilder =
                                MessageInfo.newBuilder();
                        // Each occurrence of field 2 appends one more item instead of replacing
                        // the previous one.
                        input.readMessage(subBuilder, extensionRegistry);
                        ensureItemsMutable();
                        builderItems.add(subBuilder.buildPartial());
                        break;
                    }
                    case 24: {
                        ensureIdsMutable();
                        builderIds.add(input.readInt64());
                        break;
                    }
                    case 26: {
                        // packed encoding of the ids
                        int length = input.pushLimit(input.readRawVarint32());
                        while (input.getBytesUntilLimit() > 0) {
                            ensureIdsMutable();
                            builderIds.add(input.readInt64());
                        }
                        input.popLimit(length);
                        break;
                    }
                    case 34: {
                        MessageHeader.Builder subBuilder =
                                MessageHeader.newBuilder();
                        input.readMessage(subBuilder, extensionRegistry);
                        ensureAttachmentsMutable();
                        builderAttachments.add(subBuilder.buildPartial());
                        break;
                    }
                }
            }
        }

        private Builder cloneBuilder() {
            // buildPartial also freezes this builder's lists, so a later append to either builder
            // copies first instead of touching the shared list.
            return new Builder().mergeFrom(buildPartial());
        }

        private void ensureItemsMutable() {
            // Copies the current list, whether it is an empty list, an adopted list or a frozen
            // one, into a fresh ArrayList once; later calls reuse it until buildPartial clears the
            // bit.
            if ((builderBits & 0x00000002) != 0x00000002) {
                builderItems = new ArrayList<MessageInfo>(builderItems);
                builderBits |= 0x00000002;
            }
        }

        private void ensureIdsMutable() {
            if ((builderBits & 0x00000004) != 0x00000004) {
                builderIds = new ArrayList<Long>(builderIds);
                builderBits |= 0x00000004;
            }
        }

        private void ensureAttachmentsMutable() {
            if ((builderBits & 0x00000008) != 0x00000008) {
                builderAttachments =
                        new ArrayList<MessageHeader>(builderAttachments);
                builderBits |= 0x00000008;
            }
        }

        @Override
        public final Builder clone() {
            return cloneBuilder();
        }

        public final SyncItemsMessage buildPartial() {
            SyncItemsMessage result = new SyncItemsMessage(this);
            // Only bit 0x1 carries over; for example, builderBits 0x5 (payload set, ids mutable)
            // gives the message bitField 0x1.
            int from_bitField = builderBits;
            int to_bitField = 0;
            if (((from_bitField & 0x00000001) == 0x00000001)) {
                to_bitField |= 0x00000001;
            }
            result.payload = builderPayload;
            // Wrapping the list and clearing the bit lets the message and the builder share it,
            // and the next append through ensureItemsMutable works on a copy.
            if (((builderBits & 0x00000002) == 0x00000002)) {
                builderItems = Collections.unmodifiableList(builderItems);
                builderBits = (builderBits & ~0x00000002);
            }
            result.items = builderItems;
            if (((builderBits & 0x00000004) == 0x00000004)) {
                builderIds = Collections.unmodifiableList(builderIds);
                builderBits = (builderBits & ~0x00000004);
            }
            result.ids = builderIds;
            if (((builderBits & 0x00000008) == 0x00000008)) {
                builderAttachments = Collections.unmodifiableList(
                        builderAttachments);
                builderBits = (builderBits & ~0x00000008);
            }
            result.attachments = builderAttachments;
            result.bitField = to_bitField;
            return result;
        }

        public final Builder mergeFrom(SyncItemsMessage other) {
            // The check is by identity, so only the shared default instance is skipped; an equal
            // but separate empty message goes through the field checks and changes nothing.
            if (other == getDefaultInstance()) return this;
            if (other.hasPayload()) {
                com.google.protobuf.ByteString value = other.getPayload();
                if (value == null) {
                    throw new NullPointerException();
                }
                builderBits |= 0x00000001;
                builderPayload = value;
            }


            if (!other.items.isEmpty()) {
                // An empty builder list adopts the other message's list by reference, and the bit
                // is cleared so any later append copies it first.
                if (builderItems.isEmpty()) {
                    builderItems = other.items;
                    builderBits = (builderBits & ~0x00000002);
                } else {
                    ensureItemsMutable();
                    // A non-empty builder list receives the other message's elements after its
                    // own, keeping both in order.
                    builderItems.addAll(other.items);
                }

            }
            if (!other.ids.isEmpty()) {
                if (builderIds.isEmpty()) {
                    builderIds = other.ids;
                    builderBits = (builderBits & ~0x00000004);
                } else {
                    ensureIdsMutable();
                    builderIds.addAll(other.ids);
                }

            }
            if (!other.attachments.isEmpty()) {
                if (builderAttachments.isEmpty()) {
                    builderAttachments = other.attachments;
                    builderBits = (builderBits & ~0x00000008);
                } else {
                    ensureAttachmentsMutable();
                    builderAttachments.addAll(other.attachments);
                }

            }
            return this;
        }

        /**
         * Parses from the stream into this builder through mergeFrom and returns the same builder.
         */
        public final com.google.protobuf.AbstractMessageLite.Builder 去年花里逢君别(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
            mergeFrom(input, extensionRegistry);
            return this;
        }

        /**
         * Same stream merge as 去年花里逢君别 with these parameters, returning the builder.
         */
        public final com.google.protobuf.MessageLite.Builder 去年花里逢君别_2(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
            mergeFrom(input, extensionRegistry);
            return this;
        }

        /**
         * Builds without a separate check and freezes the builder's lists, as buildPartial does.
         */
        public final com.google.protobuf.MessageLite 去年花里逢君别() {
            return buildPartial();
        }
    }

}
