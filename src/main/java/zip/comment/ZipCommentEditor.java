/*
 * Replaces the comment of a zip file while copying it to a new file. findEndRecord locates the
 * end-of-central-directory record by scanning backward. readCommentBlock then parses an optional
 * block just before the central directory into an ExtraBlock. rewriteComment copies the data
 * before that block, re-serializes the block, copies the central directory, and writes a fresh end
 * record whose directory offset follows the rewritten block. All reads use absolute channel
 * positions.
 */
package zip.comment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.Arrays;

public class ZipCommentEditor {
  private static EndOfCentralDir findEndRecord(FileChannel fileChannel)
			throws IOException {
		// The scan reads 128-byte windows and moves back 106 bytes each step, so consecutive
		// windows overlap by 22 bytes and a record crossing a window edge is still seen whole in
		// one window.
		byte[] data = new byte[128];

    long fileSize = fileChannel.size();
		// The end record is at least 22 bytes long
		if (fileSize < 22) {
			return null;
		}

    // The comment is at most 0xFFFF bytes long
    long scanOffset =
        ((fileSize > 0xFFFF + 22) ? 
        (fileSize - 0xFFFF - 22) : 0) - (data.length - 22);

    // The lowest window start is the earliest possible record start, which is the file size minus
    // 0xFFFF minus 22 (or 0), lowered by 106 so the last window still covers it. For small files
    // this start is negative, and the missing leading bytes are zero-filled as padding.
    for (long pos = fileSize - data.length; pos >= scanOffset; pos -= data.length - 22) {
      int paddingBytes = 0;
			if (pos < 0) {
				paddingBytes = (int) -pos;
        Arrays.fill(data, 0, paddingBytes, (byte) 0);
			}
      long actualPos = (pos < 0) ? 0 : pos;
			readFully(fileChannel, actualPos, data, paddingBytes,
					data.length - paddingBytes);
			for (int i = data.length - 22; i >= 0; i--) {
				if (data[0 + i] == (byte) 0x50 && data[1 + i] == (byte) 0x4b
						&& data[2 + i] == (byte) 0x05
						&& data[3 + i] == (byte) 0x06) { // Found END
					int commentLen = ByteOrderReader.readShort(data, i +
              20,
              ByteOrder.LITTLE_ENDIAN) & 0xFFFF;
					// A signature counts only if its comment length makes the record end exactly
					// at the end of the file. A 1000-byte file with an empty comment accepts a
					// record at 978, since 978 + 22 + 0 = 1000.
					if (pos + i + 22 + commentLen == fileSize) {
						EndOfCentralDir record = new EndOfCentralDir();
						record.recordOffset = pos + i;
						record.diskNumber = ByteOrderReader.readShort(data, i +
                4,
                ByteOrder.LITTLE_ENDIAN) & 0xFFFF;
						record.centralDirDisk = ByteOrderReader.readShort(data, i +
                6,
                ByteOrder.LITTLE_ENDIAN) & 0xFFFF;
						record.entriesOnDisk = ByteOrderReader.readShort(data, i +
                8,
                ByteOrder.LITTLE_ENDIAN) & 0xFFFF;
						record.totalEntries = ByteOrderReader.readShort(data, i +
                10, ByteOrder.LITTLE_ENDIAN) & 0xFFFF;
						record.centralDirSize = ByteOrderReader.readInt(data, i +
								12, ByteOrder.LITTLE_ENDIAN)
								& 0xffffffffL;
						record.centralDirOffset = ByteOrderReader.readInt(data, i +
								16, ByteOrder.LITTLE_ENDIAN)
								& 0xffffffffL;
						if (commentLen > 0) {
							record.comment = new byte[commentLen];
              long off = record.recordOffset + 22;
							readFully(fileChannel, off,
									record.comment, 0, commentLen);
						}
						return record;
					}
				}
			}
		}
		return null;
	}

  /**
   * The loop is needed because a channel read may return fewer bytes than requested. It stops at
   * end of file, and the caller detects a short read by comparing the total with the buffer's
   * capacity.
   */
  private static int readFully(FileChannel channel, long o, ByteBuffer dst) throws IOException {
		int total = 0;
		while (dst.hasRemaining()) {
			int read = channel.read(dst, o);
			if (read == -1)
				break;
			o += read;
			total += read;
		}
		return total;
	}

  private static int readFully(FileChannel channel, long o, byte[] dst,
			int offset, int len) throws IOException {
		ByteBuffer bb = ByteBuffer.wrap(dst, offset, len);
		int n = 0;
		while (n < len) {
			int count = channel.read(bb, n + o);
			if (count < 0) {
				break;
			}
			n += count;
		}
		return n;
	}

  /**
   * Returns null without an end record. The CommentBlock holds a block only when a well-formed block
   * with the magic precedes the central directory.
   */
  public static CommentBlock readCommentBlock(FileChannel channel) 
    throws IOException {
		CommentBlock data;
		EndOfCentralDir eocd = findEndRecord(channel);
		if (eocd == null) {
			return null;
		}
		long offset = eocd.centralDirOffset;
		if (offset < 32) {
			data = new CommentBlock(eocd);
			return data;
		}
		// Checks the offset block data
    byte[] tmpData = new byte[24];
    int start = tmpData.length - 24;
		// The last 24 bytes before the central directory would be the block footer: a trailing
		// size, then two magic longs.
		readFully(channel, offset - tmpData.length, tmpData,
				0, tmpData.length);

    // Reads the data size
		long offsetDataSize = ByteOrderReader.readLong(tmpData, start
        + 0, ByteOrder.LITTLE_ENDIAN);

		// Reads magic code
		long magic1 = ByteOrderReader.readLong(tmpData, tmpData.length - 16, ByteOrder.LITTLE_ENDIAN);
		long magic2 = ByteOrderReader.readLong(tmpData, tmpData.length - 8, ByteOrder.LITTLE_ENDIAN);

		// Verifies magic code
		if (magic1 != 2334950737559900225L || magic2 != 3617552046287187010L) {
			data = new CommentBlock(eocd);
			return data;
		}

		// Position and size of the block data
		int blockSize = (int) (offsetDataSize + 8);
    long resPos = eocd.centralDirOffset - blockSize;

		// Checking basic conditions
		if (blockSize < 32 || resPos < 0) {
			data = new CommentBlock(eocd);
			return data;
		}

		// Upper limit on the block size
		if (blockSize>20971520) {
			data = new CommentBlock(eocd);
			return data;
		}

    // The trailing size field and magic code are not read again
    ByteBuffer blockData = ByteBuffer.allocate(blockSize - 24);
    blockData.order(ByteOrder.LITTLE_ENDIAN);

		// Reading the block data
		boolean read = readFully(channel, resPos, blockData) == blockData.capacity();

    // If the block could not be read fully, only the end record is returned.
		if(!read) {
			data = new CommentBlock(eocd);
			return data;
		}

    ((Buffer) blockData).flip();
    long totalSize = blockData.getLong();

    // If the leading size differs from the trailing one, only the end record is returned.
		if (totalSize != offsetDataSize) {
			data = new CommentBlock(eocd);
			return data;
		}

    ExtraBlock block = new ExtraBlock(resPos);
		// Each entry is an 8-byte length covering the 4-byte id and the body, followed by the id
		// and body. Parsing stops when fewer than 12 bytes remain or when a length is negative or
		// overruns the data, and it keeps the entries read so far.
		while (blockData.remaining() >= 12) {
			long blockSize1 = blockData.getLong();
			int id = blockData.getInt();
			int payloadSize = (int) (blockSize1 - 4);

      if (payloadSize < 0 || payloadSize > blockData.remaining()){
				break;
      }
			byte[] entry = new byte[payloadSize];
			blockData.get(entry, 0, entry.length);
			block.putEntry(id, entry);
		}
		data = new CommentBlock(block, eocd);
		return data;
	}

	private static void copyRange(FileChannel in, FileChannel out, long off,
			long numBytes) throws IOException {
		long transferred;
		// transferTo may move fewer bytes than asked, so it is repeated from the advanced offset.
		for (; numBytes > 0; numBytes -= transferred) {
			transferred = in.transferTo(off, numBytes, out);
			off += transferred;
		}
	}

	public static void rewriteComment(byte[] comment, File input, File output)
	throws IOException {
		FileInputStream fntIn = new FileInputStream(input);
		FileOutputStream fntOut;
		try {
			fntOut = new FileOutputStream(output);
		} catch (IOException e) {
			fntIn.close();
			throw e;
		}

                try{
		FileChannel channelIn = fntIn.getChannel();
		FileChannel channelOut = fntOut.getChannel();

		// Reads the comment block
		CommentBlock data = readCommentBlock(channelIn);
		channelIn.position(0);

		if (data == null) {
			copyRange(channelIn, channelOut, 0, channelIn.size());
			return;
		}

		data.setComment(comment);
		ExtraBlock block = data.getExtra();
		EndOfCentralDir eocd = data.getEndRecord();

		// With a block, the bytes before it are copied, the block is rebuilt from its entries, and
		// then the central directory, which runs from centralDirOffset up to the end record, is
		// copied after it.
		if (block != null) {
      // Writes the leading data
            
			copyRange(channelIn, channelOut, 0, block.getOffset());

			// Writes the block data
      ByteBuffer[] buffers = block.toByteBuffers();
			for (ByteBuffer bb : buffers) {
        while(bb.hasRemaining()){
          channelOut.write(bb);
        }
      }

			// Copy the remaining data
      long off = eocd.centralDirOffset;
      long numBytes = eocd.recordOffset - eocd.centralDirOffset;
      copyRange(channelIn, channelOut, off, numBytes);
		} else {
      // Without a block, everything up to the end record, including the central directory, is
      // copied at its original position.
      copyRange(channelIn, channelOut, 0, eocd.recordOffset);
    }

		// Writes the end of the record
    long startOff = block != null ? block.getEndOffset() : eocd.centralDirOffset;
    // The new record's directory offset is the end of the rewritten block, or the unchanged
    // directory offset when there is no block.
    ByteBuffer eocdBuffer = eocd.toBuffer(startOff);
    while(eocdBuffer.hasRemaining()) {
      channelOut.write(eocdBuffer);
    }
		}
		finally{
      // The nested finally closes the output even if closing the input throws.
      try {
        fntIn.close();
      } finally {
        fntOut.close();
      }
    }
	}

}
