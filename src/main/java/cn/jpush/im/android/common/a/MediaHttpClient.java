package cn.jpush.im.android.common.a;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import app.data.cache.store.ResponseHandler;
import sdk.common.config.ConfigHolder;

/**
 * The IM SDK's HTTP client for media files: gets a URL in the calling thread and hands the answer to
 * the handler (a download writes it into its file), or tells it the HTTP status or the failure.
 */
public final class MediaHttpClient {
    private static final int TIMEOUT_MS = 30000;
    private final ConfigHolder config;

    public MediaHttpClient(ConfigHolder config) {
        this.config = config;
    }

    public static void get(String url, ResponseHandler handler) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            int status = connection.getResponseCode();
            if (status == HttpURLConnection.HTTP_OK) {
                handler.onResponse(connection);
            } else {
                handler.onError(status, connection.getHeaderFields(), null);
            }
        } catch (IOException e) {
            handler.onError(-1, null, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
