/*
 * Holds a protocol-buffer message with an optional int64 timestamp (field 1), an optional bool
 * flag (field 2) and a repeated int64 id list (field 3), together with the builder that fills it.
 * Data enters through Builder setters, through mergeFrom of another message, or through
 * mergeFromStream reading wire tags. buildPartial copies the builder state into a new message and
 * freezes the id list. The message then serializes through getSerializedSize and writeTo, which
 * must agree byte for byte. Bits 1 and 2 of bitField record field presence in both classes, and
 * bit 4 exists only in the builder, where it marks that the id list is a private mutable copy.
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

public final class IdListMessage extends GeneratedMessageLite implements MessageOrBuilder {

    /**
     * Shared empty instance whose fields are set by the static block below, which runs after this
     * initializer because it is declared later; its bitField stays 0, so hasTimestamp and hasFlag
     * are false for it.
     */
    private static final IdListMessage defaultInstance = new IdListMessage();
    /**
     * Presence bits: 1 means timestamp is set and 2 means flag is set; the id list has no presence
     * bit here, and an empty list means no ids.
     */
    private int bitField;
    private long timestamp;
    private boolean flag;
    private List<Long> ids;
    /**
     * -1 means not yet computed; after the first isInitialized call it holds 1.
     */
    private int memoizedIsInitialized;
    /**
     * Cached byte length from getSerializedSize, -1 until first computed; the cache relies on the
     * fields not changing once buildPartial has filled them.
     */
    private int memoizedSerializedSize;

    private IdListMessage() {
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
    }

    private IdListMessage(Builder idlistmessagebuilder) {
        super(idlistmessagebuilder);
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
    }

    /**
     * Package-level entry used by Builder.buildPartial; the byte argument is ignored.
     */
    IdListMessage(Builder idlistmessagebuilder, byte byte0) {
        this(idlistmessagebuilder);
    }

    public final boolean hasTimestamp() {
        return (1 & bitField) == 1;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final boolean hasFlag() {
        return (2 & bitField) == 2;
    }

    public final boolean getFlag() {
        return flag;
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final int getSerializedSize() {
        int i = memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int j = 0;
        int k = 1 & bitField;
        int l = 0;
        // Field 1 counts only when its presence bit is set, so a timestamp explicitly set to 0
        // still costs bytes while an unset one costs none.
        if (k == 1) {
            // Counts the one-byte tag plus the varint; a negative timestamp always takes the full
            // 10-byte varint, for 11 bytes in all.
            l = 0 + CodedOutputStream.computeInt64Size(1, timestamp);
        }
        if ((2 & bitField) == 2) {
            // A bool field is always 2 bytes: the tag plus a one-byte value.
            l += CodedOutputStream.computeBoolSize(2, flag);
        }
        // Only the varint payloads are summed here; the tags are added in one step below.
        for (int i1 = 0; i1 < ids.size(); i1++) {
            j += CodedOutputStream.computeInt64SizeNoTag(ids.get(i1).longValue());
        }

        // each id is written with a one-byte tag
        int j1 = l + j + 1 * ids.size();
        // Example: with ids [1, 300] and nothing else set, j = 1 + 2 = 3, and the total is 3 + 2 =
        // 5 bytes, matching the unpacked form writeTo emits.
        memoizedSerializedSize = j1;
        return j1;
    }

    @Override
    public final boolean isInitialized() {
        int i = memoizedIsInitialized;
        if (i != -1) {
            return i == 1;
        } else {
            // No field is required, so the check always succeeds and the cached answer becomes 1.
            memoizedIsInitialized = 1;
            return true;
        }
    }

    public final MessageLite.Builder newBuilderForType() {
        return IdListMessage.newBuilder();
    }

    public static Builder newBuilder() {
        return Builder.create();
    }

    public final MessageLite.Builder toBuilder() {
        return newBuilder(this);
    }

    public static Builder newBuilder(IdListMessage idlistmessage) {
        // Copies another message into a fresh builder; with the default instance the merge does
        // nothing and the builder stays empty.
        return newBuilder().mergeFrom(idlistmessage);
    }

    @Override
    public final void writeTo(CodedOutputStream codedoutputstream)
            throws IOException {
        // Fills the size cache before writing; the bytes written do not depend on this call.
        getSerializedSize();
        if ((1 & bitField) == 1) {
            codedoutputstream.writeInt64(1, timestamp);
        }
        if ((2 & bitField) == 2) {
            codedoutputstream.writeBool(2, flag);
        }
        // Ids go out unpacked, one tag-3 varint record each, which is the form getSerializedSize
        // counts; mergeFromStream reads both this form and the packed tag 26 form.
        for (int i = 0; i < ids.size(); i++) {
            codedoutputstream.writeInt64(3, ids.get(i).longValue());
        }
    }

    public static IdListMessage getDefaultInstance() {
        return defaultInstance;
    }

    static {
        defaultInstance.timestamp = 0L;
        defaultInstance.flag = false;
        defaultInstance.ids = Collections.emptyList();
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<IdListMessage, IdListMessage.Builder> implements
            MessageOrBuilder {
        /**
         * There are no required fields, so build never throws for a missing one.
         */
        public final boolean isInitialized() {
            return true;
        }

        public final IdListMessage getDefaultInstanceForType() {
            return IdListMessage.getDefaultInstance();
        }


        /**
         * Builder presence bits: 1 and 2 as in the message, plus 4, which means ids points at a
         * list this builder owns and may change.
         */
        private int bitField;
        private long timestamp;
        private boolean flag;
        private List<Long> ids;

        private Builder mergeFromStream(
                CodedInputStream codedinputstream,
                ExtensionRegistryLite extensionregistrylite) throws IOException {
            do {
                // readTag returns 0 at end of input; a tag is the field number shifted left 3 bits
                // and ORed with the wire type, so 8, 16 and 24 are fields 1 to 3 as varints.
                int i = codedinputstream.readTag();
                switch (i) {
                    case 0: // '\0'
                        return this;

                    case 8: // '\b'
                        bitField = 1 | bitField;
                        timestamp = codedinputstream.readInt64();
                        break;

                    case 16: // '\020'
                        bitField = 2 | bitField;
                        flag = codedinputstream.readBool();
                        break;

                    // One unpacked id per tag; repeated tags append, so duplicates are kept in the
                    // order read.
                    case 24: // '\030'
                        ensureIdsIsMutable();
                        ids.add(Long.valueOf(codedinputstream.readInt64()));
                        break;

                    case 26: // '\032'
                        // packed ids: read values until the length limit is reached
                        int j = codedinputstream.pushLimit(codedinputstream.readRawVarint32());
                        while (codedinputstream.getBytesUntilLimit() > 0) {
                            ensureIdsIsMutable();
                            ids.add(Long.valueOf(codedinputstream.readInt64()));
                        }
                        // Restores the enclosing limit so that reading continues past the packed
                        // block.
                        codedinputstream.popLimit(j);
                        break;

                    default:
                        // Unknown fields are skipped; parseUnknownField returns false on an
                        // end-group tag, which ends this message.
                        if (!parseUnknownField(codedinputstream, extensionregistrylite, i)) {
                            return this;
                        }
                        break;
                }
            } while (true);
        }

        public final IdListMessage build() {
            // Since isInitialized is always true, build returns the same result as buildPartial.
            IdListMessage idlistmessage = buildPartial();
            if (!idlistmessage.isInitialized()) {
                throw AbstractMessageLite.Builder.newUninitializedMessageException(idlistmessage);
            } else {
                return idlistmessage;
            }
        }

        public final IdListMessage buildPartial() {
            IdListMessage idlistmessage = new IdListMessage(this, (byte) 0);
            // Copies presence bits 1 and 2 into the message; bit 4 belongs to the builder only and
            // is not passed on.
            int i = bitField;
            int j = 0;
            if ((i & 1) == 1) {
                j = 1;
            }
            idlistmessage.timestamp = timestamp;
            if ((i & 2) == 2) {
                j |= 2;
            }
            idlistmessage.flag = flag;
            if ((i & 4) == 4) {
                // Freezes the list handed to the message and clears bit 4, so a later change on
                // this builder copies the list first instead of altering the built message.
                ids = Collections.unmodifiableList(ids);
                bitField = 0xfffffffb & bitField;
            }
            // When bit 4 was already clear, the list is the shared empty one or an adopted or
            // frozen one, and it is passed on unchanged.
            idlistmessage.ids = ids;
            idlistmessage.bitField = j;
            return idlistmessage;
        }

        public final Builder mergeFrom(IdListMessage idlistmessage) {
            // Identity check: merging the default instance changes nothing.
            if (idlistmessage == IdListMessage.getDefaultInstance()) {
                return this;
            }
            if (idlistmessage.hasTimestamp()) {
                setTimestamp(idlistmessage.getTimestamp());
            }
            if (idlistmessage.hasFlag()) {
                setFlag(idlistmessage.getFlag());
            }
            // An empty builder list adopts the other message's list without copying and clears bit
            // 4; a non-empty one is copied if needed and then appended to, so builder [1] merged
            // with [2, 3] gives [1, 2, 3].
            if (!idlistmessage.ids.isEmpty()) {
                if (ids.isEmpty()) {
                    ids = idlistmessage.ids;
                    bitField = 0xfffffffb & bitField;
                } else {
                    ensureIdsIsMutable();
                    ids.addAll(idlistmessage.ids);
                }
            }
            return this;
        }

        public final Builder setTimestamp(long l) {
            bitField = 1 | bitField;
            timestamp = l;
            return this;
        }

        public final Builder setFlag(boolean flag1) {
            bitField = 2 | bitField;
            flag = flag1;
            return this;
        }

        /**
         * Copy-on-write: any list the builder does not own (the empty list, a list frozen by
         * buildPartial, or one adopted in mergeFrom) is copied into an ArrayList before its first
         * change.
         */
        private void ensureIdsIsMutable() {
            if ((bitField & 4) != 4) {
                ids = new ArrayList<>(ids);
                bitField = 4 | bitField;
            }
        }

        public final Builder addAllIds(Iterable<? extends Long> iterable) {
            ensureIdsIsMutable();
            // Appends every element of the iterable to ids once the copy step above has made the
            // list writable.
            AbstractMessageLite.Builder.addAll(iterable, ids);
            return this;
        }

        public final Builder mergeFrom(CodedInputStream codedinputstream,
                ExtensionRegistryLite extensionregistrylite) throws IOException {
            mergeFromStream(codedinputstream, extensionregistrylite);
            return this;
        }

        public final MessageLite 去年花里逢君别() {
            // Returns buildPartial's result without the isInitialized check that build performs.
            return buildPartial();
        }

        private Builder() {
            int i = 6 >> 5 | 2;
            // Starts with the shared empty list and bit 4 clear, so the first add goes through
            // ensureIdsIsMutable.
            ids = Collections.emptyList();
        }

        private static Builder create() {
            return new Builder();
        }

        @Override
        public final Builder clone() {
            // Copies through a built message: buildPartial freezes the list and the clone adopts
            // it, so both builders share it until either one copies it on its next change.
            return create().mergeFrom(buildPartial());
        }
    }
}
