package cn.jiguang.core.network.connect;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.jiguang.core.address.AddressEntry;
import sdk.common.config.entity.HostInfo;
import sdk.common.config.settings.ConnSettings;

/**
 * TCP connection attempts to the JCore server. The first address that answers within the timeout
 * is kept; later calls to connect() do nothing once it is connected.
 */
public final class ConnAttempt {
    static final int TIMEOUT_MS = 10000;
    private Socket socket;
    private String host;
    private int port;
    private String policy;
    private boolean tried;

    public static ConnAttempt connectHost(HostInfo hostInfo) {
        ConnAttempt attempt = new ConnAttempt();
        for (InetAddress address : hostInfo.getAddresses()) {
            attempt.connect(address.getHostAddress(), hostInfo.getPort(), hostInfo.getHost());
        }
        return attempt;
    }

    /**
     * Tries every entry in turn, shuffled first when asked, so that clients spread over them.
     */
    public static ConnAttempt connectAll(List<AddressEntry> entries, boolean shuffle) {
        List<AddressEntry> order = new ArrayList<>(entries);
        if (shuffle) {
            Collections.shuffle(order);
        }
        ConnAttempt attempt = new ConnAttempt();
        for (AddressEntry entry : order) {
            attempt.connect(entry.getHost(), entry.getPort(), "SavedConnPolicy");
        }
        return attempt;
    }

    public void connect(String host, int port, String policy) {
        if (isConnected() || host == null || port <= 0) {
            return;
        }
        this.tried = true;
        Socket candidate = new Socket();
        try {
            candidate.connect(new InetSocketAddress(host, port), TIMEOUT_MS);
            this.socket = candidate;
            this.host = host;
            this.port = port;
            this.policy = policy;
            ConnSettings.saveLastAddress(host, port);
        } catch (IOException e) {
            try {
                candidate.close();
            } catch (IOException ignored) {
            }
        }
    }

    public boolean isConnected() {
        return this.socket != null && this.socket.isConnected() && !this.socket.isClosed();
    }

    /** Whether an address was tried at all. */
    public boolean wasTried() {
        return this.tried;
    }

    public Socket getSocket() {
        return this.socket;
    }

    public String getHost() {
        return this.host;
    }

    public int getPort() {
        return this.port;
    }

}
