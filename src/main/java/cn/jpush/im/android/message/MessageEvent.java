/*
 * Defines an immutable protobuf-lite message with two optional fields, a 64-bit timestamp as field
 * 1 and a 32-bit count as field 2, along with a builder that assembles it. The builder collects
 * values through its setters, through mergeFrom of another message, or through parsing a coded
 * input stream. Each value is tracked by its own presence bit, and buildPartial copies the values
 * and the bits into a new message. The message caches its encoded size after the first
 * computation, and writeTo emits, in field-number order, only those fields whose bits are set.
 */
package cn.jpush.im.android.message;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.io.IOException;

public final class MessageEvent extends GeneratedMessageLite implements MessageOrBuilder {
   /**
    * Shared empty message with both presence bits clear; mergeFrom skips it by identity.
    */
   private static final MessageEvent DEFAULT_INSTANCE = new MessageEvent();
   /**
    * Presence mask: bit value 1 marks timestamp and bit value 2 marks count. It is written only in
    * buildPartial.
    */
   private int bitField;
   private int count;
   private int memoizedIsInitialized = -1;
   /**
    * Size cache, where -1 means not computed; it stays valid because fields are fixed once
    * buildPartial returns.
    */
   private int memoizedSerializedSize = -1;
   private long timestamp;

   static {
      DEFAULT_INSTANCE.timestamp = 0L;
      DEFAULT_INSTANCE.count = 0;
   }

   private MessageEvent() {
   }

   private MessageEvent(Builder builder) {
      super(builder);
   }

   public static Builder newBuilder(MessageEvent prototype) {
      return newBuilder().mergeFrom(prototype);
   }

   public static MessageEvent getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static Builder newBuilder() {
      return new MessageEvent.Builder();
   }

   public final boolean hasTimestamp() {
      boolean present;
      if((this.bitField & 1) == 1) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   public final long getTimestamp() {
      return this.timestamp;
   }

   public final boolean hasCount() {
      boolean present;
      // Checks the second bit, so a count explicitly set to 0 still counts as present.
      if((this.bitField & 2) == 2) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   /**
    * Returns 0 when unset; hasCount distinguishes that case from a real zero.
    */
   public final int getCount() {
      return this.count;
   }

   @Override
   public final MessageLite getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final int getSerializedSize() {
      int memoized = this.memoizedSerializedSize;
      if(memoized != -1) {
         return memoized;
      } else {
         int size = 0;
         if((this.bitField & 1) == 1) {
            // Timestamp example: a value of 300 takes one tag byte and a two-byte varint, 3 bytes.
            size = 0 + CodedOutputStream.computeInt64Size(1, this.timestamp);
         }

         int total = size;
         if((this.bitField & 2) == 2) {
            // Example: timestamp 300 plus count 5 gives 3 + 2 = 5 bytes; a negative count is
            // sign-extended to a ten-byte varint and costs 11 bytes.
            total = size + CodedOutputStream.computeInt32Size(2, this.count);
         }

         this.memoizedSerializedSize = total;
         return total;
      }
   }

   @Override
   public final boolean isInitialized() {
      int memoized = this.memoizedIsInitialized;
      if(memoized != -1) {
         return memoized == 1;
      } else {
         // No field is required, so the cache is set to 1 on the first call and every call reports
         // true.
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   public final MessageLite.Builder newBuilderForType() {
      return new MessageEvent.Builder();
   }

   public final MessageLite.Builder toBuilder() {
      return newBuilder(this);
   }

   @Override
   protected final Object writeReplace() throws java.io.ObjectStreamException {
      return super.writeReplace();
   }

   @Override
   public final void writeTo(CodedOutputStream output) throws IOException {
      // Computes and caches the size ahead of writing; the value itself is discarded.
      this.getSerializedSize();
      if((this.bitField & 1) == 1) {
         // Fields are written in ascending field-number order, timestamp before count.
         output.writeInt64(1, this.timestamp);
      }

      if((this.bitField & 2) == 2) {
         output.writeInt32(2, this.count);
      }

   }

   /**
    * Mutable builder that keeps its own presence mask and values; setters mark the matching bit
    * and return the builder.
    */
   public static final class Builder extends GeneratedMessageLite.Builder<MessageEvent, MessageEvent.Builder> implements MessageOrBuilder {
      public final boolean isInitialized() {
         return true;
      }

      public final MessageEvent getDefaultInstanceForType() {
         return MessageEvent.getDefaultInstance();
      }

      private int bitField;
      private int count;
      private long timestamp;

      private Builder() {
      }

      // Reads tags until the end of input; tag 8 is field 1, tag 16 is field 2, anything else is handed to parseUnknownField.
      private MessageEvent.Builder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         while(true) {
            int tag = input.readTag();
            if(tag == 0) {
               return this;
            }

            if(tag != 8) {
               if(tag != 16) {
                  // A false return stops parsing, and the fields read up to that point are kept.
                  if(!this.parseUnknownField(input, extensionRegistry, tag)) {
                     return this;
                  }

                  continue;
               }

               // Tag 16 is field 2 with wire type 0 (2 << 3 | 0); repeated occurrences overwrite,
               // so the last count read wins.
               this.bitField |= 2;
               this.count = input.readInt32();
               continue;
            }

            // Tag 8 is field 1 with wire type 0; a later tag 8 replaces the earlier timestamp.
            this.bitField |= 1;
            this.timestamp = input.readInt64();
         }
      }

      private MessageEvent.Builder create() {
         // Copies through a built message so the clone's later changes stay separate from this
         // builder.
         return (new MessageEvent.Builder()).mergeFrom(this.buildPartial());
      }

      @Override
      public final Builder clone() {
         return this.create();
      }

      public final MessageEvent buildPartial() {
         MessageEvent result = new MessageEvent(this);
         int bits = this.bitField;
         byte resultBits = 0;
         // The result mask is assembled one bit at a time from the builder's mask.
         if((bits & 1) == 1) {
            resultBits = 0 | 1;
         }

         result.timestamp = this.timestamp;
         // Example: a builder with only count set ends with mask 0 | 2 = 2, so hasTimestamp is
         // false and hasCount is true; values are copied regardless and are 0 when unset.
         bits = resultBits;
         if((this.bitField & 2) == 2) {
            bits = resultBits | 2;
         }

         result.count = this.count;
         result.bitField = bits;
         return result;
      }

      public final MessageEvent build() {
         MessageEvent result = this.buildPartial();
         // isInitialized is true for every instance of this type, so this check does not throw.
         if(!result.isInitialized()) {
            throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
         }

         return result;
      }

      public final MessageEvent.Builder setCount(int value) {
         this.bitField |= 2;
         this.count = value;
         return this;
      }

      public final MessageEvent.Builder setTimestamp(long value) {
         this.bitField |= 1;
         this.timestamp = value;
         return this;
      }

      public final MessageEvent.Builder mergeFrom(MessageEvent other) {
         // Identity comparison with the empty instance skips the field checks when nothing could
         // be set.
         if(other == MessageEvent.getDefaultInstance()) {
            return this;
         } else {
            // Each field is copied only when present in other, so unset fields there do not
            // overwrite values already in this builder.
            if(other.hasTimestamp()) {
               this.setTimestamp(other.getTimestamp());
            }

            if(other.hasCount()) {
               this.setCount(other.getCount());
            }

            return this;
         }
      }

      @Override
      public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         this.mergeFromStream(input, extensionRegistry);
         return this;
      }

      // Returns the message without the initialization check.
      public final MessageLite 去年花里逢君别() {
         return this.buildPartial();
      }
   }
}
