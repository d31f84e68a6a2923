/*
 * Connection policy that attempts the connector's cached target and turns that attempt into a
 * result code for the policy chain.
 */
package cn.jiguang.core.network.connect.policy;

import cn.jiguang.core.network.connect.Connector;

public final class CachePolicy extends Policy {
    public CachePolicy(Connector connector) {
        super(connector);
    }

    @Override
    final int execute() {
        return toResult(attempt(this.connector.getCache()));
    }
}
