package cn.jpush.im.android.api.content;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

import cn.jpush.im.android.api.enums.ContentType;

/**
 * What a message carries. It is stored as JSON and read back by its content type.
 */
public abstract class MessageContent {
    static final Gson GSON = new Gson();
    private Map<String, Object> extras;

    /** Adds a string, number or boolean under the key. */
    public void putExtra(String key, Object value) {
        if (this.extras == null) {
            this.extras = new HashMap<>();
        }
        this.extras.put(key, value);
    }

    public void putExtras(Map<String, String> values) {
        for (Map.Entry<String, String> entry : values.entrySet()) {
            putExtra(entry.getKey(), entry.getValue());
        }
    }

    public String toJson() {
        return GSON.toJson(this);
    }

    public static MessageContent fromJson(String json, ContentType type) {
        return GSON.fromJson(json, classOf(type));
    }

    public static MessageContent fromJson(JsonElement json, ContentType type) {
        return GSON.fromJson(json, classOf(type));
    }

    /** Whether the content's file still has to be fetched before the message is shown. */
    public boolean 世事茫茫难自料() {
        return false;
    }

    public ContentType getContentType() {
        if (this instanceof TextContent) {
            return ContentType.text;
        } else if (this instanceof ImageContent) {
            return ContentType.image;
        } else if (this instanceof VoiceContent) {
            return ContentType.voice;
        } else if (this instanceof PromptContent) {
            return ContentType.prompt;
        } else if (this instanceof FileContent) {
            return ContentType.file;
        }
        return ContentType.custom;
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
            case file:
                return FileContent.class;
            default:
                return CustomContent.class;
        }
    }
}
