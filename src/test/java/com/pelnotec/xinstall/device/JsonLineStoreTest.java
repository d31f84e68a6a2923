package com.pelnotec.xinstall.device;

import static org.junit.Assert.assertEquals;

import com.pelnotec.xinstall.core.model.Record;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileWriter;

/** The JSON line store: records are appended one a line and read back; a broken line is skipped. */
public class JsonLineStoreTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void appendsAndReadsBackSkippingBrokenLines() throws Exception {
        File file = new File(dir.getRoot(), "logs/events.json");
        assertEquals(0, JsonLineStore.readJsonLines(file).length());

        assertEquals(true, JsonLineStore.appendJsonLine(file, Record.fromJson("{\"event\":\"install\"}")));
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write("{broken\n");
        }
        JsonLineStore.appendJsonLine(file, Record.fromJson("{\"event\":\"wakeup\"}"));

        JSONArray lines = JsonLineStore.readJsonLines(file);
        assertEquals(2, lines.length());
        assertEquals("install", lines.getJSONObject(0).getString("event"));
        assertEquals("wakeup", lines.getJSONObject(1).getString("event"));
    }
}
