package com.zendenix.live.socket;

import io.socket.emitter.Emitter;

/**
 * The socket's connect_timeout listener: hands the event to its client.
 */
final class ConnectTimeoutListener implements Emitter.Listener {
    private final LiveSocketClient client;

    ConnectTimeoutListener(LiveSocketClient client) {
        this.client = client;
    }

    @Override
    public void call(Object... args) {
        client.handleConnectTimeout(args);
    }
}
