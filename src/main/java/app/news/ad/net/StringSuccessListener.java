package app.news.ad.net;

import com.lockscreen.xvolley.XResponse;

final class StringSuccessListener implements XResponse.Listener {
    final ResultCallback callback;

    StringSuccessListener(RequestManager manager, ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The string request delivers a String. Without a callback the response is dropped.
        String str = (String) obj;
        if (this.callback != null)
            this.callback.onSuccess(str);
    }
}
