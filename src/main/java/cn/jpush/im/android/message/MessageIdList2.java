/*
 * Holds a protobuf-lite message with an optional int64 sequence (field 1) and a repeated int64 id
 * list (field 2), along with a Builder that fills it. Builder setters and mergeFromStream write
 * into the builder's own fields. buildPartial then copies them into a new message and freezes the
 * list, so the message can share that list. The message caches its encoded size, and writeTo
 * computes that size before writing. Parsing accepts ids either one tag per element or packed,
 * while writeTo always emits one tag per element.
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

public final class MessageIdList2 extends GeneratedMessageLite
  implements MessageOrBuilder
{
  /**
   * Shared empty instance with no sequence set and an immutable empty list; Builder.mergeFrom
   * compares against it by identity to skip merging.
   */
  private static final MessageIdList2 defaultInstance;
  /**
   * Bit 0x1 records that messageSeq was set, so an explicit zero can be told apart from an absent
   * sequence.
   */
  private int bitField;
  private long messageSeq;
  private List<Long> messageIds;
  /**
   * Both caches start at -1 for "not computed"; otherwise memoizedInitialized holds 1 for true and
   * memoizedSize holds the byte count.
   */
  private int memoizedInitialized;
  private int memoizedSize;

  static
  {
    defaultInstance = new MessageIdList2();
    MessageIdList2 defaults = defaultInstance;
    defaults.messageSeq = 0L;
    defaults.messageIds = Collections.emptyList();
  }

  private MessageIdList2()
  {
    int i = -1;
    this.memoizedInitialized = i;
    this.memoizedSize = i;
  }

  private MessageIdList2(Builder builder)
  {
    super(builder);
    int i = -1;
    this.memoizedInitialized = i;
    this.memoizedSize = i;
  }

  public static Builder newBuilderFrom(MessageIdList2 message)
  {
    Builder builder = new Builder();
    builder.mergeFrom(message);
    return builder;
  }

  public static MessageIdList2 getDefaultInstance()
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
    // Example: messageSeq 300 costs 3 bytes (one tag byte plus a two-byte varint); ids [5, 200]
    // cost 1 + 2 value bytes plus 2 tag bytes, so the total is 8.
    i = 0;
    if ((0x1 & this.bitField) == 1)
      i = CodedOutputStream.computeInt64Size(1, this.messageSeq);
    int j = 0;
    for (int k = 0; k < this.messageIds.size(); k++)
    {
      long l = ((Long)this.messageIds.get(k)).longValue();
      // Negative ids take ten value bytes each, because int64 is written as an unsigned varint.
      j += CodedOutputStream.computeInt64SizeNoTag(l);
    }
    // one tag byte per repeated element
    int m = j + i + 1 * this.messageIds.size();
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
    // The message has no required fields, so the first check caches true and every later call
    // returns it.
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
    // Called only to fill memoizedSize; the returned count is not needed for writing.
    getSerializedSize();
    if ((0x1 & this.bitField) == 1)
      output.writeInt64(1, this.messageSeq);
    // Each id is written as its own tag-2 varint, matching the one tag byte per element counted in
    // getSerializedSize.
    for (int i = 0; i < this.messageIds.size(); i++)
      output.writeInt64(2, ((Long)this.messageIds.get(i)).longValue());
  }

  public static final class Builder extends GeneratedMessageLite.Builder<MessageIdList2, MessageIdList2.Builder>
    implements MessageOrBuilder
  {
    public final boolean isInitialized() {
      return true;
    }

    public final MessageIdList2 getDefaultInstanceForType() {
      return MessageIdList2.getDefaultInstance();
    }

    /**
     * Builder bit 0x1 mirrors hasMessageSeq; bit 0x2 means messageIds is a private ArrayList this
     * builder may change, otherwise the list may be shared or immutable and must be copied before
     * any add.
     */
    private int bitField;
    private long messageSeq;
    private List<Long> messageIds = Collections.emptyList();

    private Builder()
    {
    }

    private Builder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
    {
      int i;
      while (true)
      {
        // A zero tag ends the input; tag 8 is field 1 as a varint, tag 16 is one id as a varint,
        // and tag 18 is a length-prefixed packed run of ids.
        int j = input.readTag();
        if (j == 0)
          break;
        switch (j)
        {
        default:
          // Unknown tags are skipped; a false return stops parsing and keeps what was read so far.
          if (!parseUnknownField(input, extensionRegistry, j))
            return this;
          break;
        case 8:
          this.bitField = (0x1 | this.bitField);
          this.messageSeq = input.readInt64();
          break;
        case 16:
          ensureMessageIdsIsMutable();
          this.messageIds.add(Long.valueOf(input.readInt64()));
          break;
        case 18:
          // packed encoding of the repeated field
          i = input.pushLimit(input.readRawVarint32());
          while (input.getBytesUntilLimit() > 0)
          {
            long l = input.readInt64();
            ensureMessageIdsIsMutable();
            this.messageIds.add(Long.valueOf(l));
          }
          input.popLimit(i);
        }
      }
      return this;
    }

    private Builder copyBuilder()
    {
      Builder builder = new Builder();
      // buildPartial freezes this builder's list, so the new builder first shares it and makes its
      // own copy on its first change.
      builder.mergeFrom(buildPartial());
      return builder;
    }

    private void ensureMessageIdsIsMutable()
    {
      if ((0x2 & this.bitField) != 2)
      {
        this.messageIds = new ArrayList(this.messageIds);
        this.bitField = (0x2 | this.bitField);
      }
    }

    @Override
    public final Builder clone()
    {
      return copyBuilder();
    }

    public final MessageIdList2 buildPartial()
    {
      MessageIdList2 result = new MessageIdList2(this);
      int i = this.bitField;
      int j = 0;
      // Only bit 0x1 is carried into the message; the list ownership bit stays with the builder.
      if ((i & 0x1) == 1)
        j = 1;
      result.messageSeq = this.messageSeq;
      if ((i & 0x2) == 2)
      {
        // Freezing the list and clearing bit 0x2 lets the message keep this list while any later
        // add on the builder copies it first.
        this.messageIds = Collections.unmodifiableList(this.messageIds);
        this.bitField = (i & 0xFFFFFFFD);
      }
      result.messageIds = this.messageIds;
      result.bitField = j;
      return result;
    }

    public final MessageIdList2 build()
    {
      MessageIdList2 result = buildPartial();
      // With isInitialized always true, this check does not throw.
      if (!result.isInitialized())
        throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
      return result;
    }

    public final Builder setMessageSeq(long value)
    {
      this.bitField = (0x1 | this.bitField);
      this.messageSeq = value;
      return this;
    }

    public final Builder mergeFrom(MessageIdList2 other)
    {
      if (other == MessageIdList2.getDefaultInstance())
        return this;
      if (other.hasMessageSeq())
        setMessageSeq(other.getMessageSeq());
      if (!other.messageIds.isEmpty())
      {
        // An empty list here is replaced by the other's list as is, and bit 0x2 is cleared so a
        // later add copies it instead of changing the other message's list.
        if (this.messageIds.isEmpty())
        {
          this.messageIds = other.messageIds;
          this.bitField = (0xFFFFFFFD & this.bitField);
        }
        else
        {
          ensureMessageIdsIsMutable();
          this.messageIds.addAll(other.messageIds);
        }
      }
      return this;
    }

    public final Builder addAllMessageIds(Iterable<? extends Long> values)
    {
      ensureMessageIdsIsMutable();
      AbstractMessageLite.Builder.addAll(values, this.messageIds);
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
     * Returns buildPartial's result without the initialization check.
     */
    public final MessageLite 去年花里逢君别()
    {
      return buildPartial();
    }
  }
}
