package sdk.common.config.entity;

import cn.jiguang.core.network.connect.ConnAttempt;

/**
 * Told which connection the connect policies found: the attempt, or null when none answered.
 */
public interface ConnListener {
    void onConnected(ConnAttempt attempt);
}
