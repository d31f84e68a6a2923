package com.pelnotec.xinstall.device;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import com.pelnotec.xinstall.internal.model.JsonRecord;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonLineStore {

    /**
     * Reads one JSON object per line. A missing file gives an empty array. Lines that fail to
     * parse are skipped, and an I/O error keeps the objects read so far.
     */
    public static JSONArray readJsonLines(File jsonFile) {
        JSONArray result = new JSONArray();
        if (!jsonFile.exists()) {
            return result;
        }

        BufferedReader reader = null;
        FileReader fileReader = null;

        try {
            fileReader = new FileReader(jsonFile);
            reader = new BufferedReader(fileReader);

            String line;
            while (true) {
                line = reader.readLine();
                if (line == null) {
                    break;
                }

                JSONObject obj = null;
                try {
                    obj = new JSONObject(line);
                } catch (JSONException parseEx) {
                    parseEx.printStackTrace();
                }
                if (obj != null) {
                    result.put(obj);
                }
            }
        } catch (IOException ioEx) {
            // ignore
        } finally {
            try {
                if (fileReader != null) {
                    fileReader.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException closeEx) {
                // ignore
            }
        }

        return result;
    }

    /**
     * Appends the record as one line and returns false on an I/O error. Creates the file and its
     * parent directories when they are absent.
     */
    public static boolean appendJsonLine(File jsonFile, final JsonRecord record) {
        FileWriter writer = null;
        BufferedWriter bufferedWriter = null;

        try {
            if (!jsonFile.exists()) {
                jsonFile.getParentFile().mkdirs();
                jsonFile.createNewFile();
            }

            // 1MB=1024 * 1024B=1048576B
            long limitBytes = 0x100000L;
            // Once the file reaches 1 MiB it is deleted and started again, dropping every earlier
            // line. The check runs before the write, so the file can end slightly over the limit.
            if (jsonFile.length() >= limitBytes) {
                jsonFile.delete();
                jsonFile.createNewFile();
            }

            writer = new FileWriter(jsonFile, true);
            bufferedWriter = new BufferedWriter(writer);

            JSONObject json = record.toJson();
            // The compact toString puts the object on a single line, which readJsonLines relies on
            // to separate records.
            bufferedWriter.write(json.toString());
            bufferedWriter.newLine();
            bufferedWriter.flush();

            return true;
        } catch (IOException ioEx) {
            return false;
        } finally {
            try {
                if (bufferedWriter != null) {
                    bufferedWriter.close();
                }
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException closeEx) {
                // ignore
            }
        }
    }
}
