// Stand-in for Alibaba HTTPDNS's server settings (com.alibaba.sdk.android.httpdns, not served; its servers are
// not rebuilt): the type that the resolvers are made with.
package com.alibaba.sdk.android.httpdns.server;

public class ServerConfig {
}
