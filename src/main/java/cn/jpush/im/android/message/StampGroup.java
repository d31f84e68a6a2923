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

/**
 * Message with an optional byte field 1 and two repeated MessageStamp fields, 2 and 3. Instances
 * come only from the builder or the shared default instance.
 */
public final class StampGroup extends GeneratedMessageLite implements MessageOrBuilder {
    private static final StampGroup defaultInstance = new StampGroup();
    /**
     * Bit 1 records whether header was set. No other bit is ever set on a built message.
     */
    private int bitField;
    private ByteString header;
    private List<MessageStamp> entries;
    private List<MessageStamp> details;
    /**
     * -1 means not computed yet. A real result is never -1, so a computed 0 is still cached.
     */
    private int memoizedIsInitialized = -1;
    private int memoizedSize = -1;

    public static final class Builder extends GeneratedMessageLite.Builder<StampGroup, StampGroup.Builder> implements MessageOrBuilder {
        public final boolean isInitialized() {
            return true;
        }

        public final StampGroup build() {
            return buildPartial();
        }

        public final StampGroup getDefaultInstanceForType() {
            return StampGroup.getDefaultInstance();
        }

        /**
         * Bit 1 means header is set. Bits 2 and 4 mean entries and details are this builder's own
         * ArrayList. When a bit is clear, that list may be shared or unmodifiable and must be
         * copied before any add.
         */
        private int bitField;
        private ByteString result = ByteString.EMPTY;
        private List<MessageStamp> entries = Collections.emptyList();
        private List<MessageStamp> details = Collections.emptyList();

        private Builder() {
        }

        private Builder parseMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            while (true) {
                MessageStamp value;
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        // tag 0 marks the end of the input
                        return this;
                    // Tag 10 is field 1 with wire type 2: (1 << 3) | 2. Likewise 18 and 26 are
                    // fields 2 and 3.
                    case 10:
                        this.bitField |= 1;
                        this.result = input.readBytes();
                        break;
                    case 18:
                        MessageStamp.Builder entryBuilder = MessageStamp.newBuilder();
                        input.readMessage(entryBuilder, extensionRegistry);
                        value = entryBuilder.buildPartial();
                        // Elements are appended in wire order, so repeated occurrences of field 2
                        // accumulate instead of replacing each other.
                        ensureEntriesIsMutable();
                        this.entries.add(value);
                        break;
                    case 26:
                        MessageStamp.Builder detailBuilder = MessageStamp.newBuilder();
                        input.readMessage(detailBuilder, extensionRegistry);
                        value = detailBuilder.buildPartial();
                        ensureDetailsIsMutable();
                        this.details.add(value);
                        break;
                    // Any other tag goes to the three-argument 去年花里逢君别. A false result ends
                    // parsing and keeps what was read so far.
                    default:
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * buildPartial freezes the lists and clears bits 2 and 4. The copy and this builder then
         * share the same unmodifiable lists, and whichever adds first makes its own copy.
         */
        private Builder copy() {
            Builder builder = new Builder();
            builder.mergeFrom(buildPartial());
            return builder;
        }

        private void ensureEntriesIsMutable() {
            if ((this.bitField & 2) != 2) {
                this.entries = new ArrayList(this.entries);
                this.bitField |= 2;
            }
        }

        private void ensureDetailsIsMutable() {
            if ((this.bitField & 4) != 4) {
                this.details = new ArrayList(this.details);
                this.bitField |= 4;
            }
        }

        @Override
        public final Builder clone() {
            return copy();
        }

        /**
         * The built message shares this builder's lists. Freezing them and dropping ownership
         * makes a later add on the builder copy first, so the returned message's lists never
         * change.
         */
        public final StampGroup buildPartial() {
            int i = 0;
            StampGroup messageGroup = new StampGroup(this);
            if ((this.bitField & 1) == 1) {
                i = 1;
            }
            messageGroup.header = this.result;
            if ((this.bitField & 2) == 2) {
                this.entries = Collections.unmodifiableList(this.entries);
                // -3 is ~2, so this clears only the entries ownership bit. The -5 below clears bit
                // 4 the same way.
                this.bitField &= -3;
            }
            messageGroup.entries = this.entries;
            if ((this.bitField & 4) == 4) {
                this.details = Collections.unmodifiableList(this.details);
                this.bitField &= -5;
            }
            messageGroup.details = this.details;
            // Only the header bit is carried over; for example, a builder bitField of 7 gives a
            // message bitField of 1.
            messageGroup.bitField = i;
            return messageGroup;
        }

        /**
         * Header is overwritten only when the source has one. Lists are appended, with source
         * elements after existing ones. Passing the default instance is a no-op by identity.
         */
        public final Builder mergeFrom(StampGroup messageGroup) {
            if (messageGroup == StampGroup.getDefaultInstance()) {
                return this;
            }
            if (messageGroup.hasHeader()) {
                ByteString header = messageGroup.getHeader();
                if (header == null) {
                    throw new NullPointerException();
                }
                this.bitField |= 1;
                this.result = header;
            }
            if (!messageGroup.entries.isEmpty()) {
                // An empty list here is replaced by the source list without copying. Clearing bit
                // 2 forces a copy before any later add, so the source list is never modified.
                if (this.entries.isEmpty()) {
                    this.entries = messageGroup.entries;
                    this.bitField &= -3;
                } else {
                    ensureEntriesIsMutable();
                    this.entries.addAll(messageGroup.entries);
                }
            }
            if (!messageGroup.details.isEmpty()) {
                if (this.details.isEmpty()) {
                    this.details = messageGroup.details;
                    this.bitField &= -5;
                } else {
                    ensureDetailsIsMutable();
                    this.details.addAll(messageGroup.details);
                }
            }
            return this;
        }

        @Override
        public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            parseMessage(input, extensionRegistry);
            return this;
        }

        public final MessageLite 去年花里逢君别() {
            return buildPartial();
        }

        public final MessageLite.Builder 去年花里逢君别_2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            parseMessage(input, extensionRegistry);
            return this;
        }
    }

    static {
        // The default instance keeps bitField 0, so hasHeader is false and both lists are empty.
        defaultInstance.header = ByteString.EMPTY;
        defaultInstance.entries = Collections.emptyList();
        defaultInstance.details = Collections.emptyList();
    }

    private StampGroup() {
    }

    private StampGroup(Builder builder) {
        super(builder);
    }

    public static StampGroup getDefaultInstance() {
        return defaultInstance;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final int getSerializedSize() {
        // The size is computed once. Each term covers a field's tag and payload; with no header
        // and empty lists the result is 0.
        int i = this.memoizedSize;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        if ((this.bitField & 1) == 1) {
            i2 = 0 + CodedOutputStream.computeBytesSize(1, this.header);
        }
        int i3 = i2;
        for (int i4 = 0; i4 < this.entries.size(); i4++) {
            i3 += CodedOutputStream.computeMessageSize(2, this.entries.get(i4));
        }
        // i2 is reused as the index only after the header size has been moved into i3.
        for (i2 = 0; i2 < this.details.size(); i2++) {
            i3 += CodedOutputStream.computeMessageSize(3, this.details.get(i2));
        }
        this.memoizedSize = i3;
        return i3;
    }

    public final boolean hasHeader() {
        return (this.bitField & 1) == 1;
    }

    public final ByteString getHeader() {
        return this.header;
    }

    public final List<MessageStamp> getEntriesList() {
        return this.entries;
    }

    public final List<MessageStamp> getDetailsList() {
        return this.details;
    }

    @Override
    public final boolean isInitialized() {
        // No field is required, so the check always passes and caches 1.
        if (this.memoizedIsInitialized != -1) {
            return this.memoizedIsInitialized == 1;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    public final MessageLite.Builder newBuilderForType() {
        return new Builder();
    }

    public final MessageLite.Builder toBuilder() {
        Builder builder = new Builder();
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Fills memoizedSize before any byte is written.
        getSerializedSize();
        // Fields go out in ascending field number, and each list in its stored order.
        if ((this.bitField & 1) == 1) {
            output.writeBytes(1, this.header);
        }
        for (int i = 0; i < this.entries.size(); i++) {
            output.writeMessage(2, this.entries.get(i));
        }
        for (int i2 = 0; i2 < this.details.size(); i2++) {
            output.writeMessage(3, this.details.get(i2));
        }
    }
}
