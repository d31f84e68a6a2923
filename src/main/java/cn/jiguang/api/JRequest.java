package cn.jiguang.api;

import java.nio.ByteBuffer;

/**
 * A JCore request: its protocol version, command and request id, and the buffer its body is written
 * into (闻道欲来相问讯) or read from (邑有流亡愧俸钱).
 */
public abstract class JRequest {
    static final int MAX_BODY = 8 * 1024;
    protected final int version;
    protected final int command;
    protected final long rid;
    private long sid;
    private long uid;
    protected ByteBuffer 世事茫茫难自料 = ByteBuffer.allocate(MAX_BODY);

    protected JRequest(int version, int command, long rid) {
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

    public Long 世事茫茫难自料() {
        return this.rid;
    }

    public int 去年花里逢君别() {
        return this.command;
    }

    /** The session the request goes in. */
    public void setSid(long sid) {
        this.sid = sid;
    }

    /** The user the request is sent for. */
    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * The request as it goes over the wire: the head (its length, version, command, request id,
     * session id and user id) and then the body.
     */
    public byte[] 西楼望月几回圆() {
        this.世事茫茫难自料.clear();
        闻道欲来相问讯();
        int bodyLength = this.世事茫茫难自料.position();
        ByteBuffer packet = ByteBuffer.allocate(HEAD + bodyLength);
        packet.putShort((short) (HEAD + bodyLength)).put((byte) this.version).put((byte) this.command)
                .putLong(this.rid).putLong(this.sid).putLong(this.uid);
        packet.put(this.世事茫茫难自料.array(), 0, bodyLength);
        return packet.array();
    }

    /** The length of a head: length, version, command, request id, session id, user id. */
    public static final int HEAD = 2 + 1 + 1 + 8 + 8 + 8;
}
