package sdk.common.config.entity;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A host name with its resolved addresses and the port to use on them.
 */
public final class HostInfo {
    private final String host;
    private final List<InetAddress> addresses;
    private final int port;

    public HostInfo(String host, List<InetAddress> addresses, int port) {
        this.host = host;
        this.addresses = new ArrayList<>(addresses);
        this.port = port;
    }

    /**
     * Shuffles the addresses, so that clients spread over them.
     */
    public void prepare() {
        Collections.shuffle(this.addresses);
    }

    public String getHost() {
        return this.host;
    }

    public List<InetAddress> getAddresses() {
        return this.addresses;
    }

    public int getPort() {
        return this.port;
    }
}
