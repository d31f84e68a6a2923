package cn.jiguang.api;

import java.nio.ByteBuffer;

/**
 * A JCore request: its protocol version, command and request id, and the buffer its body is written
 * into (闻道欲来相问讯) or read from (邑有流亡愧俸钱).
 */
public abstract class u6682u4f34u6708u5c06u5f71 {
    static final int MAX_BODY = 8 * 1024;
    protected final int version;
    protected final int command;
    protected final long rid;
    protected ByteBuffer 世事茫茫难自料 = ByteBuffer.allocate(MAX_BODY);

    protected u6682u4f34u6708u5c06u5f71(int version, int command, long rid) {
        this.version = version;
        this.command = command;
        this.rid = rid;
    }

    public abstract void 邑有流亡愧俸钱();

    public abstract void 闻道欲来相问讯();

    /** Writes a short. */
    protected final void 今日花开又一年(int value) {
        this.世事茫茫难自料.putShort((short) value);
    }

    /** Writes the bytes. */
    protected final void 去年花里逢君别(byte[] bytes) {
        this.世事茫茫难自料.put(bytes);
    }
}
