/*
 * Models a block of id-tagged entries that sits just before the central directory.
 * readCommentBlock fills it through putEntry, and toByteBuffers writes it back as a leading 8-byte
 * size, each entry's stored bytes, and a 24-byte footer holding the size and two magic longs.
 * Entries keep their insertion order, and putEntry keeps each id to at most one entry.
 */
package zip.comment;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class ExtraBlock implements Cloneable {

	/**
	 * Each pair holds the Integer id and an Entry whose data already includes the 8-byte length
	 * and 4-byte id header.
	 */
	private final List<Pair2> entries = new ArrayList<>();
  private final long offset;

  public ExtraBlock(long offset) {
		this.offset = offset;
  }

  private void removeEntry(int hash) {
    Iterator<Pair2> it = entries.iterator();
		Integer key;
		while (it.hasNext()) {
			key = (Integer) it.next().first;
			if (key.intValue() == hash)
				it.remove();
		}
  }

  private byte[] findEntry(int hash) {
		for (Pair2 entry : entries) {
			if(((Integer) entry.first).intValue() == hash){
        return ((ExtraBlock.Entry)entry.second).getBody();
      }
    }
		return null;
	}

  @Override
  public Object clone() {
    return this.copy();
  }
  
  public long getOffset() {
    return offset;
  }
  
  /**
   * This is the absolute file offset just past the serialized block; offset 1000 with one 10-byte
   * body gives 1000 + 54 = 1054.
   */
  public long getEndOffset() {
    return offset + payloadSize();
  }

	public void setPayload(byte[] payload) {
		if (payload == null) {
			removeEntry(987894612);
		} else {
      this.putEntry(987894612, payload);
		}
	}

	public void putEntry(int id, byte[] body) {
		// 8 bytes for long size field, 4 bytes for id field
		byte[] block = new byte[8 + 4 + body.length];
		ByteBuffer bb = ByteBuffer.wrap(block).order(ByteOrder.LITTLE_ENDIAN);
		bb.putLong(block.length - 8) // the long data size excludes itself
        .putInt(id);
		bb.put(body);

		Pair2 entry = new Pair2(id, new ExtraBlock.Entry(block));
    
		// An entry with the same id is replaced in place, keeping its position; otherwise the new
		// entry is appended.
		ListIterator<Pair2> it = entries.listIterator();
		while (it.hasNext()) {
			Pair2 oldEntry = it.next();
			Integer key = (Integer) oldEntry.first;
			if (key.intValue() == id) {
				it.set(entry);
				return;
			}
		}
		entries.add(entry);
	}

	public long payloadSize() {
		// The 32 counts the leading 8-byte size and the 24-byte footer; a 10-byte body adds 22,
		// giving 54.
		long size = 32;
		for (Pair2 entry : entries) {
			size += ((ExtraBlock.Entry) entry.second).data.length;
    }
		return size;
	}

	public byte[] getPayload() {
		return findEntry(987894612);
	}

	public ByteBuffer[] toByteBuffers() {
    int size = 2;
    ByteBuffer[] buffers = new ByteBuffer[entries.size() + size];
		// Both size fields exclude the leading size field itself, which matches readCommentBlock
		// adding 8 back.
		long total = payloadSize() - 8;
		int pos = 0;
		buffers[pos++] = (ByteBuffer) ((Buffer) ByteBuffer.allocate(8)
				.order(ByteOrder.LITTLE_ENDIAN).putLong(total)).flip();
		for (Pair2 entry : entries) {
      buffers[pos++] = ByteBuffer.wrap(((ExtraBlock.Entry) entry.second).data);
    }

		// Trailing size field followed by the APK signing block magic
		ByteBuffer footer = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN)
				.putLong(total)
        .putLong(2334950737559900225L)
        .putLong(3617552046287187010L);
		((Buffer) footer).flip();
		buffers[pos++] = footer;

    return buffers;
	}

  /**
   * The new list shares the Entry objects; putEntry replaces entries rather than editing their
   * arrays.
   */
  public ExtraBlock copy() {
    ExtraBlock block = new ExtraBlock(offset);
    for (Pair2 pair : entries) {
      block.entries.add(new Pair2(pair.first, pair.second));
    }
    return block;
  }

  private static class Entry {
		byte[] data;
    
		public Entry(byte[] data) {
			this.data = data;
		}

    public byte[] getBody(){
      // Drops the 12-byte length and id header.
      byte[] body = new byte[data.length - 12];
      System.arraycopy(data, 12, body, 0, body.length);
      return body;
    }
  }
}
