package app.chat.core.message.util.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;

/** The IM SDK's uploads: the progress cache (each message's progress, by target, app key and message id) and the upload to file storage. */
public class AdDownloaderTest {

    @Test
    public void progressIsKeptPerMessageUntilRemoved() {
        assertNull(AdDownloader.putCache("alice", "appkey", 7, 0.25));
        assertEquals(0.25, AdDownloader.putCache("alice", "appkey", 7, 0.5), 0);
        assertEquals(0.5, AdDownloader.getCache("alice", "appkey", 7), 0);
        assertNull(AdDownloader.getCache("alice", "appkey", 8));

        AdDownloader.removeCache("alice", "appkey", 7);
        assertNull(AdDownloader.getCache("alice", "appkey", 7));
    }

    @Test
    public void uploadAnsweredWithAnEmptyBodyIsDone() throws Exception {
        StandInServer.start();
        StandInServer.route("/im-files/", exchange -> exchange.sendResponseHeaders(200, -1));
        System.setProperty("im.upload.url", StandInServer.url + "/im-files");
        File file = File.createTempFile("voice", ".amr");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        CompletableFuture<Integer> status = new CompletableFuture<>();
        new FileLoader(file, "/voice/1", true, new ProgressListener() {
            public void onProgress(double p) {
            }

            public void onError(int code, String message) {
                status.complete(code);
            }
        }).start("token");
        assertEquals(0, (int) status.get(10, TimeUnit.SECONDS));
    }
}
