/*
 * Holds a repeated list of Bundle2 messages as protobuf field 1 and converts it to and from the
 * protobuf lite wire form. parseFrom feeds bytes to the nested Builder, whose mergeFromInput
 * collects one Bundle2 per field-1 record, and buildPartial then hands the builder's list to a new
 * BundleList. The builder and the messages it builds can share one list. A bit in the builder
 * records whether it owns a private mutable copy, and the list is wrapped as unmodifiable before
 * it is handed over, so later builder edits copy it first.
 */
package cn.jpush.im.android.message;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BundleList extends GeneratedMessageLite implements SyncTimestampRequest
{
	/**
	 * Shared empty message whose list is the immutable empty list; mergeFrom treats it by identity
	 * as a no-op source.
	 */
	private static final BundleList defaultInstance;
	private List<Bundle2> items;
	private int memoizedIsInitialized = -1;
	/**
	 * Cached wire size, where -1 means not yet computed; caching holds because items is not
	 * reassigned after the message is built.
	 */
	private int memoizedSerializedSize = -1;

	static
	{
		defaultInstance = new BundleList();
		defaultInstance.items = Collections.emptyList();
	}

	private BundleList()
	{
	}

	private BundleList(Builder builder)
	{
		super(builder);
	}

	public static BundleList getDefaultInstance()
	{
		return defaultInstance;
	}

	/**
	 * The byte-array merge goes through mergeFrom(CodedInputStream, ExtensionRegistryLite) below,
	 * then buildParsed turns the builder into the message.
	 */
	public static BundleList parseFrom(byte[] data) throws InvalidProtocolBufferException
	{
		AbstractMessageLite.Builder builder = Builder.create();
		builder.mergeFrom(data);
		return ((Builder) builder).buildParsed();
	}

	public final List<Bundle2> getItemList()
	{
		return this.items;
	}

	@Override
	public final MessageLite getDefaultInstanceForType()
	{
		return defaultInstance;
	}

	@Override
	public final int getSerializedSize()
	{
		int size = this.memoizedSerializedSize;
		if (size != -1)
			return size;
		size = 0;
		// Each item costs its tag, a length prefix and its own encoded size, e.g. two items of 3
		// bytes each give 2 × (1 + 1 + 3) = 10 bytes.
		for (int i = 0; i < this.items.size(); i++)
			size += CodedOutputStream.computeMessageSize(1, this.items.get(i));
		this.memoizedSerializedSize = size;
		return size;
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
		// Fills the cached sizes before writing, since each length-delimited item is written with
		// its size as a prefix.
		getSerializedSize();
		for (int i = 0; i < this.items.size(); i++)
			output.writeMessage(1, this.items.get(i));
	}

	public static final class Builder extends GeneratedMessageLite.Builder<BundleList, BundleList.Builder> implements SyncTimestampRequest
	{
		public final boolean isInitialized() {
			return true;
		}

		public final BundleList build() {
			return buildPartial();
		}

		public final BundleList getDefaultInstanceForType() {
			return BundleList.getDefaultInstance();
		}

		// bit 1 set: items holds a private mutable copy
		private int bitField;
		private List<Bundle2> items = Collections.emptyList();

		private Builder()
		{
		}

		private Builder copy()
		{
			Builder builder = new Builder();
			builder.mergeFrom(buildPartial());
			return builder;
		}

		private static Builder create()
		{
			return new Builder();
		}

		private Builder mergeFromInput(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
		{
			while (true)
			{
				int tag = input.readTag();
				if (tag == 0)
					return this;
				// tag 10: field 1, one length-delimited item
				if (tag != 10)
				{
					// parseUnknownField skips a field this message does not know; a false result,
					// as on an end-group tag, ends the message.
					if (!parseUnknownField(input, extensionRegistry, tag))
						return this;
					continue;
				}
				Bundle2.Builder itemBuilder = Bundle2.newBuilder();
				input.readMessage(itemBuilder, extensionRegistry);
				Bundle2 item = itemBuilder.buildPartial();
				// Copies the list before the first add if it is still shared with a built message
				// or another instance.
				ensureItemsIsMutable();
				this.items.add(item);
			}
		}

		private BundleList buildParsed()
		{
			try
			{
				BundleList result = buildPartial();
				if (!result.isInitialized())
					throw AbstractMessageLite.Builder.newUninitializedMessageException(result).asInvalidProtocolBufferException();
				return result;
			}
			catch (Throwable thrown)
			{
				// Rethrows whatever was caught unchanged, without wrapping it.
				throw sneakyThrow(thrown);
			}
		}

		public BundleList buildPartial()
		{
			BundleList result = new BundleList(this);
			// When the builder owns its copy, the list is frozen and ownership dropped, so the
			// message gets a read-only list and the next add in this builder copies again rather
			// than changing the built message.
			if ((this.bitField & 1) == 1)
			{
				this.items = Collections.unmodifiableList(this.items);
				this.bitField &= ~1;
			}
			result.items = this.items;
			return result;
		}

		private void ensureItemsIsMutable()
		{
			if ((this.bitField & 1) != 1)
			{
				this.items = new ArrayList<>(this.items);
				this.bitField |= 1;
			}
		}

		@Override
		public final Builder clone()
		{
			return copy();
		}

		public final Builder mergeFrom(BundleList other)
		{
			if (other == BundleList.getDefaultInstance())
				return this;
			if (!other.items.isEmpty())
			{
				// An empty builder adopts the other message's list by reference and clears
				// ownership, e.g. taking two items, then adding a third, first copies them into a
				// new ArrayList of three.
				if (this.items.isEmpty())
				{
					this.items = other.items;
					this.bitField &= ~1;
				}
				else
				{
					// Otherwise appends the other items after the existing ones; duplicates are
					// kept.
					ensureItemsIsMutable();
					this.items.addAll(other.items);
				}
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

		// Rethrows any throwable without declaring it
		private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown)
			throws T
		{
			// The unchecked cast lets a checked exception past the compiler; the return type
			// exists only so callers can write throw.
			throw (T) thrown;
		}
	}
}
