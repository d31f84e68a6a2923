/*
 * Immutable protobuf-lite message carrying an optional 32-bit count as field 1 and an optional
 * 64-bit timestamp as field 2, each with its own presence bit. The nested Builder gathers values
 * by merging another packet or by decoding a CodedInputStream, and buildPartial turns them into a
 * new packet. Serialization emits only the fields that are present and caches its computed size.
 * The default instance, with nothing present, is the case that merging short-circuits on.
 */
package cn.jpush.im.android.message;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.io.IOException;

public final class SyncStatePacket
    extends GeneratedMessageLite implements MessageOrBuilder {
  // Use SyncStatePacket.newBuilder() to construct.
  private SyncStatePacket() {}
  private SyncStatePacket(Builder builder) {
    super(builder);
  }
  
  /**
   * Constructed without a builder, so its presence mask is 0. The static block at the bottom of
   * the class sets its fields to zero.
   */
  private static final SyncStatePacket defaultInstance = new SyncStatePacket();
  public static SyncStatePacket getDefaultInstance() {
    return defaultInstance;
  }
  
  @Override
  public final MessageLite getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  /**
   * Bit 0x1 records that count_ is present and bit 0x2 that timestamp_ is. Getters ignore the
   * bits, so an absent field reads as 0.
   */
  private int bitField;
  private int count_;
  public final boolean hasCount() {
    return ((bitField & 0x00000001) == 0x00000001);
  }
  public final int getCount() {
    return count_;
  }
  
  private long timestamp_;
  public final boolean hasTimestamp() {
    return ((bitField & 0x00000002) == 0x00000002);
  }
  public final long getTimestamp() {
    return timestamp_;
  }
  
  private void initFields() {
    count_ = 0;
    timestamp_ = 0L;
  }
  /**
   * Memoized as -1 for unknown and 1 for true. No field is required, so the result is always true.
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
    // Primes the memoized size. The two writes that follow do not use it.
    getSerializedSize();
    if (((bitField & 0x00000001) == 0x00000001)) {
      // writeInt32 sign-extends a negative count, so a count of -1 takes a 10-byte varint rather
      // than 5 bytes.
      output.writeInt32(1, count_);
    }
    if (((bitField & 0x00000002) == 0x00000002)) {
      output.writeInt64(2, timestamp_);
    }
  }
  
  private int memoizedSerializedSize = -1;
  @Override
  public final int getSerializedSize() {
    int size = memoizedSerializedSize;
    // Safe to reuse because the packet's fields are only assigned in buildPartial, before any
    // caller holds the packet.
    if (size != -1) return size;
    
    size = 0;
    if (((bitField & 0x00000001) == 0x00000001)) {
      // A count of 300 needs one tag byte plus two varint bytes, because 300 has 9 significant
      // bits and a varint carries 7 per byte, giving 3 bytes.
      size += CodedOutputStream
        .computeInt32Size(1, count_);
    }
    if (((bitField & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeInt64Size(2, timestamp_);
    }
    memoizedSerializedSize = size;
    return size;
  }
  
  public static Builder newBuilder() { return new Builder(); }
  public final MessageLite.Builder newBuilderForType() { return new Builder(); }
  /**
   * Starts from an empty builder and copies only the fields the prototype marks as present.
   */
  public static Builder newBuilderFrom(SyncStatePacket prototype) {
    return new Builder().mergeFrom(prototype);
  }
  public final MessageLite.Builder toBuilder() { return newBuilderFrom(this); }
  
  @Override
  protected final Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }
  
  public static final class Builder extends
      GeneratedMessageLite.Builder<SyncStatePacket, SyncStatePacket.Builder> implements MessageOrBuilder {
      public final boolean isInitialized() {
          return true;
      }

      /**
       * Returns buildPartial directly without the initialization check. Since isInitialized is
       * always true, the result matches what a checked build would give.
       */
      public final SyncStatePacket build() {
          return buildPartial();
      }

      public final SyncStatePacket getDefaultInstanceForType() {
          return SyncStatePacket.getDefaultInstance();
      }


    /**
     * Builder state, mutable until buildPartial snapshots it into a packet.
     */
    private int bitField;
    private int count_;
    private long timestamp_;

    private Builder() {}

    // Reads fields until the end of input or an unknown field that cannot be parsed.
    private Builder mergeFromStream(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) throws IOException {
      // Tag 8 is field 1 with varint wire type ((1 << 3) | 0), and 16 is field 2 ((2 << 3) | 0).
      // Tag 0 marks the end of the input.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            // Other tags are skipped by parseUnknownField. A false return ends the loop early, and
            // the values read so far are kept.
            if (!parseUnknownField(input, extensionRegistry, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            bitField |= 0x00000001;
            // A count that appears twice in the stream is overwritten, so the later value wins.
            count_ = input.readInt32();
            break;
          }
          case 16: {
            bitField |= 0x00000002;
            timestamp_ = input.readInt64();
            break;
          }
        }
      }
    }
    
    public final SyncStatePacket buildPartial() {
      SyncStatePacket result = new SyncStatePacket(this);
      // Presence bits are carried over bit by bit, while both values are copied either way. An
      // unset field therefore arrives as 0 unless the builder was given a value earlier.
      int from_bitField = bitField;
      int to_bitField = 0;
      if (((from_bitField & 0x00000001) == 0x00000001)) {
        to_bitField |= 0x00000001;
      }
      result.count_ = count_;
      if (((from_bitField & 0x00000002) == 0x00000002)) {
        to_bitField |= 0x00000002;
      }
      result.timestamp_ = timestamp_;
      result.bitField = to_bitField;
      return result;
    }
    
    /**
     * Snapshots through buildPartial and merges that snapshot into a new builder, so the two
     * builders evolve independently.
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
    
    public final Builder mergeFrom(SyncStatePacket other) {
      // Merging the shared default instance is a no-op, so it returns early on an identity match.
      if (other == SyncStatePacket.getDefaultInstance()) return this;
      if (other.hasCount()) {
        int count = other.getCount();
        bitField |= 0x00000001;
        count_ = count;
      }
      if (other.hasTimestamp()) {
        long timestamp = other.getTimestamp();
        bitField |= 0x00000002;
        timestamp_ = timestamp;
      }
      return this;
    }
    
    @Override
    public final Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) throws IOException {
      // Decodes into this builder and returns it so that calls can be chained.
      mergeFromStream(input, extensionRegistry);
      return this;
    }
    
    // Builds the message without checking initialization.
    public final MessageLite 去年花里逢君别() {
      return buildPartial();
    }
  }
  static {
    // Executes after defaultInstance exists, since static initializers run in source order. It
    // stores 0 into fields that Java has already zeroed.
    defaultInstance.initFields();
  }
}
