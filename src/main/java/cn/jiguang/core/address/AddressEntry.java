package cn.jiguang.core.address;

/**
 * One host and port of a server list.
 */
public final class AddressEntry {
    private final String host;
    private final int port;

    public AddressEntry(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public String getHost() {
        return this.host;
    }

    public int getPort() {
        return this.port;
    }
}
