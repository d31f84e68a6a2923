package app.core.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/** The SDK's file store: strings and objects written to files come back; a missing file reads as null. */
public class FileStoreTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void writesAndReadsBackStringsAndObjects() throws Exception {
        File text = new File(dir.getRoot(), "a/b/state.txt");
        FileStore.writeString(text, "uid=7");
        assertEquals("uid=7", FileStore.readString(text));

        File object = new File(dir.getRoot(), "ids.ser");
        FileStore.writeObject(object, new ArrayList<>(Arrays.asList(1L, 2L)));
        assertEquals(Arrays.asList(1L, 2L), FileStore.readObject(object));

        assertEquals(1, FileStore.listFiles(dir.getRoot(), true).length);
        FileStore.deleteRecursively(new File(dir.getRoot(), "a"));
        assertNull(FileStore.readString(text));
    }
}
