/*
 * Declares one asynchronous entry point for resolving a request; the outcome goes to the callback
 * and is not returned.
 */
package com.alibaba.sdk.android.httpdns.resolve;

import com.alibaba.sdk.android.httpdns.model.ResolveRequest;
import com.alibaba.sdk.android.httpdns.request.RequestCallback;
import com.alibaba.sdk.android.httpdns.request.RequestInfo;

public interface HostResolver {
    // 发起解析，结果通过callback回调
    public void resolve(final ResolveRequest request, final RequestInfo localInfo, final RequestCallback<ResolveResponse> callback);

}
