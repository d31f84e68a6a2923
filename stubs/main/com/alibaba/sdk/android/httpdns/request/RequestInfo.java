// Stand-in for Alibaba HTTPDNS's request info (com.alibaba.sdk.android.httpdns, not served here).
package com.alibaba.sdk.android.httpdns.request;

public class RequestInfo {
}
