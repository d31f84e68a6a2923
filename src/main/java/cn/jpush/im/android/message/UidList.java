/*
 * Stores a timestamp (field 1, int64), a type (field 2, int32) and a repeated list of int64 uids
 * (field 3) as a protobuf lite message. A Builder fills it through setters, addAllUids, mergeFrom
 * of another instance or parsing. When parsing, uids are accepted both one per tag and packed into
 * a single length-delimited block. buildPartial moves the values into an instance that writes uids
 * back one tag per value and sizes itself to match, caching that size. The uid list follows a
 * copy-on-write rule shared between the builder and built messages.
 */
package cn.jpush.im.android.message;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class UidList
  extends GeneratedMessageLite
  implements SyncTimestampReply
{
  private static final UidList defaultInstance = new UidList();
  /**
   * Presence bits: 1 timestamp, 2 type; uids carry no presence bit.
   */
  private int bitField0;
  private int memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  private int type;
  private long timestamp;
  /**
   * Not null on built instances: the default instance gets an empty list, and buildPartial assigns
   * the builder's list, which starts empty.
   */
  private List<Long> uids;
  
  static
  {
    defaultInstance.timestamp = 0L;
    defaultInstance.type = 0;
    defaultInstance.uids = Collections.emptyList();
  }
  
  private UidList()
  {
  }
  
  private UidList(Builder builder) {
      super(builder);
  }
  
  public static Builder newBuilderFrom(UidList other){
      Builder builder = new Builder();
      builder.mergeFrom(other);
      return builder;
  }
  
  public static UidList getDefaultInstance()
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
      return ((this.bitField0 & 0x2) == 0x2);
  }
  
  public final int getType()
  {
    return this.type;
  }
  
  public final long getTimestamp()
  {
    return this.timestamp;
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
    		  i = CodedOutputStream.computeInt64Size(1, this.timestamp) + 0;
    	  }
    	  if ((this.bitField0 & 0x2) == 2) {
    		  i += CodedOutputStream.computeInt32Size(2, this.type);
    	  }
    	  int dataSize = 0;
    	  // Each value costs 1 to 10 varint bytes; negative values always take 10.
    	  for (int j = 0; j < this.uids.size(); j++) {
    		  dataSize += CodedOutputStream.computeInt64SizeNoTag(this.uids.get(j).longValue());
    	  }
    	  // one tag byte per uid
    	  int k = i + dataSize + this.uids.size() * 1;
    	  // Example: only uids [5, 300] set gives data 1 + 2 = 3 bytes plus 2 tag bytes, so 5.
    	  memoizedSerializedSize = k;
    	  return k;
      }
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
  
  @Override
  protected final Object writeReplace() throws java.io.ObjectStreamException
  {
    return super.writeReplace();
  }
  
  @Override
  public final void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Fills the size cache; the writes below contain no nested messages that would need it.
    getSerializedSize();
	  if ((this.bitField0 & 1) == 1){
		  long l1 = this.timestamp;
	      output.writeInt64(1, l1);
	  }
	  if ((this.bitField0 & 2) == 2){
		  int l1 = this.type;
		  output.writeInt32(2, l1);
	  }
    int j = 0;
    // Uids are written unpacked, tag 24 per value, matching the size computed above and the
    // parser's case 24.
    while (j < this.uids.size())
    {
      output.writeInt64(3, this.uids.get(j).longValue());
      j += 1;
    }
  }
  
  public static final class Builder
    extends GeneratedMessageLite.Builder<UidList, UidList.Builder>
    implements SyncTimestampReply
  {
    public final boolean isInitialized() {
      return true;
    }

    public final UidList getDefaultInstanceForType() {
      return UidList.getDefaultInstance();
    }

    /**
     * Bits 1 and 2 mirror the message; 0x4 means uids is an ArrayList this builder owns and may
     * change.
     */
    private int bitField;
    private int type;
    private long timestamp;
    private List<Long> uids = Collections.emptyList();
    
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
          this.bitField |= 0x2;
          this.type = input.readInt32();
          break;
        // 24 is field 3 as a single varint value; 26 is the same field in length-delimited form.
        case 24: 
          this.ensureUidsMutable();
          long l2 = input.readInt64();
          this.uids.add(Long.valueOf(l2));
          break;
        case 26: 
          // packed encoding of the uids
          int limit = input.pushLimit(input.readRawVarint32());
          // pushLimit caps reading at the block's declared byte length and returns the previous
          // limit; values are read until none remain, then popLimit restores the outer limit so
          // parsing resumes after the block.
          while (input.getBytesUntilLimit() > 0)
          {
            long l1 = input.readInt64();
            // Example: a block of length 3 holding 5 and 300 appends 5, then 300.
            this.ensureUidsMutable();
            this.uids.add(Long.valueOf(l1));
          }
          input.popLimit(limit);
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
      // buildPartial freezes this builder's list, so the clone shares it until either side adds a
      // uid.
      builder.mergeFrom(buildPartial());
      return builder;
    }
    
    private void ensureUidsMutable()
    {
	    final int flag = this.bitField;
	    // Copies at most once while ownership lasts; later adds go straight into the owned
	    // ArrayList.
	    if ((flag & 0x4) != 4)
	    {
	      this.uids = new ArrayList<Long>(this.uids);
	      int m = this.bitField | 0x4;
	      this.bitField = m;
	    }
    }
    
    @Override
    public final Builder clone()
    {
      return cloneBuilder();
    }
     
     public final UidList build()
     {
    	 UidList result = buildPartial();
        // isInitialized always returns true, so this branch is not taken and build returns the
        // buildPartial object.
        if (!result.isInitialized()) {
          throw com.google.protobuf.AbstractMessageLite.Builder.newUninitializedMessageException(result);
        }
       return result;
     }
    
    public final UidList buildPartial()
    {
      UidList result = new UidList(this);
      int j = 0;
      if ((bitField & 1) == 1) {
          j = 1;
      }
      result.timestamp = this.timestamp;
      
      if ((this.bitField & 0x2) == 2) {
          j |= 2;
      }
      result.type = this.type;
      
      if ((bitField & 4) == 4) {
        // The list passes to the result as unmodifiable, and 0xFFFFFFFB clears bit 0x4, so a later
        // add copies instead of changing the built message.
        this.uids = Collections.unmodifiableList(this.uids);
        int k = this.bitField;
        this.bitField = (k & 0xFFFFFFFB);
      }
      result.uids = this.uids;
      result.bitField0 = j;
      return result;
    }
    
    public final Builder mergeFrom(UidList other)
    {
      // Identity check only; scalars set in other go through the setters and overwrite these.
      if (other == UidList.getDefaultInstance()) {
        return this;
      }
      if (other.hasTimestamp()) {
        long l2 = other.getTimestamp();
        setTimestamp(l2);
      }
      if (other.hasType()) {
        int i = other.getType();
        setType(i);
      }
      // Uids append: [1] here plus [2, 3] in other gives [1, 2, 3]; an empty list here borrows
      // other's list, with ownership cleared.
      if (!other.uids.isEmpty()) {
        if (this.uids.isEmpty())
        {
          this.uids = other.uids;
          int k1 = this.bitField;
          this.bitField = (k1 & 0xFFFFFFFB);
        }
        else
        {
          ensureUidsMutable();
          this.uids.addAll(other.uids);
        }
      }
      return this;
    }
    
    @Override
    public final Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException
    {
      return mergeFromStream(input, extensionRegistry);
    }
    
    public final com.google.protobuf.MessageLite.Builder 去年花里逢君别_2(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException
    {
      return mergeFromStream(input, extensionRegistry);
    }
    
    public final com.google.protobuf.MessageLite 去年花里逢君别()
    {
      return buildPartial();
    }
    
    /**
     * Marks type present with bit 2 and stores the value.
     */
    public final Builder setType(int value)
    {
      int j = bitField;
      int i = j | 2;
      this.bitField = i;
      this.type = value;
      return this;
    }
    
    public final Builder setTimestamp(long value)
    {
      int j = bitField;
      int i = j | 1;
      this.bitField = i;
      this.timestamp = value;
      return this;
    }

    public final Builder addAllUids(Iterable<? extends Long> values) {
      // Taking ownership first makes the values go into this builder's own ArrayList, never into a
      // shared or frozen list.
      ensureUidsMutable();
      com.google.protobuf.AbstractMessageLite.Builder.addAll(values, this.uids);
      return this;
    }
  }
}
