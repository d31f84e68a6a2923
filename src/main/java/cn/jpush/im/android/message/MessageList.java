/*
 * Defines an immutable protobuf-lite message with a single repeated field 1 of ChatItem entries,
 * and provides parseFrom as its byte-array entry point. parseFrom feeds the bytes into a Builder,
 * whose mergeFromStream parses each field-1 entry as a nested ChatItem and appends it. buildParsed
 * then freezes the list into a new MessageList. The builder's one bit records whether it owns a
 * private mutable copy of the list, so a list handed to a built message is not changed afterwards.
 * Serialization adds up the nested sizes and writes each entry under tag 1.
 */
package cn.jpush.im.android.message;

import com.google.protobuf.InvalidProtocolBufferException;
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

public final class MessageList extends GeneratedMessageLite implements MessageOrBuilder {
    private static final MessageList DEFAULT_INSTANCE = new MessageList();
    /**
     * Holds the entries in wire order; after buildPartial this is an unmodifiable list or the
     * shared empty list.
     */
    private List<ChatItem> messages;
    /**
     * Both caches use -1 for "not yet computed" and are set inline, because neither constructor
     * sets them.
     */
    private int memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    public static final class Builder extends GeneratedMessageLite.Builder<MessageList, MessageList.Builder> implements MessageOrBuilder {
        public final boolean isInitialized() {
            return true;
        }

        public final MessageList build() {
            return buildPartial();
        }

        public final MessageList getDefaultInstanceForType() {
            return MessageList.getDefaultInstance();
        }

        /**
         * Bit 1 set means messages is a private ArrayList this builder may change; when it is
         * clear, the list may be shared or immutable.
         */
        private int bitField;
        private List<ChatItem> messages;

        private Builder() {
            this.messages = Collections.emptyList();
        }

        private Builder cloneBuilder() {
            Builder builder = new Builder();
            builder.mergeFrom(buildPartial());
            return builder;
        }

        static Builder newBuilder() {
            return new Builder();
        }

        // Rethrows any throwable without declaring it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is erased at runtime, so the original throwable propagates unchanged;
            // the RuntimeException return type lets callers write "throw sneakyThrow(e)" and keep
            // the compiler's flow checks.
            throw (T) thrown;
        }

        private Builder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Tag 0 ends the input, tag 10 is field 1 length-delimited (a nested ChatItem),
                // and anything else is skipped as unknown.
                if (tag != 0) {
                    if (tag != 10) {
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            return this;
                        }
                    } else {
                        ChatItem.Builder subBuilder = ChatItem.newBuilder();
                        // readMessage reads the length prefix and limits the nested ChatItem
                        // builder to exactly that many bytes.
                        input.readMessage(subBuilder, extensionRegistry);
                        ChatItem result = subBuilder.buildPartial();
                        // Copies the list before the first add so that a list shared with a built
                        // MessageList stays unchanged.
                        ensureMessagesIsMutable();
                        this.messages.add(result);
                    }
                } else {
                    return this;
                }
            }
        }

        static MessageList buildParsed(Builder builder) {
            try {
                MessageList result = builder.buildPartial();
                // Checks the built result and converts an uninitialized message into an
                // InvalidProtocolBufferException.
                if (!result.isInitialized()) {
                    throw AbstractMessageLite.Builder.newUninitializedMessageException(result).asInvalidProtocolBufferException();
                }
                return result;
            } catch (Throwable e) {
                // Rethrows without wrapping, so callers see the exception's original type.
                throw sneakyThrow(e);
            }
        }

        public MessageList buildPartial() {
            MessageList result = new MessageList(this);
            if ((this.bitField & 1) == 1) {
                // After wrapping the list, the bit is cleared so that the builder's next change
                // copies the list instead of altering the one the result now holds.
                this.messages = Collections.unmodifiableList(this.messages);
                this.bitField &= -2;
            }
            result.messages = this.messages;
            return result;
        }

        private void ensureMessagesIsMutable() {
            if ((this.bitField & 1) != 1) {
                this.messages = new ArrayList<>(this.messages);
                this.bitField |= 1;
            }
        }

        @Override
        public final Builder clone() {
            return cloneBuilder();
        }

        public final Builder mergeFrom(MessageList other) {
            if (other == MessageList.getDefaultInstance()) {
                return this;
            }
            if (!other.messages.isEmpty()) {
                // An empty builder list adopts other's list by reference; a non-empty one is
                // copied if needed and then has other's entries appended after its own.
                if (this.messages.isEmpty()) {
                    this.messages = other.messages;
                    this.bitField &= -2;
                } else {
                    ensureMessagesIsMutable();
                    this.messages.addAll(other.messages);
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
        DEFAULT_INSTANCE.messages = Collections.emptyList();
    }

    private MessageList() {
    }

    private MessageList(Builder builder) {
        super(builder);
    }

    public static MessageList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageList parseFrom(byte[] data) throws InvalidProtocolBufferException {
        AbstractMessageLite.Builder builder = Builder.newBuilder();
        // The library's byte-array merge wraps the data in a CodedInputStream and reaches the
        // stream-based mergeFrom below, which can throw InvalidProtocolBufferException on
        // malformed input.
        builder.mergeFrom(data);
        return Builder.buildParsed((Builder) builder);
    }

    public final List<ChatItem> getMessagesList() {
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
        size = 0;
        for (int i = 0; i < this.messages.size(); i++) {
            // Each entry costs one tag byte, a length varint and the ChatItem's own cached size;
            // an empty list gives 0.
            size += CodedOutputStream.computeMessageSize(1, this.messages.get(i));
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final boolean isInitialized() {
        int isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        } else {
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
        // Caches this size and each nested ChatItem's size before writeMessage emits the length
        // prefixes.
        getSerializedSize();
        for (int i = 0; i < this.messages.size(); i++) {
            output.writeMessage(1, this.messages.get(i));
        }
    }
}
