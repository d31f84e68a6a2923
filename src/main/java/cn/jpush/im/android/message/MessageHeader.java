/*
 * Represents a header of three optional scalars, a timestamp (field 1, int64), a type (field 2,
 * int32) and an id (field 3, int64), as a protobuf lite message. A Builder fills them from a
 * stream or from another instance and marks each with a presence bit. buildPartial carries the
 * values and bits into an instance whose serialized size is computed once and cached. writeTo and
 * the parser use the same tags, so an instance written out and parsed back has the same fields
 * set.
 */
package cn.jpush.im.android.message;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;

public final class MessageHeader
  extends GeneratedMessageLite
  implements MessageOrBuilder
{
  private static final MessageHeader defaultInstance = new MessageHeader();
  /**
   * Presence bits: 1 timestamp, 2 type, 4 id.
   */
  private int bitField0;
  private long id;
  private int memoizedIsInitialized = -1;
  /**
   * -1 marks the size as not yet computed.
   */
  private int memoizedSerializedSize = -1;
  private int type;
  private long timestamp;
  
  static
  {
    defaultInstance.timestamp = 0L;
    defaultInstance.type = 0;
    defaultInstance.id = 0L;
  }
  
  private MessageHeader() {}
  
  private MessageHeader(Builder builder)
  {
    super(builder);
  }
  
  public static MessageHeader getDefaultInstance()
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
  
  /**
   * Presence of the third field is kept in bit 4, the same bit that buildPartial and
   * mergeFromStream use.
   */
  public final boolean hasId()
  {
	  return ((this.bitField0 & 4) == 4);
  }
  
  public final boolean hasType()
  {
	  return ((this.bitField0 & 0x2) == 2);
  }
  
  public final long getId()
  {
    return this.id;
  }
  
  public final boolean hasTimestamp()
  {
      if ((this.bitField0 & 1) == 1)
    	  return true;
      else return false;
  }
  
  public final long getTimestamp()
  {
    return this.timestamp;
  }
  
  public final int getType()
  {
    return this.type;
  }
  
  @Override
  public final int getSerializedSize()
  {
    final int id = memoizedSerializedSize;
    if (id != -1) {
      return id;
    }
    
    int i = 0;
    // Unset fields add nothing. Example: id 300 alone costs one tag byte plus a two-byte varint,
    // giving 3.
    if ((this.bitField0 & 0x1) == 1) {
      i = 0 + CodedOutputStream.computeInt64Size(1, this.timestamp);
    }
    if ((this.bitField0 & 0x2) == 2) {
      i += CodedOutputStream.computeInt32Size(2, this.type);
    }
    if ((this.bitField0 & 0x4) == 4) {
      i += CodedOutputStream.computeInt64Size(3, this.id);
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
    return new Builder();
  }
  
  public final com.google.protobuf.MessageLite.Builder toBuilder()
  {
    Builder builder = new Builder();
    builder.mergeFrom(this);
    return builder;
  }

	@Override
	protected final Object writeReplace() throws java.io.ObjectStreamException {
		return super.writeReplace();
	}

  @Override
  public final void writeTo(CodedOutputStream output)
  throws IOException
  {
		   // Fills the size cache before any bytes are written.
		   getSerializedSize();
		   
		   if ((this.bitField0 & 1) == 1) {
		     output.writeInt64(1, this.timestamp);
		   }
		   
		   // Double negation: writes only when the type bit is set, as the block above does for
		   // timestamp.
		   if (!((this.bitField0 & 0x2) != 2)){
		     output.writeInt32(2, this.type);
		   }
		   
		   if (!((this.bitField0 & 0x4) != 4)) {
		     output.writeInt64(3, this.id);
		   }
		 }
  
  public static final class Builder
    extends GeneratedMessageLite.Builder<MessageHeader, MessageHeader.Builder>
    implements MessageOrBuilder
  {
    public final boolean isInitialized() {
      return true;
    }

    public final MessageHeader build() {
      return buildPartial();
    }

    public final MessageHeader getDefaultInstanceForType() {
      return MessageHeader.getDefaultInstance();
    }

    /**
     * Same bit layout as the message; there is no list, so no ownership bit is needed.
     */
    private int bitField;
    private long id;
    private int type;
    private long timestamp;

    private Builder() {}

    private Builder mergeFromStream(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
			while (true) {
			int tag = input.readTag();
			// 8, 16 and 24 are fields 1, 2 and 3 with the varint wire type; a field seen twice
			// keeps the last value read.
			switch (tag) {
			case 0:
			return this;
			case 8:
			this.bitField |= 0x1;
			this.timestamp = input.readInt64();
			break;
			case 16:
			this.bitField |= 0x2;
			this.type = input.readInt32();
			break;
			case 24:
			this.bitField |= 0x4;
			this.id = input.readInt64();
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
      // Copies by building and merging; all fields are primitives, so the two builders are fully
      // independent afterwards.
      builder.mergeFrom(buildPartial());
      return builder;
    }

    @Override
    public final Builder clone()
    {
      return cloneBuilder();
    }
    
    public final MessageHeader buildPartial()
    {
      MessageHeader result = new MessageHeader(this);
      int i = this.bitField;
      int j = 0;
      if ((i & 0x1) == 1) {
        j = 1;
      }
      
      // Values are copied even when their bit is clear, so an unset field still reads 0 on the
      // result.
      result.timestamp = this.timestamp;
      if ((i & 0x2) == 2) {
        j |= 0x2;
      }
      
      result.type = this.type;
      if ((i & 0x4) == 4) {
          j |= 0x4;
      }
      
      result.id = this.id;
      result.bitField0 = j;
      return result;
    }
    
    public final Builder mergeFrom(MessageHeader other)
    {
      // The default instance is skipped by identity; fields set in other overwrite these, and
      // unset ones keep their current values.
      if (other == MessageHeader.getDefaultInstance()) {
    	  return this;
    	  }

      if (other.hasTimestamp())
	  {
        long value = other.getTimestamp();
        this.bitField |= 0x1;
        this.timestamp = value;
	  }
      
      if (other.hasType()) {
        int value = other.getType();
        this.bitField |= 0x2;
        this.type = value;
	  }
      
      if (other.hasId()) {
        long value = other.getId();
        this.bitField |= 0x4;
        this.id = value;
      }
     return this;
    }

    @Override
    public final Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException
    {
      return mergeFromStream(input, extensionRegistry);
    }
    
    /**
     * Parses into this builder exactly like the stream mergeFrom.
     */
    public final com.google.protobuf.MessageLite.Builder 去年花里逢君别_2(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException
    {
      return mergeFromStream(input, extensionRegistry);
    }
    
    public final com.google.protobuf.MessageLite 去年花里逢君别()
    {
      return buildPartial();
    }
  }
}
