/*
 * Forwards a GET response string unchanged to the ResultCallback, doing nothing when no callback
 * was given; unlike DataCacheListener, it stores nothing.
 */
package app.news.ad.net;

import com.android.volley.Response;

final class StringSuccessListener implements Response.Listener {
    final ResultCallback callback;

    StringSuccessListener(RequestManager manager, ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object obj) {
        String str = (String) obj;
        if (this.callback != null)
            this.callback.onSuccess(str);
    }
}
