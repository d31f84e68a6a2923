/*
 * Keeps per-host resolution records in separate IPv4 and IPv6 maps and lazily builds HTTPDNSResult
 * objects from them, caching each result per request type. getResult returns a cached result or
 * builds one from the stored records. getOrCreateHost and updateHostIps write records and then
 * push the change into any results already cached for that host. removeHosts and drainAll drop
 * records and results together, and all five maps are keyed by host name.
 */
package com.alibaba.sdk.android.httpdns.resolve;

import com.alibaba.sdk.android.httpdns.HTTPDNSResult;
import com.alibaba.sdk.android.httpdns.RequestIpType;
import com.alibaba.sdk.android.httpdns.cache.HostRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class HostResultCache {

    /**
     * Records keyed by host name; a host may appear in both maps, which getHostTypes reports as
     * both.
     */
    private ConcurrentHashMap<String, HostRecord> ipv4Hosts;
    private ConcurrentHashMap<String, HostRecord> ipv6Hosts;

    // 记录解析结果
    private ConcurrentHashMap<String, HTTPDNSResult> ipv4Results;
    private ConcurrentHashMap<String, HTTPDNSResult> ipv6Results;
    /**
     * Results for requests of type both, built only when the host has both an IPv4 and an IPv6
     * record.
     */
    private ConcurrentHashMap<String, HTTPDNSResult> bothResults;

    public HostResultCache() {
        ipv4Hosts = new ConcurrentHashMap<String, HostRecord>();
        ipv6Hosts = new ConcurrentHashMap<String, HostRecord>();
        ipv4Results = new ConcurrentHashMap<String, HTTPDNSResult>();
        ipv6Results = new ConcurrentHashMap<String, HTTPDNSResult>();
        bothResults = new ConcurrentHashMap<String, HTTPDNSResult>();
    }

    /**
     * Pushes a changed record into the cached results: the v4 or v6 result that matches
     * requestType, plus the both result, which is updated for either type. Results not built yet
     * are skipped, because getResult builds them from the records later.
     */
    private void updateResult(String host, RequestIpType requestType, HostRecord hostInfo) {
        if (requestType == RequestIpType.v4) {
            HTTPDNSResult ipv4Result = ipv4Results.get(host);
            if (ipv4Result != null) {
                ipv4Result.update(hostInfo);
            }
        } else if (requestType == RequestIpType.v6) {
            HTTPDNSResult ipv6Result = ipv6Results.get(host);
            if (ipv6Result != null) {
                ipv6Result.update(hostInfo);
            }
        }
        HTTPDNSResult result = bothResults.get(host);
        if (result != null) {
            result.update(hostInfo);
        }
    }

    /**
     * Uses the same routing as updateResult, but passes on only the new IP list together with
     * requestType.
     */
    private void updateResultIps(String host, RequestIpType requestType, String[] ips) {
        if (requestType == RequestIpType.v4) {
            HTTPDNSResult ipv4Result = ipv4Results.get(host);
            if (ipv4Result != null) {
                ipv4Result.updateIps(ips, requestType);
            }
        } else if (requestType == RequestIpType.v6) {
            HTTPDNSResult ipv6Result = ipv6Results.get(host);
            if (ipv6Result != null) {
                ipv6Result.updateIps(ips, requestType);
            }
        }
        HTTPDNSResult result = bothResults.get(host);
        if (result != null) {
            result.updateIps(ips, requestType);
        }
    }

    /**
     * Builds a new result from the stored records without caching it, and returns null when a
     * needed record is missing.
     */
    private HTTPDNSResult buildResult(String host, RequestIpType requestType) {
        HTTPDNSResult result = null;
        HostRecord hostInfo;
        switch (requestType) {
            case v4:
                hostInfo = ipv4Hosts.get(host);
                if (hostInfo == null) return null;
                result = new HTTPDNSResult(host);
                result.update(hostInfo);
                break;
            case v6:
                hostInfo = ipv6Hosts.get(host);
                if (hostInfo == null) return null;
                result = new HTTPDNSResult(host);
                result.update(hostInfo);
                break;
            default:
                HostRecord ipv4Info = ipv4Hosts.get(host);
                HostRecord ipv6Info = ipv6Hosts.get(host);
                // For both, each family needs a record: a host with only an IPv4 record gets null
                // here, not a partial result.
                if (ipv4Info == null || ipv6Info == null) {
                    return null;
                }
                result = new HTTPDNSResult(host);
                List<HostRecord> hostArr = new ArrayList<HostRecord>();
                hostArr.add(ipv4Info);
                hostArr.add(ipv6Info);
                result.update(hostArr);
        }
        return result;
    }

    /**
     * 仅查询本地可能包含的解析结果，不主动触发解析
     */
    public HTTPDNSResult getResult(String host, RequestIpType requestType) {
        HTTPDNSResult result = null;
        switch (requestType) {
            case v4:
                result = ipv4Results.get(host);
                break;
            case v6:
                result = ipv6Results.get(host);
                break;
            case both:
                result = bothResults.get(host);
                break;
        }
        // On a miss, a result built from the records is cached under the requested type, so later
        // record writes reach it through updateResult. With no record, null is returned and
        // nothing is cached.
        if (result == null) {
            // 先尝试将已有的host信息构造为结果返回
            result = buildResult(host, requestType);
            if (result != null) {
                switch (requestType) {
                    case v4:
                        ipv4Results.put(host, result);
                        break;
                    case v6:
                        ipv6Results.put(host, result);
                        break;
                    case both:
                        bothResults.put(host, result);
                        break;
                }
            }
        }
        return result;
    }

    /**
     * Replaces only the IP list of an existing record; query time, TTL and the expired flag stay
     * as they were. Returns null when the host has no record of that type, so nothing is created
     * here.
     */
    public HostRecord updateHostIps(String host, RequestIpType requestType, String[] ips) {
        HostRecord hostInfo;
        switch (requestType) {
            case v4:
                hostInfo = ipv4Hosts.get(host);
                if (hostInfo == null) return null;
                break;
            case v6:
                hostInfo = ipv6Hosts.get(host);
                if (hostInfo == null) return null;
                break;
            // Only single-family types are accepted, and any other type throws before a map is
            // touched.
            default:
                throw new IllegalStateException("type should be v4 or b6");
        }

        hostInfo.setIps(ips);

        updateResultIps(host, requestType, ips);

        return hostInfo;
    }

    /**
     * Keys come from each record's getHost(). Example: a host with records in both maps is set to
     * v4 in the first loop and then to both in the second, while a host found only in ipv6Hosts
     * becomes v6.
     */
    public HashMap<String, RequestIpType> getHostTypes() {
        HashMap<String, RequestIpType> types = new HashMap<String, RequestIpType>();
        for (HostRecord hostInfo : ipv4Hosts.values()) {
            types.put(hostInfo.getHost(), RequestIpType.v4);
        }
        for (HostRecord hostInfo : ipv6Hosts.values()) {
            RequestIpType type = types.get(hostInfo.getHost());
            type = type == null ? RequestIpType.v6 : RequestIpType.both;
            types.put(hostInfo.getHost(), type);
        }
        return types;
    }

    /**
     * Returns the removed records, IPv4 ones first. A host with both records adds two entries, and
     * unknown hosts add none.
     */
    public List<HostRecord> removeHosts(List<String> hosts) {
        List<HostRecord> ret = new ArrayList<HostRecord>();
        for (String host : hosts) {
            HostRecord hostInfo = ipv4Hosts.remove(host);
            if (hostInfo != null) {
                ret.add(hostInfo);
            }
        }
        for (String host : hosts) {
            HostRecord hostInfo = ipv6Hosts.remove(host);
            if (hostInfo != null) {
                ret.add(hostInfo);
            }
        }
        // Cached results are dropped for every listed host, so a later getResult cannot return a
        // result built from the removed records.
        for (String host : hosts) {
            ipv4Results.remove(host);
            ipv6Results.remove(host);
            bothResults.remove(host);
        }
        return ret;
    }

    /**
     * Stores the record as it is, choosing the map by comparing its int type with the enum
     * ordinal, and ignores any other type value. Unlike getOrCreateHost, it does not update cached
     * results.
     */
    public void putHost(HostRecord hostInfo) {
        if (hostInfo.getType() == RequestIpType.v4.ordinal()) {
            ipv4Hosts.put(hostInfo.getHost(), hostInfo);
        } else if (hostInfo.getType() == RequestIpType.v6.ordinal()) {
            ipv6Hosts.put(hostInfo.getHost(), hostInfo);
        }
    }

    /**
     * Creates or refreshes the record for one family and returns it. cacheKey is used only when a
     * new record is created, so an existing record keeps its own.
     */
    public HostRecord getOrCreateHost(String host, RequestIpType requestType, String callbackIp,
                                                   String cacheKey, String[] ips, int ttl) {
        HostRecord hostInfo;
        switch (requestType) {
            case v4:
                hostInfo = ipv4Hosts.get(host);
                if (hostInfo == null) {
                    hostInfo = HostRecord.create(host, requestType, callbackIp, cacheKey, ips, ttl);
                    ipv4Hosts.put(host, hostInfo);
                } else {
                    // Refreshing changes the existing record in place: the query time becomes now
                    // and the expired flag is cleared, along with the new IPs, TTL and callback
                    // IP.
                    hostInfo.setQueryTime(System.currentTimeMillis());
                    hostInfo.setIps(ips);
                    hostInfo.setTtl(ttl);
                    hostInfo.setCallbackIp(callbackIp);
                    hostInfo.setExpired(false);
                }
                break;
            case v6:
                hostInfo = ipv6Hosts.get(host);
                if (hostInfo == null) {
                    hostInfo = HostRecord.create(host, requestType, callbackIp, cacheKey, ips, ttl);
                    ipv6Hosts.put(host, hostInfo);
                } else {
                    hostInfo.setQueryTime(System.currentTimeMillis());
                    hostInfo.setIps(ips);
                    hostInfo.setTtl(ttl);
                    hostInfo.setCallbackIp(callbackIp);
                    hostInfo.setExpired(false);
                }
                break;
            default:
                throw new IllegalStateException("type should be v4 or b6");
        }
        // 有更新，立即更新结果
        updateResult(host, requestType, hostInfo);

        return hostInfo;
    }

    /**
     * Empties the cache and returns every record it held, IPv4 records first. Results are cleared
     * too, so getResult returns null until records are added again.
     */
    public List<HostRecord> drainAll() {
        List<HostRecord> ret = new ArrayList<HostRecord>();
        ret.addAll(ipv4Hosts.values());
        ret.addAll(ipv6Hosts.values());

        ipv4Hosts.clear();
        ipv6Hosts.clear();

        ipv4Results.clear();
        ipv6Results.clear();
        bothResults.clear();

        return ret;
    }

}
