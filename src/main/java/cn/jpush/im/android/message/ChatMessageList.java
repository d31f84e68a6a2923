/*
 * Holds one optional bytes field (number 1) and a repeated list of MessageHeader entries (number
 * 2) as a protobuf lite message. A Builder gathers data through mergeFromStream or mergeFrom.
 * buildPartial hands the builder's fields to a new instance, and getSerializedSize followed by
 * writeTo turns that instance back into wire bytes. The builder and built messages may share one
 * items list. A builder-only ownership bit decides when the builder must copy that list before
 * adding to it.
 */
package cn.jpush.im.android.message;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ChatMessageList
  extends GeneratedMessageLite
  implements MessageOrBuilder
{
  /**
   * Shared empty instance; the static block gives it empty content and an empty immutable list, so
   * its getters never return null.
   */
  private static final ChatMessageList defaultInstance = new ChatMessageList();
  private int bitField0;
  private com.google.protobuf.ByteString content;
  private List<MessageHeader> items;
  private int memoizedIsInitialized;
  /**
   * -1 means not computed yet; fields are only assigned in buildPartial, so the first computed
   * value stays valid.
   */
  private int memoizedSerializedSize;
  
  static
  {
    defaultInstance.content = com.google.protobuf.ByteString.EMPTY;
    defaultInstance.items = Collections.emptyList();
  }
  
  private ChatMessageList()
  {
    int i = 0xffffffff ^ 7;
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
  }
  
  private ChatMessageList(Builder builder)
  {
    super(builder);
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
  }
  
  public static ChatMessageList getDefaultInstance()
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
  
  public final boolean hasContent()
  {
    return (this.bitField0 & 1) == 1;
  }
  
  public final com.google.protobuf.ByteString getContent()
  {
    return this.content;
  }
  
  public final List<MessageHeader> getItemsList()
  {
    return this.items;
  }
  
  @Override
  public final int getSerializedSize()
  {
    int k = this.memoizedSerializedSize;
    if (k != -1) {
      return k;
    }
    int i = 0;
    // Content counts only when its presence bit is set, so a set but empty content still costs a
    // tag byte and a zero length byte, while an unset one costs nothing.
    if ((this.bitField0 & 1) == 1) {
      i = 0 + CodedOutputStream.computeBytesSize(1, this.content);
    }
    // Each item adds a tag, a length prefix and the item's own serialized size.
    for (int j = 0; j < this.items.size(); j++) {
      i += CodedOutputStream.computeMessageSize(2, this.items.get(j));
    }
    this.memoizedSerializedSize = i;
    return i;
  }
  
  @Override
  public final boolean isInitialized()
  {
	final int id = memoizedIsInitialized;
	if (id != -1) {
		return id == 1;
	} else {
		// There are no required fields, so the first check caches 1 and every call returns true.
		memoizedIsInitialized = 1;
	    return true;
	}
  }
  
  public final com.google.protobuf.MessageLite.Builder newBuilderForType()
  {
    return new Builder();
  }
  
  public final com.google.protobuf.MessageLite.Builder toBuilder()
  {
    Builder builder = new Builder();
    builder.mergeFrom(this);
    return builder;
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
    // Called to fill the size cache first; through computeMessageSize it also caches each item's
    // size, which writeMessage reads for the length prefixes.
    getSerializedSize();
    int i = 0;
    if ((this.bitField0 & 0x1) == 1) {
      i = 0 + 1;
    }
    if (i != 0) {
      output.writeBytes(1, this.content);
    }
    int j = 0;
    while (j < this.items.size())
    {
      output.writeMessage(2, this.items.get(j));
      j += 1;
    }
  }
  
  public static final class Builder
    extends GeneratedMessageLite.Builder<ChatMessageList, ChatMessageList.Builder>
    implements MessageOrBuilder
  {
    public final boolean isInitialized() {
      return true;
    }

    public final ChatMessageList build() {
      return buildPartial();
    }

    public final ChatMessageList getDefaultInstanceForType() {
      return ChatMessageList.getDefaultInstance();
    }

    /**
     * Builder bits: 0x1 marks content as set, 0x2 marks items as a private ArrayList this builder
     * may change in place.
     */
    private int bitField;
    private com.google.protobuf.ByteString content = com.google.protobuf.ByteString.EMPTY;
    private List<MessageHeader> items = Collections.emptyList();
    
    private Builder() {}
    
    private Builder mergeFromStream(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException
    {
      for (;;)
      {
        // A tag is the field number shifted left three bits plus the wire type: 10 is field 1
        // length-delimited, 18 is field 2 length-delimited, and 0 means end of input.
        int tag = input.readTag();
        switch (tag)
        {
        case 0: 
          return this;
        case 10: 
          this.bitField |= 0x1;
          this.content = input.readBytes();
          break;
        case 18: 
          MessageHeader.Builder builder = MessageHeader.newBuilder();
          input.readMessage(builder, extensionRegistry);
          MessageHeader item = builder.buildPartial();
          this.ensureItemsMutable();
          this.items.add(item);
          break;
        default: 
          // Unknown tags are skipped; a false return, such as on an end-group tag, stops parsing.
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
      // buildPartial freezes this builder's list first, so the copy and the original share it
      // until either adds an item and ensureItemsMutable copies it.
      builder.mergeFrom(buildPartial());
      return builder;
    }
    
    private void ensureItemsMutable()
    {
      // Copy-on-write: a shared or empty immutable list is copied once, and the set bit lets later
      // adds skip the copy.
      if ((this.bitField & 0x2) != 2)
      {
        this.items = new ArrayList<MessageHeader>(this.items);
        this.bitField |= 0x2;
      }
    }
    
    @Override
    public final Builder clone()
    {
      return cloneBuilder();
    }
    
    public final ChatMessageList buildPartial()
    {
      ChatMessageList result = new ChatMessageList(this);
      int j = 0;
      if ((this.bitField & 0x1) == 1) {
        j = 1;
      }
      result.content = this.content;
      // The list goes to the result as unmodifiable and ownership is cleared, so a later add on
      // this builder copies instead of changing the built message.
      if ((this.bitField & 0x2) == 2)
      {
        this.items = Collections.unmodifiableList(this.items);
        this.bitField &= ~0x2;
      }
      result.items = this.items;
      result.bitField0 = j;
      return result;
    }
    
    public final Builder mergeFrom(ChatMessageList other)
    {
      // Identity check only; any other instance with no fields set runs through and changes
      // nothing.
      if (other == ChatMessageList.getDefaultInstance()) {
        return this;
      }
      if (other.hasContent())
      {
        com.google.protobuf.ByteString value = other.getContent();
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField |= 0x1;
        this.content = value;
      }
      // Items append: [a] here and [b, c] in other give [a, b, c]; an empty list here just borrows
      // other's list without copying.
      if (!other.items.isEmpty())
      {
        if (this.items.isEmpty())
        {
          this.items = other.items;
          this.bitField &= ~0x2;
        }
        else
        {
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
     * Parses into this builder exactly like the stream mergeFrom and returns it.
     */
    public final com.google.protobuf.MessageLite.Builder 去年花里逢君别_2(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException
    {
      return this.mergeFromStream(input, extensionRegistry);
    }
    
    public final com.google.protobuf.MessageLite 去年花里逢君别()
    {
      return buildPartial();
    }
  }
}
