/*
 * Holds an immutable protobuf-lite message with two optional fields, an int32 code (field 1) and a
 * byte string payload (field 2), together with its Builder. Bits 1 and 2 of bitField0 record
 * presence, and only present fields are counted by getSerializedSize and emitted by writeTo. The
 * Builder fills values by merging another receipt or reading tags from a CodedInputStream, and
 * buildPartial then copies them into a new message. The static default instance has no bits set
 * and is skipped by mergeFrom.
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

public final class ChatReceipt extends GeneratedMessageLite implements
		MessageOrBuilder {
	private ChatReceipt(Builder builder) {
		super(builder);
	}

	private ChatReceipt() {
	}

	private static final ChatReceipt defaultInstance;

	public static ChatReceipt getDefaultInstance() {
		return defaultInstance;
	}

	@Override
	public MessageLite getDefaultInstanceForType() {
		return defaultInstance;
	}

	private int bitField0;
	private int code_;

	public boolean hasCode() {
		return ((bitField0 & 1) == 1);
	}

	public int getCode() {
		return code_;
	}

	private ByteString payload_;

	public boolean hasPayload() {
		return ((bitField0 & 2) == 2);
	}

	public ByteString getPayload() {
		return payload_;
	}

	/**
	 * Cached result of isInitialized, where -1 means unknown and 1 means true; there are no
	 * required fields, so every call returns true.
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
		// Fills the size cache first, then writes code before payload, each only when its presence
		// bit is set, matching getSerializedSize.
		getSerializedSize();
		if (((bitField0 & 1) == 1))
			output.writeInt32(1, code_);
		if (((bitField0 & 2) == 2))
			output.writeBytes(2, payload_);
	}

	/**
	 * Cached encoded length, -1 until computed. Example: code=1 with a 3-byte payload gives 2
	 * bytes for field 1 plus 1 tag, 1 length and 3 data bytes for field 2, 7 in total.
	 */
	private int memoizedSerializedSize = -1;

	@Override
	public int getSerializedSize() {
		int size = memoizedSerializedSize;
		if (size != -1)
			return size;

		size = 0;
		if (((bitField0 & 1) == 1))
			size += CodedOutputStream.computeInt32Size(1, code_);
		if (((bitField0 & 2) == 2))
			size += CodedOutputStream.computeBytesSize(2, payload_);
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

	public static Builder newBuilder(ChatReceipt prototype) {
		return new Builder().mergeFrom(prototype);
	}

	public MessageLite.Builder toBuilder() {
		return new Builder().mergeFrom(this);
	}

	public static final class Builder extends
			GeneratedMessageLite.Builder<ChatReceipt, ChatReceipt.Builder> implements MessageOrBuilder {
		public final boolean isInitialized() {
			return true;
		}

		/**
		 * Returns buildPartial directly without an initialization check; isInitialized is true for
		 * this message anyway.
		 */
		public final ChatReceipt build() {
			return buildPartial();
		}

		public final ChatReceipt getDefaultInstanceForType() {
			return ChatReceipt.getDefaultInstance();
		}

		private Builder() {
		}

		private int bitField;
		private int code_;

		private ByteString payload_ = ByteString.EMPTY;

		@Override
		public Builder clone() {
			return newCopy();
		}

		private Builder newCopy() {
			Builder copy = new Builder();
			copy.mergeFrom(buildPartial());
			return copy;
		}

		/**
		 * Copies both values unconditionally but keeps only the set presence bits, so an unset
		 * code stays 0 and an unset payload stays empty and absent on the wire.
		 */
		public ChatReceipt buildPartial() {
			ChatReceipt result = new ChatReceipt(this);
			int from_bitField = bitField;
			int to_bitField = 0;
			if (((from_bitField & 1) == 1))
				to_bitField |= 1;
			result.code_ = code_;
			if (((from_bitField & 2) == 2))
				to_bitField |= 2;
			result.payload_ = payload_;
			result.bitField0 = to_bitField;
			return result;
		}

		/**
		 * Copies only the present fields of other into this builder, rejecting a null payload with
		 * NullPointerException before its bit is set; merging the default instance returns at
		 * once.
		 */
		public Builder mergeFrom(ChatReceipt other) {
			if (other == ChatReceipt.getDefaultInstance())
				return this;
			if (other.hasCode()) {
				int code = other.getCode();
				bitField |= 1;
				code_ = code;
			}
			if (other.hasPayload()) {
				ByteString value = other.getPayload();
				if (value == null) {
					throw new NullPointerException();
				}
				bitField |= 2;
				payload_ = value;
			}
			return this;
		}

		// Reads fields by wire tag until the end of input or a field that cannot be skipped
		public Builder mergeFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry) throws IOException {
			// Tag 8 is field 1 as a varint (1 << 3 | 0) and 18 is field 2 length-delimited (2 << 3
			// | 2); a tag of 0 marks the end of input, and a repeated field keeps its last value.
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0:
					return this;
				case 8: {
					bitField |= 1;
					code_ = input.readInt32();
					break;
				}
				case 18: {
					bitField |= 2;
					payload_ = input.readBytes();
					break;
				}
				default: {
					if (!parseUnknownField(input, extensionRegistry, tag)) {
						return this;
					}
					break;
				}
				}
			}
		}

		/**
		 * Both stream variants merge through mergeFrom and return this builder, and the
		 * no-argument method returns buildPartial().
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
		// Both presence bits stay clear, so hasCode and hasPayload return false on the default
		// instance, whose code is 0 and payload is empty.
		defaultInstance = new ChatReceipt();
		defaultInstance.code_ = 0;
		defaultInstance.payload_ = ByteString.EMPTY;
	}
}
