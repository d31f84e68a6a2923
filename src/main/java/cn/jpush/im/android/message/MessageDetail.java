/*
 * Carries a timestamp (field 1, int64), a type (field 2, int32) and a nested MessageGroup (field
 * 3) as a protobuf lite message. The Builder gathers fields from a stream or from another
 * instance, recording each field's presence in its own bit. buildPartial copies the values and
 * those bits into a new instance. That instance sizes itself once and caches the result, and
 * writeTo emits only the fields whose presence bit is set, in field-number order.
 */
package cn.jpush.im.android.message;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;

public final class MessageDetail
  extends GeneratedMessageLite
  implements MessageOrBuilder
{
  private static final MessageDetail defaultInstance = new MessageDetail();
  /**
   * Presence bits: 1 timestamp, 2 type, 4 detail; with a bit clear the getter still returns the
   * stored value, which is 0 or the MessageGroup default.
   */
  private int bitField0;
  private MessageGroup detail;
  private int memoizedIsInitialized;
  /**
   * -1 until getSerializedSize first runs; the value is then reused, since fields are only
   * assigned in buildPartial.
   */
  private int memoizedSerializedSize;
  private int type;
  private long timestamp;
  
  static
  {
    defaultInstance.timestamp = 0L;
    defaultInstance.type = 0;
    defaultInstance.detail = MessageGroup.getDefaultInstance();
  }
  
  private MessageDetail()
  {
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
  }
  
  private MessageDetail(Builder builder)
  {
    super(builder);
    
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
  }
  
  /**
   * Starts a fresh builder holding other's set fields; for the default instance it returns an
   * empty builder.
   */
  public static Builder newBuilderFrom(MessageDetail other)
  {
    return newBuilder().mergeFrom(other);
  }
  
  public static MessageDetail getDefaultInstance()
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
      return ((this.bitField0 & 1) == 1);
  }
  
  public final boolean hasType()
  {
      return ((this.bitField0 & 2) == 2);
  }
  
  public final boolean hasDetail()
  {
      return ((this.bitField0 & 4) == 4);
  }
  
  public final long getTimestamp()
{
    return this.timestamp;
  }

public final int getType(){
    return this.type;
}

public final MessageGroup getDetail(){
    return this.detail;
  }

@Override
public final int getSerializedSize()
{
    final int id = memoizedSerializedSize;
    if (id != -1) {
        return id;
    } else {
      int k = 0;
      // Example: timestamp 1 set alone costs one tag byte plus one varint byte, giving a size of
      // 2.
      if ((this.bitField0 & 0x1) == 1) {
          k = 0 + CodedOutputStream.computeInt64Size(1, this.timestamp);
      }
      if ((this.bitField0 & 2) == 2) {
          k += CodedOutputStream.computeInt32Size(2, this.type);
      }
      if ((this.bitField0 & 4) == 4) {
          // The nested group costs a tag byte, its length prefix and its own size.
          k += CodedOutputStream.computeMessageSize(3, this.detail);
      }
      this.memoizedSerializedSize = k;
      return k;
  }
}
  
    @Override
    public final boolean isInitialized() {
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
  
  @Override
  protected final Object writeReplace() throws java.io.ObjectStreamException
  {
    return super.writeReplace();
  }
  
  @Override
  public final void writeTo(CodedOutputStream output)
    throws IOException
  {
	  // Fills this size cache, and the nested group's, before writeMessage needs the group's
	  // length.
	  getSerializedSize();
      int j;
      boolean isbool;
      boolean bool;
      j = this.bitField0;
      // bool is the negation of the presence test, so !bool writes the field exactly when its bit
      // is set; the same pattern repeats for fields 2 and 3.
      isbool = (j & 1) == 1;
      bool = !isbool;
      if (!bool){
          output.writeInt64(1, this.timestamp);
      }
          j = this.bitField0;
          isbool = (j & 2) == 2;
          bool = !isbool;
          if (!bool){
        	  output.writeInt32(2, this.type);
          }
          
          j = this.bitField0;
          isbool = (j & 4) == 4;
          bool = !isbool;
          if (!bool){
        	  output.writeMessage(3, this.detail);
          }
        }
  
  public static final class Builder
    extends GeneratedMessageLite.Builder<MessageDetail, MessageDetail.Builder>
    implements MessageOrBuilder
  {
    public final boolean isInitialized() {
      return true;
    }

    public final MessageDetail build() {
      return buildPartial();
    }

    public final MessageDetail getDefaultInstanceForType() {
      return MessageDetail.getDefaultInstance();
    }

    /**
     * Same bit layout as the message: 1 timestamp, 2 type, 4 detail.
     */
    private int bitField;
    private MessageGroup detail = MessageGroup.getDefaultInstance();
    private int type;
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
        case 16: 
          // 0 ^ 0x2 is simply 0x2, the type bit.
          this.bitField |= 0 ^ 0x2;
          this.type = input.readInt32();
          break;
        case 26: 
          MessageGroup.Builder builder = MessageGroup.newBuilder();
          // A second occurrence of field 3 merges into the group read so far instead of replacing
          // it, so the builder is seeded with the current detail first.
          if ((this.bitField & 0x4) == 4) {
              builder.mergeFrom(this.detail);
          }
          input.readMessage(builder, extensionRegistry);
          // The detail and its bit change only after a full read; an IOException from readMessage
          // leaves the earlier detail in place.
          this.detail = builder.buildPartial();
          this.bitField |= 0x4;
          break;
        default:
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
      // Builds the current state and merges it into a new builder, so assigning fields on either
      // builder later does not touch the other.
      builder.mergeFrom(buildPartial());
      return builder;
    }
    
    @Override
    public final Builder clone()
    {
      return cloneBuilder();
    }
    
    public final MessageDetail buildPartial() {
        MessageDetail result = new MessageDetail(this);

        int i = this.bitField;
        int j = 0;
        if ((i & 1) == 1) {
            j = 1;
        }
        result.timestamp = this.timestamp;

        // Presence bits are copied one by one; values are copied even when unset, which keeps
        // their defaults.
        if ((i & 0x2) == 2) {
            j |= 0 ^ 0x2;
        }
        result.type = this.type;

        if ((i & 0x4) == 4) {
            j |= 0x4;
        }
        result.detail = this.detail;
        result.bitField0 = j;
        return result;
    }
    
    public final Builder mergeFrom(MessageDetail other)
    {
      if (other == MessageDetail.getDefaultInstance()) {
    	    return this;
      }
        // Scalars present in other overwrite this builder's values; absent ones leave them
        // unchanged.
        if (other.hasTimestamp()) {
            long value = other.getTimestamp();
            this.bitField |= 1;
            this.timestamp = value;
        }
        
        if (other.hasType()) {
        	int value = other.getType();
            this.bitField |=  2;
            this.type = value;
        }
        
        if (other.hasDetail()) {
            MessageGroup value = other.getDetail();
            // merge into an already set group instead of replacing it
            if ((this.bitField & 4) == 4 && this.detail != MessageGroup.getDefaultInstance()) {
                MessageGroup.Builder builder = MessageGroup.newBuilderFrom(this.detail);
                builder.mergeFrom(value);
                value = builder.buildPartial();
            }
            // When this builder had no detail yet, or only the default one, other's group is taken
            // as it is.
            this.detail = value;
            this.bitField |= 4;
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
  }
}
