package cn.jiguang.core.dns;

import android.text.TextUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;

import sdk.common.config.entity.HostInfo;
import sdk.common.config.settings.ConnSettings;

/**
 * Name lookups for the connect policies; a name that does not resolve gives null.
 */
public final class HostResolver {
    private HostResolver() {
    }

    public static InetAddress resolve(String host) {
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        try {
            return InetAddress.getByName(host);
        } catch (UnknownHostException e) {
            return null;
        }
    }

    /**
     * All addresses of the host, with the port of the last connection.
     */
    public static HostInfo lookup(String host) {
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        try {
            return new HostInfo(host, Arrays.asList(InetAddress.getAllByName(host)), ConnSettings.getPort());
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
