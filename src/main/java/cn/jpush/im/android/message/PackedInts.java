/*
 * PackedInts is a protobuf-lite message with one repeated int32 field numbered 1. Its builder
 * accepts both the unpacked form (one tagged varint per value) and the packed form (one
 * length-delimited run of varints), but writeTo always emits the unpacked form, and
 * getSerializedSize counts the bytes to match. The builder owns a private list and copies it on
 * first write (copy-on-write). bit 1 of bitField0 marks that the list is its own mutable
 * ArrayList, and buildPartial freezes it into an unmodifiable view shared with the built message.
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

public final class PackedInts extends GeneratedMessageLite implements MessageOrBuilder {
    private static final PackedInts defaultInstance = new PackedInts();
    /**
     * Holds an unmodifiable or empty list once built; never mutated through the message.
     */
    private List<Integer> values;
    private int memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    static {
        // Empty list so the default instance reports zero values and serializes to zero bytes.
        PackedInts.defaultInstance.values = Collections.emptyList();
    }

    private PackedInts() {
    }

    private PackedInts(Builder builder) {
        super(builder);
    }

    PackedInts(Builder builder, byte unused) {
        this(builder);
    }

    public static Builder newBuilder(PackedInts prototype) {
        Builder builder = Builder.newBuilderInstance();
        builder.mergeFrom(prototype);
        return builder;
    }

    public static PackedInts getDefaultInstance() {
        return defaultInstance;
    }

    public static Builder newBuilder() {
        return Builder.newBuilderInstance();
    }

    public final int getValuesCount() {
        return values.size();
    }

    /**
     * On an empty message List.get throws IndexOutOfBoundsException.
     */
    public final int getFirstValue() {
        return values.get(0);
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;

            for (int i = 0; i < values.size(); ++i) {
                // Varint size of each value; a negative int32 is sign-extended and takes 10 bytes.
                size += CodedOutputStream.computeInt32SizeNoTag(values.get(i));
            }

            // Adds one tag byte per value, since tag 8 fits in one byte; values [1, 300] give 1 +
            // 2 + 2 = 5 bytes.
            size = size + 0 + values.size() * 1;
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
        getSerializedSize();

        for (int i = 0; i < values.size(); ++i) {
            // Each value is written with its own tag 8, even if it was parsed from the packed
            // form.
            output.writeInt32(1, values.get(i));
        }

    }

    public static final class Builder extends GeneratedMessageLite.Builder<PackedInts, PackedInts.Builder> implements MessageOrBuilder {
        public final boolean isInitialized() {
            return true;
        }

        /**
         * No required fields, so build needs no initialization check and equals buildPartial.
         */
        public final PackedInts build() {
            return buildPartial();
        }

        public final PackedInts getDefaultInstanceForType() {
            return PackedInts.getDefaultInstance();
        }

        /**
         * Bit 1 set means values is a mutable ArrayList owned only by this builder; clear means it
         * may be shared or immutable and must be copied before adding.
         */
        private int bitField0;
        private List<Integer> values;

        private Builder() {
            values = Collections.emptyList();
        }

        static Builder newBuilderInstance() {
            return new Builder();
        }

        private Builder parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 as a single varint; tag 10 below is field 1 in packed,
                    // length-delimited form.
                    case 8:
                        ensureValuesIsMutable();
                        values.add(input.readInt32());
                        break;
                    case 10:
                        // packed encoding: read values until the length limit is reached
                        int limit = input.pushLimit(input.readRawVarint32());

                        while (input.getBytesUntilLimit() > 0) {
                            int value = input.readInt32();
                            ensureValuesIsMutable();
                            values.add(value);
                        }

                        // Restores the enclosing limit so reading continues past the packed run.
                        input.popLimit(limit);
                        break;
                    default:
                        if (!parseUnknownField(input, registry, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * build freezes the list and clears bit 1, and the new builder adopts that same list, so
         * each builder copies before its next add.
         */
        private Builder cloneBuilder() {
            Builder builder = new Builder();
            builder.mergeFrom(build());
            return builder;
        }

        /**
         * Copy-on-write step: copies the current list into a new ArrayList only once, then marks
         * it owned.
         */
        private void ensureValuesIsMutable() {
            if ((bitField0 & 1) != 1) {
                values = new ArrayList<>(values);
                bitField0 |= 1;
            }

        }

        @Override
        public final Builder clone() {
            return cloneBuilder();
        }

        public final PackedInts buildPartial() {
            PackedInts result = new PackedInts(this, (byte) 0);
            int from = bitField0;
            if ((from & 1) == 1) {
                // Freezes the list and clears bit 1 so a later add on this builder copies instead
                // of changing the list the built message holds.
                values = Collections.unmodifiableList(values);
                bitField0 &= -2;
            }

            result.values = values;
            return result;
        }

        public final Builder mergeFrom(PackedInts other) {
            if (other == PackedInts.getDefaultInstance()) {
                return this;
            } else {
                // An empty builder list simply adopts other's list and clears bit 1, deferring any
                // copy until the next add.
                if (!other.values.isEmpty()) {
                    if (values.isEmpty()) {
                        values = other.values;
                        bitField0 &= -2;
                    } else {
                        ensureValuesIsMutable();
                        values.addAll(other.values);
                    }
                }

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
         * Returns the result of build, which here equals buildPartial.
         */
        public final MessageLite 去年花里逢君别() {
            return build();
        }
    }
}
