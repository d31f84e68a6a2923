/*
 * Envelope is a protobuf-lite message with two optional embedded-message fields: field 1 holds a
 * ChatMessage2 (sender) and field 2 holds a ChatMessage (payload). Presence of each field is
 * tracked by a bit in bitField0, and both serialization and the has-methods go by those bits
 * rather than by the field values. Parsing runs from parseFrom through the Builder: mergeFrom
 * reaches parsePartialFrom, which reads tags and fills the builder, then buildPartial copies the
 * fields and presence bits into a new immutable Envelope. Serialized size and initialization
 * status are computed once and cached in memo fields.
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

public final class Envelope extends GeneratedMessageLite implements MessageOrBuilder {
    /**
     * Shared default instance; the static block below gives its fields default submessages so
     * getters on it never return null.
     */
    private static final Envelope defaultInstance = new Envelope();

    static {
        Envelope.defaultInstance.sender = ChatMessage2.defaultInstance();
        Envelope.defaultInstance.payload = ChatMessage.getDefaultInstance();
    }

    /**
     * Presence bits: 1 means sender was set, 2 means payload was set; unset fields still hold
     * default instances.
     */
    private int bitField0;
    private ChatMessage2 sender;
    private ChatMessage payload;
    /**
     * -1 means not yet computed; isInitialized caches 1 because this message has no required
     * fields.
     */
    private int memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    private Envelope() {
    }

    private Envelope(Builder builder) {
        super(builder);
    }

    Envelope(Builder builder, byte unused) {
        this(builder);
    }

    public static Envelope getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * mergeFrom(byte[]) from the protobuf base builder feeds a CodedInputStream into mergeFrom
     * below, which runs parsePartialFrom; buildParsed then builds the result.
     */
    public static Envelope parseFrom(byte[] data) throws InvalidProtocolBufferException {
        AbstractMessageLite.Builder builder = Builder.newBuilderInstance();
        builder.mergeFrom(data);
        return Builder.buildParsed((Builder) builder);
    }

    public static Builder newBuilder() {
        return Builder.newBuilderInstance();
    }

    /**
     * Returns a fresh builder preloaded with the prototype's set fields, merged by the rules in
     * Builder.mergeFrom.
     */
    public static Builder builderFrom(Envelope prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public final boolean hasSender() {
        return (bitField0 & 1) == 1;
    }

    public final ChatMessage2 getSender() {
        return sender;
    }

    public final boolean hasPayload() {
        return (bitField0 & 2) == 2;
    }

    public final ChatMessage getPayload() {
        return payload;
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final int getSerializedSize() {
        // The message is not changed after building, so the first computed size is cached and
        // reused by writeTo.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;

            if ((bitField0 & 1) == 1) {
                // computeMessageSize counts the tag, the length prefix and the body; a 5-byte
                // sender costs 1 + 1 + 5 = 7 bytes.
                size += CodedOutputStream.computeMessageSize(1, sender);
            }

            if ((bitField0 & 2) == 2) {
                size += CodedOutputStream.computeMessageSize(2, payload);
            }

            memoizedSerializedSize = size;
            return size;
        }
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


    public final MessageLite.Builder newBuilderForType() {
        return Builder.newBuilderInstance();
    }

    public final MessageLite.Builder toBuilder() {
        Builder builder = Builder.newBuilderInstance();
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size cache before writing; writeMessage asks each submessage for its size to
        // write its length prefix.
        getSerializedSize();

        if ((bitField0 & 1) == 1) {
            output.writeMessage(1, sender);
        }

        if ((bitField0 & 2) == 2) {
            output.writeMessage(2, payload);
        }

    }

    /**
     * Mutable builder holding its own copies of the two fields and presence bits until
     * buildPartial copies them into an Envelope.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<Envelope, Envelope.Builder> implements MessageOrBuilder {
        public final boolean isInitialized() {
            return true;
        }

        public final Envelope getDefaultInstanceForType() {
            return Envelope.getDefaultInstance();
        }

        /**
         * Same bit layout as the message's bitField0.
         */
        private int bitField0;
        private ChatMessage2 sender;
        private ChatMessage payload;

        private Builder() {
            sender = ChatMessage2.defaultInstance();
            payload = ChatMessage.getDefaultInstance();
        }

        static Builder newBuilderInstance() {
            return new Builder();
        }

        private Builder parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
            while (true) {
                int tag = input.readTag();
                // A tag is fieldNumber << 3 | wireType: 10 is field 1 and 18 is field 2, both
                // length-delimited; 0 means end of input.
                switch (tag) {
                    case 0:
                        return this;
                    case 18:
                        ChatMessage.Builder payloadBuilder = ChatMessage.newBuilder();
                        // If payload is already set, a repeated occurrence on the wire is merged
                        // into it instead of replacing it, per protobuf rules.
                        if ((bitField0 & 2) == 2) {
                            payloadBuilder.mergeFrom(payload);
                        }
                        input.readMessage(payloadBuilder, registry);
                        this.setPayload(payloadBuilder.buildPartial());
                        break;
                    case 10:
                        ChatMessage2.Builder senderBuilder = ChatMessage2.newBuilder();
                        if ((bitField0 & 1) == 1) {
                            senderBuilder.mergeFrom(sender);
                        }
                        input.readMessage(senderBuilder, registry);
                        this.setSender(senderBuilder.buildPartial());
                        break;
                    default:
                        // parseUnknownField skips unrecognized fields and returns false on an
                        // end-group tag, which stops parsing.
                        if (!parseUnknownField(input, registry, tag)) {
                            return this;
                        }
                }
            }
        }

        static Envelope buildParsed(Builder builder) {
            try {
                // The isInitialized check below cannot fail since it always reports true;
                // sneakyThrow rethrows anything, checked or not, unchanged.
                Envelope result = builder.buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessageLite.Builder.newUninitializedMessageException(result).asInvalidProtocolBufferException();
                }
                return result;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Copies by merging a built snapshot; the submessage objects themselves are shared, not
         * duplicated.
         */
        private Builder cloneBuilder() {
            Builder builder = new Builder();
            builder.mergeFrom(buildPartial());
            return builder;
        }

        /**
         * Only bits 1 and 2 are carried into the result; field values are copied even when unset,
         * so they keep the default instances.
         */
        public Envelope buildPartial() {
            Envelope result = new Envelope(this, (byte) 0);
            int from = bitField0;
            int to = 0;
            if ((from & 1) == 1) {
                to = 1;
            }

            result.sender = sender;
            if ((from & 2) == 2) {
                to |= 2;
            }

            result.payload = payload;
            result.bitField0 = to;
            return result;
        }

        @Override
        public final Builder clone() {
            return this.cloneBuilder();
        }

        public final Envelope build() {
            Envelope result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
            } else {
                return result;
            }
        }

        /**
         * Merging the default instance is a no-op, and fields absent in other leave this builder's
         * values untouched.
         */
        public final Builder mergeFrom(Envelope other) {
            if (other == Envelope.getDefaultInstance()) {
                return this;
            } else {
                if (other.hasSender()) {
                    ChatMessage2 cm2 = other.getSender();
                    // Only when a non-default sender is already set are the two merged field by
                    // field; otherwise other's sender replaces it outright.
                    if ((bitField0 & 1) == 1 && sender != ChatMessage2.defaultInstance()) {
                        ChatMessage2.Builder builder = ChatMessage2.newBuilder(sender);
                        builder.mergeFrom(cm2);
                        cm2 = builder.buildPartial();
                    }
                    sender = cm2;
                    this.bitField0 |= 1;
                }

                if (other.hasPayload()) {
                    ChatMessage ccmm = other.getPayload();
                    if ((bitField0 & 2) == 2 && payload != ChatMessage.getDefaultInstance()) {
                        ChatMessage.Builder builder = ChatMessage.newBuilder(payload);
                        builder.mergeFrom(ccmm);
                        ccmm = builder.buildPartial();
                    }
                    this.payload = ccmm;
                    this.bitField0 |= 2;
                }

                return this;
            }
        }

        /**
         * Rejects null and marks the payload present, so it will be serialized even if it equals
         * the default.
         */
        public final Builder setPayload(ChatMessage value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                payload = value;
                bitField0 |= 2;
                return this;
            }
        }

        public final Builder setSender(ChatMessage2 value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                sender = value;
                bitField0 |= 1;
                return this;
            }
        }

        @Override
        public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
            parsePartialFrom(input, registry);
            return this;
        }

        /**
         * Same parsing as mergeFrom(CodedInputStream, ExtensionRegistryLite), typed to return
         * MessageLite.Builder.
         */
        public final MessageLite.Builder 去年花里逢君别_2(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
            parsePartialFrom(input, registry);
            return this;
        }

        /**
         * Returns buildPartial directly, skipping the initialization check done by build.
         */
        public final MessageLite 去年花里逢君别() {
            return buildPartial();
        }

        // Rethrows any throwable, including checked ones, without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
