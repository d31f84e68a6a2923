/*
 * Turns a Volley error from a GET string request into a ResultCallback failure, passing the HTTP
 * status as text and the decoded body, or two nulls when no response exists.
 */
package app.news.ad.net;

import app.news.ad.util.CommonUtils;

import com.android.volley.VolleyError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;

final class StringErrorForwarder implements Response.ErrorListener {
    StringErrorForwarder(RequestManager manager, ResultCallback callback) {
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
        NetworkResponse response = error.networkResponse;
        if (response == null) {
            this.callback.onFailure(null, null);
            return;
        }

        // When CommonUtils.isEmpty reports the body empty, the message stays ""; for example,
        // status 500 with no body gives onFailure("500", "").
        String msg = "";
        if (CommonUtils.isEmpty(response.data))
            msg = "";
        else
            msg = new String(response.data);
        this.callback.onFailure(response.statusCode + "", msg);
    }
}
