/*
 * Holds a protobuf-lite message with an optional int64 field 1 (messageId) and a repeated int64
 * field 2 (messageIds), fixed once built. A Builder gathers values from setMessageId,
 * addAllMessageIds, another instance or a coded input stream, and buildPartial hands its list to
 * the new message. In both classes bit 1 of bits marks field 1 as present; in the Builder, bit 2
 * marks that the list is a private mutable copy. getSerializedSize memoizes its result, and
 * writeTo calls it before writing field 1 and then each list entry.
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

public final class MessageIdList extends GeneratedMessageLite implements MessageOrBuilder {
    /**
     * Shared empty instance; mergeFrom compares against it by identity and treats it as a no-op.
     */
    private static final MessageIdList defaultInstance;
    private int bits;
    private long messageId;
    private List<Long> messageIds;
    /**
     * -1 means not yet computed; later calls return the cached value.
     */
    private int memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    public static final class Builder extends GeneratedMessageLite.Builder<MessageIdList, MessageIdList.Builder> implements MessageOrBuilder {
        public final boolean isInitialized() {
            return true;
        }

        public final MessageIdList getDefaultInstanceForType() {
            return MessageIdList.getDefaultInstance();
        }

        private int bits;
        private long messageId;
        private List<Long> messageIds;

        private Builder() {
            // Starts on a shared immutable empty list; ensureMessageIdsMutable copies it before
            // the first write.
            this.messageIds = Collections.emptyList();
        }

        static Builder create() {
            return new Builder();
        }

        private Builder cloneBuilder() {
            Builder builder = new Builder();
            // buildPartial freezes the list and clears bit 2, so both builders share an
            // unmodifiable list until either one adds to it and copies first.
            builder.mergeFrom(buildPartial());
            return builder;
        }

        private void ensureMessageIdsMutable() {
            // Bit 2 clear means the list may be shared with a built message or another builder, so
            // it is copied before being changed.
            if ((this.bits & 2) != 2) {
                this.messageIds = new ArrayList<>(this.messageIds);
                this.bits |= 2;
            }
        }

        @Override
        public final Builder clone() {
            return cloneBuilder();
        }

        @Override
        public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            while (true) {
                // Tag 8 is field 1 as a varint, 16 is field 2 as a single varint, 18 is field 2
                // packed as a length-delimited run, and 0 is the end of input.
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                } else if (tag == 8) {
                    this.bits |= 1;
                    this.messageId = input.readInt64();
                } else if (tag == 16) {
                    ensureMessageIdsMutable();
                    this.messageIds.add(Long.valueOf(input.readInt64()));
                } else if (tag == 18) {
                    // Packed encoding of the repeated field
                    int limit = input.pushLimit(input.readRawVarint32());
                    while (input.getBytesUntilLimit() > 0) {
                        long value = input.readInt64();
                        ensureMessageIdsMutable();
                        this.messageIds.add(Long.valueOf(value));
                    }
                    input.popLimit(limit);
                } else if (!parseUnknownField(input, extensionRegistry, tag)) {
                    return this;
                }
            }
            return this;
        }

        public final Builder addAllMessageIds(Iterable<? extends Long> values) {
            ensureMessageIdsMutable();
            AbstractMessageLite.Builder.addAll(values, this.messageIds);
            return this;
        }

        public final MessageIdList build() {
            MessageIdList result = buildPartial();
            // isInitialized always returns true for this message, so this exception is never
            // reached.
            if (!result.isInitialized()) {
                throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        public final MessageIdList buildPartial() {
            MessageIdList result = new MessageIdList(this);
            // Only the presence bit carries over; bit 2 has meaning only inside the builder.
            int resultBits = (this.bits & 1) == 1 ? 1 : 0;
            result.messageId = this.messageId;
            if ((this.bits & 2) == 2) {
                // Freezing the list lets the message and the builder share it; a later add in the
                // builder copies it again.
                this.messageIds = Collections.unmodifiableList(this.messageIds);
                this.bits &= -3;
            }
            result.messageIds = this.messageIds;
            result.bits = resultBits;
            return result;
        }

        public final Builder mergeFrom(MessageIdList other) {
            if (other != MessageIdList.getDefaultInstance()) {
                if (other.hasMessageId()) {
                    setMessageId(other.getMessageId());
                }
                // An empty list in other changes nothing; when this list is empty, other's list is
                // adopted by reference and bit 2 cleared, so a later add copies it first.
                if (!other.messageIds.isEmpty()) {
                    if (this.messageIds.isEmpty()) {
                        this.messageIds = other.messageIds;
                        this.bits &= -3;
                    } else {
                        ensureMessageIdsMutable();
                        this.messageIds.addAll(other.messageIds);
                    }
                }
            }
            return this;
        }

        public final Builder setMessageId(long value) {
            this.bits |= 1;
            this.messageId = value;
            return this;
        }

        // Builds without the initialization check
        public final MessageLite 去年花里逢君别() {
            return buildPartial();
        }
    }

    public static Builder newBuilder() {
        return Builder.create();
    }

    public static Builder newBuilderFrom(MessageIdList prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    static {
        // The default has no presence bit, id 0 and an empty list.
        defaultInstance = new MessageIdList();
        defaultInstance.messageId = 0;
        defaultInstance.messageIds = Collections.emptyList();
    }

    private MessageIdList() {
    }

    private MessageIdList(Builder builder) {
        super(builder);
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static MessageIdList getDefaultInstance() {
        return defaultInstance;
    }

    public final long getMessageId() {
        return this.messageId;
    }

    public final boolean hasMessageId() {
        return (this.bits & 1) == 1;
    }

    @Override
    public final boolean isInitialized() {
        // -1 means not yet checked; there are no required fields, so the cached value is always 1.
        int isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    public final MessageLite.Builder newBuilderForType() {
        return newBuilder();
    }

    public final MessageLite.Builder toBuilder() {
        return newBuilderFrom(this);
    }

    @Override
    public final int getSerializedSize() {
        int dataSize = 0;
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // computeInt64Size counts the tag byte plus the varint; a negative id takes 10 bytes of
        // varint.
        if ((this.bits & 1) == 1) {
            dataSize = 0 + CodedOutputStream.computeInt64Size(1, this.messageId);
        }
        for (int i = 0; i < this.messageIds.size(); i++) {
            dataSize += CodedOutputStream.computeInt64SizeNoTag(this.messageIds.get(i).longValue());
        }
        // Each list entry is written unpacked with its own one-byte tag, so one byte is added per
        // entry; for [1, 300] that is 1 + 2 data bytes plus 2 tag bytes, giving 5.
        int size2 = (dataSize + (this.messageIds.size() * 1)) + 0;
        this.memoizedSerializedSize = size2;
        return size2;
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        if ((this.bits & 1) == 1) {
            output.writeInt64(1, this.messageId);
        }
        for (int i = 0; i < this.messageIds.size(); i++) {
            // Entries are written one tag per value, although the parser also accepts the packed
            // form.
            output.writeInt64(2, this.messageIds.get(i).longValue());
        }
    }
}
