/*
 * Parses the saved host list from the config and, when it has entries, connects to them as a
 * batch.
 */
package cn.jiguang.core.network.connect.policy;

import cn.jiguang.core.address.AddressEntry;
import cn.jiguang.core.address.AddressParser;
import cn.jiguang.core.network.connect.ConnAttempt;
import cn.jiguang.core.network.connect.Connector;
import sdk.common.config.ConfigHolder;

import java.util.List;

public final class SavedConnPolicy extends Policy {
    public SavedConnPolicy(Connector connector) {
        super(connector);
    }

    @Override
    final int execute() {
        List<AddressEntry> entries = AddressParser.parse(ConfigHolder.instance.getSavedHosts());
        // An empty list returns -1 with no attempt made. connectAll gets true here, unlike
        // FallbackPolicy.
        if (entries.size() > 0) {
            return toResult(ConnAttempt.connectAll(entries, true));
        }
        return -1;
    }
}
