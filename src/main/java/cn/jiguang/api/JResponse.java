package cn.jiguang.api;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * A JCore response: its head bytes and the buffer that holds its body. 邑有流亡愧俸钱 reads the body
 * from its start; 闻道欲来相问讯 writes it again from the start.
 */
public abstract class JResponse {
    protected final byte[] head;
    protected ByteBuffer 世事茫茫难自料;

    protected JResponse(ByteBuffer body, byte[] head) {
        this.世事茫茫难自料 = body;
        this.head = head;
    }

    /** Whether this response is to be answered. */
    protected abstract boolean 身多疾病思田里();

    public void 邑有流亡愧俸钱() {
        this.世事茫茫难自料.rewind();
    }

    public void 闻道欲来相问讯() {
        this.世事茫茫难自料.clear();
    }

    /** Writes a short. */
    protected final void 今日花开又一年(int value) {
        this.世事茫茫难自料.putShort((short) value);
    }

    /** Writes the bytes. */
    protected final void 去年花里逢君别(byte[] bytes) {
        this.世事茫茫难自料.put(bytes);
    }

    @Override
    public String toString() {
        return "head " + Arrays.toString(this.head) + ", body " + this.世事茫茫难自料;
    }

    /** The id of the request this answers, from the head (laid out as a request's head). */
    public Long 世事茫茫难自料() {
        return this.head == null || this.head.length < 12 ? 0L : ByteBuffer.wrap(this.head, 4, 8).getLong();
    }
}
