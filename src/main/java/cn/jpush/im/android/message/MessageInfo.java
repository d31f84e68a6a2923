/*
 * Holds a protobuf-lite message with three optional fields: a 64-bit timestamp (field 1), a 32-bit
 * count (field 2) and an embedded ItemList content (field 3). Its Builder fills the message from
 * another instance or from a CodedInputStream. A presence bit mask tracks which fields are set;
 * Builder.buildPartial copies that mask onto the built message, and getSerializedSize and writeTo
 * read the same bits, so an unset field is neither counted nor written. The serialized size is
 * memoized the first time it is computed.
 */
package cn.jpush.im.android.message;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.io.IOException;

public final class MessageInfo
    extends GeneratedMessageLite
    implements MessageOrBuilder
{
  /**
   * Shared empty instance whose fields are filled in the static block below; mergeFrom recognises
   * it by identity and treats it as nothing to merge.
   */
  private static final MessageInfo defaultInstance = new MessageInfo();
  // presence bits: 0x1 timestamp, 0x2 count, 0x4 content
  private int bitField;
  private ItemList content;
  private int count;
  /**
   * -1 means not yet computed; the first isInitialized call replaces it with 1.
   */
  private int memoizedIsInitialized = -1;
  /**
   * -1 means not yet computed; getSerializedSize replaces it with the byte count.
   */
  private int memoizedSerializedSize = -1;
  private long timestamp;
  
  static
  {
    defaultInstance.timestamp = 0L;
    defaultInstance.count = 0;
    // Content starts as the ItemList default rather than null, so getContent on an empty message
    // still returns an object.
    defaultInstance.content = ItemList.getDefaultInstance();
  }
  
  private MessageInfo()
  {
  }
  
  private MessageInfo(Builder paramBuilder)
  {
    super(paramBuilder);
  }
  
  /**
   * Package-visible constructor used by Builder.buildPartial; the byte argument only selects this
   * overload.
   */
  MessageInfo(Builder paramBuilder, byte paramByte)
  {
    this(paramBuilder);
  }
  
  public static MessageInfo getDefaultInstance()
  {
    return defaultInstance;
  }
  
  public static Builder newBuilder()
  {
    return Builder.create();
  }
  
  /**
   * Starts from an empty builder and copies only the fields whose presence bit is set in the
   * argument.
   */
  public static Builder newBuilderFrom(MessageInfo paramMessageInfo)
  {
    return newBuilder().mergeFrom(paramMessageInfo);
  }
  
  public final ItemList getContent()
  {
    return this.content;
  }
  
  public final int getCount()
  {
    return this.count;
  }
  
  @Override
  public final MessageLite getDefaultInstanceForType()
  {
    return defaultInstance;
  }
  
  @Override
  public final int getSerializedSize()
  {
    // Sums the tag-plus-value size of each set field. For example, with timestamp 5 and count 300
    // set and content unset: computeInt64Size(1,5)=2 (one tag byte, one varint byte) and
    // computeInt32Size(2,300)=3 (tag plus two varint bytes), so the cached total is 5.
    int i = this.memoizedSerializedSize;
    int k = i;
    if (i == -1)
    {
      k = 0;
      if ((this.bitField & 0x1) == 1) {
        k = 0 + CodedOutputStream.computeInt64Size(1, this.timestamp);
      }
      i = k;
      if ((this.bitField & 0x2) == 2) {
        i = k + CodedOutputStream.computeInt32Size(2, this.count);
      }
      k = i;
      if ((this.bitField & 0x4) == 4) {
        // Counts the tag, the length prefix and the ItemList's own serialized size.
        k = i + CodedOutputStream.computeMessageSize(3, this.content);
      }
      this.memoizedSerializedSize = k;
    }
    return k;
  }
  
  public final long getTimestamp()
  {
    return this.timestamp;
  }
  
  public final boolean hasContent()
  {
    return (this.bitField & 0x4) == 4;
  }
  
  public final boolean hasCount()
  {
    return (this.bitField & 0x2) == 2;
  }
  
  public final boolean hasTimestamp()
  {
    return (this.bitField & 0x1) == 1;
  }
  
  @Override
  public final boolean isInitialized()
  {
    // No field here is required, so the first call stores 1 and every call returns true.
    int j = this.memoizedIsInitialized;
    if (j != -1) {
      return j == 1;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }
  
  public final MessageLite.Builder newBuilderForType()
  {
    return newBuilder();
  }
  
  public final MessageLite.Builder toBuilder()
  {
    return newBuilderFrom(this);
  }
  
  @Override
  protected final Object writeReplace() throws java.io.ObjectStreamException
  {
    return super.writeReplace();
  }
  
  @Override
  public final void writeTo(CodedOutputStream paramCodedOutputStream)
    throws IOException
  {
    // Called only to fill the size cache; its return value is discarded.
    getSerializedSize();
    // Fields are written in field-number order, each only when its presence bit is set, matching
    // the sizes counted in getSerializedSize.
    if ((this.bitField & 0x1) == 1) {
      paramCodedOutputStream.writeInt64(1, this.timestamp);
    }
    if ((this.bitField & 0x2) == 2) {
      paramCodedOutputStream.writeInt32(2, this.count);
    }
    if ((this.bitField & 0x4) == 4) {
      paramCodedOutputStream.writeMessage(3, this.content);
    }
  }
  
  public static final class Builder
    extends GeneratedMessageLite.Builder<MessageInfo, MessageInfo.Builder>
    implements MessageOrBuilder
  {
    public final boolean isInitialized() {
      return true;
    }

    /**
     * Returns buildPartial without an initialization check; because isInitialized always returns
     * true, no exception could arise from one.
     */
    public final MessageInfo build() {
      return buildPartial();
    }

    public final MessageInfo getDefaultInstanceForType() {
      return MessageInfo.getDefaultInstance();
    }

    private int bitField;
    /**
     * Starts at the ItemList default, so mergeFrom can tell content that was never set from
     * content that was merged.
     */
    private ItemList content = ItemList.getDefaultInstance();
    private int count;
    private long timestamp;
    
    private Builder()
    {
    }
    
    static Builder create()
    {
      return new Builder();
    }
    
    public final MessageInfo buildPartial()
    {
      // Each value is copied whether or not it was set, and only the presence bits decide whether
      // it counts as present; content is assigned by reference.
      MessageInfo localMessageInfo = new MessageInfo(this, (byte) 0);
      int j = this.bitField;
      int i = 0;
      if ((j & 0x1) == 1) {
        i = 1;
      }
      localMessageInfo.timestamp = this.timestamp;
      j = i;
      if ((this.bitField & 0x2) == 2) {
        j = i | 0x2;
      }
      localMessageInfo.count = this.count;
      i = j;
      if ((this.bitField & 0x4) == 4) {
        i = j | 0x4;
      }
      localMessageInfo.content = this.content;
      localMessageInfo.bitField = i;
      return localMessageInfo;
    }
    
    // tag 8: timestamp, 16: count, 26: content; other tags go to the unknown-field handler
    private MessageInfo.Builder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
    {
      while (true)
      {
        // readTag returns 0 at the end of input, which ends the merge.
        int i = input.readTag();
        if (i == 0) {
          return this;
        }
        if (i != 8)
        {
          if (i != 16)
          {
            if (i != 26)
            {
              // parseUnknownField returns false on an end-group tag, which ends this message; any
              // other unknown field is skipped and reading continues.
              if (!parseUnknownField(input, extensionRegistry, i)) {
                return this;
              }
            }
            else
            {
              ItemList.Builder localBuilder = ItemList.newBuilder();
              // If content is already present, the new bytes are merged into it, so two field-3
              // entries in one stream combine instead of the later one replacing the earlier.
              if ((this.bitField & 0x4) == 4) {
                i = 1;
              } else {
                i = 0;
              }
              if (i != 0) {
                localBuilder.mergeFrom(this.content);
              }
              input.readMessage(localBuilder, extensionRegistry);
              this.content = localBuilder.buildPartial();
              this.bitField |= 0x4;
            }
          }
          else
          {
            // A scalar field that appears again overwrites the earlier value; the presence bit
            // stays set.
            this.bitField |= 0x2;
            this.count = input.readInt32();
          }
        }
        else
        {
          this.bitField |= 0x1;
          this.timestamp = input.readInt64();
        }
      }
    }
    
    @Override
    public final Builder mergeFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite) throws IOException
    {
      return mergeFromStream(paramCodedInputStream, paramExtensionRegistryLite);
    }
    
    /**
     * Runs the same stream merge as mergeFrom(CodedInputStream, ExtensionRegistryLite) but returns
     * it typed as MessageLite.Builder.
     */
    public final MessageLite.Builder 去年花里逢君别_2(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite) throws IOException
    {
      return mergeFromStream(paramCodedInputStream, paramExtensionRegistryLite);
    }
    
    /**
     * Same result as buildPartial.
     */
    public final MessageLite 去年花里逢君别()
    {
      return buildPartial();
    }
    
    public final MessageInfo.Builder mergeFrom(MessageInfo paramMessageInfo)
    {
      // Identity check: merging the shared empty instance leaves the builder unchanged.
      if (paramMessageInfo == MessageInfo.getDefaultInstance()) {
        return this;
      }
      if (paramMessageInfo.hasTimestamp())
      {
        long l = paramMessageInfo.getTimestamp();
        this.bitField |= 0x1;
        this.timestamp = l;
      }
      if (paramMessageInfo.hasCount())
      {
        int i = paramMessageInfo.getCount();
        this.bitField |= 0x2;
        this.count = i;
      }
      if (paramMessageInfo.hasContent())
      {
        ItemList localItemList2 = paramMessageInfo.getContent();
        // Merges into the existing content only when it is set and is not the shared default;
        // otherwise the incoming ItemList replaces it outright.
        if (((this.bitField & 0x4) == 4) && (this.content != ItemList.getDefaultInstance()))
        {
          ItemList.Builder localBuilder = ItemList.newBuilderFrom(this.content);
          localBuilder.mergeFrom(localItemList2);
          localItemList2 = localBuilder.buildPartial();
        }
        this.content = localItemList2;
        this.bitField |= 0x4;
      }
      return this;
    }
    
    @Override
    public final Builder clone()
    {
      // Copies through a built snapshot, so only the fields set in this builder carry over to the
      // new one.
      Builder localBuilder = new Builder();
      localBuilder.mergeFrom(buildPartial());
      return localBuilder;
    }
  }
}
