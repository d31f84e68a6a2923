/*
 * Wraps a single optional 64-bit timestamp as protobuf field 1. Its Builder can set the timestamp
 * directly, copy it from another instance or read it from a CodedInputStream. A presence bit,
 * copied from the builder by buildPartial, decides whether getSerializedSize counts the field and
 * whether writeTo emits it. The serialized size is cached after the first computation.
 */
package cn.jpush.im.android.message;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.io.IOException;

public final class MessageTime
  extends GeneratedMessageLite
  implements MessageOrBuilder
{
  /**
   * Shared empty instance; mergeFrom skips it by identity.
   */
  private static final MessageTime defaultInstance = new MessageTime();
  // presence bits: 0x1 timestamp
  private int bitField;
  /**
   * -1 means not yet computed; the first isInitialized call stores 1.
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
  }
  
  private MessageTime()
  {
  }
  
  private MessageTime(Builder paramBuilder)
  {
    super(paramBuilder);
  }
  
  /**
   * Used by Builder.buildPartial; the byte argument only picks this overload.
   */
  MessageTime(Builder paramBuilder, byte paramByte)
  {
    this(paramBuilder);
  }
  
  public static MessageTime getDefaultInstance()
  {
    return defaultInstance;
  }
  
  public static Builder newBuilder()
  {
    return Builder.create();
  }
  
  public static Builder newBuilderFrom(MessageTime paramMessageTime)
  {
    return newBuilder().mergeFrom(paramMessageTime);
  }
  
  @Override
  public final MessageLite getDefaultInstanceForType()
  {
    return defaultInstance;
  }
  
  @Override
  public final int getSerializedSize()
  {
    // For example, timestamp 1000 gives computeInt64Size(1,1000)=3 (one tag byte plus two varint
    // bytes); with the timestamp unset the size is 0, so an empty message serializes to no bytes.
    int i = this.memoizedSerializedSize;
    int j = i;
    if (i == -1)
    {
      j = 0;
      if ((this.bitField & 0x1) == 1) {
        j = 0 + CodedOutputStream.computeInt64Size(1, this.timestamp);
      }
      this.memoizedSerializedSize = j;
    }
    return j;
  }
  
  public final long getTimestamp()
  {
    return this.timestamp;
  }
  
  public final boolean hasTimestamp()
  {
    return (this.bitField & 0x1) == 1;
  }
  
  @Override
  public final boolean isInitialized()
  {
    // No field is required, so the result is always true and the cache only skips repeating this
    // path.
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
    // Called only to fill the size cache before writing; its return value is discarded.
    getSerializedSize();
    if ((this.bitField & 0x1) == 1) {
      paramCodedOutputStream.writeInt64(1, this.timestamp);
    }
  }
  
  public static final class Builder
    extends GeneratedMessageLite.Builder<MessageTime, MessageTime.Builder>
    implements MessageOrBuilder
  {
    public final boolean isInitialized() {
      return true;
    }

    public final MessageTime getDefaultInstanceForType() {
      return MessageTime.getDefaultInstance();
    }

    private int bitField;
    private long timestamp;
    
    private Builder()
    {
    }
    
    // tag 8: timestamp; other tags go to the unknown-field handler
    private Builder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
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
          // A false result means an end-group tag closed this message; any other unknown field is
          // skipped and reading continues.
          if (!parseUnknownField(input, extensionRegistry, i)) {
            return this;
          }
        }
        else
        {
          // Repeated tag-8 entries overwrite one another, so the last one in the stream wins.
          this.bitField |= 0x1;
          this.timestamp = input.readInt64();
        }
      }
    }
    
    static Builder create()
    {
      return new Builder();
    }
    
    public final MessageTime buildPartial()
    {
      MessageTime localMessageTime = new MessageTime(this, (byte) 0);
      int i = this.bitField;
      // Only the presence bit is carried over; the value is copied either way, so an unset
      // timestamp reads as 0.
      int j = (i & 0x1) == 1 ? 1 : 0;
      localMessageTime.timestamp = this.timestamp;
      localMessageTime.bitField = j;
      return localMessageTime;
    }
    
    /**
     * The check cannot fail here, because MessageTime.isInitialized always returns true.
     */
    public final MessageTime build()
    {
      MessageTime localMessageTime = buildPartial();
      if (!localMessageTime.isInitialized()) {
        throw AbstractMessageLite.Builder.newUninitializedMessageException(localMessageTime);
      }
      return localMessageTime;
    }
    
    @Override
    public final Builder mergeFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite) throws IOException
    {
      return mergeFromStream(paramCodedInputStream, paramExtensionRegistryLite);
    }
    
    /**
     * Runs the same stream merge as mergeFrom(CodedInputStream, ExtensionRegistryLite), returned
     * as MessageLite.Builder.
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
    
    public final MessageTime.Builder mergeFrom(MessageTime paramMessageTime)
    {
      // Identity check: merging the shared empty instance changes nothing.
      if (paramMessageTime == MessageTime.getDefaultInstance()) {
        return this;
      }
      if (paramMessageTime.hasTimestamp()) {
        setTimestamp(paramMessageTime.getTimestamp());
      }
      return this;
    }
    
    /**
     * Marks the timestamp as present and returns this builder so calls can be chained.
     */
    public final MessageTime.Builder setTimestamp(long paramLong)
    {
      this.bitField |= 0x1;
      this.timestamp = paramLong;
      return this;
    }
    
    @Override
    public final Builder clone()
    {
      // Copies through a built snapshot, so the timestamp carries over only if it was set.
      Builder localBuilder = new Builder();
      localBuilder.mergeFrom(buildPartial());
      return localBuilder;
    }
  }
}
