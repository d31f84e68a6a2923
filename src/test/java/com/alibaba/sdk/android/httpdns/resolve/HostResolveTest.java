package com.alibaba.sdk.android.httpdns.resolve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.alibaba.sdk.android.httpdns.HTTPDNSResult;
import com.alibaba.sdk.android.httpdns.RequestIpType;
import com.alibaba.sdk.android.httpdns.server.ServerConfig;

import org.junit.Test;

import java.util.Collections;

/** HTTPDNS: two failures disable resolving until it is restored; the cache builds results per family. */
public class HostResolveTest {
    @Test
    public void disablesAfterTwoEscalations() {
        DisableStateManager manager = new DisableStateManager(new ServerConfig());
        HostResolver normal = manager.getResolver();
        manager.escalateDisable();
        assertSame(normal, manager.getResolver());
        manager.escalateDisable();
        assertEquals(DisabledResolver.class, manager.getResolver().getClass());
        manager.restoreNormal();
        assertSame(normal, manager.getResolver());
    }

    @Test
    public void cachesResultsPerFamilyAndUpdatesThemInPlace() {
        HostResultCache cache = new HostResultCache();
        String host = "api.example.test";
        assertNull(cache.getResult(host, RequestIpType.v4));

        cache.getOrCreateHost(host, RequestIpType.v4, null, host, new String[]{"10.0.0.1"}, 60);
        HTTPDNSResult v4 = cache.getResult(host, RequestIpType.v4);
        assertNotNull(v4);
        assertNull(cache.getResult(host, RequestIpType.both));
        cache.getOrCreateHost(host, RequestIpType.v4, null, host, new String[]{"10.0.0.2"}, 60);
        assertSame(v4, cache.getResult(host, RequestIpType.v4));

        cache.getOrCreateHost(host, RequestIpType.v6, null, host, new String[]{"fd00::1"}, 60);
        assertNotNull(cache.getResult(host, RequestIpType.both));
        assertEquals(RequestIpType.both, cache.getHostTypes().get(host));

        assertEquals(2, cache.removeHosts(Collections.singletonList(host)).size());
        assertNull(cache.getResult(host, RequestIpType.v4));
    }
}
