package cn.jpush.im.android.message;

import com.google.protobuf.jpush.AbstractMessageLite;
import com.google.protobuf.jpush.CodedInputStream;
import com.google.protobuf.jpush.CodedOutputStream;
import com.google.protobuf.jpush.ExtensionRegistryLite;
import com.google.protobuf.jpush.GeneratedMessageLite;
import com.google.protobuf.jpush.MessageLite;

import java.io.IOException;

/**
 * Message with one optional long, timestamp, as field 1; bit 1 of presenceBits marks it set.
 */
public final class AckMessage extends GeneratedMessageLite
  implements ProtoMarker29
{
  private static final AckMessage defaultInstance = new AckMessage();
  private long timestamp_;
  private int presenceBits;
  /**
   * -1 means "not yet computed"; the caches hold because timestamp_ is assigned only in
   * buildPartial.
   */
  private int memoizedIsInitialized;
  private int memoizedSerializedSize;

  static {
    // presenceBits stays 0, so hasTimestamp is false on the default instance.
    defaultInstance.timestamp_ = 0L;
  }

  private AckMessage()
  {
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1; }

  private AckMessage(AckMessageBuilder builder) { super(builder); this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1; } 
  public static AckMessageBuilder newBuilderFrom(AckMessage prototype) {
    return AckMessageBuilder.create().mergeFrom(prototype); } 
  public static AckMessage getDefaultInstance() {
    return defaultInstance;
  }

  public static AckMessageBuilder newBuilder() {
    return AckMessageBuilder.create(); }

  public final boolean hasTimestamp() {
    return (this.presenceBits & 0x1) == 1;
  }

  public final long getTimestamp() {
    return this.timestamp_;
  }

  /**
   * There are no required fields, so the check always ends true and is cached as 1.
   */
  @Override
  public final boolean isInitialized() { int isInitialized = this.memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Called only to fill the memoized size; the return value is unused.
    getSerializedSize();
    // An unset timestamp is not written at all, while a set 0 is written.
    if ((this.presenceBits & 0x1) == 1)
      output.今日花开又一年(1, this.timestamp_);
  }

  @Override
  public final int getSerializedSize()
  {
    int size = this.memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if ((this.presenceBits & 0x1) == 1) {
      size += CodedOutputStream.春愁黯黯独成眠(1, this.timestamp_);
    }
    this.memoizedSerializedSize = size;
    return size;
  }

  public final MessageLite.Builder newBuilderForType()
  {
    return AckMessageBuilder.create(); } 
  public final MessageLite.Builder toBuilder() {
    return newBuilderFrom(this); } 
  @Override
  protected final Object writeReplace() {
    return super.writeReplace(); } 
  @Override
  public final MessageLite getDefaultInstanceForType() {
    return defaultInstance; } 

  public static final class AckMessageBuilder extends GeneratedMessageLite.Builder
    implements ProtoMarker29
  {
    private long timestamp_;
    private int presenceBits;

    private AckMessageBuilder() {}

    private static AckMessageBuilder create()
    {
      return new AckMessageBuilder();
    }

    public final AckMessage buildPartial()
    {
      AckMessage result = new AckMessage(this);
      // Only bit 1 exists. timestamp is copied even when unset, where it is still the builder's
      // initial 0.
      int presenceBits = 0;
      if ((this.presenceBits & 0x1) == 1) {
        presenceBits |= 1;
      }
      result.timestamp_ = this.timestamp_;
      result.presenceBits = presenceBits;
      return result;
    }

    public final AckMessageBuilder mergeFrom(AckMessage other) {
      // Only a set timestamp overwrites; merging a message without one leaves this builder's value
      // and bit alone.
      if (other == AckMessage.getDefaultInstance()) return this;
      if (other.hasTimestamp()) {
        setTimestamp(other.getTimestamp());
      }
      return this;
    }

    private AckMessageBuilder readFrom(CodedInputStream input, ExtensionRegistryLite params)
    {
      while (true)
      {
        int tag = input.d();
        switch (tag) {
        case 0:
          return this;
        // Tag 8 is (1 << 3) | 0, field 1 as a varint. Tag 0 ends the loop; other tags go to
        // parseUnknownField, and false from it stops parsing.
        case 8:
          this.presenceBits |= 1;
          this.timestamp_ = input.f(); break;
        default:
          if (!parseUnknownField(input, params, tag)) {
            return this;
          }
        }
      }
    }

    @Override
    public final AbstractMessageLite.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite params) {
      return readFrom(input, params);
    }

    public final AckMessageBuilder setTimestamp(long value)
    {
      this.presenceBits |= 1;
      this.timestamp_ = value;
      return this;
    }

    /**
     * The clone starts from a fresh builder fed by buildPartial, so it shares no state with this
     * one.
     */
    private AckMessageBuilder copy() {
      return new AckMessageBuilder().mergeFrom(buildPartial()); } 
    @Override
    public final Object clone() {
      return copy(); } 
    @Override
    public final MessageLite 去年花里逢君别() {
      return buildPartial(); } 
  }
}
