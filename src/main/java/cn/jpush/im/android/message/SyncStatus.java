/*
 * Holds a protobuf-lite message with an optional int64 sequence (field 1), an optional int32
 * status (field 2) and a repeated int64 list of acked ids (field 3), along with a Builder that
 * fills it. The builder tracks which scalars were set and whether it owns a mutable ack list.
 * buildPartial copies those presence bits into the message and freezes the list so the two can
 * share it. The message caches its encoded size. writeTo emits each acked id with its own tag,
 * while parsing accepts both that form and the packed form.
 */
package cn.jpush.im.android.message;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SyncStatus extends GeneratedMessageLite
  implements MessageOrBuilder
{
  /**
   * Shared empty instance with no fields set; Builder.mergeFrom returns at once when given this
   * exact object.
   */
  private static final SyncStatus defaultInstance;
  /**
   * Bit 0x1 marks messageSeq as set and bit 0x2 marks status as set, so zero values can still
   * count as present.
   */
  private int bitField;
  private long messageSeq;
  private int status;
  private List<Long> ackedIds;
  /**
   * -1 means not yet computed; these initializers set the state for both constructors.
   */
  private int memoizedInitialized = -1;
  private int memoizedSize = -1;

  static
  {
    defaultInstance = new SyncStatus();
    SyncStatus defaults = defaultInstance;
    defaults.messageSeq = 0L;
    defaults.status = 0;
    defaults.ackedIds = Collections.emptyList();
  }

  private SyncStatus()
  {
  }

  private SyncStatus(Builder builder)
  {
    super(builder);
  }

  public static Builder newBuilderFrom(SyncStatus message)
  {
    Builder builder = new Builder();
    builder.mergeFrom(message);
    return builder;
  }

  public static SyncStatus getDefaultInstance()
  {
    return defaultInstance;
  }

  public static Builder newBuilder()
  {
    return new Builder();
  }

  public final boolean hasMessageSeq()
  {
    return (0x1 & this.bitField) == 1;
  }

  public final long getMessageSeq()
  {
    return this.messageSeq;
  }

  public final boolean hasStatus()
  {
    return (0x2 & this.bitField) == 2;
  }

  public final int getStatus()
  {
    return this.status;
  }

  @Override
  public final MessageLite getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  @Override
  public final int getSerializedSize()
  {
    int i = this.memoizedSize;
    if (i != -1)
      return i;
    // Example: messageSeq 1 and status 3 cost 2 bytes each; ackedIds [1, 2, 3] cost 3 value bytes
    // plus 3 tag bytes, so the total is 10.
    i = 0;
    if ((0x1 & this.bitField) == 1)
      i = 0 + CodedOutputStream.computeInt64Size(1, this.messageSeq);
    if ((0x2 & this.bitField) == 2)
      i += CodedOutputStream.computeInt32Size(2, this.status);
    int j = 0;
    for (int k = 0; k < this.ackedIds.size(); k++)
    {
      long l = ((Long)this.ackedIds.get(k)).longValue();
      j += CodedOutputStream.computeInt64SizeNoTag(l);
    }
    // one tag byte per repeated element
    int m = j + i + 1 * this.ackedIds.size();
    this.memoizedSize = m;
    return m;
  }

  @Override
  public final boolean isInitialized()
  {
    int i = -1;
    int j = this.memoizedInitialized;
    if (j != i)
      return j == 1;
    // There are no required fields, so the first check caches true and all later calls return it.
    this.memoizedInitialized = 1;
    return true;
  }

  public final MessageLite.Builder newBuilderForType()
  {
    return newBuilder();
  }

  public final MessageLite.Builder toBuilder()
  {
    return newBuilderFrom(this);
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
    // Called only to fill memoizedSize before writing; the value itself is not used.
    getSerializedSize();
    if ((0x1 & this.bitField) == 1)
      output.writeInt64(1, this.messageSeq);
    if ((0x2 & this.bitField) == 2)
    {
      int i = this.status;
      output.writeInt32(2, i);
    }
    for (int j = 0; j < this.ackedIds.size(); j++)
      output.writeInt64(3, ((Long)this.ackedIds.get(j)).longValue());
  }

  public static final class Builder extends GeneratedMessageLite.Builder<SyncStatus, SyncStatus.Builder>
    implements MessageOrBuilder
  {
    public final boolean isInitialized() {
      return true;
    }

    public final SyncStatus build() {
      // Skips the initialization check, which could not fail here since isInitialized always
      // returns true.
      return buildPartial();
    }

    public final SyncStatus getDefaultInstanceForType() {
      return SyncStatus.getDefaultInstance();
    }

    /**
     * Builder bits 0x1 and 0x2 mirror the message's presence bits; bit 0x4 means ackedIds is a
     * private ArrayList this builder may change.
     */
    private int bitField;
    private long messageSeq;
    private int status;
    private List<Long> ackedIds = Collections.emptyList();

    private Builder()
    {
    }

    private Builder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
    {
      int i;
      while (true)
      {
        // A zero tag ends the input; tags 8 and 16 read the two scalars, 24 reads one acked id,
        // and 26 reads a length-prefixed packed run of ids.
        int j = input.readTag();
        if (j == 0)
          break;
        switch (j)
        {
        default:
          // Unknown tags are skipped; a false return stops parsing and keeps the fields read so
          // far.
          if (!parseUnknownField(input, extensionRegistry, j))
            return this;
          break;
        case 8:
          this.bitField = (0x1 | this.bitField);
          this.messageSeq = input.readInt64();
          break;
        case 16:
          this.bitField = (0x2 | this.bitField);
          this.status = input.readInt32();
          break;
        case 24:
          ensureAckedIdsIsMutable();
          this.ackedIds.add(Long.valueOf(input.readInt64()));
          break;
        case 26:
          // packed encoding of the repeated field
          i = input.pushLimit(input.readRawVarint32());
          while (input.getBytesUntilLimit() > 0)
          {
            long l = input.readInt64();
            ensureAckedIdsIsMutable();
            this.ackedIds.add(Long.valueOf(l));
          }
          input.popLimit(i);
        }
      }
      return this;
    }

    private Builder copyBuilder()
    {
      Builder builder = new Builder();
      // buildPartial freezes the list first, so the copy shares it until its own first change
      // triggers ensureAckedIdsIsMutable.
      builder.mergeFrom(buildPartial());
      return builder;
    }

    private void ensureAckedIdsIsMutable()
    {
      // Copies the list only once per ownership period, and the copy makes it safe to change a
      // list that came from a message or an empty constant.
      if ((0x4 & this.bitField) != 4)
      {
        this.ackedIds = new ArrayList(this.ackedIds);
        this.bitField = (0x4 | this.bitField);
      }
    }

    @Override
    public final Builder clone()
    {
      return copyBuilder();
    }

    public final SyncStatus buildPartial()
    {
      SyncStatus result = new SyncStatus(this);
      int i = this.bitField;
      int j = 0;
      // The message receives only bits 0x1 and 0x2; bit 0x4 describes builder list ownership and
      // is never passed on.
      if ((i & 0x1) == 1)
        j = 1;
      result.messageSeq = this.messageSeq;
      if ((i & 0x2) == 2)
        j |= 2;
      result.status = this.status;
      if ((i & 0x4) == 4)
      {
        // Freezing the list and clearing bit 0x4 lets the built message keep this list while any
        // later builder add copies it first.
        this.ackedIds = Collections.unmodifiableList(this.ackedIds);
        this.bitField = (i & 0xFFFFFFFB);
      }
      result.ackedIds = this.ackedIds;
      result.bitField = j;
      return result;
    }

    public final Builder setStatus(int value)
    {
      this.bitField = (0x2 | this.bitField);
      this.status = value;
      return this;
    }

    public final Builder setMessageSeq(long value)
    {
      this.bitField = (0x1 | this.bitField);
      this.messageSeq = value;
      return this;
    }

    public final Builder mergeFrom(SyncStatus other)
    {
      if (other == SyncStatus.getDefaultInstance())
        return this;
      if (other.hasMessageSeq())
        setMessageSeq(other.getMessageSeq());
      if (other.hasStatus())
        setStatus(other.getStatus());
      // When this builder's list is empty it adopts the other's list as is and clears bit 0x4, so
      // the next add copies rather than changing the other message's list; otherwise the ids are
      // appended after the order already held.
      if (!other.ackedIds.isEmpty())
        if (this.ackedIds.isEmpty())
        {
          this.ackedIds = other.ackedIds;
          this.bitField = (0xFFFFFFFB & this.bitField);
        }
        else
        {
          ensureAckedIdsIsMutable();
          this.ackedIds.addAll(other.ackedIds);
        }
      return this;
    }

    @Override
    public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
    {
      mergeFromStream(input, extensionRegistry);
      return this;
    }

    /**
     * Runs the same stream merge as mergeFrom, returned under the MessageLite.Builder type.
     */
    public final MessageLite.Builder 去年花里逢君别_2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
    {
      mergeFromStream(input, extensionRegistry);
      return this;
    }

    /**
     * Returns buildPartial's result, like build.
     */
    public final MessageLite 去年花里逢君别()
    {
      return buildPartial();
    }
  }
}
