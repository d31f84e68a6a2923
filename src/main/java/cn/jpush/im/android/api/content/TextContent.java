package cn.jpush.im.android.api.content;

/**
 * A text message's content.
 */
public class TextContent extends MessageContent {
    private String text;

    public TextContent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
