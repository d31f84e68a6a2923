// Stand-in for Alibaba HTTPDNS's resolver while resolving is disabled (com.alibaba.sdk.android.httpdns, not
// served here): every request fails, so the caller falls back to the system resolver.
package com.alibaba.sdk.android.httpdns.resolve;

import com.alibaba.sdk.android.httpdns.server.ServerConfig;

public class DisabledResolver extends NormalResolver {
    public DisabledResolver(ServerConfig server, DisableStateCallback callback) {
        super(server, callback);
    }

    public void reset() {
    }
}
