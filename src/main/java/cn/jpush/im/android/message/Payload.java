/*
 * Wraps one optional bytes field as an immutable protobuf-lite message. Its Builder can set the
 * field directly, merge it from another instance, or parse it from the wire as field 1. The
 * presence bit 0x1 in bitField0 decides whether getSerializedSize counts the field and whether
 * writeTo emits it. buildPartial carries that bit over together with the value.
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

public final class Payload
  extends GeneratedMessageLite
  implements ProtoMarker03
{
  /**
   * Shared instance with empty data and no presence bit. mergeFrom recognizes it by identity and
   * skips it.
   */
  private static final Payload defaultInstance = new Payload();
  private  int bitField0;

  static
  {
    defaultInstance.data = ByteString.EMPTY;
  }

  public static Payload getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public MessageLite getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  /**
   * Reads the bit, not the value, so data explicitly set to empty bytes still reports true.
   */
  public boolean hasData()
  {
    return (this.bitField0 & 0x1) == 1;
  }

  public ByteString getData() {
    return this.data;
  }

  private  ByteString data;
  
  private Payload() {}

  private Payload(Builder builder) {
    super(builder);
  }
  
  @Override
  public int getSerializedSize()
  {
    // -1 means not yet computed. Example: 5 bytes of data give 1 tag byte + 1 length byte + 5 = 7,
    // and unset data gives 0.
    int size = this.memoizedSerializedSize;
    if (size != -1)
      return size;
    
    size = 0;
    if ((this.bitField0 & 0x1) == 1) {
      size += CodedOutputStream.computeBytesSize(1, this.data);
    }
    this.memoizedSerializedSize = size;
    return size;
  }
  
  private int memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  Payload(Builder builder, byte b) { this(builder); }
  
  @Override
  public boolean isInitialized() {
    int isInitialized = this.memoizedIsInitialized;
    if (isInitialized != -1) {
      return isInitialized == 1;
    }
    
    this.memoizedIsInitialized = 1;
    return true;
  }
  

  public static Builder newBuilder() { return Builder.create(); }

  public static Builder newBuilder(Payload prototype)
  {
    Builder builder = Builder.create();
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

  @Override
  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Caches the size before the field is written.
    getSerializedSize();
    if ((this.bitField0 & 0x1) == 1) {
      output.writeBytes(1, this.data);
    }
  }

  public static final class Builder
    extends GeneratedMessageLite.Builder<Payload, Payload.Builder>
    implements ProtoMarker03
  {
    public final boolean isInitialized() {
      return true;
    }

    public final Payload getDefaultInstanceForType() {
      return Payload.getDefaultInstance();
    }

    private int bitField0;

    private  ByteString data = ByteString.EMPTY;

    private Builder() {}
    
    private Builder cloneBuilder()
    {
      Builder builder = new Builder();
      builder.mergeFrom(buildPartial());
      return builder;
    }
    
    public Builder setData(ByteString value)
    {
      // Null is rejected so getData and writeTo never see null; an empty value is set with
      // ByteString.EMPTY.
      if (value == null) {
        throw new NullPointerException();
      }
      this.bitField0 |= 0x1;
      this.data = value;
      
      return this;
    }

    public Payload buildPartial()
    {
      // The value is copied even when the bit is clear, so unset data reads as empty bytes while
      // hasData stays false.
      Payload result = new Payload(this, (byte) 0);
      int from_bitField0 = this.bitField0;
      int to_bitField0 = 0;
      if ((from_bitField0 & 0x1) == 1) {
        to_bitField0 |= 0x1;
      }
      result.data = this.data;
      result.bitField0 = to_bitField0;
      return result;
    }
    
    public Payload build() {
      Payload result = buildPartial();
      // Applies the isInitialized check defined on Payload. If it fails, the base class's
      // exception is built from the partial result.
      if (!result.isInitialized()) {
        throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
      }
      return result;
    }
    
    public Builder mergeFrom(Payload other)
    {
      // The default instance has no bit set, so merging it would change nothing.
      if (other == Payload.getDefaultInstance()) return this;
      if (other.hasData()) {
        setData(other.getData());
      }
      return this;
    }

    private Builder parseFields(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
    {
      for (;;)
      {
        // Tag 10 = (1 << 3) | 2 is field 1, length-delimited, and 0 ends the input. A repeated
        // field 1 overwrites the earlier value.
        int tag = input.readTag();
        switch (tag)
        {
        case 0: 
          return this;
        default: 
          // The base class skips unknown fields. It returns false on an end-group tag, which ends
          // parsing.
          if (!parseUnknownField(input, extensionRegistry, tag)) {
            return this;
          }
          break;
        case 10: 
          this.bitField0 |= 0x1;
          this.data = input.readBytes(); }
      }
    }
    
    static Builder create()
    {
      return new Builder();
    }
    
    @Override
    public Builder clone() {
      return cloneBuilder();
    }

    @Override
    public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
    {
      parseFields(input, extensionRegistry);
      return this;
    }

    /**
     * Performs the same parse as mergeFrom and returns the builder under the base builder type.
     */
    public final MessageLite.Builder 去年花里逢君别_2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
    {
      parseFields(input, extensionRegistry);
      return this;
    }

    public final MessageLite 去年花里逢君别()
    {
      return buildPartial();
    }
  }
}
