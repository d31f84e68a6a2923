package com.sh.sdk.shareinstall.server.net;

/**
 * Stand-in for the ShareInstall service core (install attribution): the network client the service
 * is given.
 */
public interface NetClient {
}
