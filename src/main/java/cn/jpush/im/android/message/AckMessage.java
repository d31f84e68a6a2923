/*
 * Holds one optional 64-bit timestamp as a protobuf-lite message (field 1, varint) and serializes,
 * parses and rebuilds it through a nested Builder. The Builder takes its value from a setter, from
 * another message or from tagged fields read off a CodedInputStream, and buildPartial copies that
 * value into a new message. A presence bit records whether the timestamp was set, so an unset
 * timestamp is left out of the output and reads back as 0. The serialized size is computed once
 * and then cached on the message.
 */
package cn.jpush.im.android.message;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.io.IOException;

public final class AckMessage extends GeneratedMessageLite
  implements ProtoMarker29
{
  /**
   * Shared empty message; mergeFrom compares against it by reference and returns early.
   */
  private static final AckMessage defaultInstance = new AckMessage();
  private long timestamp_;
  /**
   * Bit 0x1 records that timestamp_ was set; only a set timestamp is written or counted in the
   * size.
   */
  private int presenceBits;
  private int memoizedIsInitialized;
  /**
   * -1 means the size has not been computed yet; getSerializedSize fills it on the first call.
   */
  private int memoizedSerializedSize;

  static {
    defaultInstance.timestamp_ = 0L;
  }

  private AckMessage()
  {
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1; }

  private AckMessage(Builder builder) { super(builder); this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1; } 
  public static Builder newBuilderFrom(AckMessage prototype) {
    return Builder.create().mergeFrom(prototype); } 
  public static AckMessage getDefaultInstance() {
    return defaultInstance;
  }

  public static Builder newBuilder() {
    return Builder.create(); }

  public final boolean hasTimestamp() {
    return (this.presenceBits & 0x1) == 1;
  }

  public final long getTimestamp() {
    return this.timestamp_;
  }

  @Override
  public final boolean isInitialized() { int isInitialized = this.memoizedIsInitialized;
    // There are no required fields, so this is always true; the cache only saves repeating the
    // check.
    if (isInitialized != -1) return isInitialized == 1;

    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Computes and caches the size before any bytes are written.
    getSerializedSize();
    if ((this.presenceBits & 0x1) == 1)
      output.writeInt64(1, this.timestamp_);
  }

  @Override
  public final int getSerializedSize()
  {
    int size = this.memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if ((this.presenceBits & 0x1) == 1) {
      // Example: timestamp 5 costs one tag byte plus one varint byte, giving size 2; a negative
      // value takes a ten-byte varint, giving size 11.
      size += CodedOutputStream.computeInt64Size(1, this.timestamp_);
    }
    this.memoizedSerializedSize = size;
    return size;
  }

  public final MessageLite.Builder newBuilderForType()
  {
    return Builder.create(); } 
  public final MessageLite.Builder toBuilder() {
    return newBuilderFrom(this); } 
  @Override
  protected final Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace(); } 
  @Override
  public final MessageLite getDefaultInstanceForType() {
    return defaultInstance; } 

  public static final class Builder extends GeneratedMessageLite.Builder<AckMessage, AckMessage.Builder>
    implements ProtoMarker29
  {
    public final boolean isInitialized() {
      return true;
    }

    public final AckMessage build() {
      return buildPartial();
    }

    public final AckMessage getDefaultInstanceForType() {
      return AckMessage.getDefaultInstance();
    }

    private long timestamp_;
    private int presenceBits;

    private Builder() {}

    private static Builder create()
    {
      return new Builder();
    }

    public final AckMessage buildPartial()
    {
      AckMessage result = new AckMessage(this);
      int presenceBits = 0;
      // Only the presence bit is conditional; the value is copied either way, so an unset
      // timestamp arrives as 0.
      if ((this.presenceBits & 0x1) == 1) {
        presenceBits |= 1;
      }
      result.timestamp_ = this.timestamp_;
      result.presenceBits = presenceBits;
      return result;
    }

    public final Builder mergeFrom(AckMessage other) {
      // Merging the shared default instance changes nothing; otherwise only a set timestamp
      // overwrites this builder's value.
      if (other == AckMessage.getDefaultInstance()) return this;
      if (other.hasTimestamp()) {
        setTimestamp(other.getTimestamp());
      }
      return this;
    }

    private Builder readFrom(CodedInputStream input, ExtensionRegistryLite params) throws IOException
    {
      while (true)
      {
        int tag = input.readTag();
        switch (tag) {
        // Tag 0 signals the end of the input.
        case 0:
          return this;
        // Tag 8 is field 1 with the varint wire type (1 << 3 | 0); a repeated occurrence
        // overwrites the earlier value.
        case 8:
          this.presenceBits |= 1;
          this.timestamp_ = input.readInt64(); break;
        default:
          // Unknown fields are skipped; a false result stops parsing and keeps what was read so
          // far.
          if (!parseUnknownField(input, params, tag)) {
            return this;
          }
        }
      }
    }

    @Override
    public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite params) throws IOException {
      return readFrom(input, params);
    }

    public final Builder setTimestamp(long value)
    {
      this.presenceBits |= 1;
      this.timestamp_ = value;
      return this;
    }

    private Builder copy() {
      // Goes through buildPartial and mergeFrom, so the clone keeps the presence bit as well as
      // the value.
      return new Builder().mergeFrom(buildPartial()); } 
    @Override
    public final Builder clone() {
      return copy(); } 
    /**
     * Returns the same unchecked result as build and buildPartial.
     */
    public final MessageLite 去年花里逢君别() {
      return buildPartial(); } 
  }
}
