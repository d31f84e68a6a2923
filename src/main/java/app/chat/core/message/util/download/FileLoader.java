package app.chat.core.message.util.download;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * Uploads a file to the IM file storage under the given path, with the upload token, telling the
 * listener its progress and then its status (0 done) and the answer (onError). The storage is
 * found through the system property im.upload.url; without it the upload fails (871403).
 */
final class FileLoader {
    private final File file;
    private final String path;
    private final boolean voice;
    private final ProgressListener listener;

    FileLoader(File file, String path, boolean voice, ProgressListener listener) {
        this.file = file;
        this.path = path;
        this.voice = voice;
        this.listener = listener;
    }

    void start(final String token) {
        final String base = System.getProperty("im.upload.url");
        if (base == null) {
            listener.onError(871403, null);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
                    connection.setDoOutput(true);
                    connection.setRequestMethod("PUT");
                    connection.setRequestProperty("Authorization", token);
                    connection.setRequestProperty("Content-Type", voice ? "audio/amr" : "application/octet-stream");
                    connection.setFixedLengthStreamingMode(file.length());
                    long sent = 0;
                    try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                            sent += n;
                            listener.onProgress(file.length() == 0 ? 1.0 : (double) sent / file.length());
                        }
                    }
                    int status = connection.getResponseCode();
                    Scanner body = status < 400 ? new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A") : null;
                    String response = body == null ? null : body.hasNext() ? body.next() : "";
                    listener.onError(status / 100 == 2 ? 0 : status, response);
                } catch (IOException e) {
                    listener.onError(871403, null);
                }
            }
        }).start();
    }
}
