package cn.jpush.im.android.c.b.u95fbu9053u6b32u6765u76f8u95eeu8baf.u4e16u4e8bu832bu832bu96beu81eau6599;

import java.nio.ByteBuffer;

/**
 * Reads the IM packet bytes of a JCore body.
 */
public final class PacketBytes {
    private PacketBytes() {
    }

    /** The bytes from the buffer's position to its limit. */
    public static byte[] read(ByteBuffer buffer) {
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        return bytes;
    }
}
