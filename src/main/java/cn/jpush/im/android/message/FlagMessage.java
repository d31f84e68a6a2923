/*
 * Holds four optional boolean fields as a protobuf-lite message, with a bit mask that records
 * which fields have been set. A Builder collects values through setters, by merging another
 * instance, or by parsing tagged varints from a CodedInputStream. Its buildPartial copies the
 * values and the mask into a new message. The message writes only fields whose mask bit is set,
 * under field numbers 1 to 4, and caches its encoded size. A shared default instance, with every
 * field unset and false, stands for the empty message.
 */
package cn.jpush.im.android.message;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.io.IOException;

public final class FlagMessage
  extends GeneratedMessageLite
  implements ChatMessageOrBuilder
{
  /**
   * Shared empty message: all values are false and bitField is zero, so every has method returns
   * false, and mergeFrom returns early when handed this exact instance.
   */
  private static final FlagMessage defaultInstance;
  /**
   * Presence mask: 0x1 marks flagOne, 0x2 flagTwo, 0x4 flagThree and 0x8 flagFour. A field whose
   * bit is clear is neither counted in the size nor written, even if its value is true.
   */
  private int bitField;
  private boolean flagFour_;
  private boolean flagOne_;
  private boolean flagThree_;
  private boolean flagTwo_;
  /**
   * Cache for isInitialized: -1 means not yet computed and 1 means initialized; the shown code
   * only ever stores 1.
   */
  private int memoizedIsInitialized = -1;
  /**
   * Cache for getSerializedSize, where -1 means not yet computed. Fields are assigned only in the
   * static block and in buildPartial, before the message is handed out, so a cached size matches
   * the fields.
   */
  private int memoizedSerializedSize = -1;
  
  static
  {
    FlagMessage localFlagMessage = new FlagMessage();
    defaultInstance = localFlagMessage;
    localFlagMessage.flagOne_ = false;
    defaultInstance.flagTwo_ = false;
    defaultInstance.flagThree_ = false;
    defaultInstance.flagFour_ = false;
  }
  
  private FlagMessage() {}
  
  private FlagMessage(FlagMessage.Builder paramBuilder)
  {
    super(paramBuilder);
  }
  
  /**
   * The byte argument is ignored and the call goes straight to the private constructor;
   * Builder.buildPartial uses this form.
   */
  FlagMessage(FlagMessage.Builder paramBuilder, byte paramByte)
  {
    this(paramBuilder);
  }
  
  /**
   * The returned builder holds only the fields present in the given message; fields absent there
   * stay false in the builder.
   */
  public static FlagMessage.Builder newBuilderFrom(FlagMessage paramFlagMessage)
  {
    FlagMessage.Builder localBuilder = FlagMessage.Builder.create();
    localBuilder.mergeFrom(paramFlagMessage);
    return localBuilder;
  }
  
  public static FlagMessage getDefaultInstance()
  {
    return defaultInstance;
  }
  
  public static FlagMessage.Builder newBuilder()
  {
    return FlagMessage.Builder.create();
  }
  
  /**
   * Presence is kept apart from value: getFlagOne returns false both when the field is unset and
   * when false was set explicitly, and only this method tells the two cases apart.
   */
  public final boolean hasFlagOne()
  {
    return (bitField & 1) == 1;
  }
  
  public final boolean getFlagOne()
  {
    return flagOne_;
  }
  
  public final boolean hasFlagTwo()
  {
    return (bitField & 0x2) == 2;
  }
  
  public final boolean getFlagTwo()
  {
    return flagTwo_;
  }
  
  public final boolean hasFlagThree()
  {
    return (bitField & 0x4) == 4;
  }
  
  public final boolean getFlagThree()
  {
    return flagThree_;
  }
  
  public final boolean hasFlagFour()
  {
    return (bitField & 0x8) == 8;
  }
  
  public final boolean getFlagFour()
  {
    return flagFour_;
  }
  
  /**
   * Each present field adds computeBoolSize, which is one tag byte plus one value byte for field
   * numbers 1 to 4. With all four bits set the total is 8; with only flagTwo set it is 2.
   */
  public final int getSerializedSize()
  {
    int i = memoizedSerializedSize;
    if (i != -1) {
      return i;
    }
    i = 0;
    if ((bitField & 0x1) == 1) {
      i = 0 + CodedOutputStream.computeBoolSize(1, flagOne_);
    }
    int j = i;
    if ((bitField & 0x2) == 2) {
      j = i + CodedOutputStream.computeBoolSize(2, flagTwo_);
    }
    i = j;
    if ((bitField & 0x4) == 4) {
      i = j + CodedOutputStream.computeBoolSize(3, flagThree_);
    }
    j = i;
    if ((bitField & 0x8) == 8) {
      j = i + CodedOutputStream.computeBoolSize(4, flagFour_);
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
   * The size is computed and cached first, and its return value is unused here. Fields are written
   * in ascending field-number order, and any field whose mask bit is clear is skipped.
   */
  public final void writeTo(CodedOutputStream paramCodedOutputStream)
    throws IOException
  {
    getSerializedSize();
    if ((bitField & 0x1) == 1) {
      paramCodedOutputStream.writeBool(1, flagOne_);
    }
    if ((bitField & 0x2) == 2) {
      paramCodedOutputStream.writeBool(2, flagTwo_);
    }
    if ((bitField & 0x4) == 4) {
      paramCodedOutputStream.writeBool(3, flagThree_);
    }
    if ((bitField & 0x8) == 8) {
      paramCodedOutputStream.writeBool(4, flagFour_);
    }
  }
  
  /**
   * Mutable accumulator with its own values and presence mask. Each setter sets its field's bit,
   * and buildPartial snapshots both the values and the mask into a new message.
   */
  public static final class Builder
    extends GeneratedMessageLite.Builder<FlagMessage, FlagMessage.Builder>
    implements ChatMessageOrBuilder
  {
    public final boolean isInitialized() {
      return true;
    }

    public final FlagMessage getDefaultInstanceForType() {
      return FlagMessage.getDefaultInstance();
    }

    private int bitField;
    private boolean flagFour_;
    private boolean flagOne_;
    private boolean flagThree_;
    private boolean flagTwo_;
    
    private Builder() {}
    
    // Reads fields by wire tag until the input ends or an unknown field stops parsing
    private Builder mergeFromStream(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
      throws IOException
    {
      for (;;)
      {
        // readTag yields (field number << 3) | wire type, or 0 at end of input. A varint in field
        // 1 therefore gives 8, field 2 gives 16, field 3 gives 24 and field 4 gives 32.
        int i = paramCodedInputStream.readTag();
        switch (i)
        {
        case 0: 
          return this;
        case 8: 
          bitField |= 0x1;
          flagOne_ = paramCodedInputStream.readBool();
          break;
        case 16: 
          bitField |= 0x2;
          flagTwo_ = paramCodedInputStream.readBool();
          break;
        case 24: 
          bitField |= 0x4;
          flagThree_ = paramCodedInputStream.readBool();
          break;
        case 32: 
          bitField |= 0x8;
          flagFour_ = paramCodedInputStream.readBool();
          break;
        // Other tags go to parseUnknownField, including a known field number that arrives with a
        // different wire type. That call skips the field; a false result ends parsing early and
        // keeps the fields read so far.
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
     * Round-trips through buildPartial, so the new builder receives only the fields whose bits are
     * set here.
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
     * All four values are copied, but the new mask carries only the bits set in this builder. For
     * example, a builder mask of 0x5 yields a message where hasFlagOne and hasFlagThree are true.
     * The other two fields report absent even though their values were copied.
     */
    public final FlagMessage buildPartial()
    {
      FlagMessage localFlagMessage = new FlagMessage(this, (byte)0);
      int i = 0;
      int j = bitField;
      if ((j & 0x1) == 1) {
        i = 1;
      }
      localFlagMessage.flagOne_ = flagOne_;
      int k = i;
      if ((j & 0x2) == 2) {
        k = i | 0x2;
      }
      localFlagMessage.flagTwo_ = flagTwo_;
      i = k;
      if ((j & 0x4) == 4) {
        i = k | 0x4;
      }
      localFlagMessage.flagThree_ = flagThree_;
      k = i;
      if ((j & 0x8) == 8) {
        k = i | 0x8;
      }
      localFlagMessage.flagFour_ = flagFour_;
      localFlagMessage.bitField = k;
      return localFlagMessage;
    }
    
    /**
     * Since isInitialized always returns true for this type, the exception branch is not reached
     * with the shown code.
     */
    public final FlagMessage build()
    {
      FlagMessage localFlagMessage = buildPartial();
      if (localFlagMessage.isInitialized()) {
        return localFlagMessage;
      }
      throw AbstractMessageLite.Builder.newUninitializedMessageException(localFlagMessage);
    }
    
    @Override
    public final Builder mergeFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
      throws IOException
    {
      mergeFromStream(paramCodedInputStream, paramExtensionRegistryLite);
      return this;
    }
    
    /**
     * Only fields present in the source overwrite this builder, and absent ones leave existing
     * values and bits untouched. Merging a message with just flagTwo set changes nothing else.
     */
    public final Builder mergeFrom(FlagMessage paramFlagMessage)
    {
      if (paramFlagMessage == FlagMessage.getDefaultInstance()) {
        return this;
      }
      if (paramFlagMessage.hasFlagOne()) {
        setFlagOne(paramFlagMessage.getFlagOne());
      }
      if (paramFlagMessage.hasFlagTwo()) {
        setFlagTwo(paramFlagMessage.getFlagTwo());
      }
      if (paramFlagMessage.hasFlagThree()) {
        setFlagThree(paramFlagMessage.getFlagThree());
      }
      // flagFour is assigned directly here, setting bit 0x8 the same way the setters set their
      // bits.
      if (paramFlagMessage.hasFlagFour())
      {
        boolean bool = paramFlagMessage.getFlagFour();
        bitField |= 0x8;
        flagFour_ = bool;
      }
      return this;
    }
    
    public final Builder setFlagOne(boolean paramBoolean)
    {
      bitField |= 0x1;
      flagOne_ = paramBoolean;
      return this;
    }
    
    public final Builder setFlagTwo(boolean paramBoolean)
    {
      bitField |= 0x2;
      flagTwo_ = paramBoolean;
      return this;
    }
    
    public final Builder setFlagThree(boolean paramBoolean)
    {
      bitField |= 0x4;
      flagThree_ = paramBoolean;
      return this;
    }
  }
}
