// Stand-in for Tencent's HTTPDNS resolver (com.tencent.msdk.dns, not served here): it answers through the
// system resolver, as "ip1;ip2", or "0" when the host does not resolve.
package com.tencent.msdk.dns;

import java.net.InetAddress;

public class MSDKDnsResolver {
    private static final MSDKDnsResolver instance = new MSDKDnsResolver();

    public static MSDKDnsResolver getInstance() {
        return instance;
    }

    public String getAddrByName(String host) {
        try {
            StringBuilder sb = new StringBuilder();
            for (InetAddress a : InetAddress.getAllByName(host)) {
                if (sb.length() > 0) sb.append(';');
                sb.append(a.getHostAddress());
            }
            return sb.toString();
        } catch (Exception e) {
            return "0";
        }
    }
}
