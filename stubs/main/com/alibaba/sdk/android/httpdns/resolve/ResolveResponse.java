// Stand-in for Alibaba HTTPDNS's resolve answer (com.alibaba.sdk.android.httpdns, not served here).
package com.alibaba.sdk.android.httpdns.resolve;

public class ResolveResponse {
}
