/*
 * Represents a message with six optional protobuf-lite fields: an id, a server time and a client
 * time as 64-bit integers, a 32-bit flag value, and two nested messages of types LabeledMessage
 * and FlagMessage, numbered 1 to 6. The Builder collects fields through setters, merges them from
 * another SyncMessage, or parses them from a CodedInputStream, and keeps one presence bit per
 * field in bitField0: 0x1 id, 0x2 userInfo, 0x4 server time, 0x8 client time, 0x10 content, 0x20
 * flags. buildPartial copies the fields and those bits into a new message, whose getSerializedSize
 * and writeTo emit only fields with their bit set, in field-number order.
 */
package cn.jpush.im.android.message;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.io.IOException;

public final class SyncMessage extends GeneratedMessageLite implements
		MessageGroupOrBuilder {
	
	public static final class Builder extends
			GeneratedMessageLite.Builder<SyncMessage, SyncMessage.Builder>
			implements MessageGroupOrBuilder {
		public final boolean isInitialized() {
			return true;
		}

		public final SyncMessage getDefaultInstanceForType() {
			return SyncMessage.getDefaultInstance();
		}


		private int bitField0;
		private int flags;
		private long clientTime;
		private long msgId;
		private long serverTime;
		/**
		 * Nested fields start as the shared default instances, so they are never null; the setters
		 * reject null.
		 */
		private LabeledMessage userInfo = LabeledMessage.getDefaultInstance();
		private FlagMessage content = FlagMessage.getDefaultInstance();

		private Builder() {
		}

		// Reads fields until the end tag or a field that cannot be handled.
		private Builder parseFrom(CodedInputStream input,
				ExtensionRegistryLite extensionRegistry) throws IOException {

			while (true) {
				// Tags encode field number times 8 plus wire type: 8, 24, 32 and 48 are varint
				// fields 1, 3, 4 and 6, while 18 and 42 are length-delimited fields 2 and 5.
				int i = input.readTag();

				switch (i) {

				case 0:
					return this;

				case 8:
					this.bitField0 |= 0x1;
					this.msgId = input.readInt64();
					break;

				case 18:
					LabeledMessage.Builder userInfoBuilder = LabeledMessage
							.newBuilder();
					// When userInfo is already present, the incoming bytes are merged into it
					// rather than replacing it, so repeated field 2 entries combine.
					if ((0x2 == (0x2 & this.bitField0)))
						userInfoBuilder.mergeFrom(this.userInfo);
					input
							.readMessage(userInfoBuilder, extensionRegistry);
					setUserInfo(userInfoBuilder.buildPartial());
					break;

				case 24:
					this.bitField0 |= 0x4;
					this.serverTime = input.readInt64();
					break;

				case 32:
					this.bitField0 |= 0x8;
					this.clientTime = input.readInt64();
					break;

				case 42:
					FlagMessage.Builder contentBuilder = FlagMessage.newBuilder();
					// Content merges the same way as userInfo when it is already present.
					if ((0x10 == (0x10 & this.bitField0)))
						contentBuilder.mergeFrom(this.content);
					input
							.readMessage(contentBuilder,
									extensionRegistry);
					setContent(contentBuilder.buildPartial());
					break;

				case 48:
					this.bitField0 |= 0x20;
					this.flags = input.readInt32();
					break;

				default:
					// Unknown fields are skipped; a false result ends parsing with the fields read
					// so far.
					if (!parseUnknownField(input,
							extensionRegistry, i))
						return this;
					break;
				}
			}
		}

		private Builder cloneBuilder() {
			Builder builder = new Builder();
			builder.mergeFrom(buildPartial());
			return builder;
		}

		@Override
		public final Builder clone() {
			return cloneBuilder();
		}

		public final SyncMessage buildPartial() {
			// i collects only the bits that are set, while every value is copied regardless, so
			// absent fields carry the builder's defaults.
			int i = 0;

			SyncMessage message = new SyncMessage(this, (byte) 0);
			int j = this.bitField0;
			if (0x1 == (0x1 & j))
				i = 1;
			message.msgId = this.msgId;
			if (0x2 == (j & 0x2))
				i |= 2;
			// Nested messages are passed by reference to the new message.
			message.userInfo = this.userInfo;
			if (0x4 == (j & 0x4))
				i |= 4;
			message.serverTime = this.serverTime;
			if (0x8 == (j & 0x8))
				i |= 8;
			message.clientTime = this.clientTime;
			if (0x10 == (j & 0x10))
				i |= 16;
			message.content = this.content;
			if (0x20 == (j & 0x20))
				i |= 32;
			message.flags = this.flags;
			message.bitField0 = i;
			return message;
		}

		public final SyncMessage build() {
			SyncMessage messageGroup = buildPartial();
			// A fresh message always reports initialized, so the exception path is not reached
			// from here.
			if (messageGroup.isInitialized()==true) {
				
				return messageGroup;
				
			}
            
			throw AbstractMessageLite.Builder.newUninitializedMessageException(messageGroup);
		}

		public final Builder setMsgId(long msgId) {
			bitField0 |= 1;
			this.msgId = msgId;
			return this;
		}

		public final Builder mergeFrom(SyncMessage other) {
			if (other == getDefaultInstance())
				return this;
			if (other.hasMsgId())
				setMsgId(other.getMsgId());
			
			if (other.hasUserInfo()) {
				
				LabeledMessage newUserInfo = other.getUserInfo();
				// Merges nested fields only when this builder already holds a non-default
				// userInfo; otherwise it takes other's instance directly, even if this builder's
				// bit was set on the default.
				if (((0x2 == (0x2 & this.bitField0)))&& (this.userInfo != LabeledMessage.getDefaultInstance())) {
					
					LabeledMessage.Builder userInfoBuilder = LabeledMessage.newBuilderFrom(this.userInfo);
					userInfoBuilder.mergeFrom(newUserInfo);
					newUserInfo = userInfoBuilder.buildPartial();
				}
				
				this.userInfo = newUserInfo;
				this.bitField0 |= 2;
			}
			// Scalar fields are simply overwritten by other's values when present.
			if (other.hasServerTime()) {
				long l = other.getServerTime();
				this.bitField0 |= 4;
				this.serverTime = l;
			}
			if (other.hasClientTime()) {
				long l = other.getClientTime();
				this.bitField0 |= 8;
				this.clientTime = l;
			}
			if (other.hasContent()) {
				
				FlagMessage newContent = other.getContent();
				if (((0x10 == (0x10 & this.bitField0)))&& (this.content != FlagMessage.getDefaultInstance())) {
					
					FlagMessage.Builder contentBuilder = FlagMessage.newBuilderFrom(this.content);
					contentBuilder.mergeFrom(newContent);
					newContent = contentBuilder.buildPartial();
				}
				
				this.content = newContent;
				this.bitField0 |= 16;
			}
			if (other.hasFlags()) {
				int i = other.getFlags();
				this.bitField0 |= 32;
				this.flags = i;
			}
			return this;
		}

		/**
		 * Replaces content outright, unlike parsing and mergeFrom, which merge into an existing
		 * value.
		 */
		public final Builder setContent(FlagMessage content) {
			if (content == null)
				throw new NullPointerException();
			this.content = content;
			this.bitField0 |= 16;
			return this;
		}

		public final Builder setUserInfo(LabeledMessage userInfo) {
			if (userInfo == null)
				throw new NullPointerException();
			this.userInfo = userInfo;
			this.bitField0 |= 2;
			return this;
		}

		@Override
		public final Builder mergeFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry) throws IOException {
			parseFrom(input, extensionRegistry);
			return this;
		}

		/**
		 * Parses exactly as mergeFrom does, but returns the result as a MessageLite.Builder.
		 */
		public final MessageLite.Builder 去年花里逢君别_2(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry) throws IOException {
			parseFrom(input, extensionRegistry);
			return this;
		}

		public final MessageLite 去年花里逢君别() {
			return buildPartial();
		}
	
	}

	private static final SyncMessage defaultInstance;

	private int flags;
	private LabeledMessage userInfo;
	private FlagMessage content;

	static {
		
		// Fills the nested fields with their defaults so getters on the default instance never
		// return null; bitField0 stays 0, so every has method returns false.
		defaultInstance = new SyncMessage();
		defaultInstance.msgId = 0L;
		defaultInstance.userInfo = LabeledMessage.getDefaultInstance();
		defaultInstance.serverTime = 0L;
		defaultInstance.clientTime = 0L;
		defaultInstance.content = FlagMessage.getDefaultInstance();
		defaultInstance.flags = 0;
		
	}

	private int bitField0;
	private long clientTime;
	private long msgId;
	private long serverTime;
	/**
	 * -1 in either cache means the result has not been computed yet.
	 */
	private int memoizedIsInitialized = -1;
	private int memoizedSerializedSize = -1;
	
	private SyncMessage() {
		
	}

	private SyncMessage(Builder builder) {
		super(builder);
	}

	/**
	 * The byte parameter only lets Builder.buildPartial reach the private constructor.
	 */
	SyncMessage(Builder builder, byte b) {
		this(builder);
	}

	public static Builder newBuilderFrom(SyncMessage other) {
		Builder builder = newBuilder();
		builder.mergeFrom(other);
		return builder;
	}

	public static SyncMessage getDefaultInstance() {
		return defaultInstance;
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	public final long getMsgId() {
		return this.msgId;
	}

	public final boolean hasMsgId() {
		if ((0x1 == (0x1 & this.bitField0)))
			return true;
		else
			return false;
	}

	public final boolean hasUserInfo() {
		if ((0x2 == (0x2 & this.bitField0)))
			return true;
		else
			return false;
	}

	public final LabeledMessage getUserInfo() {
		return this.userInfo;
	}

	public final boolean hasServerTime() {
		if ((0x4 == (0x4 & this.bitField0)))
			return true;
		else
			return false;
	}

	public final long getServerTime() {
		return this.serverTime;
	}

	@Override
	public final MessageLite getDefaultInstanceForType() {
		return defaultInstance;
	}

	@Override
	public final int getSerializedSize() {
		// Example: with only msgId = 1 and flags = 2 set, each field costs one tag byte plus one
		// varint byte, giving 4. Nested fields add a tag byte, a length varint and the nested
		// size.
		int i = this.memoizedSerializedSize;
		if (i != -1)
			return i;

		i = 0;
		if (0x1 == (0x1 & this.bitField0))
			i += CodedOutputStream.computeInt64Size(1, msgId);
		if (0x2 == (0x2 & this.bitField0))
			i += CodedOutputStream.computeMessageSize(2, userInfo);
		if (0x4 == (0x4 & this.bitField0))
			i += CodedOutputStream.computeInt64Size(3, serverTime);
		if (0x8 == (0x8 & this.bitField0))
			i += CodedOutputStream.computeInt64Size(4, clientTime);
		if (0x10 == (0x10 & this.bitField0))
			i += CodedOutputStream.computeMessageSize(5, content);
		if (0x20 == (0x20 & this.bitField0))
			i += CodedOutputStream.computeInt32Size(6, flags);
		memoizedSerializedSize = i;
		return i;
	}

	public final boolean hasClientTime() {

		if ((0x8 == (0x8 & this.bitField0)))
			return true;
		else
			return false;
		
	}

	public final long getClientTime() {
		return this.clientTime;
	}

	@Override
	public final boolean isInitialized() {
		int i = memoizedIsInitialized;
		if (i != -1) {
			if (i == 1)
				return true;
			else
				return false;
		}
		// There are no required fields, so the first check caches 1 and returns true.
		memoizedIsInitialized = 1;
		return true;
	}

	public final boolean hasContent() {

		if ((0x10 == (0x10 & this.bitField0)))
			return true;
		return false;
	
	}

	public final FlagMessage getContent() {
		return this.content;
	}

	public final boolean hasFlags() {
		if ((0x20 == (0x20 & this.bitField0)))
			return true;
		else
			return false;
	}

	public final int getFlags() {
		return this.flags;
	}

	public final MessageLite.Builder newBuilderForType() {
		return newBuilder();
	}

	public final MessageLite.Builder toBuilder() {
		// Goes through mergeFrom, so the default instance yields an empty builder.
		return newBuilderFrom(this);
	}

	@Override
	protected final Object writeReplace() throws java.io.ObjectStreamException {
		return super.writeReplace();
	}

	@Override
	public final void writeTo(CodedOutputStream output) throws IOException {
		// Computes and caches this message's size before writing; each writeMessage prefixes the
		// nested message with its own serialized length.
		getSerializedSize();
		if (0x1 == (0x1 & this.bitField0))
			output.writeInt64(1, msgId);
		if (0x2 == (0x2 & this.bitField0))
			output.writeMessage(2, userInfo);
		if (0x4 == (0x4 & this.bitField0))
			output.writeInt64(3, serverTime);
		if (0x8 == (0x8 & this.bitField0))
			output.writeInt64(4, clientTime);
		if (0x10 == (0x10 & this.bitField0))
			output.writeMessage(5, content);
		if (0x20 == (0x20 & this.bitField0))
			output.writeInt32(6, flags);
	}

	
}
