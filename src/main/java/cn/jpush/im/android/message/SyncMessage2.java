/*
 * Carries an optional int32 count (field 1), optional bytes payload (field 2), optional boolean
 * flag (field 3) and a repeated list of int64 ids (field 4) as a protobuf-lite message, with a
 * nested Builder that collects the values. The Builder fills fields from setters, from another
 * message, or from tagged input in which ids may arrive one per tag or packed. buildPartial then
 * freezes the id list and hands it to the new message. Presence bits decide which single fields
 * are written, while every id is written with its own tag. The serialized size is cached after the
 * first computation.
 */
package cn.jpush.im.android.message;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SyncMessage2 extends GeneratedMessageLite
  implements ProtoMarker22
{
  private static final SyncMessage2 defaultInstance = new SyncMessage2();
  private int count_;
  private ByteString payload_;
  private boolean enabled_;
  /**
   * An empty list means no field 4 entries are written.
   */
  private List<Long> ids_;
  /**
   * Bits 0x1, 0x2 and 0x4 mark count, payload and enabled as set; ids have no presence bit on the
   * message.
   */
  private int presenceBits;
  private int memoizedIsInitialized;
  private int memoizedSerializedSize;

  static {
    defaultInstance.count_ = 0;
    defaultInstance.payload_ = ByteString.EMPTY;
    defaultInstance.enabled_ = false;
    // The default instance starts with an immutable empty list.
    defaultInstance.ids_ = Collections.emptyList();
  }

  private SyncMessage2()
  {
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1; }

  private SyncMessage2(Builder builder) { super(builder); this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1; } 
  public static Builder newBuilderFrom(SyncMessage2 prototype) {
    return Builder.create().mergeFrom(prototype); } 
  public static SyncMessage2 getDefaultInstance() {
    return defaultInstance;
  }

  public static Builder newBuilder() {
    return Builder.create(); }

  public final boolean hasCount() {
    return (this.presenceBits & 0x1) == 1;
  }

  public final int getCount() {
    return this.count_;
  }

  public final boolean hasPayload() {
    return (this.presenceBits & 0x2) == 2;
  }

  public final ByteString getPayload() {
    return this.payload_;
  }

  public final boolean hasEnabled() {
    return (this.presenceBits & 0x4) == 4;
  }

  public final boolean getEnabled() {
    return this.enabled_;
  }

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
    // Fills the cached size before any field is written.
    getSerializedSize();
    if ((this.presenceBits & 0x1) == 1) {
      output.writeInt32(1, this.count_);
    }
    if ((this.presenceBits & 0x2) == 2) {
      output.writeBytes(2, this.payload_);
    }
    if ((this.presenceBits & 0x4) == 4) {
      output.writeBool(3, this.enabled_);
    }
    // Ids are written unpacked, each with its own tag 32, although readFrom also accepts the
    // packed form.
    for (int i = 0; i < this.ids_.size(); i++)
      output.writeInt64(4, this.ids_.get(i).longValue());
  }

  @Override
  public final int getSerializedSize()
  {
    int size = this.memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if ((this.presenceBits & 0x1) == 1) {
      size += CodedOutputStream.computeInt32Size(1, this.count_);
    }
    if ((this.presenceBits & 0x2) == 2) {
      // Example: a 3-byte payload costs one tag byte, one length byte and three data bytes, 5 in
      // all.
      size += CodedOutputStream.computeBytesSize(2, this.payload_);
    }
    if ((this.presenceBits & 0x4) == 4) {
      size += CodedOutputStream.computeBoolSize(3, this.enabled_);
    }
    int dataSize = 0;
    for (int i = 0; i < this.ids_.size(); i++) {
      // Example: ids [1, 300] take 1 + 2 varint bytes; adding the two tag bytes below, the list
      // costs 5.
      dataSize += CodedOutputStream.computeInt64SizeNoTag(this.ids_.get(i).longValue());
    }
    size += dataSize;
    // one tag byte per repeated element
    size += 1 * this.ids_.size();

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

  public static final class Builder extends GeneratedMessageLite.Builder<SyncMessage2, SyncMessage2.Builder>
    implements ProtoMarker22
  {
    public final boolean isInitialized() {
      return true;
    }

    public final SyncMessage2 build() {
      return buildPartial();
    }

    public final SyncMessage2 getDefaultInstanceForType() {
      return SyncMessage2.getDefaultInstance();
    }

    private ByteString payload_ = ByteString.EMPTY;
    private int count_;
    private boolean enabled_;
    /**
     * Starts as the shared immutable empty list; ensureIdsIsMutable swaps in a private ArrayList
     * before any add.
     */
    private List<Long> ids_ = Collections.emptyList();
    /**
     * Bits 0x1-0x4 mirror the message's bits; bit 0x8 exists only on the builder.
     */
    private int presenceBits;

    private Builder() {}

    private static Builder create()
    {
      return new Builder();
    }

    public final SyncMessage2 buildPartial()
    {
      SyncMessage2 result = new SyncMessage2(this);
      // Only bits 0x1-0x4 move to the result; the 0x8 list flag stays with the builder.
      int fromBits = this.presenceBits;
      int toBits = 0;
      if ((fromBits & 0x1) == 1) {
        toBits |= 1;
      }
      result.count_ = this.count_;
      if ((fromBits & 0x2) == 2) {
        toBits |= 2;
      }
      result.payload_ = this.payload_;
      if ((fromBits & 0x4) == 4) {
        toBits |= 4;
      }
      result.enabled_ = this.enabled_;
      // Freezes the list and clears bit 8, so the builder and the message share one unmodifiable
      // list and the builder's next add copies it instead of changing the message's ids.
      if ((this.presenceBits & 0x8) == 8) {
        this.ids_ = Collections.unmodifiableList(this.ids_);
        this.presenceBits &= -9;
      }
      result.ids_ = this.ids_;
      result.presenceBits = toBits;
      return result;
    }

    public final Builder mergeFrom(SyncMessage2 other) {
      // The default instance merges to nothing; set single fields overwrite this builder's values,
      // while ids are appended.
      if (other == SyncMessage2.getDefaultInstance()) return this;
      if (other.hasCount()) {
        setCount(other.getCount());
      }
      if (other.hasPayload()) {
        setPayload(other.getPayload());
      }
      if (other.hasEnabled()) {
        setEnabled(other.getEnabled());
      }
      if (!other.ids_.isEmpty())
        if (this.ids_.isEmpty()) {
          // Takes the other message's list by reference and clears bit 8, so a later add copies it
          // first rather than changing that message.
          this.ids_ = other.ids_;
          this.presenceBits &= -9;
        } else {
          // Example: builder ids [1] merged with [2, 3] become [1, 2, 3] in a private copy.
          ensureIdsIsMutable();
          this.ids_.addAll(other.ids_);
        }
      return this;
    }

    private Builder readFrom(CodedInputStream input, ExtensionRegistryLite params) throws IOException
    {
      while (true)
      {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8:
          this.presenceBits |= 1;
          this.count_ = input.readInt32(); break;
        // Field 2 with the length-delimited wire type (2 << 3 | 2).
        case 18:
          this.presenceBits |= 2;
          this.payload_ = input.readBytes(); break;
        // Field 3 with the varint wire type (3 << 3 | 0).
        case 24:
          this.presenceBits |= 4;
          this.enabled_ = input.readBool(); break;
        // Field 4 unpacked: one varint id per tag, appended in arrival order.
        case 32:
          ensureIdsIsMutable();
          this.ids_.add(Long.valueOf(input.readInt64()));
          break;
        case 34:
          // packed list of ids
          int length = input.readRawVarint32();
          // pushLimit bounds reads to the packed block's length, the loop drains that block, and
          // popLimit restores the outer limit.
          int limit = input.pushLimit(length);
          while (input.getBytesUntilLimit() > 0) {
            long v = input.readInt64();
            ensureIdsIsMutable();
            this.ids_.add(Long.valueOf(v));
          }

          input.popLimit(limit);
          break;
        default:
          // Unknown tags are skipped; a false return ends parsing.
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

    public final Builder setCount(int value)
    {
      this.presenceBits |= 1;
      this.count_ = value;
      return this;
    }

    public final Builder setPayload(ByteString value)
    {
      // Null is rejected before any state changes, leaving the presence bit untouched.
      if (value == null) {
        throw new NullPointerException();
      }
      this.presenceBits |= 2;
      this.payload_ = value;
      return this;
    }

    public final Builder setEnabled(boolean value) {
      this.presenceBits |= 4;
      this.enabled_ = value;
      return this;
    }

    // bit 8 marks that ids_ is a private mutable copy
    private void ensureIdsIsMutable() {
      // Copies at most once per shared list: the first add after creation, after adopting a merged
      // list or after buildPartial makes a new ArrayList, and later adds reuse it.
      if ((this.presenceBits & 0x8) != 8) {
        this.ids_ = new ArrayList<>(this.ids_);
        this.presenceBits |= 8;
      }
    }

    private Builder copy() {
      // The clone goes through buildPartial, which freezes this builder's list, so both builders
      // copy it on their next add.
      return new Builder().mergeFrom(buildPartial()); } 
    @Override
    public final Builder clone() {
      return copy(); } 
    /**
     * Returns buildPartial's result, the same as build.
     */
    public final MessageLite 去年花里逢君别() {
      return buildPartial(); } 
  }
}
