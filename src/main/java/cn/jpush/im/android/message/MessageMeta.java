/*
 * Holds message metadata as an immutable protobuf-lite message with eight optional fields: three
 * byte strings, three 32-bit ints and two 64-bit longs. A nested Builder collects values from its
 * setters, from another instance or from tagged wire input, and buildPartial copies those values
 * and their presence bits into a new instance. An int bit mask records which fields are present,
 * and only fields whose bit is set are counted in the size and written out. Each instance caches
 * its serialized size and its initialization check after the first call.
 */
package cn.jpush.im.android.message;

import java.io.IOException;
import com.google.protobuf.GeneratedMessageLite;

public final class MessageMeta extends GeneratedMessageLite
    implements MessageOrBuilder {
  // Use MessageMeta.newBuilder() to construct.
  private MessageMeta() {}
  /**
   * Only the library base is set up here; buildPartial fills every field and the bit mask after
   * this returns.
   */
  private MessageMeta(Builder builder) {
    super(builder);
  }
  
  /**
   * Shared empty instance built in the static block, with every field at its empty or zero value
   * and no presence bit set; Builder.mergeFrom detects it by identity.
   */
  private static final MessageMeta defaultInstance;
  public static MessageMeta getDefaultInstance() {
    return defaultInstance;
  }
  
  public final com.google.protobuf.MessageLite getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  // Each bit marks whether the matching field below has been set.
  private int bitField0;
  private com.google.protobuf.ByteString sourceId_;
  /**
   * Bits follow declaration order: sourceId is 1, targetId 2, sequence 4, up to expireTime at
   * 0x80. An instance with only sequence and type set has a mask of 4|0x20 = 0x24.
   */
  public final boolean hasSourceId() { return (bitField0 & 1) == 1; }
  public final com.google.protobuf.ByteString getSourceId() { return sourceId_; }
  
  private com.google.protobuf.ByteString targetId_;
  public final boolean hasTargetId() { return (bitField0 & 2) == 2; }
  public final com.google.protobuf.ByteString getTargetId() { return targetId_; }
  
  private int sequence_;
  public final boolean hasSequence() { return (bitField0 & 4) == 4; }
  public final int getSequence() { return sequence_; }
  
  private int version_;
  public final boolean hasVersion() { return (bitField0 & 8) == 8; }
  public final int getVersion() { return version_; }
  
  private long timestamp_;
  /**
   * 0x10 and 16 are the same value, so this only tests whether that one bit is set; other bits do
   * not affect it.
   */
  public final boolean hasTimestamp() { return (bitField0 & 0x10) == 16; }
  public final long getTimestamp() { return timestamp_; }
  
  private int type_;
  public final boolean hasType() { return (bitField0 & 0x20) == 32; }
  public final int getType() { return type_; }
  
  private com.google.protobuf.ByteString extra_;
  public final boolean hasExtra() { return (bitField0 & 0x40) == 64; }
  public final com.google.protobuf.ByteString getExtra() { return extra_; }
  
  private long expireTime_;
  public final boolean hasExpireTime() { return (bitField0 & 0x80) == 128; }
  public final long getExpireTime() { return expireTime_; }
  
  /**
   * Only the static block calls this, for the default instance; instances from buildPartial get
   * their values copied from the builder instead.
   */
  private void initFields() {
    sourceId_ = com.google.protobuf.ByteString.EMPTY;
    targetId_ = com.google.protobuf.ByteString.EMPTY;
    sequence_ = 0;
    version_ = 0;
    timestamp_ = 0L;
    type_ = 0;
    extra_ = com.google.protobuf.ByteString.EMPTY;
    expireTime_ = 0L;
  }
  /**
   * -1 means not yet checked and 1 means true; nothing here can fail the check, so it settles on
   * true at the first call.
   */
  private int memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    int isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    
    memoizedIsInitialized = 1;
    return true;
  }
  
  public final void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Called only so the size is cached before writing; its result is not used. Fields are written
    // in field-number order, and an unset field is left out entirely rather than written as zero.
    getSerializedSize();
    if (hasSourceId()) {
      output.writeBytes(1, getSourceId());
    }
    if (hasTargetId()) {
      output.writeBytes(2, getTargetId());
    }
    if (hasSequence()) {
      output.writeInt32(3, getSequence());
    }
    if (hasVersion()) {
      output.writeInt32(4, getVersion());
    }
    if (hasTimestamp()) {
      output.writeInt64(5, getTimestamp());
    }
    if (hasType()) {
      output.writeInt32(6, getType());
    }
    if (hasExtra()) {
      output.writeBytes(7, getExtra());
    }
    if (hasExpireTime()) {
      output.writeInt64(8, getExpireTime());
    }
  }
  
  /**
   * -1 means not yet computed; the instance does not change after buildPartial, so the cached
   * value stays valid. Example: with only sequence set to 5, the size is one tag byte (24) plus
   * one varint byte, giving 2.
   */
  private int memoizedSerializedSize = -1;
  public final int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
  
    size = 0;
    if (hasSourceId()) {
      size += com.google.protobuf.CodedOutputStream
        .computeBytesSize(1, getSourceId());
    }
    if (hasTargetId()) {
      size += com.google.protobuf.CodedOutputStream
        .computeBytesSize(2, getTargetId());
    }
    if (hasSequence()) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(3, getSequence());
    }
    if (hasVersion()) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(4, getVersion());
    }
    if (hasTimestamp()) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt64Size(5, getTimestamp());
    }
    if (hasType()) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(6, getType());
    }
    if (hasExtra()) {
      size += com.google.protobuf.CodedOutputStream
        .computeBytesSize(7, getExtra());
    }
    if (hasExpireTime()) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt64Size(8, getExpireTime());
    }
    memoizedSerializedSize = size;
    return size;
  }
  
  protected final Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }
  
  public static Builder newBuilder() { return Builder.create(); }
  public final com.google.protobuf.MessageLite.Builder newBuilderForType() { return newBuilder(); }
  /**
   * Starts from an empty builder and copies in only the fields that are set on the prototype.
   */
  public static Builder newBuilder(MessageMeta prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public final com.google.protobuf.MessageLite.Builder toBuilder() { return newBuilder(this); }
  
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        MessageMeta, Builder>
      implements MessageOrBuilder {
    /**
     * The builder always reports itself initialized, and build returns buildPartial directly
     * without any further check.
     */
    public final boolean isInitialized() {
      return true;
    }

    public final MessageMeta build() {
      return buildPartial();
    }

    public final MessageMeta getDefaultInstanceForType() {
      return MessageMeta.getDefaultInstance();
    }

    /**
     * Mirrors the instance's fields with the builder's own presence mask; the constructor sets the
     * byte strings to EMPTY, so buildPartial never copies null into an instance.
     */
    private int bitField0;
    private com.google.protobuf.ByteString sourceId_;
    private com.google.protobuf.ByteString targetId_;
    private int sequence_;
    private int version_;
    private long timestamp_;
    private int type_;
    private com.google.protobuf.ByteString extra_;
    private long expireTime_;
    
    // Construct using MessageMeta.newBuilder()
    private Builder() {
      sourceId_ = com.google.protobuf.ByteString.EMPTY;
      targetId_ = com.google.protobuf.ByteString.EMPTY;
      extra_ = com.google.protobuf.ByteString.EMPTY;
    }
    
    private static Builder create() {
      return new Builder();
    }
    
    /**
     * Takes a snapshot through buildPartial, then merges it into a fresh builder, so the copy
     * carries the same set fields and bits.
     */
    private Builder copy() {
      Builder builder = new Builder();
      builder.mergeFrom(buildPartial());
      return builder;
    }
    
    @Override
    public final Builder clone() {
      return copy();
    }
    
    public final MessageMeta buildPartial() {
      // Values are copied whether or not their bit is set, and unset fields still hold builder
      // defaults. The mask is rebuilt bit by bit, so fromBits 0x41 gives toBits 0x41.
      int toBits = 0;
      MessageMeta result = new MessageMeta(this);
      int fromBits = bitField0;
      if ((fromBits & 1) == 1) {
        toBits = 1;
      }
      result.sourceId_ = sourceId_;
      if ((fromBits & 2) == 2) {
        toBits |= 2;
      }
      result.targetId_ = targetId_;
      if ((fromBits & 4) == 4) {
        toBits |= 4;
      }
      result.sequence_ = sequence_;
      if ((fromBits & 8) == 8) {
        toBits |= 8;
      }
      result.version_ = version_;
      if ((fromBits & 0x10) == 16) {
        toBits |= 0x10;
      }
      result.timestamp_ = timestamp_;
      if ((fromBits & 0x20) == 32) {
        toBits |= 0x20;
      }
      result.type_ = type_;
      if ((fromBits & 0x40) == 64) {
        toBits |= 0x40;
      }
      result.extra_ = extra_;
      if ((fromBits & 0x80) == 128) {
        toBits |= 0x80;
      }
      result.expireTime_ = expireTime_;
      result.bitField0 = toBits;
      return result;
    }
    
    /**
     * Gives the same result as buildPartial.
     */
    public final com.google.protobuf.MessageLite 去年花里逢君别() {
      return buildPartial();
    }
    
    public final Builder mergeFrom(MessageMeta other) {
      // The shared default instance has no bits set, so merging it would change nothing; this
      // identity check returns early.
      if (other == MessageMeta.getDefaultInstance()) return this;
      if (other.hasSourceId()) {
        setSourceId(other.getSourceId());
      }
      if (other.hasTargetId()) {
        setTargetId(other.getTargetId());
      }
      if (other.hasSequence()) {
        setSequence(other.getSequence());
      }
      if (other.hasVersion()) {
        setVersion(other.getVersion());
      }
      if (other.hasTimestamp()) {
        // The builder has no setter for timestamp, type or expireTime, so the bit and the value
        // are set directly here, with the same effect a setter would have.
        bitField0 |= 0x10;
        timestamp_ = other.getTimestamp();
      }
      if (other.hasType()) {
        bitField0 |= 0x20;
        type_ = other.getType();
      }
      if (other.hasExtra()) {
        setExtra(other.getExtra());
      }
      if (other.hasExpireTime()) {
        bitField0 |= 0x80;
        expireTime_ = other.getExpireTime();
      }
      return this;
    }
    
    @Override
    public final Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
      mergeFields(input, extensionRegistry);
      return this;
    }
    
    // Reads tagged fields until the end of input or an unparsable tag.
    private Builder mergeFields(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
      // Each tag is the field number shifted left by three, OR'd with the wire type. 10 = (1<<3)|2
      // is length-delimited field 1, and 24 = (3<<3)|0 is varint field 3. Tag 0 marks end of
      // input. A field that repeats overwrites the earlier value.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            // Tags not listed here go to the library to be skipped. When it returns false, parsing
            // stops and the builder keeps the fields read so far.
            if (!parseUnknownField(input, extensionRegistry, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            bitField0 |= 1;
            sourceId_ = input.readBytes();
            break;
          }
          case 18: {
            bitField0 |= 2;
            targetId_ = input.readBytes();
            break;
          }
          case 24: {
            bitField0 |= 4;
            sequence_ = input.readInt32();
            break;
          }
          case 32: {
            bitField0 |= 8;
            version_ = input.readInt32();
            break;
          }
          case 40: {
            bitField0 |= 0x10;
            timestamp_ = input.readInt64();
            break;
          }
          case 48: {
            bitField0 |= 0x20;
            type_ = input.readInt32();
            break;
          }
          case 58: {
            bitField0 |= 0x40;
            extra_ = input.readBytes();
            break;
          }
          case 64: {
            bitField0 |= 0x80;
            expireTime_ = input.readInt64();
            break;
          }
        }
      }
    }
    
    /**
     * Null is rejected, so the byte-string fields always hold a value that the size and write code
     * can use.
     */
    public final Builder setSourceId(com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0 |= 1;
      sourceId_ = value;
      return this;
    }
    
    public final Builder setTargetId(com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0 |= 2;
      targetId_ = value;
      return this;
    }
    
    /**
     * Any int is accepted, including 0 and negative values, and it still sets the presence bit, so
     * a set 0 is written. Under standard protobuf encoding, a negative int32 takes a ten-byte
     * varint.
     */
    public final Builder setSequence(int value) {
      bitField0 |= 4;
      sequence_ = value;
      return this;
    }
    
    public final Builder setVersion(int value) {
      bitField0 |= 8;
      version_ = value;
      return this;
    }
    
    public final Builder setExtra(com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0 |= 0x40;
      extra_ = value;
      return this;
    }
  }
  
  
  static {
    // Uses the no-arg constructor, then initFields sets the empty values; the mask stays 0, so
    // every has-method returns false on this instance.
    defaultInstance = new MessageMeta();
    defaultInstance.initFields();
  }
}
