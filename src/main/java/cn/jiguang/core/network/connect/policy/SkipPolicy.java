/*
 * Policy that never connects. execute always returns 1, which the manager treats as "continue to
 * the next policy".
 */
package cn.jiguang.core.network.connect.policy;

import cn.jiguang.core.network.connect.Connector;

public final class SkipPolicy extends Policy {
    public SkipPolicy(Connector connector) {
        super(connector);
    }

    @Override
    public final int execute() {
        return 1;
    }
}
