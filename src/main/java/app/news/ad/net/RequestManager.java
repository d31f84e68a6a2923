/*
 * Holds one process-wide Volley queue, created lazily from the application context, plus an
 * ImageLoader that shares that queue and caches bitmaps in LruBitmapCache. postForm and getString
 * check the URL, wrap the ResultCallback in the matching success and error listeners, and pass the
 * request to addToQueue, which tags it and enqueues it. Form responses also go through ParamHelper
 * via DataCacheListener.
 */
package app.news.ad.net;

import android.content.Context;
import android.text.TextUtils;

import app.news.ad.util.CommonUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.Iterator;
import java.util.Map;

public class RequestManager {
    private static RequestManager instance;

    private RequestManager(Context context) {
        this.context = context;
        // context must be assigned first, because getRequestQueue reads it when it creates the
        // queue.
        this.requestQueue = getRequestQueue();
        this.imageLoader = new ImageLoader(this.requestQueue,
                new LruBitmapCache(this));
    }

    private Context context;
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;

    private RequestQueue getRequestQueue() {
        if (this.requestQueue == null)
            this.requestQueue = Volley.newRequestQueue(this.context.getApplicationContext());
        return this.requestQueue;
    }

    /**
     * Joins every entry as key=value followed by "&", in the map's iteration order; for a=1 and
     * b=2 this gives "a=1&b=2&".
     */
    public static String encodeParams(Map<String, String> params) {
        if (CommonUtils.isEmpty(params))
            return "";
        StringBuffer sb = new StringBuffer();
        Iterator<?> iterator = params.keySet().iterator();
        while (iterator.hasNext()) {
            String str = (String) iterator.next();
            sb.append(str + "=" + params.get(str) + "&");
        }

        return sb.toString();
    }

    /**
     * singleton
     */
    public static RequestManager getInstance(Context context) {
        // Only the first caller's context is used; later calls return the existing instance
        // whatever context they pass.
        if (instance == null) {
            synchronized (RequestManager.class) {
                if (instance == null) {
                    instance = new RequestManager(context);
                }
            }
        }
        return instance;
    }

    private <T> void addToQueue(Request<T> request, Object tag) {
        // Untagged requests share the tag "XVolleyManager", so all of them can be cancelled
        // together with RequestQueue.cancelAll.
        if (tag == null)
            tag = "XVolleyManager";
        request.setTag(tag);
        getRequestQueue().add(request);
    }


    public final ImageLoader getImageLoader() {
        return imageLoader;
    }

    public final void postForm(Object tag, String url, Map<String, String> params, ResultCallback<String> resultCallback) {
        // An empty or null URL is reported at once as onFailure(null, "url is empty") and nothing
        // is queued.
        if (TextUtils.isEmpty(url)) {
            resultCallback.onFailure(null, "url is empty");
        } else {
            // The response is also stored through DataCacheListener.
            FormPostRequest request = new FormPostRequest(this, Request.Method.POST, url, new DataCacheListener(this, resultCallback), new ErrorForwarder(
                    this, resultCallback), params);
            addToQueue(request, tag);
        }
    }

    public final void getString(Object tag, String url, ResultCallback<String> resultCallback) {
        if (TextUtils.isEmpty(url)) {
            resultCallback.onFailure(null, "url is empty");
        } else {
            StringRequest request = new StringRequest(Request.Method.GET, url, new StringSuccessListener(this,
                    resultCallback), new StringErrorForwarder(this,
                    resultCallback));
            addToQueue(request, tag);
        }
    }
}
