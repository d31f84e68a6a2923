/*
 * Holds a protobuf-lite message with three optional sub-message fields, numbered 1 to 3, each
 * paired with a presence bit in an int mask. The Builder gathers field values from setters, from
 * merging another instance or from parsing wire data. Its buildPartial copies the values and
 * presence bits into a new instance. Serialization computes and caches the encoded size, then
 * writes only the fields whose bit is set, in field-number order. A shared default instance holds
 * each sub-message type's default and is the comparison point when merging.
 */
package cn.jpush.im.android.message;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.io.ObjectStreamException;

public final class FileMessage extends GeneratedMessageLite implements MessageOrBuilder {
    private static final FileMessage defaultInstance = new FileMessage();
    /**
     * Presence mask: 1 means header was set, 2 body, 4 trailer. Getters return the field whether
     * or not its bit is set, so unset fields read as the sub-type's default.
     */
    private int bits;
    private MessageTime body;
    private MessageEvent header;
    private TimeStamp trailer;
    private int memoizedIsInitialized = -1;
    /**
     * Byte count cached by getSerializedSize, with -1 meaning not yet computed; nothing shown
     * resets it, so it relies on fields staying unchanged after construction.
     */
    private int memoizedSerializedSize = -1;

    static {
        // The default instance points each field at its type's default so its getters never return
        // null. Its bits stay 0, so every has-method returns false and nothing is serialized.
        defaultInstance.header = MessageEvent.getDefaultInstance();
        defaultInstance.body = MessageTime.getDefaultInstance();
        defaultInstance.trailer = TimeStamp.getDefaultInstance();
    }

    private FileMessage() {
    }

    /**
     * Used by Builder.buildPartial, which fills the fields and bits right after this call.
     */
    private FileMessage(Builder builder) {
        super(builder);
    }

    public final boolean hasHeader() {
        if ((this.bits & 1) == 1) {
            return true;
        }
        return false;
    }

    public final MessageEvent getHeader() {
        return this.header;
    }

    public final boolean hasBody() {
        if ((this.bits & 2) == 2) {
            return true;
        }
        return false;
    }

    public final MessageTime getBody() {
        return this.body;
    }

    public final boolean hasTrailer() {
        if ((this.bits & 4) == 4) {
            return true;
        }
        return false;
    }

    public final TimeStamp getTrailer() {
        return this.trailer;
    }

    @Override
    public final int getSerializedSize() {
        // Returns the cached size when present. Otherwise each set field adds its tag, length
        // prefix and sub-message size. For example, with only bit 2 set the result is just the
        // body's share, and with no bits set it is 0.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int i = 0;
        if ((this.bits & 1) == 1) {
            i = 0 + CodedOutputStream.computeMessageSize(1, this.header);
        }
        if ((this.bits & 2) == 2) {
            i += CodedOutputStream.computeMessageSize(2, this.body);
        }
        if ((this.bits & 4) == 4) {
            i += CodedOutputStream.computeMessageSize(3, this.trailer);
        }
        this.memoizedSerializedSize = i;
        return i;
    }

    @Override
    public final boolean isInitialized() {
        int thisIsInitialized = this.memoizedIsInitialized;
        if (thisIsInitialized != -1) {
            if (thisIsInitialized == 1) {
                return true;
            }
            return false;
        }
        // No required fields are checked, so the first call caches 1 and every call returns true.
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Called for its side effect: sizes are computed and cached before writeMessage needs them
        // for each length prefix.
        getSerializedSize();
        // Fields go out in number order 1, 2, 3, and each only when its presence bit is set.
        if ((this.bits & 1) == 1) {
            output.writeMessage(1, this.header);
        }
        if ((this.bits & 2) == 2) {
            output.writeMessage(2, this.body);
        }
        if ((this.bits & 4) == 4) {
            output.writeMessage(3, this.trailer);
        }
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static FileMessage getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public final MessageLite.Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Starts a builder holding prototype's set fields; passing the default instance yields an
     * empty builder, because mergeFrom skips it.
     */
    public static Builder newBuilderFrom(FileMessage prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public final MessageLite.Builder toBuilder() {
        return newBuilderFrom(this);
    }

    /**
     * Mutable counterpart whose bits use the same 1/2/4 layout as FileMessage.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<FileMessage, FileMessage.Builder> implements MessageOrBuilder {
        public final boolean isInitialized() {
            return true;
        }

        public final FileMessage getDefaultInstanceForType() {
            return FileMessage.getDefaultInstance();
        }

        private int bits;
        private MessageTime body;
        private MessageEvent header;
        private TimeStamp trailer;

        /**
         * Fields start at their type defaults, not null, so buildPartial hands out defaults for
         * unset fields.
         */
        private Builder() {
            this.header = MessageEvent.getDefaultInstance();
            this.body = MessageTime.getDefaultInstance();
            this.trailer = TimeStamp.getDefaultInstance();
        }

        // Reads fields until the end of input or a tag that cannot be handled.
        private Builder parseFields(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            while (true) {
                // readTag returns 0 at end of input. A tag is the field number shifted left 3 plus
                // wire type 2 for length-delimited data: 10 is field 1 (header), 18 field 2
                // (body), 26 field 3 (trailer).
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    MessageEvent.Builder subBuilder = MessageEvent.newBuilder();
                    // A repeated occurrence of a field merges into the value already held instead
                    // of replacing it, as protobuf does for embedded messages.
                    if ((this.bits & 1) == 1) {
                        subBuilder.mergeFrom(this.header);
                    }
                    input.readMessage(subBuilder, extensionRegistry);
                    this.header = subBuilder.buildPartial();
                    this.bits |= 1;
                } else if (tag == 18) {
                    MessageTime.Builder subBuilder2 = MessageTime.newBuilder();
                    if ((this.bits & 2) == 2) {
                        subBuilder2.mergeFrom(this.body);
                    }
                    input.readMessage(subBuilder2, extensionRegistry);
                    this.body = subBuilder2.buildPartial();
                    this.bits |= 2;
                } else if (tag != 26) {
                    // Unknown tags are skipped; parseUnknownField returns false on an end-group
                    // tag, which ends this message.
                    if (!parseUnknownField(input, extensionRegistry, tag)) {
                        return this;
                    }
                } else {
                    TimeStamp.Builder subBuilder3 = TimeStamp.newBuilder();
                    if ((this.bits & 4) == 4) {
                        subBuilder3.mergeFrom(this.trailer);
                    }
                    input.readMessage(subBuilder3, extensionRegistry);
                    this.trailer = subBuilder3.buildPartial();
                    this.bits |= 4;
                }
            }
        }

        private Builder copyBuilder() {
            Builder builder = new Builder();
            // Copies by building a snapshot and merging it into a fresh builder, so sub-message
            // references are shared, not duplicated.
            builder.mergeFrom(buildPartial());
            return builder;
        }

        @Override
        public final Builder clone() {
            return copyBuilder();
        }

        public final FileMessage buildPartial() {
            // The new instance receives every field reference, even for unset fields; only the
            // bits decide what is reported and written. Example: builder bits 0b101 become result
            // bits 0b101, so hasBody is false while getBody returns the builder's body, its
            // default unless set.
            FileMessage result = new FileMessage(this);
            int from_bitField0_ = this.bits;
            int to_bitField0_ = 0;
            if ((from_bitField0_ & 1) == 1) {
                to_bitField0_ = 0 | 1;
            }
            result.header = this.header;
            if ((from_bitField0_ & 2) == 2) {
                to_bitField0_ |= 2;
            }
            result.body = this.body;
            if ((from_bitField0_ & 4) == 4) {
                to_bitField0_ |= 4;
            }
            result.trailer = this.trailer;
            result.bits = to_bitField0_;
            return result;
        }

        public final FileMessage build() {
            FileMessage result = buildPartial();
            if (result.isInitialized()) {
                return result;
            }
            throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
        }

        public final Builder mergeFrom(FileMessage other) {
            // The default instance carries no set fields, so it is skipped.
            if (other != FileMessage.getDefaultInstance()) {
                if (other.hasHeader()) {
                    MessageEvent mergedVal = other.getHeader();
                    // If this builder has no header yet, or still holds the shared default,
                    // other's value is taken as is. Otherwise the two are merged through a
                    // MessageEvent builder, with other's values applied last.
                    if ((this.bits & 1) != 1 || this.header == MessageEvent.getDefaultInstance()) {
                        this.header = mergedVal;
                    } else {
                        this.header = MessageEvent.newBuilder(this.header).mergeFrom(mergedVal).buildPartial();
                    }
                    this.bits |= 1;
                }
                if (other.hasBody()) {
                    MessageTime mergedVal2 = other.getBody();
                    if ((this.bits & 2) != 2 || this.body == MessageTime.getDefaultInstance()) {
                        this.body = mergedVal2;
                    } else {
                        this.body = MessageTime.newBuilderFrom(this.body).mergeFrom(mergedVal2).buildPartial();
                    }
                    this.bits |= 2;
                }
                if (other.hasTrailer()) {
                    TimeStamp mergedVal3 = other.getTrailer();
                    if ((this.bits & 4) != 4 || this.trailer == TimeStamp.getDefaultInstance()) {
                        this.trailer = mergedVal3;
                    } else {
                        this.trailer = TimeStamp.newBuilder(this.trailer).mergeFrom(mergedVal3).buildPartial();
                    }
                    this.bits |= 4;
                }
            }
            return this;
        }

        public final Builder setHeader(MessageEvent.Builder builderForValue) {
            // The sub-builder is built at once, so later changes to builderForValue do not reach
            // this field.
            this.header = builderForValue.build();
            this.bits |= 1;
            return this;
        }

        public final Builder setBody(MessageTime.Builder builderForValue) {
            this.body = builderForValue.build();
            this.bits |= 2;
            return this;
        }

        public final Builder setTrailer(TimeStamp.Builder builderForValue) {
            this.trailer = builderForValue.build();
            this.bits |= 4;
            return this;
        }

        @Override
        public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            // Merges parsed fields into whatever this builder already holds instead of clearing it
            // first.
            parseFields(input, extensionRegistry);
            return this;
        }

        /**
         * Returns the same result as buildPartial.
         */
        public final MessageLite 去年花里逢君别() {
            return buildPartial();
        }
    }
}
