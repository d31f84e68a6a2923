package cn.jiguang.core.network.connect.policy;

import cn.jiguang.core.network.connect.ConnAttempt;
import cn.jiguang.core.network.connect.Connector;

/**
 * One way of reaching the JCore server. execute() answers 0 when this policy connected, 2 when the
 * connector was closed meanwhile, 1 to go on with the next policy, and -1 when it had nothing to try.
 */
abstract class Policy {
    protected final Connector connector;

    Policy(Connector connector) {
        this.connector = connector;
    }

    abstract int execute();

    /**
     * Hands a successful attempt to the connector, which keeps its socket.
     */
    final ConnAttempt attempt(ConnAttempt attempt) {
        if (attempt != null && attempt.isConnected()) {
            this.connector.accept(attempt);
        }
        return attempt;
    }

    final int toResult(ConnAttempt attempt) {
        if (this.connector.isClosed()) {
            return 2;
        }
        if (attempt == null) {
            return -1;
        }
        return attempt.isConnected() ? 0 : 1;
    }
}
