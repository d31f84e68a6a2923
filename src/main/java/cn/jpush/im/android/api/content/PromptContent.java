package cn.jpush.im.android.api.content;

/**
 * A line the SDK shows in a conversation, e.g. for a retracted message.
 */
public class PromptContent extends MessageContent {
    private String promptText;
    private PromptType promptType;

    public PromptContent(String promptText, PromptType promptType) {
        this.promptText = promptText;
        this.promptType = promptType;
    }

    public String getPromptText() {
        return promptText;
    }

    public PromptType getPromptType() {
        return promptType;
    }

    public enum PromptType {
        message_retract
    }
}
