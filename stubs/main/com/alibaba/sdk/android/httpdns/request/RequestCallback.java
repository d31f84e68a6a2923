// Stand-in for Alibaba HTTPDNS's request callback (com.alibaba.sdk.android.httpdns, not served here).
package com.alibaba.sdk.android.httpdns.request;

public interface RequestCallback<T> {
    void onFail(Throwable throwable);
}
