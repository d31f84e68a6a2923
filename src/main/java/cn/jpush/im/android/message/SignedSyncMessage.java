package cn.jpush.im.android.message;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Immutable message with fields numbered 1 to 6 on the wire. bitField records which singular
 * fields were set: 1 timestamp, 2 type, 4 payload, 8 signature, 16 seqNo. ids has no bit; it
 * counts as present when non-empty.
 */
public final class SignedSyncMessage extends GeneratedMessageLite implements ProtoMarker28 {
   private static final SignedSyncMessage DEFAULT_INSTANCE;
   private int bitField;
   private List<Long> ids;
   private com.google.protobuf.ByteString payload;
   private long seqNo;
   private com.google.protobuf.ByteString signature;
   private long timestamp;
   private int type;
   private int memoizedIsInitialized;
   private int memoizedSerializedSize;

   static {
      // The shared default keeps bitField 0, so every has*() returns false. Its ids is an
      // immutable empty list, so no caller can add to it.
      SignedSyncMessage defaultInstance = new SignedSyncMessage();
      DEFAULT_INSTANCE = defaultInstance;
      defaultInstance.timestamp = 0L;
      DEFAULT_INSTANCE.type = 0;
      DEFAULT_INSTANCE.ids = Collections.emptyList();
      com.google.protobuf.ByteString empty = com.google.protobuf.ByteString.EMPTY;
      DEFAULT_INSTANCE.payload = empty;
      DEFAULT_INSTANCE.signature = empty;
      DEFAULT_INSTANCE.seqNo = 0L;
   }

   private SignedSyncMessage(Builder builder) {
      super(builder);
      // -1 means "not computed yet" for both caches. Fields are not changed after build, so each
      // value is computed at most once.
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
   }

   SignedSyncMessage(Builder builder, byte unused) {
      this(builder);
   }

   private SignedSyncMessage() {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
   }

   public static Builder newBuilderFrom(SignedSyncMessage prototype) {
      Builder builder = new Builder();
      builder.mergeFrom(prototype);
      return builder;
   }

   public static SignedSyncMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static Builder newBuilder() {
      return new Builder();
   }

   public final boolean hasTimestamp() {
      return (this.bitField & 1) == 1;
   }

   public final long getTimestamp() {
      return this.timestamp;
   }

   public final boolean hasType() {
      return (this.bitField & 2) == 2;
   }

   public final int getType() {
      return this.type;
   }

   public final boolean hasPayload() {
      return (this.bitField & 4) == 4;
   }

   public final com.google.protobuf.ByteString getPayload() {
      return this.payload;
   }

   @Override
   public final com.google.protobuf.MessageLite getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final int getSerializedSize() {
      // A cached size stays valid because a built message's fields do not change afterwards.
      int size = this.memoizedSerializedSize;
      if (size != -1) {
         return size;
      } else {
         size = 0;
         if ((this.bitField & 1) == 1) {
            size = 0 + CodedOutputStream.computeInt64Size(1, this.timestamp);
         }

         if ((this.bitField & 2) == 2) {
            size += CodedOutputStream.computeInt32Size(2, this.type);
         }

         int idsSize = 0;
         // ids has no presence bit, so an empty list adds nothing. For example, three ids each
         // below 128 cost 3 value bytes plus 3 tag bytes, 6 in total.
         for (int index = 0; index < this.ids.size(); index++) {
            idsSize += CodedOutputStream.computeInt64SizeNoTag(this.ids.get(index).longValue());
         }

         // every repeated id carries a one-byte tag
         size = size + idsSize + this.ids.size() * 1;
         if ((this.bitField & 4) == 4) {
            size += CodedOutputStream.computeBytesSize(4, this.payload);
         }

         if ((this.bitField & 8) == 8) {
            size += CodedOutputStream.computeBytesSize(5, this.signature);
         }

         if ((this.bitField & 16) == 16) {
            size += CodedOutputStream.computeInt64Size(6, this.seqNo);
         }

         this.memoizedSerializedSize = size;
         return size;
      }
   }

   public final boolean hasSignature() {
      return (this.bitField & 8) == 8;
   }

   public final com.google.protobuf.ByteString getSignature() {
      return this.signature;
   }

   @Override
   public final boolean isInitialized() {
      // No field is required, so the cache only ever holds 1 and this returns true.
      int initialized = this.memoizedIsInitialized;
      if (initialized != -1) {
         if (initialized == 1) {
            return true;
         } else {
            return false;
         }
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   public final boolean hasSeqNo() {
      return (this.bitField & 16) == 16;
   }

   public final long getSeqNo() {
      return this.seqNo;
   }

   public final com.google.protobuf.MessageLite.Builder newBuilderForType() {
      return new Builder();
   }

   public final com.google.protobuf.MessageLite.Builder toBuilder() {
      Builder builder = new Builder();
      builder.mergeFrom(this);
      return builder;
   }

   @Override
   protected final Object writeReplace() throws java.io.ObjectStreamException {
      return super.writeReplace();
   }

   @Override
   public final void writeTo(CodedOutputStream output) throws IOException {
      // Fills memoizedSerializedSize before writing; the returned size is not used here.
      this.getSerializedSize();
      if ((this.bitField & 1) == 1) {
         output.writeInt64(1, this.timestamp);
      }

      if ((this.bitField & 2) == 2) {
         output.writeInt32(2, this.type);
      }

      // Each id is written with its own field-3 tag rather than packed. This matches the one tag
      // byte per id counted in getSerializedSize.
      for (int index = 0; index < this.ids.size(); ++index) {
         output.writeInt64(3, this.ids.get(index).longValue());
      }

      if ((this.bitField & 4) == 4) {
         output.writeBytes(4, this.payload);
      }

      if ((this.bitField & 8) == 8) {
         output.writeBytes(5, this.signature);
      }

      if ((this.bitField & 16) == 16) {
         output.writeInt64(6, this.seqNo);
      }

   }

   /**
    * Builder bits differ from the message bits: 1 timestamp, 2 type, 4 ids is a private mutable
    * copy, 8 payload, 16 signature, 32 seqNo. buildPartial maps them back down.
    */
   public static final class Builder extends GeneratedMessageLite.Builder<SignedSyncMessage, SignedSyncMessage.Builder> implements ProtoMarker28 {
      public final boolean isInitialized() {
         return true;
      }

      public final SignedSyncMessage build() {
         return buildPartial();
      }

      public final SignedSyncMessage getDefaultInstanceForType() {
         return SignedSyncMessage.getDefaultInstance();
      }

      private int bitField;
      private List<Long> ids;
      private com.google.protobuf.ByteString payload;
      private long seqNo;
      private com.google.protobuf.ByteString signature;
      private long timestamp;
      private int type;

      private Builder() {
         this.ids = Collections.emptyList();
         com.google.protobuf.ByteString empty = com.google.protobuf.ByteString.EMPTY;
         this.payload = empty;
         this.signature = empty;
      }

      /**
       * A tag is the field number shifted left 3 bits plus the wire type. So 8 is field 1 varint,
       * 26 is field 3 length-delimited (3*8+2), and 48 is field 6 varint. Tag 0 ends the input. An
       * unknown field that parseUnknownField refuses also ends the loop.
       */
      private Builder mergeFromStream(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
         while (true) {
            int tag = input.readTag();
            if (tag == 0) {
               return this;
            }

            if (tag == 8) {
               this.bitField |= 1;
               this.timestamp = input.readInt64();
               continue;
            }

            if (tag == 16) {
               this.bitField |= 2;
               this.type = input.readInt32();
               continue;
            }

            // Unpacked ids (24) and packed ids (26) both append. A stream mixing the two forms
            // yields one list in arrival order.
            if (tag == 24) {
               this.ensureIdsIsMutable();
               this.ids.add(input.readInt64());
               continue;
            }

            if (tag == 26) {
               // packed encoding of the repeated ids
               int limit = input.pushLimit(input.readRawVarint32());

               while (input.getBytesUntilLimit() > 0) {
                  long id = input.readInt64();
                  this.ensureIdsIsMutable();
                  this.ids.add(id);
               }

               input.popLimit(limit);
               continue;
            }

            if (tag == 34) {
               this.bitField |= 8;
               this.payload = input.readBytes();
               continue;
            }

            if (tag == 42) {
               this.bitField |= 16;
               this.signature = input.readBytes();
               continue;
            }

            if (tag == 48) {
               this.bitField |= 32;
               this.seqNo = input.readInt64();
               continue;
            }

            if (this.parseUnknownField(input, extensionRegistry, tag)) {
               continue;
            }

            return this;
         }
      }

      /**
       * The clone shares the frozen ids list with this builder. Both copy it in ensureIdsIsMutable
       * before any add, so neither sees the other's additions.
       */
      private Builder cloneBuilder() {
         Builder builder = new Builder();
         builder.mergeFrom(this.buildPartial());
         return builder;
      }

      /**
       * ids may be the empty list or a list shared with a built message or another builder. It is
       * copied into an ArrayList before the first add.
       */
      private void ensureIdsIsMutable() {
         if ((this.bitField & 4) != 4) {
            this.ids = new ArrayList<>(this.ids);
            this.bitField |= 4;
         }

      }

      @Override
      public final Builder clone() {
         return this.cloneBuilder();
      }

      public final SignedSyncMessage buildPartial() {
         SignedSyncMessage result = new SignedSyncMessage(this, (byte)0);
         int builderBits = this.bitField;
         // the builder's bit 4 only tracks whether ids is mutable, so later bits shift down by one
         int presentFields = 0;
         if ((builderBits & 1) == 1) {
            presentFields = 1;
         }

         result.timestamp = this.timestamp;
         if ((builderBits & 2) == 2) {
            presentFields |= 2;
         }

         result.type = this.type;
         if ((this.bitField & 4) == 4) {
            // The built message keeps this same list, so it is frozen and the mutable bit cleared.
            // A later add on this builder then copies the list instead of changing the message.
            this.ids = Collections.unmodifiableList(this.ids);
            this.bitField &= -5;
         }

         result.ids = this.ids;
         if ((builderBits & 8) == 8) {
            presentFields |= 4;
         }

         result.payload = this.payload;
         if ((builderBits & 16) == 16) {
            presentFields |= 8;
         }

         result.signature = this.signature;
         if ((builderBits & 32) == 32) {
            presentFields |= 16;
         }

         result.seqNo = this.seqNo;
         result.bitField = presentFields;
         return result;
      }

      public final Builder setType(int value) {
         this.bitField |= 2;
         this.type = value;
         return this;
      }

      public final Builder setTimestamp(long value) {
         this.bitField |= 1;
         this.timestamp = value;
         return this;
      }

      /**
       * Returning early on the shared default skips work. Singular fields present in other
       * overwrite this builder's values, while ids are appended.
       */
      public final Builder mergeFrom(SignedSyncMessage other) {
         if (other == SignedSyncMessage.getDefaultInstance()) {
            return this;
         } else {
            if (other.hasTimestamp()) {
               this.setTimestamp(other.getTimestamp());
            }

            if (other.hasType()) {
               this.setType(other.getType());
            }

            if (!other.ids.isEmpty()) {
               // An empty target adopts other's list without copying. Clearing bit 4 makes the
               // next add copy it first.
               if (this.ids.isEmpty()) {
                  this.ids = other.ids;
                  this.bitField &= -5;
               } else {
                  this.ensureIdsIsMutable();
                  this.ids.addAll(other.ids);
               }
            }

            if (other.hasPayload()) {
               this.setPayload(other.getPayload());
            }

            if (other.hasSignature()) {
               com.google.protobuf.ByteString otherSignature = other.getSignature();
               if (otherSignature == null) {
                  throw new NullPointerException();
               }

               this.bitField |= 16;
               this.signature = otherSignature;
            }

            if (other.hasSeqNo()) {
               long otherSeqNo = other.getSeqNo();
               this.bitField |= 32;
               this.seqNo = otherSeqNo;
            }

            return this;
         }
      }

      /**
       * Null is rejected before bitField is touched, which leaves the builder unchanged.
       */
      public final Builder setPayload(com.google.protobuf.ByteString value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.bitField |= 8;
            this.payload = value;
            return this;
         }
      }

      @Override
      public final Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
         this.mergeFromStream(input, extensionRegistry);
         return this;
      }

      // builds without the initialization check
      public final com.google.protobuf.MessageLite 去年花里逢君别() {
         return this.buildPartial();
      }
   }
}
