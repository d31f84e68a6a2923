package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

/**
 * An image message's content: the image and its size.
 */
public class u5bf9u5f71u6210u4e09u4eba extends u5f71u5f92u968fu6211u8eab {
    private int width;
    private int height;

    public u5bf9u5f71u6210u4e09u4eba() {
        this.type = ContentType.image;
    }

    public int d() {
        return width;
    }

    public int c() {
        return height;
    }

    public void 世事茫茫难自料(String localPath) {
        this.localPath = localPath;
    }
}
