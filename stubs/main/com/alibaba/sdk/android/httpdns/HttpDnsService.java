// Stand-in for Alibaba's HTTPDNS service (com.alibaba.sdk.android.httpdns, not served here): the type that the
// app holds; a null answer sends the app to the system resolver.
package com.alibaba.sdk.android.httpdns;

public interface HttpDnsService {
    String getIpByHostAsync(String host);
}
