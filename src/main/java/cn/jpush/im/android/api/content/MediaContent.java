package cn.jpush.im.android.api.content;

import java.io.File;

import cn.jpush.im.android.api.enums.ContentType;

/**
 * The content of a message that carries a file (an image or a voice clip): the media id the file has
 * on the server (getMediaID), the file's local path (getLocalPath), its name and its type, and
 * whether its upload has finished.
 */
public abstract class MediaContent extends MessageContent {
    protected String mediaID;
    protected String localPath;
    protected String fileName;
    protected ContentType type;
    protected boolean uploaded;

    public String getMediaID() {
        return mediaID;
    }

    /** The media id the upload stored the file under. */
    public void save(String mediaID) {
        this.mediaID = mediaID;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getFileName() {
        return fileName;
    }

    public ContentType getType() {
        return type;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    /** The file is not here yet: it is fetched by its media id. */
    @Override
    public boolean 世事茫茫难自料() {
        return localPath == null || !new File(localPath).exists();
    }
}
