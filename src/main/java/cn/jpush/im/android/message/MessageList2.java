package cn.jpush.im.android.message;

import com.google.protobuf.jpush.CodedOutputStream;
import com.google.protobuf.jpush.GeneratedMessageLite;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Message with one repeated field, number 1, that holds MessageList items. A built instance is not
 * changed afterwards, and the memoized size relies on that.
 */
public final class MessageList2 extends GeneratedMessageLite implements MessageListOrBuilder2 {
   private static final MessageList2 defaultInstance;
   /**
    * Both memoized fields use -1 for "not computed yet". For memoizedIsInitialized, 1 means
    * initialized.
    */
   private int memoizedIsInitialized;
   private int memoizedSerializedSize;
   private List<MessageList> messages;

   static {
      defaultInstance = new MessageList2();
      MessageList2 instance = defaultInstance;
      // The default instance has no items. mergeFrom recognises it by reference and skips it.
      instance.messages = Collections.emptyList();
   }

   private MessageList2() {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
   }

   MessageList2(MessageList2.Builder builder, byte unused) {
      this(builder);
   }

   private MessageList2(MessageList2.Builder builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
   }

   public static MessageList2 getDefaultInstance() {
      MessageList2 instance = MessageList2.defaultInstance;
      int i = 5 & 5;
      return instance;
   }

   /**
    * Parses a whole byte array into a new message. Repeated occurrences of field 1 are appended in
    * input order.
    */
   public static MessageList2 parseFrom(byte[] data) {
      com.google.protobuf.jpush.u82b1u95f4u4e00u58f6u9152.u82b1u95f4u4e00u58f6u9152_2 builder = MessageList2.Builder.create();
      builder.去年花里逢君别_3(data);
      return MessageList2.Builder.buildParsed((MessageList2.Builder) builder);
   }

   public final List<MessageList> getMessagesList() {
      return this.messages;
   }

   @Override
   public final com.google.protobuf.jpush.u884cu4e50u987bu53cau6625 getDefaultInstanceForType() {
      return defaultInstance;
   }

   @Override
   public final int getSerializedSize() {
      int cachedSize = this.memoizedSerializedSize;
      // The list no longer changes after build, so a cached size stays correct.
      if(cachedSize != -1) {
         return cachedSize;
      }
      int size = 0;
      for(int index = 0; index < this.messages.size(); index++) {
         // Every item is written under field number 1, so the size is the sum over the items. An
         // empty list gives 0.
         size += CodedOutputStream.世事茫茫难自料(1, this.messages.get(index));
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
      // There are no required fields, so the check always passes and is cached as 1.
      this.memoizedIsInitialized = 1;
      return true;
   }

   public final com.google.protobuf.jpush.u884cu4e50u987bu53cau6625.u82b1u95f4u4e00u58f6u9152 newBuilderForType() {
      return MessageList2.Builder.create();
   }

   public final com.google.protobuf.jpush.u884cu4e50u987bu53cau6625.u82b1u95f4u4e00u58f6u9152 toBuilder() {
      MessageList2.Builder builder = MessageList2.Builder.create();
      builder.mergeFrom(this);
      return builder;
   }

   @Override
   protected final Object writeReplace() {
      return super.writeReplace();
   }

   @Override
   public final void writeTo(CodedOutputStream output) throws IOException {
      // Computes and caches the size before any bytes are written.
      this.getSerializedSize();
      int i = 7 >> 0;
      for(int index = 0; index < this.messages.size(); index++) {
         output.去年花里逢君别(1, this.messages.get(index));
      }
   }

   public static final class Builder extends GeneratedMessageLite.u72ecu914cu65e0u76f8u4eb2 implements MessageListOrBuilder2 {
      /**
       * Bit 1 set means messages is this builder's own ArrayList. When it is clear, the list may
       * be the empty list or shared with a built message, and it must be copied before any add.
       */
      private int bitField0;
      private List<MessageList> messages;

      private Builder() {
         this.messages = Collections.emptyList();
      }

      /**
       * The copy goes through buildPartial, which freezes the list, so both builders share it
       * until one of them adds.
       */
      private MessageList2.Builder copyBuilder() {
         MessageList2.Builder builder = new MessageList2.Builder();
         builder.mergeFrom(this.buildPartial());
         return builder;
      }

      static MessageList2.Builder create() {
         return new MessageList2.Builder();
      }

      // Reads fields until the end of input or a tag that cannot be handled
      private MessageList2.Builder mergeFromInput(com.google.protobuf.jpush.u4e3eu676fu9080u660eu6708 input,
            com.google.protobuf.jpush.u5bf9u5f71u6210u4e09u4eba extensionRegistry) {
         while(true) {
            int tag = input.d();
            // Tag 0 marks the end of input.
            if(tag == 0) {
               return this;
            }
            // 10 is field 1 with wire type 2 (1 << 3 | 2). Other tags go to 去年花里逢君别, and a false
            // result ends the read.
            if(tag != 10) {
               if(!this.去年花里逢君别(input, extensionRegistry, tag)) {
                  return this;
               }
               continue;
            }
            MessageList.Builder itemBuilder = MessageList.newBuilder();
            input.去年花里逢君别(itemBuilder, extensionRegistry);
            MessageList item = itemBuilder.build();
            // Copies first, so a list shared with an earlier built message is left unchanged.
            this.ensureMessagesIsMutable();
            this.messages.add(item);
         }
      }

      static MessageList2 buildParsed(MessageList2.Builder builder) {
         try {
            MessageList2 result = builder.buildPartial();
            if(!result.isInitialized()) {
               throw com.google.protobuf.jpush.u82b1u95f4u4e00u58f6u9152.u82b1u95f4u4e00u58f6u9152_2.去年花里逢君别(result)
                     .asInvalidProtocolBufferException();
            }
            return result;
         } catch (Throwable thrown) {
            throw rethrow(thrown);
         }
      }

      private MessageList2 buildPartial() {
         MessageList2 result = new MessageList2(this, (byte) 0);
         // Freezes the list and clears the bit so the message and builder can share it. A later
         // add on this builder copies it first.
         if((this.bitField0 & 1) == 1) {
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
      public final Object clone() {
         return this.copyBuilder();
      }

      public final MessageList2.Builder mergeFrom(MessageList2 other) {
         // Compared by reference. The default instance has nothing to merge.
         if(other == MessageList2.getDefaultInstance()) {
            return this;
         }
         if(!other.messages.isEmpty()) {
            if(this.messages.isEmpty()) {
               // Adopts the other message's list without copying. The cleared bit forces a copy
               // before this builder adds to it.
               this.messages = other.messages;
               this.bitField0 &= ~1;
            } else {
               this.ensureMessagesIsMutable();
               this.messages.addAll(other.messages);
            }
         }
         return this;
      }

      @Override
      public final com.google.protobuf.jpush.u82b1u95f4u4e00u58f6u9152.u82b1u95f4u4e00u58f6u9152_2 去年花里逢君别(com.google.protobuf.jpush.u4e3eu676fu9080u660eu6708 input,
            com.google.protobuf.jpush.u5bf9u5f71u6210u4e09u4eba extensionRegistry) {
         this.mergeFromInput(input, extensionRegistry);
         return this;
      }

      @Override
      public final com.google.protobuf.jpush.u884cu4e50u987bu53cau6625.u82b1u95f4u4e00u58f6u9152 去年花里逢君别_2(com.google.protobuf.jpush.u4e3eu676fu9080u660eu6708 input,
            com.google.protobuf.jpush.u5bf9u5f71u6210u4e09u4eba extensionRegistry) {
         this.mergeFromInput(input, extensionRegistry);
         return this;
      }

      @Override
      public final com.google.protobuf.jpush.u884cu4e50u987bu53cau6625 去年花里逢君别() {
         return this.buildPartial();
      }

      // Throws a checked exception without declaring it
      private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
         // The cast is erased, so the original throwable leaves unchanged. The return type only
         // lets callers write "throw rethrow(...)".
         throw (T) thrown;
      }
   }
}
