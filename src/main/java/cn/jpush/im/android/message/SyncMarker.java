/*
 * Encodes and decodes a protocol-buffer-lite message with three optional numeric fields (a long
 * timestamp, an int status and a long serverTime), together with its builder. ChatRecord parses
 * each of its field-4 entries into one of these through the builder's stream merge. The builder
 * records which fields were set in presence bits that buildPartial passes on. getSerializedSize
 * and writeTo then size and write only the present fields, in field-number order.
 */
package cn.jpush.im.android.message;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.io.IOException;

public final class SyncMarker
        extends GeneratedMessageLite
        implements MessageOrBuilder {
    private static final SyncMarker DEFAULT_INSTANCE;
    /**
     * Presence bits are 1 for timestamp, 2 for status and 4 for serverTime. A field set to 0 with
     * its bit set is still written.
     */
    private int bitField;
    private long timestamp;
    private int status;
    private long serverTime;
    /**
     * -1 means the value is not yet computed.
     */
    private int memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    static {
        DEFAULT_INSTANCE = new SyncMarker();
        DEFAULT_INSTANCE.timestamp = 0L;
        DEFAULT_INSTANCE.status = 0;
        DEFAULT_INSTANCE.serverTime = 0L;
    }

    private SyncMarker() {
    }

    private SyncMarker(SyncMarkerBuilder syncMarker) {
        super(syncMarker);
    }

    public static SyncMarker getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SyncMarkerBuilder newBuilder() {
        return new SyncMarkerBuilder();
    }

    public final boolean hasTimestamp() {
        return (this.bitField & 1) == 1;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final boolean hasStatus() {
        return (this.bitField & 2) == 2;
    }

    public final int getStatus() {
        return this.status;
    }

    public final boolean hasServerTime() {
        return (this.bitField & 4) == 4;
    }

    public final long getServerTime() {
        return this.serverTime;
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final int getSerializedSize() {
        // Each present field adds a tag byte plus its varint. For timestamp 1, status 0 and no
        // serverTime, the size is 2 + 2 = 4. A negative int32 status sign-extends to a 10-byte
        // varint.
        int n2 = this.memoizedSerializedSize;
        if (n2 != -1) {
            return n2;
        }
        n2 = 0;
        if ((this.bitField & 1) == 1) {
            n2 = 0 + CodedOutputStream.computeInt64Size(1, this.timestamp);
        }
        // n3 carries the running total, so each step adds to the sum so far.
        int n3 = n2;
        if ((this.bitField & 2) == 2) {
            n3 = n2 + CodedOutputStream.computeInt32Size(2, this.status);
        }
        n2 = n3;
        if ((this.bitField & 4) == 4) {
            n2 = n3 + CodedOutputStream.computeInt64Size(3, this.serverTime);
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
        return SyncMarker.newBuilder();
    }

    public final MessageLite.Builder toBuilder() {
        SyncMarkerBuilder syncMarkerBuilder = SyncMarker.newBuilder();
        syncMarkerBuilder.mergeFrom(this);
        return syncMarkerBuilder;
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream)
            throws IOException {
        // Fills the size cache before writing. ChatRecord's size computation also reaches this
        // cache through computeMessageSize.
        this.getSerializedSize();
        if ((this.bitField & 1) == 1) {
            codedOutputStream.writeInt64(1, this.timestamp);
        }
        if ((this.bitField & 2) == 2) {
            codedOutputStream.writeInt32(2, this.status);
        }
        if ((this.bitField & 4) == 4) {
            codedOutputStream.writeInt64(3, this.serverTime);
        }
    }

    public static final class SyncMarkerBuilder
            extends GeneratedMessageLite.Builder<SyncMarker, SyncMarker.SyncMarkerBuilder>
            implements MessageOrBuilder {
        /**
         * The builder reports itself initialized unconditionally, and build returns buildPartial
         * without a check.
         */
        public final boolean isInitialized() {
            return true;
        }

        public final SyncMarker build() {
            return buildPartial();
        }

        public final SyncMarker getDefaultInstanceForType() {
            return SyncMarker.getDefaultInstance();
        }

        /**
         * Builder-side copies of the fields and their presence bits, all zero until set.
         */
        private int bitField;
        private long timestamp;
        private int status;
        private long serverTime;

        private SyncMarkerBuilder() {
        }

        // Reads tagged fields until the input ends or an unknown field cannot be parsed.
        private SyncMarkerBuilder mergeFromStream(
                CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            while (true) {
                // Tags 8, 16 and 24 are fields 1, 2 and 3 with varint wire type (field<<3|0). A
                // field that repeats keeps its last value.
                int n2 = codedInputStream.readTag();
                if (n2 == 0) {
                    return this;
                }
                if (n2 != 8) {
                    if (n2 != 16) {
                        if (n2 != 24) {
                            if (this.parseUnknownField(codedInputStream, extensionRegistryLite, n2)) continue;
                            break;
                        }
                        this.bitField |= 4;
                        this.serverTime = codedInputStream.readInt64();
                        continue;
                    }
                    this.bitField |= 2;
                    this.status = codedInputStream.readInt32();
                    continue;
                }
                this.bitField |= 1;
                this.timestamp = codedInputStream.readInt64();
            }
            return this;
        }

        /**
         * Builds a message from the current state and merges it into a new builder, carrying over
         * both values and bits.
         */
        private SyncMarkerBuilder copy() {
            SyncMarkerBuilder syncMarkerBuilder = new SyncMarkerBuilder();
            syncMarkerBuilder.mergeFrom(this.buildPartial());
            return syncMarkerBuilder;
        }

        @Override
        public final SyncMarkerBuilder clone() {
            return this.copy();
        }

        /**
         * Values are copied whether set or not, while the bits are rebuilt one by one. For builder
         * bits 5 (timestamp and serverTime), n2 starts at 0, gains 4, then 1, giving 5.
         */
        public final SyncMarker buildPartial() {
            boolean bl = true;
            SyncMarker syncMarker = new SyncMarker(this);
            int n3 = this.bitField;
            if (!((n3 & 1) == 1)) {
                bl = false;
            }
            syncMarker.timestamp = this.timestamp;
            int n2 = (n3 & 2) == 2 ? 2 : 0;
            if ((n3 & 4) == 4) {
                n2 |= 4;
            }
            syncMarker.status = this.status;
            syncMarker.serverTime = this.serverTime;
            if (bl) {
                n2 |= 1;
            }
            syncMarker.bitField = n2;
            return syncMarker;
        }

        public final SyncMarkerBuilder mergeFrom(SyncMarker syncMarker) {
            // The default instance has no present fields, so merging it is skipped.
            if (syncMarker == SyncMarker.getDefaultInstance()) {
                return this;
            }
            // Only fields present in the other marker overwrite this builder's values. Absent ones
            // keep what the builder had.
            if (syncMarker.hasTimestamp()) {
                long l2 = syncMarker.getTimestamp();
                this.bitField |= 1;
                this.timestamp = l2;
            }
            if (syncMarker.hasStatus()) {
                int n2 = syncMarker.getStatus();
                this.bitField |= 2;
                this.status = n2;
            }
            if (syncMarker.hasServerTime()) {
                long l3 = syncMarker.getServerTime();
                this.bitField |= 4;
                this.serverTime = l3;
            }
            return this;
        }

        public final MessageLite 去年花里逢君别() {
            return this.buildPartial();
        }

        @Override
        public final SyncMarkerBuilder mergeFrom(
                CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            this.mergeFromStream(codedInputStream, extensionRegistryLite);
            return this;
        }
    }

}
