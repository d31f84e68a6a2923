// Stand-in for Alibaba HTTPDNS's cached host record (com.alibaba.sdk.android.httpdns, not served here): one host's
// addresses of one family, with their ttl and query time.
package com.alibaba.sdk.android.httpdns.cache;

import com.alibaba.sdk.android.httpdns.RequestIpType;

public class HostRecord {
    private String host;
    private int type;
    private String callbackIp;
    private String cacheKey;
    private String[] ips;
    private int ttl;
    private long queryTime;
    private boolean expired;

    public static HostRecord create(String host, RequestIpType type, String callbackIp, String cacheKey, String[] ips, int ttl) {
        HostRecord record = new HostRecord();
        record.host = host;
        record.type = type.ordinal();
        record.callbackIp = callbackIp;
        record.cacheKey = cacheKey;
        record.ips = ips;
        record.ttl = ttl;
        record.queryTime = System.currentTimeMillis();
        return record;
    }

    public String getHost() { return host; }
    public int getType() { return type; }
    public String[] getIps() { return ips; }
    public void setIps(String[] ips) { this.ips = ips; }
    public void setTtl(int ttl) { this.ttl = ttl; }
    public void setQueryTime(long queryTime) { this.queryTime = queryTime; }
    public void setCallbackIp(String callbackIp) { this.callbackIp = callbackIp; }
    public void setExpired(boolean expired) { this.expired = expired; }
}
