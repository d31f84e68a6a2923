// Stand-in for Alibaba HTTPDNS's result (com.alibaba.sdk.android.httpdns, not served here): a host's v4 and v6
// addresses, taken from its records.
package com.alibaba.sdk.android.httpdns;

import com.alibaba.sdk.android.httpdns.cache.HostRecord;

import java.util.List;

public class HTTPDNSResult {
    private final String host;
    private String[] ips = new String[0];
    private String[] ipv6s = new String[0];

    public HTTPDNSResult(String host) {
        this.host = host;
    }

    public void update(HostRecord record) {
        updateIps(record.getIps(), RequestIpType.values()[record.getType()]);
    }

    public void update(List<HostRecord> records) {
        for (HostRecord record : records) update(record);
    }

    public void updateIps(String[] ips, RequestIpType type) {
        if (type == RequestIpType.v4) this.ips = ips;
        else if (type == RequestIpType.v6) this.ipv6s = ips;
    }
}
