/*
 * Builds one shared OkHttp client and Retrofit instance, and hands out Retrofit service proxies
 * for API calls. Every call is sent to a single base URL that carries an auth query parameter and
 * an x-auth-token header. init or getInstance creates the instance once, and setTimeout clears it
 * so the next access rebuilds it. An interceptor rewrites each request's URL and JSON body and
 * keeps any token the server returns. createService first applies a one-second throttle per key
 * and, when a call is blocked, replays the outcome cached in the static tmp maps instead of
 * returning a service.
 */
package com.zendenix.luckylottery.api;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zendenix.common.ApiConfig;
import com.zendenix.common.R;
import com.zendenix.common.bean.AuthBean;
import com.zendenix.common.http.HttpClientBuilder;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.common.utils.ToastUtils2;
import com.zendenix.luckylottery.app.AppInitializer;
import com.zendenix.luckylottery.config.Constants;
import com.zendenix.luckylottery.data.request.BaseRequest;
import com.zendenix.luckylottery.data.response.BaseResponse;
import com.zendenix.luckylottery.util.SpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiManager {

    /**
     * Created lazily by getInstance or init; setTimeout sets it back to null.
     */
    private static ApiManager instance;
    public OkHttpClient httpClient;
    /**
     * Used for the connect, read and write timeouts only when a client is built, so a change
     * reaches only clients built afterwards.
     */
    private static int timeoutSeconds = 10;
    private Retrofit retrofit;
    /**
     * init assigns this on every call, even when the instance already exists.
     */
    public static RequestConfig config;
    /**
     * The interceptors send every request to this URL whatever path the Retrofit service declares.
     */
    public static String baseUrl = ApiConfig.getHosts()[0];

    /**
     * Keyed by header.method plus the method argument. false means a call with that key ran less
     * than a second ago; true or absent lets the next call run.
     */
    public static Map<String, Boolean> requestLimitFlags = new HashMap<>();
    /**
     * These caches use the same key as requestLimitFlags, and createService reads them when the
     * throttle blocks a call.
     */
    public static Map<String, BaseResponse> tmpResponses = new HashMap<>();
    public static Map<String, retrofit2.Response> tmpErrorResponses = new HashMap<>();
    public static Map<String, ServerException> tmpServerExceptions = new HashMap<>();
    public static Map<String, Throwable> tmpExceptions = new HashMap<>();

    static {
        new LinkedList<>();
    }

    public static int getTimeout() {
        return timeoutSeconds;
    }

    /**
     * getInstance uses this constructor; its interceptor fetches the context from AppInitializer
     * on each request.
     */
    private ApiManager() {
        buildHttpClient();
        initRetrofit();
    }

    private ApiManager(Context context) {
        initHttpClient(context);
        initRetrofit();
    }

    public static ApiManager getInstance() {
        if (instance == null) {
            synchronized (ApiManager.class) {
                if (instance == null) {
                    instance = new ApiManager();
                }
            }
        }

        return instance;
    }

    /**
     * The context is used only if this call creates the instance, so it has no effect if
     * getInstance ran first.
     */
    public static ApiManager init(Context context, RequestConfig requestConfig) {
        config = requestConfig;

        if (instance == null) {
            synchronized (ApiManager.class) {
                if (instance == null) {
                    instance = new ApiManager(context);
                }
            }
        }

        return instance;
    }

    /**
     * Writes the body into an okio Buffer and reads it back as UTF-8. A null body gives an empty
     * string and a write failure gives fixed text; neither parses as JSON, so the interceptor
     * turns both into an IOException.
     */
    private String readBody(RequestBody requestBody) {
        String buffer = "";

        try {
            Buffer iBuffer = new Buffer();
            if (requestBody != null) {
                requestBody.writeTo(iBuffer);
                buffer = iBuffer.readUtf8();
            }
        } catch (IOException e) {
            buffer = "did not work";
        }

        return buffer;
    }

    /**
     * With instance null, the next getInstance builds a new client with this timeout, while
     * references already held keep the old client.
     */
    public static void setTimeout(int value) {
        timeoutSeconds = value;
        instance = null;
    }

    private void initHttpClient(Context context) {
        // With an empty baseUrl only a toast is shown and httpClient stays null; initRetrofit then
        // skips because the URL does not start with "http".
        if (TextUtils.isEmpty(baseUrl)) {
            ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.home_network_error));
            return;
        }

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.dns(HttpClientBuilder.OkHttpDns.getInstance());
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                Request.Builder requestBuilder = original.newBuilder();
                String token = SpUtils.getInstance(context).getString("token");

                AuthBean authBean = ApiConfig.buildAuthBean("/");
                // The original URL and its path are discarded; the request goes to baseUrl
                // followed by "?" and the single key=value pair from buildAuthBean.
                String strUrl = ApiManager.baseUrl + "?" + authBean.key + "=" + authBean.value;

                Log.d("鉴权", "转换前 -> " + ApiManager.baseUrl);
                Log.d("鉴权", "转换后 -> " + strUrl);

                Request request;
                // Tokens of 10 characters or fewer, or "-", count as absent; Constants.tmpToken
                // is sent instead, which may hold a token kept from an earlier response.
                if (token == null || TextUtils.isEmpty(token) || token.equals("-") || token.length() <= 10) {
                    request = requestBuilder.url(strUrl).addHeader("x-auth-token", Constants.tmpToken).build();
                } else {
                    request = requestBuilder.url(strUrl).addHeader("x-auth-token", token).build();
                }

                try {
                    RequestBody requestBody = request.body();
                    // formdata 需要另外处理
                    if (!(requestBody instanceof MultipartBody)) {
                        String buffer = readBody(requestBody);
                        // The body is trimmed to its top-level objects, so
                        // {"header":{...},"data":{...},"extra":1} becomes
                        // {"header":{...},"data":{...}}. A body without an object under "header"
                        // throws JSONException, which is rethrown as IOException, and the call
                        // fails before it is sent.
                        JSONObject oldJson = new JSONObject(buffer);
                        JSONObject newJson = new JSONObject();
                        newJson.put("header", oldJson.getJSONObject("header"));
                        if (oldJson.has("data")) {
                            newJson.put("data", oldJson.getJSONObject("data"));
                        }

                        RequestBody newBody = RequestBody.create(MediaType.parse("application/json"), newJson.toString());
                        // post() sets the method to POST whatever the service declared.
                        request = request.newBuilder().post(newBody).build();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    throw new IOException(e);
                }

                Response resp = chain.proceed(request);
                // A returned token counts only if it is longer than 10 characters, the same
                // threshold the outgoing check uses.
                String tmpToken = resp.header("x-auth-token");

                if (tmpToken != null && !tmpToken.equals("") && tmpToken.length() > 10) {
                    // When putIfChanged returns false the token is held in Constants.tmpToken,
                    // which the next request sends while the stored token counts as absent.
                    if (!SpUtils.getInstance(context).putIfChanged("token", tmpToken)) {
                        // 使用全局临时保持tmpToken
                        Constants.tmpToken = tmpToken;
                    }
                }

                return resp;
            }
        });
        builder.connectTimeout(timeoutSeconds, TimeUnit.SECONDS);
        builder.readTimeout(timeoutSeconds, TimeUnit.SECONDS);
        builder.writeTimeout(timeoutSeconds, TimeUnit.SECONDS);

        httpClient = builder.build();
    }

    /**
     * With value false this always returns true and leaves the flags untouched. Otherwise the
     * first call for a key finds no flag, stores false, schedules a reset to true after 1000 ms
     * and returns true. A second call within that second finds false and returns false. A call
     * after the reset finds true and starts a new one-second window.
     */
    private boolean checkRequestLimit(final String key, boolean value) {
        if (value) {
            if (requestLimitFlags.get(key) != null) {
                if (!requestLimitFlags.get(key)) {
                    Log.d("API_LIMIT", key + "不执行");
                    return false;
                }
            }

            Log.d("API_LIMIT", key + "写入啦");
            requestLimitFlags.put(key, false);
            // new Handler() binds to the calling thread's Looper, so createService needs to run on
            // a thread that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestLimitFlags.put(key, true);
                    Log.d("API_LIMIT", key + "移除啦");
                }
            }, 1000);
        }

        return true;
    }

    /**
     * Builds the same request pipeline as initHttpClient but without the empty-URL check, taking
     * the context from AppInitializer for each request.
     */
    private void buildHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.dns(HttpClientBuilder.OkHttpDns.getInstance());
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                Request.Builder requestBuilder = original.newBuilder();
                Context context = AppInitializer.getAppContext();
                String token = SpUtils.getInstance(context).getString("token");
                AuthBean authBean = ApiConfig.buildAuthBean("/");
                String strUrl = ApiManager.baseUrl + "?" + authBean.key + "=" + authBean.value;

                Log.d("鉴权", "转换前 -> " + ApiManager.baseUrl);
                Log.d("鉴权", "转换后 -> " + strUrl);

                Request request;
                if (token == null || TextUtils.isEmpty(token) || token.equals("-") || token.length() <= 10) {
                    request = requestBuilder.url(strUrl).addHeader("x-auth-token", Constants.tmpToken).build();
                } else {
                    request = requestBuilder.url(strUrl).addHeader("x-auth-token", token).build();
                }

                try {
                    RequestBody requestBody = request.body();
                    // formdata 需要另外处理
                    if (!(requestBody instanceof MultipartBody)) {
                        String buffer = readBody(requestBody);
                        JSONObject oldJson = new JSONObject(buffer);
                        JSONObject newJson = new JSONObject();
                        newJson.put("header", oldJson.getJSONObject("header"));
                        if (oldJson.has("data")) {
                            newJson.put("data", oldJson.getJSONObject("data"));
                        }

                        RequestBody newBody = RequestBody.create(MediaType.parse("application/json"), newJson.toString());
                        request = request.newBuilder().post(newBody).build();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    throw new IOException(e);
                }

                Response resp = chain.proceed(request);
                String tmpToken = resp.header("x-auth-token");

                if (tmpToken != null && !tmpToken.equals("") && tmpToken.length() > 10) {
                    if (!SpUtils.getInstance(context).putIfChanged("token", tmpToken)) {
                        // 使用全局临时保持tmpToken
                        Constants.tmpToken = tmpToken;
                    }
                }

                return resp;
            }
        });
        builder.connectTimeout(timeoutSeconds, TimeUnit.SECONDS);
        builder.readTimeout(timeoutSeconds, TimeUnit.SECONDS);
        builder.writeTimeout(timeoutSeconds, TimeUnit.SECONDS);

        httpClient = builder.build();
    }

    private void initRetrofit() {
        // Only a baseUrl starting with "http" produces a Retrofit; otherwise retrofit stays null
        // until a later createService call tries again.
        if (!baseUrl.startsWith("http") && !baseUrl.startsWith("https"))
            return;

        Gson gson = new GsonBuilder().create();
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl);
        builder.addConverterFactory(GsonConverterFactory.create(gson));
        builder.client(httpClient);

        retrofit = builder.build();
    }

    /**
     * baseRequest and its header must be non-null, because the throttle key is built from them
     * even when requestLimit is false.
     */
    public <T> T createService(Class<T> clazz, boolean requestLimit, BaseRequest baseRequest, String method, ApiCallback callback) {
        if (clazz == null) {
            throw new RuntimeException("Api service is null!");
        }

        // The key joins the header's method with the method argument; the same pair repeated
        // within a second is blocked.
        boolean isSet = checkRequestLimit(baseRequest.header.method + method, requestLimit);

        // A blocked call replays the cached outcome and returns null, so callers must handle a
        // null service. Precedence: stored exception, then success, then the server error if
        // body() is non-null, else onError with the stored ServerException, which may be null.
        if (!isSet) {
            BaseResponse baseResponse =  tmpResponses.get(baseRequest.header.method + method);
            retrofit2.Response errorResponse = tmpErrorResponses.get(baseRequest.header.method + method);
            ServerException serverException = tmpServerExceptions.get(baseRequest.header.method + method);
            Throwable throwable = ApiManager.tmpExceptions.get(baseRequest.header.method + method);

            if (callback != null) {
                callback.dismissDialog();

                if (throwable == null) {
                    if (baseResponse != null) {
                        Log.d("API_LIMIT", baseRequest.header.method + method + " return tmp success");
                        callback.onSuccess(baseResponse);
                    } else {
                        if (errorResponse != null && errorResponse.body() != null) {
                            Log.d("API_LIMIT", baseRequest.header.method + method + " return tmp error");
                            callback.onServerError(errorResponse, errorResponse.code(), errorResponse.message());
                        } else {
                            Log.d("API_LIMIT", baseRequest.header.method + method + " return tmp fail");
                            callback.onError(serverException);
                        }
                    }
                } else {
                    Log.d("API_LIMIT", baseRequest.header.method + method + " return tmp exception");
                    callback.onError(throwable);
                }
            }

            return null;
        }

        // This rebuilds retrofit when an earlier initRetrofit skipped, using the current baseUrl
        // and httpClient.
        if (retrofit == null) {
            initRetrofit();
        }

        return retrofit.create(clazz);
    }
}
