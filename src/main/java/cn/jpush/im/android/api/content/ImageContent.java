package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

/**
 * An image message's content: the image and its size.
 */
public class ImageContent extends MediaContent {
    private int width;
    private int height;

    public ImageContent() {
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
