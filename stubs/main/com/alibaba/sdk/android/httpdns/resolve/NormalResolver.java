// Stand-in for Alibaba HTTPDNS's resolver (com.alibaba.sdk.android.httpdns; its servers are not rebuilt): every
// request fails, so the caller falls back to the system resolver.
package com.alibaba.sdk.android.httpdns.resolve;

import com.alibaba.sdk.android.httpdns.model.ResolveRequest;
import com.alibaba.sdk.android.httpdns.request.RequestCallback;
import com.alibaba.sdk.android.httpdns.request.RequestInfo;
import com.alibaba.sdk.android.httpdns.server.ServerConfig;

public class NormalResolver implements HostResolver {
    public NormalResolver(ServerConfig server, DisableStateCallback callback) {
    }

    @Override
    public void resolve(ResolveRequest request, RequestInfo localInfo, RequestCallback<ResolveResponse> callback) {
        callback.onFail(new java.io.IOException("no HTTPDNS server here"));
    }
}
