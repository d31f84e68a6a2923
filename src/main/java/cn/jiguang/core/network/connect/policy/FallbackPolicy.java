/*
 * Parses the configured fallback host list and tries to connect to its entries, mapping the
 * outcome to a chain result code.
 */
package cn.jiguang.core.network.connect.policy;

import cn.jiguang.core.address.AddressParser;
import cn.jiguang.core.network.connect.ConnAttempt;
import cn.jiguang.core.network.connect.Connector;
import sdk.common.config.ConfigHolder;

public final class FallbackPolicy extends Policy {
    public FallbackPolicy(Connector connector) {
        super(connector);
    }

    @Override
    final int execute() {
        // connectAll gets false here, while SavedConnPolicy passes true.
        return toResult(attempt(ConnAttempt.connectAll(AddressParser.parse(ConfigHolder.instance.getFallbackHosts()), false)));
    }
}
