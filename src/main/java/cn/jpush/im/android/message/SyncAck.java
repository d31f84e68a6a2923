/*
 * Holds one optional 64-bit integer, protobuf-lite field 1, in a read-only message paired with a
 * mutable Builder. The Builder fills the value through setValue, by copying another SyncAck, or by
 * parsing a CodedInputStream, and records whether the value is present in its own bit field.
 * buildPartial copies the value and that presence bit into a new message. The message writes field
 * 1 only when the bit is set, and caches its size after the first computation, so the message is
 * not changed once it is built.
 */
package cn.jpush.im.android.message;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;

public final class SyncAck extends GeneratedMessageLite implements ProtoMarker24 {
   /**
    * Shared empty message; Builder.mergeFrom returns at once when handed this exact instance.
    */
   private static final SyncAck DEFAULT_INSTANCE = new SyncAck();
   /**
    * Bit 0 marks the value as present; hasValue, getSerializedSize and writeTo all test it.
    */
   private int bitField;
   private long value;
   private int memoizedIsInitialized;
   /**
    * -1 means the size has not been computed yet.
    */
   private int memoizedSerializedSize;

   static {
      // The value is zero but bitField stays 0, so hasValue is false on the default instance.
      DEFAULT_INSTANCE.value = 0L;
   }

   private SyncAck(Builder builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
   }

   /**
    * The unused byte only gives Builder.buildPartial a package-visible way to reach the private
    * constructor.
    */
   SyncAck(Builder builder, byte unused) {
      this(builder);
   }

   private SyncAck() {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
   }

   public static Builder newBuilderFrom(SyncAck prototype) {
      Builder builder = new Builder();
      builder.mergeFrom(prototype);
      return builder;
   }

   public static SyncAck getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static Builder newBuilder() {
      return new Builder();
   }

   public final boolean hasValue() {
      return (this.bitField & 1) == 1;
   }

   public final long getValue() {
      return this.value;
   }

   @Override
   public final com.google.protobuf.MessageLite getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final int getSerializedSize() {
      // Example: a present value of 300 costs one tag byte plus a two-byte varint, giving 3; any
      // negative value takes a ten-byte varint, giving 11; an absent value gives 0.
      int size = this.memoizedSerializedSize;
      if (size != -1) {
         return size;
      } else {
         size = 0;
         if ((this.bitField & 1) == 1) {
            size = 0 + CodedOutputStream.computeInt64Size(1, this.value);
         }

         this.memoizedSerializedSize = size;
         return size;
      }
   }

   @Override
   public final boolean isInitialized() {
      // No field is required, so the first call stores 1 and every call returns true.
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
      // Fills the size cache before any bytes are written.
      this.getSerializedSize();
      if ((this.bitField & 1) == 1) {
         output.writeInt64(1, this.value);
      }

   }

   public static final class Builder extends GeneratedMessageLite.Builder<SyncAck, SyncAck.Builder> implements ProtoMarker24 {
      public final boolean isInitialized() {
         return true;
      }

      public final SyncAck getDefaultInstanceForType() {
         return SyncAck.getDefaultInstance();
      }

      private int bitField;
      private long value;

      private Builder() {
      }

      private Builder mergeFromStream(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
         while (true) {
            // A tag is the field number shifted left by 3 plus the wire type, so 8 is field 1 as a
            // varint; 0 means the input is exhausted.
            int tag = input.readTag();
            if (tag == 0) {
               return this;
            }

            if (tag != 8) {
               // Other fields are skipped; if parseUnknownField returns false, parsing stops and
               // keeps what was read so far.
               if (this.parseUnknownField(input, extensionRegistry, tag)) {
                  continue;
               }

               return this;
            }

            // A repeated tag 8 overwrites the earlier value, so the last one in the stream wins.
            this.bitField |= 1;
            this.value = input.readInt64();
         }
      }

      private Builder cloneBuilder() {
         Builder builder = new Builder();
         // The copy goes through a built message, so only a present value is carried over.
         builder.mergeFrom(this.buildPartial());
         return builder;
      }

      @Override
      public final Builder clone() {
         return this.cloneBuilder();
      }

      public final SyncAck buildPartial() {
         SyncAck result = new SyncAck(this, (byte)0);
         int presentFields = (this.bitField & 1) == 1 ? 1 : 0;
         result.value = this.value;
         result.bitField = presentFields;
         return result;
      }

      public final SyncAck build() {
         SyncAck result = this.buildPartial();
         // A freshly built message always reports initialized, so this returns the result.
         if (result.isInitialized()) {
            return result;
         } else {
            throw com.google.protobuf.AbstractMessageLite.Builder.newUninitializedMessageException(result);
         }
      }

      public final Builder mergeFrom(SyncAck other) {
         if (other == SyncAck.getDefaultInstance()) {
            return this;
         } else {
            if (other.hasValue()) {
               this.setValue(other.getValue());
            }

            return this;
         }
      }

      /**
       * Marks the field present even for 0, so an explicit zero is still written, unlike an unset
       * value.
       */
      public final Builder setValue(long value) {
         this.bitField |= 1;
         this.value = value;
         return this;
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
