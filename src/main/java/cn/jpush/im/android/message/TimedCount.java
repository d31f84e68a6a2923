/*
 * Holds an immutable protobuf-lite message with an optional 64-bit timestamp as field 1 and an
 * optional 32-bit count as field 2, each tracked by a presence bit. A Builder collects values
 * through setters or by parsing a CodedInputStream. buildPartial then copies the values and bits
 * into a new message. The message writes only the fields whose bits are set and caches its encoded
 * size. A shared default instance, made in the static block with no bits set, stands for the empty
 * message.
 */
package cn.jpush.im.android.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.io.IOException;

public final class TimedCount extends GeneratedMessageLite
    implements MessageOrBuilder {
  // Use TimedCount.newBuilder() to construct.
  private TimedCount(Builder builder) {
    super(builder);
  }
  private TimedCount(boolean noInit) {}
  
  private static final TimedCount defaultInstance;
  public static TimedCount getDefaultInstance() {
    return defaultInstance;
  }
  
  public MessageLite getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  /**
   * Bit 0x1 marks timestamp as set and bit 0x2 marks count as set; the getters return the stored
   * value even when its bit is clear.
   */
  private int bitField;
  // field 1
  private long timestamp_;
  public boolean hasTimestamp() {
    return ((bitField & 0x00000001) == 0x00000001);
  }
  public long getTimestamp() {
    return timestamp_;
  }
  
  // field 2
  private int count_;
  public boolean hasCount() {
    return ((bitField & 0x00000002) == 0x00000002);
  }
  public int getCount() {
    return count_;
  }
  
  private void initFields() {
    timestamp_ = 0L;
    count_ = 0;
  }
  private int memoizedIsInitialized = -1;
  /**
   * No field is required, so the first call caches 1 and every later call returns true.
   */
  public final boolean isInitialized() {
    int isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    
    memoizedIsInitialized = 1;
    return true;
  }
  
  /**
   * The size is computed and cached before writing; fields go out in field-number order and only
   * when their presence bit is set.
   */
  public void writeTo(CodedOutputStream output) throws IOException {
    getSerializedSize();
    if (((bitField & 0x00000001) == 0x00000001)) {
      output.writeInt64(1, timestamp_);
    }
    if (((bitField & 0x00000002) == 0x00000002)) {
      output.writeInt32(2, count_);
    }
  }
  
  private int memoizedSerializedSize = -1;
  /**
   * With timestamp 5 and count 300 both set, field 1 costs one tag byte plus one varint byte and
   * field 2 one tag byte plus two varint bytes, giving 5.
   */
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
  
    size = 0;
    if (((bitField & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream.computeInt64Size(1, timestamp_);
    }
    if (((bitField & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream.computeInt32Size(2, count_);
    }
    memoizedSerializedSize = size;
    return size;
  }
  
  protected Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }
  
  
  public static Builder newBuilder() { return Builder.create(); }
  public MessageLite.Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder(TimedCount prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public MessageLite.Builder toBuilder() { return newBuilder(this); }
  
  public static final class Builder extends
      GeneratedMessageLite.Builder<TimedCount, TimedCount.Builder>
      implements MessageOrBuilder {
    public final boolean isInitialized() {
      return true;
    }

    public final TimedCount getDefaultInstanceForType() {
      return TimedCount.getDefaultInstance();
    }

    // Construct using TimedCount.newBuilder()
    private Builder() {
    }
    
    private static Builder create() {
      return new Builder();
    }
    
    
    public Builder clone() {
      return create().mergeFrom(buildPartial());
    }
    
    public TimedCount build() {
      TimedCount result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }
    
    /**
     * Values are copied even when their bits are clear, but only set bits reach the result, so
     * unset fields still report as absent.
     */
    public TimedCount buildPartial() {
      TimedCount result = new TimedCount(this);
      int from_bitField = bitField;
      int to_bitField = 0;
      if (((from_bitField & 0x00000001) == 0x00000001)) {
        to_bitField |= 0x00000001;
      }
      result.timestamp_ = timestamp_;
      if (((from_bitField & 0x00000002) == 0x00000002)) {
        to_bitField |= 0x00000002;
      }
      result.count_ = count_;
      result.bitField = to_bitField;
      return result;
    }
    
    /**
     * Returns the partial result without the initialization check that build performs.
     */
    public MessageLite 去年花里逢君别() {
      return buildPartial();
    }
    
    
    public Builder mergeFrom(TimedCount other) {
      // Identity check against the shared default; merging it would change nothing because none of
      // its bits are set.
      if (other == TimedCount.getDefaultInstance()) return this;
      if (other.hasTimestamp()) {
        setTimestamp(other.getTimestamp());
      }
      if (other.hasCount()) {
        setCount(other.getCount());
      }
      return this;
    }
    
    /**
     * Reads tags until tag 0, which marks end of input; tag 8 is field 1 and tag 16 is field 2,
     * both varint wire type. A repeated field overwrites the earlier value.
     */
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            // Other tags are skipped, and parsing stops when parseUnknownField returns false.
            if (!parseUnknownField(input, extensionRegistry, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            bitField |= 0x00000001;
            timestamp_ = input.readInt64();
            break;
          }
          case 16: {
            bitField |= 0x00000002;
            count_ = input.readInt32();
            break;
          }
        }
      }
    }
    
    
    private int bitField;
    
    // field 1
    private long timestamp_ ;
    public Builder setTimestamp(long value) {
      bitField |= 0x00000001;
      timestamp_ = value;
      
      return this;
    }
    
    // field 2
    private int count_ ;
    public Builder setCount(int value) {
      bitField |= 0x00000002;
      count_ = value;
      
      return this;
    }
  }
  
  static {
    // This constructor takes no builder, so the instance has no presence bits, and initFields then
    // zeroes both values.
    defaultInstance = new TimedCount(true);
    
    defaultInstance.initFields();
  }
}
