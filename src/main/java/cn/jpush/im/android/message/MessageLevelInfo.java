/*
 * Defines an immutable protobuf-lite record and a Builder that gathers its values from another
 * instance or from the wire. The record holds a 64-bit timestamp, an int sequence, level, size and
 * version, and a boolean flag. Each field has a presence bit in bitField0, assigned in
 * field-number order. getSerializedSize and writeTo handle only the fields whose bit is set.
 * buildPartial turns the builder's values and bits into a new instance.
 */
package cn.jpush.im.android.message;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.io.IOException;

public final class MessageLevelInfo
  extends GeneratedMessageLite
  implements ProtoMarker01
{
  /**
   * Shared instance with all fields zero or false and no presence bits set; mergeFrom skips it by
   * identity.
   */
  private static final MessageLevelInfo defaultInstance = new MessageLevelInfo();
  /**
   * Bits: 0x1 timestamp, 0x2 sequence, 0x4 level, 0x8 size, 0x10 enabled, 0x20 version.
   */
  private  int bitField0;
  private  long timestamp;
  private  int sequence;
  private  int level;

  static
  {
    defaultInstance.timestamp = 0L;
    defaultInstance.sequence = 0;
    defaultInstance.level = 0;
    defaultInstance.size = 0;
    defaultInstance.enabled = false;
    defaultInstance.version = 0;
  }

  public static MessageLevelInfo getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public MessageLite getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  public boolean hasTimestamp()
  {
    return (this.bitField0 & 0x1) == 1;
  }

  public long getTimestamp() {
    return this.timestamp;
  }

  public boolean hasSequence()
  {
    return (this.bitField0 & 0x2) == 2;
  }

  public int getSequence() {
    return this.sequence;
  }

  public boolean hasLevel()
  {
    return (this.bitField0 & 0x4) == 4;
  }

  public int getLevel() {
    return this.level;
  }

  private  int size;

  private  boolean enabled;

  private  int version;

  private MessageLevelInfo() {}

  private MessageLevelInfo(Builder builder) {
    super(builder);
  }
  
  public boolean hasSize() {
    return (this.bitField0 & 0x8) == 8;
  }
  
  public int getSize() {
    return this.size;
  }
  
  @Override
  public int getSerializedSize() {
    // The size can be cached because the instance is not changed after build; -1 means not yet
    // computed. Example: with timestamp 1 and enabled true set, the size is 2 + 2 = 4, one tag
    // byte and one value byte for each field.
    int size = this.memoizedSerializedSize;
    if (size != -1)
      return size;
    
    size = 0;
    if ((this.bitField0 & 0x1) == 1) {
      size += CodedOutputStream.computeInt64Size(1, this.timestamp);
    }
    if ((this.bitField0 & 0x2) == 2) {
      size += CodedOutputStream.computeInt32Size(2, this.sequence);
    }
    if ((this.bitField0 & 0x4) == 4) {
      size += CodedOutputStream.computeInt32Size(3, this.level);
    }
    if ((this.bitField0 & 0x8) == 8) {
      size += CodedOutputStream.computeInt32Size(4, this.size);
    }
    // A flag explicitly set to false is still counted and written, because presence comes from the
    // bit, not the value.
    if ((this.bitField0 & 0x10) == 16) {
      size += CodedOutputStream.computeBoolSize(5, this.enabled);
    }
    if ((this.bitField0 & 0x20) == 32) {
      size += CodedOutputStream.computeInt32Size(6, this.version);
    }
    this.memoizedSerializedSize = size;
    return size;
  }
  
  public boolean hasEnabled() {
    return 0x10 == (this.bitField0 & 0x10);
  }
  
  public boolean getEnabled() {
    return this.enabled;
  }
  
  public boolean hasVersion() {
    return (this.bitField0 & 0x20) == 32;
  }
  
  public int getVersion() {
    return this.version;
  }
  
  private int memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  MessageLevelInfo(Builder builder, byte b) { this(builder); }
  
  @Override
  public boolean isInitialized() {
    // -1 means unknown. The first call stores 1, and the result is always true because no field is
    // checked.
    int isInitialized = this.memoizedIsInitialized;
    if (isInitialized != -1) {
      return isInitialized == 1;
    }
    
    this.memoizedIsInitialized = 1;
    return true;
  }
  

  public static Builder newBuilder() { return Builder.create(); }
  
  public MessageLite.Builder newBuilderForType() { return newBuilder(); }
  
  public MessageLite.Builder toBuilder()
  {
    Builder returnMe = newBuilder();
    returnMe.mergeFrom(this);
    return returnMe;
  }
  
  @Override
  protected Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  @Override
  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Caches the size before writing. Fields then go out in field-number order, skipping any whose
    // bit is clear.
    getSerializedSize();
    if ((this.bitField0 & 0x1) == 1) {
      output.writeInt64(1, this.timestamp);
    }
    if ((this.bitField0 & 0x2) == 2) {
      output.writeInt32(2, this.sequence);
    }
    if ((this.bitField0 & 0x4) == 4) {
      output.writeInt32(3, this.level);
    }
    if ((this.bitField0 & 0x8) == 8) {
      output.writeInt32(4, this.size);
    }
    if ((this.bitField0 & 0x10) == 16) {
      output.writeBool(5, this.enabled);
    }
    if ((this.bitField0 & 0x20) == 32) {
      output.writeInt32(6, this.version);
    }
  }

  /**
   * Mutable counterpart of MessageLevelInfo. It uses the same bit layout in bitField0, and buildPartial
   * copies those bits one for one.
   */
  public static final class Builder
    extends GeneratedMessageLite.Builder<MessageLevelInfo, MessageLevelInfo.Builder>
    implements ProtoMarker01
  {
    public final boolean isInitialized() {
      return true;
    }

    public final MessageLevelInfo build() {
      return buildPartial();
    }

    public final MessageLevelInfo getDefaultInstanceForType() {
      return MessageLevelInfo.getDefaultInstance();
    }

    private int bitField0;

    private long timestamp;

    private int sequence;

    private int level;

    private int size;

    private boolean enabled;

    private int version;

    private Builder() {}
    
    static Builder create() { return new Builder(); }
    
    /**
     * Copies through an intermediate instance, so the clone receives exactly the fields whose bits
     * are set. Later changes to either builder leave the other alone.
     */
    private Builder cloneBuilder() {
      Builder builder = new Builder();
      builder.mergeFrom(buildPartial());
      return builder;
    }
    
    @Override
    public Builder clone() { return cloneBuilder(); }

    public MessageLevelInfo buildPartial()
    {
      // Values are copied regardless of their bits, so unset fields carry the builder's zero
      // defaults. The first test assigns rather than ORs, which gives the same result because
      // to_bitField0 starts at 0.
      MessageLevelInfo result = new MessageLevelInfo(this, (byte) 0);
      int from_bitField0 = this.bitField0;
      int to_bitField0 = 0;
      if ((from_bitField0 & 0x1) == 1) {
        to_bitField0 = 0x1;
      }
      result.timestamp = this.timestamp;
      if ((from_bitField0 & 0x2) == 2) {
        to_bitField0 |= 0x2;
      }
      result.sequence = this.sequence;
      if ((from_bitField0 & 0x4) == 4) {
        to_bitField0 |= 0x4;
      }
      result.level = this.level;
      if ((from_bitField0 & 0x8) == 8) {
        to_bitField0 |= 0x8;
      }
      result.size = this.size;
      if ((from_bitField0 & 0x10) == 16) {
        to_bitField0 |= 0x10;
      }
      result.enabled = this.enabled;
      if ((from_bitField0 & 0x20) == 32) {
        to_bitField0 |= 0x20;
      }
      result.version = this.version;
      result.bitField0 = to_bitField0;
      return result;
    }
    
    public Builder mergeFrom(MessageLevelInfo other)
    {
      // The default instance has no bits set, so merging it would be a no-op; the identity test
      // only saves work.
      if (other == MessageLevelInfo.getDefaultInstance()) return this;
      // Only fields present in other overwrite this builder. Absent fields keep their current
      // value and bit.
      if (other.hasTimestamp()) {
        this.bitField0 |= 0x1;
        this.timestamp = other.getTimestamp();
      }
      if (other.hasSequence()) {
        this.bitField0 |= 0x2;
        this.sequence = other.getSequence();
      }
      if (other.hasLevel()) {
        this.bitField0 |= 0x4;
        this.level = other.getLevel();
      }
      if (other.hasSize()) {
        this.bitField0 |= 0x8;
        this.size = other.getSize();
      }
      if (other.hasEnabled()) {
        this.bitField0 |= 0x10;
        this.enabled = other.getEnabled();
      }
      if (other.hasVersion()) {
        this.bitField0 |= 0x20;
        this.version = other.getVersion();
      }
      return this;
    }

    private Builder parseFields(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
    {
      for (;;)
      {
        // Every known tag has wire type 0 (varint): 8 = 1 << 3 for field 1, up to 48 = 6 << 3 for
        // field 6. A tag of 0 ends the input.
        int tag = input.readTag();
        switch (tag) {
        case 0: 
          return this;
        default: 
          // The base class skips unrecognized fields. It returns false for an end-group tag, which
          // stops parsing.
          if (!parseUnknownField(input, extensionRegistry, tag)) {
            return this;
          }
          
          break;
        case 8: 
          this.bitField0 |= 0x1;
          // A repeated tag overwrites the earlier value, so the last occurrence on the wire wins.
          this.timestamp = input.readInt64();
          break;
        case 16: 
          this.bitField0 |= 0x2;
          this.sequence = input.readInt32();
          break;
        case 24: 
          this.bitField0 |= 0x4;
          this.level = input.readInt32();
          break;
        case 32: 
          this.bitField0 |= 0x8;
          this.size = input.readInt32();
          break;
        case 40: 
          this.bitField0 |= 0x10;
          // Per protobuf varint rules, any nonzero value reads as true.
          this.enabled = input.readBool();
          break;
        case 48: 
          this.bitField0 |= 0x20;
          this.version = input.readInt32();
        }
        
      }
    }

    @Override
    public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
    {
      parseFields(input, extensionRegistry);
      return this;
    }

    /**
     * Performs the same parse as mergeFrom above and returns the builder under the base builder
     * type.
     */
    public final MessageLite.Builder 去年花里逢君别_2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
    {
      parseFields(input, extensionRegistry);
      return this;
    }

    /**
     * Returns the buildPartial result typed as the base message interface.
     */
    public final MessageLite 去年花里逢君别()
    {
      return buildPartial();
    }
  }
}
