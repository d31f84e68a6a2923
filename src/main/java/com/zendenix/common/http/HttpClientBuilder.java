/*
 * Configures the OkHttp client used by OkGo: setters store the timeout, referer, an optional extra
 * interceptor and whether to add the referer header, and build reads them into a new OkHttpClient
 * that it installs into the shared OkGo instance. The client resolves hosts through OkHttpDns,
 * which picks a resolver from UserManager settings at each lookup, and keeps cookies in the
 * CookieHolder store. Setters must be called before build, except the referer, which the header
 * interceptor reads at request time. postRequest and getRequest then create tagged OkGo requests
 * that run on that client.
 */
package com.zendenix.common.http;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.zendenix.common.UserManager;
import com.tencent.msdk.dns.MSDKDnsResolver;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Dns;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class HttpClientBuilder {

    /**
     * Read by the header interceptor on each request, so a later setReferer changes the header of
     * a client already built; it must be non-null while addReferer is true, since OkHttp's
     * addHeader rejects null values.
     */
    private String referer;//used in okhttp
    /**
     * Default of 20000 ms, applied separately to connect, read and write.
     */
    private int timeoutMillis = 20 * 1000;
    private boolean addReferer = true;
    private Interceptor interceptor;

    public <T> PostRequest<T> postRequest(String url, String tag, Class<T> clazz) {
        // Only the tag is set here; retries follow the global OkGo count set in build.
        return OkGo.<T>post(url).tag(tag);
    }

    public <T> GetRequest<T> getRequest(String url, String tag, Class<T> clazz) {
        // GETs are not retried per request. POSTs rely on the global retry count of 0 set in
        // build.
        return OkGo.<T>get(url).retryCount(0).tag(tag);
    }

    public HttpClientBuilder setTimeout(int millis) {
        timeoutMillis = millis;
        return this;
    }

    public HttpClientBuilder setReferer(String referer) {
        this.referer = referer;
        return this;
    }

    public HttpClientBuilder setInterceptor(Interceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public HttpClientBuilder setAddReferer(boolean add) {
        addReferer = add;
        return this;
    }

    /**
     * 构建OkHttpClient并初始化请求客户端
     */
    public OkHttpClient build(Application application) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Every host lookup of this client goes through the shared OkHttpDns instance.
        builder.dns(OkHttpDns.getInstance());

        builder.connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS);
        builder.readTimeout(timeoutMillis, TimeUnit.MILLISECONDS);
        builder.writeTimeout(timeoutMillis, TimeUnit.MILLISECONDS);

        builder.cookieJar(CookieHolder.getInstance().getCookieStore());
        // Together with the retry count of 0, this means a failed request is never resent, at
        // either the OkHttp or the OkGo level.
        builder.retryOnConnectionFailure(false);
        // The caller's interceptor is added before the header interceptor, so it runs first and
        // sees requests without the added headers.
        if (interceptor != null) {
            builder.addInterceptor(interceptor);
        }
        if (addReferer) {
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // Headers are added, not set, so a referer header already on the request is
                    // kept alongside this one.
                    okhttp3.Request request = chain.request().newBuilder()
                            .addHeader("Connection", "keep-alive")
                            .addHeader("referer", referer)
                            .build();
                    return chain.proceed(request);
                }
            });
        }
        OkHttpClient client = builder.build();

        // This configures the shared OkGo. Calling build again replaces its client.
        OkGo httpManager = OkGo.getInstance();
        // OkGo is initialised with the application, then given this client, no cache and zero
        // retries.
        httpManager.init(application);
        httpManager.setOkHttpClient(client);
        httpManager.setCacheMode(CacheMode.NO_CACHE);
        httpManager.setRetryCount(0);
        return client;
    }


    public void cancelTag(OkHttpClient okHttpClient, String tag) {
        // Cancels the requests in the given client that carry this tag.
        OkGo.cancelTag(okHttpClient, tag);
    }

    public static class OkHttpDns implements Dns {
        private static OkHttpDns instance = null;

        public static OkHttpDns getInstance() {
            // Created on first use; later calls return the same resolver.
            if (instance == null) {
                instance = new OkHttpDns();
            }
            return instance;
        }

        private OkHttpDns() {
        }

        /**
         * 实现OKHTTP的Dns接口，重写查询方法，添加HttpDNS解析。
         */
        @Override
        public List<InetAddress> lookup(String hostname) throws UnknownHostException {
            // Empty or null host names go straight to the system resolver.
            if (TextUtils.isEmpty(hostname)) {
                return Dns.SYSTEM.lookup(hostname);
            }

            // The provider is read from the static UserManager.dnsProvider at each lookup, so
            // changing it affects later connections without rebuilding the client.
            if (UserManager.dnsProvider.equalsIgnoreCase("tencent")) {
                String[] ips = MSDKDnsResolver.getInstance().getAddrByName(hostname).split(";");
                // split drops trailing empty strings, so a length of 0 happens only for a string
                // made only of separators; OkHttp then fails the connection because the resolver
                // returned no addresses.
                if (ips.length == 0) {
                    return Collections.emptyList();
                }
                List<InetAddress> TencentInetAddresses = new ArrayList<>(ips.length);
                for (String ip : ips) {
                    if ("0".equals(ip)) {
                        continue; // 跳过无效的解析结果
                    }
                    try {
                        TencentInetAddresses.add(InetAddress.getByName(ip));
                        Log.e("OkHttpDns", "Host:" + hostname + " , TencentInetAddresses:" + TencentInetAddresses.toString());
                    } catch (java.net.UnknownHostException ee) {
                        // Entries that do not parse are skipped; if none parse, the returned list
                        // is empty.
                        continue;
                    }
                }
                return TencentInetAddresses;
            } else {
                // Without the HTTPDNS service, the system resolver is used.
                if(UserManager.getInstance().httpDnsService == null) {
                    return Dns.SYSTEM.lookup(hostname);
                }
                String ip;
                // 通过异步解析接口获取IP，未取到时回退到系统DNS
                ip = UserManager.getInstance().httpDnsService.getIpByHostAsync(hostname);
                // A null IP falls back to the system resolver for this lookup.
                if (ip == null) {
                    return Dns.SYSTEM.lookup(hostname);
                }
                // When the value is an IP literal, getAllByName parses it without a network
                // lookup.
                List<InetAddress> AliInetAddresses = Arrays.asList(InetAddress.getAllByName(ip));
                Log.e("OkHttpDns", "Host:" + hostname + " , AliInetAddresses:" + AliInetAddresses.toString());
                return AliInetAddresses;
            }
        }
    }
}
