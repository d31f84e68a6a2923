/*
 * Holds three optional byte-string fields and one optional embedded PayloadMessage as a
 * protobuf-lite message, with a bit mask that marks which fields are present. A Builder collects
 * values through null-checked setters, by merging another instance, or by parsing length-delimited
 * fields 1 to 4 from a CodedInputStream. Its buildPartial then copies the values and the mask into
 * a new message. When the embedded message arrives more than once, it is merged rather than
 * replaced, both while parsing and when merging instances. The message encodes only present fields
 * and caches its encoded size.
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

public final class LabeledMessage
  extends GeneratedMessageLite
  implements MessageOrBuilder2
{
  /**
   * Shared empty message: the byte fields are ByteString.EMPTY and nested is PayloadMessage's
   * default, so the getters do not return null even when the has methods report false.
   */
  private static final LabeledMessage defaultInstance;
  /**
   * Presence mask: 0x1 marks label, 0x2 payload, 0x4 extra and 0x8 nested; only fields with their
   * bit set are sized and written.
   */
  private int bitField;
  private ByteString extra_;
  private ByteString label_;
  private PayloadMessage nested_;
  private ByteString payload_;
  /**
   * Cache for isInitialized: -1 means not yet computed, and the shown code only ever stores 1.
   */
  private int memoizedIsInitialized = -1;
  /**
   * Cache for getSerializedSize, where -1 means not yet computed; fields are assigned only before
   * the message is handed out.
   */
  private int memoizedSerializedSize = -1;
  
  static
  {
    LabeledMessage localLabeledMessage = new LabeledMessage();
    defaultInstance = localLabeledMessage;
    ByteString local = ByteString.EMPTY;
    localLabeledMessage.label_ = local;
    defaultInstance.payload_ = local;
    defaultInstance.extra_ = local;
    defaultInstance.nested_ = PayloadMessage.getDefaultInstance();
  }
  
  private LabeledMessage() {}
  
  private LabeledMessage(LabeledMessage.Builder paramBuilder)
  {
    super(paramBuilder);
  }
  
  /**
   * The byte argument is ignored and the call goes straight to the private constructor;
   * Builder.buildPartial uses this form.
   */
  LabeledMessage(LabeledMessage.Builder paramBuilder, byte paramByte)
  {
    this(paramBuilder);
  }
  
  /**
   * The builder starts with empty defaults, then receives only the fields present in the given
   * message.
   */
  public static LabeledMessage.Builder newBuilderFrom(LabeledMessage paramLabeledMessage)
  {
    LabeledMessage.Builder localBuilder = LabeledMessage.Builder.create();
    localBuilder.mergeFrom(paramLabeledMessage);
    return localBuilder;
  }
  
  public static LabeledMessage getDefaultInstance()
  {
    return defaultInstance;
  }
  
  public static LabeledMessage.Builder newBuilder()
  {
    return LabeledMessage.Builder.create();
  }
  
  /**
   * An unset label and one explicitly set to empty both read as ByteString.EMPTY from getLabel;
   * only this bit tells them apart.
   */
  public final boolean hasLabel()
  {
    return (bitField & 0x1) == 1;
  }
  
  public final ByteString getLabel()
  {
    return label_;
  }
  
  public final boolean hasPayload()
  {
    return (bitField & 0x2) == 2;
  }
  
  public final ByteString getPayload()
  {
    return payload_;
  }
  
  public final boolean hasExtra()
  {
    return (bitField & 0x4) == 4;
  }
  
  public final ByteString getExtra()
  {
    return extra_;
  }
  
  public final boolean hasNested()
  {
    return (bitField & 0x8) == 8;
  }
  
  public final PayloadMessage getNested()
  {
    return nested_;
  }
  
  /**
   * computeBytesSize counts the tag, a length varint and the content, so a 3-byte label costs 1 +
   * 1 + 3 = 5 bytes. The nested message is sized with computeMessageSize, which asks it for its
   * own size.
   */
  public final int getSerializedSize()
  {
    int i = memoizedSerializedSize;
    if (i != -1) {
      return i;
    }
    i = 0;
    if ((bitField & 0x1) == 1) {
      i = 0 + CodedOutputStream.computeBytesSize(1, label_);
    }
    int j = i;
    if ((bitField & 0x2) == 2) {
      j = i + CodedOutputStream.computeBytesSize(2, payload_);
    }
    i = j;
    if ((bitField & 0x4) == 4) {
      i = j + CodedOutputStream.computeBytesSize(3, extra_);
    }
    j = i;
    if ((bitField & 0x8) == 8) {
      j = i + CodedOutputStream.computeMessageSize(4, nested_);
    }
    memoizedSerializedSize = j;
    return j;
  }
  
  /**
   * No field is required, so the check always ends in true; the cache only records that it has
   * run.
   */
  public final boolean isInitialized()
  {
    int i = memoizedIsInitialized;
    if (i != -1)
    {
      if (i == 1) {
        return true;
      }
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }
  
  public final MessageLite getDefaultInstanceForType()
  {
    return defaultInstance;
  }
  
  public final MessageLite.Builder newBuilderForType()
  {
    return newBuilder();
  }
  
  public final MessageLite.Builder toBuilder()
  {
    return newBuilderFrom(this);
  }
  
  protected final Object writeReplace() throws java.io.ObjectStreamException
  {
    return super.writeReplace();
  }
  
  /**
   * The first call fills this message's size cache. For field 4, writeMessage writes the nested
   * message's length prefix from that message's own size, then its content.
   */
  public final void writeTo(CodedOutputStream paramCodedOutputStream)
    throws IOException
  {
    getSerializedSize();
    if ((bitField & 0x1) == 1) {
      paramCodedOutputStream.writeBytes(1, label_);
    }
    if ((bitField & 0x2) == 2) {
      paramCodedOutputStream.writeBytes(2, payload_);
    }
    if ((bitField & 0x4) == 4) {
      paramCodedOutputStream.writeBytes(3, extra_);
    }
    if ((bitField & 0x8) == 8) {
      paramCodedOutputStream.writeMessage(4, nested_);
    }
  }
  
  /**
   * Mutable accumulator with its own values and presence mask, which buildPartial snapshots into a
   * new message.
   */
  public static final class Builder
    extends GeneratedMessageLite.Builder<LabeledMessage, LabeledMessage.Builder>
    implements MessageOrBuilder2
  {
    public final boolean isInitialized() {
      return true;
    }

    public final LabeledMessage getDefaultInstanceForType() {
      return LabeledMessage.getDefaultInstance();
    }

    private int bitField;
    private ByteString extra_;
    private ByteString label_;
    private PayloadMessage nested_;
    private ByteString payload_;
    
    /**
     * Every field starts at its empty default, so buildPartial never copies a null into a message.
     */
    private Builder()
    {
      ByteString local = ByteString.EMPTY;
      label_ = local;
      payload_ = local;
      extra_ = local;
      nested_ = PayloadMessage.getDefaultInstance();
    }
    
    // Reads fields by wire tag until the input ends or an unknown field stops parsing
    private Builder mergeFromStream(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
      throws IOException
    {
      for (;;)
      {
        // Wire type 2 (length-delimited) gives tags 10, 18, 26 and 34 for fields 1 to 4; readTag
        // returns 0 at end of input.
        int i = paramCodedInputStream.readTag();
        switch (i)
        {
        case 0: 
          return this;
        case 10: 
          bitField |= 0x1;
          label_ = paramCodedInputStream.readBytes();
          break;
        case 18: 
          bitField |= 0x2;
          payload_ = paramCodedInputStream.readBytes();
          break;
        case 26: 
          bitField |= 0x4;
          extra_ = paramCodedInputStream.readBytes();
          break;
        // A repeat of field 4 is merged into the nested message already held instead of replacing
        // it. If an earlier occurrence set one field and a later one set another, both survive.
        case 34: 
        {
          PayloadMessage.Builder localBuilder = PayloadMessage.newBuilder();
          if ((bitField & 0x8) == 8) {
            localBuilder.mergeFrom(nested_);
          }
          paramCodedInputStream.readMessage(localBuilder, paramExtensionRegistryLite);
          setNested(localBuilder.buildPartial());
          break;
        }
        // Other tags, including a known field number with a different wire type, are skipped by
        // parseUnknownField; a false result ends parsing and keeps what was read.
        default: 
          if (!parseUnknownField(paramCodedInputStream, paramExtensionRegistryLite, i)) {
            return this;
          }
          break;
        }
      }
    }
    
    static Builder create()
    {
      return new Builder();
    }
    
    /**
     * The new builder starts from empty defaults and receives, through buildPartial, only the
     * fields whose bits are set here.
     */
    private Builder cloneBuilder()
    {
      Builder localBuilder = new Builder();
      localBuilder.mergeFrom(buildPartial());
      return localBuilder;
    }
    
    public final Builder clone()
    {
      return cloneBuilder();
    }
    
    /**
     * The ByteString values and the nested message are passed by reference. All four are copied
     * whether or not their bits are set, and the mask alone decides presence, as in the example of
     * a 0x5 mask marking only label and extra.
     */
    public final LabeledMessage buildPartial()
    {
      LabeledMessage localLabeledMessage = new LabeledMessage(this, (byte)0);
      int i = 0;
      int j = bitField;
      if ((j & 0x1) == 1) {
        i = 1;
      }
      localLabeledMessage.label_ = label_;
      int k = i;
      if ((j & 0x2) == 2) {
        k = i | 0x2;
      }
      localLabeledMessage.payload_ = payload_;
      i = k;
      if ((j & 0x4) == 4) {
        i = k | 0x4;
      }
      localLabeledMessage.extra_ = extra_;
      k = i;
      if ((j & 0x8) == 8) {
        k = i | 0x8;
      }
      localLabeledMessage.nested_ = nested_;
      localLabeledMessage.bitField = k;
      return localLabeledMessage;
    }
    
    /**
     * isInitialized always returns true for this type, so build behaves like buildPartial with the
     * shown code.
     */
    public final LabeledMessage build()
    {
      LabeledMessage localLabeledMessage = buildPartial();
      if (localLabeledMessage.isInitialized()) {
        return localLabeledMessage;
      }
      throw AbstractMessageLite.Builder.newUninitializedMessageException(localLabeledMessage);
    }
    
    @Override
    public final Builder mergeFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
      throws IOException
    {
      mergeFromStream(paramCodedInputStream, paramExtensionRegistryLite);
      return this;
    }
    
    /**
     * Byte fields present in the source replace this builder's values. A null from the source's
     * payload or extra getters raises NullPointerException before any bit is set.
     */
    public final Builder mergeFrom(LabeledMessage paramLabeledMessage)
    {
      if (paramLabeledMessage == LabeledMessage.getDefaultInstance()) {
        return this;
      }
      if (paramLabeledMessage.hasLabel()) {
        setLabel(paramLabeledMessage.getLabel());
      }
      if (paramLabeledMessage.hasPayload())
      {
        ByteString payload = paramLabeledMessage.getPayload();
        if (payload == null) {
          throw new NullPointerException();
        }
        bitField |= 0x2;
        payload_ = payload;
      }
      if (paramLabeledMessage.hasExtra())
      {
        ByteString extra = paramLabeledMessage.getExtra();
        if (extra == null) {
          throw new NullPointerException();
        }
        bitField |= 0x4;
        extra_ = extra;
      }
      if (paramLabeledMessage.hasNested())
      {
        PayloadMessage nested = paramLabeledMessage.getNested();
        // If this builder has no nested message yet, or holds PayloadMessage's default, the
        // source's instance is taken as is. Otherwise the two are merged into a new
        // PayloadMessage, and the source's present fields win.
        if (((bitField & 0x8) != 8) || (nested_ == PayloadMessage.getDefaultInstance()))
        {
          nested_ = nested;
        }
        else
        {
          PayloadMessage.Builder nestedBuilder = PayloadMessage.newBuilder(nested_);
          nestedBuilder.mergeFrom(nested);
          nested_ = nestedBuilder.buildPartial();
        }
        bitField |= 0x8;
      }
      return this;
    }
    
    /**
     * Null is rejected before the bit is set, so a failed call leaves the builder unchanged.
     */
    public final Builder setLabel(ByteString param)
    {
      if (param != null)
      {
        bitField |= 0x1;
        label_ = param;
        return this;
      }
      throw new NullPointerException();
    }
    
    /**
     * Replaces the nested message outright. Stream parsing does its own merge first and then calls
     * this method with the merged result.
     */
    public final Builder setNested(PayloadMessage param)
    {
      if (param != null)
      {
        nested_ = param;
        bitField |= 0x8;
        return this;
      }
      throw new NullPointerException();
    }
  }
}
