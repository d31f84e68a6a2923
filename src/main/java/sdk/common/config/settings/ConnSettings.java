package sdk.common.config.settings;

/**
 * What JCore keeps about its connection: whether it is up, and the host and port that answered last.
 */
public final class ConnSettings {
    private static volatile boolean ready;
    private static volatile String lastAddress;
    private static volatile int port = 7000;

    private ConnSettings() {
    }

    /**
     * Records whether the connection is up, and answers it.
     */
    public static boolean check(boolean connected) {
        ready = connected;
        return connected;
    }

    public static boolean isReady() {
        return ready;
    }

    public static void saveLastAddress(String host, int lastPort) {
        lastAddress = host;
        port = lastPort;
    }

    public static String getLastAddress() {
        return lastAddress;
    }

    /**
     * The host name of the last connection, looked up again by name.
     */
    public static String getCachedHost() {
        return lastAddress;
    }

    public static int getPort() {
        return port;
    }
}
