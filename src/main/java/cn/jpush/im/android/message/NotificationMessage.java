/*
 * Encodes and decodes a protocol-buffer-lite message carrying one optional 64-bit timestamp as
 * field 1, with its builder. The builder takes the value from setTimestamp, from another message
 * or from a stream. buildPartial copies it into a new message whose bit 1 records whether it was
 * set. Only a set timestamp is sized and written, so a message without one encodes to zero bytes.
 */
package cn.jpush.im.android.message;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.io.IOException;

public final class NotificationMessage
        extends GeneratedMessageLite
        implements MessageOrBuilder {
    private static final NotificationMessage DEFAULT_INSTANCE;
    /**
     * Bit 1 marks the timestamp as present. A timestamp of 0 with the bit set is still written.
     */
    private int bitField;
    private long timestamp;
    /**
     * -1 means the value is not yet computed.
     */
    private int memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    static {
        DEFAULT_INSTANCE = new NotificationMessage();
        DEFAULT_INSTANCE.timestamp = 0L;
    }

    private NotificationMessage() {
    }

    private NotificationMessage(Builder readReceipt) {
        super(readReceipt);
    }

    public static NotificationMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Starts a builder already holding the given message's timestamp, if that message has one.
     */
    public static Builder newBuilder(NotificationMessage readReceipt) {
        Builder readReceiptBuilder = new Builder();
        readReceiptBuilder.mergeFrom(readReceipt);
        return readReceiptBuilder;
    }

    public final boolean hasTimestamp() {
        return (this.bitField & 1) == 1;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final int getSerializedSize() {
        // A present timestamp costs one tag byte plus its varint. For example, 1 gives 2 bytes,
        // while a negative value takes a 10-byte varint, so 11.
        int n2 = this.memoizedSerializedSize;
        if (n2 != -1) {
            return n2;
        }
        n2 = 0;
        if ((this.bitField & 1) == 1) {
            n2 = 0 + CodedOutputStream.computeInt64Size(1, this.timestamp);
        }
        this.memoizedSerializedSize = n2;
        return n2;
    }

    @Override
    public final boolean isInitialized() {
        // Only -1 or 1 is ever stored, so this returns true on every call.
        int n2 = this.memoizedIsInitialized;
        if (n2 != -1) {
            if (n2 == 1) {
                return true;
            }
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    public final MessageLite.Builder newBuilderForType() {
        return NotificationMessage.newBuilder();
    }

    public final MessageLite.Builder toBuilder() {
        Builder readReceiptBuilder = NotificationMessage.newBuilder();
        readReceiptBuilder.mergeFrom(this);
        return readReceiptBuilder;
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Fills the size cache before writing.
        this.getSerializedSize();
        if ((this.bitField & 1) == 1) {
            codedOutputStream.writeInt64(1, this.timestamp);
        }
    }

    public static final class Builder
            extends GeneratedMessageLite.Builder<NotificationMessage, NotificationMessage.Builder>
            implements MessageOrBuilder {
        public final boolean isInitialized() {
            return true;
        }

        public final NotificationMessage getDefaultInstanceForType() {
            return NotificationMessage.getDefaultInstance();
        }

        private int bitField;
        private long timestamp;

        private Builder() {
        }

        // Reads tagged fields until the input ends or an unknown field cannot be parsed.
        private Builder mergeFromStream(
                CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            while (true) {
                // Tag 8 is field 1 with varint type (1<<3|0). A later timestamp in the same input
                // overwrites an earlier one.
                int n2 = codedInputStream.readTag();
                if (n2 == 0) {
                    return this;
                }
                if (n2 != 8) {
                    if (this.parseUnknownField(codedInputStream, extensionRegistryLite, n2)) continue;
                    break;
                }
                this.bitField |= 1;
                this.timestamp = codedInputStream.readInt64();
            }
            return this;
        }

        /**
         * Builds a message from the current state and merges it into a fresh builder, so the copy
         * keeps both the value and the presence bit.
         */
        private Builder copy() {
            Builder readReceiptBuilder = new Builder();
            readReceiptBuilder.mergeFrom(this.buildPartial());
            return readReceiptBuilder;
        }

        @Override
        public final Builder clone() {
            return this.copy();
        }

        /**
         * The timestamp is copied even when unset, so an unset message still returns the builder's
         * value, which stays 0 until a setter runs. Bit 1 is copied only if the builder had it.
         */
        public final NotificationMessage buildPartial() {
            NotificationMessage readReceipt = new NotificationMessage(this);
            int n2;
            int n3 = this.bitField;
            int n4 = (n3 & 1) == 1 ? 1 : 0;
            readReceipt.timestamp = this.timestamp;
            if (n4 != 0) {
                n2 = readReceipt.bitField | 1;
                readReceipt.bitField = n2;
            }
            return readReceipt;
        }

        /**
         * Setting the presence bit here means a 0 passed in is still written, unlike a timestamp
         * that was never set.
         */
        public final Builder setTimestamp(long l2) {
            this.bitField |= 1;
            this.timestamp = l2;
            return this;
        }

        public final Builder mergeFrom(NotificationMessage readReceipt) {
            // Identity check against the default instance skips a merge that would change nothing.
            if (readReceipt == NotificationMessage.getDefaultInstance()) {
                return this;
            }
            if (readReceipt.hasTimestamp()) {
                this.setTimestamp(readReceipt.getTimestamp());
            }
            return this;
        }

        /**
         * Throws newUninitializedMessageException when isInitialized is false. The message's
         * isInitialized returns true, so build returns the partial result.
         */
        public final NotificationMessage build() {
            NotificationMessage readReceipt = this.buildPartial();
            if (readReceipt.isInitialized()) {
                return readReceipt;
            }
            throw AbstractMessageLite.Builder.newUninitializedMessageException(readReceipt);
        }

        public final MessageLite 去年花里逢君别() {
            return this.buildPartial();
        }

        @Override
        public final Builder mergeFrom(
                CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            this.mergeFromStream(codedInputStream, extensionRegistryLite);
            return this;
        }
    }

}
