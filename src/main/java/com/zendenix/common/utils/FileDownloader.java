package com.zendenix.common.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a file into a folder by tag; the callback runs on the main looper.
 */
public class FileDownloader {
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public interface DownloadCallback {
        void onSuccess(File file);

        void onProgress(int progress);

        void onError(Throwable throwable);
    }

    public void download(String tag, final File dir, final String name, String url, final DownloadCallback callback) {
        client.newCall(new Request.Builder().url(url).tag(tag).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(() -> callback.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    dir.mkdirs();
                    final File file = new File(dir, name);
                    long total = response.body().contentLength(), done = 0;
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; ) {
                            out.write(buf, 0, n);
                            done += n;
                            final int p = total > 0 ? (int) (done * 100 / total) : 0;
                            handler.post(() -> callback.onProgress(p));
                        }
                    }
                    handler.post(() -> callback.onSuccess(file));
                } catch (final Exception e) {
                    handler.post(() -> callback.onError(e));
                } finally {
                    response.close();
                }
            }
        });
    }

    public void cancel(String tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }
}
