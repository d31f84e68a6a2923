package request.core.core.api.action.model;

/**
 * How a message is sent: its notification flag and texts, whether it notifies (not muted), is kept
 * offline (not local) or pinned, and whether a read receipt is asked for (hasExtra).
 */
public class Options {
    private boolean flag;
    private String first = "";
    private String second = "";
    private String third = "";
    private boolean muted;
    private boolean local;
    private boolean pinned;
    private boolean extra;

    public boolean getFlag() {
        return this.flag;
    }

    public String getFirst() {
        return this.first;
    }

    public String getSecond() {
        return this.second;
    }

    public String getThird() {
        return this.third;
    }

    public boolean isMuted() {
        return this.muted;
    }

    public boolean isLocal() {
        return this.local;
    }

    public boolean isPinned() {
        return this.pinned;
    }

    public boolean hasExtra() {
        return this.extra;
    }
}
