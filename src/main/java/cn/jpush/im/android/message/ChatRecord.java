/*
 * Encodes and decodes a protocol-buffer-lite message holding a byte payload, an int type, a read
 * flag and a repeated list of SyncMarker entries, together with its builder. The builder collects
 * values from a CodedInputStream or from another record. buildPartial then moves them into a new
 * record whose presence bits say which of the three scalar fields were set. writeTo and
 * getSerializedSize walk the same fields in field-number order, writing a scalar only when its bit
 * is set and writing every marker.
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

public final class ChatRecord extends GeneratedMessageLite implements MessageOrBuilder {
    private static final ChatRecord DEFAULT_INSTANCE;
    /**
     * Presence bits are 1 for payload, 2 for type and 4 for read. Markers need no bit because an
     * empty list already means none.
     */
    private int bitField;
    private ByteString payload;
    private int type;
    private boolean read;
    private List<SyncMarker> markers;
    /**
     * Both caches use -1 for "not yet computed". A record's fields are only assigned at
     * construction, so a cached size stays valid.
     */
    private int memoizedIsInitialized;
    private int memoizedSerializedSize;

    static {
        ChatRecord chatRecord;
        // The shared default has an empty payload, type 0, read false, an immutable empty marker
        // list and no presence bits. mergeFrom compares against it by identity.
        ChatRecord chatRecord2 = chatRecord = (DEFAULT_INSTANCE = new ChatRecord());
        chatRecord.payload = ByteString.EMPTY;
        chatRecord2.type = 0;
        chatRecord2.read = false;
        chatRecord2.markers = Collections.emptyList();
    }

    private ChatRecord() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    private ChatRecord(ChatRecordBuilder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    public static ChatRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ChatRecordBuilder newBuilder() {
        return new ChatRecordBuilder();
    }

    public final boolean hasPayload() {
        return (this.bitField & 1) == 1;
    }

    public final ByteString getPayload() {
        return this.payload;
    }

    public final boolean hasType() {
        return (this.bitField & 2) == 2;
    }

    public final int getType() {
        return this.type;
    }

    public final boolean hasRead() {
        return (this.bitField & 4) == 4;
    }

    public final boolean isRead() {
        return this.read;
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final int getSerializedSize() {
        // Sums the tag and value length of each present field and of every marker. For example, a
        // record with only read set costs one tag byte plus one bool byte, so 2.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if ((this.bitField & 1) == 1) {
            size2 = 0 + CodedOutputStream.computeBytesSize(1, this.payload);
        }
        if ((this.bitField & 2) == 2) {
            size2 += CodedOutputStream.computeInt32Size(2, this.type);
        }
        if ((this.bitField & 4) == 4) {
            size2 += CodedOutputStream.computeBoolSize(3, this.read);
        }
        for (int i = 0; i < this.markers.size(); i++) {
            size2 += CodedOutputStream.computeMessageSize(4, this.markers.get(i));
        }
        this.memoizedSerializedSize = size2;
        return size2;
    }

    public final List<SyncMarker> getMarkers() {
        return this.markers;
    }

    @Override
    public final boolean isInitialized() {
        // No code here stores anything but -1 or 1, so every call returns true. The first call
        // only records that result.
        boolean z = true;
        int isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            if (isInitialized != 1) {
                z = false;
            }
            return z;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    public final MessageLite.Builder newBuilderForType() {
        return newBuilder();
    }

    public final MessageLite.Builder toBuilder() {
        ChatRecordBuilder recordBuilder = newBuilder();
        recordBuilder.mergeFrom(this);
        return recordBuilder;
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Computing the size first fills the caches, including each marker's through
        // computeMessageSize, before writeMessage writes their length prefixes.
        getSerializedSize();
        if ((this.bitField & 1) == 1) {
            output.writeBytes(1, this.payload);
        }
        if ((this.bitField & 2) == 2) {
            output.writeInt32(2, this.type);
        }
        if ((this.bitField & 4) == 4) {
            output.writeBool(3, this.read);
        }
        for (int i = 0; i < this.markers.size(); i++) {
            output.writeMessage(4, this.markers.get(i));
        }
    }

    /**
     * Keeps its own copies of the fields, plus bit 8, which records that markers is a private
     * ArrayList that may be appended to.
     */
    public static final class ChatRecordBuilder extends GeneratedMessageLite.Builder<ChatRecord, ChatRecord.ChatRecordBuilder> implements MessageOrBuilder {
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Does no required-field check of its own and returns buildPartial directly.
         */
        public final ChatRecord build() {
            return buildPartial();
        }

        public final ChatRecord getDefaultInstanceForType() {
            return ChatRecord.getDefaultInstance();
        }

        private int bitField;
        private ByteString payload;
        private int type;
        private boolean read;
        /**
         * Starts as the immutable empty list and may later point at a list shared with a built
         * record, so ensureMarkersIsMutable must run before any add.
         */
        private List<SyncMarker> markers;

        private ChatRecordBuilder() {
            this.payload = ByteString.EMPTY;
            this.markers = Collections.emptyList();
        }

        // Reads tagged fields until the input ends or an unknown field cannot be parsed.
        private ChatRecordBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            while (true) {
                // Tags follow the wire format field<<3|type. 10 is field 1 length-delimited, 16 is
                // field 2 varint, 24 is field 3 varint, 34 is field 4 length-delimited, and 0
                // means end of input.
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag != 10) {
                        if (tag != 16) {
                            if (tag != 24) {
                                if (tag != 34) {
                                    if (!parseUnknownField(input, extensionRegistry, tag)) {
                                        break;
                                    }
                                } else {
                                    // Each field-4 occurrence becomes its own SyncMarker, appended
                                    // so markers keep stream order. Scalar fields read again
                                    // overwrite earlier values.
                                    SyncMarker.SyncMarkerBuilder newBuilder = SyncMarker.newBuilder();
                                    input.readMessage(newBuilder, extensionRegistry);
                                    SyncMarker buildPartial = newBuilder.buildPartial();
                                    ensureMarkersIsMutable();
                                    this.markers.add(buildPartial);
                                }
                            } else {
                                this.bitField |= 4;
                                this.read = input.readBool();
                            }
                        } else {
                            this.bitField |= 2;
                            this.type = input.readInt32();
                        }
                    } else {
                        this.bitField |= 1;
                        this.payload = input.readBytes();
                    }
                } else {
                    return this;
                }
            }
            return this;
        }

        /**
         * Going through buildPartial freezes this builder's marker list and shares it with the
         * copy. Whichever builder appends next makes its own ArrayList first.
         */
        private ChatRecordBuilder copy() {
            ChatRecordBuilder recordBuilder = new ChatRecordBuilder();
            recordBuilder.mergeFrom(buildPartial());
            return recordBuilder;
        }

        /**
         * Copies the list only once. Bit 8 then stays set until buildPartial hands the list out.
         */
        private void ensureMarkersIsMutable() {
            if ((this.bitField & 8) != 8) {
                this.markers = new ArrayList<SyncMarker>(this.markers);
                this.bitField |= 8;
            }
        }

        @Override
        public final ChatRecordBuilder clone() {
            return copy();
        }

        /**
         * Only bits 1, 2 and 4 pass to the record, because bit 8 is builder-private. For builder
         * bitField 13 (payload, read, mutable markers) the record gets 5.
         */
        public final ChatRecord buildPartial() {
            ChatRecord result = new ChatRecord(this);
            int from_bitField = this.bitField;
            int to_bitField = 0;
            if ((from_bitField & 1) == 1) {
                to_bitField = 0 | 1;
            }
            result.payload = this.payload;
            if ((from_bitField & 2) == 2) {
                to_bitField |= 2;
            }
            result.type = this.type;
            if ((from_bitField & 4) == 4) {
                to_bitField |= 4;
            }
            result.read = this.read;
            // Wraps the list read-only and clears bit 8 (&= -9 removes exactly the value 8). A
            // later append therefore copies the list instead of changing the built record.
            if ((this.bitField & 8) == 8) {
                this.markers = Collections.unmodifiableList(this.markers);
                this.bitField &= -9;
            }
            result.markers = this.markers;
            result.bitField = to_bitField;
            return result;
        }

        public final ChatRecordBuilder mergeFrom(ChatRecord other) {
            if (other == ChatRecord.getDefaultInstance()) {
                return this;
            }
            if (other.hasPayload()) {
                ByteString value = other.getPayload();
                // A present but null payload raises NullPointerException instead of being stored.
                if (value != null) {
                    this.bitField |= 1;
                    this.payload = value;
                } else {
                    throw new NullPointerException();
                }
            }
            if (other.hasType()) {
                int value2 = other.getType();
                this.bitField |= 2;
                this.type = value2;
            }
            if (other.hasRead()) {
                boolean value3 = other.isRead();
                this.bitField |= 4;
                this.read = value3;
            }
            // The other record's markers go after this builder's own markers.
            if (!other.markers.isEmpty()) {
                if (this.markers.isEmpty()) {
                    // With no markers yet, the builder borrows the other list without copying and
                    // clears bit 8, so the next append copies it.
                    this.markers = other.markers;
                    this.bitField &= -9;
                } else {
                    ensureMarkersIsMutable();
                    this.markers.addAll(other.markers);
                }
            }
            return this;
        }

        @Override
        public final ChatRecordBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            mergeFromStream(input, extensionRegistry);
            return this;
        }

        public final MessageLite 去年花里逢君别() {
            return buildPartial();
        }
    }
}
