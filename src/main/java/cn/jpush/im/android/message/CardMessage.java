/*
 * Holds one optional 64-bit timestamp as protobuf field 1, with a Builder that gathers the value
 * and a presence bit and then copies both into an immutable message. Parsing goes through
 * mergeFromStream, which sets the builder's bit and value on tag 8. buildPartial moves that bit
 * into presenceBits, which hasTimestamp, getSerializedSize and writeTo test before using the
 * field. The serialized size is computed once and cached, and writeTo calls getSerializedSize
 * first. A shared default instance, with timestamp 0 and no presence bit, is skipped by mergeFrom.
 */
package cn.jpush.im.android.message;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.MessageLite;

import java.io.IOException;

public final class CardMessage extends GeneratedMessageLite implements
		MessageOrBuilder {
	private static final CardMessage defaultInstance;
	/**
	 * Set to -1 until isInitialized first runs, then 1; this message has no required fields, so it
	 * never becomes anything else.
	 */
	private int memoizedIsInitialized = -1;
	/**
	 * Set to -1 until getSerializedSize first runs; after that the cached size is returned without
	 * recomputing.
	 */
	private int memoizedSerializedSize = -1;
	
	/**
	 * Bit 0x1 marks the timestamp as set or parsed; without it a nonzero timestamp is neither
	 * counted nor written.
	 */
	private int presenceBits;

	private long timestamp;

	static {
		
		defaultInstance = new CardMessage();

		defaultInstance.timestamp = 0L;

	}

	private CardMessage() {
		
	}

	private CardMessage(Builder builder) {
		super(builder);
	}

	CardMessage(Builder builder, byte unused) {
		this(builder);
	}

	public static Builder newBuilderFrom(CardMessage from) {
		Builder builder = new Builder();
		builder.mergeFrom(from);
		return builder;
	}

	public static CardMessage getDefaultInstance() {
		return defaultInstance;
	}

	public static Builder newBuilder() {
		return Builder.create();
	}

	public final boolean hasTimestamp() {
		return (presenceBits & 0x00000001) == 0x00000001;
	}

	public final long getTimestamp() {
		return timestamp;
	}

	@Override
	public final MessageLite getDefaultInstanceForType() {
		return defaultInstance;
	}

	@Override
	public final int getSerializedSize() {
		int size = memoizedSerializedSize;
		if (size != -1)
			return size;

		size = 0;
		if ((presenceBits & 0x00000001) == 0x00000001) {
			// Example: a timestamp of 1 costs one tag byte plus one varint byte, 2 in all; a
			// negative value needs a ten-byte varint, 11 in all.
			size += CodedOutputStream.computeInt64Size(1, timestamp);
		}
		
		memoizedSerializedSize = size;
		return size;
	}

	@Override
	public final boolean isInitialized() {
		int isInitialized = memoizedIsInitialized;
		if (isInitialized != -1)
			return isInitialized == 1;
		memoizedIsInitialized = 1;
		return true;
	}

	public final MessageLite.Builder newBuilderForType() {
		return Builder.create();
	}

	public final MessageLite.Builder toBuilder() {
		Builder builder = Builder.create();
		builder.mergeFrom(this);
		return builder;
	}

	@Override
	protected final Object writeReplace() throws java.io.ObjectStreamException {
		return super.writeReplace();
	}

	@Override
	public final void writeTo(CodedOutputStream output)
			throws IOException {
		// Called only so the size is cached before writing; the returned value is not used here.
		getSerializedSize();
		
		if ((presenceBits & 0x00000001) == 0x00000001) {
			output.writeInt64(1, timestamp);
		}
	}

	public static final class Builder extends
			GeneratedMessageLite.Builder<CardMessage, CardMessage.Builder>
			implements MessageOrBuilder {
		public final boolean isInitialized() {
			return true;
		}

		public final CardMessage getDefaultInstanceForType() {
			return CardMessage.getDefaultInstance();
		}

		private int bitField;

		private long timestamp;

		private Builder() {
		}
		
		// Reads tags until the end of input; tag 8 is field 1 (timestamp) as a varint,
		// anything else goes to the unknown-field handler.
		private Builder mergeFromStream(CodedInputStream input,
				ExtensionRegistryLite extensionRegistry) throws IOException {
			while (true) {
				int n = input.readTag();
				switch (n) {
				// A tag of 0 means the input is exhausted.
				case 0:
					return this;
				default: {
					// A false return ends the merge as though input had ended.
					if (!parseUnknownField(input, extensionRegistry, n)) {
						return this;
					}
					break;
				}
				case 8:
					// Tag 8 is field 1 with varint wire type; the bit lets buildPartial mark the
					// field as present.
					bitField |= 0x00000001;
					timestamp = input.readInt64();
				}
			}
		}
		
		static Builder create() {
			return new Builder();
		}
		
		private Builder copy() {
			Builder builder = new Builder();
			// The clone is built from a snapshot message, so later changes to either builder do
			// not affect the other.
			builder.mergeFrom(buildPartial());
			return builder;
		}

		@Override
		public final Builder clone() {
			return copy();
		}

		public final CardMessage buildPartial() {
			CardMessage result = new CardMessage(this, (byte) 0);
			// Only builder bit 0x1 exists, and it is translated to message bit 0x1.
			int from_bitField = bitField;
			int to_bitField = 0;
			
			if ((from_bitField & 0x00000001) == 0x00000001) {
				to_bitField |= 0x00000001;
			}
			
			// The value is copied even when unset; presenceBits decides whether it is serialized.
			result.timestamp = timestamp;
			result.presenceBits = to_bitField;
			return result;
		}

		public final CardMessage build() {
			CardMessage result = buildPartial();
			// A freshly built message always reports initialized, so this exception is never
			// thrown for this type.
			if (!result.isInitialized()) {
				throw com.google.protobuf.AbstractMessageLite.Builder.newUninitializedMessageException(result);
			}
			return result;
		}
		
		public final Builder setTimestamp(long value) {
			bitField |= 0x00000001;
			timestamp = value;
			return this;
		}

		public final Builder mergeFrom(
				CardMessage other) {
			// The default instance has no presence bit, so skipping it changes nothing the merge
			// would have done.
			if (other == CardMessage.getDefaultInstance())
				return this;
			// An absent timestamp in other leaves this builder's value and bit untouched.
			if (other.hasTimestamp()) {
				setTimestamp(other.getTimestamp());
			}
			return this;
		}
		
		@Override
		public final Builder mergeFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry) throws IOException {
			return mergeFromStream(input, extensionRegistry);
		}
		
		/**
		 * Runs the same stream merge as mergeFrom but returns the base builder type.
		 */
		public final MessageLite.Builder 去年花里逢君别_2(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry) throws IOException {
			return mergeFromStream(input, extensionRegistry);
		}
		
		/**
		 * Returns buildPartial directly, without the isInitialized check that build performs.
		 */
		public final MessageLite 去年花里逢君别() {
			return buildPartial();
		}
		
	}
}
