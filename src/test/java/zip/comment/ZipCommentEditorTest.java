package zip.comment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/** The zip comment editor: a new comment is written, also in an archive shorter than its 128-byte scan window, and a payload block before the central directory is kept. */
public class ZipCommentEditorTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void rewritesTheCommentAndKeepsThePayloadBlock() throws Exception {
        File plain = dir.newFile("plain.zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(plain))) {
            zip.putNextEntry(new ZipEntry("a.txt"));
            zip.write("hello".getBytes("UTF-8"));
            zip.closeEntry();
        }
        byte[] bytes = Files.readAllBytes(plain.toPath());
        EndOfCentralDir end;
        try (FileChannel in = new RandomAccessFile(plain, "r").getChannel()) {
            end = ZipCommentEditor.readCommentBlock(in).getEndRecord();
        }

        // The same zip with a payload block put before its central directory.
        ExtraBlock block = new ExtraBlock(end.centralDirOffset);
        block.setPayload("channel=7".getBytes("UTF-8"));
        File signed = dir.newFile("signed.zip");
        try (FileChannel out = new FileOutputStream(signed).getChannel()) {
            out.write(ByteBuffer.wrap(bytes, 0, (int) end.centralDirOffset));
            out.write(block.toByteBuffers());
            out.write(ByteBuffer.wrap(Arrays.copyOfRange(bytes, (int) end.centralDirOffset, (int) end.recordOffset)));
            out.write(end.toBuffer(block.getEndOffset()));
        }

        File edited = new File(dir.getRoot(), "edited.zip");
        ZipCommentEditor.rewriteComment("v2".getBytes("UTF-8"), signed, edited);

        try (FileChannel in = new RandomAccessFile(edited, "r").getChannel()) {
            CommentBlock read = ZipCommentEditor.readCommentBlock(in);
            assertArrayEquals("channel=7".getBytes("UTF-8"), read.getExtra().getPayload());
            assertArrayEquals("v2".getBytes("UTF-8"), read.getEndRecord().comment);
        }
        try (ZipFile zip = new ZipFile(edited)) {
            assertEquals("v2", zip.getComment());
            assertEquals(5, zip.getInputStream(zip.getEntry("a.txt")).readAllBytes().length);
        }
    }

    @Test
    public void rewritesTheCommentOfAnArchiveShorterThanOneScanWindow() throws Exception {
        File small = dir.newFile("small.zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(small))) {
            zip.putNextEntry(new ZipEntry("a"));
            zip.closeEntry();
        }
        File edited = new File(dir.getRoot(), "small-edited.zip");
        ZipCommentEditor.rewriteComment("v2".getBytes("UTF-8"), small, edited);
        try (ZipFile zip = new ZipFile(edited)) {
            assertEquals("v2", zip.getComment());
        }
    }
}
