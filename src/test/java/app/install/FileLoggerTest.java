package app.install;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/** The install SDK's file log: a line written through the logger comes back, cut at its first '+'. */
@RunWith(standin.AppTestRunner.class)
public class FileLoggerTest {

    @Test
    public void writesAndReadsBackTheLog() {
        FileLogger.clearLogFile();
        FileLogger.debug("gpu=mali+extra");
        List<String> lines = FileLogger.readLines();
        assertEquals(1, lines.size());
        assertEquals(true, lines.get(0).endsWith("d    KInstall    gpu=mali"));
    }
}
