/*
 * Runs the connector's own execute step, passes it through attempt, and converts the outcome to a
 * chain result code.
 */
package cn.jiguang.core.network.connect.policy;

import cn.jiguang.core.network.connect.Connector;

public final class PolicyWrapper extends Policy {
    public PolicyWrapper(Connector connector) {
        super(connector);
    }

    @Override
    final int execute() {
        return toResult(attempt(this.connector.execute()));
    }
}
