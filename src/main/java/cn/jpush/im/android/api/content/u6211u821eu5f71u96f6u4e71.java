package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

/**
 * A voice message's content: the clip and its length.
 */
public class u6211u821eu5f71u96f6u4e71 extends u5f71u5f92u968fu6211u8eab {
    private int duration;

    public u6211u821eu5f71u96f6u4e71() {
        this.type = ContentType.voice;
    }

    public void 去年花里逢君别(String localPath) {
        this.localPath = localPath;
    }
}
