/*
 * Hands each successful string response to ParamHelper.putData under the key "data", then to the
 * ResultCallback when one is set.
 */
package app.news.ad.net;

import app.news.ad.util.ParamHelper;

import com.android.volley.Response;

final class DataCacheListener implements Response.Listener {
    DataCacheListener(RequestManager manager, ResultCallback callback) {
        this.callback = callback;
    }

    final ResultCallback callback;

    @Override
    public final void onResponse(Object obj) {
        // The cast assumes a String body, which is what the StringRequest subclass used with this
        // listener delivers.
        String response = (String) obj;
        ParamHelper.putData("data", response);
        if (this.callback != null)
            this.callback.onSuccess(response);
    }
}
