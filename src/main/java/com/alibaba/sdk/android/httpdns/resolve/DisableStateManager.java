/*
 * Chooses the resolver that serves requests from a three-step state, which the resolvers move
 * through the callback methods. Both resolvers are built from the same server config, with this
 * manager as their callback.
 */
package com.alibaba.sdk.android.httpdns.resolve;

import com.alibaba.sdk.android.httpdns.server.ServerConfig;

public class DisableStateManager implements DisableStateCallback {

    enum DisableState {
        NORMAL,
        PRE_DISABLE,
        DISABLE
    }
    private DisabledResolver disabledResolver;
    private NormalResolver normalResolver;
    private DisableState state = DisableState.NORMAL;

    public DisableStateManager(ServerConfig server) {
        normalResolver = new NormalResolver(server, this);
        disabledResolver = new DisabledResolver(server, this);
    }

    public HostResolver getResolver() {
        // PRE_DISABLE still returns the normal resolver; only DISABLE switches to the disabled
        // one.
        switch (state) {
            case DISABLE:
                return disabledResolver;
            default:
                return normalResolver;
        }
    }

    @Override
    public void escalateDisable() {
        // Reaching DISABLE takes two escalations, and further calls leave DISABLE unchanged.
        switch (state) {
            case PRE_DISABLE:
                state = DisableState.DISABLE;
                break;
            case NORMAL:
                state = DisableState.PRE_DISABLE;
        }
    }

    @Override
    public void restoreNormal() {
        state = DisableState.NORMAL;
    }

    /**
     * Unlike restoreNormal, this also resets the disabled resolver.
     */
    public void reset() {
        state = DisableState.NORMAL;
        disabledResolver.reset();
    }

}
