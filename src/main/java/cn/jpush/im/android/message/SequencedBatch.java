/*
 * Encodes and decodes a protocol-buffer-lite message wrapping one RecordBatch with an optional
 * long sequence and int count, together with its builder. The builder fills fields from a stream
 * or from another SequencedBatch. A batch that arrives more than once is merged into the one
 * already held rather than replacing it. buildPartial copies the three fields and their presence
 * bits into a new message, and writeTo and getSerializedSize then handle only the fields whose
 * bits are set, in field-number order.
 */
package cn.jpush.im.android.message;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.io.IOException;

public final class SequencedBatch extends GeneratedMessageLite implements MessageOrBuilder {
    private static final SequencedBatch DEFAULT_INSTANCE;
    /**
     * Presence bits are 1 for sequence, 2 for count and 4 for batch.
     */
    private int bitField;
    private long sequence;
    private int count;
    private RecordBatch batch;
    private int memoizedIsInitialized;
    private int memoizedSerializedSize;

    static {
        SequencedBatch sequencedBatch;
        // The default has sequence 0, count 0, the default RecordBatch and no bits set. The
        // builder also starts from that default batch.
        SequencedBatch sequencedBatch2 = sequencedBatch = (DEFAULT_INSTANCE = new SequencedBatch());
        sequencedBatch.sequence = 0;
        sequencedBatch2.count = 0;
        sequencedBatch2.batch = RecordBatch.getDefaultInstance();
    }

    private SequencedBatch() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    private SequencedBatch(Builder sequencedBatch) {
        super(sequencedBatch);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    /**
     * Starts a builder holding the given message's present fields. A default message leaves the
     * builder unchanged.
     */
    public static Builder newBuilder(SequencedBatch sequencedBatch) {
        Builder sequencedBatchBuilder = new Builder();
        sequencedBatchBuilder.mergeFrom(sequencedBatch);
        return sequencedBatchBuilder;
    }

    public static SequencedBatch getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public final boolean hasSequence() {
        return (this.bitField & 1) == 1;
    }

    public final long getSequence() {
        return this.sequence;
    }

    public final boolean hasCount() {
        return (this.bitField & 2) == 2;
    }

    public final int getCount() {
        return this.count;
    }

    public final boolean hasBatch() {
        return (this.bitField & 4) == 4;
    }

    public final RecordBatch getBatch() {
        return this.batch;
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final int getSerializedSize() {
        // Adds each present field's tag and value length. With sequence 5, count 2 and no batch,
        // the size is 2 + 2 = 4.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if ((this.bitField & 1) == 1) {
            size2 = 0 + CodedOutputStream.computeInt64Size(1, this.sequence);
        }
        if ((this.bitField & 2) == 2) {
            size2 += CodedOutputStream.computeInt32Size(2, this.count);
        }
        if ((this.bitField & 4) == 4) {
            // computeMessageSize asks the nested batch for its own size, which fills that batch's
            // cache as well.
            size2 += CodedOutputStream.computeMessageSize(3, this.batch);
        }
        this.memoizedSerializedSize = size2;
        return size2;
    }

    @Override
    public final boolean isInitialized() {
        // Only -1 or 1 is ever stored, so every call returns true.
        boolean z = false;
        int isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            if (isInitialized == 1) {
                z = true;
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
        Builder sequencedBatchBuilder = newBuilder();
        sequencedBatchBuilder.mergeFrom(this);
        return sequencedBatchBuilder;
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size caches before writing, since writeMessage puts the nested batch's length
        // ahead of its bytes.
        getSerializedSize();
        if ((this.bitField & 1) == 1) {
            output.writeInt64(1, this.sequence);
        }
        if ((this.bitField & 2) == 2) {
            output.writeInt32(2, this.count);
        }
        if ((this.bitField & 4) == 4) {
            output.writeMessage(3, this.batch);
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<SequencedBatch, SequencedBatch.Builder> implements MessageOrBuilder {
        public final boolean isInitialized() {
            return true;
        }

        public final SequencedBatch build() {
            return buildPartial();
        }

        public final SequencedBatch getDefaultInstanceForType() {
            return SequencedBatch.getDefaultInstance();
        }

        private int bitField;
        private long sequence;
        private int count;
        private RecordBatch batch;

        /**
         * Starting from the default RecordBatch means the batch field holds a message before any
         * merge.
         */
        private Builder() {
            this.batch = RecordBatch.getDefaultInstance();
        }

        // Reads tagged fields until the input ends or an unknown field cannot be parsed.
        private Builder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            while (true) {
                // Tag 8 is field 1 varint, tag 16 is field 2 varint, and tag 26 is field 3
                // length-delimited (3<<3|2).
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag != 8) {
                        if (tag != 16) {
                            if (tag != 26) {
                                if (!parseUnknownField(input, extensionRegistry, tag)) {
                                    break;
                                }
                            } else {
                                RecordBatch.RecordBatchBuilder newBuilder = RecordBatch.newBuilder();
                                // When a batch is already present, the new bytes are merged on top
                                // of it. Records from both occurrences end up in one list, and a
                                // version in the later occurrence overwrites.
                                if ((this.bitField & 4) == 4) {
                                    newBuilder.mergeFrom(this.batch);
                                }
                                input.readMessage(newBuilder, extensionRegistry);
                                this.batch = newBuilder.buildPartial();
                                this.bitField |= 4;
                            }
                        } else {
                            // Later scalar values replace earlier ones.
                            this.bitField |= 2;
                            this.count = input.readInt32();
                        }
                    } else {
                        this.bitField |= 1;
                        this.sequence = input.readInt64();
                    }
                } else {
                    return this;
                }
            }
            return this;
        }

        /**
         * Builds a message from the current state and merges it into a fresh builder. The
         * RecordBatch reference is shared rather than copied.
         */
        private Builder copy() {
            Builder sequencedBatchBuilder = new Builder();
            sequencedBatchBuilder.mergeFrom(buildPartial());
            return sequencedBatchBuilder;
        }

        @Override
        public final Builder clone() {
            return copy();
        }

        /**
         * The batch is copied even when its bit is clear, in which case it is the builder's
         * starting default RecordBatch.
         */
        public final SequencedBatch buildPartial() {
            SequencedBatch result = new SequencedBatch(this);
            int from_bitField = this.bitField;
            int to_bitField = 0;
            if ((from_bitField & 1) == 1) {
                to_bitField = 0 | 1;
            }
            result.sequence = this.sequence;
            if ((from_bitField & 2) == 2) {
                to_bitField |= 2;
            }
            result.count = this.count;
            if ((from_bitField & 4) == 4) {
                to_bitField |= 4;
            }
            result.batch = this.batch;
            result.bitField = to_bitField;
            return result;
        }

        public final Builder mergeFrom(SequencedBatch other) {
            if (other == SequencedBatch.getDefaultInstance()) {
                return this;
            }
            if (other.hasSequence()) {
                long value = other.getSequence();
                this.bitField |= 1;
                this.sequence = value;
            }
            if (other.hasCount()) {
                int value2 = other.getCount();
                this.bitField |= 2;
                this.count = value2;
            }
            if (other.hasBatch()) {
                RecordBatch value3 = other.getBatch();
                // A missing or default batch is simply replaced. Otherwise the two are merged
                // through a RecordBatch builder, so 2 records here and 3 in other give 5, with
                // this batch's records first.
                if ((this.bitField & 4) != 4 || this.batch == RecordBatch.getDefaultInstance()) {
                    this.batch = value3;
                } else {
                    RecordBatch.RecordBatchBuilder recordBatchBuilder = RecordBatch.newBuilder(this.batch);
                    recordBatchBuilder.mergeFrom(value3);
                    this.batch = recordBatchBuilder.buildPartial();
                }
                this.bitField |= 4;
            }
            return this;
        }

        @Override
        public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            mergeFromStream(input, extensionRegistry);
            return this;
        }

        public final MessageLite 去年花里逢君别() {
            return buildPartial();
        }
    }
}
