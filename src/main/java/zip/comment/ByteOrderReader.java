package zip.comment;

import java.nio.ByteOrder;

public class ByteOrderReader {

  // Reads a 64bit value in the specified byte order.
  public static long readLong(byte[] content, int s, ByteOrder order){
    // Bytes are reordered so composeLong always gets them most significant first; for
    // little-endian, content[s + 7] is the high byte. Reads content[s] through content[s + 7],
    // which must all exist.
    return composeLong((byte) (order == ByteOrder.LITTLE_ENDIAN ? content[s + 7] : content[s]),
                       (byte) (order == ByteOrder.LITTLE_ENDIAN ? content[s + 6] : content[s + 1]),
                       (byte) (order == ByteOrder.LITTLE_ENDIAN ? content[s + 5] : content[s + 2]),
                       (byte) (order == ByteOrder.LITTLE_ENDIAN ? content[s + 4] : content[s + 3]),
                       (byte) (order == ByteOrder.LITTLE_ENDIAN ? content[s + 3] : content[s + 4]),
                       (byte) (order == ByteOrder.LITTLE_ENDIAN ? content[s + 2] : content[s + 5]),
                       (byte) (order == ByteOrder.LITTLE_ENDIAN ? content[s + 1] : content[s + 6]),
                       (byte) (order == ByteOrder.LITTLE_ENDIAN ? content[s] : content[s + 7])
                    );
  }

	// Reads a 16bit value in the specified byte order.
	public static short readShort(byte[] content, int s, ByteOrder order) {
		return composeShort((byte) (order == ByteOrder.LITTLE_ENDIAN ? content[s + 1] : content[s]),
                        (byte) (order == ByteOrder.LITTLE_ENDIAN ? content[s] : content[s + 1])
                        );
	}

	// Composes an int from four bytes in most to least significant order.
	public static int composeInt(byte b3, byte b2, byte b1, byte b0) {
		// Masking with 0xff stops sign extension, so byte 0x80 contributes 128, not -1 in every
		// upper bit.
		return (b3 & 0xff) << 24 | (b2 & 0xff) << 16 
                | (b1 & 0xff) << 8 | (b0 & 0xff);
	}

	// Reads a 32bit value in the specified byte order.
	public static int readInt(byte[] content, int s, ByteOrder order) {
		return composeInt((byte) (order == ByteOrder.LITTLE_ENDIAN ? content[s + 3] : content[s]),
                      (byte) (order == ByteOrder.LITTLE_ENDIAN ? content[s + 2] : content[s + 1]),
                      (byte) (order == ByteOrder.LITTLE_ENDIAN ? content[s + 1] : content[s + 2]),
                      (byte) (order == ByteOrder.LITTLE_ENDIAN ? content[s] : content[s + 3])
                      );
	}

	// Composes a long from eight bytes in most to least significant order.
	public static long composeLong(byte b7, byte b6, byte b5, byte b4, byte b3, byte b2, byte b1, byte b0){
		return (composeInt(b7, b6, b5, b4) & ~0L) << 32 | 0xFFFFFFFFL & composeInt(b3, b2, b1, b0);
	}

  // Composes a short from two bytes in most to least significant order.
	public static short composeShort(byte b1, byte b0){
		// Only b0 needs masking, because the cast to short drops the sign bits of b1 above bit 15.
		// For example, b1 = 0x12 and b0 = 0x80 give 0x1280.
		return (short) (b1 << 8 | (b0 & 0xff));
	}

}
