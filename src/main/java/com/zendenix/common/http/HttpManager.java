/*
 * Builds one shared, configured HTTP client and sends POST requests through it, with optional
 * per-key throttling. getInstance creates the instance lazily, and post uses its builder. post
 * first tags the callback with the key. If the key is throttled, it replays a cached success or
 * error response and returns null. Otherwise it returns a POST request carrying language, version,
 * uid and token parameters. The static maps limitFlags, successCache and errorCache are shared
 * state keyed by request key.
 */
package com.zendenix.common.http;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.zendenix.common.AppContext;
import com.zendenix.common.R;
import com.zendenix.common.UserManager;
import com.zendenix.common.utils.AppUpdateUtils;
import com.zendenix.common.utils.ToastUtils2;

import java.util.HashMap;
import java.util.Map;

public class HttpManager {

    public static String baseUrl;
    private static HttpManager instance;
    /**
     * A false value means the key is inside its one-second window. True or a missing entry lets
     * the call proceed.
     */
    public static Map<String, Boolean> limitFlags = new HashMap<>();
    public static Map<String, Response<JsonUploadBean>> successCache = new HashMap<>();
    public static Map<String, Response<JsonUploadBean>> errorCache = new HashMap<>();
    private HttpClientBuilder builder;
    private String language;

    private HttpManager(int time, boolean addReferer) {
        // Without baseUrl the builder stays null, which getInstance treats as not built, so the
        // next call tries construction again.
        if (TextUtils.isEmpty(baseUrl)) {
            ToastUtils2.show3(AppContext.context.getString(R.string.home_network_error));
            return;
        }

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("http");
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        builder = new HttpClientBuilder();
        builder.setReferer(baseUrl);
        builder.setTimeout(time);
        builder.setAddReferer(addReferer);
        builder.setInterceptor(loggingInterceptor);
        builder.build(AppContext.context);
    }

    public static HttpManager getInstance() {
        // Checking builder as well as instance lets a construction that failed on an empty baseUrl
        // be retried.
        if (instance == null || instance.builder == null) {
            synchronized (HttpManager.class) {
                if (instance == null || instance.builder == null) {
                    instance = new HttpManager(20 * 1000, true);
                }
            }
        }
        return instance;
    }

    // Blocks repeated calls with the same key for one second when limit is set
    private boolean checkLimit(String key, boolean limit) {
        if (limit) {
            // Only an explicit false blocks. Example: a call at 0 s stores false, and a call at
            // 0.5 s is blocked. At about 1 s the posted task stores true, so the next call passes
            // and opens a new window.
            if (limitFlags.get(key) != null && !limitFlags.get(key)) {
                Log.d("API_LIMIT", key + "\u4e0d\u6267\u884c");
                return false;
            }
            Log.d("API_LIMIT", key + "\u5199\u5165\u5570");
            limitFlags.put(key, false);
            // The no-argument Handler binds to the calling thread's Looper, so this must run on a
            // thread that has one.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    limitFlags.put(key, true);
                    Log.d("API_LIMIT", key + "\u79fb\u9664\u5570");
                }
            }, 1000);
        }
        return true;
    }

    public PostRequest<JsonUploadBean> post(String method, final String key, boolean limit, ApiLogCallback callback) {
        if (callback != null) {
            callback.tag = key;
        }else{
            Log.d("API_LIMIT", key + " callBack is null");
        }
        if (!checkLimit(key, limit)) {
            // Throttled: replay the cached response instead of sending a request
            Response<JsonUploadBean> tmpSuccess = successCache.get(key);
            Response<JsonUploadBean> tmpError = errorCache.get(key);

            if (callback != null) {
                if (tmpSuccess != null) {
                    Log.d("API_LIMIT", key + " return tmp success");
                    callback.onSuccess(tmpSuccess);
                } else if (tmpError != null) {
                    Log.d("API_LIMIT", key + " return tmp error");
                    callback.onError(tmpError);
                }
                Log.d("API_LIMIT", key + " force finish");
                // onFinish runs even when neither cache holds an entry, so the callback always
                // completes.
                callback.onFinish();
            }
            // Callers must handle a null request when the key is throttled.
            return null;
        }
        // The shared builder is reset on every call, so the 10000 timeout here replaces the 20000
        // set at construction.
        builder.setReferer(baseUrl);
        builder.setTimeout(10000);
        builder.setAddReferer(true);
        return builder.postRequest(method, key, JsonUploadBean.class)
                .params("language", language)
                .params("version", AppUpdateUtils.getVersionName())
                .params("uid", UserManager.getInstance().getUid())
                .params("token", UserManager.getInstance().getToken());
    }
}
