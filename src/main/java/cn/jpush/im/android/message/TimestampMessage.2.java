package cn.jpush.im.android.message;

import com.google.protobuf.jpush.CodedOutputStream;
import com.google.protobuf.jpush.GeneratedMessageLite;
import com.google.protobuf.jpush.u4e3eu676fu9080u660eu6708;
import com.google.protobuf.jpush.u5bf9u5f71u6210u4e09u4eba;
import com.google.protobuf.jpush.u884cu4e50u987bu53cau6625;

import java.io.IOException;

/**
 * Immutable once built; the field set is read only through presenceBits, never by comparing
 * timestamp against 0.
 */
public final class TimestampMessage extends GeneratedMessageLite implements
		TimestampMessageOrBuilder {
	private static final TimestampMessage defaultInstance;
	/**
	 * -1 means not yet computed; the cached value stays valid because fields never change after
	 * build.
	 */
	private int memoizedIsInitialized = -1;
	private int memoizedSerializedSize = -1;
	
	/**
	 * Bit 0 records that timestamp was set, so an explicit 0 is still written.
	 */
	private int presenceBits;

	private long timestamp;

	static {
		
		// No presence bit is set, so hasTimestamp is false and it serializes to zero bytes.
		defaultInstance = new TimestampMessage();

		defaultInstance.timestamp = 0L;

	}

	private TimestampMessage() {
		
	}

	private TimestampMessage(Builder builder) {
		super(builder);
	}

	/**
	 * The byte argument is ignored; buildPartial uses this constructor.
	 */
	TimestampMessage(Builder builder, byte unused) {
		this(builder);
	}

	public static Builder newBuilderFrom(TimestampMessage from) {
		Builder builder = new Builder();
		builder.mergeFrom(from);
		return builder;
	}

	public static TimestampMessage getDefaultInstance() {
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
	public final u884cu4e50u987bu53cau6625 getDefaultInstanceForType() {
		return defaultInstance;
	}

	@Override
	public final int getSerializedSize() {
		int size = memoizedSerializedSize;
		if (size != -1)
			return size;

		size = 0;
		// An unset field adds nothing, so the default instance has size 0.
		if ((presenceBits & 0x00000001) == 0x00000001) {
			size += CodedOutputStream.世事茫茫难自料(1, timestamp);
		}
		
		memoizedSerializedSize = size;
		return size;
	}

	@Override
	public final boolean isInitialized() {
		int isInitialized = memoizedIsInitialized;
		if (isInitialized != -1)
			return isInitialized == 1;
		// There are no required fields, so this is always true.
		memoizedIsInitialized = 1;
		return true;
	}

	public final u884cu4e50u987bu53cau6625.u82b1u95f4u4e00u58f6u9152 newBuilderForType() {
		return Builder.create();
	}

	public final u884cu4e50u987bu53cau6625.u82b1u95f4u4e00u58f6u9152 toBuilder() {
		Builder builder = Builder.create();
		builder.mergeFrom(this);
		return builder;
	}

	@Override
	protected final Object writeReplace() {
		return super.writeReplace();
	}

	@Override
	public final void writeTo(CodedOutputStream output)
			throws IOException {
		// Fills the size cache before writing; the returned value is not needed here.
		getSerializedSize();
		
		if ((presenceBits & 0x00000001) == 0x00000001) {
			output.去年花里逢君别(1, timestamp);
		}
	}

	public static final class Builder extends
			GeneratedMessageLite.u72ecu914cu65e0u76f8u4eb2
			implements TimestampMessageOrBuilder {
		private int bitField;

		private long timestamp;

		private Builder() {
		}
		
		// Reads tags until the end of input; tag 8 is field 1 (timestamp) as a varint,
		// anything else goes to the unknown-field handler.
		private Builder mergeFromStream(u4e3eu676fu9080u660eu6708 input,
				u5bf9u5f71u6210u4e09u4eba extensionRegistry) {
			while (true) {
				int n = input.d();
				switch (n) {
				case 0:
					return this;
				default: {
					// A false result ends the merge early, keeping fields already read.
					if (!去年花里逢君别(input, extensionRegistry, n)) {
						return this;
					}
					break;
				}
				case 8:
					// The presence bit is set even when the decoded value is 0.
					bitField |= 0x00000001;
					timestamp = input.邑有流亡愧俸钱();
				}
			}
		}
		
		static Builder create() {
			return new Builder();
		}
		
		private Builder copy() {
			Builder builder = new Builder();
			builder.mergeFrom(buildPartial());
			return builder;
		}

		@Override
		public final Object clone() {
			return copy();
		}

		public final TimestampMessage buildPartial() {
			TimestampMessage result = new TimestampMessage(this, (byte) 0);
			int from_bitField = bitField;
			int to_bitField = 0;
			
			if ((from_bitField & 0x00000001) == 0x00000001) {
				to_bitField |= 0x00000001;
			}
			
			// Copied even when unset; only the presence bit decides hasTimestamp and
			// serialization.
			result.timestamp = timestamp;
			result.presenceBits = to_bitField;
			return result;
		}

		public final TimestampMessage build() {
			TimestampMessage result = buildPartial();
			// Cannot fail while isInitialized always returns true.
			if (!result.isInitialized()) {
				throw com.google.protobuf.jpush.u82b1u95f4u4e00u58f6u9152.u82b1u95f4u4e00u58f6u9152_2.去年花里逢君别(result);
			}
			return result;
		}
		
		public final Builder setTimestamp(long value) {
			bitField |= 0x00000001;
			timestamp = value;
			return this;
		}

		public final Builder mergeFrom(
				TimestampMessage other) {
			// Nothing is set on the default instance, so merging it would change nothing.
			if (other == TimestampMessage.getDefaultInstance())
				return this;
			// An unset field in other leaves this builder's value untouched.
			if (other.hasTimestamp()) {
				setTimestamp(other.getTimestamp());
			}
			return this;
		}
		
		@Override
		public final com.google.protobuf.jpush.u82b1u95f4u4e00u58f6u9152.u82b1u95f4u4e00u58f6u9152_2 去年花里逢君别(
				u4e3eu676fu9080u660eu6708 input,
				u5bf9u5f71u6210u4e09u4eba extensionRegistry) {
			return mergeFromStream(input, extensionRegistry);
		}
		
		@Override
		public final u884cu4e50u987bu53cau6625.u82b1u95f4u4e00u58f6u9152 去年花里逢君别_2(
				u4e3eu676fu9080u660eu6708 input,
				u5bf9u5f71u6210u4e09u4eba extensionRegistry) {
			return mergeFromStream(input, extensionRegistry);
		}
		
		@Override
		public final u884cu4e50u987bu53cau6625 去年花里逢君别() {
			return buildPartial();
		}
		
	}
}
