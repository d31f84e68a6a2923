package cn.jpush.im.android.api.content;

public class VoiceContent extends MessageContent {
    private int duration;
    private String localPath;

    public int getDuration() {
        return duration;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
