// Stand-in for OkGo 3's request (com.lzy.okgo, not served here): collects url, tag and parameters, sends the
// call through OkGo's okhttp3 client and hands the result to the callback on the main looper.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;

public abstract class Request<T, R extends Request> {
    protected final String url;
    protected final HttpParams params = new HttpParams();
    protected Object tag;
    protected int retryCount = OkGo.getInstance().getRetryCount();
    protected okhttp3.Request request;

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R retryCount(int count) {
        retryCount = count;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean... replace) {
        params.put(key, value, replace.length == 0 || replace[0]);
        return (R) this;
    }

    public R params(String key, int value, boolean... replace) {
        return params(key, String.valueOf(value), replace);
    }

    public R params(String key, long value, boolean... replace) {
        return params(key, String.valueOf(value), replace);
    }

    public R params(String key, double value, boolean... replace) {
        return params(key, String.valueOf(value), replace);
    }

    public R params(String key, boolean value, boolean... replace) {
        return params(key, String.valueOf(value), replace);
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, String> map, boolean... replace) {
        if (map != null) {
            for (Map.Entry<String, String> e : map.entrySet()) params(e.getKey(), e.getValue(), replace);
        }
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public HttpParams getParams() {
        return params;
    }

    /** The okhttp3 request, once execute has built it. */
    public okhttp3.Request getRequest() {
        return request;
    }

    protected abstract okhttp3.Request build();

    /** onBefore runs here, on the caller's thread; the rest comes on the main looper. */
    public void execute(final AbsCallback<T> callback) {
        callback.onBefore(this);
        request = build();
        send(callback, retryCount);
    }

    private void send(final AbsCallback<T> callback, final int retriesLeft) {
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (retriesLeft > 0 && !call.isCanceled()) {
                    send(callback, retriesLeft - 1);
                } else {
                    deliver(callback, com.lzy.okgo.model.Response.<T>error(e, null));
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                com.lzy.okgo.model.Response<T> result;
                try {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    result = com.lzy.okgo.model.Response.success(callback.convertResponse(response), response);
                } catch (Throwable e) {
                    result = com.lzy.okgo.model.Response.error(e, response);
                } finally {
                    response.close();
                }
                deliver(callback, result);
            }
        });
    }

    private void deliver(final AbsCallback<T> callback, final com.lzy.okgo.model.Response<T> result) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (result.isSuccessful()) callback.onSuccess(result);
                else callback.onError(result);
                callback.onStart();
            }
        });
    }
}
