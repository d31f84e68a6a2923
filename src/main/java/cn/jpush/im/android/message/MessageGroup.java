/*
 * Holds a protobuf-lite message with an optional int32 version (field 1) and a repeated list of
 * ChatMessageList entries (field 2), and encodes it by hand. Builder collects values by merging
 * another MessageGroup or by reading tags from a CodedInputStream, then buildPartial hands its
 * fields to a new MessageGroup. Presence of version is tracked by a bit mask rather than by its
 * value, so a version of 0 is still written when set. The serialized size is computed once and
 * cached, and writeTo computes it before writing.
 */
package cn.jpush.im.android.message;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MessageGroup
  extends GeneratedMessageLite
  implements MessageOrBuilder
{
  /**
   * Empty message returned by getDefaultInstance; Builder.mergeFrom compares against it by
   * identity to skip merging.
   */
  private static final MessageGroup defaultInstance = new MessageGroup();
  /**
   * Bit 0x1 set means version is present; it is the only bit this class reads.
   */
  private int bitField0;
  private List<ChatMessageList> items;
  /**
   * Cached result of isInitialized: -1 means not yet checked, 1 means true.
   */
  private int memoizedIsInitialized;
  /**
   * Cached byte count from getSerializedSize; -1 until first computed, then reused because the
   * fields are not changed after buildPartial.
   */
  private int memoizedSerializedSize;
  private int version;
  
  static
  {
    // No presence bit is set and the list is empty, so the default instance encodes to zero bytes.
    defaultInstance.version = 0;
    defaultInstance.items = Collections.emptyList();
  }
  
  private MessageGroup()
  {
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
  }
  
  private MessageGroup(Builder builder)
  {
    super(builder);
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
  }
  
  public static MessageGroup getDefaultInstance()
  {
    return defaultInstance;
  }
  
  public static Builder newBuilder()
  {
    return new Builder();
  }
  
  @Override
  public final com.google.protobuf.MessageLite getDefaultInstanceForType()
  {
    return defaultInstance;
  }
  
  public final boolean hasVersion()
  {
    // hasVersion is false on the default instance even though getVersion returns 0 there.
    return (this.bitField0 & 0x1) == 1;
  }
  
  public final int getVersion()
  {
    return this.version;
  }
  
  public final List<ChatMessageList> getItemsList()
  {
    // The list may be shared with the builder that produced it; that builder copies it before any
    // later add, so this message's list stays unchanged.
    return this.items;
  }
  
  @Override
  public final int getSerializedSize()
  {
      final int id = memoizedSerializedSize;
      if (id != -1) {
          return id;
      } else {
            int i = 0;
            if ((this.bitField0 & 0x1) == 1) {
              final int version_id = version;
              // Example: version 5 costs 1 tag byte plus 1 varint byte, 2 in total; a negative
              // version takes 10 value bytes because int32 varints are sign-extended.
              i = CodedOutputStream.computeInt32Size(1, version_id) + 0;
            }
    int j = 0;
    while (j < this.items.size())
    {
    	// Each item adds its tag, a length prefix and its body; an item encoding to 3 bytes adds 1
    	// + 1 + 3 = 5.
    	final int j2 = CodedOutputStream.computeMessageSize(2, this.items.get(j));
		i += j2;
		j += 1;
    }
    
    this.memoizedSerializedSize = i;
    return i;
      }
    }
  
  @Override
  public final boolean isInitialized()
  {
      final int id = memoizedIsInitialized;
      if (id != -1) {
          return id == 1;
      } else {
          // No field is required, so the check always passes and the result is cached as 1.
          memoizedIsInitialized = 1;
          return true;
    }
  }
  
  public final com.google.protobuf.MessageLite.Builder newBuilderForType()
  {
    return newBuilder();
  }
  
  public final com.google.protobuf.MessageLite.Builder toBuilder()
  {
    Builder builder = new Builder();
    // The new builder starts with an empty list, so mergeFrom adopts this message's list without
    // copying it.
    builder.mergeFrom(this);
    return builder;
  }
  
  public static Builder newBuilderFrom(MessageGroup other)
  {
    return newBuilder().mergeFrom(other);
  }
  
  @Override
  protected final Object writeReplace() throws java.io.ObjectStreamException
  {
    return super.writeReplace();
  }
  
  @Override
  public final void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Fills the size cache before any bytes are written.
    getSerializedSize();
    // Fields go out in field-number order: version only when its bit is set, then every item as
    // field 2 in list order.
    if ((this.bitField0 & 0x1) == 1) {
      output.writeInt32(1, this.version);
    }
    int j = 0;
    while (j < this.items.size())
    {
      output.writeMessage(2, this.items.get(j));
      j += 1;
    }
  }
  
  /**
   * Mutable accumulator for MessageGroup; build and buildPartial do the same thing, since no field
   * is required.
   */
  public static final class Builder
    extends GeneratedMessageLite.Builder<MessageGroup, MessageGroup.Builder>
    implements MessageOrBuilder
  {
    public final boolean isInitialized() {
      return true;
    }

    public final MessageGroup build() {
      return buildPartial();
    }

    public final MessageGroup getDefaultInstanceForType() {
      return MessageGroup.getDefaultInstance();
    }

    /**
     * Bit 0x1 means version was set; bit 0x2 means items is an ArrayList owned by this builder and
     * may be changed in place.
     */
    private int bitField;
    /**
     * Starts as the shared immutable empty list and is replaced by a private ArrayList only when
     * an item must be added.
     */
    private List<ChatMessageList> items = Collections.emptyList();
    private int version;
    
    private Builder() {}
    
   /**
    * Reads tags until the end of input; tag 8 is field 1 as a varint (1 << 3 | 0) and tag 18 is
    * field 2 length-delimited (2 << 3 | 2).
    */
   private Builder mergeFromStream(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException
   {
     for (;;)
     {
       int tag = input.readTag();
       switch (tag)
       {
       // Tag 0 marks the end of the input.
       case 0: 
         return this;
       case 8: 
         this.bitField |= 0x1;
         this.version = input.readInt32();
         break;
       case 18: 
         ChatMessageList.Builder builder = ChatMessageList.newBuilder();
         input.readMessage(builder, extensionRegistry);
         ChatMessageList item = builder.buildPartial();
         // Needed before add, because items may still be an immutable or shared list.
         ensureItemsMutable();
         this.items.add(item);
         break;
       default: 
         // Unknown fields are skipped; when parseUnknownField returns false, reading stops and the
         // fields read so far are kept.
         if (!parseUnknownField(input, extensionRegistry, tag)) {
           return this;
         }
         break;
       }
     }
   }
    
    private Builder cloneBuilder()
    {
      Builder builder = new Builder();
      // The copy is made from a built message, so both builders share the frozen item list until
      // either one adds, which copies it first.
      builder.mergeFrom(buildPartial());
      return builder;
    }
    
    private void ensureItemsMutable()
    {
      // Bit 0x2 unset means the list is not owned here (the empty list, another message's list, or
      // one frozen by buildPartial), so it is copied before the first write.
      if ((this.bitField & 0x2) != 2)
      {
        this.items = new ArrayList<ChatMessageList>(this.items);
        this.bitField |= 0x2;
      }
    }
    
    @Override
    public final Builder clone()
    {
      return cloneBuilder();
    }
    
    public final MessageGroup buildPartial()
    {
      // Only the version bit is carried into the message; bit 0x2 describes list ownership and
      // means nothing outside the builder.
      MessageGroup result = new MessageGroup(this);
      int j = 0;
      if ((this.bitField & 0x1) == 1) {
        j = 1;
      }
      
      result.version = this.version;
      if ((this.bitField & 0x2) == 2)
      {
         // Freezes the list and hands it to the message; clearing 0x2 makes the next add copy it,
         // so the built message never sees later changes.
         this.items = Collections.unmodifiableList(this.items);
         this.bitField &= ~0x2;
      }
      result.items = this.items;
      result.bitField0 = j;
      return result;
    }
    
    public final Builder mergeFrom(MessageGroup other)
    {
        // Identity check only: the default instance carries nothing to merge.
        if (other == MessageGroup.getDefaultInstance()) {
            return this;
        }
        // version is overwritten only if other has it set; otherwise this builder's value stays.
        if (other.hasVersion()) {
            int value = other.getVersion();
            this.bitField |= 1;
            this.version = value;
        }
        // Items are appended after the existing ones; into an empty builder, other's list is
        // adopted without copying and 0x2 is cleared so a later add copies first.
        if (!other.items.isEmpty()) {
            if (this.items.isEmpty()) {
                this.items = other.items;
                this.bitField &= ~0x2;
            } else {
                ensureItemsMutable();
                this.items.addAll(other.items);
            }
        }
        return this;
    }
    
    @Override
    public final Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException
    {
      return mergeFromStream(input, extensionRegistry);
    }
    
    /**
     * Same parse as mergeFrom(CodedInputStream, ExtensionRegistryLite), typed as
     * MessageLite.Builder.
     */
    public final com.google.protobuf.MessageLite.Builder 去年花里逢君别_2(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException
    {
      return mergeFromStream(input, extensionRegistry);
    }
    
    /**
     * Returns buildPartial(), typed as MessageLite.
     */
    public final com.google.protobuf.MessageLite 去年花里逢君别()
    {
    	return buildPartial();
    }
  }
}
