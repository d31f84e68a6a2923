/*
 * Holds a protocol-buffer-lite message whose only field is repeated field 1 of embedded
 * MessageList messages, together with the Builder that parses or assembles it. Parsing runs
 * parseFrom, then Builder.create, then mergeFrom on the bytes (which reaches mergeFromInput), then
 * buildParsed and buildPartial, which hands the builder's list to the new message. The builder and
 * a built message can share one list. Bit 1 of the builder's bitField0 marks a list that only the
 * builder holds and may change. That bit is cleared whenever the list is handed out or adopted, so
 * the next add copies the list first.
 */
package cn.jpush.im.android.message;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MessageList2 extends GeneratedMessageLite implements MessageOrBuilder {
   /**
    * Shared empty message. Builder.mergeFrom compares against it by identity and treats it as
    * having nothing to merge.
    */
   private static final MessageList2 defaultInstance;
   /**
    * Both memo fields use -1 for "not yet computed". isInitialized stores 1 here, and
    * getSerializedSize stores the byte count in the next field.
    */
   private int memoizedIsInitialized;
   private int memoizedSerializedSize;
   private List<MessageList> messages;

   static {
      defaultInstance = new MessageList2();
      MessageList2 instance = defaultInstance;
      // The default instance gets an empty list so that size and write loops never see a null
      // list.
      instance.messages = Collections.emptyList();
   }

   private MessageList2() {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
   }

   /**
    * Package-private route used by buildPartial. The byte argument only tells it apart from the
    * private constructor.
    */
   MessageList2(MessageList2.Builder builder, byte unused) {
      this(builder);
   }

   private MessageList2(MessageList2.Builder builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
   }

   public static MessageList2 getDefaultInstance() {
      return MessageList2.defaultInstance;
   }

   public static MessageList2 parseFrom(byte[] data) throws InvalidProtocolBufferException {
      // Malformed bytes end in InvalidProtocolBufferException. An empty array parses to a message
      // with an empty list.
      com.google.protobuf.AbstractMessageLite.Builder builder = MessageList2.Builder.create();
      builder.mergeFrom(data);
      return MessageList2.Builder.buildParsed((MessageList2.Builder) builder);
   }

   public final List<MessageList> getMessagesList() {
      return this.messages;
   }

   @Override
   public final com.google.protobuf.MessageLite getDefaultInstanceForType() {
      return defaultInstance;
   }

   @Override
   public final int getSerializedSize() {
      // Each entry costs one tag byte, plus its length varint, plus its body. For example, two
      // entries of 5 body bytes each give (1 + 1 + 5) * 2 = 14.
      int cachedSize = this.memoizedSerializedSize;
      if(cachedSize != -1) {
         return cachedSize;
      }
      int size = 0;
      for(int index = 0; index < this.messages.size(); index++) {
         size += CodedOutputStream.computeMessageSize(1, this.messages.get(index));
      }
      this.memoizedSerializedSize = size;
      return size;
   }

   @Override
   public final boolean isInitialized() {
      int initialized = this.memoizedIsInitialized;
      if(initialized != -1) {
         return initialized == 1;
      }
      this.memoizedIsInitialized = 1;
      return true;
   }

   public final com.google.protobuf.MessageLite.Builder newBuilderForType() {
      return MessageList2.Builder.create();
   }

   public final com.google.protobuf.MessageLite.Builder toBuilder() {
      MessageList2.Builder builder = MessageList2.Builder.create();
      builder.mergeFrom(this);
      return builder;
   }

   @Override
   protected final Object writeReplace() throws java.io.ObjectStreamException {
      return super.writeReplace();
   }

   @Override
   public final void writeTo(CodedOutputStream output) throws IOException {
      // Computes and caches the sizes of this message and its entries before writing, so the
      // length prefixes written below reuse cached values.
      this.getSerializedSize();
      for(int index = 0; index < this.messages.size(); index++) {
         output.writeMessage(1, this.messages.get(index));
      }
   }

   public static final class Builder extends GeneratedMessageLite.Builder<MessageList2, MessageList2.Builder> implements MessageOrBuilder {
      public final boolean isInitialized() {
         return true;
      }

      public final MessageList2 build() {
         return buildPartial();
      }

      public final MessageList2 getDefaultInstanceForType() {
         return MessageList2.getDefaultInstance();
      }

      /**
       * Bit 1 set means the list is a private ArrayList this builder may append to. Clear means
       * the list may be empty, immutable or shared, and must be copied before adding.
       */
      private int bitField0;
      private List<MessageList> messages;

      private Builder() {
         this.messages = Collections.emptyList();
      }

      private MessageList2.Builder copyBuilder() {
         MessageList2.Builder builder = new MessageList2.Builder();
         // Going through buildPartial clears this builder's mutable bit, so the original and the
         // copy share one list until either adds to it and copies.
         builder.mergeFrom(this.buildPartial());
         return builder;
      }

      static MessageList2.Builder create() {
         return new MessageList2.Builder();
      }

      // Reads fields until the end of input or a tag that cannot be handled
      private MessageList2.Builder mergeFromInput(com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
         while(true) {
            int tag = input.readTag();
            // Tag 0 means the input is exhausted.
            if(tag == 0) {
               return this;
            }
            // Tag 10 is field 1 with the length-delimited wire type, since (1 << 3) | 2 = 10.
            if(tag != 10) {
               // Any other field is skipped. A false result, as at an end-group tag, stops parsing
               // and keeps what was read so far.
               if(!this.parseUnknownField(input, extensionRegistry, tag)) {
                  return this;
               }
               continue;
            }
            MessageList.Builder itemBuilder = MessageList.Builder.newBuilder();
            input.readMessage(itemBuilder, extensionRegistry);
            // Each entry is fully built before it is appended. The list is made mutable first
            // because it may still be the immutable empty list or a shared one.
            MessageList item = itemBuilder.build();
            this.ensureMessagesIsMutable();
            this.messages.add(item);
         }
      }

      static MessageList2 buildParsed(MessageList2.Builder builder) {
         try {
            MessageList2 result = builder.buildPartial();
            // MessageList2.isInitialized always returns true, so this check never throws. The
            // catch passes any other throwable on unchanged.
            if(!result.isInitialized()) {
               throw com.google.protobuf.AbstractMessageLite.Builder.newUninitializedMessageException(result)
                     .asInvalidProtocolBufferException();
            }
            return result;
         } catch (Throwable thrown) {
            throw rethrow(thrown);
         }
      }

      public MessageList2 buildPartial() {
         MessageList2 result = new MessageList2(this, (byte) 0);
         if((this.bitField0 & 1) == 1) {
            // Freezes the list and clears the bit, so a later add on this builder copies the list
            // instead of changing the one the result now holds.
            this.messages = Collections.unmodifiableList(this.messages);
            this.bitField0 &= ~1;
         }
         result.messages = this.messages;
         return result;
      }

      private void ensureMessagesIsMutable() {
         if((this.bitField0 & 1) != 1) {
            this.messages = new ArrayList<>(this.messages);
            this.bitField0 |= 1;
         }
      }

      @Override
      public final Builder clone() {
         return this.copyBuilder();
      }

      public final MessageList2.Builder mergeFrom(MessageList2 other) {
         if(other == MessageList2.getDefaultInstance()) {
            return this;
         }
         if(!other.messages.isEmpty()) {
            if(this.messages.isEmpty()) {
               // An empty builder adopts the other message's list by reference. Clearing the bit
               // makes the next add copy it rather than alter the other message's entries.
               this.messages = other.messages;
               this.bitField0 &= ~1;
            } else {
               this.ensureMessagesIsMutable();
               // Appends after the existing entries, so merging keeps the order builder entries
               // first, then the other message's entries.
               this.messages.addAll(other.messages);
            }
         }
         return this;
      }

      @Override
      public final Builder mergeFrom(com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
         this.mergeFromInput(input, extensionRegistry);
         return this;
      }

      public final com.google.protobuf.MessageLite.Builder 去年花里逢君别_2(com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
         this.mergeFromInput(input, extensionRegistry);
         return this;
      }

      public final com.google.protobuf.MessageLite 去年花里逢君别() {
         // Returns the partial build without the isInitialized check that buildParsed adds.
         return this.buildPartial();
      }

      // Throws a checked exception without declaring it
      private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
         // The cast is unchecked and erased at run time, so the original throwable leaves
         // unchanged. The declared return type lets callers write throw in front of the call.
         throw (T) thrown;
      }
   }
}
