package app.chat.core.message.util.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The IM SDK's upload progress cache: each message's progress, by target, app key and message id. */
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
}
