package cn.jiguang.util;

import java.net.Socket;

/**
 * Connection helpers of JCore.
 */
public final class ConnUtils {
    private ConnUtils() {
    }

    /**
     * Whether the socket is there and still open.
     */
    public static boolean convert(Socket socket) {
        return socket != null && socket.isConnected() && !socket.isClosed();
    }
}
