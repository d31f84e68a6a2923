/*
 * Callback contract for an HTTP call: onResponse receives the open connection, and onError a
 * status code, headers and cause.
 */
package app.data.cache.store;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

public interface ResponseHandler {
    void onResponse(HttpURLConnection httpURLConnection) throws IOException;

    void onError(int statusCode, Map<String, List<String>> map, Throwable th);
}
