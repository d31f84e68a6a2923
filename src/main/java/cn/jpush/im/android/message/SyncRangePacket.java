/*
 * Immutable protobuf-lite message holding two optional 64-bit values: a start time as field 1 and
 * an end time as field 2, with presence tracked in a bit mask. Packets other than the default
 * instance come from the nested Builder. The Builder collects values through a setter, by merging
 * another packet or by decoding a CodedInputStream, and buildPartial then copies them into a new
 * packet. Serialization writes only the fields whose presence bits are set, and the encoded size
 * is computed once and cached on the instance. A shared default instance with both fields absent
 * serves as the empty value and as the short-circuit case in merging.
 */
package cn.jpush.im.android.message;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.io.IOException;

public final class SyncRangePacket
    extends GeneratedMessageLite implements MessageOrBuilder {
  // Use SyncRangePacket.newBuilder() to construct.
  private SyncRangePacket() {}
  private SyncRangePacket(Builder builder) {
    super(builder);
  }
  
  /**
   * Built with the no-argument constructor, so no presence bits are set. The static block at the
   * end of the class zeroes its fields after this line has run.
   */
  private static final SyncRangePacket defaultInstance = new SyncRangePacket();
  public static SyncRangePacket getDefaultInstance() {
    return defaultInstance;
  }
  
  @Override
  public final MessageLite getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  /**
   * Bit 0x1 marks startTime_ as present and bit 0x2 marks endTime_. The getters return the stored
   * value whatever the bit says, so an absent field reads as 0.
   */
  private int bitField;
  private long startTime_;
  public final boolean hasStartTime() {
    return ((bitField & 0x00000001) == 0x00000001);
  }
  public final long getStartTime() {
    return startTime_;
  }
  
  private long endTime_;
  public final boolean hasEndTime() {
    return ((bitField & 0x00000002) == 0x00000002);
  }
  public final long getEndTime() {
    return endTime_;
  }
  
  private void initFields() {
    startTime_ = 0L;
    endTime_ = 0L;
  }
  /**
   * Caches the answer, with -1 meaning not yet computed and 1 meaning true. There are no required
   * fields, so the check always ends in true.
   */
  private int memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    int isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    
    memoizedIsInitialized = 1;
    return true;
  }
  
  @Override
  public final void writeTo(CodedOutputStream output)
      throws IOException {
    // Fills the size cache before writing. The writes below do not read the result.
    getSerializedSize();
    // Absent fields are skipped entirely, so a packet with neither bit set serializes to zero
    // bytes.
    if (((bitField & 0x00000001) == 0x00000001)) {
      output.writeInt64(1, startTime_);
    }
    if (((bitField & 0x00000002) == 0x00000002)) {
      output.writeInt64(2, endTime_);
    }
  }
  
  private int memoizedSerializedSize = -1;
  @Override
  public final int getSerializedSize() {
    int size = memoizedSerializedSize;
    // The cache is never reset because a packet's fields are only assigned inside buildPartial,
    // before the packet is returned.
    if (size != -1) return size;
    
    size = 0;
    if (((bitField & 0x00000001) == 0x00000001)) {
      // Field 1 costs one tag byte plus a varint. A value of 5 gives 1 + 1 = 2 bytes, while any
      // negative value gives 1 + 10 = 11 bytes.
      size += CodedOutputStream
        .computeInt64Size(1, startTime_);
    }
    if (((bitField & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeInt64Size(2, endTime_);
    }
    memoizedSerializedSize = size;
    return size;
  }
  
  public static Builder newBuilder() { return new Builder(); }
  public final MessageLite.Builder newBuilderForType() { return new Builder(); }
  /**
   * Copies only the fields present in the prototype, so passing the default instance yields an
   * empty builder.
   */
  public static Builder newBuilderFrom(SyncRangePacket prototype) {
    return new Builder().mergeFrom(prototype);
  }
  public final MessageLite.Builder toBuilder() { return newBuilderFrom(this); }
  
  @Override
  protected final Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }
  
  public static final class Builder extends
      GeneratedMessageLite.Builder<SyncRangePacket, SyncRangePacket.Builder> implements MessageOrBuilder {
      public final boolean isInitialized() {
          return true;
      }

      public final SyncRangePacket getDefaultInstanceForType() {
          return SyncRangePacket.getDefaultInstance();
      }


    /**
     * Mutable builder-side copy of the presence mask and values. Every buildPartial call reads it
     * afresh.
     */
    private int bitField;
    private long startTime_;
    private long endTime_;

    private Builder() {}

    // Reads fields until the end of input or an unknown field that cannot be parsed.
    private Builder mergeFromStream(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) throws IOException {
      // A wire tag is (field number << 3) | wire type, so field 1 as a varint is 8 and field 2 is
      // 16. A tag of 0 means the input has ended.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            // Unrecognized tags go to parseUnknownField. When it returns false, decoding stops and
            // the builder keeps whatever it has read so far.
            if (!parseUnknownField(input, extensionRegistry, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            // If field 1 appears more than once in the stream, each occurrence overwrites the
            // previous one, so the last value wins.
            bitField |= 0x00000001;
            startTime_ = input.readInt64();
            break;
          }
          case 16: {
            bitField |= 0x00000002;
            endTime_ = input.readInt64();
            break;
          }
        }
      }
    }
    
    public final SyncRangePacket buildPartial() {
      SyncRangePacket result = new SyncRangePacket(this);
      // Presence bits are translated one by one, but values are copied unconditionally. An absent
      // field therefore carries whatever the builder holds, which is 0 unless it was set earlier.
      int from_bitField = bitField;
      int to_bitField = 0;
      if (((from_bitField & 0x00000001) == 0x00000001)) {
        to_bitField |= 0x00000001;
      }
      result.startTime_ = startTime_;
      if (((from_bitField & 0x00000002) == 0x00000002)) {
        to_bitField |= 0x00000002;
      }
      result.endTime_ = endTime_;
      result.bitField = to_bitField;
      return result;
    }
    
    /**
     * Makes the copy by building a snapshot and merging it into a fresh builder. The clone
     * therefore shares no mutable fields with this builder.
     */
    private Builder buildCopy() {
      Builder clone = new Builder();
      clone.mergeFrom(buildPartial());
      return clone;
    }
    @Override
    public final Builder clone() {
      return buildCopy();
    }
    
    public final SyncRangePacket build() {
      SyncRangePacket result = buildPartial();
      // isInitialized always returns true, so this exception path is never reached for this
      // message.
      if (!result.isInitialized()) {
        throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
      }
      return result;
    }
    
    public final Builder setStartTime(long value) {
      bitField |= 0x00000001;
      startTime_ = value;
      return this;
    }
    
    public final Builder mergeFrom(SyncRangePacket other) {
      // An identity check against the shared empty instance skips the work, since that instance
      // has no presence bits set anyway.
      if (other == SyncRangePacket.getDefaultInstance()) return this;
      if (other.hasStartTime()) {
        setStartTime(other.getStartTime());
      }
      // The end time is merged inline rather than through a setter, with the same effect: bit 0x2
      // is set and the value is stored.
      if (other.hasEndTime()) {
        long endTime = other.getEndTime();
        bitField |= 0x00000002;
        endTime_ = endTime;
      }
      return this;
    }
    
    @Override
    public final Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) throws IOException {
      // Delegates to the tag loop and returns this same builder so that calls can be chained.
      mergeFromStream(input, extensionRegistry);
      return this;
    }
    
    // Builds the message without checking initialization.
    public final MessageLite 去年花里逢君别() {
      return buildPartial();
    }
  }
  static {
    // Runs after defaultInstance is assigned above, because static initializers execute in textual
    // order. Both fields are already 0 by Java defaults, so this only writes the same values
    // explicitly.
    defaultInstance.initFields();
  }
}
