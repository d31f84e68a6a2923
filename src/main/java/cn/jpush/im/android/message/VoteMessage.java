package cn.jpush.im.android.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;

/**
 * Body of packet field 57 (ChatMessage). No file sets or reads a field of it, so it holds none:
 * its bytes are skipped when it is read and nothing is written.
 */
public final class VoteMessage extends GeneratedMessageLite implements MessageOrBuilder {
    private static final VoteMessage DEFAULT_INSTANCE = new VoteMessage();

    private VoteMessage() {
    }

    public static VoteMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Builder newBuilder(VoteMessage prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public final VoteMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public final boolean isInitialized() {
        return true;
    }

    public final int getSerializedSize() {
        return 0;
    }

    public final void writeTo(CodedOutputStream output) {
    }

    public final Builder newBuilderForType() {
        return newBuilder();
    }

    public final Builder toBuilder() {
        return newBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<VoteMessage, Builder> implements MessageOrBuilder {
        public final VoteMessage getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public final boolean isInitialized() {
            return true;
        }

        public final Builder clone() {
            return new Builder();
        }

        public final VoteMessage build() {
            return DEFAULT_INSTANCE;
        }

        public final VoteMessage buildPartial() {
            return DEFAULT_INSTANCE;
        }

        public final Builder mergeFrom(VoteMessage other) {
            return this;
        }

        public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            int tag;
            do {
                tag = input.readTag();
            } while (tag != 0 && parseUnknownField(input, extensionRegistry, tag));
            return this;
        }
    }
}
