/*
 * Wraps a single optional int64 timestamp (field 1) as a protobuf lite message. Its Builder takes
 * the timestamp from setTimestamp, from another instance or from a stream. buildPartial moves the
 * value and its presence bit into an instance that caches its serialized size, and writeTo emits
 * the field only when that bit is set.
 */
package cn.jpush.im.android.message;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;

public final class MessageId
  extends GeneratedMessageLite
  implements ChatOrBuilder
{
  private static final MessageId defaultInstance = new MessageId();
  /**
   * Only bit 1, timestamp present, is ever used.
   */
  private int bitField0;
  /**
   * -1 means not evaluated; isInitialized stores 1 on its first call.
   */
  private int memoizedIsInitialized;
  private int memoizedSerializedSize;
  private long timestamp;
  
  static
  {
    defaultInstance.timestamp = 0L;
  }
  
  private MessageId()
  {
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
  }
  
  private MessageId(Builder builder)
  {
    super(builder);
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
  }
  
  public static MessageId getDefaultInstance()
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
  
  public final boolean hasTimestamp()
{
	  return (this.bitField0 & 1) == 1;
}
  
  public final long getTimestamp()
  {
    return this.timestamp;
  }
  
  @Override
  public final int getSerializedSize()
  {
    int k = this.memoizedSerializedSize;
    if (k != -1)
    {
      return k;
    }
    int i = 0;
    // An unset timestamp gives size 0, an empty encoding, while a set timestamp of 0 still costs 2
    // bytes.
    if ((this.bitField0 & 0x1) == 1) {
      i = 0 + CodedOutputStream.computeInt64Size(1, this.timestamp);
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
    builder.mergeFrom(this);
    return builder;
  }
  
  /**
   * Fresh builder holding other's timestamp if set; the default instance yields an empty builder.
   */
  public static Builder newBuilderFrom(MessageId other)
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
    // Fills the size cache before writing the single field.
    getSerializedSize();
    if((bitField0 & 1) == 1)
    {
    	long l = this.timestamp;
      	output.writeInt64(1, l);
    }
  }
  
  public static final class Builder
    extends GeneratedMessageLite.Builder<MessageId, MessageId.Builder>
    implements ChatOrBuilder
  {
    public final boolean isInitialized() {
      return true;
    }

    public final MessageId getDefaultInstanceForType() {
      return MessageId.getDefaultInstance();
    }

    private int bitField;
    private long timestamp;
    
    private Builder() {}
    
    private Builder mergeFromStream(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException
    {
      for (;;)
      {
        int tag = input.readTag();
        switch (tag)
        {
        case 0: 
          return this;
        case 8: 
          this.bitField |= 0x1;
          this.timestamp = input.readInt64();
          break;
        default: 
          // Skips fields other than the timestamp and stops when the skip reports an end-group
          // tag.
          boolean bool = parseUnknownField(input, extensionRegistry, tag);
          if (!bool) {
            return this;
          }
          break;
        }
      }
    }
    
    private Builder cloneBuilder()
    {
      Builder builder = new Builder();
      // All builder state is one long and one bit, so the clone shares nothing with this builder.
      builder.mergeFrom(buildPartial());
      return builder;
    }
    
    @Override
    public final Builder clone()
    {
      return cloneBuilder();
    }
    
    public final MessageId build()
    {
       MessageId result = this.buildPartial();
       // isInitialized always returns true for this message, so the exception branch is not
       // reached and the result is the buildPartial object.
       if (result.isInitialized()) {
           return result;
       }
       
       throw com.google.protobuf.AbstractMessageLite.Builder.newUninitializedMessageException(result);
    }
    
    public final MessageId buildPartial()
    {
      MessageId result = new MessageId(this);
      // Maps the builder bit onto the message's bit field: 1 when set, else 0.
      int i = (this.bitField & 0x1) == 1 ? 1 : 0;
      result.timestamp = this.timestamp;
      result.bitField0 = i;
      return result;
    }
    
    public final Builder mergeFrom(MessageId other)
    {
      // Identity check on the default instance; otherwise a set timestamp in other goes through
      // setTimestamp and overwrites this one.
      if (other == MessageId.getDefaultInstance()) {
    	  return this;}
      if (other.hasTimestamp()) {
          setTimestamp(other.getTimestamp());
      }
      return this; 
    }
    
    @Override
    public final Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException
      {
      	return mergeFromStream(input, extensionRegistry);
      }
    
    /**
     * Parses into this builder like the stream mergeFrom.
     */
    public final com.google.protobuf.MessageLite.Builder 去年花里逢君别_2(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException
    {
      return this.mergeFromStream(input, extensionRegistry);
    }
    
    public final com.google.protobuf.MessageLite 去年花里逢君别()
    {
      return buildPartial();
    }
    
    public final Builder setTimestamp(long value)
    {
      // The XOR chain evaluates to 1, so this sets the timestamp presence bit.
      this.bitField |= 0x0 ^ 0x1 ^ 0x1 ^ 0x1;
      this.timestamp = value;
      return this;
    }
  }
}
