package cn.jpush.im.android.api.content;

/**
 * The content a message will carry once its upload has finished.
 */
public class PendingContent {
    private final MessageContent content;

    public PendingContent(MessageContent content) {
        this.content = content;
    }

    public MessageContent getContent() {
        return this.content;
    }
}
