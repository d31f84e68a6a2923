// Stand-in for Alibaba HTTPDNS's address family (com.alibaba.sdk.android.httpdns, not served here).
package com.alibaba.sdk.android.httpdns;

public enum RequestIpType {
    v4, v6, both
}
