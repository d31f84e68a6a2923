/*
 * Holds an immutable protobuf-lite message with int64 and int32 scalars, two ByteString fields and
 * two repeated int64 lists, plus a mutable Builder that assembles one. Data enters the Builder in
 * three ways: through setters, through mergeFrom of another instance, or through mergeFromInput,
 * which reads wire-format tags from a CodedInputStream. buildPartial then copies the values into a
 * new message and remaps the Builder's presence bits onto the message's own layout. On output,
 * getSerializedSize computes and caches the encoded length, and writeTo writes the fields in
 * field-number order; scalars are written only when their presence bit is set, while every list
 * element is written. A Builder and the messages it builds can share list objects, so buildPartial
 * freezes them and the ensure...Mutable helpers copy a list before adding to it.
 */
package cn.jpush.im.android.message;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Message presence bits here run 0x1 sendTime, 0x2 status, 0x4 msgId, 0x8 seqNo, 0x10 payload,
 * 0x20 flags, 0x40 level, 0x80 code, 0x100 createTime, 0x200 updateTime, 0x400 extra; the two
 * lists have no bit and count as present when non-empty.
 */
public final class MessageStatus2 extends GeneratedMessageLite
  implements MessageOrBuilder
{
  /**
   * Shared empty message; Builder.mergeFrom compares against it by identity and skips all work
   * when handed it.
   */
  private static final MessageStatus2 DEFAULT_INSTANCE = new MessageStatus2();
  private int bitField0;
  private int code;
  private long createTime;
  private int flags;
  private com.google.protobuf.ByteString extra;
  private List<Long> ids;
  private int level;
  /**
   * -1 means not yet computed and 1 means true; isInitialized never stores any other value.
   */
  private int memoizedIsInitialized = -1;
  /**
   * -1 means the size has not been computed yet; once cached, it stays valid because no shown code
   * changes a message's fields after buildPartial returns.
   */
  private int memoizedSerializedSize = -1;
  private long msgId;
  private com.google.protobuf.ByteString payload;
  private long sendTime;
  private long seqNo;
  private int status;
  private long updateTime;
  private List<Long> userIds;

  /**
   * Primitives already default to zero, but the lists and ByteStrings would otherwise be null, and
   * getSerializedSize and writeTo iterate the lists without a null check.
   */
  static
  {
    DEFAULT_INSTANCE.sendTime = 0L;
    DEFAULT_INSTANCE.status = 0;
    DEFAULT_INSTANCE.msgId = 0L;
    DEFAULT_INSTANCE.seqNo = 0L;
    DEFAULT_INSTANCE.userIds = Collections.emptyList();
    DEFAULT_INSTANCE.payload = com.google.protobuf.ByteString.EMPTY;
    DEFAULT_INSTANCE.flags = 0;
    DEFAULT_INSTANCE.level = 0;
    DEFAULT_INSTANCE.code = 0;
    DEFAULT_INSTANCE.ids = Collections.emptyList();
    DEFAULT_INSTANCE.createTime = 0L;
    DEFAULT_INSTANCE.updateTime = 0L;
    DEFAULT_INSTANCE.extra = com.google.protobuf.ByteString.EMPTY;
  }

  /**
   * Used only for DEFAULT_INSTANCE; its fields are filled in by the static block above.
   */
  private MessageStatus2()
  {
  }

  /**
   * Leaves every field unset; buildPartial copies the values and the remapped presence bits in
   * right after this call.
   */
  private MessageStatus2(Builder builder)
  {
    super(builder);
  }

  public static Builder newBuilder()
  {
    return Builder.create();
  }

  /**
   * Only fields marked present and non-empty lists are copied, so unset scalars stay unset in the
   * new builder.
   */
  public static Builder newBuilderFrom(MessageStatus2 paramMessageStatus2)
  {
    Builder builder = Builder.create();
    builder.mergeFrom(paramMessageStatus2);
    return builder;
  }

  public static MessageStatus2 getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }

  /**
   * Each has method tests one bit of bitField0, so a field explicitly set to 0 still reports true,
   * while a getter alone cannot tell set-to-zero from unset.
   */
  public final boolean hasSendTime()
  {
    return (0x1 & this.bitField0) == 1;
  }

  public final long getSendTime()
  {
    return this.sendTime;
  }

  public final boolean hasStatus()
  {
    return (0x2 & this.bitField0) == 2;
  }

  public final int getStatus()
  {
    return this.status;
  }

  public final boolean hasMsgId()
  {
    return (0x4 & this.bitField0) == 4;
  }

  public final long getMsgId()
  {
    return this.msgId;
  }

  @Override
  public final com.google.protobuf.MessageLite getDefaultInstanceForType()
  {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final int getSerializedSize()
  {
    // Returns the cached size on every call after the first.
    int i1 = this.memoizedSerializedSize;
    if (i1 != -1)
      return i1;
    int i2 = 0;
    int i4;
    // Each present scalar adds its tag byte plus its varint length; a negative int64 always takes
    // 10 varint bytes.
    if ((0x1 & this.bitField0) == 1)
      i4 = 0 + CodedOutputStream.computeInt64Size(1, this.sendTime);
    else
      i4 = 0;
    if ((0x2 & this.bitField0) == 2)
      i4 += CodedOutputStream.computeInt32Size(2, this.status);
    if ((0x4 & this.bitField0) == 4)
      i4 += CodedOutputStream.computeInt64Size(3, this.msgId);
    if ((0x8 & this.bitField0) == 8)
      i4 += CodedOutputStream.computeInt64Size(4, this.seqNo);
    int i5 = 0;
    // Elements are written unpacked, so each one costs its varint size plus a one-byte tag; for
    // userIds [1, 300] the varints take 1 + 2 = 3 bytes, and adding 2 tag bytes gives 5.
    for (int i6 = 0; i6 < this.userIds.size(); i6++)
      i5 += CodedOutputStream.computeInt64SizeNoTag(this.userIds.get(i6).longValue());
    // The factor 1 is the tag size: field 5 with wire type 0 encodes as 40, which fits in one
    // varint byte.
    int i7 = i4 + i5 + 1 * this.userIds.size();
    if ((0x10 & this.bitField0) == 16)
      i7 += CodedOutputStream.computeBytesSize(6, this.payload);
    if ((0x20 & this.bitField0) == 32)
      i7 += CodedOutputStream.computeInt32Size(7, this.flags);
    if ((0x40 & this.bitField0) == 64)
      i7 += CodedOutputStream.computeInt32Size(8, this.level);
    if ((0x80 & this.bitField0) == 128)
      i7 += CodedOutputStream.computeInt32Size(9, this.code);
    int i8 = 0;
    // Same per-element accounting as userIds; the tag for field 10 encodes as 80, also a single
    // byte.
    for (int i9 = i2; i9 < this.ids.size(); i9++)
      i8 += CodedOutputStream.computeInt64SizeNoTag(this.ids.get(i9).longValue());
    int i10 = 1 * this.ids.size() + (i7 + i8);
    if ((0x100 & this.bitField0) == 256)
      i10 += CodedOutputStream.computeInt64Size(11, this.createTime);
    if ((0x200 & this.bitField0) == 512)
      i10 += CodedOutputStream.computeInt64Size(12, this.updateTime);
    if ((0x400 & this.bitField0) == 1024)
      i10 += CodedOutputStream.computeBytesSize(13, this.extra);
    // Caching assumes the fields never change afterward; see memoizedSerializedSize.
    this.memoizedSerializedSize = i10;
    return i10;
  }

  public final boolean hasSeqNo()
  {
    return (0x8 & this.bitField0) == 8;
  }

  public final long getSeqNo()
  {
    return this.seqNo;
  }

  @Override
  public final boolean isInitialized()
  {
    int i1 = this.memoizedIsInitialized;
    if (i1 != -1)
      return i1 == 1;
    // The message has no required fields, so the check always succeeds and is memoized as 1.
    this.memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Returns the message's own list, not a copy; in the shown code it is always an empty or
   * unmodifiable list, so adding to it throws.
   */
  public final List<Long> getUserIdsList()
  {
    return this.userIds;
  }

  public final boolean hasPayload()
  {
    return (0x10 & this.bitField0) == 16;
  }

  public final com.google.protobuf.ByteString getPayload()
  {
    return this.payload;
  }

  public final boolean hasFlags()
  {
    return (0x20 & this.bitField0) == 32;
  }

  public final int getFlags()
  {
    return this.flags;
  }

  public final com.google.protobuf.MessageLite.Builder newBuilderForType()
  {
    return Builder.create();
  }

  public final boolean hasLevel()
  {
    return (0x40 & this.bitField0) == 64;
  }

  public final int getLevel()
  {
    return this.level;
  }

  public final boolean hasCode()
  {
    return (0x80 & this.bitField0) == 128;
  }

  public final int getCode()
  {
    return this.code;
  }

  public final List<Long> getIdsList()
  {
    return this.ids;
  }

  // Fails when the ids list is empty.
  public final long getFirstId()
  {
    return this.ids.get(0).longValue();
  }

  /**
   * Makes a builder preloaded with this message's present fields and list contents, using the same
   * path as newBuilderFrom.
   */
  public final com.google.protobuf.MessageLite.Builder toBuilder()
  {
    Builder builder = Builder.create();
    builder.mergeFrom(this);
    return builder;
  }

  public final boolean hasCreateTime()
  {
    return (0x100 & this.bitField0) == 256;
  }

  public final long getCreateTime()
  {
    return this.createTime;
  }

  public final boolean hasUpdateTime()
  {
    return (0x200 & this.bitField0) == 512;
  }

  @Override
  protected final Object writeReplace() throws java.io.ObjectStreamException
  {
    return super.writeReplace();
  }

  @Override
  public final void writeTo(CodedOutputStream paramCodedOutputStream) throws IOException
  {
    // Fills the size cache before writing; the bytes written below do not depend on the returned
    // value.
    getSerializedSize();
    if ((0x1 & this.bitField0) == 1)
      paramCodedOutputStream.writeInt64(1, this.sendTime);
    if ((0x2 & this.bitField0) == 2)
      paramCodedOutputStream.writeInt32(2, this.status);
    if ((0x4 & this.bitField0) == 4)
      paramCodedOutputStream.writeInt64(3, this.msgId);
    if ((0x8 & this.bitField0) == 8)
      paramCodedOutputStream.writeInt64(4, this.seqNo);
    // List fields are written one tagged element at a time, never packed, which matches the
    // per-element tag byte counted in getSerializedSize.
    for (int i1 = 0; i1 < this.userIds.size(); i1++)
      paramCodedOutputStream.writeInt64(5, this.userIds.get(i1).longValue());
    if ((0x10 & this.bitField0) == 16)
      paramCodedOutputStream.writeBytes(6, this.payload);
    if ((0x20 & this.bitField0) == 32)
      paramCodedOutputStream.writeInt32(7, this.flags);
    if ((0x40 & this.bitField0) == 64)
      paramCodedOutputStream.writeInt32(8, this.level);
    if ((0x80 & this.bitField0) == 128)
      paramCodedOutputStream.writeInt32(9, this.code);
    for (int i2 = 0; i2 < this.ids.size(); i2++)
      paramCodedOutputStream.writeInt64(10, this.ids.get(i2).longValue());
    if ((0x100 & this.bitField0) == 256)
      paramCodedOutputStream.writeInt64(11, this.createTime);
    if ((0x200 & this.bitField0) == 512)
      paramCodedOutputStream.writeInt64(12, this.updateTime);
    if ((0x400 & this.bitField0) == 1024)
      paramCodedOutputStream.writeBytes(13, this.extra);
  }

  public final long getUpdateTime()
  {
    return this.updateTime;
  }

  public final boolean hasExtra()
  {
    return (0x400 & this.bitField0) == 1024;
  }

  public final com.google.protobuf.ByteString getExtra()
  {
    return this.extra;
  }

  public static final class Builder extends GeneratedMessageLite.Builder<MessageStatus2, MessageStatus2.Builder>
    implements MessageOrBuilder
  {
    /**
     * Reports true without inspecting any field, matching the message, which has no required
     * fields.
     */
    public final boolean isInitialized() {
      return true;
    }

    public final MessageStatus2 getDefaultInstanceForType() {
      return MessageStatus2.getDefaultInstance();
    }

    /**
     * The Builder uses its own bit layout, in which list ownership takes a bit: 0x10 means userIds
     * is a private ArrayList and 0x200 means ids is, so every field from payload onward sits one
     * or two bits higher than in the message.
     */
    private int bitField0;
    private int code;
    private long createTime;
    private int flags;
    private com.google.protobuf.ByteString extra = com.google.protobuf.ByteString.EMPTY;
    /**
     * Starts as the shared immutable empty list; a private copy is made only on the first add.
     */
    private List<Long> ids = Collections.emptyList();
    private int level;
    private long msgId;
    private com.google.protobuf.ByteString payload = com.google.protobuf.ByteString.EMPTY;
    private long sendTime;
    private long seqNo;
    private int status;
    private long updateTime;
    private List<Long> userIds = Collections.emptyList();

    private Builder()
    {
    }

    // Creates an empty builder.
    static Builder create()
    {
      return new Builder();
    }

    /**
     * Copies ids into a fresh ArrayList the first time this builder adds to it, so a list that is
     * shared with a built message or taken from another message is never mutated.
     */
    private void ensureIdsMutable()
    {
      if ((0x200 & this.bitField0) != 512)
      {
        this.ids = new ArrayList<>(this.ids);
        this.bitField0 = (0x200 | this.bitField0);
      }
    }

    /**
     * Same ownership rule as ensureIdsMutable, using bit 0x10 for userIds.
     */
    private void ensureUserIdsMutable()
    {
      if ((0x10 & this.bitField0) != 16)
      {
        this.userIds = new ArrayList<>(this.userIds);
        this.bitField0 = (0x10 | this.bitField0);
      }
    }

    /**
     * Goes through buildPartial, which freezes the lists; both builders may then share them until
     * either adds, at which point ensure...Mutable copies first.
     */
    @Override
    public final Builder clone()
    {
      Builder builder = new Builder();
      builder.mergeFrom(buildPartial());
      return builder;
    }

    public final Builder setSeqNo(long paramLong)
    {
      this.bitField0 = (0x8 | this.bitField0);
      this.seqNo = paramLong;
      return this;
    }

    // Builder presence bits are remapped to the message's bit layout (list fields carry no bit there).
    public final MessageStatus2 buildPartial()
    {
      // i holds the bits read before the list bits are cleared below; i1 collects the
      // message-layout bits.
      MessageStatus2 localMessageStatus2 = new MessageStatus2(this);
      int i = this.bitField0;
      int i1 = 0;
      if ((i & 0x1) == 1)
        i1 = 0x0 | 0x1;
      localMessageStatus2.sendTime = this.sendTime;
      if ((i & 0x2) == 2)
        i1 |= 2;
      localMessageStatus2.status = this.status;
      if ((i & 0x4) == 4)
        i1 |= 4;
      localMessageStatus2.msgId = this.msgId;
      if ((i & 0x8) == 8)
        i1 |= 8;
      localMessageStatus2.seqNo = this.seqNo;
      // Freezing hands the built message an unmodifiable view and gives up ownership, so the next
      // add on this builder copies and the message is unaffected.
      if ((0x10 & this.bitField0) == 16)
      {
        this.userIds = Collections.unmodifiableList(this.userIds);
        this.bitField0 = (-17 & this.bitField0);
      }
      localMessageStatus2.userIds = this.userIds;
      // From here on each Builder bit shifts down one place; for example, Builder bits
      // 0x1|0x40|0x1000 = 0x1041 become message bits 0x1|0x20|0x400 = 0x421 (sendTime, flags,
      // extra).
      if ((i & 0x20) == 32)
        i1 |= 16;
      localMessageStatus2.payload = this.payload;
      if ((i & 0x40) == 64)
        i1 |= 32;
      localMessageStatus2.flags = this.flags;
      if ((i & 0x80) == 128)
        i1 |= 64;
      localMessageStatus2.level = this.level;
      if ((i & 0x100) == 256)
        i1 |= 128;
      localMessageStatus2.code = this.code;
      // Frees ids the same way, so the message and this builder can safely share the list until
      // the next add.
      if ((0x200 & this.bitField0) == 512)
      {
        this.ids = Collections.unmodifiableList(this.ids);
        this.bitField0 = (-513 & this.bitField0);
      }
      localMessageStatus2.ids = this.ids;
      // Builder bits 0x400, 0x800 and 0x1000 become message bits 0x100, 0x200 and 0x400.
      if ((i & 0x400) == 1024)
        i1 |= 256;
      localMessageStatus2.createTime = this.createTime;
      if ((i & 0x800) == 2048)
        i1 |= 512;
      localMessageStatus2.updateTime = this.updateTime;
      if ((i & 0x1000) == 4096)
        i1 |= 1024;
      localMessageStatus2.extra = this.extra;
      localMessageStatus2.bitField0 = i1;
      return localMessageStatus2;
    }

    public final Builder setMsgId(long paramLong)
    {
      this.bitField0 = (0x4 | this.bitField0);
      this.msgId = paramLong;
      return this;
    }

    public final Builder setStatus(int paramInt)
    {
      this.bitField0 = (0x2 | this.bitField0);
      this.status = paramInt;
      return this;
    }

    public final Builder setSendTime(long paramLong)
    {
      this.bitField0 = (0x1 | this.bitField0);
      this.sendTime = paramLong;
      return this;
    }

    /**
     * isInitialized always returns true, so the exception branch is never taken in the shown code.
     */
    public final MessageStatus2 build()
    {
      MessageStatus2 localMessageStatus2 = buildPartial();
      if (!localMessageStatus2.isInitialized())
        throw com.google.protobuf.AbstractMessageLite.Builder.newUninitializedMessageException(localMessageStatus2);
      return localMessageStatus2;
    }

    /**
     * Present scalars in the argument overwrite this builder's values, and list elements are
     * appended after the existing ones rather than replacing them.
     */
    public final Builder mergeFrom(MessageStatus2 paramMessageStatus2)
    {
      if (paramMessageStatus2 == MessageStatus2.getDefaultInstance())
        return this;
      if (paramMessageStatus2.hasSendTime())
        setSendTime(paramMessageStatus2.getSendTime());
      if (paramMessageStatus2.hasStatus())
        setStatus(paramMessageStatus2.getStatus());
      if (paramMessageStatus2.hasMsgId())
        setMsgId(paramMessageStatus2.getMsgId());
      if (paramMessageStatus2.hasSeqNo())
        setSeqNo(paramMessageStatus2.getSeqNo());
      // When this builder's list is empty it simply adopts the argument's list, which came from
      // buildPartial or the default instance and so is not modifiable, and clears the ownership
      // bit so a later add copies the list first.
      if (!paramMessageStatus2.userIds.isEmpty())
      {
        if (this.userIds.isEmpty())
        {
          this.userIds = paramMessageStatus2.userIds;
          this.bitField0 = (-17 & this.bitField0);
        }
        else
        {
          // Appends to a private copy; with userIds [1] here and [2, 3] in the argument, the
          // result is [1, 2, 3].
          ensureUserIdsMutable();
          this.userIds.addAll(paramMessageStatus2.userIds);
        }
      }
      if (paramMessageStatus2.hasPayload())
      {
        com.google.protobuf.ByteString otherPayload = paramMessageStatus2.getPayload();
        // A present payload that is null is rejected before it can replace the current value.
        if (otherPayload == null)
          throw new NullPointerException();
        this.bitField0 = (0x20 | this.bitField0);
        this.payload = otherPayload;
      }
      if (paramMessageStatus2.hasFlags())
      {
        int otherFlags = paramMessageStatus2.getFlags();
        this.bitField0 = (0x40 | this.bitField0);
        this.flags = otherFlags;
      }
      if (paramMessageStatus2.hasLevel())
      {
        int otherLevel = paramMessageStatus2.getLevel();
        this.bitField0 = (0x80 | this.bitField0);
        this.level = otherLevel;
      }
      if (paramMessageStatus2.hasCode())
      {
        int otherCode = paramMessageStatus2.getCode();
        // The message's code bit 0x80 maps to Builder bit 0x100 here, matching the Builder layout
        // used by buildPartial.
        this.bitField0 = (0x100 | this.bitField0);
        this.code = otherCode;
      }
      if (!paramMessageStatus2.ids.isEmpty())
      {
        if (this.ids.isEmpty())
        {
          this.ids = paramMessageStatus2.ids;
          this.bitField0 = (-513 & this.bitField0);
        }
        else
        {
          ensureIdsMutable();
          this.ids.addAll(paramMessageStatus2.ids);
        }
      }
      if (paramMessageStatus2.hasCreateTime())
      {
        long otherCreateTime = paramMessageStatus2.getCreateTime();
        this.bitField0 = (0x400 | this.bitField0);
        this.createTime = otherCreateTime;
      }
      if (paramMessageStatus2.hasUpdateTime())
      {
        long otherUpdateTime = paramMessageStatus2.getUpdateTime();
        this.bitField0 = (0x800 | this.bitField0);
        this.updateTime = otherUpdateTime;
      }
      if (paramMessageStatus2.hasExtra())
      {
        com.google.protobuf.ByteString otherExtra = paramMessageStatus2.getExtra();
        // As with payload, a null extra throws before any state is changed.
        if (otherExtra == null)
          throw new NullPointerException();
        this.bitField0 = (0x1000 | this.bitField0);
        this.extra = otherExtra;
      }
      return this;
    }

    // Reads tagged fields until end of input or an unknown field that cannot be handled.
    private Builder mergeFromInput(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException
    {
      while (true)
      {
        // Each tag is the field number shifted left by 3, OR'd with the wire type; for example 8
        // is field 1 as a varint and 42 is field 5 length-delimited.
        int i = input.readTag();
        switch (i)
        {
        // Tag 0 signals the end of the input, so parsing stops with all fields read so far kept.
        case 0:
          return this;
        case 8:
          this.bitField0 = (0x1 | this.bitField0);
          this.sendTime = input.readInt64();
          break;
        case 16:
          this.bitField0 = (0x2 | this.bitField0);
          this.status = input.readInt32();
          break;
        case 24:
          this.bitField0 = (0x4 | this.bitField0);
          this.msgId = input.readInt64();
          break;
        case 32:
          this.bitField0 = (0x8 | this.bitField0);
          this.seqNo = input.readInt64();
          break;
        // Unpacked form: a single userIds element per tag, appended to any values already present.
        case 40:
          ensureUserIdsMutable();
          this.userIds.add(Long.valueOf(input.readInt64()));
          break;
        // Packed form: a byte length followed by back-to-back varints; pushLimit confines reading
        // to those bytes, and the loop runs until they are used up.
        case 42:
          int k = input.pushLimit(input.readRawVarint32());
          while (input.getBytesUntilLimit() > 0)
          {
            long l = input.readInt64();
            // Called on every element but copies only once, since after the first call the
            // ownership bit is set.
            ensureUserIdsMutable();
            this.userIds.add(Long.valueOf(l));
          }
          // Restores the enclosing limit so reading resumes with the next tag of the outer
          // message.
          input.popLimit(k);
          break;
        case 50:
          this.bitField0 = (0x20 | this.bitField0);
          this.payload = input.readBytes();
          break;
        case 56:
          this.bitField0 = (0x40 | this.bitField0);
          this.flags = input.readInt32();
          break;
        case 64:
          this.bitField0 = (0x80 | this.bitField0);
          this.level = input.readInt32();
          break;
        case 72:
          this.bitField0 = (0x100 | this.bitField0);
          this.code = input.readInt32();
          break;
        case 80:
          ensureIdsMutable();
          this.ids.add(Long.valueOf(input.readInt64()));
          break;
        // Packed ids use the same limit pattern as tag 42; both packed and unpacked encodings are
        // accepted even though writeTo only produces the unpacked one.
        case 82:
          int j = input.pushLimit(input.readRawVarint32());
          while (input.getBytesUntilLimit() > 0)
          {
            long l = input.readInt64();
            ensureIdsMutable();
            this.ids.add(Long.valueOf(l));
          }
          input.popLimit(j);
          break;
        case 88:
          this.bitField0 = (0x400 | this.bitField0);
          this.createTime = input.readInt64();
          break;
        case 96:
          this.bitField0 = (0x800 | this.bitField0);
          this.updateTime = input.readInt64();
          break;
        case 106:
          this.bitField0 = (0x1000 | this.bitField0);
          this.extra = input.readBytes();
          break;
        // Tags with unrecognised field numbers are passed to parseUnknownField; parsing continues
        // while that call returns true.
        default:
          if (!parseUnknownField(input, extensionRegistry, i))
            return this;
          break;
        }
      }
    }

    /**
     * Delegates to mergeFromInput and returns this builder, typed as the lite Builder interface.
     */
    public final com.google.protobuf.MessageLite.Builder 去年花里逢君别_2(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException
    {
      mergeFromInput(input, extensionRegistry);
      return this;
    }

    /**
     * Returns buildPartial's result directly, skipping the isInitialized check that build
     * performs.
     */
    public final com.google.protobuf.MessageLite 去年花里逢君别()
    {
      return buildPartial();
    }

    /**
     * Merges stream fields into this builder's current state, so scalars already set are
     * overwritten and list elements are appended.
     */
    @Override
    public final Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException
    {
      mergeFromInput(input, extensionRegistry);
      return this;
    }
  }
}
