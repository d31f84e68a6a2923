package cn.jpush.im.android.api.content;

import com.google.gson.Gson;

import cn.jpush.im.android.api.enums.ContentType;

/**
 * What a message carries. It is stored as JSON and read back by its content type.
 */
public abstract class MessageContent {
    static final Gson GSON = new Gson();

    public String toJson() {
        return GSON.toJson(this);
    }

    public static MessageContent fromJson(String json, ContentType type) {
        return GSON.fromJson(json, classOf(type));
    }

    private static Class<? extends MessageContent> classOf(ContentType type) {
        switch (type) {
            case text:
                return TextContent.class;
            case image:
                return ImageContent.class;
            case voice:
                return VoiceContent.class;
            case prompt:
                return PromptContent.class;
            default:
                return CustomContent.class;
        }
    }
}
