/*
 * Encodes and decodes a protocol-buffer-lite message holding an optional int version and a
 * repeated list of ChatRecord messages, with its builder. Parsing reads each field-2 entry through
 * a ChatRecord builder and appends the result. Merging another batch overwrites the version if set
 * and appends its records. buildPartial hands the builder's record list to the batch as a
 * read-only view, and writeTo emits the version and then each record in list order.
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

public final class RecordBatch
        extends GeneratedMessageLite
        implements MessageOrBuilder {
    private static final RecordBatch DEFAULT_INSTANCE;
    /**
     * Bit 1 marks the version as present. Records need no bit because an empty list means none.
     */
    private int bitField;
    private int version;
    private List<ChatRecord> records;
    private int memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    static {
        DEFAULT_INSTANCE = new RecordBatch();
        DEFAULT_INSTANCE.version = 0;
        // The default batch has version 0, no presence bit and an immutable empty record list.
        DEFAULT_INSTANCE.records = Collections.emptyList();
    }

    private RecordBatch() {
    }

    private RecordBatch(RecordBatchBuilder recordBatch) {
        super(recordBatch);
    }

    public static RecordBatch getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static RecordBatchBuilder newBuilder() {
        return new RecordBatchBuilder();
    }

    public static RecordBatchBuilder newBuilder(RecordBatch recordBatch) {
        RecordBatchBuilder recordBatchBuilder = new RecordBatchBuilder();
        recordBatchBuilder.mergeFrom(recordBatch);
        return recordBatchBuilder;
    }

    public final boolean hasVersion() {
        return (this.bitField & 1) == 1;
    }

    public final int getVersion() {
        return this.version;
    }

    public final List<ChatRecord> getRecordsList() {
        return this.records;
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final int getSerializedSize() {
        // Worked example: version 1 and one empty ChatRecord give 2 bytes for the version plus 2
        // for the record (a tag byte and a zero length byte), so 4.
        int n2;
        int n3 = this.memoizedSerializedSize;
        if (n3 != -1) {
            return n3;
        }
        n3 = 0;
        if ((this.bitField & 1) == 1) {
            n3 = 0 + CodedOutputStream.computeInt32Size(1, this.version);
        }
        for (n2 = 0; n2 < this.records.size(); ++n2) {
            n3 += CodedOutputStream.computeMessageSize(2, this.records.get(n2));
        }
        this.memoizedSerializedSize = n3;
        return n3;
    }

    @Override
    public final boolean isInitialized() {
        // Only -1 or 1 is ever stored, so every call returns true.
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
        return RecordBatch.newBuilder();
    }

    public final MessageLite.Builder toBuilder() {
        RecordBatchBuilder recordBatchBuilder = RecordBatch.newBuilder();
        recordBatchBuilder.mergeFrom(this);
        return recordBatchBuilder;
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream)
            throws IOException {
        // Sizing first fills this batch's cache and, through computeMessageSize, each record's,
        // before writeMessage writes their lengths.
        this.getSerializedSize();
        if ((this.bitField & 1) == 1) {
            codedOutputStream.writeInt32(1, this.version);
        }
        for (int i2 = 0; i2 < this.records.size(); ++i2) {
            codedOutputStream.writeMessage(2, this.records.get(i2));
        }
    }

    public static final class RecordBatchBuilder
            extends GeneratedMessageLite.Builder<RecordBatch, RecordBatch.RecordBatchBuilder>
            implements MessageOrBuilder {
        public final boolean isInitialized() {
            return true;
        }

        public final RecordBatch build() {
            return buildPartial();
        }

        public final RecordBatch getDefaultInstanceForType() {
            return RecordBatch.getDefaultInstance();
        }

        /**
         * Bit 1 is the version. Bit 2 records that records is a private ArrayList that may be
         * appended to.
         */
        private int bitField;
        private int version;
        private List<ChatRecord> records = Collections.emptyList();

        private RecordBatchBuilder() {
        }

        // Reads tagged fields until the input ends or an unknown field cannot be parsed.
        private RecordBatchBuilder mergeFromStream(
                CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            while (true) {
                // Tag 8 is field 1 varint (1<<3|0) and tag 18 is field 2 length-delimited
                // (2<<3|2).
                int n2 = codedInputStream.readTag();
                if (n2 == 0) {
                    return this;
                }
                if (n2 != 8) {
                    if (n2 != 18) {
                        if (this.parseUnknownField(codedInputStream, extensionRegistryLite, n2)) continue;
                        break;
                    }
                    // Each field-2 entry is parsed into its own ChatRecord and appended, so
                    // records keep stream order.
                    Object object = ChatRecord.newBuilder();
                    codedInputStream.readMessage((MessageLite.Builder) object, extensionRegistryLite);
                    object = ((ChatRecord.ChatRecordBuilder) object).buildPartial();
                    this.ensureRecordsIsMutable();
                    this.records.add((ChatRecord) object);
                    continue;
                }
                this.bitField |= 1;
                this.version = codedInputStream.readInt32();
            }
            return this;
        }

        /**
         * Copying freezes the current record list through buildPartial and shares it with the new
         * builder. Either builder copies the list before its next append.
         */
        private RecordBatchBuilder copy() {
            RecordBatchBuilder recordBatchBuilder = new RecordBatchBuilder();
            recordBatchBuilder.mergeFrom(this.buildPartial());
            return recordBatchBuilder;
        }

        /**
         * Makes a fresh ArrayList the first time an append is needed after the list was shared or
         * frozen.
         */
        private void ensureRecordsIsMutable() {
            if ((this.bitField & 2) != 2) {
                this.records = new ArrayList<ChatRecord>(this.records);
                this.bitField |= 2;
            }
        }

        @Override
        public final RecordBatchBuilder clone() {
            return this.copy();
        }

        /**
         * Only bit 1 passes to the batch, because bit 2 is builder-private.
         */
        public final RecordBatch buildPartial() {
            boolean bl = true;
            RecordBatch recordBatch = new RecordBatch(this);
            int n2 = this.bitField;
            if (!((n2 & 1) == 1)) {
                bl = false;
            }
            recordBatch.version = this.version;
            if ((n2 & 2) == 2) {
                // &= -3 clears just bit 2, so the builder copies before appending again and the
                // built batch's list is left unchanged.
                this.records = Collections.unmodifiableList(this.records);
                this.bitField &= -3;
            }
            recordBatch.records = this.records;
            if (bl) {
                n2 = recordBatch.bitField | 1;
                recordBatch.bitField = n2;
            }
            return recordBatch;
        }

        public final RecordBatchBuilder mergeFrom(RecordBatch recordBatch) {
            // Merging the shared default adds nothing, so the identity check returns early.
            if (recordBatch == RecordBatch.getDefaultInstance()) {
                return this;
            }
            if (recordBatch.hasVersion()) {
                int n2 = recordBatch.getVersion();
                this.bitField |= 1;
                this.version = n2;
            }
            if (!recordBatch.records.isEmpty()) {
                // With no records of its own, the builder takes the other batch's list without
                // copying and clears bit 2. Otherwise it appends the other records after its own.
                if (this.records.isEmpty()) {
                    this.records = recordBatch.records;
                    this.bitField &= -3;
                } else {
                    this.ensureRecordsIsMutable();
                    this.records.addAll(recordBatch.records);
                }
            }
            return this;
        }

        public final MessageLite 去年花里逢君别() {
            return this.buildPartial();
        }

        @Override
        public final RecordBatchBuilder mergeFrom(
                CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            this.mergeFromStream(codedInputStream, extensionRegistryLite);
            return this;
        }

    }

}
