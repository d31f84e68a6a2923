/*
 * Holds the fields of a zip end-of-central-directory record and writes them back as the 22-byte
 * little-endian layout followed by the comment. copy and clone return a shallow field copy, so the
 * comment array is shared with the original.
 */
package zip.comment;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public  class EndOfCentralDir implements Cloneable {

	private static final byte[] EMPTY = new byte[0];
  public long recordOffset;
  public int diskNumber;
	public int centralDirDisk;
	public int entriesOnDisk;
	public int totalEntries;
	public long centralDirSize;
	public long centralDirOffset;
  public byte[] comment = EMPTY;

  @Override
  public Object clone() {
    return copy();
  }

  public EndOfCentralDir copy() {
    try {
      return (EndOfCentralDir) super.clone();
    } catch (CloneNotSupportedException e) {
      throw new Error(e);
    }
  }

  /**
   * The size is 22 fixed bytes plus the comment, so an empty comment gives 22.
   */
  public int size() {
		return 22 + comment.length;
	}

	public void setComment(byte[] comment) {
		this.comment = (comment == null || comment.length == 0) ? EMPTY
        : comment;
	}

  /**
   * centralLocation is written as the directory offset in place of centralDirOffset, so a caller
   * that moved the central directory passes its new position.
   */
  public ByteBuffer toBuffer(long centralLocation) {
		ByteBuffer bb = ByteBuffer.allocate(size());
		bb.order(ByteOrder.LITTLE_ENDIAN);
		bb.putInt(0x06054b50); // End Central Directory Header
		bb.putShort((short) diskNumber);
		bb.putShort((short) centralDirDisk);
		bb.putShort((short) entriesOnDisk);
		bb.putShort((short) totalEntries);
		bb.putInt((int) centralDirSize);
		bb.putInt((int) centralLocation);
		bb.putShort((short) comment.length);
		bb.put(comment);
		((Buffer) bb).flip();
		return bb;
	}
}
