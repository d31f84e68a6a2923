package cn.jpush.im.android.c.b.u95fbu9053u6b32u6765u76f8u95eeu8baf.u4e16u4e8bu832bu832bu96beu81eau6599;

import java.util.zip.CRC32;

/**
 * The checksum of some bytes, as the SDK names what it watches by it.
 */
public final class CrcUtil {
    private CrcUtil() {
    }

    public static long crc32(byte[] bytes) {
        CRC32 crc = new CRC32();
        crc.update(bytes);
        return crc.getValue();
    }
}
