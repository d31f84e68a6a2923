/*
 * Converts a Volley error into a ResultCallback failure, passing the status code as text and the
 * response body as the message, or two nulls when no response is attached.
 */
package app.news.ad.net;

import app.news.ad.util.CommonUtils;

import com.android.volley.VolleyError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;

final class ErrorForwarder implements Response.ErrorListener {
    ErrorForwarder(RequestManager manager, ResultCallback callback) {
        this.callback = callback;
    }

    final ResultCallback callback;

    @Override
    public final void onErrorResponse(VolleyError error) {
        if (this.callback == null) {
            return;
        }
        if (error == null) {
            this.callback.onFailure(null, null);
            return;
        }
        // An error raised before any reply arrives, such as a timeout, carries no networkResponse.
        NetworkResponse response = error.networkResponse;
        if (response == null) {
            this.callback.onFailure(null, null);
            return;
        }

        String msg;
        // Body bytes are decoded with the platform default charset; a 404 reply with body "x"
        // yields onFailure("404", "x").
        if (CommonUtils.isEmpty(response.data))
            msg = "";
        else
            msg = new String(response.data);
        this.callback.onFailure(response.statusCode + "", msg);
    }
}
