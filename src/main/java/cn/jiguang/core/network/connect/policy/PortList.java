/*
 * An ArrayList of port numbers that also keeps the PortScanPolicy that created it.
 */
package cn.jiguang.core.network.connect.policy;

import java.util.ArrayList;

final class PortList extends ArrayList<Integer> {

    final PortScanPolicy outer;

    PortList(PortScanPolicy portScanPolicy) {
        this.outer = portScanPolicy;
    }
}
