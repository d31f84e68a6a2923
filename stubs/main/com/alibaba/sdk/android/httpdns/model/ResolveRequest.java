// Stand-in for Alibaba HTTPDNS's resolve request (com.alibaba.sdk.android.httpdns, not served here).
package com.alibaba.sdk.android.httpdns.model;

public class ResolveRequest {
}
