package cn.jpush.im.android.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;

/**
 * Body of packet fields 5, 10 and 57 (ChatMessage's context, detail and vote). No file sets or
 * reads a field of them, so it holds none: their bytes are skipped when read and nothing is written.
 */
public final class ContextMessage extends GeneratedMessageLite implements MessageOrBuilder {
    private static final ContextMessage DEFAULT_INSTANCE = new ContextMessage();

    private ContextMessage() {
    }

    public static ContextMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Builder newBuilder(ContextMessage prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public final ContextMessage getDefaultInstanceForType() {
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

    public static final class Builder extends GeneratedMessageLite.Builder<ContextMessage, Builder> implements MessageOrBuilder {
        public final ContextMessage getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public final boolean isInitialized() {
            return true;
        }

        public final Builder clone() {
            return new Builder();
        }

        public final ContextMessage build() {
            return DEFAULT_INSTANCE;
        }

        public final ContextMessage buildPartial() {
            return DEFAULT_INSTANCE;
        }

        public final Builder mergeFrom(ContextMessage other) {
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
