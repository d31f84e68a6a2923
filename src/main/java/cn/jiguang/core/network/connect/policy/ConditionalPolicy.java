/*
 * Either returns 1 without connecting, or resolves a cached host and tries to connect to it.
 */
package cn.jiguang.core.network.connect.policy;

import cn.jiguang.core.dns.HostResolver;
import cn.jiguang.core.network.connect.ConnAttempt;
import cn.jiguang.core.network.connect.Connector;
import cn.jiguang.util.ConnUtils;
import sdk.common.config.entity.HostInfo;
import sdk.common.config.settings.ConnSettings;

public final class ConditionalPolicy extends Policy {

    private final boolean enabled;

    public ConditionalPolicy(Connector connector, boolean enabled) {
        super(connector);
        this.enabled = enabled;
    }

    @Override
    public final int execute() {
        // Only the enabled instance can take this shortcut. It returns 1 when the connector's
        // readiness check passes or the settings already report ready, and ConnManager treats 1 as
        // "go on to the next policy".
        if (enabled && (ConnSettings.check(ConnUtils.convert(this.connector.isReady())) || ConnSettings.isReady())) {
            return 1;
        }
        HostInfo store = HostResolver.lookup(ConnSettings.getCachedHost());
        if (store == null) {
            // An unresolved cached host gives -1, which also lets the chain continue.
            return -1;
        }
        store.prepare();
        return toResult(ConnAttempt.connectHost(store));
    }
}
