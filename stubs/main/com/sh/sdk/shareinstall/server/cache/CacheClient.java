package com.sh.sdk.shareinstall.server.cache;

import com.sh.sdk.shareinstall.cache.CacheProvider;

/**
 * Stand-in for the ShareInstall service core (install attribution): the cache the service is given.
 */
public interface CacheClient extends CacheProvider {
}
