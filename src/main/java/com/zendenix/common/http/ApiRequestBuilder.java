/*
 * Builds authenticated OkGo GET and POST requests against the app's public API endpoint, and uses
 * the alternate host when the service name is in the configured mirror list. Each request method
 * first builds an auth key/value pair and tags the callback with the api key. It then asks
 * checkRateLimit whether that api is inside its one-second throttle window; if it is, the method
 * replays a cached response to the callback and returns null instead of a request. Otherwise it
 * constructs a fresh ApiRequestBuilder, which rebuilds the shared static OkHttpClient, and returns
 * a request carrying the language, version, uid, device and token parameters. The static gate and
 * cache maps are shared by every instance.
 */
package com.zendenix.common.http;

import android.os.Handler;
import android.util.Log;

import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.zendenix.common.ApiConfig;
import com.zendenix.common.AppContext;
import com.zendenix.common.UserManager;
import com.zendenix.common.bean.AuthBean;
import com.zendenix.common.utils.AppUpdateUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * 网络请求构建器
 */
public class ApiRequestBuilder {
    /**
     * Static and reassigned by every constructor run, so it holds the client built by the most
     * recent ApiRequestBuilder; cancelRequest passes this one to cancelTag.
     */
    private static OkHttpClient okHttpClient;

    /**
     * Per-api throttle flag: a missing entry or true lets a request through, and false blocks it
     * until the delayed reset in checkRateLimit sets it back to true.
     */
    public static Map<String, Boolean> requestGate = new HashMap<>();
    /**
     * Responses replayed to callbacks when a call is throttled, with success taking precedence
     * over error. This class only reads these maps.
     */
    public static Map<String, Response<JsonBean>> successCache = new HashMap<>();
    public static Map<String, Response<JsonBean>> errorCache = new HashMap<>();

    private static ApiRequestBuilder instance;
    /**
     * The builder for this instance's requests. post, get, postWithType and postWithAuth build
     * from the singleton's builder even though each one constructs another instance first.
     */
    private HttpClientBuilder client;

    /**
     * Wires a body-level logging interceptor, the API host as referer and the given timeout into a
     * new HttpClientBuilder. It then builds the OkHttpClient into the static field, replacing
     * whatever client an earlier construction left there. UserManager.apiHost is read at this
     * point, so a later host change only reaches the referer of instances built afterwards.
     */
    private ApiRequestBuilder(int timeout, boolean addReferer) {
        // 日志拦截器
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor("http");
        // log打印级别，决定了log显示的详细程度
        logInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);

        // okGo网络库配置
        client = new HttpClientBuilder();
        client.setReferer(UserManager.apiHost);
        client.setTimeout(timeout);
        client.setAddReferer(addReferer);
        client.setInterceptor(logInterceptor);
        okHttpClient = client.build(AppContext.context);
    }

    /**
     * Compares the whole service name with each mirror entry by exact string equality. A match
     * selects UserManager.altApiHost; anything else, including a null or empty mirror list, gets
     * UserManager.apiHost. For example, with mirrorHosts {"A.b"}, the service "A.b" goes to the
     * alternate host and "A.c" goes to the main one.
     */
    private String resolveUrl(String realUrl) {
        String[] hosts = ApiConfig.mirrorHosts;
        if (hosts != null && hosts.length != 0) {
            for (String uri : hosts) {
                if (uri.equals(realUrl)) {
                    return UserManager.altApiHost;
                }
            }
        }
        return UserManager.apiHost;
    }

    /**
     * Lazily creates the shared builder with a 20 000 ms timeout and referer enabled. The second
     * null check inside the class lock stops two threads that both passed the first check from
     * constructing it twice.
     */
    public static ApiRequestBuilder getInstance() {
        if (instance == null) {
            synchronized (ApiRequestBuilder.class) {
                if (instance == null) {
                    instance = new ApiRequestBuilder(20 * 1000, true);
                }
            }
        }
        return instance;
    }

    /**
     * Returns true when the call may proceed. With limit false it always returns true and touches
     * no state. With limit true, the first call for a key closes its gate and schedules a reset
     * one second later on a Handler bound to the calling thread's Looper, so it must run on a
     * Looper thread such as the main thread. Example: calls for "x" at 0 ms and 400 ms give true,
     * then false; after the reset at about 1000 ms, the next call gets true again.
     */
    private boolean checkRateLimit(String func, boolean limit) {
        if (limit) {
            if (requestGate.get(func) == null || requestGate.get(func)) {
                // 插入查询锁
                Log.d("API_LIMIT", func + "写入啦");
                requestGate.put(func, false);
                // 1秒后移除锁
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestGate.put(func, true);
                        Log.d("API_LIMIT", func + "移除啦");
                    }
                }, 1000);
            } else {
                Log.d("API_LIMIT", func + "不执行");
                return false;
            }
        }
        return true;
    }

    /**
     * Puts the auth pair in the query string ahead of the service name. For host H, key k, value v
     * and url s, the request goes to H/api/public/?k=v&service=s.
     */
    public PostRequest<JsonBean> post(String url, String api, boolean limit, ApiCallback callBack) {
        AuthBean auth = ApiConfig.buildAuthBean("/api/public/");

        // 先附上认证信息
        StringBuilder uri = new StringBuilder(resolveUrl(url));
        uri.append("/api/public/?").append(auth.key).append("=")
                .append(auth.value)
                .append("&service=");

        Log.d("鉴权", "转换前 -> " + resolveUrl(url) + "/api/public/?service=" + url);
        // uri does not include url yet, so this log appends it by hand.
        Log.d("鉴权", "转换后 -> " + uri.toString() + url);

        // Set before the throttle check, so even a replayed response reaches a callback carrying
        // the api key.
        if (callBack != null) {
            callBack.apiKey = api;
        } else {
            Log.d("API_LIMIT", api + " callBack is null");
        }

        // When throttled, the caller receives null instead of a request and must check for it
        // before chaining calls. A non-null callback gets the cached success, or else the cached
        // error, and always gets onFinish, even when neither cache holds anything.
        if (!checkRateLimit(api, limit)) {
            Response<JsonBean> tmpSuccess = successCache.get(api);
            Response<JsonBean> tmpError = errorCache.get(api);
            if (callBack != null) {
                if (tmpSuccess != null) {
                    Log.d("API_LIMIT", api + " return tmp success");
                    callBack.onSuccess(tmpSuccess);
                } else if (tmpError != null) {
                    Log.d("API_LIMIT", api + " return tmp error");
                    callBack.onError(tmpError);
                }
                Log.d("API_LIMIT", api + " force finish");
                callBack.onFinish();
            }
            return null;
        }

        // The new instance is discarded, but its constructor rebuilds the static okHttpClient. The
        // request below still comes from this instance's client.
        new ApiRequestBuilder(20 * 1000, true);

        // api对外传送参数
        client.setAddReferer(true);
        return client.postRequest(uri.append(url).toString(), api, JsonBean.class)
                .params("language", UserManager.language)
                .params("version", AppUpdateUtils.getVersionName())
                .params("uid", UserManager.getInstance().getUid())
                .params("device", "Android")
                .params("token", UserManager.getInstance().getToken());
    }

    /**
     * Unlike post, the auth pair is added with params rather than written into the URL string, so
     * the URL is host/api/public/?service=url.
     */
    public GetRequest<JsonBean> get(String url, String api, boolean limit, ApiCallback callBack) {
        AuthBean auth = ApiConfig.buildAuthBean("/api/public/");
        Log.d("鉴权", "转换后 -> " + auth.key + "=" + auth.value);

        if (callBack != null) {
            callBack.apiKey = api;
        } else {
            Log.d("API_LIMIT", api + " callBack is null");
        }

        // Same throttled replay as in post: a null return, the cached success or error, then
        // onFinish.
        if (!checkRateLimit(api, limit)) {
            Response<JsonBean> tmpSuccess = successCache.get(api);
            Response<JsonBean> tmpError = errorCache.get(api);
            if (callBack != null) {
                if (tmpSuccess != null) {
                    Log.d("API_LIMIT", api + " return tmp success");
                    callBack.onSuccess(tmpSuccess);
                } else if (tmpError != null) {
                    Log.d("API_LIMIT", api + " return tmp error");
                    callBack.onError(tmpError);
                }
                Log.d("API_LIMIT", api + " force finish");
                callBack.onFinish();
            }
            return null;
        }

        // As in post, this only rebuilds the static okHttpClient; the request below uses this
        // instance's client.
        new ApiRequestBuilder(20 * 1000, true);

        // api对外传送参数
        client.setAddReferer(true);
        return client.getRequest(resolveUrl(url) + "/api/public/?service=" + url, api, JsonBean.class)
                .params(auth.key, auth.value)
                .params("language", UserManager.language)
                .params("version", AppUpdateUtils.getVersionName())
                .params("uid", UserManager.getInstance().getUid())
                .params("device", "Android")
                .params("token", UserManager.getInstance().getToken());
    }

    /**
     * timeout and addReferer only configure the new instance built below. The returned request is
     * built from that instance's client.
     */
    public PostRequest<JsonBean> postWithLimit(String url, String api, int timeout, boolean addReferer, boolean limit,
                                               ApiCallback callBack) {
        AuthBean auth = ApiConfig.buildAuthBean("/api/public/");

        // 先附上认证信息
        StringBuilder uri = new StringBuilder(resolveUrl(url));
        uri.append("/api/public/?").append(auth.key).append("=")
                .append(auth.value)
                .append("&service=");

        Log.d("鉴权", "转换前 -> " + resolveUrl(url) + "/api/public/?service=" + url);
        Log.d("鉴权", "转换后 -> " + uri.toString() + url);

        if (callBack != null) {
            callBack.apiKey = api;
        } else {
            Log.d("API_LIMIT", api + " callBack is null");
        }

        // The throttle check runs before the separate instance is built, so a throttled call
        // creates no client.
        if (!checkRateLimit(api, limit)) {
            Response<JsonBean> tmpSuccess = successCache.get(api);
            Response<JsonBean> tmpError = errorCache.get(api);
            if (callBack != null) {
                if (tmpSuccess != null) {
                    Log.d("API_LIMIT", api + " return tmp success");
                    callBack.onSuccess(tmpSuccess);
                } else if (tmpError != null) {
                    Log.d("API_LIMIT", api + " return tmp error");
                    callBack.onError(tmpError);
                }
                Log.d("API_LIMIT", api + " force finish");
                callBack.onFinish();
            }
            return null;
        }
        // Http客户端
        HttpClientBuilder limitClient = new ApiRequestBuilder(timeout, addReferer).client;

        // api对外传送参数
        return limitClient.postRequest(uri.append(url).toString(), api, JsonBean.class)
                .params("language", UserManager.language)
                .params("version", AppUpdateUtils.getVersionName())
                .params("uid", UserManager.getInstance().getUid())
                .params("device", "Android")
                .params("token", UserManager.getInstance().getToken());
    }

    /**
     * Appends both the service name and the type before logging. For key k, value v, service s and
     * type "1", the URL is host/api/public/?k=v&service=s&type=1.
     */
    public PostRequest<JsonBean> postWithType(String url, String type, String api, boolean limit, ApiCallback callBack) {
        AuthBean auth = ApiConfig.buildAuthBean("/api/public/");

        // 先附上认证信息
        StringBuilder uri = new StringBuilder(resolveUrl(url));
        uri.append("/api/public/?").append(auth.key).append("=")
                .append(auth.value)
                .append("&service=");
        uri.append(url);
        uri.append("&type=").append(type);

        Log.d("鉴权", "转换前 -> " + resolveUrl(url) + "/api/public/?service=" + url);
        Log.d("鉴权", "转换后 -> " + uri.toString() + url);

        if (callBack != null) {
            callBack.apiKey = api;
        } else {
            Log.d("API_LIMIT", api + " callBack is null");
        }

        if (!checkRateLimit(api, limit)) {
            Response<JsonBean> tmpSuccess = successCache.get(api);
            Response<JsonBean> tmpError = errorCache.get(api);
            if (callBack != null) {
                if (tmpSuccess != null) {
                    Log.d("API_LIMIT", api + " return tmp success");
                    callBack.onSuccess(tmpSuccess);
                } else if (tmpError != null) {
                    Log.d("API_LIMIT", api + " return tmp error");
                    callBack.onError(tmpError);
                }
                Log.d("API_LIMIT", api + " force finish");
                callBack.onFinish();
            }
            return null;
        }

        new ApiRequestBuilder(20 * 1000, true);

        // api对外传送参数
        client.setTimeout(10 * 1000);
        // Both settings are made on this instance's shared builder, not on the discarded instance
        // built above.
        client.setAddReferer(true);
        return client.postRequest(uri.toString(), api, JsonBean.class)
                .params("language", UserManager.language)
                .params("version", AppUpdateUtils.getVersionName())
                .params("uid", UserManager.getInstance().getUid())
                .params("device", "Android")
                .params("token", UserManager.getInstance().getToken());
    }

    /**
     * Sends the auth pair twice, once in the query string and once as a request parameter. It tags
     * a JsonApiLogCallback through requestKey rather than apiKey.
     */
    public PostRequest<JsonBean> postWithAuth(String url, String api, boolean limit, JsonApiLogCallback callBack) {
        AuthBean auth = ApiConfig.buildAuthBean("/api/public/");

        // 先附上认证信息
        StringBuilder uri = new StringBuilder(resolveUrl(url));
        uri.append("/api/public/?").append(auth.key).append("=")
                .append(auth.value)
                .append("&service=");

        Log.d("鉴权", "转换前 -> " + resolveUrl(url) + "/api/public/?service=" + url);
        Log.d("鉴权", "转换后 -> " + uri.toString() + url);

        if (callBack != null) {
            callBack.requestKey = api;
        } else {
            Log.d("API_LIMIT", api + " callBack is null");
        }

        if (!checkRateLimit(api, limit)) {
            Response<JsonBean> tmpSuccess = successCache.get(api);
            Response<JsonBean> tmpError = errorCache.get(api);
            if (callBack != null) {
                if (tmpSuccess != null) {
                    Log.d("API_LIMIT", api + " return tmp success");
                    callBack.onSuccess(tmpSuccess);
                } else if (tmpError != null) {
                    Log.d("API_LIMIT", api + " return tmp error");
                    callBack.onError(tmpError);
                }
                Log.d("API_LIMIT", api + " force finish");
                callBack.onFinish();
            }
            return null;
        }

        // Http客户端
        new ApiRequestBuilder(20 * 1000, true);

        // api对外传送参数
        client.setAddReferer(true);
        return client.postRequest(uri.append(url).toString(), api, JsonBean.class)
                .params(auth.key, auth.value)
                .params("language", UserManager.language)
                .params("version", AppUpdateUtils.getVersionName())
                .params("uid", UserManager.getInstance().getUid())
                .params("device", "Android")
                .params("token", UserManager.getInstance().getToken());
    }

    /**
     * Cancels by the api string that the request methods pass to postRequest and getRequest,
     * against the most recently built static okHttpClient.
     */
    public void cancelRequest(String api) {
        // 交由client对象按api处理
        client.cancelTag(okHttpClient, api);
    }

    /**
     * 判定字符串数组是否为空
     */
    public boolean isEmpty(String[] strs) {
        // A null array counts as empty.
        return strs == null || strs.length == 0;
    }
}
