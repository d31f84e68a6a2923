// Stand-in for the XInstall SDK's server address (com.pelnotec.xinstall; its server is not rebuilt): the
// setting `server.url`, as for the app's own servers.
package com.pelnotec.xinstall.core.config;

public class UrlConfig {
    public static String domain = System.getProperty("server.url", "");

    public static String getDomain() {
        return domain;
    }
}
