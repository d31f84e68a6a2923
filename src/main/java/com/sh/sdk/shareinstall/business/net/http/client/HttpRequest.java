package com.sh.sdk.shareinstall.business.net.http.client;

import com.sh.sdk.shareinstall.business.net.http.client.callback.HttpCallback;
import com.sh.sdk.shareinstall.business.registry.TaskThreadPool;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 表单请求，在后台线程执行
 */
public final class HttpRequest {

    /**
     * Sends params url-encoded, as a POST body when post is true, else as the query string.
     */
    public static void request(final String url, final Map<String, String> params, final HttpCallback callback, final boolean post) {
        TaskThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                execute(url, params, callback, post);
            }
        });
    }

    static void execute(String url, Map<String, String> params, HttpCallback callback, boolean post) {
        try {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "utf-8"))
                        .append('=').append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "utf-8"));
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(post ? url : url + "?" + form).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (post) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = conn.getOutputStream();
                out.write(form.toString().getBytes("utf-8"));
                out.close();
            }
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                callback.onFailure(code, conn.getResponseMessage());
                return;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[2048];
            for (int n; (n = in.read(buf)) != -1; ) {
                body.write(buf, 0, n);
            }
            in.close();
            callback.onResponse(body.toString("utf-8"));
        } catch (Exception e) {
            callback.onFailure(-1, e.getMessage());
        }
    }
}
