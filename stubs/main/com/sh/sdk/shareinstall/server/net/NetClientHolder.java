package com.sh.sdk.shareinstall.server.net;

/**
 * Stand-in for the ShareInstall service core (install attribution): holds the network client.
 */
public final class NetClientHolder {
    private static final NetClientHolder INSTANCE = new NetClientHolder();
    private NetClient netClient;

    public static NetClientHolder getInstance() {
        return INSTANCE;
    }

    public void setNetClient(NetClient netClient) {
        this.netClient = netClient;
    }
}
