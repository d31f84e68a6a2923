/*
 * Resolves the configured default host and tries a fixed set of ports on that address in random
 * order. All the tries go through one ConnAttempt, whose final state toResult turns into the chain
 * code.
 */
package cn.jiguang.core.network.connect.policy;

import android.text.TextUtils;

import cn.jiguang.core.dns.HostResolver;
import cn.jiguang.core.network.connect.ConnAttempt;
import cn.jiguang.core.network.connect.Connector;
import sdk.common.config.ConfigHolder;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;

public final class PortScanPolicy extends Policy {
    public PortScanPolicy(Connector connector) {
        super(connector);
    }

    @Override
    final int execute() {
        // A failed lookup, or an empty address string on the next check, returns -1 so the manager
        // moves on.
        InetAddress address = HostResolver.resolve(ConfigHolder.instance.getDefaultHost());
        if (address == null) {
            return -1;
        }
        String hostAddress = address.getHostAddress();
        if (TextUtils.isEmpty(hostAddress)) {
            return -1;
        }
        // The list holds nine ports, 7000 and 7002 through 7009. Port 7001 is not in it.
        ArrayList<Integer> portList = new PortList(this);
        portList.add(Integer.valueOf(7000));
        portList.add(Integer.valueOf(7002));
        portList.add(Integer.valueOf(7003));
        portList.add(Integer.valueOf(7004));
        portList.add(Integer.valueOf(7005));
        portList.add(Integer.valueOf(7006));
        portList.add(Integer.valueOf(7007));
        portList.add(Integer.valueOf(7008));
        portList.add(Integer.valueOf(7009));
        try {
            // Shuffling changes which port is tried first. If shuffle throws, the fixed order
            // above is used.
            Collections.shuffle(portList);
        } catch (Throwable ignored) {
        }
        ConnAttempt connAttempt = new ConnAttempt();
        // The loop itself never exits early. Whether later connect calls do anything after a
        // success depends on ConnAttempt.
        for (Integer port : portList) {
            connAttempt.connect(hostAddress, port.intValue(), "DefaultConnPolicy");
        }
        return toResult(connAttempt);
    }
}
