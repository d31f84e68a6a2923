/*
 * Holds five optional scalar fields, time, count, start, end and extra, as protobuf fields 1 to 5
 * and converts them to and from the protobuf lite wire form. Each field has a presence bit in
 * bitField, set when the builder parses or merges that field, and getSerializedSize and writeTo
 * emit only fields whose bit is set. The Builder gathers values through mergeFromInput or
 * mergeFrom(Location), and buildPartial copies them with their presence bits into a new message.
 * The default instance has every field at zero or empty bytes and no bits set.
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

public final class Location extends GeneratedMessageLite implements Packet
{
	private static final Location defaultInstance;
	/**
	 * Presence bits: 1 time, 2 count, 4 start, 8 end, 0x10 extra; a field whose bit is clear is
	 * left out of the encoding.
	 */
	private int bitField;
	private int count;
	private ByteString extra;
	private long start;
	private long time;
	private long end;
	private int memoizedIsInitialized = -1;
	private int memoizedSerializedSize = -1;

	/**
	 * bitField stays 0 here, so every has method on the default returns false while the getters
	 * return zero or empty bytes.
	 */
	static
	{
		defaultInstance = new Location();
		defaultInstance.time = 0L;
		defaultInstance.count = 0;
		defaultInstance.start = 0L;
		defaultInstance.end = 0L;
		defaultInstance.extra = ByteString.EMPTY;
	}

	private Location()
	{
	}

	private Location(Builder builder)
	{
		super(builder);
	}

	public static Builder newBuilder(Location prototype)
	{
		Builder builder = Builder.create();
		builder.mergeFrom(prototype);
		return builder;
	}

	public static Location getDefaultInstance()
	{
		return defaultInstance;
	}

	public static Builder newBuilder()
	{
		return Builder.create();
	}

	public final boolean hasTime()
	{
		return (this.bitField & 1) == 1;
	}

	public final long getTime()
	{
		return this.time;
	}

	public final boolean hasCount()
	{
		return (this.bitField & 2) == 2;
	}

	public final int getCount()
	{
		return this.count;
	}

	public final boolean hasStart()
	{
		return (this.bitField & 4) == 4;
	}

	public final long getStart()
	{
		return this.start;
	}

	@Override
	public final MessageLite getDefaultInstanceForType()
	{
		return defaultInstance;
	}

	@Override
	public final int getSerializedSize()
	{
		// -1 means not yet computed; fields are not changed after build, so the first result holds
		// for every later call.
		int size = this.memoizedSerializedSize;
		if (size != -1)
			return size;
		size = 0;
		// Each present field costs one tag byte plus its value, e.g. time 300 takes a 2-byte
		// varint and count 1 takes 1 byte, giving 3 + 2 = 5 bytes; a negative count still takes 10
		// value bytes because int32 is sign-extended.
		if ((this.bitField & 1) == 1)
			size = 0 + CodedOutputStream.computeInt64Size(1, this.time);
		if ((this.bitField & 2) == 2)
			size += CodedOutputStream.computeInt32Size(2, this.count);
		if ((this.bitField & 4) == 4)
			size += CodedOutputStream.computeInt64Size(3, this.start);
		if ((this.bitField & 8) == 8)
			size += CodedOutputStream.computeInt64Size(4, this.end);
		if ((this.bitField & 0x10) == 16)
			size += CodedOutputStream.computeBytesSize(5, this.extra);
		this.memoizedSerializedSize = size;
		return size;
	}

	public final boolean hasEnd()
	{
		return (this.bitField & 8) == 8;
	}

	public final long getEnd()
	{
		return this.end;
	}

	@Override
	public final boolean isInitialized()
	{
		int isInitialized = this.memoizedIsInitialized;
		if (isInitialized != -1)
			return isInitialized == 1;
		this.memoizedIsInitialized = 1;
		return true;
	}

	public final boolean hasExtra()
	{
		return (this.bitField & 0x10) == 16;
	}

	public final ByteString getExtra()
	{
		return this.extra;
	}

	public final MessageLite.Builder newBuilderForType()
	{
		return Builder.create();
	}

	public final MessageLite.Builder toBuilder()
	{
		Builder builder = Builder.create();
		builder.mergeFrom(this);
		return builder;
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
		// Fills the size cache before writing; fields go out in field-number order, matching the
		// size computed above.
		getSerializedSize();
		if ((this.bitField & 1) == 1)
		{
			output.writeInt64(1, this.time);
		}
		if ((this.bitField & 2) == 2)
			output.writeInt32(2, this.count);
		if ((this.bitField & 4) == 4)
			output.writeInt64(3, this.start);
		if ((this.bitField & 8) == 8)
			output.writeInt64(4, this.end);
		if ((this.bitField & 0x10) == 16)
			output.writeBytes(5, this.extra);
	}

	public static final class Builder extends GeneratedMessageLite.Builder<Location, Location.Builder> implements Packet
	{
		public final boolean isInitialized() {
			return true;
		}

		public final Location build() {
			return buildPartial();
		}

		public final Location getDefaultInstanceForType() {
			return Location.getDefaultInstance();
		}

		/**
		 * Same bit layout as the message's bitField; bits stay set after buildPartial, so a reused
		 * builder carries its values into the next build.
		 */
		private int bitField;
		private int count;
		private long end;
		private ByteString extra = ByteString.EMPTY;
		private long start;
		private long time;

		private Builder()
		{
		}

		private static Builder create()
		{
			return new Builder();
		}

		private Builder mergeFromInput(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
		{
			while (true)
			{
				// Tags are the field number shifted left by three plus the wire type: 8, 16, 24
				// and 32 are varints for fields 1 to 4, and 42 = 5 × 8 + 2 is length-delimited
				// field 5.
				int tag = input.readTag();
				switch (tag)
				{
				case 0:
					return this;
				// A repeated tag overwrites the earlier value, so the last occurrence wins.
				case 8:
					this.bitField |= 1;
					this.time = input.readInt64();
					break;
				case 16:
					this.bitField |= 2;
					this.count = input.readInt32();
					break;
				case 24:
					this.bitField |= 4;
					this.start = input.readInt64();
					break;
				case 32:
					this.bitField |= 8;
					this.end = input.readInt64();
					break;
				case 42:
					this.bitField |= 0x10;
					this.extra = input.readBytes();
					break;
				default:
					// Unknown fields are skipped; a false result, as on an end-group tag, ends
					// this message.
					if (!parseUnknownField(input, extensionRegistry, tag))
						return this;
					break;
				}
			}
		}

		private Builder copy()
		{
			// Builds the current state and merges it into a fresh builder, so only fields with a
			// presence bit are carried over.
			Builder builder = new Builder();
			builder.mergeFrom(buildPartial());
			return builder;
		}

		@Override
		public final Builder clone()
		{
			return copy();
		}

		public final Location buildPartial()
		{
			// Values are copied whether or not their bit is set, but only set bits are passed on,
			// so has methods and the encoding ignore unset values.
			int toBitField = 0;
			Location result = new Location(this);
			int fromBitField = this.bitField;
			if ((fromBitField & 1) == 1)
				toBitField = 1;
			result.time = this.time;
			if ((fromBitField & 2) == 2)
				toBitField |= 2;
			result.count = this.count;
			if ((fromBitField & 4) == 4)
				toBitField |= 4;
			result.start = this.start;
			if ((fromBitField & 8) == 8)
				toBitField |= 8;
			result.end = this.end;
			if ((fromBitField & 0x10) == 16)
				toBitField |= 0x10;
			result.extra = this.extra;
			result.bitField = toBitField;
			return result;
		}

		public final Builder mergeFrom(Location other)
		{
			// Identity check: merging the default instance is a no-op.
			if (other == Location.getDefaultInstance())
				return this;
			// Only fields present in other overwrite this builder; absent ones keep their values
			// and bits, e.g. merging a message holding just count 5 into a builder holding time 10
			// leaves time 10 and count 5.
			if (other.hasTime())
			{
				long time = other.getTime();
				this.bitField |= 1;
				this.time = time;
			}
			if (other.hasCount())
			{
				int count = other.getCount();
				this.bitField |= 2;
				this.count = count;
			}
			if (other.hasStart())
			{
				long start = other.getStart();
				this.bitField |= 4;
				this.start = start;
			}
			boolean hasEnd = other.hasEnd();
			if (hasEnd)
			{
				long end = other.getEnd();
				this.bitField |= 8;
				this.end = end;
			}
			if (other.hasExtra())
			{
				ByteString extra = other.getExtra();
				// Rejects null before marking extra present.
				if (extra == null)
					throw new NullPointerException();
				this.bitField |= 0x10;
				this.extra = extra;
			}
			return this;
		}

		@Override
		public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
		{
			mergeFromInput(input, extensionRegistry);
			return this;
		}

		public final MessageLite.Builder 去年花里逢君别_2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
		{
			mergeFromInput(input, extensionRegistry);
			return this;
		}

		public final MessageLite 去年花里逢君别()
		{
			return buildPartial();
		}
	}
}
