/*
 * Defines an immutable protobuf-lite message that carries one optional 64-bit timestamp as field
 * 1, along with a builder that assembles it. Values reach the builder through setTimestamp,
 * through mergeFrom of another message, or through mergeFrom of a coded input stream. buildPartial
 * then copies the value and its presence bit into a new message. The message computes its encoded
 * size once and caches it, and writeTo emits the field only when the presence bit is set.
 */
package cn.jpush.im.android.message;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.io.IOException;

public final class MessageAck extends GeneratedMessageLite implements MessageOrBuilder {
   /**
    * Shared empty message with no presence bit set; mergeFrom recognises it by identity as having
    * nothing to merge.
    */
   private static final MessageAck DEFAULT_INSTANCE = new MessageAck();
   /**
    * Presence mask: bit value 1 marks the timestamp as set. It is assigned only in buildPartial,
    * before the message is handed out.
    */
   private int bitField;
   private int memoizedIsInitialized = -1;
   /**
    * Size cache, where -1 means not yet computed; it stays valid because no field changes after
    * buildPartial returns the message.
    */
   private int memoizedSerializedSize = -1;
   private long timestamp;

   static {
      DEFAULT_INSTANCE.timestamp = 0L;
   }

   private MessageAck() {
   }

   private MessageAck(Builder builder) {
      super(builder);
   }

   public static Builder newBuilder(MessageAck prototype) {
      return newBuilder().mergeFrom(prototype);
   }

   public static MessageAck getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static Builder newBuilder() {
      return new MessageAck.Builder();
   }

   public final boolean hasTimestamp() {
      boolean present;
      // Tests presence, not value, so a timestamp explicitly set to 0 still reports true.
      if((this.bitField & 1) == 1) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   /**
    * Returns 0 when unset; use hasTimestamp to tell an unset field from a zero.
    */
   public final long getTimestamp() {
      return this.timestamp;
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
            // Example: a timestamp of 300 costs one tag byte plus a two-byte varint, 3 bytes in
            // total; a negative timestamp needs a ten-byte varint, 11 bytes.
            size = 0 + CodedOutputStream.computeInt64Size(1, this.timestamp);
         }

         this.memoizedSerializedSize = size;
         return size;
      }
   }

   @Override
   public final boolean isInitialized() {
      int memoized = this.memoizedIsInitialized;
      if(memoized != -1) {
         if(memoized == 1) {
            return true;
         }

         return false;
      } else {
         // No field is required, so the first call stores 1 and every later call returns true from
         // the cache.
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   public final MessageLite.Builder newBuilderForType() {
      return new MessageAck.Builder();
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
      // Fills the size cache before writing; the returned size is not used here.
      this.getSerializedSize();
      if((this.bitField & 1) == 1) {
         output.writeInt64(1, this.timestamp);
      }
   }

   /**
    * Mutable counterpart with its own presence mask and value; each setter sets the bit and
    * returns the builder for chaining.
    */
   public static final class Builder extends GeneratedMessageLite.Builder<MessageAck, MessageAck.Builder> implements MessageOrBuilder {
      public final boolean isInitialized() {
         return true;
      }

      public final MessageAck getDefaultInstanceForType() {
         return MessageAck.getDefaultInstance();
      }

      private int bitField;
      private long timestamp;

      private Builder() {
      }

      // Reads tags until the end of input; tag 8 is field 1, anything else is handed to parseUnknownField.
      private MessageAck.Builder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         while(true) {
            int tag = input.readTag();
            if(tag == 0) {
               return this;
            }

            if(tag != 8) {
               // A false return ends the loop, leaving the builder with whatever was read so far.
               if(!this.parseUnknownField(input, extensionRegistry, tag)) {
                  return this;
               }

               continue;
            }

            // Tag 8 is field number 1 shifted left by three with wire type 0 (varint); a repeated
            // tag overwrites the value, so the last occurrence wins.
            this.bitField |= 1;
            this.timestamp = input.readInt64();
         }
      }

      private MessageAck.Builder create() {
         // Round-trips through a built message, so setters on the clone do not touch this builder.
         return (new MessageAck.Builder()).mergeFrom(this.buildPartial());
      }

      @Override
      public final Builder clone() {
         return this.create();
      }

      public final MessageAck buildPartial() {
         MessageAck result = new MessageAck(this);
         int bits = this.bitField;
         byte presentBit = 1;
         byte resultBits;
         // Example: a fresh builder yields mask 0 and timestamp 0, while one after setTimestamp(5)
         // yields mask 1 and timestamp 5.
         if((bits & 1) == 1) {
            resultBits = presentBit;
         } else {
            resultBits = 0;
         }

         result.timestamp = this.timestamp;
         result.bitField = resultBits;
         return result;
      }

      public final MessageAck build() {
         MessageAck result = this.buildPartial();
         // isInitialized returns true for every instance of this type, so this check does not
         // throw.
         if(!result.isInitialized()) {
            throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
         }

         return result;
      }

      public final MessageAck.Builder setTimestamp(long value) {
         this.bitField |= 1;
         this.timestamp = value;
         return this;
      }

      public final MessageAck.Builder mergeFrom(MessageAck other) {
         if(other == MessageAck.getDefaultInstance()) {
            return this;
         } else {
            // Only a present field is copied, so an unset timestamp in other leaves this builder's
            // value unchanged.
            if(other.hasTimestamp()) {
               this.setTimestamp(other.getTimestamp());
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
