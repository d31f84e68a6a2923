package app.data.cache.store.model.target;

/**
 * Whom a message the server sent is for: the target's type, id, name and extra, and whether the
 * message comes without a notification.
 */
public final class TargetInfo {
    private boolean muted;
    private int type;
    private String targetId;
    private String targetName;
    private String extra;

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
