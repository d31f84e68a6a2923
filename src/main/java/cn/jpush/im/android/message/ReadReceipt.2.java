package cn.jpush.im.android.message;

import com.google.protobuf.jpush.AbstractMessageLite;
import com.google.protobuf.jpush.CodedInputStream;
import com.google.protobuf.jpush.CodedOutputStream;
import com.google.protobuf.jpush.ExtensionRegistryLite;
import com.google.protobuf.jpush.GeneratedMessageLite;
import com.google.protobuf.jpush.MessageLite;

import java.io.IOException;

/**
 * Message with one optional field, 1 timestamp, whose presence is bit 1 of bitField.
 */
public final class ReadReceipt
        extends GeneratedMessageLite
        implements Logger {
    private static final ReadReceipt DEFAULT_INSTANCE;
    private int bitField;
    private long timestamp;
    private int memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    static {
        DEFAULT_INSTANCE = new ReadReceipt();
        DEFAULT_INSTANCE.timestamp = 0L;
    }

    private ReadReceipt() {
    }

    private ReadReceipt(ReadReceiptBuilder readReceipt) {
        super(readReceipt);
    }

    public static ReadReceipt getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ReadReceiptBuilder newBuilder() {
        return new ReadReceiptBuilder();
    }

    public static ReadReceiptBuilder newBuilder(ReadReceipt readReceipt) {
        ReadReceiptBuilder readReceiptBuilder = new ReadReceiptBuilder();
        readReceiptBuilder.mergeFrom(readReceipt);
        return readReceiptBuilder;
    }

    public final boolean hasTimestamp() {
        boolean bl = (this.bitField & 1) == 1;
        return bl;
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
        int n2 = this.memoizedSerializedSize;
        if (n2 != -1) {
            return n2;
        }
        n2 = 0;
        // An unset timestamp contributes nothing, so an empty receipt serializes to 0 bytes.
        if ((this.bitField & 1) == 1) {
            n2 = 0 + CodedOutputStream.春愁黯黯独成眠(1, this.timestamp);
        }
        this.memoizedSerializedSize = n2;
        return n2;
    }

    @Override
    public final boolean isInitialized() {
        int n2 = this.memoizedIsInitialized;
        if (n2 != -1) {
            if (n2 == 1) {
                return true;
            }
            return false;
        }
        // There are no required fields, so the result is always true.
        this.memoizedIsInitialized = 1;
        return true;
    }

    public final MessageLite.Builder newBuilderForType() {
        return ReadReceipt.newBuilder();
    }

    public final MessageLite.Builder toBuilder() {
        ReadReceiptBuilder readReceiptBuilder = ReadReceipt.newBuilder();
        readReceiptBuilder.mergeFrom(this);
        return readReceiptBuilder;
    }

    @Override
    protected final Object writeReplace() {
        return super.writeReplace();
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        this.getSerializedSize();
        if ((this.bitField & 1) == 1) {
            codedOutputStream.今日花开又一年(1, this.timestamp);
        }
    }

    public static final class ReadReceiptBuilder
            extends GeneratedMessageLite.Builder
            implements Logger {
        private int bitField;
        private long timestamp;

        private ReadReceiptBuilder() {
        }

        // Reads tagged fields until the input ends or an unknown field cannot be parsed.
        private ReadReceiptBuilder mergeFromStream(
                CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) {
            while (true) {
                int n2 = codedInputStream.readTag();
                if (n2 == 0) {
                    return this;
                }
                // Tag 8 is field 1 as a varint, and any other tag goes to parseUnknownField. A
                // repeated tag 8 overwrites, so the last value wins.
                if (n2 != 8) {
                    if (this.parseUnknownField(codedInputStream, extensionRegistryLite, n2)) continue;
                    break;
                }
                this.bitField |= 1;
                this.timestamp = codedInputStream.f();
            }
            return this;
        }

        private ReadReceiptBuilder copy() {
            ReadReceiptBuilder readReceiptBuilder = new ReadReceiptBuilder();
            readReceiptBuilder.mergeFrom(this.buildPartial());
            return readReceiptBuilder;
        }

        @Override
        public final Object clone() {
            return this.copy();
        }

        public final ReadReceipt buildPartial() {
            ReadReceipt readReceipt = new ReadReceipt(this);
            int n2;
            int n3 = this.bitField;
            // Only bit 1 carries over. The timestamp is copied even when unset and then keeps 0.
            int n4 = (n3 & 1) == 1 ? 1 : 0;
            readReceipt.timestamp = this.timestamp;
            if (n4 != 0) {
                n2 = readReceipt.bitField | 1;
                readReceipt.bitField = n2;
            }
            return readReceipt;
        }

        /**
         * Sets presence together with the value, so hasTimestamp is true even for 0.
         */
        public final ReadReceiptBuilder setTimestamp(long l2) {
            this.bitField |= 1;
            this.timestamp = l2;
            return this;
        }

        public final ReadReceiptBuilder mergeFrom(ReadReceipt readReceipt) {
            // The default instance has nothing set, so merging it is skipped.
            if (readReceipt == ReadReceipt.getDefaultInstance()) {
                return this;
            }
            if (readReceipt.hasTimestamp()) {
                this.setTimestamp(readReceipt.getTimestamp());
            }
            return this;
        }

        public final ReadReceipt build() {
            ReadReceipt readReceipt = this.buildPartial();
            // isInitialized always returns true here, so the exception path is never taken.
            if (readReceipt.isInitialized()) {
                return readReceipt;
            }
            throw AbstractMessageLite.Builder.newUninitializedMessageException(readReceipt);
        }

        @Override
        public final MessageLite 去年花里逢君别() {
            return this.buildPartial();
        }

        @Override
        public final AbstractMessageLite.Builder mergeFrom(
                CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) {
            this.mergeFromStream(codedInputStream, extensionRegistryLite);
            return this;
        }
    }

}
