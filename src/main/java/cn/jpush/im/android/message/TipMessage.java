/*
 * Holds a protocol-buffer-lite message with four optional fields: an int64 timestamp (field 1) and
 * byte strings sender, receiver and content (fields 2 to 4). It also holds the Builder that parses
 * or assembles it. Each field has a presence bit in bitField0, valued 1, 2, 4 and 8 in field
 * order. The has methods, getSerializedSize and writeTo all test these bits, so a field is written
 * only when marked present, even when its value equals the default. The Builder sets the same bits
 * in its setters and in mergeFromInput, buildPartial copies bits and values into a new message,
 * and mergeFrom copies across only the fields marked present.
 */
package cn.jpush.im.android.message;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;

public final class TipMessage extends GeneratedMessageLite implements MessageOrBuilder {
   private static final TipMessage defaultInstance;
   /**
    * Presence bits: 1 timestamp, 2 sender, 4 receiver, 8 content.
    */
   private int bitField0;
   private com.google.protobuf.ByteString content;
   private com.google.protobuf.ByteString receiver;
   private com.google.protobuf.ByteString sender;
   private long timestamp;
   /**
    * -1 means not yet computed. The first call to isInitialized or getSerializedSize fills the
    * value in.
    */
   private int memoizedIsInitialized;
   private int memoizedSerializedSize;

   static {
      // The default instance has zero and empty values and no presence bits, so every has method
      // returns false on it.
      defaultInstance = new TipMessage();
      TipMessage instance = defaultInstance;
      instance.timestamp = 0L;
      com.google.protobuf.ByteString empty = com.google.protobuf.ByteString.EMPTY;
      instance.sender = empty;
      defaultInstance.receiver = empty;
      defaultInstance.content = empty;
   }

   private TipMessage() {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
   }

   private TipMessage(TipMessage.Builder builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
   }

   TipMessage(TipMessage.Builder builder, byte unused) {
      this(builder);
   }

   public static TipMessage.Builder newBuilder(TipMessage prototype) {
      // The new builder takes only the fields the prototype marks present. The others keep the
      // builder's empty defaults.
      TipMessage.Builder builder = TipMessage.Builder.create();
      builder.mergeFrom(prototype);
      return builder;
   }

   public static TipMessage getDefaultInstance() {
      return defaultInstance;
   }

   public static TipMessage.Builder newBuilder() {
      return TipMessage.Builder.create();
   }

   public final boolean hasTimestamp() {
      return (this.bitField0 & 1) == 1;
   }

   public final long getTimestamp() {
      return this.timestamp;
   }

   public final boolean hasSender() {
      return (this.bitField0 & 2) == 2;
   }

   public final com.google.protobuf.ByteString getSender() {
      return this.sender;
   }

   public final boolean hasReceiver() {
      int bits = this.bitField0;
      return (bits & 4) == 4;
   }

   public final com.google.protobuf.ByteString getReceiver() {
      return this.receiver;
   }

   @Override
   public final com.google.protobuf.MessageLite getDefaultInstanceForType() {
      return defaultInstance;
   }

   @Override
   public final int getSerializedSize() {
      int cachedSize = this.memoizedSerializedSize;
      if(cachedSize != -1) {
         return cachedSize;
      }
      // For example, timestamp 1000 plus a 3-byte sender gives 1 tag byte plus 2 varint bytes for
      // the timestamp, then 1 tag, 1 length and 3 bytes for the sender, so 8 in total. A negative
      // timestamp always takes 11 bytes.
      int hasTimestampBit = this.bitField0 & 1;
      int size = 0;
      if(hasTimestampBit == 1) {
         size = 0 + CodedOutputStream.computeInt64Size(1, this.timestamp);
      }
      if((this.bitField0 & 2) == 2) {
         size += CodedOutputStream.computeBytesSize(2, this.sender);
      }
      if((this.bitField0 & 4) == 4) {
         size += CodedOutputStream.computeBytesSize(3, this.receiver);
      }
      if((this.bitField0 & 8) == 8) {
         size += CodedOutputStream.computeBytesSize(4, this.content);
      }
      this.memoizedSerializedSize = size;
      return size;
   }

   public final boolean hasContent() {
      return (this.bitField0 & 8) == 8;
   }

   public final com.google.protobuf.ByteString getContent() {
      return this.content;
   }

   @Override
   public final boolean isInitialized() {
      int initialized = this.memoizedIsInitialized;
      if(initialized != -1) {
         return initialized == 1;
      }
      // The message has no required fields, so it always reports initialized and caches 1.
      this.memoizedIsInitialized = 1;
      return true;
   }

   public final com.google.protobuf.MessageLite.Builder newBuilderForType() {
      return TipMessage.Builder.create();
   }

   public final com.google.protobuf.MessageLite.Builder toBuilder() {
      TipMessage.Builder builder = TipMessage.Builder.create();
      builder.mergeFrom(this);
      return builder;
   }

   @Override
   protected final Object writeReplace() throws java.io.ObjectStreamException {
      return super.writeReplace();
   }

   @Override
   public final void writeTo(CodedOutputStream output) throws IOException {
      // Primes the memoized size before writing, matching the other message types here.
      this.getSerializedSize();
      // Fields are written in field-number order, and each only if its presence bit is set.
      if((this.bitField0 & 1) == 1) {
         output.writeInt64(1, this.timestamp);
      }
      if((this.bitField0 & 2) == 2) {
         output.writeBytes(2, this.sender);
      }
      int bits = this.bitField0;
      int shift = (1 | 3) << 4;
      if((bits & 4) == 4) {
         com.google.protobuf.ByteString receiver = this.receiver;
         output.writeBytes(3, receiver);
      }
      if((this.bitField0 & 8) == 8) {
         output.writeBytes(4, this.content);
      }
   }

   public static final class Builder extends GeneratedMessageLite.Builder<TipMessage, TipMessage.Builder> implements MessageOrBuilder {
      public final boolean isInitialized() {
         return true;
      }

      public final TipMessage getDefaultInstanceForType() {
         return TipMessage.getDefaultInstance();
      }

      private int bitField0;
      private com.google.protobuf.ByteString content;
      private com.google.protobuf.ByteString receiver;
      private com.google.protobuf.ByteString sender;
      private long timestamp;

      /**
       * A new builder has empty byte strings, timestamp 0 and no presence bits, the same as the
       * default instance.
       */
      private Builder() {
         com.google.protobuf.ByteString empty = com.google.protobuf.ByteString.EMPTY;
         this.sender = empty;
         this.receiver = empty;
         this.content = empty;
      }

      // Reads fields until the end of input or a tag that cannot be handled
      private TipMessage.Builder mergeFromInput(com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
         while(true) {
            int tag = input.readTag();
            if(tag == 0) {
               return this;
            }
            // Tags combine field number and wire type as (field << 3) | type: 8 is field 1 varint,
            // while 18, 26 and 34 are fields 2, 3 and 4 length-delimited. If a field appears
            // twice, the later value overwrites the earlier one.
            if(tag != 8) {
               if(tag != 18) {
                  if(tag != 26) {
                     if(tag != 34) {
                        // Unrecognised fields are skipped. A false result, as at an end-group tag,
                        // ends parsing with the fields read so far.
                        if(!this.parseUnknownField(input, extensionRegistry, tag)) {
                           return this;
                        }
                        continue;
                     }
                     this.bitField0 |= 8;
                     this.content = input.readBytes();
                     continue;
                  }
                  this.bitField0 |= 4;
                  this.receiver = input.readBytes();
                  continue;
               }
               this.bitField0 |= 2;
               this.sender = input.readBytes();
               continue;
            }
            this.bitField0 |= 1;
            this.timestamp = input.readInt64();
         }
      }

      static TipMessage.Builder create() {
         return new TipMessage.Builder();
      }

      private TipMessage.Builder copyBuilder() {
         TipMessage.Builder builder = new TipMessage.Builder();
         builder.mergeFrom(this.buildPartial());
         return builder;
      }

      @Override
      public final Builder clone() {
         return this.copyBuilder();
      }

      public final TipMessage.Builder setContent(com.google.protobuf.ByteString value) {
         // Null is rejected before any state changes, so the presence bit stays as it was.
         if(value == null) {
            throw new NullPointerException();
         }
         int bits = this.bitField0;
         this.bitField0 = bits | 8;
         this.content = value;
         return this;
      }

      public final TipMessage buildPartial() {
         // Values are copied whether or not they are present, but the result gets bits only for
         // the present fields, so its has methods match the builder's.
         int resultBits = 0;
         TipMessage result = new TipMessage(this, (byte) 0);
         int bits = this.bitField0;
         if((bits & 1) == 1) {
            resultBits = 1;
         }
         result.timestamp = this.timestamp;
         if((bits & 2) == 2) {
            resultBits |= 2;
         }
         result.sender = this.sender;
         if((bits & 4) == 4) {
            resultBits |= 4;
         }
         result.receiver = this.receiver;
         int finalBits = (bits & 8) == 8 ? resultBits | 8 : resultBits;
         result.content = this.content;
         result.bitField0 = finalBits;
         // The builder is not reset. Its values are an immutable ByteString and a copied long, so
         // later setter calls on it leave this result unchanged.
         return result;
      }

      public final TipMessage.Builder setReceiver(com.google.protobuf.ByteString value) {
         if(value == null) {
            throw new NullPointerException();
         }
         this.bitField0 |= 4;
         this.receiver = value;
         return this;
      }

      public final TipMessage build() {
         // isInitialized always returns true for this message, so build never throws here.
         TipMessage result = this.buildPartial();
         if(!result.isInitialized()) {
            throw com.google.protobuf.AbstractMessageLite.Builder.newUninitializedMessageException(result);
         }
         return result;
      }

      public final TipMessage.Builder setTimestamp(long value) {
         // Any long is accepted. Setting 0 still marks the field present, so it is written even
         // though it equals the default.
         this.bitField0 |= 1;
         this.timestamp = value;
         return this;
      }

      public final TipMessage.Builder mergeFrom(TipMessage other) {
         // Fields present in the other message overwrite this builder's values. Fields absent
         // there leave this builder untouched, including their presence bits.
         if(other == TipMessage.getDefaultInstance()) {
            return this;
         }
         if(other.hasTimestamp()) {
            this.setTimestamp(other.getTimestamp());
         }
         if(other.hasSender()) {
            this.setSender(other.getSender());
         }
         if(other.hasReceiver()) {
            this.setReceiver(other.getReceiver());
         }
         if(other.hasContent()) {
            this.setContent(other.getContent());
         }
         return this;
      }

      public final TipMessage.Builder setSender(com.google.protobuf.ByteString value) {
         if(value == null) {
            throw new NullPointerException();
         }
         this.bitField0 |= 2;
         this.sender = value;
         return this;
      }

      @Override
      public final Builder mergeFrom(com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
         // Both stream-merging methods run the same tag loop and return this builder, so fields
         // read from the stream override earlier values.
         this.mergeFromInput(input, extensionRegistry);
         return this;
      }

      public final com.google.protobuf.MessageLite.Builder 去年花里逢君别_2(com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
         this.mergeFromInput(input, extensionRegistry);
         return this;
      }

      public final com.google.protobuf.MessageLite 去年花里逢君别() {
         // Returns the partial build without the isInitialized check that build performs.
         return this.buildPartial();
      }
   }
}
