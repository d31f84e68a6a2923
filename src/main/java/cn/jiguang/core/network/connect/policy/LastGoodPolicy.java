/*
 * Reconnects to the address stored as the last one, using the port held in settings.
 */
package cn.jiguang.core.network.connect.policy;

import android.text.TextUtils;

import cn.jiguang.core.network.connect.ConnAttempt;
import cn.jiguang.core.network.connect.Connector;
import sdk.common.config.settings.ConnSettings;

public final class LastGoodPolicy extends Policy {
    public LastGoodPolicy(Connector connector) {
        super(connector);
    }

    @Override
    final int execute() {
        String lastAddress = ConnSettings.getLastAddress();
        if (TextUtils.isEmpty(lastAddress)) {
            // With no stored address, no attempt is made, and -1 lets the manager try the next
            // policy.
            return -1;
        }
        ConnAttempt connAttempt = new ConnAttempt();
        connAttempt.connect(lastAddress, ConnSettings.getPort(), "LastGoodConnPolicy");
        return toResult(connAttempt);
    }
}
