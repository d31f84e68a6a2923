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

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
