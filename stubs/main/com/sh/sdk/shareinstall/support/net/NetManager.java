package com.sh.sdk.shareinstall.support.net;

/**
 * Stand-in for the ShareInstall service core (install attribution): the stand-in has no network
 * implementation to register, so registerNet reports false and the SDK skips it.
 */
public final class NetManager {
    private static final NetManager INSTANCE = new NetManager();

    public static NetManager getInstance() {
        return INSTANCE;
    }

    public boolean registerNet(String id) {
        return false;
    }

    public Object getNetImpl(String id) {
        return null;
    }
}
