package com.sh.sdk.shareinstall.server.service;

/**
 * Stand-in for the ShareInstall service core (install attribution): starts no service of its own.
 */
public final class ServiceFactory {
    private static final ServiceFactory INSTANCE = new ServiceFactory();

    public static ServiceFactory getInstance() {
        return INSTANCE;
    }

    public ServiceFactory configure(boolean debug, boolean foreground) {
        return this;
    }

    public void create(String prefix) {
    }
}
