/*
 * Holds an immutable protobuf-lite message with six optional fields (three int32, one int64, a
 * byte string and a nested PackedInts) together with its Builder. Each field's presence is tracked
 * by one bit in bitField0, so the has* checks, getSerializedSize and writeTo deal only with fields
 * whose bit is set. The Builder collects values through setters, by merging another message, or by
 * reading wire tags from a CodedInputStream, and buildPartial then copies them into a new message.
 * The shared default instance is built in a static block with no bits set, and mergeFrom treats it
 * as having nothing to copy.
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

public final class ChatMessage2 extends GeneratedMessageLite implements
		MessageOrBuilder {
	private ChatMessage2(Builder builder) {
		super(builder);
	}

	private ChatMessage2() {
	}

	/**
	 * Shared empty message with all values zeroed and bitField0 zero, created once in the static
	 * initializer; mergeFrom compares against it by reference.
	 */
	private static final ChatMessage2 defaultInstance;

	public static ChatMessage2 defaultInstance() {
		return defaultInstance;
	}

	@Override
	public MessageLite getDefaultInstanceForType() {
		return defaultInstance;
	}

	/**
	 * Presence bits are 1 code, 2 status, 4 timestamp, 8 payload, 16 header and 32 length; a field
	 * whose bit is clear reads as its zero value and is neither sized nor written.
	 */
	private int bitField0;
	private int code_;

	public boolean hasCode() {
		return ((bitField0 & 1) == 1);
	}

	public int getCode() {
		return code_;
	}

	private int status_;

	public boolean hasStatus() {
		return ((bitField0 & 2) == 2);
	}

	public int getStatus() {
		return status_;
	}

	private long timestamp_;

	public boolean hasTimestamp() {
		return ((bitField0 & 4) == 4);
	}

	public long getTimestamp() {
		return timestamp_;
	}

	private ByteString payload_;

	public boolean hasPayload() {
		return ((bitField0 & 8) == 8);
	}

	public ByteString getPayload() {
		return payload_;
	}

	private PackedInts header_;

	public boolean hasHeader() {
		return ((bitField0 & 16) == 16);
	}

	public PackedInts getHeader() {
		return header_;
	}

	private int length_;

	public boolean hasLength() {
		return ((bitField0 & 32) == 32);
	}

	public int getLength() {
		return length_;
	}

	/**
	 * Cached result of isInitialized, where -1 means not yet computed and 1 means true; with no
	 * required fields, the first call stores 1 and every call returns true.
	 */
	private int memoizedIsInitialized = -1;

	@Override
	public final boolean isInitialized() {
		int isInitialized = memoizedIsInitialized;
		if (isInitialized != -1)
			return isInitialized == 1;

		memoizedIsInitialized = 1;
		return true;
	}

	@Override
	public void writeTo(CodedOutputStream output) throws IOException {
		// Called for its side effect of filling the size cache before any bytes are written; the
		// returned value itself is not used here.
		getSerializedSize();
		// Fields are written in field-number order 1 to 6, each only when its presence bit is set,
		// using the same conditions as getSerializedSize so the two always agree.
		if (((bitField0 & 1) == 1))
			output.writeInt32(1, code_);
		if (((bitField0 & 2) == 2))
			output.writeInt32(2, status_);
		if (((bitField0 & 4) == 4))
			output.writeInt64(3, timestamp_);
		if (((bitField0 & 8) == 8))
			output.writeBytes(4, payload_);
		if (((bitField0 & 16) == 16))
			output.writeMessage(5, header_);
		if (((bitField0 & 32) == 32))
			output.writeInt32(6, length_);
	}

	/**
	 * Byte count of the encoded message, -1 until first computed; the fields are not changed after
	 * buildPartial returns, so the cached value stays valid.
	 */
	private int memoizedSerializedSize = -1;

	@Override
	public int getSerializedSize() {
		int size = memoizedSerializedSize;
		if (size != -1)
			return size;

		// Example: with only code=5 set, computeInt32Size(1, 5) is one tag byte plus one varint
		// byte, so the size is 2.
		size = 0;
		if (((bitField0 & 1) == 1))
			size += CodedOutputStream.computeInt32Size(1, code_);
		if (((bitField0 & 2) == 2))
			size += CodedOutputStream.computeInt32Size(2, status_);
		if (((bitField0 & 4) == 4))
			size += CodedOutputStream.computeInt64Size(3, timestamp_);
		if (((bitField0 & 8) == 8))
			size += CodedOutputStream.computeBytesSize(4, payload_);
		if (((bitField0 & 16) == 16))
			size += CodedOutputStream.computeMessageSize(5, header_);
		if (((bitField0 & 32) == 32))
			size += CodedOutputStream.computeInt32Size(6, length_);
		memoizedSerializedSize = size;
		return size;
	}

	@Override
	protected Object writeReplace() throws java.io.ObjectStreamException {
		return super.writeReplace();
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	public MessageLite.Builder newBuilderForType() {
		return new Builder();
	}

	public static Builder newBuilder(ChatMessage2 prototype) {
		return new Builder().mergeFrom(prototype);
	}

	public MessageLite.Builder toBuilder() {
		return new Builder().mergeFrom(this);
	}

	/**
	 * Mutable accumulator for a ChatMessage2; each setter sets the field's presence bit in
	 * bitField using the same masks as the message, and build or buildPartial turns the current
	 * state into a new message without resetting the builder.
	 */
	public static final class Builder extends
			GeneratedMessageLite.Builder<ChatMessage2, ChatMessage2.Builder> implements MessageOrBuilder {
		public final boolean isInitialized() {
			return true;
		}

		public final ChatMessage2 getDefaultInstanceForType() {
			return ChatMessage2.defaultInstance();
		}

		private Builder() {
		}

		private int bitField;
		private int code_;

		public Builder setCode(int value) {
			bitField |= 1;
			code_ = value;
			return this;
		}

		private int status_;

		public Builder setStatus(int value) {
			bitField |= 2;
			status_ = value;
			return this;
		}

		private long timestamp_;

		public Builder setTimestamp(long value) {
			bitField |= 4;
			timestamp_ = value;
			return this;
		}

		/**
		 * Starts as ByteString.EMPTY rather than null, so buildPartial copies a non-null payload
		 * even when setPayload was never called.
		 */
		private ByteString payload_ = ByteString.EMPTY;

		public Builder setPayload(ByteString value) {
			// Rejecting null here means the payload bit is never set on a null value that writeTo
			// would then have to encode.
			if (value == null) {
				throw new NullPointerException();
			}
			bitField |= 8;
			payload_ = value;
			return this;
		}

		/**
		 * Starts as the shared empty PackedInts and is replaced only through the two mergeFrom
		 * methods.
		 */
		private PackedInts header_ = PackedInts.getDefaultInstance();

		private int length_;

		public Builder setLength(int value) {
			bitField |= 32;
			length_ = value;
			return this;
		}

		@Override
		public Builder clone() {
			return newCopy();
		}

		/**
		 * Builds a message from the current state and merges it into a fresh builder, so only
		 * fields whose presence bits are set carry over to the copy.
		 */
		private Builder newCopy() {
			Builder copy = new Builder();
			copy.mergeFrom(buildPartial());
			return copy;
		}

		public ChatMessage2 build() {
			ChatMessage2 result = buildPartial();
			if (!result.isInitialized()) {
				throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
			}
			return result;
		}

		/**
		 * Copies every value regardless of presence but carries over only the bits that are set,
		 * so an unset field keeps its zero or default value and stays absent when written.
		 */
		public ChatMessage2 buildPartial() {
			ChatMessage2 result = new ChatMessage2(this);
			int from_bitField = bitField;
			int to_bitField = 0;
			if (((from_bitField & 1) == 1))
				to_bitField |= 1;
			result.code_ = code_;
			if (((from_bitField & 2) == 2))
				to_bitField |= 2;
			result.status_ = status_;
			if (((from_bitField & 4) == 4))
				to_bitField |= 4;
			result.timestamp_ = timestamp_;
			if (((from_bitField & 8) == 8))
				to_bitField |= 8;
			result.payload_ = payload_;
			if (((from_bitField & 16) == 16))
				to_bitField |= 16;
			result.header_ = header_;
			if (((from_bitField & 32) == 32))
				to_bitField |= 32;
			result.length_ = length_;
			result.bitField0 = to_bitField;
			return result;
		}

		/**
		 * Copies only the fields present in other, overwriting this builder's values, while the
		 * header is merged recursively rather than replaced; merging the default instance returns
		 * early and changes nothing.
		 */
		public Builder mergeFrom(ChatMessage2 other) {
			if (other == ChatMessage2.defaultInstance())
				return this;
			if (other.hasCode()) {
				setCode(other.getCode());
			}
			if (other.hasStatus()) {
				setStatus(other.getStatus());
			}
			if (other.hasTimestamp()) {
				setTimestamp(other.getTimestamp());
			}
			if (other.hasPayload()) {
				setPayload(other.getPayload());
			}
			if (other.hasHeader()) {
				PackedInts value = other.getHeader();
				// An already set, non-default header is merged with the incoming one
				if (((bitField & 16) == 16)
						&& header_ != PackedInts.getDefaultInstance()) {
					PackedInts.Builder subBuilder = PackedInts.newBuilder(header_);
					subBuilder.mergeFrom(value);
					value = subBuilder.buildPartial();
				}
				header_ = value;
				bitField |= 16;
			}
			if (other.hasLength()) {
				setLength(other.getLength());
			}
			return this;
		}

		// Reads fields by wire tag until the end of input or a field that cannot be skipped
		public Builder mergeFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry) throws IOException {
			// Each tag is (field number << 3) | wire type: 8 is field 1 as a varint, 24 is field 3
			// as a varint, and 34 is field 4 length-delimited (4 << 3 | 2). A later occurrence of
			// a scalar field overwrites the earlier value.
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				// readTag returns 0 at the end of input, which ends the merge normally.
				case 0:
					return this;
				case 8: {
					bitField |= 1;
					code_ = input.readInt32();
					break;
				}
				case 16: {
					bitField |= 2;
					status_ = input.readInt32();
					break;
				}
				case 24: {
					bitField |= 4;
					timestamp_ = input.readInt64();
					break;
				}
				case 34: {
					bitField |= 8;
					payload_ = input.readBytes();
					break;
				}
				case 42: {
					// Repeated header occurrences are merged: an existing header is loaded into
					// the sub-builder before the new bytes are read on top of it.
					PackedInts.Builder subBuilder = PackedInts.newBuilder();
					if ((bitField & 16) == 16) {
						subBuilder.mergeFrom(header_);
					}
					input.readMessage(subBuilder, extensionRegistry);
					header_ = subBuilder.buildPartial();
					bitField |= 16;
					break;
				}
				case 48: {
					bitField |= 32;
					length_ = input.readInt32();
					break;
				}
				default: {
					// Skips a field with an unrecognised tag; a false result stops reading and
					// returns what has been parsed so far.
					if (!parseUnknownField(input, extensionRegistry, tag)) {
						return this;
					}
					break;
				}
				}
			}
		}

		/**
		 * All three of these methods delegate: the two stream variants merge through mergeFrom and
		 * return this builder, and the no-argument one returns buildPartial().
		 */
		public AbstractMessageLite.Builder 去年花里逢君别(CodedInputStream input,
				ExtensionRegistryLite extensionRegistry) throws IOException {
			mergeFrom(input, extensionRegistry);
			return this;
		}

		public MessageLite.Builder 去年花里逢君别_2(CodedInputStream input,
				ExtensionRegistryLite extensionRegistry) throws IOException {
			mergeFrom(input, extensionRegistry);
			return this;
		}

		public MessageLite 去年花里逢君别() {
			return buildPartial();
		}
	}

	static {
		// No presence bits are set, so every has* method of the default instance returns false
		// while the getters return zero or empty values.
		defaultInstance = new ChatMessage2();
		defaultInstance.code_ = 0;
		defaultInstance.status_ = 0;
		defaultInstance.timestamp_ = 0L;
		defaultInstance.payload_ = ByteString.EMPTY;
		defaultInstance.header_ = PackedInts.getDefaultInstance();
		defaultInstance.length_ = 0;
	}
}
