package cn.jpush.im.android.api.content;

public class ImageContent extends MessageContent {
    private String localPath;

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
