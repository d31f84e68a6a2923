package com.sh.sdk.shareinstall.server;

import android.content.Context;

import com.sh.sdk.shareinstall.server.config.ConfigObserver;
import com.sh.sdk.shareinstall.support.impl.DefaultSupport;

/**
 * Stand-in for the ShareInstall service core (install attribution, an outside service that is not
 * rebuilt). It keeps what the SDK hands it; no user is ever registered with it, and it pushes no
 * cloud config of its own.
 */
public final class ShServer {
    private static final ShServer INSTANCE = new ShServer();
    private Context context;
    private String appKey;
    private ConfigObserver observer;
    private DefaultSupport support;
    private boolean awaitingConfig;

    public static ShServer getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appKey) {
        this.context = context;
        this.appKey = appKey;
        awaitingConfig = true;
    }

    public void setConfigObserver(ConfigObserver observer) {
        this.observer = observer;
    }

    public void addSupport(DefaultSupport support) {
        this.support = support;
    }

    public void onConfigResponse() {
        awaitingConfig = false;
    }

    public boolean isRegistered() {
        return false;
    }

    /**
     * Accepted once init has run with an AppKey.
     */
    public boolean dotActivity(String userId, String gameId, String gameName, String serverId, String server,
                               String roleId, String role) {
        return appKey != null && !appKey.isEmpty();
    }
}
