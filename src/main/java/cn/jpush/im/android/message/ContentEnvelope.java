/*
 * Defines an immutable protobuf-lite record and a Builder that produces it. The record holds
 * sender and receiver bytes, an int type, content bytes and a repeated list of MessageInfo
 * entries. A builder gets its values from setters, from mergeFrom of another instance, or from
 * wire data through parseFields, and buildPartial copies values and presence bits into a new
 * instance. On the instance, bitField0 records which of fields 1–4 were set. getSerializedSize and
 * writeTo emit only those fields, then every list entry, in field-number order.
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

public final class ContentEnvelope
  extends GeneratedMessageLite
  implements ProtoMarker02
{
  /**
   * Shared empty instance. The private constructor leaves its fields null, so the static block
   * below fills them. mergeFrom recognizes this instance by identity.
   */
  private static final ContentEnvelope defaultInstance = new ContentEnvelope();
  /**
   * Presence bits: 0x1 sender, 0x2 receiver, 0x4 type, 0x8 content. The list has no presence bit
   * on the instance; an empty list means no entries.
   */
  private  int bitField0;
  private  ByteString sender;
  private  ByteString receiver;
  private  int type;

  static
  {
    defaultInstance.sender = ByteString.EMPTY;
    defaultInstance.receiver = ByteString.EMPTY;
    defaultInstance.type = 0;
    defaultInstance.content = ByteString.EMPTY;
    defaultInstance.messages = Collections.emptyList();
  }

  public static ContentEnvelope getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public MessageLite getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  /**
   * Presence is read from bitField0, not from the value, so an explicitly set empty ByteString
   * still reports true.
   */
  public boolean hasSender()
  {
    return (this.bitField0 & 0x1) == 1;
  }

  public ByteString getSender() {
    return this.sender;
  }

  public boolean hasReceiver()
  {
    return (this.bitField0 & 0x2) == 2;
  }

  public ByteString getReceiver() {
    return this.receiver;
  }

  public boolean hasType()
  {
    return (this.bitField0 & 0x4) == 4;
  }

  public int getType() {
    return this.type;
  }

  private  ByteString content;
  
  private List<MessageInfo> messages;
  
  private ContentEnvelope() {}

  private ContentEnvelope(Builder builder) {
    super(builder);
  }
  
  public boolean hasContent() {
    return (this.bitField0 & 0x8) == 8;
  }
  
  public ByteString getContent() {
    return this.content;
  }
  
  @Override
  public int getSerializedSize() {
    // The size can be cached because the instance is not changed after buildPartial; -1 means not
    // yet computed. Example: with only a 3-byte sender set, the size is 1 tag byte + 1 length byte
    // + 3 = 5.
    int size = this.memoizedSerializedSize;
    if (size != -1)
      return size;
    
    size = 0;
    if ((this.bitField0 & 0x1) == 1) {
      size += CodedOutputStream.computeBytesSize(1, this.sender);
    }
    if ((this.bitField0 & 0x2) == 2) {
      size += CodedOutputStream.computeBytesSize(2, this.receiver);
    }
    if ((this.bitField0 & 0x4) == 4) {
      size += CodedOutputStream.computeInt32Size(3, this.type);
    }
    if ((this.bitField0 & 0x8) == 8) {
      size += CodedOutputStream.computeBytesSize(4, this.content);
    }
    // Each entry is a length-delimited field 5, so its tag, length prefix and body are all added.
    // An empty list adds nothing.
    for (int i = 0; i < this.messages.size(); i++) {
      size += CodedOutputStream.computeMessageSize(5, this.messages.get(i));
    }
    this.memoizedSerializedSize = size;
    return size;
  }
  
  private int memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  ContentEnvelope(Builder builder, byte b) { this(builder); }
  
  @Override
  public boolean isInitialized() {
    // -1 means unknown. The first call stores 1, so every call returns true because no field is
    // checked.
    int isInitialized = this.memoizedIsInitialized;
    if (isInitialized != -1) {
      return isInitialized == 1;
    }
    
    this.memoizedIsInitialized = 1;
    return true;
  }
  

  public static Builder newBuilder() { return Builder.create(); }

  public static Builder newBuilder(ContentEnvelope prototype)
  {
    Builder builder = Builder.create();
    // Copies only the fields whose presence bits are set in prototype, plus its list entries.
    builder.mergeFrom(prototype);
    return builder;
  }
  
  public MessageLite.Builder newBuilderForType() { return newBuilder(); }
  
  public MessageLite.Builder toBuilder()
  {
    Builder returnMe = newBuilder();
    returnMe.mergeFrom(this);
    return returnMe;
  }
  
  @Override
  protected Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  public List<MessageInfo> getMessagesList() { return this.messages; }
  
  @Override
  public void writeTo(CodedOutputStream output) throws IOException
  {
    // Called for its side effect. It caches this size and, through computeMessageSize, the sizes
    // of the list entries, which writeMessage needs for their length prefixes.
    getSerializedSize();
    if ((this.bitField0 & 0x1) == 1) {
      output.writeBytes(1, this.sender);
    }
    if ((this.bitField0 & 0x2) == 2) {
      output.writeBytes(2, this.receiver);
    }
    if ((this.bitField0 & 0x4) == 4) {
      output.writeInt32(3, this.type);
    }
    if ((this.bitField0 & 0x8) == 8) {
      output.writeBytes(4, this.content);
    }
    for (int i = 0; i < this.messages.size(); i++) {
      output.writeMessage(5, this.messages.get(i));
    }
  }

  public static final class Builder
    extends GeneratedMessageLite.Builder<ContentEnvelope, ContentEnvelope.Builder>
    implements ProtoMarker02
  {
    public final boolean isInitialized() {
      return true;
    }

    public final ContentEnvelope build() {
      return buildPartial();
    }

    public final ContentEnvelope getDefaultInstanceForType() {
      return ContentEnvelope.getDefaultInstance();
    }

    /**
     * Bits 0x1–0x8 match the instance layout. 0x10 marks that messages is this builder's own
     * ArrayList and may be changed in place.
     */
    private int bitField0;

    private  ByteString sender = ByteString.EMPTY;

    private  ByteString receiver = ByteString.EMPTY;

    private int type;

    private  ByteString content = ByteString.EMPTY;

    /**
     * Starts as the shared immutable empty list; ensureMessagesIsMutable copies it before the
     * first add.
     */
    private List<MessageInfo> messages = Collections.emptyList();

    private Builder() {}
    
    static Builder create()
    {
      return new Builder();
    }
    
    public Builder setReceiver(ByteString value)
    {
      // Null is rejected here, as in setSender and setContent, so getters and writeTo never see
      // null; an empty value is set with ByteString.EMPTY.
      if (value == null) {
        throw new NullPointerException();
      }
      this.bitField0 |= 0x2;
      this.receiver = value;
      
      return this;
    }

    public Builder setSender(ByteString value)
    {
      if (value == null) {
        throw new NullPointerException();
      }
      this.bitField0 |= 0x1;
      this.sender = value;
      
      return this;
    }

    public Builder setContent(ByteString value)
    {
      if (value == null) {
        throw new NullPointerException();
      }
      this.bitField0 |= 0x8;
      this.content = value;
      
      return this;
    }

    /**
     * A primitive needs no null check. Any int is accepted and written as int32, where a negative
     * value takes ten bytes on the wire.
     */
    public Builder setType(int value)
    {
      this.bitField0 |= 0x4;
      this.type = value;
      
      return this;
    }

    public ContentEnvelope buildPartial()
    {
      // Values are copied even when their bit is clear. An unset field therefore carries the
      // builder's default (empty bytes or 0) while its presence bit stays off.
      ContentEnvelope result = new ContentEnvelope(this, (byte) 0);
      int from_bitField0 = this.bitField0;
      int to_bitField0 = 0;
      if ((from_bitField0 & 0x1) == 1) {
        to_bitField0 |= 0x1;
      }
      result.sender = this.sender;
      if ((from_bitField0 & 0x2) == 2) {
        to_bitField0 |= 0x2;
      }
      result.receiver = this.receiver;
      if ((from_bitField0 & 0x4) == 4) {
        to_bitField0 |= 0x4;
      }
      result.type = this.type;
      if ((from_bitField0 & 0x8) == 8)
      {
        to_bitField0 |= 0x8;
      }
      result.content = this.content;
      // If the builder owns a mutable list, the list is wrapped as unmodifiable and ownership is
      // dropped. The instance and the builder then share a list neither can change, and a later
      // add on the builder copies it first.
      if ((this.bitField0 & 0x10) == 16) {
        this.messages = Collections.unmodifiableList(this.messages);
        this.bitField0 &= 0xFFFFFFEF;
      }
      result.messages = this.messages;
      result.bitField0 = to_bitField0;
      return result;
    }
    
    public Builder mergeFrom(ContentEnvelope other)
    {
      // The default instance has no bits set and an empty list, so merging it would change
      // nothing; the identity check just skips the work.
      if (other == ContentEnvelope.getDefaultInstance()) return this;
      if (other.hasSender()) {
        setSender(other.getSender());
      }
      if (other.hasReceiver()) {
        setReceiver(other.getReceiver());
      }
      if (other.hasType()) {
        setType(other.getType());
      }
      if (other.hasContent()) {
        setContent(other.getContent());
      }
      // If this builder's list is empty, it adopts the other instance's list as is, with the
      // ownership bit cleared so that a later add copies it. Otherwise the entries are appended to
      // a builder-owned copy, and duplicates are kept.
      if (!other.messages.isEmpty()) {
        if (this.messages.isEmpty()) {
          this.messages = other.messages;
          this.bitField0 &= 0xFFFFFFEF;
        } else {
          ensureMessagesIsMutable();
          this.messages.addAll(other.messages);
        }
      }
      return this;
    }

    private Builder parseFields(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
    {
      for (;;)
      {
        // A tag is the field number shifted left by three plus the wire type. For example, 42 = (5
        // << 3) | 2 is a length-delimited field 5, and 0 means end of input.
        int tag = input.readTag();
        switch (tag)
        {
        case 0: 
          return this;
        default: 
          // The base class skips unrecognized fields. It returns false for an end-group tag, which
          // stops parsing.
          if (!parseUnknownField(input, extensionRegistry, tag)) {
            return this;
          }
          break;
        case 10: 
          this.bitField0 |= 0x1;
          this.sender = input.readBytes();
          break;
        case 18: 
          this.bitField0 |= 0x2;
          this.receiver = input.readBytes();
          break;
        case 24: 
          this.bitField0 |= 0x4;
          // A repeated scalar tag overwrites the earlier value, so the last occurrence on the wire
          // wins.
          this.type = input.readInt32();
          break;
        case 34: 
          this.bitField0 |= 0x8;
          this.content = input.readBytes();
          break;
        case 42: 
          MessageInfo.Builder subBuilder = MessageInfo.newBuilder();
          input.readMessage(subBuilder, extensionRegistry);
          // Each field-5 record is parsed into its own builder and appended, so repeated records
          // accumulate in arrival order.
          MessageInfo message = subBuilder.buildPartial();
          ensureMessagesIsMutable();
          this.messages.add(message);
          break;
        }
      }
    }
    
    /**
     * Copies the list at most once until ownership is dropped again. The 0x10 bit stays set until
     * buildPartial or an adopting merge clears it.
     */
    private void ensureMessagesIsMutable() { if ((this.bitField0 & 0x10) != 16) {
        this.messages = new ArrayList<>(this.messages);
        this.bitField0 |= 0x10;
      }
    }
    
    @Override
    public Builder clone() { return cloneBuilder(); }

    private Builder cloneBuilder()
    {
      Builder builder = new Builder();
      // buildPartial also freezes this builder's list, so both this builder and the clone copy
      // their list before their next add.
      builder.mergeFrom(buildPartial());
      return builder;
    }

    @Override
    public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
    {
      parseFields(input, extensionRegistry);
      return this;
    }

    /**
     * Performs the same parse as mergeFrom above and returns the builder under the base builder
     * type.
     */
    public final MessageLite.Builder 去年花里逢君别_2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
    {
      parseFields(input, extensionRegistry);
      return this;
    }

    /**
     * Returns the buildPartial result typed as the base message interface.
     */
    public final MessageLite 去年花里逢君别()
    {
      return buildPartial();
    }
  }
}
