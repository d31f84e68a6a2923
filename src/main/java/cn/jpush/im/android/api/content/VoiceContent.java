package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

/**
 * A voice message's content: the clip and its length.
 */
public class VoiceContent extends MediaContent {
    private int duration;

    public VoiceContent() {
        this.type = ContentType.voice;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
