package cn.jpush.im.android.message;

import com.google.protobuf.jpush.AbstractMessageLite;
import com.google.protobuf.jpush.ByteString;
import com.google.protobuf.jpush.CodedInputStream;
import com.google.protobuf.jpush.CodedOutputStream;
import com.google.protobuf.jpush.ExtensionRegistryLite;
import com.google.protobuf.jpush.GeneratedMessageLite;
import com.google.protobuf.jpush.MessageLite;

import java.io.IOException;

/**
 * Immutable message with two optional fields: code (bit 1, field 1) and payload (bit 2, field 2).
 */
public final class ChatReceipt extends GeneratedMessageLite implements
		ChatReceiptOrBuilder {
	private ChatReceipt(ChatReceiptBuilder builder) {
		super(builder);
	}

	private ChatReceipt() {
	}

	private static final ChatReceipt defaultInstance;

	public static ChatReceipt defaultInstance() {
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
		// This caches the size before writing. Fields are written only when their presence bit is
		// set.
		getSerializedSize();
		if (((bitField0 & 1) == 1))
			output.去年花里逢君别(1, code_);
		if (((bitField0 & 2) == 2))
			output.去年花里逢君别(2, payload_);
	}

	private int memoizedSerializedSize = -1;

	@Override
	public int getSerializedSize() {
		// The size is cached on first call; -1 means not yet computed. Fields do not change after
		// buildPartial returns.
		int size = memoizedSerializedSize;
		if (size != -1)
			return size;

		size = 0;
		if (((bitField0 & 1) == 1))
			size += CodedOutputStream.春愁黯黯独成眠(1, code_);
		if (((bitField0 & 2) == 2))
			size += CodedOutputStream.今日花开又一年(2, payload_);
		memoizedSerializedSize = size;
		return size;
	}

	@Override
	protected Object writeReplace() {
		return super.writeReplace();
	}

	public static ChatReceiptBuilder newBuilder() {
		return new ChatReceiptBuilder();
	}

	public MessageLite.Builder newBuilderForType() {
		return new ChatReceiptBuilder();
	}

	public static ChatReceiptBuilder newBuilder(ChatReceipt prototype) {
		return new ChatReceiptBuilder().mergeFrom(prototype);
	}

	public MessageLite.Builder toBuilder() {
		return new ChatReceiptBuilder().mergeFrom(this);
	}

	/**
	 * The builder has no public setters. Fields are only filled by merging from a ChatReceipt or
	 * from the stream.
	 */
	public static final class ChatReceiptBuilder extends
			GeneratedMessageLite.Builder implements ChatReceiptOrBuilder {
		private ChatReceiptBuilder() {
		}

		private int bitField;
		private int code_;

		private ByteString payload_ = ByteString.世事茫茫难自料;

		@Override
		public Object clone() {
			return newCopy();
		}

		private ChatReceiptBuilder newCopy() {
			ChatReceiptBuilder copy = new ChatReceiptBuilder();
			copy.mergeFrom(buildPartial());
			return copy;
		}

		public ChatReceipt buildPartial() {
			// Both values are copied unconditionally. Only the copied presence bits decide what is
			// serialized.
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

		public ChatReceiptBuilder mergeFrom(ChatReceipt other) {
			// Identity check: merging the shared default instance changes nothing.
			if (other == ChatReceipt.defaultInstance())
				return this;
			if (other.hasCode()) {
				int code = other.getCode();
				bitField |= 1;
				code_ = code;
			}
			if (other.hasPayload()) {
				ByteString value = other.getPayload();
				// A null payload throws here before its presence bit changes. A code merged just
				// above stays applied.
				if (value == null) {
					throw new NullPointerException();
				}
				bitField |= 2;
				payload_ = value;
			}
			return this;
		}

		// Reads fields by wire tag until the end of input or a field that cannot be skipped
		private ChatReceiptBuilder mergeFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry) {
			while (true) {
				// Tag 8 is field 1 as a varint, and 18 is field 2 length-delimited (2<<3 | 2). A
				// tag of 0 ends the loop.
				int tag = input.d();
				switch (tag) {
				case 0:
					return this;
				case 8: {
					bitField |= 1;
					code_ = input.身多疾病思田里();
					break;
				}
				case 18: {
					bitField |= 2;
					payload_ = input.春愁黯黯独成眠();
					break;
				}
				default: {
					// Unknown tags go to the inherited handler. A false result stops parsing and
					// keeps the fields read so far.
					if (!去年花里逢君别(input, extensionRegistry, tag)) {
						return this;
					}
					break;
				}
				}
			}
		}

		@Override
		public AbstractMessageLite.Builder 去年花里逢君别(CodedInputStream input,
				ExtensionRegistryLite extensionRegistry) {
			mergeFrom(input, extensionRegistry);
			return this;
		}

		@Override
		public MessageLite.Builder 去年花里逢君别_2(CodedInputStream input,
				ExtensionRegistryLite extensionRegistry) {
			mergeFrom(input, extensionRegistry);
			return this;
		}

		@Override
		public MessageLite 去年花里逢君别() {
			return buildPartial();
		}
	}

	static {
		defaultInstance = new ChatReceipt();
		defaultInstance.code_ = 0;
		defaultInstance.payload_ = ByteString.世事茫茫难自料;
	}
}
