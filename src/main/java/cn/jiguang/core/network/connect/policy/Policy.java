package cn.jiguang.core.network.connect.policy;

import cn.jiguang.core.network.connect.ConnAttempt;
import cn.jiguang.core.network.connect.Connector;

/**
 * One way of reaching the JCore server. execute() answers 0 when this policy connected, 1 to go on
 * with the next policy, and -1 when it had nothing to try.
 */
abstract class Policy {
    protected final Connector connector;

    Policy(Connector connector) {
        this.connector = connector;
    }

    abstract int execute();

    /**
     * The attempt, or null when it had no address to try.
     */
    final ConnAttempt attempt(ConnAttempt attempt) {
        return attempt == null || !attempt.wasTried() ? null : attempt;
    }

    /**
     * A successful attempt goes to the connector, which keeps its socket.
     */
    final int toResult(ConnAttempt attempt) {
        if (attempt == null) {
            return -1;
        }
        if (attempt.isConnected()) {
            this.connector.accept(attempt);
            return 0;
        }
        return 1;
    }
}
