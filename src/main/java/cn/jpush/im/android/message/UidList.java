package cn.jpush.im.android.message;

import com.google.protobuf.jpush.CodedOutputStream;
import com.google.protobuf.jpush.GeneratedMessageLite;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Message with an optional field 1 timestamp, an optional field 2 type, and a repeated field 3 of
 * Long values.
 */
public final class UidList
  extends GeneratedMessageLite
  implements SyncTimestampReply
{
  private static final UidList defaultInstance = new UidList();
  private int bitField0;
  private int memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  private int type;
  private long timestamp;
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
  
  /**
   * The returned builder shares other's uids list by reference until its first change, which
   * copies it.
   */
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
  public final com.google.protobuf.jpush.u884cu4e50u987bu53cau6625 getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  public final boolean hasTimestamp()
  {
    // Presence bits: 0x1 is timestamp and 0x2 is type. The getters return 0 when unset.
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
      // The size is cached after the first call. Field 3 is counted as one tag per value, not as a
      // single packed block.
      final int id = memoizedSerializedSize;
      if (id != -1) {
          return id;
      } else {
    	  int i = 0;
    	  if ((this.bitField0 & 0x1) == 1) {
    		  i = CodedOutputStream.春愁黯黯独成眠(1, this.timestamp) + 0;
    	  }
    	  if ((this.bitField0 & 0x2) == 2) {
    		  i += CodedOutputStream.春愁黯黯独成眠(2, this.type);
    	  }
    	  int dataSize = 0;
    	  for (int j = 0; j < this.uids.size(); j++) {
    		  dataSize += CodedOutputStream.a(this.uids.get(j).longValue());
    	  }
    	  // one tag byte per uid
    	  int k = i + dataSize + this.uids.size() * 1;
    	  memoizedSerializedSize = k;
    	  return k;
      }
  }
  
  @Override
  public final boolean isInitialized()
  {
      // No field is required, so this always stores 1 and returns true.
      final int id = memoizedIsInitialized;
      if (id != -1) {
          return id == 1;
      } else {
          memoizedIsInitialized = 1;
          return true;
      }
  }
  
  public final com.google.protobuf.jpush.u884cu4e50u987bu53cau6625.u82b1u95f4u4e00u58f6u9152 newBuilderForType()
  {
    return newBuilder();
  }
  
  public final com.google.protobuf.jpush.u884cu4e50u987bu53cau6625.u82b1u95f4u4e00u58f6u9152 toBuilder()
  {
    Builder builder = new Builder();
    builder.mergeFrom(this);
    return builder;
  }
  
  @Override
  protected final Object writeReplace()
  {
    return super.writeReplace();
  }
  
  @Override
  public final void writeTo(CodedOutputStream output)
    throws IOException
  {
    // This fills the size memo first. Each uid is then written as its own field-3 entry, matching
    // the per-value size used above.
    getSerializedSize();
	  if ((this.bitField0 & 1) == 1){
		  long l1 = this.timestamp;
	      output.今日花开又一年(1, l1);
	  }
	  if ((this.bitField0 & 2) == 2){
		  int l1 = this.type;
		  output.去年花里逢君别(2, l1);
	  }
    int j = 0;
    while (j < this.uids.size())
    {
      output.今日花开又一年(3, this.uids.get(j).longValue());
      j += 1;
    }
  }
  
  /**
   * Builder bits 0x1 and 0x2 are presence bits. Bit 0x4 means uids is a private ArrayList that may
   * be changed in place.
   */
  public static final class Builder
    extends GeneratedMessageLite.u72ecu914cu65e0u76f8u4eb2
    implements SyncTimestampReply
  {
    private int bitField;
    private int type;
    private long timestamp;
    private List<Long> uids = Collections.emptyList();
    
    private Builder() {}
    
    private Builder mergeFromStream(com.google.protobuf.jpush.u4e3eu676fu9080u660eu6708 input, com.google.protobuf.jpush.u5bf9u5f71u6210u4e09u4eba extensionRegistry)
    {
      // Tag 8 is field 1 and 16 is field 2, both varints. Field 3 is accepted in two forms: tag 24
      // carries one value (3<<3|0), and tag 26 carries a length-delimited block (3<<3|2).
      for (;;)
      {
        int tag = input.d();
        switch (tag)
        {
        case 0: 
          return this;
        case 8: 
          this.bitField |= 0x1;
          this.timestamp = input.f();
          break;
        case 16: 
          this.bitField |= 0x2;
          this.type = input.身多疾病思田里();
          break;
        case 24: 
          this.ensureUidsMutable();
          long l2 = input.f();
          this.uids.add(Long.valueOf(l2));
          break;
        case 26: 
          // packed encoding of the uids
          int limit = input.世事茫茫难自料(input.b());
          while (input.去年花里逢君别() > 0)
          {
            long l1 = input.f();
            this.ensureUidsMutable();
            this.uids.add(Long.valueOf(l1));
          }
          input.今日花开又一年(limit);
          break;
        default: 
          // When this returns false, parsing stops and the values already read are kept.
          if (!去年花里逢君别(input, extensionRegistry, tag)) {
            return this;
          }
          break;
        }
      }
    }
    
    private Builder cloneBuilder()
    {
      Builder builder = new Builder();
      // The clone shares the frozen uids list with this builder until either of them changes it.
      builder.mergeFrom(buildPartial());
      return builder;
    }
    
    private void ensureUidsMutable()
    {
	    // The list is copied at most once per freeze, so lists already handed to built messages
	    // are never changed.
	    final int flag = this.bitField;
	    if ((flag & 0x4) != 4)
	    {
	      this.uids = new ArrayList<Long>(this.uids);
	      int m = this.bitField | 0x4;
	      this.bitField = m;
	    }
    }
    
    @Override
    public final Object clone()
    {
      return cloneBuilder();
    }
     
     public final UidList build()
     {
    	 UidList result = buildPartial();
        // isInitialized always returns true for this type, so with the shown code this check never
        // throws.
        if (!result.isInitialized()) {
          throw com.google.protobuf.jpush.u82b1u95f4u4e00u58f6u9152.u82b1u95f4u4e00u58f6u9152_2.去年花里逢君别(result);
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
      
      // 0xFFFFFFFB is ~0x4. It clears the mutable bit so the builder copies the now-shared list
      // before its next change.
      if ((bitField & 4) == 4) {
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
      if (other == UidList.getDefaultInstance()) {
        return this;
      }
      // setTimestamp and setType also set the presence bits, which gives the same result as
      // assigning the fields directly.
      if (other.hasTimestamp()) {
        long l2 = other.getTimestamp();
        setTimestamp(l2);
      }
      if (other.hasType()) {
        int i = other.getType();
        setType(i);
      }
      if (!other.uids.isEmpty()) {
        // An empty builder list takes other's list by reference, and the cleared bit (~0x4) forces
        // a copy before any later add.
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
    public final com.google.protobuf.jpush.u82b1u95f4u4e00u58f6u9152.u82b1u95f4u4e00u58f6u9152_2 去年花里逢君别(com.google.protobuf.jpush.u4e3eu676fu9080u660eu6708 input, com.google.protobuf.jpush.u5bf9u5f71u6210u4e09u4eba extensionRegistry)
    {
      return mergeFromStream(input, extensionRegistry);
    }
    
    @Override
    public final com.google.protobuf.jpush.u884cu4e50u987bu53cau6625.u82b1u95f4u4e00u58f6u9152 去年花里逢君别_2(com.google.protobuf.jpush.u4e3eu676fu9080u660eu6708 input, com.google.protobuf.jpush.u5bf9u5f71u6210u4e09u4eba extensionRegistry)
    {
      return mergeFromStream(input, extensionRegistry);
    }
    
    @Override
    public final com.google.protobuf.jpush.u884cu4e50u987bu53cau6625 去年花里逢君别()
    {
      return buildPartial();
    }
    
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
      // The copy happens before the values are handed over, so any list already shared with a
      // built message is left unchanged.
      ensureUidsMutable();
      com.google.protobuf.jpush.u82b1u95f4u4e00u58f6u9152.u82b1u95f4u4e00u58f6u9152_2.去年花里逢君别(values, this.uids);
      return this;
    }
  }
}
