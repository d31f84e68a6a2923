package cn.jiguang.core.network.connect;

import android.content.Context;

import java.io.IOException;
import java.net.Socket;

import sdk.common.config.ConfigHolder;
import sdk.common.config.entity.ConnListener;
import sdk.common.config.settings.ConnSettings;

/**
 * Holds the connection that the connect policies find, and reports it to its listener.
 */
public final class Connector {
    private final Context context;
    private final ConnListener listener;
    private final long timeout;
    private ConnAttempt current;

    public Connector(Context context, ConnListener listener, long timeout) {
        this.context = context;
        this.listener = listener;
        this.timeout = timeout;
    }

    /**
     * The open socket, or null when none is.
     */
    public Socket isReady() {
        return this.current != null && this.current.isConnected() ? this.current.getSocket() : null;
    }

    /**
     * Tries again the address of the connection this connector held last.
     */
    public ConnAttempt getCache() {
        if (this.current == null) {
            return null;
        }
        ConnAttempt attempt = new ConnAttempt();
        attempt.connect(this.current.getHost(), this.current.getPort(), "CacheConnPolicy");
        return attempt;
    }

    /**
     * Tries the default host on the port of the last connection.
     */
    public ConnAttempt execute() {
        ConnAttempt attempt = new ConnAttempt();
        attempt.connect(ConfigHolder.instance.getDefaultHost(), ConnSettings.getPort(), "DefaultHostPolicy");
        return attempt;
    }

    public void accept(ConnAttempt attempt) {
        if (this.current != null && this.current != attempt && this.current.getSocket() != null) {
            try {
                this.current.getSocket().close();
            } catch (IOException ignored) {
            }
        }
        this.current = attempt;
    }

    /**
     * Reports the connection found, or null, to the listener.
     */
    public void flush() {
        if (this.listener != null) {
            this.listener.onConnected(this.current != null && this.current.isConnected() ? this.current : null);
        }
    }
}
