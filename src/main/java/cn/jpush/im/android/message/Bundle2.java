/*
 * Holds a protobuf-lite message with an optional bytes field 1, a repeated embedded MessageStatus2
 * field 2 and a repeated int64 field 3. Builder gathers values by parsing a CodedInputStream or by
 * merging another Bundle2. buildPartial then freezes its lists and hands them, with the field-1
 * presence bit, to a new Bundle2. The message caches its encoded size, and writeTo emits fields in
 * order 1, 2, 3, writing each id with its own tag. A shared default instance with empty values
 * stands for the empty message, and merging that instance changes nothing.
 */
package cn.jpush.im.android.message;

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

public final class Bundle2 extends GeneratedMessageLite implements ProtoMarker15 {
  /**
   * Built once in the static block with an empty header and empty lists; its bitField stays 0, so
   * hasHeader is false on it.
   */
  private static final Bundle2 defaultInstance;
  
  static {
    Bundle2 bundle2 = new Bundle2();
    defaultInstance = bundle2;
    bundle2.header = ByteString.EMPTY;
    defaultInstance.items = Collections.emptyList();
    defaultInstance.ids = Collections.emptyList();
  }
  
  /**
   * Only bit 0x1 is used here; it records that the header was set, since an empty header alone
   * cannot show presence.
   */
  private int bitField;
  
  private ByteString header;
  
  private List<MessageStatus2> items;
  
  private List<Long> ids;
  
  /**
   * -1 means not yet computed; later calls return the cached value.
   */
  private int memoizedIsInitialized;
  
  private int memoizedSerializedSize;
  
  private Bundle2(Builder paramBuilder) {
    super(paramBuilder);
    memoizedIsInitialized = -1;
    memoizedSerializedSize = -1;
  }
  
  private Bundle2() {
    memoizedIsInitialized = -1;
    memoizedSerializedSize = -1;
  }
  
  public static Bundle2 getDefaultInstance() {
    return defaultInstance;
  }
  
  @Override
  public final MessageLite getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  public final boolean hasHeader() {
    if ((this.bitField & 0x1) == 1)
      return true; 
    return false;
  }
  
  public final ByteString getHeader() {
    return this.header;
  }
  
  public final List<MessageStatus2> getItemList() {
    return this.items;
  }
  
  public final List<Long> getIdList() {
    return this.ids;
  }
  
  @Override
  public final boolean isInitialized() {
    // No field is required, so the first call caches 1 and every call returns true.
    int b = this.memoizedIsInitialized;
    if (b != -1) {
      if (b == 1)
        return true; 
      return false;
    } 
    this.memoizedIsInitialized = 1;
    return true;
  }
  
  @Override
  public final int getSerializedSize() {
    int j = this.memoizedSerializedSize;
    if (j != -1)
      return j; 
    // Worked example: a 3-byte header costs 1 tag + 1 length + 3 = 5 bytes; ids [1, 300] cost
    // varints of 1 and 2 bytes plus one tag byte each (tag 24) = 5; with no items the total is 10.
    int i = 0;
    j = i;
    if ((this.bitField & 0x1) == 1)
      j = 0 + CodedOutputStream.computeBytesSize(1, this.header); 
    int b;
    for (b = 0; b < this.items.size(); b++)
      j += CodedOutputStream.computeMessageSize(2, this.items.get(b)); 
    int idsSize = 0;
    while (i < this.ids.size()) {
      idsSize += CodedOutputStream.computeInt64SizeNoTag(this.ids.get(i).longValue()); 
      i++;
    }
    // one tag byte per id
    j = j + idsSize + this.ids.size() * 1;
    this.memoizedSerializedSize = j;
    return j;
  }
  
  public final MessageLite.Builder newBuilderForType() {
    return newBuilder();
  }
  
  public static Builder newBuilder() {
    return new Builder();
  }
  
  public final MessageLite.Builder toBuilder() {
    return newBuilder().mergeFrom(this);
  }
  
  @Override
  protected final Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }
  
  @Override
  public final void writeTo(CodedOutputStream paramCodedOutputStream) throws IOException {
    // Fills the size cache before writing; the returned value is not needed here.
    getSerializedSize();
    if ((this.bitField & 0x1) == 1)
      paramCodedOutputStream.writeBytes(1, this.header);
    int b;
    for (b = 0; b < this.items.size(); b++)
      paramCodedOutputStream.writeMessage(2, this.items.get(b)); 
    for (b = 0; b < this.ids.size(); b++)
      paramCodedOutputStream.writeInt64(3, this.ids.get(b).longValue()); 
  }
  
  public static final class Builder extends GeneratedMessageLite.Builder<Bundle2, Bundle2.Builder> implements ProtoMarker15 {
    public final boolean isInitialized() {
      return true;
    }

    public final Bundle2 build() {
      return buildPartial();
    }

    public final Bundle2 getDefaultInstanceForType() {
      return Bundle2.getDefaultInstance();
    }

    /**
     * 0x1 marks the header as set; 0x2 and 0x4 mark that items or ids is an ArrayList this builder
     * alone owns and may modify.
     */
    private int bitField;
    
    private ByteString header;
    
    private List<MessageStatus2> items;
    
    private List<Long> ids;
    
    private Builder() {
      this.header = ByteString.EMPTY;
      this.items = Collections.emptyList();
      this.ids = Collections.emptyList();
    }
    
    /**
     * Lists may be shared with a built message or adopted from another one, so the first write
     * copies them into a private ArrayList.
     */
    private void ensureItemsIsMutable() {
      if ((this.bitField & 0x2) != 2) {
        this.items = new ArrayList<MessageStatus2>(this.items);
        this.bitField |= 0x2;
      } 
    }
    
    private void ensureIdsIsMutable() {
      if ((this.bitField & 0x4) != 4) {
        this.ids = new ArrayList<Long>(this.ids);
        this.bitField |= 0x4;
      } 
    }
    
    private Builder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      while (true) {
        // Tags combine field number and wire type: 10 is field 1 as bytes, 18 is field 2 as a
        // message, 24 is field 3 as a varint and 26 is field 3 packed; 0 means end of input.
        int i = input.readTag();
        if (i == 0)
          return this; 
        if (i != 10) {
          if (i != 18) {
            if (i != 24) {
              if (i != 26) {
                // A false return ends parsing at an end-group tag; other unknown fields are
                // skipped.
                if (!parseUnknownField(input, extensionRegistry, i))
                  return this; 
                continue;
              } 
              // packed form of the ids
              int limit = input.pushLimit(input.readRawVarint32());
              while (input.getBytesUntilLimit() > 0) {
                long l = input.readInt64();
                ensureIdsIsMutable();
                this.ids.add(Long.valueOf(l));
              } 
              input.popLimit(limit);
              continue;
            } 
            ensureIdsIsMutable();
            this.ids.add(Long.valueOf(input.readInt64()));
            continue;
          } 
          MessageStatus2.Builder builder = MessageStatus2.newBuilder();
          input.readMessage(builder, extensionRegistry);
          // Nested items are built partially, so no initialization check runs on them.
          MessageStatus2 messageStatus2 = builder.buildPartial();
          ensureItemsIsMutable();
          this.items.add(messageStatus2);
          continue;
        } 
        this.bitField |= 0x1;
        this.header = input.readBytes();
      } 
    }
    
    /**
     * The header is replaced when set; a list is appended when both are non-empty, so ids [5]
     * merged with [6, 7] gives [5, 6, 7].
     */
    public final Builder mergeFrom(Bundle2 param1Bundle2) {
      if (param1Bundle2 == Bundle2.getDefaultInstance())
        return this; 
      if (param1Bundle2.hasHeader()) {
        ByteString otherHeader = param1Bundle2.getHeader();
        if (otherHeader == null)
          throw new NullPointerException(); 
        this.bitField |= 0x1;
        this.header = otherHeader;
      } 
      if (!param1Bundle2.items.isEmpty())
        if (this.items.isEmpty()) {
          // Adopts the other message's list by reference and clears the ownership bit, so a later
          // add copies it first instead of changing that message.
          this.items = param1Bundle2.items;
          this.bitField &= 0xFFFFFFFD;
        } else {
          ensureItemsIsMutable();
          this.items.addAll(param1Bundle2.items);
        }  
      if (!param1Bundle2.ids.isEmpty())
        if (this.ids.isEmpty()) {
          this.ids = param1Bundle2.ids;
          this.bitField &= 0xFFFFFFFB;
        } else {
          ensureIdsIsMutable();
          this.ids.addAll(param1Bundle2.ids);
        }  
      return this;
    }
    
    private Builder copy() {
      // Snapshots the current state through buildPartial and merges it into a fresh builder, which
      // is how clone gets its result.
      return (new Builder()).mergeFrom(buildPartial());
    }
    
    /**
     * The header is always copied, but presence is carried over only from bit 0x1.
     */
    public final Bundle2 buildPartial() {
      int i = 0;
      Bundle2 bundle2 = new Bundle2(this);
      int j = this.bitField;
      if ((j & 0x1) == 1)
        i = 0 | 0x1; 
      bundle2.header = this.header;
      if ((this.bitField & 0x2) == 2) {
        // Wraps the list as unmodifiable and gives up ownership, so builder and message share it
        // and the next builder write copies it, leaving the built message unchanged.
        this.items = Collections.unmodifiableList(this.items);
        this.bitField &= 0xFFFFFFFD;
      } 
      bundle2.items = this.items;
      if ((this.bitField & 0x4) == 4) {
        this.ids = Collections.unmodifiableList(this.ids);
        this.bitField &= 0xFFFFFFFB;
      } 
      bundle2.ids = this.ids;
      bundle2.bitField = i;
      return bundle2;
    }
    
    @Override
    public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return mergeFromStream(input, extensionRegistry);
    }
    
    /**
     * Returns the same partially built message as build and buildPartial.
     */
    public final MessageLite 去年花里逢君别() {
      return buildPartial();
    }
    
    @Override
    public final Builder clone() {
      return copy();
    }
  }
}
