/*
 * Carries a timestamp (field 1, int64), a sequence number (field 2, int32) and a repeated list of
 * MessageHeader items (field 3) as a protobuf lite message. The Builder collects fields from a
 * stream or from other instances. It keeps the item list copy-on-write, so a built batch and its
 * builder can share one list without either seeing the other's additions. buildPartial hands over
 * the values, the presence bits and a frozen list. The instance then caches its size and writes
 * fields in number order.
 */
package cn.jpush.im.android.message;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TimedMessageBatch
  extends GeneratedMessageLite
  implements MessageOrBuilder
{
  private static final TimedMessageBatch defaultInstance = new TimedMessageBatch();
  /**
   * Presence bits: 1 timestamp, 2 sequence; the item list has no presence bit and is empty when
   * unset.
   */
  private int bitField0;
  private List<MessageHeader> items;
  private int memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  private int sequence;
  private long timestamp;
  
  static
  {
    defaultInstance.timestamp = 0L;
    defaultInstance.sequence = 0;
    // An empty immutable list lets getItemsList and the size and write loops run on the default
    // instance without a null list.
    defaultInstance.items = Collections.emptyList();
  }
  
  private TimedMessageBatch() {}
  
  private TimedMessageBatch(Builder builder)
  {
    super(builder);
  }
  
  public static Builder newBuilderFrom(TimedMessageBatch other){
      Builder builder = new Builder();
      builder.mergeFrom(other);
      return builder;
  }
  
  public static TimedMessageBatch getDefaultInstance()
  {
    return defaultInstance;
  }
  
  public static Builder newBuilder()
  {
    return new Builder();
  }
  
  public final int getSequence()
  {
    return this.sequence;
  }
  
  public final long getTimestamp()
  {
    return this.timestamp;
  }
  
  @Override
  public final com.google.protobuf.MessageLite getDefaultInstanceForType()
  {
    return defaultInstance;
  }
  
  public final boolean hasSequence()
  {
    return ((this.bitField0 & 0x2) == 2);
  }
  
  public final boolean hasTimestamp()
  {
    return (this.bitField0 & 0x1) == 1;
  }
  
  public final List<MessageHeader> getItemsList()
  {
    return this.items;
  }
  
  @Override
  public final int getSerializedSize()
  {
    final int id = memoizedSerializedSize;
    if (id != -1) {
      return id;
    }
    int j = 0;
    if ((this.bitField0 & 0x1) == 1) {
      // Example: sequence 5 alone gives 2 bytes; each item then adds a tag byte, a length prefix
      // and its own size, so an empty header item adds 2.
      j = CodedOutputStream.computeInt64Size(1, this.timestamp) + 0;
    }
    if ((this.bitField0 & 0x2) == 2) {
      j += CodedOutputStream.computeInt32Size(2, this.sequence);
    }
    int i = 0;
    while (i < this.items.size())
    {
      j += CodedOutputStream.computeMessageSize(3, this.items.get(i));
      i += 1;
    }
    this.memoizedSerializedSize = j;
    return j;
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
  protected final Object writeReplace() throws java.io.ObjectStreamException
  {
    return super.writeReplace();
  }
  
  @Override
  public final void writeTo(CodedOutputStream output)
	throws IOException
	{
	// Caches this size and each item's size, which writeMessage relies on for the length prefixes.
	getSerializedSize();
	if ((this.bitField0 & 0x1) == 1) {
	output.writeInt64(1, this.timestamp);
	}
	if ((this.bitField0 & 0x2) == 2) {
	output.writeInt32(2, this.sequence);
	}
	
	int i = 0;
	while (i < this.items.size())
	{
	output.writeMessage(3, this.items.get(i));
	i += 1;
	}
	}
  
  public static final class Builder
    extends GeneratedMessageLite.Builder<TimedMessageBatch, TimedMessageBatch.Builder>
    implements MessageOrBuilder
  {
    public final boolean isInitialized() {
      return true;
    }

    public final TimedMessageBatch build() {
      return buildPartial();
    }

    public final TimedMessageBatch getDefaultInstanceForType() {
      return TimedMessageBatch.getDefaultInstance();
    }

    /**
     * Bits 1 and 2 mirror the message; 0x4 means items is an ArrayList owned by this builder and
     * may be changed in place.
     */
    private int bitField;
    private List<MessageHeader> items = Collections.emptyList();
    private long timestamp;
    private int sequence;
    
    private Builder() {}
    
    private Builder mergeFromStream(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException
    {
      while (true){
    	  int tag = input.readTag();
    	  // 8 and 16 are varint fields 1 and 2; 26 is field 3, length-delimited, one MessageHeader
    	  // per occurrence, appended in stream order.
    	  switch (tag){
    	  case 0:
    		  return this;
    	  case 8:
    		  this.bitField |= 0x1;
    		  this.timestamp = input.readInt64();
    		  break;
    	  case 16:
    		  this.bitField |= 0x2;
    		  this.sequence = input.readInt32();
    		  break;
    	  case 26:
    		  MessageHeader.Builder builder = MessageHeader.newBuilder();
    		  input.readMessage(builder, extensionRegistry);
    		  MessageHeader item = builder.buildPartial();
    		  ensureItemsMutable();
    		  this.items.add(item);
    		  break;
    	  default:
    		  // Unknown fields are skipped; a false result ends parsing.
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
	builder.mergeFrom(buildPartial());
	return builder;
	}
	
	private void ensureItemsMutable()
	{
		// Copies only while the builder does not own the list, so a run of adds copies once.
		if ((this.bitField & 0x4) != 4) {
			this.items = new ArrayList<MessageHeader>(this.items);
			this.bitField |= 0x4;
		}
	}
    
	@Override
	public final Builder clone()
	{
	return cloneBuilder();
	}
  
  public final TimedMessageBatch buildPartial()
  {
    TimedMessageBatch result = new TimedMessageBatch(this);
    int i = this.bitField;
    int j = 0;
    if ((i & 0x1) == 1) {
      j = 1;
    }
    result.timestamp = this.timestamp;
    if ((i & 0x2) == 2) {
    	j |= 0x2;
    }
    result.sequence = this.sequence;
    // Freezing the list and dropping ownership lets the result keep it, while any later add on
    // this builder makes a fresh copy.
    if ((this.bitField & 0x4) == 4) {
        this.items = Collections.unmodifiableList(this.items);
        this.bitField &= ~0x4;
    }
    
    result.items = this.items;
    result.bitField0 = j;
    return result;
  }
  
  public final Builder mergeFrom(TimedMessageBatch other)
  {
  if (other == TimedMessageBatch.getDefaultInstance()) {
      return this;
  }
  // Scalars set in other overwrite this builder's values.
  if (other.hasTimestamp()){
	  long value = other.getTimestamp();
	  this.bitField |= 0x1;
	  this.timestamp = value;
  }
  
  if (other.hasSequence()){
	  int value = other.getSequence();
	  this.bitField |= 0x2;
	  this.sequence = value;
  }
  
  // Items append: [a] here plus [b] in other gives [a, b]; an empty list here simply borrows
  // other's list, with ownership cleared so a later add copies it.
  if (!other.items.isEmpty()){
	  if (this.items.isEmpty()) {
		  this.items = other.items;
		  this.bitField &= ~0x4;
	  }else{
		  ensureItemsMutable();
		  this.items.addAll(other.items);
	  }
  }
  return this;
  }
  
  @Override
  public final Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException
    {
	  // Returns this explicitly; mergeFromStream also returns this, so the outcome matches the
	  // other parse entry point.
	  mergeFromStream(input, extensionRegistry);
	  return this;
	  }
    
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
